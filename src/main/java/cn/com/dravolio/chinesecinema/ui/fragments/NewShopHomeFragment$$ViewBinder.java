/*
 * Fills each view field of a NewShopHomeFragment from the given source by resource id, and routes
 * clicks on the shop button to the fragment's onClick. Each lookup uses findRequiredView, which
 * fails at bind time if the layout lacks that id. The string passed with each lookup names the
 * field and is used only in that failure message. castView then assigns the view to the field's
 * declared type. unbind reverses bind by nulling all eight fields.
 */
package cn.com.dravolio.chinesecinema.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.dravolio.chinesecinema.R;

public class NewShopHomeFragment$$ViewBinder<T extends NewShopHomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.banner, "field 'mBanner'");
    target.mBanner = finder.castView(view, R.id.banner, "field 'mBanner'");
    view = finder.findRequiredView(source, R.id.toolbar_layout, "field 'collapsingToolbarLayout'");
    target.collapsingToolbarLayout = finder.castView(view, R.id.toolbar_layout, "field 'collapsingToolbarLayout'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.app_bar, "field 'mAppBarLayout'");
    target.mAppBarLayout = finder.castView(view, R.id.app_bar, "field 'mAppBarLayout'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    // The description names both the field and the click method because this one view serves both.
    view = finder.findRequiredView(source, R.id.shopBtn, "field 'shopBtn' and method 'onClick'");
    target.shopBtn = finder.castView(view, R.id.shopBtn, "field 'shopBtn'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recycle, "field 'recycle'");
    target.recycle = finder.castView(view, R.id.recycle, "field 'recycle'");
    view = finder.findRequiredView(source, R.id.notdata_layout, "field 'notdataLayout'");
    target.notdataLayout = finder.castView(view, R.id.notdata_layout, "field 'notdataLayout'");
  }

  /**
   * Nulling the fields leaves the fragment holding no references to views from a released layout.
   */
  @Override public void unbind(T target) {
    target.mBanner = null;
    target.collapsingToolbarLayout = null;
    target.refreshLayout = null;
    target.mAppBarLayout = null;
    target.mTvTitle = null;
    target.shopBtn = null;
    target.recycle = null;
    target.notdataLayout = null;
  }
}
