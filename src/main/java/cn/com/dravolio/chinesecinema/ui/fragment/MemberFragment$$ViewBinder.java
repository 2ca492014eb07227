/*
 * Puts the member screen's views into a MemberFragment. bind looks up each view by id in the
 * source and casts it into the matching field. The three LinearLayout rows also get a click
 * listener that passes the click to the fragment's onClick. findRequiredView throws when an id is
 * absent, so the inflated layout must contain all seven ids. unbind clears every field it set, so
 * the fragment keeps no view references after teardown.
 */
package cn.com.dravolio.chinesecinema.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.dravolio.chinesecinema.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MemberFragment$$ViewBinder<T extends MemberFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_member_integral, "field 'mTvIntegral'");
    target.mTvIntegral = finder.castView(view, R.id.tv_member_integral, "field 'mTvIntegral'");
    view = finder.findRequiredView(source, R.id.tv_member_balance, "field 'mTvBalance'");
    target.mTvBalance = finder.castView(view, R.id.tv_member_balance, "field 'mTvBalance'");
    view = finder.findRequiredView(source, R.id.tv_member_discount, "field 'mTvDiscount'");
    target.mTvDiscount = finder.castView(view, R.id.tv_member_discount, "field 'mTvDiscount'");
    // The description names both the field and the method, so an error for a missing view says
    // which of them needed it.
    view = finder.findRequiredView(source, R.id.ll_member_balance, "field 'mllBalance' and method 'onClick'");
    target.mllBalance = finder.castView(view, R.id.ll_member_balance, "field 'mllBalance'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not open two
    // activities; all three rows share the same onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_member_integral, "field 'mllIntegral' and method 'onClick'");
    target.mllIntegral = finder.castView(view, R.id.ll_member_integral, "field 'mllIntegral'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_member_discount, "field 'mllDiscount' and method 'onClick'");
    target.mllDiscount = finder.castView(view, R.id.ll_member_discount, "field 'mllDiscount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the references to the destroyed view tree; the fields must not be
    // used after this until bind runs again.
    target.mTvIntegral = null;
    target.mTvBalance = null;
    target.mTvDiscount = null;
    target.mllBalance = null;
    target.mllIntegral = null;
    target.mllDiscount = null;
    target.refreshLayout = null;
  }
}
