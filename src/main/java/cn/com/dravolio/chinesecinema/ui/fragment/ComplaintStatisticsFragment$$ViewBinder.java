/*
 * Binds a ComplaintStatisticsFragment to the film-comment list layout, reusing that layout's list
 * and empty-state IDs for the complaint fields: bind finds each required view, casts it and
 * assigns it, and unbind sets both fields back to null.
 */
package cn.com.dravolio.chinesecinema.ui.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;

public class ComplaintStatisticsFragment$$ViewBinder<T extends ComplaintStatisticsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_comment_of_film, "field 'mLvComplaintList'");
    target.mLvComplaintList = (ListView) finder.castView(view, R.id.lv_comment_of_film, "field 'mLvComplaintList'");
    view = finder.findRequiredView(source, R.id.noDataLayout, "field 'noDataLayout'");
    target.noDataLayout = (RelativeLayout) finder.castView(view, R.id.noDataLayout, "field 'noDataLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mLvComplaintList = null;
    target.noDataLayout = null;
  }
}
