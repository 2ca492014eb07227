/*
 * Binds the list view with id lv_cinema_list from the layout into the fragment's
 * mLvAttentionCinema field, and sets that field back to null on unbind.
 */
package cn.com.dravolio.chinesecinema.ui.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;

public class AttentionCinemaFragment$$ViewBinder<T extends cn.com.dravolio.chinesecinema.ui.fragment.AttentionCinemaFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the layout has no view with this
    // id.
    view = (View) finder.findRequiredView(source, R.id.lv_cinema_list, "field 'mLvAttentionCinema'");
    target.mLvAttentionCinema = (ListView) finder.castView(view, R.id.lv_cinema_list, "field 'mLvAttentionCinema'");
  }

  @Override
  public void unbind(T target) {
    target.mLvAttentionCinema = null;
  }
}
