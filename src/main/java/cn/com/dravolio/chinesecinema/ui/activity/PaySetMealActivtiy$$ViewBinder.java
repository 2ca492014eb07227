/*
 * Binds the order-confirmation views of PaySetMealActivtiy. bind looks up each view by resource id
 * and casts it into the matching field. For the subtract, add, discount-row and confirm views it
 * also attaches a click listener that forwards to target.onClick. All four listeners call that
 * same onClick, which tells them apart by view id. unbind nulls every field that bind set.
 */
package cn.com.dravolio.chinesecinema.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.ui.widget.TopMenu;

public class PaySetMealActivtiy$$ViewBinder<T extends PaySetMealActivtiy> implements ButterKnife.ViewBinder<T> {
  /**
   * target is final so the anonymous click listeners below can capture it.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tm_confirm_set_meal, "field 'mTmConfirmSetMeal'");
    target.mTmConfirmSetMeal = finder.castView(view, R.id.tm_confirm_set_meal, "field 'mTmConfirmSetMeal'");
    view = finder.findRequiredView(source, R.id.tv_meal_cinema_name, "field 'mTvMealCinemaName'");
    target.mTvMealCinemaName = finder.castView(view, R.id.tv_meal_cinema_name, "field 'mTvMealCinemaName'");
    view = finder.findRequiredView(source, R.id.tv_confirm_set_meal, "field 'mTvConfirmSetMeal'");
    target.mTvConfirmSetMeal = finder.castView(view, R.id.tv_confirm_set_meal, "field 'mTvConfirmSetMeal'");
    view = finder.findRequiredView(source, R.id.tv_confirm_price, "field 'mTvConfirmPrice'");
    target.mTvConfirmPrice = finder.castView(view, R.id.tv_confirm_price, "field 'mTvConfirmPrice'");
    view = finder.findRequiredView(source, R.id.tv_confirm_meal_number, "field 'mTvMealNumber'");
    target.mTvMealNumber = finder.castView(view, R.id.tv_confirm_meal_number, "field 'mTvMealNumber'");
    // The description names both the field and the method, so an error for a missing id also
    // reports that the click binding was lost.
    view = finder.findRequiredView(source, R.id.btn_confirm_subtract, "field 'mBtnConfirmSubtract' and method 'onClick'");
    target.mBtnConfirmSubtract = finder.castView(view, R.id.btn_confirm_subtract, "field 'mBtnConfirmSubtract'");
    // DebouncingOnClickListener filters out repeated clicks in quick succession before calling
    // doClick, so a burst of taps on minus or plus does not change the quantity several times at
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_confirm_add, "field 'mBtnConfirmAdd' and method 'onClick'");
    target.mBtnConfirmAdd = finder.castView(view, R.id.btn_confirm_add, "field 'mBtnConfirmAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_discount_sum, "field 'mTvDiscountSum'");
    target.mTvDiscountSum = finder.castView(view, R.id.tv_discount_sum, "field 'mTvDiscountSum'");
    // The whole discount row is clickable, not just its arrow icon; onClick opens the coupon
    // picker from here.
    view = finder.findRequiredView(source, R.id.rl_set_meal_discount, "field 'mRlSetMealDiscount' and method 'onClick'");
    target.mRlSetMealDiscount = finder.castView(view, R.id.rl_set_meal_discount, "field 'mRlSetMealDiscount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_confirm_total_price, "field 'mTvConfirmTotalPrice'");
    target.mTvConfirmTotalPrice = finder.castView(view, R.id.tv_confirm_total_price, "field 'mTvConfirmTotalPrice'");
    view = finder.findRequiredView(source, R.id.btn_confirm_set_meal, "field 'mBtnConfirmSetMeal' and method 'onClick'");
    target.mBtnConfirmSetMeal = finder.castView(view, R.id.btn_confirm_set_meal, "field 'mBtnConfirmSetMeal'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_more_discount, "field 'mIvMoreDiscount'");
    target.mIvMoreDiscount = finder.castView(view, R.id.iv_more_discount, "field 'mIvMoreDiscount'");
    view = finder.findRequiredView(source, R.id.tv_confirm_total_yuan, "field 'mTvConfirmTotalYuan'");
    target.mTvConfirmTotalYuan = finder.castView(view, R.id.tv_confirm_total_yuan, "field 'mTvConfirmTotalYuan'");
    // The id tv_confirm_member_price goes into a field named mTvConfirmMemberYuan, so search by id
    // when tracing this view in the activity.
    view = finder.findRequiredView(source, R.id.tv_confirm_member_price, "field 'mTvConfirmMemberYuan'");
    target.mTvConfirmMemberYuan = finder.castView(view, R.id.tv_confirm_member_price, "field 'mTvConfirmMemberYuan'");
  }

  /**
   * Nulls all fourteen fields bound above; the click listeners attached in bind are not removed
   * here.
   */
  @Override public void unbind(T target) {
    target.mTmConfirmSetMeal = null;
    target.mTvMealCinemaName = null;
    target.mTvConfirmSetMeal = null;
    target.mTvConfirmPrice = null;
    target.mTvMealNumber = null;
    target.mBtnConfirmSubtract = null;
    target.mBtnConfirmAdd = null;
    target.mTvDiscountSum = null;
    target.mRlSetMealDiscount = null;
    target.mTvConfirmTotalPrice = null;
    target.mBtnConfirmSetMeal = null;
    target.mIvMoreDiscount = null;
    target.mTvConfirmTotalYuan = null;
    target.mTvConfirmMemberYuan = null;
  }
}
