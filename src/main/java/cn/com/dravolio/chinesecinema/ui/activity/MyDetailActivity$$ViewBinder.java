/*
 * Binds MyDetailActivity's single TopMenu field from the tm_order_or_bill view and clears it again
 * on unbind; a missing or wrongly typed view makes the lookup fail with the quoted field name.
 */
package cn.com.dravolio.chinesecinema.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;

public class MyDetailActivity$$ViewBinder<T extends MyDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tm_order_or_bill, "field 'mTmOrderOrBill'");
    target.mTmOrderOrBill = finder.castView(view, R.id.tm_order_or_bill, "field 'mTmOrderOrBill'");
  }

  @Override public void unbind(T target) {
    target.mTmOrderOrBill = null;
  }
}
