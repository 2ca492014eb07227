/*
 * Wires the city-list screen's four view fields to the views in its inflated layout, and clears
 * them again on unbind. Each lookup is required, so a layout that lacks any of these ids fails at
 * bind time with the quoted field name in the error, instead of leaving a null field to fail
 * later.
 */
package cn.com.dravolio.chinesecinema.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.ui.widget.TopMenu;
import cn.com.dravolio.chinesecinema.widget.LetterNavigationView;

public class CityActivity$$ViewBinder<T extends CityActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTmCity'");
    target.mTmCity = (TopMenu) finder.castView(view, R.id.title, "field 'mTmCity'");
    view = finder.findRequiredView(source, R.id.ln_menu_right, "field 'mLnMenu'");
    target.mLnMenu = (LetterNavigationView) finder.castView(view, R.id.ln_menu_right, "field 'mLnMenu'");
    view = finder.findRequiredView(source, R.id.recycle, "field 'mRvCity'");
    target.mRvCity = (RecyclerView) finder.castView(view, R.id.recycle, "field 'mRvCity'");
    view = finder.findRequiredView(source, R.id.loadingLayout, "field 'loadingLayout'");
    target.loadingLayout = (RelativeLayout) finder.castView(view, R.id.loadingLayout, "field 'loadingLayout'");
  }

  /**
   * Nulls the same four fields that bind set, so the activity holds no view references after
   * teardown.
   */
  @Override
  public void unbind(T target) {
    target.mTmCity = null;
    target.mLnMenu = null;
    target.mRvCity = null;
    target.loadingLayout = null;
  }
}
