/*
 * Lists films that can be exchanged, one item_exchange_file card per Film in mDatas. The holder
 * looks up the card's views once and sizes the poster from the screen width. Binding loads the
 * poster, name, tags and sketch, and shows a play icon only when the film has a trailer. Tapping
 * the card, or the play icon when it is shown, opens CinemaActivity with the film's id, the id
 * from setId and an isExchange flag of 1.
 */
package cn.com.dravolio.chinesecinema.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.BaseRecycleAdapter;
import cn.com.dravolio.chinesecinema.bean.Film;
import cn.com.dravolio.chinesecinema.ui.activity.CinemaActivity;
import cn.com.dravolio.chinesecinema.util.DeviceUtil;
import cn.com.dravolio.chinesecinema.util.GlideUtil;

import java.util.List;

public class ExchangeFileAdapter extends BaseRecycleAdapter<ExchangeFileAdapter.MyViewHolder> {
    /**
     * Read only when a click happens, not at bind time, so the value passed to setId most recently
     * before the tap is the one sent.
     */
    String id;

    public void setId(String id) {
        this.id = id;
    }

    public ExchangeFileAdapter(Context context, List mDatas) {
        super(context, mDatas);
    }

    @Override
    public MyViewHolder onCreateViewHolders(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the card's layout_ attributes be
        // resolved against the RecyclerView without adding the card to it.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_exchange_file, parent, false));
    }

    @Override
    public void onBindViewHolders(MyViewHolder holder, int position) {
        // holder is already typed as MyViewHolder, so this check is false only for a null holder,
        // which then gets nothing bound.
        if (holder instanceof MyViewHolder) {
            final Film film = (Film) mDatas.get(position);
            // The listener is replaced on every bind, so the film it captures matches the position
            // now shown even when the card is recycled.
            holder.movice_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent mIntent = new Intent(context, CinemaActivity.class);
                    mIntent.putExtra("movieId", film.id);
                    mIntent.putExtra("id", id);
                    mIntent.putExtra("isExchange", 1);
                    context.startActivity(mIntent);
                }
            });
            // The cover path is appended to a fixed host prefix; the other arguments are passed to
            // GlideUtil unchanged.
            GlideUtil.getInstance().ImageLoad(context, "https://oss.cinema-assets.example" + film.cover, 15, holder.mIvFilm, 330, 480);
            holder.mTvFilm.setText(film.name);
            setFilmTag(film.tags, holder.mTv3d);
            holder.mTvSummarize.setText(film.sketch);
            // Only a null or empty string hides the play icon.
            if (TextUtils.isEmpty(film.trailer)) {
                holder.mIvPlay.setVisibility(View.GONE);
            } else {
                // The icon is made visible again explicitly because a recycled card may still
                // carry GONE from a film without a trailer.
                holder.mIvPlay.setVisibility(View.VISIBLE);
                holder.mIvPlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, CinemaActivity.class);
                        intent.putExtra("movieId", film.id);
                        intent.putExtra("isExchange", 1);
                        intent.putExtra("id", id);
                        context.startActivity(intent);
                    }
                });
            }
        }
    }

    /**
     * 设置影片标签
     */
    private void setFilmTag(String[] tags, TextView tvTag) {
        // Empty tags hide the label, and a null array throws NullPointerException. ["3D", "IMAX"]
        // is shown as "3D IMAX".
        if (tags.length > 0) {
            String tag = TextUtils.join(" ", tags);
            tvTag.setVisibility(View.VISIBLE);
            tvTag.setText(tag);
        } else {
            tvTag.setVisibility(View.GONE);
        }
    }

    class MyViewHolder extends BaseRecycleAdapter.ViewHolder {
        ImageView mIvFilm, mIvPlay;
        TextView mTvSummarize, mTvFilm, mTv3d;
        RelativeLayout movice_layout;

        public MyViewHolder(View itemView) {
            super(itemView);
            mIvFilm = itemView.findViewById(R.id.iv_film);
            mIvFilm = itemView.findViewById(R.id.iv_film);
            ViewGroup.LayoutParams mLayoutParams = mIvFilm.getLayoutParams();
            // Poster height is 11/16 of the screen width less 48 dp. Multiplying before dividing
            // keeps the integer precision: with 1080 px and 48 dp as 144 px, 936 * 11 / 16 = 643
            // px.
            mLayoutParams.height = (DeviceUtil.getScreenWidth(context) - DeviceUtil.dpTopx(context, 48)) * 11 / 16;
            mIvFilm.setLayoutParams(mLayoutParams);
            mIvPlay = itemView.findViewById(R.id.iv_play);
            mTvSummarize = itemView.findViewById(R.id.tv_summarize);
            mTvFilm = itemView.findViewById(R.id.tv_film);
            mTv3d = itemView.findViewById(R.id.tv_3d);
            movice_layout = itemView.findViewById(R.id.movice_layout);
        }
    }
}
