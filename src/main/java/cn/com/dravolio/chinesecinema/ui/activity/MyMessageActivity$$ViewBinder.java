/*
 * Finds the three views MyMessageActivity uses by resource id and stores them in its fields on
 * bind, then clears those fields on unbind; ButterKnife reaches bind through
 * ButterKnife.bind(this) and unbind through ButterKnife.unbind(this).
 */
package cn.com.dravolio.chinesecinema.ui.activity;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.ui.widget.MyViewPager;
import cn.com.dravolio.chinesecinema.ui.widget.TopMenu;

public class MyMessageActivity$$ViewBinder<T extends MyMessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is not in the source,
    // so a layout missing any of these ids stops binding at once.
    view = finder.findRequiredView(source, R.id.mvp_integral, "field 'mMvpIntegral'");
    target.mMvpIntegral = finder.castView(view, R.id.mvp_integral, "field 'mMvpIntegral'");
    view = finder.findRequiredView(source, R.id.topmenu, "field 'mTmTitle'");
    target.mTmTitle = finder.castView(view, R.id.topmenu, "field 'mTmTitle'");
    view = finder.findRequiredView(source, R.id.tab_FindFragment_title, "field 'mTab'");
    target.mTab = finder.castView(view, R.id.tab_FindFragment_title, "field 'mTab'");
  }

  /**
   * Nulling the fields drops the references to the views once the activity is destroyed.
   */
  @Override public void unbind(T target) {
    target.mMvpIntegral = null;
    target.mTmTitle = null;
    target.mTab = null;
  }
}
