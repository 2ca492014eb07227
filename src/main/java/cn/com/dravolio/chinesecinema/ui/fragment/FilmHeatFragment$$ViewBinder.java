/*
 * Finds the view with id recycle in the source, casts it and stores it in the fragment's
 * mRecyclerView on bind, and clears that field again on unbind.
 */
package cn.com.dravolio.chinesecinema.ui.fragment;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;

public class FilmHeatFragment$$ViewBinder<T extends FilmHeatFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.recycle, "field 'mRecyclerView'"), R.id.recycle, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
