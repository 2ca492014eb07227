/*
 * Fills rows of a two-mode film ranking list from a raw data list. In box-office mode each item is
 * read as TicketList.TicketInfo, otherwise as FilmHeat.FilmHeatInfo, so the list must hold the
 * type matching isShowTotalPrice or the cast fails. The base adapter calls onCreateViewHolders to
 * inflate item_total_price and onBindViewHolders to fill it. MyViewHolder gets its views through
 * the generated ButterKnife binder.
 */
package cn.com.dravolio.chinesecinema.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.BaseRecycleAdapter;
import cn.com.dravolio.chinesecinema.bean.FilmHeat;
import cn.com.dravolio.chinesecinema.bean.TicketList;
import cn.com.dravolio.chinesecinema.util.GlideUtil;

import java.util.List;

public class TotalPriceRAdapters extends BaseRecycleAdapter<TotalPriceRAdapters.MyViewHolder>{

    /**
     * Selects which item type onBindViewHolders casts to and what the last two columns mean; it
     * starts in box-office mode.
     */
    private boolean isShowTotalPrice = true;

    public TotalPriceRAdapters(Context context, List datas) {
        super(context, datas);
    }

    @Override
    public TotalPriceRAdapters.MyViewHolder onCreateViewHolders(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_total_price, parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolders(TotalPriceRAdapters.MyViewHolder holder, int position) {
        // Both branches set a colour because rows are recycled: odd positions get
        // total_price_item_bg and even ones white, giving striped rows.
        if (position % 2 == 1) {
            holder.itemView.setBackgroundColor(getContext().getResources().getColor(R.color.total_price_item_bg));
        } else {
            holder.itemView.setBackgroundColor(getContext().getResources().getColor(R.color.white));
        }
        if (isShowTotalPrice) { // 显示票房数据
            TicketList.TicketInfo ticketInfo = (TicketList.TicketInfo) mDatas.get(position);

            GlideUtil.getInstance().ImageLoad(context, "https://oss.filmstore.example"+ ticketInfo.cover, 5, holder.mIvItemTotalPrice);

            holder.mTvTotalPriceFilmName.setText(ticketInfo.name);
            // release_time holds seconds as a string, so it is parsed and scaled to milliseconds.
            // Integer division by 86,400,000 ms floors to whole days, and +1 counts the release
            // day itself, e.g. 36 hours ago gives 1 + 1 = 2. A non-numeric value throws
            // NumberFormatException.
            long day = (System.currentTimeMillis() - (Long.parseLong(ticketInfo.release_time) * 1000)) / (1000 * 3600 * 24) + 1;
            holder.mTvTotalPriceIssueTime.setText("上映" + day + "天");
            holder.mTvTodayTotalPriceOrComment.setText(ticketInfo.today_box_office);
            holder.mTvHistoryTotalPriceOrSort.setText(ticketInfo.all_box_office);
        } else {// 显示热度数据
            FilmHeat.FilmHeatInfo heatInfo = (FilmHeat.FilmHeatInfo) mDatas.get(position);
            // The top three ranks show a medal image with empty text. Later ranks clear that
            // background, since a recycled row may still carry a medal, and show the 1-based rank,
            // e.g. position 3 shows 4.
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
                holder.mTvHistoryTotalPriceOrSort.setText(position + 1 + "");
            }
            GlideUtil.getInstance().ImageLoad(getContext(), "https://oss.filmstore.example"+ heatInfo.cover, 0, holder.mIvItemTotalPrice);

            holder.mTvTotalPriceFilmName.setText(heatInfo.name);
            holder.mTvTodayTotalPriceOrComment.setText(heatInfo.comments);

            long day = (System.currentTimeMillis() - (Long.parseLong(heatInfo.release_time) * 1000)) / (1000 * 3600 * 24) + 1;
            holder.mTvTotalPriceIssueTime.setText("上映" + day + "天");
        }
    }

    public Context getContext() {
        return context;
    }

    /**
     * Field names must match the ones the generated binder assigns directly.
     */
    class MyViewHolder extends BaseRecycleAdapter.ViewHolder {

        @Bind(R.id.tv_total_price_film_name)
        TextView mTvTotalPriceFilmName;
        @Bind(R.id.tv_total_price_issue_time)
        TextView mTvTotalPriceIssueTime;
        @Bind(R.id.iv_item_total_price)
        ImageView mIvItemTotalPrice;
        @Bind(R.id.tv_today_total_price_or_comment)
        TextView mTvTodayTotalPriceOrComment;
        @Bind(R.id.tv_history_total_price_or_sort)
        TextView mTvHistoryTotalPriceOrSort;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
