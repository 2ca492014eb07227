/*
 * Binds the ten views of the member card screen to MemberDailtActivity fields through ButterKnife.
 * Each view is looked up by id in the source, cast to the field's type and stored on the target,
 * and unbind clears the same ten fields. No click listeners are set here; the activity wires the
 * title's back action itself.
 */
package cn.com.dravolio.chinesecinema.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;

public class MemberDailtActivity$$ViewBinder<T extends MemberDailtActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The topmenu id is cast to the field's type, a TopMenu, so the layout must place that widget
    // under this id or the cast fails.
    view = finder.findRequiredView(source, R.id.topmenu, "field 'mTmTitle'");
    target.mTmTitle = finder.castView(view, R.id.topmenu, "field 'mTmTitle'");
    // The layout ids spell the prefix as meber, while the field names do not. The description
    // strings name the fields, and they appear in the error raised when an id is missing.
    view = finder.findRequiredView(source, R.id.tv_meber_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_meber_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_meber_phone, "field 'mTvPhone'");
    target.mTvPhone = finder.castView(view, R.id.tv_meber_phone, "field 'mTvPhone'");
    view = finder.findRequiredView(source, R.id.tv_meber_number, "field 'mTvNumber'");
    target.mTvNumber = finder.castView(view, R.id.tv_meber_number, "field 'mTvNumber'");
    view = finder.findRequiredView(source, R.id.tv_meber_balence, "field 'mTvBalence'");
    target.mTvBalence = finder.castView(view, R.id.tv_meber_balence, "field 'mTvBalence'");
    view = finder.findRequiredView(source, R.id.tv_meber_score, "field 'mTvScore'");
    target.mTvScore = finder.castView(view, R.id.tv_meber_score, "field 'mTvScore'");
    view = finder.findRequiredView(source, R.id.tv_meber_level, "field 'mTvLevel'");
    target.mTvLevel = finder.castView(view, R.id.tv_meber_level, "field 'mTvLevel'");
    view = finder.findRequiredView(source, R.id.tv_meber_type, "field 'mTvType'");
    target.mTvType = finder.castView(view, R.id.tv_meber_type, "field 'mTvType'");
    view = finder.findRequiredView(source, R.id.tv_meber_cinema, "field 'mTvCinema'");
    target.mTvCinema = finder.castView(view, R.id.tv_meber_cinema, "field 'mTvCinema'");
    view = finder.findRequiredView(source, R.id.tv_meber_endtime, "field 'mTvEndTime'");
    target.mTvEndTime = finder.castView(view, R.id.tv_meber_endtime, "field 'mTvEndTime'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the references lets the views be released after the activity is done; the views
    // themselves are not changed.
    target.mTmTitle = null;
    target.mTvName = null;
    target.mTvPhone = null;
    target.mTvNumber = null;
    target.mTvBalence = null;
    target.mTvScore = null;
    target.mTvLevel = null;
    target.mTvType = null;
    target.mTvCinema = null;
    target.mTvEndTime = null;
  }
}
