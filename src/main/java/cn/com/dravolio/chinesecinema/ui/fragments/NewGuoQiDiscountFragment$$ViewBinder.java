/*
 * Binds the expired-coupon fragment's list and no-coupon layout into its fields by view id,
 * failing if either view is missing. unbind sets both fields back to null. No click listeners are
 * attached.
 */
package cn.com.dravolio.chinesecinema.ui.fragments;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;

public class NewGuoQiDiscountFragment$$ViewBinder<T extends cn.com.dravolio.chinesecinema.ui.fragments.NewGuoQiDiscountFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.listview, "field 'listView'");
    view = finder.findRequiredView(source, R.id.noCouponLayout, "field 'noCouponLayout'");
    target.noCouponLayout = finder.castView(view, R.id.noCouponLayout, "field 'noCouponLayout'");
  }

  @Override
  public void unbind(T target) {
    target.listView = null;
    target.noCouponLayout = null;
  }
}
