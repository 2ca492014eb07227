/*
 * Connects a TicketDetailFragment to its inflated layout. bind looks up each view by resource id
 * in the given source, casts it to the field's widget type and stores it on the fragment. It also
 * puts debounced click listeners on the four ticket images and the confirm button, and all of them
 * forward to the fragment's single onClick. unbind sets the same fields back to null, and the
 * fragment's asynchronous callbacks test those fields to learn whether the views still exist. The
 * fragment calls bind after inflating its layout and unbind after its view is destroyed, through
 * ButterKnife.bind and ButterKnife.unbind.
 */
package cn.com.dravolio.chinesecinema.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.dravolio.chinesecinema.R;

/**
 * The type parameter lets this binder fill the fields of TicketDetailFragment or any subclass,
 * since it only writes fields and calls onClick declared on that type.
 */
public class TicketDetailFragment$$ViewBinder<T extends TicketDetailFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view here is required. findRequiredView throws when the id is absent from source, and
   * castView throws when the view found is not the expected widget type. A layout change that
   * drops or retypes a view therefore fails at bind time rather than later as a null or cast
   * error. The quoted description only feeds those error messages.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_order_coupon_price, "field 'mTvCouponPrice'");
    target.mTvCouponPrice = finder.<TextView>castView(view, R.id.tv_order_coupon_price, "field 'mTvCouponPrice'");
    view = finder.findRequiredView(source, R.id.tv_order_true_price, "field 'mTvOrderTruePrice'");
    target.mTvOrderTruePrice = finder.<TextView>castView(view, R.id.tv_order_true_price, "field 'mTvOrderTruePrice'");
    view = finder.findRequiredView(source, R.id.ll_order_true_price, "field 'mLlOrderTruePrice'");
    target.mLlOrderTruePrice = finder.<LinearLayout>castView(view, R.id.ll_order_true_price, "field 'mLlOrderTruePrice'");
    view = finder.findRequiredView(source, R.id.ll_order_discount, "field 'mLlOrderDiscount'");
    target.mLlOrderDiscount = finder.<LinearLayout>castView(view, R.id.ll_order_discount, "field 'mLlOrderDiscount'");
    view = finder.findRequiredView(source, R.id.tv_order_no, "field 'mTvOrderNo'");
    target.mTvOrderNo = finder.<TextView>castView(view, R.id.tv_order_no, "field 'mTvOrderNo'");
    view = finder.findRequiredView(source, R.id.iv_order_qrcode, "field 'mIvOrderQrcode'");
    target.mIvOrderQrcode = finder.<ImageView>castView(view, R.id.iv_order_qrcode, "field 'mIvOrderQrcode'");
    view = finder.findRequiredView(source, R.id.tv_film_name, "field 'mTvFilmName'");
    target.mTvFilmName = finder.<TextView>castView(view, R.id.tv_film_name, "field 'mTvFilmName'");
    view = finder.findRequiredView(source, R.id.tv_order_cinema_name, "field 'mTvOrderCinemaName'");
    target.mTvOrderCinemaName = finder.<TextView>castView(view, R.id.tv_order_cinema_name, "field 'mTvOrderCinemaName'");
    view = finder.findRequiredView(source, R.id.tv_oder_film_time, "field 'mTvOderFilmTime'");
    target.mTvOderFilmTime = finder.<TextView>castView(view, R.id.tv_oder_film_time, "field 'mTvOderFilmTime'");
    view = finder.findRequiredView(source, R.id.tv_order_detail_film_date, "field 'mTvOrderDetailFilmDate'");
    target.mTvOrderDetailFilmDate = finder.<TextView>castView(view, R.id.tv_order_detail_film_date, "field 'mTvOrderDetailFilmDate'");
    view = finder.findRequiredView(source, R.id.tv_oder_detail_film_week, "field 'mTvOderDetailFilmWeek'");
    target.mTvOderDetailFilmWeek = finder.<TextView>castView(view, R.id.tv_oder_detail_film_week, "field 'mTvOderDetailFilmWeek'");
    view = finder.findRequiredView(source, R.id.tv_order_detail_room_no, "field 'mTvOrderDetailRoomNo'");
    target.mTvOrderDetailRoomNo = finder.<TextView>castView(view, R.id.tv_order_detail_room_no, "field 'mTvOrderDetailRoomNo'");
    view = finder.findRequiredView(source, R.id.tv_oder_detail_seat_no, "field 'mTvOderDetailSeatNo'");
    target.mTvOderDetailSeatNo = finder.<TextView>castView(view, R.id.tv_oder_detail_seat_no, "field 'mTvOderDetailSeatNo'");
    view = finder.findRequiredView(source, R.id.ll_order_detail_film, "field 'mLlOrderDetailFilm'");
    target.mLlOrderDetailFilm = finder.<LinearLayout>castView(view, R.id.ll_order_detail_film, "field 'mLlOrderDetailFilm'");
    view = finder.findRequiredView(source, R.id.tv_order_pay_type, "field 'mTvPayType'");
    target.mTvPayType = finder.<TextView>castView(view, R.id.tv_order_pay_type, "field 'mTvPayType'");
    view = finder.findRequiredView(source, R.id.tv_order_creat_time, "field 'mTvCreatTime'");
    target.mTvCreatTime = finder.<TextView>castView(view, R.id.tv_order_creat_time, "field 'mTvCreatTime'");
    view = finder.findRequiredView(source, R.id.tv_ticket_number, "field 'mTvTicketNumber'");
    target.mTvTicketNumber = finder.<TextView>castView(view, R.id.tv_ticket_number, "field 'mTvTicketNumber'");
    view = finder.findRequiredView(source, R.id.tv_ticket_code, "field 'mTvTicketCode'");
    target.mTvTicketCode = finder.<TextView>castView(view, R.id.tv_ticket_code, "field 'mTvTicketCode'");
    // These two message views take no clicks; the fragment's showTicketCode switches their
    // visibility.
    view = finder.findRequiredView(source, R.id.tv_message_title, "field 'tvMsgTitle'");
    target.tvMsgTitle = finder.<TextView>castView(view, R.id.tv_message_title, "field 'tvMsgTitle'");
    view = finder.findRequiredView(source, R.id.tv_message_msg, "field 'tvMsg'");
    target.tvMsg = finder.<TextView>castView(view, R.id.tv_message_msg, "field 'tvMsg'");
    view = finder.findRequiredView(source, R.id.rl_order_code, "field 'mRlOrderCode'");
    target.mRlOrderCode = finder.<RelativeLayout>castView(view, R.id.rl_order_code, "field 'mRlOrderCode'");
    // For views that also take clicks, the lookup description names both the field and the method,
    // so a missing view reports that both bindings failed.
    view = finder.findRequiredView(source, R.id.iv_order_ticket1, "field 'imgTicket1' and method 'onClick'");
    target.imgTicket1 = finder.<ImageView>castView(view, R.id.iv_order_ticket1, "field 'imgTicket1'");
    // The listener goes on the looked-up view, which is the same object just stored in imgTicket1.
    // DebouncingOnClickListener ignores further clicks on any debounced view until its posted
    // reset runs on the main thread, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Passing the clicked view lets onClick tell the five click sources apart by id.
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_order_ticket2, "field 'imgTicket2' and method 'onClick'");
    target.imgTicket2 = finder.<ImageView>castView(view, R.id.iv_order_ticket2, "field 'imgTicket2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_order_ticket3, "field 'imgTicket3' and method 'onClick'");
    target.imgTicket3 = finder.<ImageView>castView(view, R.id.iv_order_ticket3, "field 'imgTicket3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_order_ticket4, "field 'imgTicket4' and method 'onClick'");
    target.imgTicket4 = finder.<ImageView>castView(view, R.id.iv_order_ticket4, "field 'imgTicket4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Despite the image-style id, this field is a Button, and castView checks against Button, so
    // the layout must declare a Button or a subclass under this id.
    view = finder.findRequiredView(source, R.id.iv_order_input_ticket, "field 'btnGetTiucket' and method 'onClick'");
    target.btnGetTiucket = finder.<Button>castView(view, R.id.iv_order_input_ticket, "field 'btnGetTiucket'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Only the fields are cleared here; the click listeners set in bind are not removed. The late
   * network callbacks in the fragment check mLlOrderDetailFilm or imgTicket1 for null to detect a
   * destroyed view.
   */
  @Override public void unbind(T target) {
    target.mTvCouponPrice = null;
    target.mTvOrderTruePrice = null;
    target.mLlOrderTruePrice = null;
    target.mLlOrderDiscount = null;
    target.mTvOrderNo = null;
    target.mIvOrderQrcode = null;
    target.mTvFilmName = null;
    target.mTvOrderCinemaName = null;
    target.mTvOderFilmTime = null;
    target.mTvOrderDetailFilmDate = null;
    target.mTvOderDetailFilmWeek = null;
    target.mTvOrderDetailRoomNo = null;
    target.mTvOderDetailSeatNo = null;
    target.mLlOrderDetailFilm = null;
    target.mTvPayType = null;
    target.mTvCreatTime = null;
    target.mTvTicketNumber = null;
    target.mTvTicketCode = null;
    target.tvMsgTitle = null;
    target.tvMsg = null;
    target.mRlOrderCode = null;
    target.imgTicket1 = null;
    target.imgTicket2 = null;
    target.imgTicket3 = null;
    target.imgTicket4 = null;
    target.btnGetTiucket = null;
  }
}
