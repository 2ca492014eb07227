/*
 * Copies views from an inflated layout into HistoryOrderFragment's fields and clears them again.
 * bind looks up each of five ids as a required view, casts it to the type of the field it fills,
 * and uses the quoted field name in the finder's messages. unbind sets the same five fields back
 * to null. The fragment calls bind after inflating its layout and unbind when its view is
 * destroyed.
 */
package cn.com.dravolio.chinesecinema.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;

public class HistoryOrderFragment$$ViewBinder<T extends HistoryOrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_order, "field 'mLvOrder'");
    target.mLvOrder = finder.castView(view, R.id.lv_order, "field 'mLvOrder'");
    view = finder.findRequiredView(source, R.id.wv_order, "field 'mWvOrder'");
    target.mWvOrder = finder.castView(view, R.id.wv_order, "field 'mWvOrder'");
    view = finder.findRequiredView(source, R.id.ll_order_remarks, "field 'mLlOrderRemarks'");
    target.mLlOrderRemarks = finder.castView(view, R.id.ll_order_remarks, "field 'mLlOrderRemarks'");
    view = finder.findRequiredView(source, R.id.ptrl_order, "field 'mPtrlOrder'");
    target.mPtrlOrder = finder.castView(view, R.id.ptrl_order, "field 'mPtrlOrder'");
    view = finder.findRequiredView(source, R.id.sv_order, "field 'mSvOrder'");
    target.mSvOrder = finder.castView(view, R.id.sv_order, "field 'mSvOrder'");
  }

  @Override
  public void unbind(T target) {
    target.mLvOrder = null;
    target.mWvOrder = null;
    target.mLlOrderRemarks = null;
    target.mPtrlOrder = null;
    target.mSvOrder = null;
  }
}
