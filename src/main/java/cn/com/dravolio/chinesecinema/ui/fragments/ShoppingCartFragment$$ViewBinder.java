/*
 * Connects the views of the shopping-cart screen's layout to fields of a ShoppingCartFragment and
 * routes clicks on six of those views to the fragment's single onClick method. bind walks the view
 * hierarchy given as source through the ButterKnife Finder: for each field it looks up the view by
 * resource id, casts it to the field's declared type, and assigns it. For clickable views it also
 * attaches a DebouncingOnClickListener that calls target.onClick. unbind later clears every field
 * that bind assigned. The two methods share only the target's fields, so unbind is meant to run
 * after bind, once the fragment no longer owns its view.
 */
package cn.com.dravolio.chinesecinema.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.dravolio.chinesecinema.R;

/**
 * The type parameter lets the same binder serve ShoppingCartFragment or any subclass, with each
 * field reached directly on the target; those fields therefore cannot be private.
 */
public class ShoppingCartFragment$$ViewBinder<T extends ShoppingCartFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout lacking one of these ids makes ButterKnife
   * throw at bind time, with the quoted description naming the field or method that needed it.
   * Lookups run in the order written, so the first missing id stops binding and leaves later
   * fields unset. target is final because the anonymous listeners below capture it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup; after each assignment it is overwritten, so
    // a listener must be attached before the next lookup replaces it.
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    // castView converts the found View to the field's declared type; a layout whose view under
    // this id has a different class fails here rather than later in the fragment.
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tv_order_film_name, "field 'mTvOrderFilmName'");
    target.mTvOrderFilmName = finder.castView(view, R.id.tv_order_film_name, "field 'mTvOrderFilmName'");
    view = finder.findRequiredView(source, R.id.tv_order_film_category, "field 'mTvOrderFilmCategory'");
    target.mTvOrderFilmCategory = finder.castView(view, R.id.tv_order_film_category, "field 'mTvOrderFilmCategory'");
    view = finder.findRequiredView(source, R.id.tv_order_film_date, "field 'mTvOrderFilmDate'");
    target.mTvOrderFilmDate = finder.castView(view, R.id.tv_order_film_date, "field 'mTvOrderFilmDate'");
    view = finder.findRequiredView(source, R.id.tv_order_film_time, "field 'mTvOrderFilmTime'");
    target.mTvOrderFilmTime = finder.castView(view, R.id.tv_order_film_time, "field 'mTvOrderFilmTime'");
    view = finder.findRequiredView(source, R.id.tv_order_cinema, "field 'mTvOrderCinema'");
    target.mTvOrderCinema = finder.castView(view, R.id.tv_order_cinema, "field 'mTvOrderCinema'");
    view = finder.findRequiredView(source, R.id.tv_order_room, "field 'mTvOrderRoom'");
    target.mTvOrderRoom = finder.castView(view, R.id.tv_order_room, "field 'mTvOrderRoom'");
    view = finder.findRequiredView(source, R.id.tv_order_seat, "field 'mTvOrderSeat'");
    target.mTvOrderSeat = finder.castView(view, R.id.tv_order_seat, "field 'mTvOrderSeat'");
    view = finder.findRequiredView(source, R.id.tv_pay_sum, "field 'mTvPaySum'");
    target.mTvPaySum = finder.castView(view, R.id.tv_pay_sum, "field 'mTvPaySum'");
    view = finder.findRequiredView(source, R.id.tv_pay_member, "field 'mTvPaymember'");
    target.mTvPaymember = finder.castView(view, R.id.tv_pay_member, "field 'mTvPaymember'");
    view = finder.findRequiredView(source, R.id.vipPrice, "field 'vipPrice'");
    target.vipPrice = finder.castView(view, R.id.vipPrice, "field 'vipPrice'");
    view = finder.findRequiredView(source, R.id.oldPrice, "field 'oldPrice'");
    target.oldPrice = finder.castView(view, R.id.oldPrice, "field 'oldPrice'");
    view = finder.findRequiredView(source, R.id.serviceFee, "field 'serviceFee'");
    target.serviceFee = finder.castView(view, R.id.serviceFee, "field 'serviceFee'");
    view = finder.findRequiredView(source, R.id.ticketPriceLayout, "field 'ticketPriceLayout'");
    target.ticketPriceLayout = finder.castView(view, R.id.ticketPriceLayout, "field 'ticketPriceLayout'");
    view = finder.findRequiredView(source, R.id.film_ticket_layout, "field 'film_ticket_layout'");
    target.film_ticket_layout = finder.castView(view, R.id.film_ticket_layout, "field 'film_ticket_layout'");
    view = finder.findRequiredView(source, R.id.goodsLayout, "field 'goodsLayout'");
    target.goodsLayout = finder.castView(view, R.id.goodsLayout, "field 'goodsLayout'");
    view = finder.findRequiredView(source, R.id.myself_radio, "field 'myself_radio'");
    target.myself_radio = finder.castView(view, R.id.myself_radio, "field 'myself_radio'");
    view = finder.findRequiredView(source, R.id.myself_now, "field 'myself_now'");
    target.myself_now = finder.castView(view, R.id.myself_now, "field 'myself_now'");
    view = finder.findRequiredView(source, R.id.myself_after, "field 'myself_after'");
    target.myself_after = finder.castView(view, R.id.myself_after, "field 'myself_after'");
    view = finder.findRequiredView(source, R.id.rg_payshop, "field 'rgPayType'");
    target.rgPayType = finder.castView(view, R.id.rg_payshop, "field 'rgPayType'");
    view = finder.findRequiredView(source, R.id.rb_payshop_sever, "field 'mRbSend'");
    target.mRbSend = finder.castView(view, R.id.rb_payshop_sever, "field 'mRbSend'");
    view = finder.findRequiredView(source, R.id.rb_payshop_courier, "field 'mRbCourier'");
    target.mRbCourier = finder.castView(view, R.id.rb_payshop_courier, "field 'mRbCourier'");
    view = finder.findRequiredView(source, R.id.rb_payshop_selt, "field 'mRbSelt'");
    target.mRbSelt = finder.castView(view, R.id.rb_payshop_selt, "field 'mRbSelt'");
    view = finder.findRequiredView(source, R.id.tv_payshop_content, "field 'mTvPayShopContent'");
    target.mTvPayShopContent = finder.castView(view, R.id.tv_payshop_content, "field 'mTvPayShopContent'");
    view = finder.findRequiredView(source, R.id.tv_confirm_date, "field 'mTvDate'");
    target.mTvDate = finder.castView(view, R.id.tv_confirm_date, "field 'mTvDate'");
    // The description for each id includes the field name, so an error message points at the
    // fragment field, not just the numeric id.
    view = finder.findRequiredView(source, R.id.seat_nslv, "field 'mSeatNslv'");
    target.mSeatNslv = finder.castView(view, R.id.seat_nslv, "field 'mSeatNslv'");
    // This id serves both as a field and as a click source, which is why its description mentions
    // the field and the method together.
    view = finder.findRequiredView(source, R.id.seat_layout, "field 'seatLayout' and method 'onClick'");
    target.seatLayout = finder.castView(view, R.id.seat_layout, "field 'seatLayout'");
    // The listener is attached to the local view just found, the same object stored in
    // target.seatLayout. DebouncingOnClickListener calls doClick instead of onClick and suppresses
    // a burst of repeated taps so that onClick runs once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      // Every clickable view forwards to the same target.onClick(v), so the fragment must tell the
      // sources apart by v's id.
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.seat_tv, "field 'seat_tv'");
    target.seat_tv = finder.castView(view, R.id.seat_tv, "field 'seat_tv'");
    // Like seat_layout, this date row is kept in a field and also wired for clicks.
    view = finder.findRequiredView(source, R.id.ll_confirm_date, "field 'mLlDate' and method 'onClick'");
    target.mLlDate = finder.castView(view, R.id.ll_confirm_date, "field 'mLlDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.myself_layout, "field 'myself_layout'");
    target.myself_layout = finder.castView(view, R.id.myself_layout, "field 'myself_layout'");
    view = finder.findRequiredView(source, R.id.payshop_layout, "field 'payshop_layout'");
    target.payshop_layout = finder.castView(view, R.id.payshop_layout, "field 'payshop_layout'");
    view = finder.findRequiredView(source, R.id.waitTimeLayout, "field 'waitTimeLayout'");
    target.waitTimeLayout = finder.castView(view, R.id.waitTimeLayout, "field 'waitTimeLayout'");
    view = finder.findRequiredView(source, R.id.time_tv, "field 'time_tv'");
    target.time_tv = finder.castView(view, R.id.time_tv, "field 'time_tv'");
    view = finder.findRequiredView(source, R.id.filmTimeTv, "field 'filmTimeTv'");
    target.filmTimeTv = finder.castView(view, R.id.filmTimeTv, "field 'filmTimeTv'");
    view = finder.findRequiredView(source, R.id.realNameStatusTv, "field 'realNameStatusTv'");
    target.realNameStatusTv = finder.castView(view, R.id.realNameStatusTv, "field 'realNameStatusTv'");
    view = finder.findRequiredView(source, R.id.shoppingCartClearLayout, "field 'shoppingCartClearLayout'");
    target.shoppingCartClearLayout = finder.castView(view, R.id.shoppingCartClearLayout, "field 'shoppingCartClearLayout'");
    view = finder.findRequiredView(source, R.id.discountGoodsCount, "field 'discountGoodsCount'");
    target.discountGoodsCount = finder.castView(view, R.id.discountGoodsCount, "field 'discountGoodsCount'");
    view = finder.findRequiredView(source, R.id.discountGoodsRecycle, "field 'discountGoodsRecycle'");
    target.discountGoodsRecycle = finder.castView(view, R.id.discountGoodsRecycle, "field 'discountGoodsRecycle'");
    view = finder.findRequiredView(source, R.id.discountGoodsLayout, "field 'discountGoodsLayout'");
    target.discountGoodsLayout = finder.castView(view, R.id.discountGoodsLayout, "field 'discountGoodsLayout'");
    view = finder.findRequiredView(source, R.id.filmIv, "field 'filmIv'");
    target.filmIv = finder.castView(view, R.id.filmIv, "field 'filmIv'");
    // This is the last field lookup; every view found from here on is wired only for clicks and
    // kept in no field.
    view = finder.findRequiredView(source, R.id.layout_end, "field 'layout_end'");
    target.layout_end = finder.castView(view, R.id.layout_end, "field 'layout_end'");
    // This view gets a click listener but no field, so the fragment cannot reach it through a
    // member, and unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.realNameLayout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Also listener-only; its clicks reach the same onClick, with R.id.clear_film_ticket as the
    // distinguishing id.
    view = finder.findRequiredView(source, R.id.clear_film_ticket, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Listener-only as well; the fragment holds no reference to this view.
    view = finder.findRequiredView(source, R.id.shopBtn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Last binding step; if this id is missing, every earlier field is already assigned when the
    // exception is thrown.
    view = finder.findRequiredView(source, R.id.btn_order_confirm, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Sets each field assigned in bind back to null, so the fragment stops holding references to
   * views of a hierarchy it no longer shows. Listeners stay attached to the views themselves; they
   * still hold target, and it is the views being dropped, not the listeners being removed, that
   * ends those references. A null target throws a NullPointerException at the first assignment.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.mTvOrderFilmName = null;
    target.mTvOrderFilmCategory = null;
    target.mTvOrderFilmDate = null;
    target.mTvOrderFilmTime = null;
    target.mTvOrderCinema = null;
    target.mTvOrderRoom = null;
    target.mTvOrderSeat = null;
    target.mTvPaySum = null;
    target.mTvPaymember = null;
    target.vipPrice = null;
    target.oldPrice = null;
    target.serviceFee = null;
    target.ticketPriceLayout = null;
    target.film_ticket_layout = null;
    target.goodsLayout = null;
    target.myself_radio = null;
    target.myself_now = null;
    target.myself_after = null;
    target.rgPayType = null;
    target.mRbSend = null;
    target.mRbCourier = null;
    target.mRbSelt = null;
    target.mTvPayShopContent = null;
    target.mTvDate = null;
    target.mSeatNslv = null;
    target.seatLayout = null;
    target.seat_tv = null;
    target.mLlDate = null;
    target.myself_layout = null;
    target.payshop_layout = null;
    target.waitTimeLayout = null;
    target.time_tv = null;
    target.filmTimeTv = null;
    target.realNameStatusTv = null;
    target.shoppingCartClearLayout = null;
    target.discountGoodsCount = null;
    target.discountGoodsRecycle = null;
    target.discountGoodsLayout = null;
    target.filmIv = null;
    // The list mirrors bind field for field; a field added to bind without a matching line here
    // keeps its view after unbind.
    target.layout_end = null;
  }
}
