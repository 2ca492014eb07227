/*
 * Fills listView and noCouponLayout of a NewUseDiscountFragment by resource id. Each view is
 * required, so binding fails if it is missing, and each is cast to its field's type. unbind nulls
 * both fields.
 */
package cn.com.dravolio.chinesecinema.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;

public class NewUseDiscountFragment$$ViewBinder<T extends NewUseDiscountFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.listview, "field 'listView'");
    view = finder.findRequiredView(source, R.id.noCouponLayout, "field 'noCouponLayout'");
    target.noCouponLayout = finder.castView(view, R.id.noCouponLayout, "field 'noCouponLayout'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
    target.noCouponLayout = null;
  }
}
