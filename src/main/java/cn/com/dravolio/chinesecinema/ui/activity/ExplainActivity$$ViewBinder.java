/*
 * Finds the top menu and the web view by id in the source and assigns them to an ExplainActivity's
 * mTmExplain and mWvExplain, and unbind sets both back to null. Each lookup is required.
 */
package cn.com.dravolio.chinesecinema.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;

public class ExplainActivity$$ViewBinder<T extends ExplainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tm_explain, "field 'mTmExplain'");
    target.mTmExplain = finder.castView(view, R.id.tm_explain, "field 'mTmExplain'");
    view = finder.findRequiredView(source, R.id.wv_explain, "field 'mWvExplain'");
    target.mWvExplain = finder.castView(view, R.id.wv_explain, "field 'mWvExplain'");
  }

  @Override public void unbind(T target) {
    target.mTmExplain = null;
    target.mWvExplain = null;
  }
}
