/*
 * Binds the recharge fragment's view fields to the views of an inflated layout, and clears them
 * again. bind looks up each id in the source through the finder. It then casts the view to the
 * field's declared type, except for plain View fields, which take the found view as is. unbind
 * nulls the same fields, so the fragment keeps no views after its own view is torn down.
 */
package cn.com.dravolio.chinesecinema.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;

/**
 * T is bounded by RechargeFragment, so the binder can write that class's package-private view
 * fields directly, including through a subclass target.
 */
public class RechargeFragment$$ViewBinder<T extends RechargeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable serves every lookup, so each findRequiredView must stay right before
    // the assignment that reads it, or a field would get the previous view.
    View view;
    // findRequiredView throws when the id is absent from the source, and castView throws when the
    // view is not of the target type. The quoted field text only appears in that error message, so
    // it should match the field it names.
    view = finder.findRequiredView(source, R.id.tv_cinema_title, "field 'mTvCinemaTitle'");
    target.mTvCinemaTitle = (TextView) finder.castView(view, R.id.tv_cinema_title, "field 'mTvCinemaTitle'");
    view = finder.findRequiredView(source, R.id.tv_account_balance, "field 'mTvAccountBalance'");
    target.mTvAccountBalance = (TextView) finder.castView(view, R.id.tv_account_balance, "field 'mTvAccountBalance'");
    view = finder.findRequiredView(source, R.id.tv_balance_msg, "field 'mTvBalanceMsg'");
    target.mTvBalanceMsg = (TextView) finder.castView(view, R.id.tv_balance_msg, "field 'mTvBalanceMsg'");
    view = finder.findRequiredView(source, R.id.et_sum, "field 'mEtSum'");
    // The field is declared as TextView, so this cast accepts any TextView subclass the layout
    // puts under this id, such as an editable field.
    target.mEtSum = (TextView) finder.castView(view, R.id.et_sum, "field 'mEtSum'");
    view = finder.findRequiredView(source, R.id.rg_recharge, "field 'mRgRecharge'");
    target.mRgRecharge = (RadioGroup) finder.castView(view, R.id.rg_recharge, "field 'mRgRecharge'");
    view = finder.findRequiredView(source, R.id.rb_weixin_pay, "field 'mRbWeixinPay'");
    target.mRbWeixinPay = (RadioButton) finder.castView(view, R.id.rb_weixin_pay, "field 'mRbWeixinPay'");
    view = finder.findRequiredView(source, R.id.rb_ali_pay, "field 'mRbAliPay'");
    target.mRbAliPay = (RadioButton) finder.castView(view, R.id.rb_ali_pay, "field 'mRbAliPay'");
    view = finder.findRequiredView(source, R.id.rb_ali_card, "field 'mRbAliCard'");
    target.mRbAliCard = (RadioButton) finder.castView(view, R.id.rb_ali_card, "field 'mRbAliCard'");
    view = finder.findRequiredView(source, R.id.rg_send, "field 'mRgSend'");
    target.mRgSend = (RadioGroup) finder.castView(view, R.id.rg_send, "field 'mRgSend'");
    view = finder.findRequiredView(source, R.id.rb_send_coupon, "field 'mRbSendCoupon'");
    target.mRbSendCoupon = (RadioButton) finder.castView(view, R.id.rb_send_coupon, "field 'mRbSendCoupon'");
    view = finder.findRequiredView(source, R.id.rb_send_money, "field 'mRbSendMoney'");
    target.mRbSendMoney = (RadioButton) finder.castView(view, R.id.rb_send_money, "field 'mRbSendMoney'");
    view = finder.findRequiredView(source, R.id.ll_recharge_remark, "field 'mLlRechargeRemark'");
    target.mLlRechargeRemark = (LinearLayout) finder.castView(view, R.id.ll_recharge_remark, "field 'mLlRechargeRemark'");
    view = finder.findRequiredView(source, R.id.wv_recharge_remark, "field 'mWvRechargeRemark'");
    target.mWvRechargeRemark = (WebView) finder.castView(view, R.id.wv_recharge_remark, "field 'mWvRechargeRemark'");
    view = finder.findRequiredView(source, R.id.btn_recharge_confirm, "field 'mBtnRechargeConfirm'");
    target.mBtnRechargeConfirm = (Button) finder.castView(view, R.id.btn_recharge_confirm, "field 'mBtnRechargeConfirm'");
    view = finder.findRequiredView(source, R.id.ll_weixin_pay, "field 'mLlWeixinPay'");
    target.mLlWeixinPay = (LinearLayout) finder.castView(view, R.id.ll_weixin_pay, "field 'mLlWeixinPay'");
    view = finder.findRequiredView(source, R.id.ll_ali_pay, "field 'mLlAliPay'");
    target.mLlAliPay = (LinearLayout) finder.castView(view, R.id.ll_ali_pay, "field 'mLlAliPay'");
    view = finder.findRequiredView(source, R.id.ll_ali_card, "field 'mLlAliCard'");
    target.mLlAliCard = (LinearLayout) finder.castView(view, R.id.ll_ali_card, "field 'mLlAliCard'");
    view = finder.findRequiredView(source, R.id.recycle, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.recycle, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.ll_title, "field 'llTitle'");
    target.llTitle = (LinearLayout) finder.castView(view, R.id.ll_title, "field 'llTitle'");
    // The following five fields are typed View, so no cast is made. The fragment only changes
    // their visibility or, for this one, its layout height.
    view = finder.findRequiredView(source, R.id.view_botton, "field 'view'");
    target.view = view;
    view = finder.findRequiredView(source, R.id.ll_ali_v, "field 'll_ali_v'");
    target.ll_ali_v = view;
    view = finder.findRequiredView(source, R.id.ll_weixin_v, "field 'll_weixin_v'");
    target.ll_weixin_v = view;
    view = finder.findRequiredView(source, R.id.recycle_top_v, "field 'top_v'");
    target.top_v = view;
    view = finder.findRequiredView(source, R.id.recycle_bottom_v1, "field 'bottom_v1'");
    target.bottom_v1 = view;
    view = finder.findRequiredView(source, R.id.recycle_bottom_v2, "field 'bottom_v2'");
    target.bottom_v2 = view;
  }

  /**
   * Nulls every field that bind set, for the same target. The fragment triggers this through
   * ButterKnife.unbind in onDestroyView, and the null checks in its goneSomeView rely on these
   * fields being null once the view is gone.
   */
  @Override public void unbind(T target) {
    target.mTvCinemaTitle = null;
    target.mTvAccountBalance = null;
    target.mTvBalanceMsg = null;
    target.mEtSum = null;
    target.mRgRecharge = null;
    target.mRbWeixinPay = null;
    target.mRbAliPay = null;
    target.mRbAliCard = null;
    target.mRgSend = null;
    target.mRbSendCoupon = null;
    target.mRbSendMoney = null;
    target.mLlRechargeRemark = null;
    target.mWvRechargeRemark = null;
    target.mBtnRechargeConfirm = null;
    target.mLlWeixinPay = null;
    target.mLlAliPay = null;
    target.mLlAliCard = null;
    target.recyclerView = null;
    target.llTitle = null;
    target.view = null;
    target.ll_ali_v = null;
    target.ll_weixin_v = null;
    target.top_v = null;
    target.bottom_v1 = null;
    target.bottom_v2 = null;
  }
}
