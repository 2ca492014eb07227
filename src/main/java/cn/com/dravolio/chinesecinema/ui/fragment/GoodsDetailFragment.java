/*
 * Shows the detail of a goods order. Once the view is bound, and only if an order id was set
 * beforehand, it posts that id to the goods order detail endpoint. From the reply it fills the
 * order status, cinema, goods list, prices, order time, delivery time, payment type, remark and
 * pickup code. The pickup code is also drawn as a square QR image sized from the screen width. The
 * cinema phone number from the reply is kept, so that tapping the call layout opens the dialer
 * with it.
 */
package cn.com.dravolio.chinesecinema.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.BaseFragment;
import cn.com.dravolio.chinesecinema.bean.OrderGoodsInfo;
import cn.com.dravolio.chinesecinema.listener.DCallback;
import cn.com.dravolio.chinesecinema.ui.adapters.OrderGoodsListAdapter;
import cn.com.dravolio.chinesecinema.util.DateUtil;
import cn.com.dravolio.chinesecinema.util.HttpConnect;
import cn.com.dravolio.chinesecinema.util.PriceUtil;
import cn.com.dravolio.chinesecinema.util.UIUtils;
import cn.com.dravolio.chinesecinema.util.ZXingUtils;

import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class GoodsDetailFragment extends BaseFragment {
    TextView orderSequenceTv;
    TextView cinemaTv;
    TextView cinemaAddressTv;
    RecyclerView goodsRecycle;
    TextView allPriceTv;
    TextView couponPriceTv;
    TextView orderTime;
    TextView orderIdTv;
    TextView deliveryTimeTv;
    TextView payTypeTv;
    TextView remarkTv;
    TextView ticketCodeTv;
    ImageView qrcodeIv;
    ImageView orderStatusIv;
    TextView orderStatusTv;

    String orderId;
    String cinemaId;
    String phone;

    /**
     * This is the same list instance the adapter is built on in initRecycle, so it is refilled in
     * place rather than reassigned.
     */
    List<OrderGoodsInfo.GoodsInfo> goodsList = new ArrayList<>();
    private OrderGoodsListAdapter adapter;
    private RxPermissions rxPermissions;
    boolean isFilmTicket;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_goods_detail, container, false);
        ButterKnife.bind(this, view);
        rxPermissions = new RxPermissions(this);
        initRecycle();
        init();
        return view;
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.callCinemaLayout:
                Intent intent = new Intent();
                // phone is only set by initOrderInfo, so a tap before the reply arrives, or with
                // an empty number, does nothing.
                if (TextUtils.isEmpty(phone)) return;
                intent.setAction(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + phone));
                // The dialer is only started when some activity can handle ACTION_DIAL, which
                // avoids an ActivityNotFoundException on devices without one.
                if (intent.resolveActivity(mContext.getPackageManager()) != null) {
                    startActivity(intent);
                }
                break;
        }
    }

    private void initRecycle() {
        // Vertical scrolling is turned off so the goods list does not scroll on its own inside the
        // page layout.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        goodsRecycle.setLayoutManager(layoutManager);
        adapter = new OrderGoodsListAdapter(R.layout.item_order_goods_details, goodsList);
        goodsRecycle.setAdapter(adapter);
    }

    private void init() {
        // With no order id, no request is made and every field keeps its layout defaults.
        if (orderId != null) {
            loadGoodsOrderDetail();
        }
    }

    private void loadGoodsOrderDetail() {
        showProgress();
        HttpConnect.post("https://api.cinema-app.example/Api/Order/goodsOrderDetail", mSpUtils, mContext)
                .addParams("orderform_id", orderId)
                .build().execute(new DCallback<OrderGoodsInfo>() {
            @Override
            public void onError(Call call, Exception e) {
                connectError();
            }
            @Override
            public void onResponse(OrderGoodsInfo response) {
                // The orderStatusIv check skips filling in the views when they were cleared by
                // unbind before the reply arrived.
                if (isSuccess(response) && orderStatusIv != null)
                    initOrderInfo(response);
                closeProgress();
            }
        });
    }

    public void initOrderInfo(OrderGoodsInfo info) {
        // An order_status of 4 takes precedence over the delivery status in d_status, which is
        // only consulted otherwise.
        if (info.order_status == 4){
            orderStatusIv.setImageResource(R.drawable.s5);
            orderStatusTv.setText("已退货");
        }else {
            changeOrderStatus(info.d_status);
        }
        orderSequenceTv.setText(info.sequenceId);
        this.phone = info.cinema_phone;
        cinemaTv.setText(info.cinema_name);
        cinemaAddressTv.setText(info.cinema_addr);
        // This replaces the contents of the list the adapter holds, so applying the same response
        // twice shows every item once.
        goodsList.clear();
        goodsList.addAll(info.goods);
        adapter.notifyDataSetChanged();
        allPriceTv.setText("¥" + PriceUtil.toPriceString(info.true_price));
        couponPriceTv.setText(getString(R.string.coupon_price) + "：¥" + PriceUtil.toPriceString(info.coupon_price));
        // created_time is multiplied by 1000L, so the seconds value becomes milliseconds in long
        // arithmetic before it is formatted.
        orderTime.setText(DateUtil.stampToDate(info.created_time * 1000L, "yyyy-MM-dd HH:mm"));
        orderIdTv.setText(info.order_sn);
        deliveryTimeTv.setText(info.distribution_time);
        payTypeTv.setText(info.pay_type_str);
        remarkTv.setText(info.remark);
        ticketCodeTv.setText(getString(R.string.take_goods_code) + "：" + info.ticket_code);
        // The QR side length is the screen width divided by 2.5 and cut to an int. For example,
        // 1080 px gives 432 px for both width and height.
        double v = UIUtils.getScreenWidth(getActivity()) / 2.5;
        int p = (int) v;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) qrcodeIv.getLayoutParams();
        layoutParams.width = p;
        layoutParams.height = p;
        // The margins are 25 dp left and right and 20 dp at the bottom, converted to pixels for
        // the current screen.
        layoutParams.setMargins(UIUtils.dip2px(getActivity(), 25), 0, UIUtils.dip2px(getActivity(), 25), UIUtils.dip2px(getActivity(), 20));
        qrcodeIv.setLayoutParams(layoutParams);
        // The bitmap is generated at the same p by p size as the view, so the code fills the
        // square without scaling.
        qrcodeIv.setImageBitmap(ZXingUtils.Create2DCode(info.ticket_code, p, p));
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setCinemaId(String cinemaId) {
        this.cinemaId = cinemaId;
    }

    public void setFilmTicket(boolean filmTicket) {
        isFilmTicket = filmTicket;
    }

    /**
     * Maps d_status values 1 to 5 to an icon and a label; any other value leaves the status views
     * as they were.
     */
    public void changeOrderStatus(int status) {
        if (status == 1) {
            orderStatusIv.setImageResource(R.drawable.s1);
            orderStatusTv.setText("已下单");

        }else if (status == 2) {
            orderStatusIv.setImageResource(R.drawable.s4);
            orderStatusTv.setText("已完成");
        } else if (status == 3) {
            orderStatusIv.setImageResource(R.drawable.s2);
            orderStatusTv.setText("开始配餐");
        }else if (status == 4){
            orderStatusIv.setImageResource(R.drawable.s3);
            orderStatusTv.setText("待取餐");
        }else if (status == 5) {
            orderStatusIv.setImageResource(R.drawable.s6);
            orderStatusTv.setText("正在送餐");
        }
    }
}
