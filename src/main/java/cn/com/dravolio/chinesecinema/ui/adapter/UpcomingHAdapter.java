/*
 * Binds film cards for a list where each item is a Film, showing the cover, name, tags, sketch, an
 * optional trailer button and a buy-ticket button. Only positions whose getItemViewType is -99 are
 * filled; other positions keep the inflated layout as it is. Tapping the card opens FilmActivity,
 * the trailer button opens FilmActivity with isPlay, and the buy button opens CinemaActivity, each
 * with the film id as movieId.
 */
package cn.com.dravolio.chinesecinema.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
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
import cn.com.dravolio.chinesecinema.ui.activity.FilmActivity;
import cn.com.dravolio.chinesecinema.util.DeviceUtil;
import cn.com.dravolio.chinesecinema.util.GlideUtil;

import java.util.List;

public class UpcomingHAdapter extends BaseRecycleAdapter<UpcomingHAdapter.MyViewHolder> {

    public UpcomingHAdapter(Context context, List datas) {
        super(context, datas);
    }

    @Override
    public MyViewHolder onCreateViewHolders(ViewGroup parent, int viewType) {
        // Every view type inflates the same item_upcoming_h layout.
        View view = LayoutInflater.from(context).inflate(R.layout.item_upcoming_h, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolders(MyViewHolder holder, final int position) {
        if (getItemViewType(position) == -99) {
            holder.movice_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, FilmActivity.class);
                    // This lookup runs at click time, so it reads whatever item sits at the bound
                    // position then, unlike the other listeners, which capture film.
                    intent.putExtra("movieId",((Film)mDatas.get(position)).id);
                    context.startActivity(intent);
                }
            });
            //正常显示
            final Film film = (Film) mDatas.get(position);
            if(!film.is_hot){
                holder.mBtnBuyTicket.setText(R.string.buy_ticket);
                holder.mBtnBuyTicket.setBackgroundResource(R.drawable.shape_btn_normal);
            } 
            // The presell flag decides the label and background that remain: presell style when
            // true, the normal buy-ticket style otherwise.
            if (film.presell) {
                holder.mBtnBuyTicket.setText(R.string.presell);
                holder.mBtnBuyTicket.setBackgroundResource(R.drawable.shape_btn_presell);
            } else {
                holder.mBtnBuyTicket.setText(R.string.buy_ticket);
                holder.mBtnBuyTicket.setBackgroundResource(R.drawable.shape_btn_normal);
            }

            holder.mBtnBuyTicket.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, CinemaActivity.class);
                    intent.putExtra("movieId",film.id);
                    context.startActivity(intent);
                }
            });

            int ivW = DeviceUtil.getScreenWidth(context) - DeviceUtil.dpTopx(context, 60f);
            // Same sizing as the upcoming list: height is 11/16 of the width, which is the screen
            // width minus 60 dp.
            int ivH = (DeviceUtil.getScreenWidth(context) - DeviceUtil.dpTopx(context, 60f)) * 11 / 16;
            GlideUtil.getInstance().ImageLoad(context,"https://oss.filmstore.example"+film.cover, 10, holder.mIvFilm, ivW, ivH);
            holder.mTvFilm.setText(film.name);
            //显示影片标签
            setFilmTag(film.tags,holder.mTv3d);
            holder.mTvSummarize.setText(film.sketch);

            //影片预告片
            if (TextUtils.isEmpty(film.trailer)) {
                // TextUtils.isEmpty treats both null and empty trailers as absent.
                holder.mIvPlay.setVisibility(View.GONE);
            } else {
                holder.mIvPlay.setVisibility(View.VISIBLE);
                holder.mIvPlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, FilmActivity.class);
                        intent.putExtra("movieId",film.id);
                        intent.putExtra("isPlay",true);
                        context.startActivity(intent);
                    }
                });
            }
        }
    }

    /**
     * Joins tags with single spaces, e.g. {"3D", "IMAX"} becomes "3D IMAX". An empty array hides
     * the view, and tags must not be null because length is read directly.
     */
    private void setFilmTag(String[] tags,TextView textView) {
        if (tags.length > 0) {
            textView.setText(TextUtils.join(" ", tags));
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * Extends RecyclerView.ViewHolder directly and finds each view by id once, at construction.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public ImageView mIvFilm;
        public ImageView mIvPlay;
        public TextView mTvSummarize;
        public TextView mTvFilm;
        public TextView mTv3d;
        public TextView mBtnBuyTicket;
        public RelativeLayout movice_layout;

        public MyViewHolder(View itemView) {
            super(itemView);
            mIvFilm = (ImageView)itemView.findViewById(R.id.iv_film);
            mIvPlay =(ImageView)itemView.findViewById(R.id.iv_play);
            mTvSummarize =(TextView)itemView.findViewById(R.id.tv_summarize);
            mTvFilm =(TextView)itemView.findViewById(R.id.tv_film);
            mTv3d =(TextView)itemView.findViewById(R.id.tv_3d);
            mBtnBuyTicket = (TextView)itemView.findViewById(R.id.btn_buy_ticket);
            movice_layout = (RelativeLayout)itemView.findViewById(R.id.movice_layout);

        }
    }
}
