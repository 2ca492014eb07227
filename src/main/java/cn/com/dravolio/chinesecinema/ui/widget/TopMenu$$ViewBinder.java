/*
 * Connects a TopMenu to the child views of its inflated layout. bind looks up each required view
 * by id inside source and casts it into the matching package-private field of the target, and
 * unbind sets those same six fields back to null.
 */
package cn.com.dravolio.chinesecinema.ui.widget;

import android.view.View;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;

public class TopMenu$$ViewBinder<T extends TopMenu> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted field description is only used in the error raised when a required view is missing
   * from source.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.menu_iv_lefticon, "field 'mIvLeftIcon'");
    target.mIvLeftIcon = finder.castView(view, R.id.menu_iv_lefticon, "field 'mIvLeftIcon'");
    view = finder.findRequiredView(source, R.id.menu_tv_lefttext, "field 'mTvLeftText'");
    target.mTvLeftText = finder.castView(view, R.id.menu_tv_lefttext, "field 'mTvLeftText'");
    view = finder.findRequiredView(source, R.id.menu_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.menu_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.menu_tv_righttext, "field 'mTvRightText'");
    target.mTvRightText = finder.castView(view, R.id.menu_tv_righttext, "field 'mTvRightText'");
    view = finder.findRequiredView(source, R.id.menu_iv_righticon, "field 'mIvRightIcon'");
    target.mIvRightIcon = finder.castView(view, R.id.menu_iv_righticon, "field 'mIvRightIcon'");
    view = finder.findRequiredView(source, R.id.rl_top_menu_bg, "field 'mRlTopMenuBg'");
    target.mRlTopMenuBg = finder.castView(view, R.id.rl_top_menu_bg, "field 'mRlTopMenuBg'");
  }

  @Override public void unbind(T target) {
    target.mIvLeftIcon = null;
    target.mTvLeftText = null;
    target.mTvTitle = null;
    target.mTvRightText = null;
    target.mIvRightIcon = null;
    target.mRlTopMenuBg = null;
  }
}
