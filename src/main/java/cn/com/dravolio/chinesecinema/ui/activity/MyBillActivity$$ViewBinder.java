package cn.com.dravolio.chinesecinema.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.ui.widget.TopMenu;

/**
 * Assigns the five views of MyBillActivity by id, so those fields must not be private.
 */
public class MyBillActivity$$ViewBinder<T extends MyBillActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, so every id here must exist in fragment_bill.
    view = finder.findRequiredView(source, R.id.tm_bill, "field 'mTmBill'");
    target.mTmBill = (TopMenu) finder.castView(view, R.id.tm_bill, "field 'mTmBill'");
    view = finder.findRequiredView(source, R.id.lv_bill, "field 'mLvBill'");
    target.mLvBill = (ListView) finder.castView(view, R.id.lv_bill, "field 'mLvBill'");
    view = finder.findRequiredView(source, R.id.btn_selected_bill, "field 'mBtnSelectedBill'");
    target.mBtnSelectedBill = (Button) finder.castView(view, R.id.btn_selected_bill, "field 'mBtnSelectedBill'");
    view = finder.findRequiredView(source, R.id.btn_delete_bill, "field 'mBtnDeleteBill'");
    target.mBtnDeleteBill = (Button) finder.castView(view, R.id.btn_delete_bill, "field 'mBtnDeleteBill'");
    view = finder.findRequiredView(source, R.id.ll_delete_bill, "field 'mLlDeleteBill'");
    target.mLlDeleteBill = (LinearLayout) finder.castView(view, R.id.ll_delete_bill, "field 'mLlDeleteBill'");
  }

  /**
   * Clears the view references so the activity no longer holds them after unbinding.
   */
  @Override public void unbind(T target) {
    target.mTmBill = null;
    target.mLvBill = null;
    target.mBtnSelectedBill = null;
    target.mBtnDeleteBill = null;
    target.mLlDeleteBill = null;
  }
}
