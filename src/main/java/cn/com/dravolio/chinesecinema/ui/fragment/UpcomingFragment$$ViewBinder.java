/*
 * Finds the fragment's list RecyclerView (R.id.recycle) and date TextView (R.id.tv_date) in the
 * source, casts each and stores it in the target's fields. unbind sets both fields back to null.
 */
package cn.com.dravolio.chinesecinema.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;

public class UpcomingFragment$$ViewBinder<T extends UpcomingFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field that the lookup reports when the view cannot be
    // found.
    view = finder.findRequiredView(source, R.id.recycle, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recycle, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvStickyHeaderView'");
    target.tvStickyHeaderView = (TextView) finder.castView(view, R.id.tv_date, "field 'tvStickyHeaderView'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.tvStickyHeaderView = null;
  }
}
