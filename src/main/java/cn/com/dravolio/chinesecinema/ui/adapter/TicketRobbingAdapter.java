/*
 * Binds rush-sale ticket entries into fixed-width horizontal cards in a RecyclerView, through the
 * onCreateViewHolders/onBindViewHolders pair that BaseRecycleAdapter calls. Each bound card shows
 * a struck-through market price, the snap price, the ticket count, a cover image and a name. Both
 * the card and its buy button start an activity that carries the item's movie and activity ids
 * plus a copy of the whole list. The holder and the listeners share the inherited context and
 * mDatas, so positions whose view type is -99 must hold RobbingTicket.CinemaInfo items.
 */
package cn.com.dravolio.chinesecinema.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.BaseRecycleAdapter;
import cn.com.dravolio.chinesecinema.bean.RobbingTicket;
import cn.com.dravolio.chinesecinema.ui.activity.CinemaRobbingActivity;
import cn.com.dravolio.chinesecinema.ui.activity.FilmActivity;
import cn.com.dravolio.chinesecinema.util.DeviceUtil;
import cn.com.dravolio.chinesecinema.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class TicketRobbingAdapter extends BaseRecycleAdapter<TicketRobbingAdapter.MyViewHolder> {


    public TicketRobbingAdapter(Context context, List data) {
        super(context, data);
    }

    @Override
    public MyViewHolder onCreateViewHolders(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false keeps the layout's own params, and
        // MyViewHolder then overrides their width.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_ticket_robbing, parent, false));
    }

    @Override
    public void onBindViewHolders(final MyViewHolder holder, int position) {
        // Only positions that report view type -99 are bound; any other position keeps whatever a
        // recycled card last showed.
        if (getItemViewType(position) == -99) {
            final RobbingTicket.CinemaInfo film = (RobbingTicket.CinemaInfo) mDatas.get(position);
            // Listeners are set again on every bind because holders are recycled, and each one
            // must capture the item for the current position.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The adapter's list is copied into a fresh ArrayList, so the extra gets a
                    // concrete list type whatever List implementation the adapter holds.
                    ArrayList<RobbingTicket.CinemaInfo> movieInfos = new ArrayList<>();
                    movieInfos.addAll(mDatas);
                    Intent intent = new Intent(context, FilmActivity.class);
                    intent.putExtra("movieId", String.valueOf(film.movie_id));
                    intent.putExtra("activtyId", film.activity_id);
                    intent.putExtra("single", true);
                    intent.putExtra("flag", 1);
                    intent.putExtra("robbingList", movieInfos);
                    context.startActivity(intent);
                }
            });
            holder.mTvOldPrice.setText("原价：¥" + film.market_price);
            holder.mTvDiscountPrice.setText("抢购价：¥" + film.snap_price);
            holder.mTvTicketNumber.setText("数量：" + film.number + "张");
            // Sends the same extras as the card click; only the target activity differs.
            holder.mBtnBuyTicket.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ArrayList<RobbingTicket.CinemaInfo> movieInfos = new ArrayList<>();
                    movieInfos.addAll(mDatas);
                    Intent intent = new Intent(context, CinemaRobbingActivity.class);
                    intent.putExtra("movieId", String.valueOf(film.movie_id));
                    intent.putExtra("activtyId", film.activity_id);
                    intent.putExtra("single", true);
                    intent.putExtra("flag", 1);
                    intent.putExtra("robbingList", movieInfos);
                    context.startActivity(intent);
                }
            });
            //设置图片大小
            int picWidth = DeviceUtil.getScreenWidth(context) - DeviceUtil.dpTopx(context, 60);
            int picHeight = ((DeviceUtil.getScreenWidth(context) - DeviceUtil.dpTopx(context, 60)) * 13) / 16;
            //加载电影图片
            GlideUtil.getInstance().ImageLoad(context, "https://static.cinema.example" + film.cover, 10, holder.mIvFilm, picWidth, picHeight);
            holder.mTvFilm.setText(film.name);
        }
    }

    /**
     * Joins the tags with spaces, so {"A","B"} becomes "A B", and hides the view when the array is
     * empty; a null array throws.
     */
    private void setFilmTag(String[] typeFilm, TextView textView) {
        if (typeFilm.length > 0) {
            textView.setText(TextUtils.join(" ", typeFilm));
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public ImageView mIvFilm;
        public TextView mTvFilm;
        public TextView mTvOldPrice;
        public TextView mTvDiscountPrice;
        public TextView mTvTicketNumber;
        public TextView mBtnBuyTicket;

        public MyViewHolder(View view) {
            super(view);
            // Card width is 11/16 of the screen width by integer division, e.g. 1080*11/16=742 px,
            // so part of the next card stays in view.
            view.getLayoutParams().width = DeviceUtil.getScreenWidth(context) * 11 / 16;
            mIvFilm = (ImageView) view.findViewById(R.id.iv_film);
            mTvFilm = (TextView) view.findViewById(R.id.tv_film);
            mTvOldPrice = (TextView) view.findViewById(R.id.tv_old_price);
            mTvDiscountPrice = (TextView) view.findViewById(R.id.tv_discount_price);
            mTvTicketNumber = (TextView) view.findViewById(R.id.tv_ticket_number);
            mBtnBuyTicket = (TextView) view.findViewById(R.id.btn_buy_ticket);
            // ORing the strike-through flag into the existing paint flags keeps the others set;
            // this runs once per holder because the paint belongs to that view.
            mTvOldPrice.getPaint().setFlags(mTvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        }
    }

}
