/*
 * Binds MovieFragment's single TopMenu field from topmenu_reuse, throwing if that view is missing,
 * and clears the field again in unbind.
 */
package cn.com.dravolio.chinesecinema.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;

public class MovieFragment$$ViewBinder<T extends cn.com.dravolio.chinesecinema.ui.fragment.MovieFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.topmenu_reuse, "field 'mTpReuse'");
    target.mTpReuse = finder.castView(view, R.id.topmenu_reuse, "field 'mTpReuse'");
  }

  @Override public void unbind(T target) {
    target.mTpReuse = null;
  }
}
