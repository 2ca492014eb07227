/*
 * Finds the comment list and the pull-to-refresh layout by id in the inflated view and assigns
 * them to the fragment's two fields, then nulls both on unbind. findRequiredView fails when an id
 * is missing, and the quoted field name goes into that failure message.
 */
package cn.com.dravolio.chinesecinema.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.ui.widget.PullToRefreshLayout;
import cn.com.dravolio.chinesecinema.ui.widget.PullableListView;

public class MyFilmCommentFragment$$ViewBinder<T extends MyFilmCommentFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_integral, "field 'mLvComment'");
    target.mLvComment = finder.<PullableListView>castView(view, R.id.lv_integral, "field 'mLvComment'");
    view = finder.findRequiredView(source, R.id.ptrl_exchange, "field 'mPtrl'");
    target.mPtrl = finder.<PullToRefreshLayout>castView(view, R.id.ptrl_exchange, "field 'mPtrl'");
  }

  @Override
  public void unbind(T target) {
    target.mLvComment = null;
    target.mPtrl = null;
  }
}
