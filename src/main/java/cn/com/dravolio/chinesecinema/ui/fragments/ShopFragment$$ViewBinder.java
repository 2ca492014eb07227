/*
 * Connects ShopFragment's view fields and its back button to the inflated layout. bind looks up
 * each view by id, casts it to the field's type and assigns it to the target. It then attaches a
 * debounced listener to the back view that forwards to the fragment's onClick, and unbind later
 * clears the same fields.
 */
package cn.com.dravolio.chinesecinema.ui.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.dravolio.chinesecinema.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ShopFragment$$ViewBinder<T extends ShopFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source
  ) {
    // findRequiredView throws when the id is absent from the source, and the message string names
    // the field so that error points at it. castView then casts the view to the declared type.
    target.mRecycleGoods = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycle, "field 'mRecycleGoods'"), R.id.recycle, "field 'mRecycleGoods'");
    target.mRecycleMenu = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycle_menu, "field 'mRecycleMenu'"), R.id.recycle_menu, "field 'mRecycleMenu'");
    target.mBtnOrderConfirm = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_order_confirm, "field 'mBtnOrderConfirm'"), R.id.btn_order_confirm, "field 'mBtnOrderConfirm'");
    target.mTvPaySumYuan = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_pay_sum, "field 'mTvPaySumYuan'"), R.id.tv_pay_sum, "field 'mTvPaySumYuan'");
    target.mTvMenuTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_menu_title, "field 'mTvMenuTitle'"), R.id.tv_menu_title, "field 'mTvMenuTitle'");
    target.mTvPaySumMem = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_pay_mem, "field 'mTvPaySumMem'"), R.id.tv_pay_mem, "field 'mTvPaySumMem'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
    View view;
    view = (View) finder.findRequiredView(source, R.id.back, "method 'onClick'");
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap on back calls onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View clicked
      ) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulls each of the seven fields set in bind, so the fragment holds no views from a destroyed
    // layout. The back view's listener stays on the view itself.
    target.mRecycleGoods = null;
    target.mRecycleMenu = null;
    target.mBtnOrderConfirm = null;
    target.mTvPaySumYuan = null;
    target.mTvMenuTitle = null;
    target.mTvPaySumMem = null;
    target.refreshLayout = null;
  }
}
