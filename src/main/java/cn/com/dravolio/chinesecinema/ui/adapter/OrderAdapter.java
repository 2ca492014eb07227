/*
 * Fills each row of an order list from an OrderList.Order and lets the user ask for a refund or
 * return. getView reuses a row's ViewHolder through the view tag and resets the shared widgets. It
 * then picks a layout by orderform_type: 1 and 5 show a film ticket, 2 shows goods, and any other
 * value shows a points order, split again by score_type. The order button runs the three-hour
 * check for type 1, then showReturnDialog asks for confirmation. After that, returnOrder posts the
 * order id and, on success, opens MyBillActivity and finishes the hosting activity.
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
import cn.com.dravolio.chinesecinema.bean.OrderList;
import cn.com.dravolio.chinesecinema.bean.Result;
import cn.com.dravolio.chinesecinema.bean.User;
import cn.com.dravolio.chinesecinema.listener.DCallback;
import cn.com.dravolio.chinesecinema.ui.activity.MyBillActivity;
import cn.com.dravolio.chinesecinema.ui.activity.ReuseActivity;
import cn.com.dravolio.chinesecinema.ui.widget.CautionDialog;
import cn.com.dravolio.chinesecinema.ui.widget.DProgressDialog;
import cn.com.dravolio.chinesecinema.util.DateFormatUtil;
import cn.com.dravolio.chinesecinema.util.DeviceUtil;
import cn.com.dravolio.chinesecinema.util.GlideUtil;
import cn.com.dravolio.chinesecinema.util.HttpConnect;
import cn.com.dravolio.chinesecinema.util.SPUtils;
import cn.com.dravolio.chinesecinema.util.ToastUtils;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

public class OrderAdapter extends BaseAdapter {
    ReuseActivity activity;

    /**
     * Millisecond units for the countdown text. hourMillis * 12 is 43,200,000, which still fits in
     * an int, and it is compared against the long remaining time.
     */
    int minuteMillis = 1000 * 60;
    int hourMillis = minuteMillis * 60;
    User mUser;
    SPUtils mSpUtils;

    public OrderAdapter(Context context, List list) {
        super(context, list);
        mSpUtils = new SPUtils(context);
        mUser = mSpUtils.getUser();
        // The context must be a ReuseActivity or this cast throws. returnOrder finishes this
        // activity after a successful refund, and HttpConnect.post receives it together with
        // mSpUtils.
        activity = (ReuseActivity) context;
    }

    @Override
    public View getView(final int pos, View convertView, final ViewGroup parent) {
        View layoutView;
        ViewHolder viewHolder;
        // A new row is inflated only when there is nothing to recycle. Otherwise the holder stored
        // in the tag is reused, so every widget below must be set again for the current item.
        if (null == convertView) {
            layoutView = getLayoutInflater().inflate(R.layout.item_order, null);
            viewHolder = new ViewHolder(layoutView);
            layoutView.setTag(viewHolder);
        } else {
            layoutView = convertView;
            viewHolder = (ViewHolder) layoutView.getTag();
        }
        // Resets the image to 72x48 dp on each call because a recycled row may still carry the
        // 48x48 size set by the goods or points branches. The same params later give Glide its
        // target size.
        ViewGroup.LayoutParams params = viewHolder.mIvOrder.getLayoutParams();
        params.height = DeviceUtil.dpTopx(getContext(), 72);
        params.width = DeviceUtil.dpTopx(getContext(), 48);
        final OrderList.Order order = (OrderList.Order) getItem(pos);
        // The grade button is always hidden, and the order button is shown first so that each
        // branch only has to hide it.
        viewHolder.mBtnGrade.setVisibility(View.GONE);
        viewHolder.mBtnOrder.setVisibility(View.VISIBLE);
        viewHolder.mTvOrder.setText(order.name);
        if (order.orderform_type == 1) {
            viewHolder.mTvFilmPlayTime.setVisibility(View.VISIBLE);
            viewHolder.mBtnOrder.setBackgroundResource(R.drawable.shape_btn_presell);
            viewHolder.mBtnOrder.setText(getContext().getResources().getString(R.string.refund_ticket));
            viewHolder.mTvFilmRoomNo.setVisibility(View.VISIBLE);
            // order.time is in seconds, so multiplying by 1000 and subtracting now gives the
            // milliseconds until the show. For example, 7,500,000 ms is under 12 hours: it shows 2
            // hours (7,500,000 / 3,600,000) and 5 minutes (the 300,000 ms remainder / 60,000).
            long time = (Long.parseLong(order.time) * 1000) - System.currentTimeMillis();
            if (time < 0) {
                viewHolder.mTvFilmPlayTime.setText("已过期");
            } else if (time < hourMillis) {
                viewHolder.mTvFilmPlayTime.setText("距离开场" + time / minuteMillis + "分钟");
            } else if (time < hourMillis * 12) {
                viewHolder.mTvFilmPlayTime.setText("距离开场" + time / hourMillis + "小时" + time % hourMillis / minuteMillis + "分钟");
            } else {
                // For a show twelve hours or more away, this shows the formatted absolute date
                // with its last three characters cut off.
                String str = DateFormatUtil.getDateTimeStr(new Date(Long.parseLong(order.time) * 1000));
                viewHolder.mTvFilmPlayTime.setText(str.substring(0, str.length() - 3));
            }
            viewHolder.mTvOrderDescribe.setText(order.cinema_name);
            viewHolder.mTvFilmRoomNo.setText(order.hall_name);
            // A null price shows as 0.00. Otherwise the string is rounded half up to two places,
            // e.g. "12.345" becomes 12.35; a non-numeric string makes BigDecimal throw.
            viewHolder.mTvOrderPriceOrDate.setText("总价：¥" + new BigDecimal(order.price != null ? order.price : "0").setScale(2, BigDecimal.ROUND_HALF_UP));
        } else if (order.orderform_type == 5) {
            // Type 5 fills the same fields as type 1 but hides the order button, so no refund can
            // be started from this row.
            viewHolder.mTvFilmPlayTime.setVisibility(View.VISIBLE);
            viewHolder.mBtnOrder.setBackgroundResource(R.drawable.shape_btn_presell);
            viewHolder.mBtnOrder.setVisibility(View.GONE);
            viewHolder.mBtnOrder.setText(getContext().getResources().getString(R.string.refund_ticket));
            viewHolder.mTvFilmRoomNo.setVisibility(View.VISIBLE);
            long time = (Long.parseLong(order.time) * 1000) - System.currentTimeMillis();
            if (time < 0) {
                viewHolder.mTvFilmPlayTime.setText("已过期");
            } else if (time < hourMillis) {
                viewHolder.mTvFilmPlayTime.setText("距离开场" + time / minuteMillis + "分钟");
            } else if (time < hourMillis * 12) {
                viewHolder.mTvFilmPlayTime.setText("距离开场" + time / hourMillis + "小时" + time % hourMillis / minuteMillis + "分钟");
            } else {
                String str = DateFormatUtil.getDateTimeStr(new Date(Long.parseLong(order.time) * 1000));
                viewHolder.mTvFilmPlayTime.setText(str.substring(0, str.length() - 3));
            }
            viewHolder.mTvOrderDescribe.setText(order.cinema_name);
            viewHolder.mTvFilmRoomNo.setText(order.hall_name);
            viewHolder.mTvOrderPriceOrDate.setText("总价：¥" + new BigDecimal(order.price != null ? order.price : "0").setScale(2, BigDecimal.ROUND_HALF_UP));
        } else if (order.orderform_type == 2) {
            // A goods row hides the show time and hall, shows the quantity, and shrinks the image
            // to 48x48 dp.
            viewHolder.mBtnOrder.setBackgroundResource(R.drawable.shape_btn_normal);
            viewHolder.mBtnOrder.setText(getContext().getResources().getString(R.string.refund_goods));
            viewHolder.mBtnOrder.setVisibility(View.GONE);
            viewHolder.mTvFilmPlayTime.setVisibility(View.GONE);
            viewHolder.mTvFilmRoomNo.setVisibility(View.GONE);
            viewHolder.mTvOrder.setText(order.name);
            viewHolder.mTvOrderDescribe.setText("数量：" + order.number + "份");
            viewHolder.mTvOrderPriceOrDate.setText("总价：¥" + new BigDecimal(order.price != null ? order.price : "0").setScale(2, BigDecimal.ROUND_HALF_UP));
            params.height = DeviceUtil.dpTopx(getContext(), 48);
            params.width = DeviceUtil.dpTopx(getContext(), 48);
        } else {
            // Every other type is a points order: the button is hidden and the price line shows
            // order.score followed by the points unit.
            viewHolder.mBtnOrder.setVisibility(View.GONE);
            if (order.score_type == 1) {
                viewHolder.mTvOrder.setText(order.name);
                viewHolder.mTvFilmPlayTime.setVisibility(View.VISIBLE);
                viewHolder.mTvFilmRoomNo.setVisibility(View.VISIBLE);
                // A null or empty time leaves the show-time text blank, since parseLong would
                // throw on an empty string. In that case the description and hall texts are not
                // set here.
                if (order.time == null || order.time.length() < 1) {
                    viewHolder.mTvFilmPlayTime.setText("");
                } else {
                    long time = (Long.parseLong(order.time) * 1000) - System.currentTimeMillis();
                    if (time < 0) {
                        viewHolder.mTvFilmPlayTime.setText("已过期");
                    } else if (time < hourMillis) {
                        viewHolder.mTvFilmPlayTime.setText("距离开场" + time / minuteMillis + "分钟");
                    } else if (time < hourMillis * 12) {
                        viewHolder.mTvFilmPlayTime.setText("距离开场" + time / hourMillis + "小时" + time % hourMillis / minuteMillis + "分钟");
                    } else {
                        String str = DateFormatUtil.getDateTimeStr(new Date(Long.parseLong(order.time) * 1000));
                        viewHolder.mTvFilmPlayTime.setText(str.substring(0, str.length() - 3));
                    }
                    viewHolder.mTvOrderDescribe.setText(order.cinema_name);
                    viewHolder.mTvFilmRoomNo.setText(order.hall_name);
                }
            } else if (order.score_type == 2) {
                viewHolder.mTvFilmPlayTime.setVisibility(View.GONE);
                viewHolder.mTvFilmRoomNo.setVisibility(View.GONE);
                // score_type 2 shows a fixed string resource as the title instead of order.name.
                viewHolder.mTvOrder.setText(getContext().getResources().getString(R.string.souvenir));
                viewHolder.mTvOrderDescribe.setText("数量：" + order.number + "份");
                params.height = DeviceUtil.dpTopx(getContext(), 48);
                params.width = DeviceUtil.dpTopx(getContext(), 48);
            } else {
                viewHolder.mTvFilmPlayTime.setVisibility(View.GONE);
                viewHolder.mTvFilmRoomNo.setVisibility(View.GONE);
                viewHolder.mTvOrder.setText(order.name);
                viewHolder.mTvOrderDescribe.setText("数量：" + order.number + "份");
                params.height = DeviceUtil.dpTopx(getContext(), 48);
                params.width = DeviceUtil.dpTopx(getContext(), 48);
            }
            viewHolder.mTvOrderPriceOrDate.setText(order.score + "T币");
        }

        // A new listener is attached on each bind so that it captures this row's order and
        // replaces the one left from the view's previous item.
        viewHolder.mBtnOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name;
                if (order.orderform_type == 1) {
                    name = order.name;
                    // The remaining time is measured at click time, not bind time, so a list left
                    // open is still checked against the current clock. For example, 2h59m left is
                    // under 10,800,000 ms, so the notice is shown and the refund is not offered.
                    long t = (Long.parseLong(order.time) * 1000) - System.currentTimeMillis();
                    // Tickets cannot be refunded within 3 hours of the show
                    if (t < hourMillis * 3) {
                        new CautionDialog(getContext()).build()
                                .setTitle(getContext().getResources().getString(R.string.app_tip))
                                .setMessage("尊敬的顾客您好！电影开始前3小时无法退票，谢谢！")
                                .goneBtnLeft()
                                .setRightBtnOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                })
                                .setCanceledOnTouchOutside(true)
                                .show();
                        return;
                    }
                } else {
                    // Types other than 1 name the order by its detail field in the confirmation
                    // text.
                    name = order.detail;
                }
                showReturnDialog(order, name);
            }
        });

        // order.cover is appended to a fixed host, and the width and height come from the params
        // chosen above.
        GlideUtil.getInstance().ImageLoad(getContext(),
                "https://oss.cinema.example" + order.cover,
                0, viewHolder.mIvOrder, params.width, params.height);
        // create_time, in seconds, is formatted as a date; a null value leaves the text empty.
        viewHolder.mTvOrderCreatedTime.setText(order.create_time != null ? DateFormatUtil.getDateTimeStrs(new Date(Long.parseLong(order.create_time) * 1000)) : "");
        return layoutView;
    }

    /**
     * Shows a confirmation naming str. The left button only closes the dialog, and only the right
     * button calls returnOrder with the order's id and type.
     */
    public void showReturnDialog(final OrderList.Order order, String str) {
        new CautionDialog(getContext()).build()
                .setTitle(getContext().getResources().getString(R.string.app_tip))
                .setMessage("尊敬的顾客您好！欢迎来到本影院观赏电影，您购买的“" + str + "”将进行退票处理，退票将根据退款时间的不同扣除相应的手续费，退款将返还到您的账户余额，请注意查收，谢谢！")
                .setLeftBtnOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .setRightBtnOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        returnOrder(order.orderform_id, order.orderform_type);
                    }
                })
                .setCanceledOnTouchOutside(true)
                .show();
    }

    /**
     * The progress text depends on the type: type 1 reads as a ticket refund, and all other types
     * read as a goods return.
     */
    private void returnOrder(String orderform_id, final int orderform_type) {
        final DProgressDialog mProgressDialog = new DProgressDialog(getContext());
        if (1 == orderform_type) {
            mProgressDialog.setText("正在退票...");
        } else {
            mProgressDialog.setText("正在退货...");
        }
        mProgressDialog.show();
        // The request body carries only orderform_id; the type is used just for the progress text.
        HttpConnect.post("https://platform.cinema.example/Api/Order/returnOrder", mSpUtils, activity)
                .addParams("orderform_id", orderform_id)
                .build()
                .execute(new DCallback<Result>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // On a network error the dialog is dismissed with no message to the user.
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onResponse(Result call) {
                        // Three outcomes: code 0 with result true is a success; code 0 with result
                        // false toasts info; any other code toasts message. Each path dismisses
                        // the dialog.
                        if (call.code == 0) {
                            if (call.result == true) {
                                // On success, MyBillActivity is started before the current
                                // activity finishes, so the user lands on that screen.
                                Intent intent = new Intent(getContext(), MyBillActivity.class);
                                getContext().startActivity(intent);
                                mProgressDialog.dismiss();
                                activity.finish();
                            } else {
                                ToastUtils.showShortToast(getContext(), call.info);
                                mProgressDialog.dismiss();
                            }
                        } else {
                            ToastUtils.showShortToast(getContext(), call.message);
                            mProgressDialog.dismiss();
                        }
                    }
                });
    }

    /**
     * Holds one row's widgets so that getView can reuse them through the view tag. ButterKnife
     * fills the fields from the row in the constructor.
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
