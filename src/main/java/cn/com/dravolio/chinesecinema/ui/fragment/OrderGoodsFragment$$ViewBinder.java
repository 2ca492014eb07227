/*
 * Binds the eight view fields of OrderGoodsFragment to views found by id in the given source, and
 * clears them again. bind has to run before the fragment reads any of those fields, and unbind
 * sets the same eight fields back to null.
 */
package cn.com.dravolio.chinesecinema.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;

public class OrderGoodsFragment$$ViewBinder<T extends cn.com.dravolio.chinesecinema.ui.fragment.OrderGoodsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each id is first found as a required view, so a
    // missing view makes the bind fail rather than leave the field null. It is then cast to the
    // field's declared type, and the quoted field name is passed for the error message.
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
    view = finder.findRequiredView(source, R.id.btn_selected_bill, "field 'mBtnSelectedBill'");
    target.mBtnSelectedBill = finder.castView(view, R.id.btn_selected_bill, "field 'mBtnSelectedBill'");
    view = finder.findRequiredView(source, R.id.btn_delete_bill, "field 'mBtnDeleteBill'");
    target.mBtnDeleteBill = finder.castView(view, R.id.btn_delete_bill, "field 'mBtnDeleteBill'");
    view = finder.findRequiredView(source, R.id.ll_delete_bill, "field 'mLlDeleteBill'");
    target.mLlDeleteBill = finder.castView(view, R.id.ll_delete_bill, "field 'mLlDeleteBill'");
  }

  @Override
  public void unbind(T target) {
    // Nulls the same fields that bind assigned, in the same order, and leaves the views themselves
    // untouched.
    target.mLvOrder = null;
    target.mWvOrder = null;
    target.mLlOrderRemarks = null;
    target.mPtrlOrder = null;
    target.mSvOrder = null;
    target.mBtnSelectedBill = null;
    target.mBtnDeleteBill = null;
    target.mLlDeleteBill = null;
  }
}
