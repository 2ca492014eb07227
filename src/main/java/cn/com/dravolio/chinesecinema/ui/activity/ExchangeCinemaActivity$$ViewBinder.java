/*
 * Looks up the top menu, the refresh layout and the list view by resource id in the given source
 * and assigns them to an ExchangeCinemaActivity's fields. unbind sets the same three fields back
 * to null.
 */
package cn.com.dravolio.chinesecinema.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;

public class ExchangeCinemaActivity$$ViewBinder<T extends ExchangeCinemaActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing, and the quoted field name labels that
    // failure.
    view = finder.findRequiredView(source, R.id.tm_exchange, "field 'topMenu'");
    target.topMenu = finder.castView(view, R.id.tm_exchange, "field 'topMenu'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.listview, "field 'mList'");
    target.mList = finder.castView(view, R.id.listview, "field 'mList'");
  }

  @Override public void unbind(T target) {
    target.topMenu = null;
    target.refreshLayout = null;
    target.mList = null;
  }
}
