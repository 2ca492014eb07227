/*
 * Binds CinemaFragment's complaint row, grid list and empty-state layout from an inflated view,
 * and sends clicks on the complaint button to the fragment's onClick. bind looks up each view by
 * id and casts it to the field's type. A missing id makes findRequiredView fail the bind. unbind
 * clears the same three fields so the fragment no longer holds the old views.
 */
package cn.com.dravolio.chinesecinema.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.dravolio.chinesecinema.R;

public class CinemaFragment$$ViewBinder<T extends CinemaFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_complain, "field 'mRlComplain'");
    target.mRlComplain = (RelativeLayout) finder.castView(view, R.id.rl_complain, "field 'mRlComplain'");
    view = finder.findRequiredView(source, R.id.recycle, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recycle, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.noDataLayout, "field 'noDataLayout'");
    target.noDataLayout = (RelativeLayout) finder.castView(view, R.id.noDataLayout, "field 'noDataLayout'");
    // The button is only given a listener and is not stored in a field, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.btn_complain, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mRlComplain = null;
    target.mRecyclerView = null;
    target.noDataLayout = null;
  }
}
