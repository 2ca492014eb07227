/*
 * Binds InformationCommentFragment's comment list and pull-to-refresh layout from an inflated
 * view, and clears both fields on unbind. bind finds each id as a required view and casts it to
 * the type of its field.
 */
package cn.com.dravolio.chinesecinema.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;

public class InformationCommentFragment$$ViewBinder<T extends InformationCommentFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_integral, "field 'mLvComment'");
    target.mLvComment = finder.castView(view, R.id.lv_integral, "field 'mLvComment'");
    view = finder.findRequiredView(source, R.id.ptrl_exchange, "field 'mPtrl'");
    target.mPtrl = finder.castView(view, R.id.ptrl_exchange, "field 'mPtrl'");
  }

  @Override
  public void unbind(T target) {
    target.mLvComment = null;
    target.mPtrl = null;
  }
}
