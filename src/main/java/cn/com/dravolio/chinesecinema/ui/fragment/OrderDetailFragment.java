/*
 * Shows one order, either a film ticket or a goods purchase, fetched from the server by order id.
 * The caller sets the id and the ticket flag; onCreateView then binds the views, prepares the
 * goods list and starts the matching request. Both request paths post the same id to the same
 * endpoint and differ only in how the response is drawn. The film path fills in film, time, seat
 * and price fields. The goods path fills in price fields and refills the shared goods list shown
 * by the adapter.
 */
package cn.com.dravolio.chinesecinema.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.BaseFragment;
import cn.com.dravolio.chinesecinema.bean.OrderDetail;
import cn.com.dravolio.chinesecinema.listener.DCallback;
import cn.com.dravolio.chinesecinema.ui.adapter.OrderInfoAdapter;
import cn.com.dravolio.chinesecinema.util.DateFormatUtil;
import cn.com.dravolio.chinesecinema.util.GlideUtil;
import cn.com.dravolio.chinesecinema.util.HttpConnect;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

public class OrderDetailFragment extends BaseFragment {
    TextView mTvOrderTruePrice;
    TextView mTvOrderDiscount;
    LinearLayout mLlOrderTruePrice;
    LinearLayout mLlOrderDiscount;
    TextView mTvOrderNo;
    ImageView mIvOrderQrcode;
    TextView mTvFilmName;
    TextView mTvOrderCinemaName;
    TextView mTvOderFilmTime;
    TextView mTvOrderDetailFilmDate;
    TextView mTvOderDetailFilmWeek;
    TextView mTvOrderDetailRoomNo;
    TextView mTvOderDetailSeatNo;
    LinearLayout mLlOrderDetailFilm;
    TextView mTvOrderDetailCinemaName;
    TextView mTvOrderDetailGoodsName;
    LinearLayout mLlOrderDetailGoods;
    TextView mTvTicketNumber;
    TextView mTvTicketCode;
    RelativeLayout mRlOrderCode;
    TextView mTvOrderDetailGoods;
    /**
     * Holds the goods rows; it is a RecyclerView even though the name starts with Tv.
     */
    RecyclerView mTvRecycle;

    OrderInfoAdapter adapter;

    /**
     * The adapter receives this exact list instance, so updates must clear and refill it in place;
     * assigning a new list would leave the adapter showing the old one.
     */
    List<OrderDetail.Goods> orderInfos = new ArrayList<>();


    /**
     * Both fields must be set through the setters before onCreateView runs, since init reads them
     * only once there.
     */
    String orderId;
    boolean isFilmTicket;
    public OrderDetailFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must come before initRecycle and init, because both dereference the bound views.
        View view = inflater.inflate(R.layout.fragment_order_detail, container, false);
        ButterKnife.bind(this,view);
        initRecycle();
        init();
        return view;
    }

    /**
     * Called once for each created view, so a fresh adapter is attached to each new RecyclerView
     * while orderInfos persists across views.
     */
    private void initRecycle() {
        adapter = new OrderInfoAdapter(getActivity(), orderInfos);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mTvRecycle.setLayoutManager(linearLayoutManager);
        mTvRecycle.setHasFixedSize(true);
        mTvRecycle.setAdapter(adapter);
        mTvRecycle.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
    }

    private void init() {
        // With no order id no request is sent and the layout stays in its inflated state.
        if (orderId!= null) {
            if(isFilmTicket){
                loadOrderDetail();
            }else {
                loadGoodsOrderDetail();
            }
        }
    }

    /**
     * 电影票
     */
    private void loadOrderDetail() {
        showProgress();
        HttpConnect.post("https://platform.example/Api/User/orderformDetail",mSpUtils,mContext)
                .addParams("orderform_id",orderId)
                .build().execute(new DCallback<OrderDetail>() {
            @Override
            public void onError(Call call, Exception e) {
                connectError();
            }

            @Override
            public void onResponse(OrderDetail response) {
                // The views may have been unbound by onDestroyView before the response arrives; a
                // null field means they have been, and drawing is skipped.
                if (isSuccess(response) && mLlOrderDetailFilm != null) {
                    showOrderDetail(response.info);
                }
                closeProgress();
            }
        });
    }

    /**
     * Shows the film block and hides the goods block. The time field holds epoch seconds, so it is
     * multiplied by 1000 for Date; "1500000000" becomes 1500000000000 ms. Long.parseLong throws if
     * the value is not a decimal number.
     */
    private void showOrderDetail(OrderDetail.OrderInfo info) {
        mLlOrderDetailFilm.setVisibility(View.VISIBLE);
        mLlOrderDetailGoods.setVisibility(View.GONE);
        mRlOrderCode.setVisibility(View.VISIBLE);
        mTvFilmName.setText(info.name);
        mTvOrderCinemaName.setText(info.cinema_name);
        Date date = new Date(Long.parseLong(info.time) * 1000);
        mTvOrderDetailFilmDate.setText(DateFormatUtil.getDateStr(date));
        mTvOderDetailFilmWeek.setText("(" + DateFormatUtil.getDayOfWeek(date) + ")");
        mTvOderFilmTime.setText(DateFormatUtil.getHHMm(date));
        mTvOrderDetailRoomNo.setText(info.hall_name);
        // When the seat list is null or empty, the seat text keeps whatever the layout set. Two
        // seats, row 5 column 3 and row 5 column 4, give "5排3座,5排4座", with commas only between
        // entries.
        if (info.seat != null &&info.seat.size()>0) {
            String seat = "";
            for (int i = 0; i < info.seat.size(); i++) {
                OrderDetail.Seat seat1 = info.seat.get(i);
                if (i != 0) {
                    seat += ",";
                }
                seat += seat1.row + "排" + seat1.column + "座";
            }
            mTvOderDetailSeatNo.setText(seat);
        }
        mTvOrderNo.setText(info.order_sn);
        mTvTicketCode.setText(info.ticket_code);
        GlideUtil.getInstance().ImageLoad(mContext, "https://platform.example/"+info.qrcode, 0, mIvOrderQrcode);
       // Both discount rows are shown only when coupon_price is positive. The amount is rounded
       // half-up to two places, so 12.5 renders as "-¥12.50". Type 1 prints true_price in ¥; any
       // other type prints total_price followed by "T币".
       if (info.coupon_price > 0) {
            mTvOrderDiscount.setText("-¥" + new BigDecimal(info.coupon_price).setScale(2, BigDecimal.ROUND_HALF_UP));
            mTvOrderTruePrice.setText(info.type == 1 ? "¥" + new BigDecimal(info.true_price).setScale(2, BigDecimal.ROUND_HALF_UP) : info.total_price + "T币");
        }else {
            mLlOrderDiscount.setVisibility(View.GONE);
            mLlOrderTruePrice.setVisibility(View.GONE);
        }
        // The total price, not a goods name, goes into mTvOrderDetailGoodsName, using the same
        // type 1 rule as above.
        mTvOrderDetailGoodsName.setText(info.type == 1 ? "¥" + new BigDecimal(info.total_price).setScale(2, BigDecimal.ROUND_HALF_UP) : info.total_price + "T币");
    }

    /**
     * 商品订单
     */
    private void loadGoodsOrderDetail() {
        showProgress();
        HttpConnect.post("https://platform.example/Api/User/orderformDetail",mSpUtils,mContext)
                .addParams("orderform_id",orderId)
                .build().execute(new DCallback<OrderDetail>() {
            @Override
            public void onError(Call call, Exception e) {
                connectError();
            }

            @Override
            public void onResponse(OrderDetail response) {
                // This checks the film block field even on the goods path, because it serves only
                // to show whether the views are still bound.
                if (isSuccess(response) && mLlOrderDetailFilm != null) {
                    showGoodsOrderDetail(response.info);
                }
                closeProgress();
            }
        });
    }

    /**
     * Hides the film block, shows the goods block and relabels the code row with "取货码：" before the
     * code. The price rows follow the same rules as in showOrderDetail.
     */
    private void showGoodsOrderDetail(OrderDetail.OrderInfo info) {
        mLlOrderDetailFilm.setVisibility(View.GONE);
        mLlOrderDetailGoods.setVisibility(View.VISIBLE);
        mRlOrderCode.setVisibility(View.VISIBLE);
        mTvOrderDetailCinemaName.setText(info.cinema_name);
        mTvOrderNo.setText(info.order_sn);
        mTvTicketNumber.setText("取货码：");
        mTvTicketCode.setText(info.ticket_code);
        GlideUtil.getInstance().ImageLoad(mContext, "https://platform.example/"+info.qrcode, 0, mIvOrderQrcode);
       if (info.coupon_price > 0) {
            mTvOrderDiscount.setText("-¥" + new BigDecimal(info.coupon_price).setScale(2, BigDecimal.ROUND_HALF_UP));
            mTvOrderTruePrice.setText(info.type == 1 ? "¥" + new BigDecimal(info.true_price).setScale(2, BigDecimal.ROUND_HALF_UP) : info.total_price + "T币");
        }else {
            mLlOrderDiscount.setVisibility(View.GONE);
            mLlOrderTruePrice.setVisibility(View.GONE);
        }
        mTvOrderDetailGoodsName.setText(info.type == 1 ? "¥" + new BigDecimal(info.total_price).setScale(2, BigDecimal.ROUND_HALF_UP) : info.total_price + "T币");
        // The type is set before notifyDataSetChanged so that rows rebuilt by the refresh use it.
        // A null goods list leaves the list empty rather than keeping the previous rows.
        adapter.setType(info.type);
       orderInfos.clear();
        if (info.goods != null) {
            orderInfos.addAll(info.goods);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super nulls every bound field, and the pending callbacks rely on that to
        // skip drawing.
        ButterKnife.unbind(this);
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setFilmTicket(boolean filmTicket) {
        isFilmTicket = filmTicket;
    }
}
