/*
 * Generated Butter Knife binder that finds the comment list view and the pull-to-refresh container
 * in a CinemaCommentFragment's inflated layout and stores them in its fields. Each lookup fails if
 * its id is absent, and unbind clears both references.
 */
package cn.com.dravolio.chinesecinema.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;

public class CinemaCommentFragment$$ViewBinder<T extends CinemaCommentFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_integral, "field 'mLvComment'");
    target.mLvComment = finder.castView(view, R.id.lv_integral, "field 'mLvComment'");
    view = finder.findRequiredView(source, R.id.ptrl_exchange, "field 'mPtrl'");
    target.mPtrl = finder.castView(view, R.id.ptrl_exchange, "field 'mPtrl'");
  }

  @Override public void unbind(T target) {
    target.mLvComment = null;
    target.mPtrl = null;
  }
}
