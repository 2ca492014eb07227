/*
 * Binds ActiviticesFragment's layout: the RecyclerView and a header layout go into fields, and
 * four activity entries send their clicks to the fragment's Onclick, which chooses by view id.
 */
package cn.com.dravolio.chinesecinema.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.dravolio.chinesecinema.R;

public class ActiviticesFragment$$ViewBinder<T extends ActiviticesFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws an exception quoting the field or method name when the id is missing from
    // the layout.
    target.mRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recycle, "field 'mRecyclerView'"), R.id.recycle, "field 'mRecyclerView'");
    target.invis = finder.castView((View) finder.findRequiredView(source, R.id.total_price_head, "field 'invis'"), R.id.total_price_head, "field 'invis'");
    view = finder.findRequiredView(source, R.id.activitice_shake, "method 'Onclick'");
    // The debouncing listener ignores a second tap that comes in the same main-thread turn as the
    // first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activitice_scratch, "method 'Onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activitice_appointment, "method 'Onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    // This entry is wired like the others, so its taps reach Onclick and fall to its default
    // branch.
    view = finder.findRequiredView(source, R.id.activitice_guss, "method 'Onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  /**
   * Clears only the two fields; the listeners stay on their views.
   */
  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.invis = null;
  }
}
