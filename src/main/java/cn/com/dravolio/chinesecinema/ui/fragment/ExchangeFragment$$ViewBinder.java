/*
 * Fills the exchange fragment's recyclerView field from the layout's recycle view, cast to
 * RecyclerView, and sets the field back to null on unbind.
 */
package cn.com.dravolio.chinesecinema.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;

// Generated code from Butter Knife. Do not modify!
public class ExchangeFragment$$ViewBinder<T extends cn.com.dravolio.chinesecinema.ui.fragment.ExchangeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycle, "field 'recyclerView'");
    target.recyclerView = finder.<RecyclerView>castView(view, R.id.recycle, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
  }
}
