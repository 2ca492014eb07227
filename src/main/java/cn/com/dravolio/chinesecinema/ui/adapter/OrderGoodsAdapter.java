/*
 * Renders each OrderList.Order as a goods-order row in a list and supports a delete mode in which
 * each row shows a check mark. getView reuses rows through a ViewHolder kept in the view's tag and
 * fills text and the image from the order. It then redraws the check mark from seleteIds, the list
 * of selected orderform_id values. setDelete and setDeleteAll change the mode or the selection and
 * call notifyDataSetChanged so visible rows are bound again. selectDeleteItem toggles one id when
 * a check mark is tapped, and callers read the choice through getSeleteIds.
 */
package cn.com.dravolio.chinesecinema.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.BaseAdapter;
import cn.com.dravolio.chinesecinema.bean.OrderList;
import cn.com.dravolio.chinesecinema.listener.OnViewClickListener;
import cn.com.dravolio.chinesecinema.util.DeviceUtil;
import cn.com.dravolio.chinesecinema.util.GlideUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class OrderGoodsAdapter extends BaseAdapter{

    /**
     * Receives the tapped view and the row position when mBtnOrder is clicked; taps are ignored
     * while it is null.
     */
    private OnViewClickListener onViewClickListener;
    /**
     * Controls whether imgChack is visible in every row on the next bind.
     */
    private boolean isDelete = false;
    /**
     * Selected orderform_id values; selectDeleteItem removes an id that is already present instead
     * of adding it a second time.
     */
    private ArrayList<String> seleteIds = new ArrayList<String>();
    private boolean isDeleteAll = false;

    public OrderGoodsAdapter(Context context, List list) {
        super(context,list);
    }

    public void setOnViewClickListener(OnViewClickListener onViewClickListener) {
        this.onViewClickListener = onViewClickListener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder;
        // A recycled convertView brings its previous row's state, so every widget that varies is
        // set below on every call.
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.new_item_order_goods, null);
            mHolder = new ViewHolder(convertView);
            convertView.setTag(mHolder);
        }else {
            mHolder = (ViewHolder)convertView.getTag();
        }
        // The grade button and play-time text are hidden on every bind, whatever a recycled row
        // showed before.
        mHolder.mBtnGrade.setVisibility(View.GONE);
        mHolder.mTvFilmPlayTime.setVisibility(View.GONE);

        final OrderList.Order order = (OrderList.Order) getItem(position);
        // With d_status 2 and order_status 4 together, the later check wins and the row shows
        // "已退货"; with neither, the text is cleared.
        if (order.d_status == 2) {
            mHolder.mTvOrterStatus.setText("已完成");
        }
        if (order.order_status == 4) {
            mHolder.mTvOrterStatus.setText("已退货");
        }
        if (!(order.d_status == 2 || order.order_status == 4) ){
            mHolder.mTvOrterStatus.setText("");
        }
        // For pay_type 1 the price is rounded half-up to two places, e.g. "12.345" gives
        // "总价：¥12.35" and a null price gives "总价：¥0.00"; other pay types show the score in T币. The
        // room number is hidden in both cases.
        if (order.pay_type == 1){
            mHolder.mTvFilmRoomNo.setVisibility(View.GONE);
            mHolder.mTvOrderPriceOrDate.setText("总价：¥"+new BigDecimal(order.price == null?"0":order.price).setScale(2,BigDecimal.ROUND_HALF_UP));
        }else {
            mHolder.mTvFilmRoomNo.setVisibility(View.GONE);
            mHolder.mTvOrderPriceOrDate.setText(order.score + "T币");
        }

        if (order.is_return == 1) {
            mHolder.mBtnOrder.setVisibility(View.VISIBLE);
        }else {
            mHolder.mBtnOrder.setVisibility(View.GONE);
        }
        // The cover path is appended to a fixed image host and loaded at 54dp square, converted to
        // pixels for this device.
        GlideUtil.getInstance().ImageLoad(getContext(),"https://oss.images.example" + order.cover, 0,
                mHolder.mIvOrder, DeviceUtil.dpTopx(getContext(), 54), DeviceUtil.dpTopx(getContext(),54));
        // The created-time view shows the quantity, e.g. number 3 gives "3份".
        mHolder.mTvOrderCreatedTime.setText(order.number + "份");
        mHolder.mTvOrderDescribe.setText(order.cinema_name);
        mHolder.mTvOrder.setText(order.name);

        // A new listener is set on each bind so it captures this call's position rather than that
        // of the row the view last showed.
        mHolder.mBtnOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onViewClickListener){
                    onViewClickListener.onViewClick(v,position);
                }
            }
        });

        // Copied to a final local so the anonymous listener below can reach the same view.
        final ImageView imgChack = mHolder.imgChack;
        if(isDelete){
            imgChack.setVisibility(View.VISIBLE);
        }else{
            imgChack.setVisibility(View.GONE);
        }

        imgChack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectDeleteItem(imgChack,order.orderform_id);
            }
        });

        // The drawable is reset from the contents of seleteIds on every bind.
        if(seleteIds.contains(order.orderform_id)){
            imgChack.setBackgroundResource(R.drawable.red_check);
        }else{
            imgChack.setBackgroundResource(R.drawable.red_uncheck);
        }


        return convertView;
    }

    // Toggles the id in the selection and updates the check mark accordingly
    public void selectDeleteItem(ImageView iv,String s){
        // Scans for s and removes its first match, turning the mark off; if it is absent, s is
        // appended and the mark turned on. For example, [a, b] toggled with b gives [a], then with
        // c gives [a, c]. s must not be null.
        boolean isAdd = true;
        for (int i = 0 ; i < seleteIds.size(); i++){
            if (s.equals(seleteIds.get(i))) {
                isAdd = false;
                seleteIds.remove(i);
                iv.setBackgroundResource(R.drawable.red_uncheck);
                break;
            }
        }
        if(isAdd){
            seleteIds.add(s);
            iv.setBackgroundResource(R.drawable.red_check);
        }
        Log.d("seleteIds",seleteIds.toString());
    }

    /**
     * Returns the adapter's own list, not a copy, so the caller sees later toggles and any change
     * it makes alters the selection.
     */
    public ArrayList<String> getSeleteIds(){
        return seleteIds;
    }

    public void setDelete(boolean delete) {
        // Switching delete mode clears the all-selected flag and the ids already collected.
        isDelete = delete;
        setDeleteAll(false);
        notifyDataSetChanged();
    }

    public void setDeleteAll(boolean deleteAll) {
        isDeleteAll = deleteAll;
        // true replaces the selection with every loaded order's id. false drops the flag and
        // clears the ids.
        if(isDeleteAll){
            // If getData returns null, the current selection is left unchanged rather than
            // cleared.
            List<OrderList.Order> strings = getData();
            if(strings != null){
                seleteIds.clear();
                for(int i = 0 ; i < strings.size(); i++){
                    seleteIds.add(strings.get(i).orderform_id);
                }
            }
        }else{
            seleteIds.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Its fields are filled by ButterKnife.bind, which looks up
     * OrderGoodsAdapter$ViewHolder$$ViewBinder.
     */
    static class ViewHolder {
        ImageView imgChack;
        ImageView mIvOrder;
        Button mBtnGrade;
        Button mBtnOrder;
        TextView mTvOrder;
        TextView mTvFilmPlayTime;
        TextView mTvOrderDescribe;
        TextView mTvFilmRoomNo;
        TextView mTvOrderPriceOrDate;
        TextView mTvOrderCreatedTime;
        TextView mTvOrterStatus;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
