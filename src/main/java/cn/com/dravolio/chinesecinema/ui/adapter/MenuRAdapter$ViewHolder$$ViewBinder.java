/*
 * Links the category menu row holder's two text fields and its indicator view to their ids in the
 * row, then clears them on unbind.
 */
package cn.com.dravolio.chinesecinema.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;

public class MenuRAdapter$ViewHolder$$ViewBinder<T extends MenuRAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.menu_title, "field 'mTvMenu'");
    target.mTvMenu = finder.castView(view, R.id.menu_title, "field 'mTvMenu'");
    view = finder.findRequiredView(source, R.id.menu_num, "field 'mTvMenuNum'");
    target.mTvMenuNum = finder.castView(view, R.id.menu_num, "field 'mTvMenuNum'");
    // The indicator field is a plain View, so it is stored without the cast the two TextViews
    // need.
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view = view;
  }

  @Override public void unbind(T target) {
    target.mTvMenu = null;
    target.mTvMenuNum = null;
    target.view = null;
  }
}
