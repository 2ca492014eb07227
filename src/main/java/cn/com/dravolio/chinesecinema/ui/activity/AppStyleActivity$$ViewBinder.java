/*
 * Binds the theme screen's top menu and colour grid into AppStyleActivity fields through
 * ButterKnife's Finder, and clears them on unbind. findRequiredView fails when an id is missing
 * from the inflated layout, naming the field in its message.
 */
package cn.com.dravolio.chinesecinema.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.ui.widget.TopMenu;

public class AppStyleActivity$$ViewBinder<T extends AppStyleActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tm_seat, "field 'mTmSeat'");
    target.mTmSeat = finder.<TopMenu>castView(view, R.id.tm_seat, "field 'mTmSeat'");
    view = finder.findRequiredView(source, R.id.recycle, "field 'mRecyclerView'");
    target.mRecyclerView = finder.<RecyclerView>castView(view, R.id.recycle, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    // AppStyleActivity calls this through ButterKnife.unbind in onDestroy, so the activity stops
    // holding its views.
    target.mTmSeat = null;
    target.mRecyclerView = null;
  }
}
