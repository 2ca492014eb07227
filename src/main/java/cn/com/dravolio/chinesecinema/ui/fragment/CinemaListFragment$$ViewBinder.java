/*
 * Binds CinemaListFragment's cinema ListView from the inflated layout by id and cast, and unbind
 * clears that field so the fragment drops the old view.
 */
package cn.com.dravolio.chinesecinema.ui.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;

public class CinemaListFragment$$ViewBinder<T extends CinemaListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_cinema_list, "field 'mLvCinemaList'");
    target.mLvCinemaList = (ListView) finder.castView(view, R.id.lv_cinema_list, "field 'mLvCinemaList'");
  }

  @Override public void unbind(T target) {
    target.mLvCinemaList = null;
  }
}
