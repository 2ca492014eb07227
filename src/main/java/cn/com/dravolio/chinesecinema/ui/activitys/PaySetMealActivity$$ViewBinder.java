/*
 * Wires the set-meal payment activity to its layout. bind resolves each required view under the
 * source by id, casts it to its field's type and stores it on the target. Four views also get a
 * debounced click listener that forwards to the target's single onClick(View). unbind clears every
 * field that bind assigned, so the target no longer refers to the view tree. bind must run before
 * the activity touches any of these fields, since they start out null.
 */
package cn.com.dravolio.chinesecinema.ui.activitys;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.dravolio.chinesecinema.R;

public class PaySetMealActivity$$ViewBinder<T extends PaySetMealActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup passes a description naming the field or method it serves. findRequiredView
   * reports a missing id using that text instead of returning null, so every id listed here must
   * exist in the inflated layout. The local view variable is reused for every lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.topmenu, "field 'topMenu'");
    target.topMenu = finder.castView(view, R.id.topmenu, "field 'topMenu'");
    view = finder.findRequiredView(source, R.id.recycle, "field 'mRvGoods'");
    target.mRvGoods = finder.castView(view, R.id.recycle, "field 'mRvGoods'");
    view = finder.findRequiredView(source, R.id.ll_detail, "field 'mLlDetail'");
    target.mLlDetail = finder.castView(view, R.id.ll_detail, "field 'mLlDetail'");
    view = finder.findRequiredView(source, R.id.tv_confirm_total_price, "field 'mTvConfirmTotalPrice'");
    target.mTvConfirmTotalPrice = finder.castView(view, R.id.tv_confirm_total_price, "field 'mTvConfirmTotalPrice'");
    view = finder.findRequiredView(source, R.id.tv_confirm_member_price, "field 'mTvConfirmMemberPrice'");
    target.mTvConfirmMemberPrice = finder.castView(view, R.id.tv_confirm_member_price, "field 'mTvConfirmMemberPrice'");
    view = finder.findRequiredView(source, R.id.tv_remark_content, "field 'mTvRemarkContent'");
    target.mTvRemarkContent = finder.castView(view, R.id.tv_remark_content, "field 'mTvRemarkContent'");
    view = finder.findRequiredView(source, R.id.time_tv, "field 'time_tv'");
    target.time_tv = finder.castView(view, R.id.time_tv, "field 'time_tv'");
    view = finder.findRequiredView(source, R.id.myself_layout, "field 'myself_layout'");
    target.myself_layout = finder.castView(view, R.id.myself_layout, "field 'myself_layout'");
    view = finder.findRequiredView(source, R.id.rg_payshop, "field 'rgPayType'");
    target.rgPayType = finder.castView(view, R.id.rg_payshop, "field 'rgPayType'");
    view = finder.findRequiredView(source, R.id.rb_payshop_selt, "field 'mRbSelt'");
    target.mRbSelt = finder.castView(view, R.id.rb_payshop_selt, "field 'mRbSelt'");
    view = finder.findRequiredView(source, R.id.rb_payshop_sever, "field 'mRbSend'");
    target.mRbSend = finder.castView(view, R.id.rb_payshop_sever, "field 'mRbSend'");
    view = finder.findRequiredView(source, R.id.rb_payshop_courier, "field 'mRbCourier'");
    target.mRbCourier = finder.castView(view, R.id.rb_payshop_courier, "field 'mRbCourier'");
    view = finder.findRequiredView(source, R.id.tv_payshop_content, "field 'mTvPayShopContent'");
    target.mTvPayShopContent = finder.castView(view, R.id.tv_payshop_content, "field 'mTvPayShopContent'");
    view = finder.findRequiredView(source, R.id.tv_confirm_date, "field 'mTvDate'");
    target.mTvDate = finder.castView(view, R.id.tv_confirm_date, "field 'mTvDate'");
    // The date row is both stored and clickable, so its description names the field and the
    // onClick method. The listener is attached to this same view before view is reassigned.
    view = finder.findRequiredView(source, R.id.ll_confirm_date, "field 'mLlDate' and method 'onClick'");
    target.mLlDate = finder.castView(view, R.id.ll_confirm_date, "field 'mLlDate'");
    // DebouncingOnClickListener ignores repeat clicks arriving in quick succession, so a fast
    // double tap reaches onClick once. doClick passes the clicked view along so onClick can switch
    // on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_set_meal_deital, "field 'mTvDeital'");
    target.mTvDeital = finder.castView(view, R.id.rl_set_meal_deital, "field 'mTvDeital'");
    view = finder.findRequiredView(source, R.id.myself_radio, "field 'myself_radio'");
    target.myself_radio = finder.castView(view, R.id.myself_radio, "field 'myself_radio'");
    view = finder.findRequiredView(source, R.id.myself_now, "field 'myself_now'");
    target.myself_now = finder.castView(view, R.id.myself_now, "field 'myself_now'");
    view = finder.findRequiredView(source, R.id.myself_after, "field 'myself_after'");
    target.myself_after = finder.castView(view, R.id.myself_after, "field 'myself_after'");
    view = finder.findRequiredView(source, R.id.waitTimeLayout, "field 'waitTimeLayout'");
    target.waitTimeLayout = finder.castView(view, R.id.waitTimeLayout, "field 'waitTimeLayout'");
    // The seat row is handled like the date row: it is stored in seatLayout and its clicks are
    // routed to onClick.
    view = finder.findRequiredView(source, R.id.seat_layout, "field 'seatLayout' and method 'onClick'");
    target.seatLayout = finder.castView(view, R.id.seat_layout, "field 'seatLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.seat_tv, "field 'seat_tv'");
    target.seat_tv = finder.castView(view, R.id.seat_tv, "field 'seat_tv'");
    // The confirm button and the discount row are looked up only to attach listeners. No field
    // keeps them, which is why unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.btn_confirm_set_meal, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_set_meal_discount, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Nulls the twenty-two fields set in bind. Listeners attached to views are left in place.
   */
  @Override public void unbind(T target) {
    target.topMenu = null;
    target.mRvGoods = null;
    target.mLlDetail = null;
    target.mTvConfirmTotalPrice = null;
    target.mTvConfirmMemberPrice = null;
    target.mTvRemarkContent = null;
    target.time_tv = null;
    target.myself_layout = null;
    target.rgPayType = null;
    target.mRbSelt = null;
    target.mRbSend = null;
    target.mRbCourier = null;
    target.mTvPayShopContent = null;
    target.mTvDate = null;
    target.mLlDate = null;
    target.mTvDeital = null;
    target.myself_radio = null;
    target.myself_now = null;
    target.myself_after = null;
    target.waitTimeLayout = null;
    target.seatLayout = null;
    target.seat_tv = null;
  }
}
