/*
 * Binds the news RecyclerView and its SwipeRefreshLayout of an InfromationNewsFragment by resource
 * id, and nulls both on unbind so the fragment stops holding them once its view is gone.
 */
package cn.com.dravolio.chinesecinema.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;

public class InfromationNewsFragment$$ViewBinder<T extends InfromationNewsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Throws if the layout lacks this id, so a missing view fails here rather than later as a null
    // field.
    view = finder.findRequiredView(source, R.id.lv_information_news, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.lv_information_news, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.id_swipe_ly, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.id_swipe_ly, "field 'refreshLayout'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.refreshLayout = null;
  }
}
