/*
 * Binds the cinema list and its title bar from the activity_cinames layout into CinamesActivity
 * fields through ButterKnife's Finder. findRequiredView fails with the field name when an id is
 * missing. unbind sets both fields back to null.
 */
package cn.com.dravolio.chinesecinema.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.ui.widget.TopMenu;

public class CinamesActivity$$ViewBinder<T extends CinamesActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycle, "field 'mRvCinemas'");
    target.mRvCinemas = finder.<RecyclerView>castView(view, R.id.recycle, "field 'mRvCinemas'");
    view = finder.findRequiredView(source, R.id.ciname_title, "field 'mTmCinema'");
    target.mTmCinema = finder.<TopMenu>castView(view, R.id.ciname_title, "field 'mTmCinema'");
  }

  @Override
  public void unbind(T target) {
    // The fields stay null after this, so any later use of them in the activity fails.
    target.mRvCinemas = null;
    target.mTmCinema = null;
  }
}
