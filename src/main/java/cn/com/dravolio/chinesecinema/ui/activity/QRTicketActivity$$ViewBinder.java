/*
 * Binds QRTicketActivity's ticket list and top menu to their views by id, failing with the quoted
 * field name if either is missing. It clears both fields on unbind, so the activity drops its view
 * references.
 */
package cn.com.dravolio.chinesecinema.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.ui.widget.TopMenu;

public class QRTicketActivity$$ViewBinder<T extends QRTicketActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycle, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycle, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.qr_topmenu, "field 'topMenu'");
    target.topMenu = finder.castView(view, R.id.qr_topmenu, "field 'topMenu'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.topMenu = null;
  }
}
