/*
 * Binds the sign-in calendar view of a SignActivity to its circleCalendarView field and clears it
 * again; bind fails with an error naming the field if the id is missing or the view has another
 * type.
 */
package cn.com.dravolio.chinesecinema.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;

public class SignActivity$$ViewBinder<T extends SignActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.circleMonthView, "field 'circleCalendarView'");
    target.circleCalendarView = finder.castView(view, R.id.circleMonthView, "field 'circleCalendarView'");
  }

  @Override public void unbind(T target) {
    target.circleCalendarView = null;
  }
}
