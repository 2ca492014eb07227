/*
 * Shows one film ticket order. On start it asks the presenter for the order named by the "orderId"
 * intent extra, using the stored user token and the fixed cinema id, then fills the bound views
 * from the returned OrderTicketInfo. A loading overlay covers the screen until the request either
 * succeeds or fails, and both outcomes hide it. The ticket code appears as text and as a square QR
 * code sized from the screen width.
 */
package cn.com.dravolio.chinesecinema.ui.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.MvpActivity;
import cn.com.dravolio.chinesecinema.bean.OrderTicketInfo;
import cn.com.dravolio.chinesecinema.bean.ResultBean;
import cn.com.dravolio.chinesecinema.listener.RxObserver;
import cn.com.dravolio.chinesecinema.presenter.FilmTicketOrderDetailsPresenter;
import cn.com.dravolio.chinesecinema.retrofit.ExceptionHandle;
import cn.com.dravolio.chinesecinema.util.DateUtil;
import cn.com.dravolio.chinesecinema.util.GlideUtil;
import cn.com.dravolio.chinesecinema.util.HttpConnect;
import cn.com.dravolio.chinesecinema.util.PriceUtil;
import cn.com.dravolio.chinesecinema.util.ToastUtils;
import cn.com.dravolio.chinesecinema.util.UIUtils;
import cn.com.dravolio.chinesecinema.util.ZXingUtils;

import com.gyf.immersionbar.ImmersionBar;
import com.makeramen.roundedimageview.RoundedImageView;

import io.reactivex.disposables.Disposable;

public class FilmTicketOrderDetailsActivity extends MvpActivity<FilmTicketOrderDetailsPresenter> {
    View view;
    TextView orderIdTv;
    RoundedImageView filmIv;
    TextView filmNameTv;
    TextView payTypeTv;
    TextView timeTv;
    TextView hallTv;
    TextView sessionTv;
    TextView cinemaTv;
    TextView seatTv;
    TextView ticketPriceTv;
    TextView couponTv;
    TextView ticketCodeTv;
    ImageView qrcodeIv;
    /**
     * Overlay shown while loading; hidden in both OnSuccess and OnFail.
     */
    RelativeLayout loadingLayout;

    @Override
    public void initView() {
        ImmersionBar.with(this)
                .statusBarAlpha(0.3f)
                .statusBarView(view)
                .init();
    }

    @Override
    public void initData() {
        getFilmTicketDetails();
    }

    @Override
    public void onSuccess(Object result) {

    }

    @Override
    protected FilmTicketOrderDetailsPresenter initPresener() {
        return new FilmTicketOrderDetailsPresenter();
    }

    /**
     * Reached only through the listener the binder sets on R.id.back; any other id falls through
     * and does nothing.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    private void getFilmTicketDetails() {
        // getStringExtra yields null when the caller sent no "orderId", and that null is passed on
        // to the presenter as is.
        presenter.getFilmTicketDetails(mSpUtils.getUser().token, HttpConnect.cinema_id, getIntent().getStringExtra("orderId"), new RxObserver<ResultBean<OrderTicketInfo>>() {
            @Override
            public void OnSuccess(ResultBean<OrderTicketInfo> bean) {
                // A response that arrives but reports failure shows the server's message, and the
                // views keep their layout defaults.
                if (bean.isSuccessful()) {
                    initOrderInfo(bean.content);
                } else {
                    ToastUtils.showShortToast(bean.message);
                }
                loadingLayout.setVisibility(View.GONE);
            }

            @Override
            public void OnFail(ExceptionHandle.ResponeThrowable e) {
                // A failed request shows a generic error string; the details in e are not shown.
                ToastUtils.showShortToast(getString(R.string.error));
                loadingLayout.setVisibility(View.GONE);
            }

            @Override
            public void OnCompleted() {

            }

            @Override
            public void OnDisposable(Disposable d) {

            }
        });
    }

    private void initOrderInfo(OrderTicketInfo orderInfo) {
        orderIdTv.setText(getString(R.string.order_id) + "：" + orderInfo.order_sn);
        GlideUtil.getInstance().ImageLoad(this, "https://oss.cinema.example" + orderInfo.cover
                , 5, filmIv);
        filmNameTv.setText(orderInfo.movie_name);
        payTypeTv.setText(getString(R.string.pay_type) + "：" + orderInfo.pay_type_str);
        // created_time is a string of seconds, multiplied by 1000 into the millisecond stamp
        // DateUtil takes, e.g. "1000" becomes 1000000. A non-numeric value makes parseLong throw.
        timeTv.setText(getString(R.string.order_time) + "：" + DateUtil.stampToDate(Long.parseLong(orderInfo.created_time) * 1000, "yyyy-MM-dd HH:mm"));

        sessionTv.setText(DateUtil.stampToDate(Long.parseLong(orderInfo.start_time) * 1000, "yyyy-MM-dd HH:mm"));
        hallTv.setText(orderInfo.hall);
        cinemaTv.setText(orderInfo.cinema_name);

        // Seats are space separated, with a line break after the second one when there are more than two
        String seatStr = "";
        // Traced with seats s0, s1, s2 this gives "s0 s1\ns2 ". Two seats give "s0 s1 " with no
        // break. Five seats still get only one break, after s1. A non-empty list always ends in a
        // space.
        for (int i = 0; i < orderInfo.seat.size(); i++) {
            String temp = seatStr + orderInfo.seat.get(i).rowvalue + getString(R.string.row) + orderInfo.seat.get(i).columnvalue + getString(R.string.seat);
            if (i == 1 && orderInfo.seat.size() > 2) {
                seatStr = temp + "\n";
            } else {
                seatStr = temp + " ";
            }
        }

        seatTv.setText(seatStr);
        ticketPriceTv.setText("¥" + PriceUtil.toPriceDouble(orderInfo.true_price));
        couponTv.setText("¥" + PriceUtil.toPriceDouble(orderInfo.coupon_price));

        ticketCodeTv.setText(getString(R.string.ticket_code) + "：" + orderInfo.ticket_code);

        // QR code side length derived from the screen width
        double x = UIUtils.getScreenWidth(this);
        // A 1080 pixel wide screen gives 1080 / 1.7 ≈ 635.3, truncated to 635.
        int width = (int) (x / 1.7);
        // The cast requires the QR image's parent to be a LinearLayout; any other parent throws
        // ClassCastException here.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) qrcodeIv.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = width;
        qrcodeIv.setLayoutParams(layoutParams);
        // The bitmap is generated at the view's own size, so it fills the square without scaling.
        qrcodeIv.setImageBitmap(ZXingUtils.Create2DCode(orderInfo.ticket_code, width, width));
    }

    @Override
    public int getLayout() {
        return R.layout.activity_film_ticket_order_details;
    }
}
