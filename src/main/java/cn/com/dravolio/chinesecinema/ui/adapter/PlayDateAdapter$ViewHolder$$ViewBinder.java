/*
 * Binds the date label and the underline of a PlayDateAdapter.ViewHolder and clears both.
 * view_line is stored as a plain View, so any view type is accepted there, while tv_play_date must
 * be a TextView.
 */
package cn.com.dravolio.chinesecinema.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;

public class PlayDateAdapter$ViewHolder$$ViewBinder<T extends PlayDateAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_play_date, "field 'mTv'");
    target.mTv = finder.castView(view, R.id.tv_play_date, "field 'mTv'");
    view = finder.findRequiredView(source, R.id.view_line, "field 'mView'");
    target.mView = view;
  }

  @Override public void unbind(T target) {
    target.mTv = null;
    target.mView = null;
  }
}
