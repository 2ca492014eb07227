/*
 * Binds the tab strip and the view pager of MemberMainFragment by id. Either view missing from the
 * layout makes findRequiredView throw. unbind nulls both fields so the fragment drops its view
 * references.
 */
package cn.com.dravolio.chinesecinema.ui.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;

public class MemberMainFragment$$ViewBinder<T extends MemberMainFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_FindFragment_title, "field 'tab_FindFragment_title'");
    target.tab_FindFragment_title = finder.castView(view, R.id.tab_FindFragment_title, "field 'tab_FindFragment_title'");
    view = finder.findRequiredView(source, R.id.vp_cinema_page, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.vp_cinema_page, "field 'viewPager'");
  }

  @Override
  public void unbind(T target) {
    // Clearing both fields releases the destroyed views; the fragment must not use them again
    // until the next bind.
    target.tab_FindFragment_title = null;
    target.viewPager = null;
  }
}
