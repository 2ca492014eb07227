/*
 * Connects a fragment's layout to its view fields. bind looks up eight views by resource id inside
 * the given source, casts each one to the type of its field and assigns it to the target. unbind
 * sets the same eight fields back to null. bind must run before the fragment touches any of these
 * fields, and unbind releases the references once the fragment's view is gone.
 */
package cn.com.dravolio.chinesecinema.ui.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.ui.widget.NoScrollListView;
import cn.com.dravolio.chinesecinema.ui.widget.PullToRefreshLayout;
import cn.com.dravolio.chinesecinema.ui.widget.PullableScrollView;

public class OrderTicketFragment$$ViewBinder<T extends OrderTicketFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each pair of calls finds one required view and casts it. The quoted text names the field
        // in the error ButterKnife raises when the id is missing from the source or the view has
        // the wrong type, so binding stops at the first bad view.
        view = finder.findRequiredView(source, R.id.lv_order, "field 'mLvOrder'");
        target.mLvOrder = (NoScrollListView) finder.castView(view, R.id.lv_order, "field 'mLvOrder'");
        view = finder.findRequiredView(source, R.id.wv_order, "field 'mWvOrder'");
        target.mWvOrder = (WebView) finder.castView(view, R.id.wv_order, "field 'mWvOrder'");
        view = finder.findRequiredView(source, R.id.ll_order_remarks, "field 'mLlOrderRemarks'");
        target.mLlOrderRemarks = (LinearLayout) finder.castView(view, R.id.ll_order_remarks, "field 'mLlOrderRemarks'");
        view = finder.findRequiredView(source, R.id.ptrl_order, "field 'mPtrlOrder'");
        target.mPtrlOrder = (PullToRefreshLayout) finder.castView(view, R.id.ptrl_order, "field 'mPtrlOrder'");
        view = finder.findRequiredView(source, R.id.sv_order, "field 'mSvOrder'");
        target.mSvOrder = (PullableScrollView) finder.castView(view, R.id.sv_order, "field 'mSvOrder'");
        view = finder.findRequiredView(source, R.id.btn_selected_bill, "field 'mBtnSelectedBill'");
        target.mBtnSelectedBill = (Button) finder.castView(view, R.id.btn_selected_bill, "field 'mBtnSelectedBill'");
        view = finder.findRequiredView(source, R.id.btn_delete_bill, "field 'mBtnDeleteBill'");
        target.mBtnDeleteBill = (Button) finder.castView(view, R.id.btn_delete_bill, "field 'mBtnDeleteBill'");
        view = finder.findRequiredView(source, R.id.ll_delete_bill, "field 'mLlDeleteBill'");
        target.mLlDeleteBill = (LinearLayout) finder.castView(view, R.id.ll_delete_bill, "field 'mLlDeleteBill'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields that bind assigned, so the fragment holds no views once its
        // view hierarchy is destroyed.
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
