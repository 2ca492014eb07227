/*
 * Binds the refresh layout, card list and empty-state layout of a MoviceCardFragment by resource
 * id, casting each to its field type, and clears all three on unbind.
 */
package cn.com.dravolio.chinesecinema.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MoviceCardFragment$$ViewBinder<T extends MoviceCardFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws if its id is absent and names the field in the message, so a layout that
    // drops one of these ids fails at bind time.
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.recycle, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.recycle, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.notdata_layout, "field 'notdataLayout'");
    target.notdataLayout = (RelativeLayout) finder.castView(view, R.id.notdata_layout, "field 'notdataLayout'");
  }

  @Override public void unbind(T target) {
    target.refreshLayout = null;
    target.recyclerView = null;
    target.notdataLayout = null;
  }
}
