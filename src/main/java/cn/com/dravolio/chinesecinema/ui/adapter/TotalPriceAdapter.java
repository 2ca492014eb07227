/*
 * Renders a ranking list for a plain list view in one of two modes chosen by isShowTotalPrice:
 * box-office rows built from TicketList.TicketInfo, or heat rows built from FilmHeat.FilmHeatInfo
 * with medal images for the top three. getView reuses rows through a ViewHolder stored as the
 * view's tag, stripes the backgrounds and fills the same five views from whichever item type the
 * mode expects. setShowTotalPrice redraws every row, so the list the adapter reads must already
 * hold items of the type that matches the new mode.
 */
package cn.com.dravolio.chinesecinema.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.BaseAdapter;
import cn.com.dravolio.chinesecinema.bean.FilmHeat;
import cn.com.dravolio.chinesecinema.bean.TicketList;
import cn.com.dravolio.chinesecinema.util.GlideUtil;

import java.util.List;

public class TotalPriceAdapter extends BaseAdapter {
    /**
     * true为票房排序，false为热度排序
     */
    private boolean isShowTotalPrice = true;
    public TotalPriceAdapter(Context context, List datas) {
        super(context, datas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // With a null parent the inflated root's layout params are not applied.
            convertView = getLayoutInflater().inflate(R.layout.item_total_price, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both branches set a colour because a recycled row keeps its previous one; odd positions
        // get the tinted colour, giving alternating stripes.
        if (position % 2 == 1) {
            convertView.setBackgroundColor(getContext().getResources().getColor(R.color.total_price_item_bg));
        } else {
            convertView.setBackgroundColor(getContext().getResources().getColor(R.color.white));
        }
        if (isShowTotalPrice) {
            TicketList.TicketInfo data = (TicketList.TicketInfo) getItem(position);
            GlideUtil.getInstance().ImageLoad(getContext(), "https://static.cinema.example" + data.cover, 7, holder.mIvItemTotalPrice);
            holder.mTvTotalPriceFilmName.setText(data.name);
            // release_time is parsed as epoch seconds, and the elapsed milliseconds are divided by
            // one day plus one so release day counts as day 1, e.g. 36 hours ago gives 1+1=2. A
            // non-numeric value throws NumberFormatException.
            long showTime = System.currentTimeMillis() - Long.parseLong(data.release_time) * 1000;
            long OneDay = 24L * 60 * 60 * 1000;
            showTime = showTime / OneDay + 1;
            holder.mTvTotalPriceIssueTime.setText("上映" + showTime + "天");
            holder.mTvTodayTotalPriceOrComment.setText(data.today_box_office);
            // A transparent background clears any medal image a recycled row still shows from heat
            // mode.
            holder.mTvHistoryTotalPriceOrSort.setBackgroundColor(Color.parseColor("#00000000"));
            holder.mTvHistoryTotalPriceOrSort.setText(data.all_box_office);
        } else {
            FilmHeat.FilmHeatInfo data = (FilmHeat.FilmHeatInfo) getItem(position);
            // Positions 0 to 2 show a medal image with empty text, and later rows show a 1-based
            // rank, e.g. position 3 shows "4".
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
                holder.mTvHistoryTotalPriceOrSort.setText((position+1)+"");
            }

            GlideUtil.getInstance().ImageLoad(getContext(), "https://static.cinema.example" + data.cover, 0, holder.mIvItemTotalPrice);
            holder.mTvTotalPriceFilmName.setText(data.name);
            holder.mTvTodayTotalPriceOrComment.setText(data.comments);
            long showTime = System.currentTimeMillis() - Long.parseLong(data.release_time) * 1000;
            long OneDay = 24l * 60 * 60 * 1000;
            showTime = showTime / OneDay + 1;
            holder.mTvTotalPriceIssueTime.setText("上映" + showTime + "天");
        }
        return convertView;
    }

    /**
     * getView casts every item to the type of the new mode, so the list contents must be switched
     * before this redraw runs.
     */
    public void setShowTotalPrice(boolean showTotalPrice) {
        isShowTotalPrice = showTotalPrice;
        notifyDataSetChanged();
    }

    class ViewHolder {
        TextView mTvTotalPriceFilmName;
        TextView mTvTotalPriceIssueTime;
        ImageView mIvItemTotalPrice;
        TextView mTvTodayTotalPriceOrComment;
        TextView mTvHistoryTotalPriceOrSort;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
