/*
 * Lists orders that can be rated in a ListView, reusing the order row layout with the grade button
 * shown and the order button and play time hidden. Each AppraiseComment.Appraise supplies the
 * cover, name, hall and start time. A single cinemaName, set through setCinemaName, fills the
 * description of every row. Tapping the grade button opens CommentActivity with that row's movie
 * and order ids.
 */
package cn.com.dravolio.chinesecinema.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.BaseAdapter;
import cn.com.dravolio.chinesecinema.bean.AppraiseComment;
import cn.com.dravolio.chinesecinema.ui.activity.CommentActivity;
import cn.com.dravolio.chinesecinema.util.DateFormatUtil;
import cn.com.dravolio.chinesecinema.util.GlideUtil;

import java.util.Date;
import java.util.List;

public class AppraiseAdapter extends BaseAdapter {
    Intent intent;
    String cinemaName;

    public AppraiseAdapter(Context context, List list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Each row is inflated once and its holder is kept in the view tag, so later calls reuse
        // both.
        if (convertView == null) {
            // Inflating with a null parent means the row root's layout parameters are not resolved
            // against the list.
            convertView = getLayoutInflater().inflate(R.layout.item_order, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The same three visibilities are set on every call, so a reused row always shows this
        // state.
        holder.mBtnGrade.setVisibility(View.VISIBLE);
        holder.mBtnOrder.setVisibility(View.GONE);
        holder.mTvFilmPlayTime.setVisibility(View.GONE);
        final AppraiseComment.Appraise appraise = (AppraiseComment.Appraise) getItem(position);
        GlideUtil.getInstance().ImageLoad(getContext(), "https://images.example" + appraise.cover, 0, holder.mIvOrder);
        holder.mTvOrder.setText(appraise.name);
        // This is null until setCinemaName is called; set it before the list is drawn, or the rows
        // show empty descriptions.
        holder.mTvOrderDescribe.setText(cinemaName);
        holder.mTvFilmRoomNo.setText(appraise.hall_name);
        // start_time holds seconds as a decimal string, and multiplying by 1000 gives
        // milliseconds; for example, "90" becomes 90000. A null or non-numeric value throws
        // NumberFormatException.
        holder.mTvOrderPriceOrDate.setText(DateFormatUtil.getDateStr(new Date(Long.parseLong(appraise.start_time) * 1000L)));
        holder.mBtnGrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // commentType 1 is passed as an int extra, while movie_id and orderform_id come
                // from the item captured for this row.
                intent = new Intent();
                intent.setClass(getContext(), CommentActivity.class);
                intent.putExtra("commentType", 1);
                intent.putExtra("movie_id", appraise.movie_id);
                intent.putExtra("orderform_id", appraise.orderform_id);
                getContext().startActivity(intent);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        ImageView mIvOrder;
        Button mBtnGrade;
        Button mBtnOrder;
        TextView mTvOrder;
        TextView mTvFilmPlayTime;
        TextView mTvOrderDescribe;
        TextView mTvFilmRoomNo;
        TextView mTvOrderPriceOrDate;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Stored without a refresh; the new name applies to all rows from the next getView call.
     */
    public void setCinemaName(String cinemaName) {
        this.cinemaName = cinemaName;
    }
}
