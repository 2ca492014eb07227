/*
 * Copies the two views the discount fragment needs from an inflated layout into its fields, and
 * clears them again. bind looks up each id with findRequiredView and casts it to ListView or
 * RelativeLayout. The quoted field name goes into any failure message.
 */
package cn.com.dravolio.chinesecinema.ui.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;

// Generated code from Butter Knife. Do not modify!
public class DiscountFragment$$ViewBinder<T extends cn.com.dravolio.chinesecinema.ui.fragment.DiscountFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_discount, "field 'mLvDiscount'");
    target.mLvDiscount = finder.<ListView>castView(view, R.id.lv_discount, "field 'mLvDiscount'");
    view = finder.findRequiredView(source, R.id.noCouponLayout, "field 'noCouponLayout'");
    target.noCouponLayout = finder.<RelativeLayout>castView(view, R.id.noCouponLayout, "field 'noCouponLayout'");
  }

  /**
   * Nulls both fields so the fragment no longer holds its list and empty-state views once its view
   * is gone.
   */
  @Override public void unbind(T target) {
    target.mLvDiscount = null;
    target.noCouponLayout = null;
  }
}
