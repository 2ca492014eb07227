/*
 * Binds seven views of the main information layout (banner, tab strip, pager, collapsing toolbar,
 * refresh layout, app bar and title) to the fragment's fields; unbind clears those same seven
 * fields.
 */
package cn.com.dravolio.chinesecinema.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;

public class InformationMainFragment$$ViewBinder<T extends InformationMainFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup fails when the id is missing from the source, and the quoted field name
    // goes into that failure's message.
    view = finder.findRequiredView(source, R.id.banner, "field 'mBanner'");
    target.mBanner = finder.castView(view, R.id.banner, "field 'mBanner'");
    view = finder.findRequiredView(source, R.id.tab_title, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab_title, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.vp_information_page, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.vp_information_page, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.toolbar_layout, "field 'collapsingToolbarLayout'");
    target.collapsingToolbarLayout = finder.castView(view, R.id.toolbar_layout, "field 'collapsingToolbarLayout'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.app_bar, "field 'mAppBarLayout'");
    target.mAppBarLayout = finder.castView(view, R.id.app_bar, "field 'mAppBarLayout'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
  }

  @Override
  public void unbind(T target) {
    target.mBanner = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.collapsingToolbarLayout = null;
    target.refreshLayout = null;
    target.mAppBarLayout = null;
    target.mTvTitle = null;
  }
}
