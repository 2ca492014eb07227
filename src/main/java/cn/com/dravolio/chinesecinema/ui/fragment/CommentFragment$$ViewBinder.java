/*
 * Binds the tab strip and the custom pager of the comments screen into a CommentFragment: bind
 * finds each required view by ID, casts it and assigns it to the target's field, and unbind sets
 * both fields back to null.
 */
package cn.com.dravolio.chinesecinema.ui.fragment;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.ui.widget.MyViewPager;

public class CommentFragment$$ViewBinder<T extends CommentFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_title, "field 'mTabLayout'");
    target.mTabLayout = (TabLayout) finder.castView(view, R.id.tab_title, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.mvp_order, "field 'mMvpOrder'");
    target.mMvpOrder = (MyViewPager) finder.castView(view, R.id.mvp_order, "field 'mMvpOrder'");
  }

  @Override
  public void unbind(T target) {
    target.mTabLayout = null;
    target.mMvpOrder = null;
  }
}
