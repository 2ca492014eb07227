/*
 * Shows the detail of one ticket order and its issued ticket codes. When setOrderId was called
 * before the view is created, onCreateView binds the views and requests the order detail. A
 * successful reply fills the film, cinema, date, seat, price and order-number views and loads the
 * order's QR image. Ticket codes, whether from that reply or from the confirm request the button
 * sends, go through showTicketCode, which draws up to four QR images and keeps the list in
 * ticketCodes so that onClick can open QRActivity with the tapped code.
 */
package cn.com.dravolio.chinesecinema.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.BaseFragment;
import cn.com.dravolio.chinesecinema.bean.ComfirmTicket;
import cn.com.dravolio.chinesecinema.bean.OrderTicketInfo;
import cn.com.dravolio.chinesecinema.bean.TicketCode;
import cn.com.dravolio.chinesecinema.listener.DCallback;
import cn.com.dravolio.chinesecinema.ui.activity.QRActivity;
import cn.com.dravolio.chinesecinema.util.DateFormatUtil;
import cn.com.dravolio.chinesecinema.util.GlideUtil;
import cn.com.dravolio.chinesecinema.util.HttpConnect;
import cn.com.dravolio.chinesecinema.util.QRCodeUtil;
import cn.com.dravolio.chinesecinema.util.ToastUtils;
import cn.com.dravolio.chinesecinema.util.UIUtils;

import java.util.Date;
import java.util.List;

import okhttp3.Call;

public class TicketDetailFragment extends BaseFragment {
    @Bind(R.id.tv_order_coupon_price)
    TextView mTvCouponPrice;
    @Bind(R.id.tv_order_true_price)
    TextView mTvOrderTruePrice;
    @Bind(R.id.ll_order_true_price)
    LinearLayout mLlOrderTruePrice;
    @Bind(R.id.ll_order_discount)
    LinearLayout mLlOrderDiscount;
    @Bind(R.id.tv_order_no)
    TextView mTvOrderNo;
    @Bind(R.id.iv_order_qrcode)
    ImageView mIvOrderQrcode;
    @Bind(R.id.tv_film_name)
    TextView mTvFilmName;
    @Bind(R.id.tv_order_cinema_name)
    TextView mTvOrderCinemaName;
    @Bind(R.id.tv_oder_film_time)
    TextView mTvOderFilmTime;
    @Bind(R.id.tv_order_detail_film_date)
    TextView mTvOrderDetailFilmDate;
    @Bind(R.id.tv_oder_detail_film_week)
    TextView mTvOderDetailFilmWeek;
    @Bind(R.id.tv_order_detail_room_no)
    TextView mTvOrderDetailRoomNo;
    @Bind(R.id.tv_oder_detail_seat_no)
    TextView mTvOderDetailSeatNo;
    @Bind(R.id.ll_order_detail_film)
    LinearLayout mLlOrderDetailFilm;
    @Bind(R.id.tv_order_pay_type)
    TextView mTvPayType;
    @Bind(R.id.tv_order_creat_time)
    TextView mTvCreatTime;
    @Bind(R.id.tv_ticket_number)
    TextView mTvTicketNumber;
    @Bind(R.id.tv_ticket_code)
    TextView mTvTicketCode;
    /**
     * Must be set through setOrderId before onCreateView. When it is null, init skips the detail
     * request and the views keep their layout defaults.
     */
    String orderId;

    @Bind(R.id.tv_message_title)
    TextView tvMsgTitle;
    @Bind(R.id.tv_message_msg)
    TextView tvMsg;
    @Bind(R.id.rl_order_code)
    RelativeLayout mRlOrderCode;
    @Bind(R.id.iv_order_ticket1)
    ImageView imgTicket1;
    @Bind(R.id.iv_order_ticket2)
    ImageView imgTicket2;
    @Bind(R.id.iv_order_ticket3)
    ImageView imgTicket3;
    @Bind(R.id.iv_order_ticket4)
    ImageView imgTicket4;
    @Bind(R.id.iv_order_input_ticket)
    Button btnGetTiucket;

    boolean isFilmTicket=false;

    /**
     * Holds the last list passed to showTicketCode, and onClick reads it to pick the code it hands
     * to QRActivity. It stays null until a list has been shown.
     */
    List<TicketCode> ticketCodes;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.fragment_ticket_detail, container, false);
        // Binding must come before init, because init may hide btnGetTiucket and the detail
        // request later writes to the bound views.
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {
        if (null != orderId) {
            loadOrderDetail();
        }
        // When getAppId equals this fixed id, the confirm button is hidden entirely, so no confirm
        // request can start from this screen.
        if ("com.fanc.jukestboss".equals(getAppId())) {
            btnGetTiucket.setVisibility(View.GONE);
        }

    }

    /**
     * Fetches the order detail. It fills the views only on success, only while the host
     * activity is not finishing and only while the views are still bound, because they may
     * already have been torn down. The progress indicator is closed on every response,
     * successful or not.
     */
    private void loadOrderDetail() {
        showProgress();
        HttpConnect.post("https://platform.cinema.example/Api/Order/ticketDetail", mSpUtils, mContext)
                .addParams("orderform_id", orderId)
                .build().execute(new DCallback<OrderTicketInfo>() {
            @Override
            public void onError(Call call, Exception e) {
                connectError();
            }

            @Override
            public void onResponse(OrderTicketInfo response) {
                // Checking mLlOrderDetailFilm is enough, because unbind nulls every bound field
                // together.
                if (isSuccess(response)&&!mContext.isFinishing()&&mLlOrderDetailFilm!=null) {
                    showOrderDetail(response);
                }
                closeProgress();
            }
        });
    }

    /**
     * Requires bound views and a response whose start_time and created_time are numeric strings in
     * seconds. Long.parseLong throws on null or non-numeric text, and that would leave the later
     * views unfilled.
     */
    private void showOrderDetail(OrderTicketInfo response) {

        mLlOrderDetailFilm.setVisibility(View.VISIBLE);
        mRlOrderCode.setVisibility(View.VISIBLE);
        mTvFilmName.setText(response.movie_name);
        mTvPayType.setText(response.pay_type_str);
        mTvOrderTruePrice.setText(response.price_str);
        mTvOrderCinemaName.setText(response.cinema_name);
        // coupon_price is shown as it comes, after a minus and currency sign; for example, 5
        // becomes -¥5.
        mTvCouponPrice.setText("-¥" + response.coupon_price);
        // The server times are in seconds, and they are multiplied into the milliseconds Date
        // expects; for example, 1700000000 becomes 1700000000000.
        Date startDate = new Date(Long.parseLong(response.start_time) * 1000);
        mTvOrderDetailFilmDate.setText(DateFormatUtil.getDateStr(startDate));
        Date creatDate = new Date(Long.parseLong(response.created_time) * 1000);
        mTvCreatTime.setText(DateFormatUtil.getDateTimeStr(creatDate));
        mTvOderDetailFilmWeek.setText("(" + DateFormatUtil.getDayOfWeek(startDate) + ")");
        mTvOderFilmTime.setText(DateFormatUtil.getHHMm(startDate));
        mTvOrderDetailRoomNo.setText(response.hall);
        // With a null or empty seat list, the seat view keeps its previous text.
        if (response.seat != null && response.seat.size() > 0) {
            // The separator is added before every entry except the first. For example, row 5 with
            // columns 7 and 8 gives 5排7座,5排8座.
            String seats = "";
            for (int i = 0; i < response.seat.size(); i++) {
                OrderTicketInfo.Seat seat = response.seat.get(i);
                if(i!=0){
                    seats+=(",");
                }
                seats += (seat.rowvalue + "排" + seat.columnvalue + "座");
            }
            mTvOderDetailSeatNo.setText(seats);
        }
        mTvOrderNo.setText(response.order_sn);
        mTvTicketCode.setText(response.ticket_code);
        // The order's main QR image is loaded from qrcode appended to the server base address.
        GlideUtil.getInstance().ImageLoad(mContext, "https://platform.cinema.example/" + response.qrcode, 0, mIvOrderQrcode);
        // Codes that arrive with the detail reply are drawn at once, in the same way as codes
        // returned by the confirm request.
        if (response.ticket!=null&&response.ticket.size()>0) {
            showTicketCode(response.ticket);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields once the view is gone, and the network callbacks rely on
        // that to skip updates.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.iv_order_ticket1, R.id.iv_order_ticket2, R.id.iv_order_ticket3, R.id.iv_order_ticket4
            ,R.id.iv_order_input_ticket})
    public void onClick(View view) {
        // One intent is built for every click, but it is started only when the tapped slot has a
        // code.
        Intent intent=new Intent(mContext, QRActivity.class);
        switch (view.getId()) {
            case R.id.iv_order_ticket1:
                // Slot n needs at least n codes. With two codes, the first two images open
                // QRActivity and taps on the third and fourth do nothing.
                if (ticketCodes != null && ticketCodes.size() >= 1) {
                    // The TicketCode object itself goes into the extra, which compiles only if it
                    // is Serializable or Parcelable.
                    intent.putExtra("qrCode",ticketCodes.get(0));
                    startActivity(intent);
                }
                break;
            case R.id.iv_order_ticket2:
                if (ticketCodes != null && ticketCodes.size() >= 2) {
                    intent.putExtra("qrCode",ticketCodes.get(1));
                    startActivity(intent);
                }
                break;
            case R.id.iv_order_ticket3:
                if (ticketCodes != null && ticketCodes.size() >= 3) {
                    intent.putExtra("qrCode",ticketCodes.get(2));
                    startActivity(intent);
                }
                break;
            case R.id.iv_order_ticket4:
                if (ticketCodes != null && ticketCodes.size() >= 4) {
                    intent.putExtra("qrCode",ticketCodes.get(3));
                    startActivity(intent);
                }
                break;
            case R.id.iv_order_input_ticket:
                getTicketCode("https://platform.cinema.example/Api/User/confirmTicket");
                break;
        }
    }

    /**
     * Posts orderId to url. On success, while the views are still bound, the returned data list
     * replaces the shown codes. On a failed result, the server's message is shown as a toast.
     */
    public void getTicketCode(String url){
        showProgress();
        HttpConnect.post(url,mSpUtils,mContext)
                .addParams("orderform_id",orderId)
                .build().execute(new DCallback<ComfirmTicket>() {
            @Override
            public void onError(Call call, Exception e) {
                connectError();
            }

            @Override
            public void onResponse(ComfirmTicket response) {
                if (isSuccess(response)) {
                    // imgTicket1 is null after onDestroyView, so this check skips drawing into a
                    // destroyed view.
                    if (response!=null&&imgTicket1!=null) {
                        showTicketCode(response.data);
                    }
                } else {
                    ToastUtils.showShortToast(mContext, response.message);
                }
                closeProgress();
            }
        });
    }

    public void setFilmTicket(boolean isFilm) {
        isFilmTicket = isFilm;
    }

    /**
     * Sets all four images and both message views to GONE first, so a second call with a shorter
     * list hides the slots left over from a longer one. A null or empty list leaves everything
     * hidden and the button unchanged.
     */
    public void showTicketCode(List<TicketCode> codeList){
        imgTicket1.setVisibility(View.GONE);
        imgTicket2.setVisibility(View.GONE);
        imgTicket3.setVisibility(View.GONE);
        imgTicket4.setVisibility(View.GONE);
        tvMsgTitle.setVisibility(View.GONE);
        tvMsg.setVisibility(View.GONE);
        this.ticketCodes=codeList;
        if (codeList != null && codeList.size() > 0) {
            // Any code at all means tickets are issued. The button switches to another background
            // and a fixed label, and it stops taking clicks.
            btnGetTiucket.setBackgroundResource(R.drawable.shape_btn_complain);
            btnGetTiucket.setText("已出票");
            btnGetTiucket.setClickable(false);
            if (codeList != null && codeList.size() >= 1) {
                tvMsgTitle.setVisibility(View.VISIBLE);
                tvMsg.setVisibility(View.VISIBLE);
                imgTicket1.setVisibility(View.VISIBLE);
                // A null or empty qrCode keeps the slot visible but draws nothing into it.
                if (codeList.get(0).qrCode != null && !"".equals(codeList.get(0).qrCode)) {
                    // The code text is encoded into a 260 by 260 bitmap and shown at 260 dp, which
                    // dp2Px converts to pixels.
                    GlideUtil.getInstance().ImageLoad(mContext, QRCodeUtil.create2DCoderBitmap(codeList.get(0).qrCode, 260, 260), imgTicket1, UIUtils.dp2Px(260), UIUtils.dp2Px(260));
                }
                // a single ticket gets the full-size code image
                if (codeList.size() == 1) {
                    // The existing LayoutParams object is edited in place to enlarge the lone
                    // image. With two or more codes, the images keep their layout size.
                    ViewGroup.LayoutParams layoutParams = imgTicket1.getLayoutParams();
                    layoutParams.height = UIUtils.dp2Px(260);
                    layoutParams.width = UIUtils.dp2Px(260);
                }
            }
            // Each later slot needs only its own count check, because the first slot has already
            // shown the title and message.
            if (codeList != null && codeList.size() >= 2) {
                imgTicket2.setVisibility(View.VISIBLE);
                if (codeList.get(1).qrCode != null && !"".equals(codeList.get(1).qrCode)) {
                    GlideUtil.getInstance().ImageLoad(mContext, QRCodeUtil.create2DCoderBitmap(codeList.get(1).qrCode, 260, 260), imgTicket2, UIUtils.dp2Px(260), UIUtils.dp2Px(260));
                }
            }
            if (codeList != null && codeList.size() >= 3) {
                imgTicket3.setVisibility(View.VISIBLE);
                if (codeList.get(2).qrCode != null && !"".equals(codeList.get(2).qrCode)) {
                    GlideUtil.getInstance().ImageLoad(mContext, QRCodeUtil.create2DCoderBitmap(codeList.get(2).qrCode, 260, 260), imgTicket3, UIUtils.dp2Px(260), UIUtils.dp2Px(260));
                }
            }
            if (codeList != null && codeList.size() >= 4) {
                imgTicket4.setVisibility(View.VISIBLE);
                if (codeList.get(3).qrCode != null && !"".equals(codeList.get(3).qrCode)) {
                    GlideUtil.getInstance().ImageLoad(mContext, QRCodeUtil.create2DCoderBitmap(codeList.get(3).qrCode, 260, 260), imgTicket4, UIUtils.dp2Px(260), UIUtils.dp2Px(260));
                }
            }
        }

    }

    /**
     * Call this before the fragment's view is created, since only init, run from onCreateView,
     * reads orderId.
     */
    public void setOrderId(String orderId) {
        this.orderId=orderId;
    }
}
