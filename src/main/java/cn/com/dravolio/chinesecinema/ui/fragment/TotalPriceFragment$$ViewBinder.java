/*
 * Binds the three annotated views of TotalPriceFragment to their fields. bind finds each required
 * view in the source by its resource id and casts it to the field's type. unbind sets the same
 * three fields back to null; ButterKnife.bind and ButterKnife.unbind in the fragment drive these
 * two calls.
 */
package cn.com.dravolio.chinesecinema.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class TotalPriceFragment$$ViewBinder<T extends TotalPriceFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair finds a required view by id, then casts it to the field's declared type; the
    // quoted text names the field in the library's error message when the view is missing.
    view = finder.findRequiredView(source, R.id.recycle, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycle, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.total_price_head, "field 'invis'");
    target.invis = finder.castView(view, R.id.total_price_head, "field 'invis'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
    target.invis = null;
    target.refreshLayout = null;
  }
}
