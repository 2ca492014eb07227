/*
 * Wires NewCanUseDiscountFragment's code input, coupon list and no-coupon layout into its fields
 * by view id. A missing view makes the lookup fail. bind also gives the exchange text and the scan
 * icon debouncing click listeners that forward to the fragment's onClick. unbind sets the three
 * fields back to null, while the two click targets have no fields to clear.
 */
package cn.com.dravolio.chinesecinema.ui.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.dravolio.chinesecinema.R;

public class NewCanUseDiscountFragment$$ViewBinder<T extends cn.com.dravolio.chinesecinema.ui.fragments.NewCanUseDiscountFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.discountEdit, "field 'discountEdit'");
    target.discountEdit = finder.castView(view, R.id.discountEdit, "field 'discountEdit'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.listview, "field 'listView'");
    view = finder.findRequiredView(source, R.id.noCouponLayout, "field 'noCouponLayout'");
    target.noCouponLayout = finder.castView(view, R.id.noCouponLayout, "field 'noCouponLayout'");
    // dhTv and scanIv both call the same onClick. The fragment tells them apart by view id, so
    // both ids must stay in its switch.
    view = finder.findRequiredView(source, R.id.dhTv, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.scanIv, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.discountEdit = null;
    target.listView = null;
    target.noCouponLayout = null;
  }
}
