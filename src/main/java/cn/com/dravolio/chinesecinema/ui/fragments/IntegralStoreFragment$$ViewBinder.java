/*
 * Wires IntegralStoreFragment's fields and its back button to views found in the given source.
 * bind looks up each required view by id, casts it into the matching field of the target, and
 * gives the back view a debouncing click listener that forwards to target.onClick. unbind sets the
 * three fields back to null so the target no longer holds those views.
 */
package cn.com.dravolio.chinesecinema.ui.fragments;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.ui.widget.MyViewPager;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class IntegralStoreFragment$$ViewBinder<T extends cn.com.dravolio.chinesecinema.ui.fragments.IntegralStoreFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mvp_integral, "field 'mMvpIntegral'");
    target.mMvpIntegral = finder.castView(view, R.id.mvp_integral, "field 'mMvpIntegral'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.tab_FindFragment_title, "field 'mTab'");
    target.mTab = finder.castView(view, R.id.tab_FindFragment_title, "field 'mTab'");
    // The back view gets no field. It is looked up only to attach the listener, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mMvpIntegral = null;
    target.refreshLayout = null;
    target.mTab = null;
  }
}
