/*
 * RecyclerView version of the two-mode ranking list: box-office rows from TicketList.TicketInfo,
 * or heat rows from FilmHeat.FilmHeatInfo with medal images for the top three. onCreateViewHolders
 * inflates item_total_price, and onBindViewHolders stripes the row and fills the five bound views
 * from the item type that isShowTotalPrice selects. Items are read from the mDatas field assigned
 * in the constructor, and setShowTotalPrice redraws every row, so that list must hold items of the
 * matching type before the mode changes.
 */
package cn.com.dravolio.chinesecinema.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.BaseRecycleAdapter;
import cn.com.dravolio.chinesecinema.bean.FilmHeat;
import cn.com.dravolio.chinesecinema.bean.TicketList;
import cn.com.dravolio.chinesecinema.util.GlideUtil;

import java.util.List;

public class TotalPriceRAdapter extends BaseRecycleAdapter<TotalPriceRAdapter.MyViewHolder> {
    /**
     * true为票房排序，false为热度排序
     */
    private boolean isShowTotalPrice = true;

    /**
     * Holds the same list object handed to the base class; items are read from here, so changes
     * must be made to that same list and not by replacing it elsewhere.
     */
    List mDatas;

    public TotalPriceRAdapter(Context context, List data) {
        super(context, data);
        this.mDatas = data;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public MyViewHolder onCreateViewHolders(ViewGroup parent, int viewType) {
        // attachToRoot false leaves adding the row to the RecyclerView while keeping the parent's
        // layout params.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_total_price, parent, false));
    }

    @Override
    public void onBindViewHolders(MyViewHolder holder, int position) {
        //设置背景
        if (position % 2 == 1) {
            holder.itemView.setBackgroundColor(getContext().getResources().getColor(R.color.total_price_item_bg));
        } else {
            holder.itemView.setBackgroundColor(getContext().getResources().getColor(R.color.white));
        }
        if (isShowTotalPrice) {
            TicketList.TicketInfo data = (TicketList.TicketInfo) mDatas.get(position);
            GlideUtil.getInstance().ImageLoad(getContext(), "https://static.cinema.example" + data.cover, 20, holder.mIvItemTotalPrice);
            holder.mTvTotalPriceFilmName.setText(data.name);
            // release_time is read as epoch seconds; elapsed days plus one counts release day as
            // day 1, e.g. 36 hours ago gives 2. Non-numeric input throws NumberFormatException.
            long showTime = System.currentTimeMillis() - Long.parseLong(data.release_time) * 1000;
            long OneDay = 24L * 60 * 60 * 1000;
            showTime = showTime / OneDay + 1;
            holder.mTvTotalPriceIssueTime.setText("上映" + showTime + "天");
            holder.mTvTodayTotalPriceOrComment.setText(data.today_box_office);
            holder.mTvHistoryTotalPriceOrSort.setText(data.all_box_office);
            // A transparent background clears a medal image left on a holder reused from heat
            // mode.
            holder.mTvHistoryTotalPriceOrSort.setBackgroundColor(Color.parseColor("#00000000"));
        } else {
            FilmHeat.FilmHeatInfo data = (FilmHeat.FilmHeatInfo) mDatas.get(position);
            // The top three positions get medal images with empty text, and later positions show
            // their 1-based rank, e.g. position 4 shows "5".
            if (position == 0) {
                holder.mTvHistoryTotalPriceOrSort.setText("");
                holder.mTvHistoryTotalPriceOrSort.setBackgroundResource(R.mipmap.no1);
            } else if (position == 1) {
                holder.mTvHistoryTotalPriceOrSort.setText("");
                holder.mTvHistoryTotalPriceOrSort.setBackgroundResource(R.mipmap.no2);
            } else if (position == 2) {
                holder.mTvHistoryTotalPriceOrSort.setText("");
                holder.mTvHistoryTotalPriceOrSort.setBackgroundResource(R.mipmap.no3);
            } else {
                holder.mTvHistoryTotalPriceOrSort.setBackgroundColor(Color.parseColor("#00000000"));
                holder.mTvHistoryTotalPriceOrSort.setText((position + 1) + "");
            }

            GlideUtil.getInstance().ImageLoad(getContext(), "https://static.cinema.example" + data.cover, 20, holder.mIvItemTotalPrice);
            holder.mTvTotalPriceFilmName.setText(data.name);
            holder.mTvTodayTotalPriceOrComment.setText(data.comments);
            long showTime = System.currentTimeMillis() - Long.parseLong(data.release_time) * 1000;
            long OneDay = 24l * 60 * 60 * 1000;
            showTime = showTime / OneDay + 1;
            holder.mTvTotalPriceIssueTime.setText("上映" + showTime + "天");
        }
    }

    /**
     * Each item is cast to the selected mode's type on bind, so mDatas must already hold matching
     * items when this redraws.
     */
    public void setShowTotalPrice(boolean showTotalPrice) {
        isShowTotalPrice = showTotalPrice;
        notifyDataSetChanged();
    }

    class MyViewHolder extends BaseRecycleAdapter.ViewHolder{
        TextView mTvTotalPriceFilmName;
        TextView mTvTotalPriceIssueTime;
        ImageView mIvItemTotalPrice;
        TextView mTvTodayTotalPriceOrComment;
        TextView mTvHistoryTotalPriceOrSort;

        public MyViewHolder(View view) {
            super(view);
            // ButterKnife assigns the five fields through the matching view binder, which is why
            // they are not private.
            ButterKnife.bind(this, view);
        }
    }
}
