/*
 * Binds rows of an upcoming-film list, where each FilmWant.FilmInfo shows a name, description,
 * tags, cover, an optional trailer button and a want-to-see button. Consecutive films released on
 * the same day share one date header: onBindViewHolders compares each item's release day with the
 * previous item's, shows or hides tv_date and tags the row with one of the three sticky constants.
 * Taps on the want-to-see button go to the FilmWantClick given to setOnFilmClick. setSeeText
 * redraws that button from the item's is_want flag.
 */
package cn.com.dravolio.chinesecinema.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.BaseRecycleAdapter;
import cn.com.dravolio.chinesecinema.bean.FilmWant;
import cn.com.dravolio.chinesecinema.ui.activity.FilmActivity;
import cn.com.dravolio.chinesecinema.util.DateFormatUtil;
import cn.com.dravolio.chinesecinema.util.DateUtil;
import cn.com.dravolio.chinesecinema.util.DeviceUtil;
import cn.com.dravolio.chinesecinema.util.GlideUtil;
import cn.com.dravolio.chinesecinema.util.UIUtils;

import java.util.List;

public class UpcomingAdapter extends BaseRecycleAdapter<UpcomingAdapter.RecyclerViewHolder> {
    /**
     * Must be set before any want-to-see button is tapped, because the click handler calls it
     * directly.
     */
    private FilmWantClick onFilmClick;

    public void setOnFilmClick(FilmWantClick onFilmClick) {
        this.onFilmClick = onFilmClick;
    }

    /**
     * Row tags read back from itemView: the first row, a row that starts a new release day, and a
     * row that continues the previous row's day.
     */
    public static final int FIRST_STICKY_VIEW = 1;
    public static final int HAS_STICKY_VIEW = 2;
    public static final int NONE_STICKY_VIEW = 3;

    public UpcomingAdapter(Context context, List datas) {
        super(context, datas);
        // Resolved once here and reused by setSeeText as the text colour of the not-yet-wanted
        // state.
        colorPrimary = getColorPrimary(R.attr.colorPrimary);
    }

    @Override
    public RecyclerViewHolder onCreateViewHolders(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_upcoming, parent,false);
        RecyclerViewHolder viewHolder = new RecyclerViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolders(final RecyclerViewHolder holder, final int position) {
        final FilmWant.FilmInfo filmInfo = (FilmWant.FilmInfo) mDatas.get(position);

        holder.tvName.setText(filmInfo.name);//影片名称
        holder.tvInfor.setText(filmInfo.desc);//影片描述
        holder.tvScreen.setText(filmInfo.tags);
        //判断如果是最后一条则高度加大
        if (position == mDatas.size() - 1) {
            ((LinearLayout.LayoutParams) holder.rlContentWrapper.getLayoutParams()).setMargins(0, 0, 0, UIUtils.dp2Px(70));
        } else {
            ((LinearLayout.LayoutParams) holder.rlContentWrapper.getLayoutParams()).setMargins(0, 0, 0, 0);
        }

        int ivW = DeviceUtil.getScreenWidth(context) - DeviceUtil.dpTopx(context, 60f);
        // Cover height is 11/16 of the width, which is the screen width minus 60 dp. For example,
        // if the screen is 1080 px and 60 dp converts to 180 px, the image is loaded at 900 x 618.
        int ivH = (DeviceUtil.getScreenWidth(context) - DeviceUtil.dpTopx(context, 60f)) * 11 / 16;

        GlideUtil.getInstance().ImageLoad(context,"https://oss.filmstore.example"+filmInfo.cover, 10, holder.iVCover, ivW, ivH);

        // A null or empty trailer hides the play button; otherwise the button opens FilmActivity
        // for the movie with isPlay true and isPay false.
        if (filmInfo.trailer == null || "".equals(filmInfo.trailer)) {
            holder.ivPlay.setVisibility(View.GONE);
        } else {
            holder.ivPlay.setVisibility(View.VISIBLE);
            holder.ivPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(context, FilmActivity.class);
                    intent.putExtra("movieId",filmInfo.movie_id);
                    intent.putExtra("isPlay",true);
                    intent.putExtra("isPay",false);
                    context.startActivity(intent);
                }
            });
        }

        // The release time goes to formatTimeTen as text with a yyyy-MM-dd pattern. The resulting
        // string feeds the header, the weekday lookup and the content description.
        String dates = DateFormatUtil.formatTimeTen("" + filmInfo.release_time, "yyyy-MM-dd");

        if (position == 0) {
            holder.tvDate.setVisibility(View.VISIBLE);
            // If dayForWeek throws, setText is skipped and the header keeps whatever text the
            // recycled row had.
            try {
                holder.tvDate.setText(dates + " " + DateUtil.dayForWeek(dates));
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
            holder.itemView.setTag(FIRST_STICKY_VIEW);
        } else {
            // Release times are seconds, so both are multiplied by 1000L before the same-day
            // check; the long literal keeps the product out of int range.
            FilmWant.FilmInfo info = (FilmWant.FilmInfo) mDatas.get(position - 1);
            long lastTime = info.release_time * 1000L;
            boolean isSame = DateUtil.isSameDayOfMillis(lastTime, filmInfo.release_time * 1000L);

            if (!isSame) {
                holder.tvDate.setVisibility(View.VISIBLE);
                try {
                    holder.tvDate.setText(dates + " " + DateUtil.dayForWeek(dates));
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
                holder.itemView.setTag(HAS_STICKY_VIEW);
            } else {
                holder.tvDate.setVisibility(View.GONE);
                holder.itemView.setTag(NONE_STICKY_VIEW);
            }
        }

        try {
            // Every row, including those with a hidden header, carries its date text as content
            // description.
            holder.itemView.setContentDescription(dates + " " + DateUtil.dayForWeek(dates));
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        //控制显示想看
        setSeeText(holder, position);

        // The listener captures the bind-time position and hands it, with the holder, to
        // onFilmClick.
        holder.tvSee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFilmClick.onItemViewClick(holder, position);
            }
        });
    }

    /**
     * Reads is_want from the data at position, so a caller refreshing the button after a toggle
     * must update the item first. The count line shows the item's number field.
     */
    public void setSeeText(final RecyclerViewHolder holder, final int position) {
        final FilmWant.FilmInfo filmInfo = (FilmWant.FilmInfo) mDatas.get(position);
        if (!filmInfo.is_want) {
            holder.tvSee.setBackgroundResource(R.drawable.shape_btn_press);
            holder.tvSee.setTextColor(colorPrimary);
            holder.tvSee.setText("想看");
        } else {
            holder.tvSee.setBackgroundResource(R.drawable.shape_btn_normal);
            holder.tvSee.setTextColor(context.getResources().getColor(R.color.white));
            holder.tvSee.setText("已想看");
        }
        holder.tvActor.setText("已有"+filmInfo.number+"人想看");

    }


    /**
     * Views are looked up once per inflated row and reused on every rebind.
     */
    public class RecyclerViewHolder extends ViewHolder {
        public TextView tvDate;
        public RelativeLayout rlContentWrapper;
        public ImageView iVCover;
        public TextView tvName;
        public TextView tvInfor;
        public TextView tvActor;
        public TextView tvScreen;
        public TextView tvSee;
        public ImageView ivPlay;


        public RecyclerViewHolder(View itemView) {
            super(itemView);
            tvDate = (TextView) itemView.findViewById(R.id.tv_date);
            rlContentWrapper = (RelativeLayout)itemView.findViewById(R.id.rl_content_wrapper);
            tvName = (TextView)itemView.findViewById(R.id.tv_film_name);
            tvInfor = (TextView)itemView.findViewById(R.id.tv_film_infor);
            tvActor = (TextView)itemView.findViewById(R.id.tv_film_actor);
            tvScreen = (TextView)itemView.findViewById(R.id.tv_film_screen);
            tvSee = (TextView)itemView.findViewById(R.id.tv_film_see);
            iVCover = (ImageView)itemView.findViewById(R.id.iv_film_cover);
            ivPlay = (ImageView)itemView.findViewById(R.id.iv_play);

        }
    }

    public interface FilmWantClick {
        //用来实现点击item得事件
        void onItemViewClick(UpcomingAdapter.RecyclerViewHolder holder, int position);
    }


}
