/*
 * Finds the coupon screen's top menu, coupon list and empty-state layout by id in the inflated
 * view and assigns them to the fragment's fields, then nulls all three on unbind. findRequiredView
 * fails when an id is missing, naming the field in its message, so the layout the fragment
 * inflates must contain all three ids.
 */
package cn.com.dravolio.chinesecinema.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.ui.widget.TopMenu;
import cn.com.dravolio.chinesecinema.widget.MyListView;

public class NewDiscountFragment$$ViewBinder<T extends NewDiscountFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tm_discount, "field 'mTmDiscount'");
    target.mTmDiscount = finder.<TopMenu>castView(view, R.id.tm_discount, "field 'mTmDiscount'");
    view = finder.findRequiredView(source, R.id.lv_discount, "field 'mLvDiscount'");
    target.mLvDiscount = finder.<MyListView>castView(view, R.id.lv_discount, "field 'mLvDiscount'");
    view = finder.findRequiredView(source, R.id.noCouponLayout, "field 'noCouponLayout'");
    target.noCouponLayout = finder.<RelativeLayout>castView(view, R.id.noCouponLayout, "field 'noCouponLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mTmDiscount = null;
    target.mLvDiscount = null;
    target.noCouponLayout = null;
  }
}
