/*
 * Fills one row of an order-history list from an OrderList.Order, reusing inflated rows through a
 * ViewHolder kept as the row's tag. getView first resets the parts that every row shares, then
 * picks one of five layouts. orderform_type is checked first, score_type only when orderform_type
 * is neither 1 nor 2, and a last branch covers everything else. The amount comes either from
 * price, formatted as money, or from score with a "T币" suffix. The cover image is then loaded at
 * the size the branch chose, and the creation time is set last.
 */
package cn.com.dravolio.chinesecinema.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.BaseAdapter;
import cn.com.dravolio.chinesecinema.bean.OrderList;
import cn.com.dravolio.chinesecinema.util.DateFormatUtil;
import cn.com.dravolio.chinesecinema.util.DeviceUtil;
import cn.com.dravolio.chinesecinema.util.GlideUtil;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * 订单
 */

public class HistoryOrderAdapter extends BaseAdapter {

    public HistoryOrderAdapter(Context context, List data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no row to recycle; storing the holder as the tag lets
        // later calls skip inflation and view lookup.
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.item_order, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // These params belong to a reused image view, so they still carry the size the previous
        // row set; resetting to 72x48 dp stops a 48x48 square from leaking into a row that needs
        // the taller size. The same width and height are later passed to the image loader.
        ViewGroup.LayoutParams params = holder.mIvOrder.getLayoutParams();
        params.height = DeviceUtil.dpTopx(getContext(), 72);
        params.width = DeviceUtil.dpTopx(getContext(), 48);
        // Hidden on every row, since none of the branches below shows them again.
        holder.mBtnGrade.setVisibility(View.GONE);
        holder.mBtnOrder.setVisibility(View.GONE);
        holder.mTvFilmPlayTime.setVisibility(View.GONE);
        OrderList.Order order = (OrderList.Order) getItem(position);
        if (order.orderform_type == 1) {
            holder.mTvFilmRoomNo.setVisibility(View.VISIBLE);
            holder.mTvOrder.setText(order.name);
            holder.mTvOrderDescribe.setText(order.cinema_name);
            holder.mTvFilmRoomNo.setText(order.hall_name);
            // A null price is treated as "0". setScale(2, ROUND_HALF_UP) keeps two decimals, so
            // "12.345" shows as "总价：¥12.35" and null as "总价：¥0.00". A price string that is not a
            // number makes the BigDecimal constructor throw.
            holder.mTvOrderPriceOrDate.setText("总价：" + "¥" + new BigDecimal(order.price != null ? order.price : "0").setScale(2, BigDecimal.ROUND_HALF_UP));
        } else if (order.orderform_type == 2) {
            holder.mTvFilmRoomNo.setVisibility(View.GONE);
            holder.mTvOrder.setText(order.name);
            holder.mTvOrderDescribe.setText("数量：" + order.number + "份");
            holder.mTvOrderPriceOrDate.setText("总价：" + "¥" + new BigDecimal(order.price != null ? order.price : "0").setScale(2, BigDecimal.ROUND_HALF_UP));
            // From here on, branches other than the first shrink the image to a 48x48 dp square
            // and hide the room number.
            params.height = DeviceUtil.dpTopx(getContext(), 48);
            params.width = DeviceUtil.dpTopx(getContext(), 48);
        } else if (order.score_type == 1) {
            holder.mTvFilmRoomNo.setVisibility(View.VISIBLE);
            holder.mTvOrder.setText(order.name);
            holder.mTvOrderDescribe.setText(order.cinema_name);
            holder.mTvFilmRoomNo.setText(order.hall_name);
            holder.mTvOrderPriceOrDate.setText(order.score + "T币");
        } else if (order.score_type == 2) {
            holder.mTvFilmRoomNo.setVisibility(View.GONE);
            // This case shows a fixed string resource instead of the order name, and sets the
            // description to empty so text from a recycled row does not remain.
            holder.mTvOrder.setText(getContext().getResources().getString(R.string.souvenir));
            holder.mTvOrderDescribe.setText("");
            holder.mTvOrderPriceOrDate.setText(order.score + "T币");
            params.height = DeviceUtil.dpTopx(getContext(), 48);
            params.width = DeviceUtil.dpTopx(getContext(), 48);
        } else {
            holder.mTvFilmRoomNo.setVisibility(View.GONE);
            holder.mTvOrder.setText(order.name);
            holder.mTvOrderDescribe.setText("数量：" + order.number + "份");
            params.height = DeviceUtil.dpTopx(getContext(), 48);
            params.width = DeviceUtil.dpTopx(getContext(), 48);
            holder.mTvOrderPriceOrDate.setText(order.score + "T币");
        }
        GlideUtil.getInstance().ImageLoad(getContext(), "https://images.example" + order.cover, 0, holder.mIvOrder, params.width, params.height);
        // create_time is read as seconds since the epoch and multiplied by 1000 for Date's
        // milliseconds. A null value shows an empty string, while a non-numeric one makes
        // parseLong throw.
        holder.mTvOrderCreatedTime.setText(order.create_time != null ? DateFormatUtil.getDateTimeStrs(new Date(Long.parseLong(order.create_time) * 1000)) : "");
        return convertView;
    }

    /**
     * Its fields are package-visible because HistoryOrderAdapter$ViewHolder$$ViewBinder assigns
     * them directly during ButterKnife.bind.
     */
    static class ViewHolder {
        ImageView mIvOrder;
        Button mBtnGrade;
        Button mBtnOrder;
        TextView mTvOrder;
        TextView mTvFilmPlayTime;
        TextView mTvOrderDescribe;
        TextView mTvFilmRoomNo;
        TextView mTvOrderPriceOrDate;
        TextView mTvOrderCreatedTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
