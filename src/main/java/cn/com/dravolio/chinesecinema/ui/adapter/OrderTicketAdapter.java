/*
 * Shows a user's ticket orders in a list and keeps the selection used to delete several of them at
 * once. getView builds each row from an OrderList.Order, passes taps on the refund button to the
 * registered OnViewClickListener along with the row position, and draws the row's check box from
 * seleteIds. The flags isDelete and isDeleteAll together with seleteIds form shared state.
 * selectDeleteItem toggles one id, setDeleteAll fills or empties the list, and setDelete switches
 * the mode and empties the list; the last two both redraw the list. getSeleteIds hands that list
 * to callers.
 */
package cn.com.dravolio.chinesecinema.ui.adapter;

import android.content.Context;
import android.content.Intent;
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
import cn.com.dravolio.chinesecinema.bean.Result;
import cn.com.dravolio.chinesecinema.bean.User;
import cn.com.dravolio.chinesecinema.listener.DCallback;
import cn.com.dravolio.chinesecinema.listener.OnViewClickListener;
import cn.com.dravolio.chinesecinema.ui.activity.MyBillActivity;
import cn.com.dravolio.chinesecinema.ui.activity.ReuseActivity;
import cn.com.dravolio.chinesecinema.ui.widget.DProgressDialog;
import cn.com.dravolio.chinesecinema.util.DateFormatUtil;
import cn.com.dravolio.chinesecinema.util.DeviceUtil;
import cn.com.dravolio.chinesecinema.util.GlideUtil;
import cn.com.dravolio.chinesecinema.util.HttpConnect;
import cn.com.dravolio.chinesecinema.util.SPUtils;
import cn.com.dravolio.chinesecinema.util.ToastUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

public class OrderTicketAdapter extends BaseAdapter {
    OnViewClickListener onViewClickListener;
    int msPerMinute = 60 * 1000;
    int msPerHour = msPerMinute * 60;

    /**
     * The context must be a ReuseActivity, or the cast throws ClassCastException; the saved user
     * and SPUtils are read once, here.
     */
    public OrderTicketAdapter(Context context, List list) {
        super(context, list);
        mSpUtils = new SPUtils(context);
        mUser = mSpUtils.getUser();
        activity = (ReuseActivity) context;
    }

    public void setOnViewClickListener(OnViewClickListener onViewClickListener) {
        this.onViewClickListener = onViewClickListener;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
            // A new row is inflated on every call and the recycled view is ignored. Any state set
            // in only one branch, such as the refund button's visibility below, therefore starts
            // again from the layout defaults each time.
            View convertView = getLayoutInflater().inflate(R.layout.item_order_ticket, null);
            final ViewHolder holder = new ViewHolder(convertView);
            convertView.setTag(holder);

            final OrderList.Order order = (OrderList.Order) getItem(i);
            holder.mBtnGrade.setVisibility(View.GONE);
            holder.mTvOrder.setText(order.name);
            holder.mTvPlayNumber.setText(order.number);
            holder.mTvFilmRoomNo.setVisibility(View.VISIBLE);
            holder.mTvOrderDescribe.setText(order.cinema_name);
            holder.mTvFilmRoomNo.setText(order.hall_name);
            // The cover path is appended to a fixed host, and the image is sized at 50 by 72 dp
            // converted to pixels for this device.
            GlideUtil.getInstance().ImageLoad(getContext(), "https://oss.cinema.example" + order.cover, 5, holder.mIvOrder, DeviceUtil.dpTopx(getContext(), 50), DeviceUtil.dpTopx(getContext(), 72));
            if (order.is_return == 1) {//可退货退去
                holder.mBtnOrder.setVisibility(View.VISIBLE);
            }
            // Refunded takes priority over shown: order_status 4 with is_show 1 still reads 已退票,
            // and any other status with is_show not 1 leaves the text empty.
            holder.mTvFilmStatus.setText(order.order_status == 4 ? "已退票" : (order.is_show == 1 ? "已放映" : ""));

            // start_time holds seconds as a decimal string and is scaled to milliseconds, so
            // "1500000000" becomes 1500000000000. A non-numeric value makes parseLong throw
            // NumberFormatException, while null shows empty text.
            holder.mTvOrderPriceOrDate.setText(order.start_time != null ? DateFormatUtil.getDateTimeStrs(new Date(Long.parseLong(order.start_time) * 1000)) : "");
            holder.mBtnOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onViewClickListener != null) {
                        // i is the position captured for this row, so the listener learns which
                        // order's refund button was tapped.
                        onViewClickListener.onViewClick(view, i);
                    }
                }
            });
        final ImageView imgChack=holder.imgChack;
            if(isDelete){
                //显示选择框
                imgChack.setVisibility(View.VISIBLE);
            }else{
                imgChack.setVisibility(View.GONE);
            }
            imgChack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Toggles this order's id in seleteIds and repaints only this icon, without
                    // redrawing the list.
                    selectDeleteItem(imgChack,order.orderform_id);
                }
            });
            // The icon drawn at bind time follows whether the id is in seleteIds.
            if(seleteIds.contains(order.orderform_id)){
                imgChack.setBackgroundResource(R.drawable.red_check);
            }else{
                imgChack.setBackgroundResource(R.drawable.red_uncheck);
            }
        return convertView;
    }

    /**
     * Holds one row's views; ButterKnife.bind fills all ten fields through the matching view
     * binder and fails if the row layout lacks any of them.
     */
    static class ViewHolder {
        ImageView mIvOrder;//图片
        Button mBtnGrade;//评分按钮
        Button mBtnOrder;//退款
        TextView mTvOrder;//名字
        TextView mTvPlayNumber;//数量
        TextView mTvOrderDescribe;//简述
        TextView mTvFilmRoomNo;
        TextView mTvOrderPriceOrDate;
        TextView mTvFilmStatus;//状态
        ImageView imgChack;//删除操作选择框

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    //是否将脚本设置为删除状态
    private boolean isDelete=false;
    //被选中的item
    private ArrayList<String> seleteIds=new ArrayList<>();
    //是否全选
    private boolean isDeleteAll=false;
    /**
     * Scans seleteIds for id using equals, so id must not be null. A match is removed and its icon
     * unchecked; otherwise id is appended and checked. With seleteIds [a, b], id b leaves [a] and
     * id c gives [a, b, c], so this method never adds a duplicate.
     */
    public void selectDeleteItem(ImageView img,String id){
        boolean isadd=true;
        for(int i=0; i<seleteIds.size(); i++){
            if(id.equals(seleteIds.get(i))){
                isadd=false;
                seleteIds.remove(i);
                img.setBackgroundResource(R.drawable.red_uncheck);
                break;
            }
        }
        if(isadd){
            seleteIds.add(id);
            img.setBackgroundResource(R.drawable.red_check);
        }
        Log.d("seleteIds",seleteIds.toString());
    }

    /**
     * Returns the field itself rather than a copy, so changes a caller makes alter the selection
     * that getView draws.
     */
    public ArrayList<String> getSeleteIds() {
        return seleteIds;
    }

    /**
     * Switching the mode in either direction calls setDeleteAll(false), so seleteIds is emptied
     * whenever delete mode starts or ends.
     */
    public void setDelete(boolean delete) {
        isDelete = delete;
        setDeleteAll(false);
        notifyDataSetChanged();
    }

    /**
     * Turning this on replaces the selection with every order id in the current data. Null data
     * leaves the selection unchanged. Turning it off clears seleteIds.
     */
    public void setDeleteAll(boolean deleteAll) {
        isDeleteAll = deleteAll;
        if(isDeleteAll){
            //全选所有ID
            List<OrderList.Order> list=getData();
            if(list!=null){
                seleteIds.clear();
                for(int i=0; i<list.size(); i++){
                    // Ids are copied from the data as they are, so duplicate ids in the data
                    // produce duplicate entries here.
                    seleteIds.add(list.get(i).orderform_id);
                }
            }
        }else{
            seleteIds.clear();
        }
        notifyDataSetChanged();
    }

    SPUtils mSpUtils;
    User mUser;
    ReuseActivity activity;
    private void returnOrder(String orderform_id, final int operation) {
        final DProgressDialog mProgressDialog = new DProgressDialog(getContext());
        if (1 == operation) {
            mProgressDialog.setText("正在退票...");
        } else
            mProgressDialog.setText("正在退货...");
        mProgressDialog.show();
        HttpConnect.post("https://platform.cinema.example/Api/Order/returnOrder", mSpUtils, activity).addParams("orderform_id", orderform_id).build().execute(new DCallback<Result>() {
            @Override
            public void onError(Call call, Exception e) {
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
            }

            @Override
            public void onResponse(Result bean) {

                if (bean.code == 0) {
                    // 退票成功
                    if (bean.result) {

                        //跳转到我的账单
                        Intent intent = new Intent(getContext(), MyBillActivity.class);
                        getContext().startActivity(intent);

                        mProgressDialog.dismiss();
                        activity.finish();
                    } else {
                        ToastUtils.showShortToast(getContext(), bean.info);
                        mProgressDialog.dismiss();
                    }
                } else {
                    ToastUtils.showShortToast(getContext(), bean.message);
                    mProgressDialog.dismiss();
                }
            }
        });
    }
}
