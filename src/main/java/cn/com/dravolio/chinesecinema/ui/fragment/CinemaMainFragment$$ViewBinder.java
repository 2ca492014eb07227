/*
 * Binds the address and message text views of a CinemaMainFragment by resource id, and clears both
 * fields again on unbind.
 */
package cn.com.dravolio.chinesecinema.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;

public class CinemaMainFragment$$ViewBinder<T extends CinemaMainFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout lacks this id, and the quoted string names the field
    // in that error.
    view = finder.findRequiredView(source, R.id.main_cinema_addre, "field 'main_addr'");
    target.main_addr = finder.castView(view, R.id.main_cinema_addre, "field 'main_addr'");
    view = finder.findRequiredView(source, R.id.main_cinema_message, "field 'message'");
    target.message = finder.castView(view, R.id.main_cinema_message, "field 'message'");
  }

  @Override public void unbind(T target) {
    target.main_addr = null;
    target.message = null;
  }
}
