/*
 * Looks up the one web view of a RefundTicketFragment by id, casts it and stores it in
 * refundTicketWeb; unbind sets that field back to null.
 */
package cn.com.dravolio.chinesecinema.ui.fragment;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;

public class RefundTicketFragment$$ViewBinder<T extends RefundTicketFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fails if the layout has no view with this id.
    view = finder.findRequiredView(source, R.id.refundTicketWeb, "field 'refundTicketWeb'");
    target.refundTicketWeb = finder.castView(view, R.id.refundTicketWeb, "field 'refundTicketWeb'");
  }

  @Override
  public void unbind(T target) {
    target.refundTicketWeb = null;
  }
}
