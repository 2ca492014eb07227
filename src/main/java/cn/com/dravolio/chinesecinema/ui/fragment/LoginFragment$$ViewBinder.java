/*
 * Wires the login screen's views to a LoginFragment after its layout is inflated, and clears those
 * references when the fragment lets go of its view. bind looks up each view by resource id, casts
 * it to the matching field's type and stores it on the target. Eight of the views get a click
 * listener that forwards to the target's single onClick, which tells them apart by view id. unbind
 * nulls the nine stored fields.
 */
package cn.com.dravolio.chinesecinema.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.dravolio.chinesecinema.R;

/**
 * The generic bound lets bind and unbind write the target's package-private view fields directly.
 */
public class LoginFragment$$ViewBinder<T extends cn.com.dravolio.chinesecinema.ui.fragment.LoginFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each cast or listener must use it before the next
    // lookup overwrites it.
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // a missing view surfaces at bind time and not as a later null field.
    view = finder.findRequiredView(source, R.id.iv_login_head, "field 'mIvLoginHead'");
    target.mIvLoginHead = finder.castView(view, R.id.iv_login_head, "field 'mIvLoginHead'");
    view = finder.findRequiredView(source, R.id.et_login_mobile, "field 'mEtLoginMobile'");
    target.mEtLoginMobile = finder.castView(view, R.id.et_login_mobile, "field 'mEtLoginMobile'");
    view = finder.findRequiredView(source, R.id.et_login_pwd, "field 'mEtLoginPwd'");
    target.mEtLoginPwd = finder.castView(view, R.id.et_login_pwd, "field 'mEtLoginPwd'");
    view = finder.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onClick'");
    target.mBtnLogin = finder.castView(view, R.id.btn_login, "field 'mBtnLogin'");
    // The debouncing listener suppresses a second click that arrives before the first is handled,
    // which keeps a double tap on login from sending two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.clearMoblie, "field 'clearMoblie' and method 'onClick'");
    target.clearMoblie = finder.castView(view, R.id.clearMoblie, "field 'clearMoblie'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.clearPwd, "field 'clearPwd' and method 'onClick'");
    target.clearPwd = finder.castView(view, R.id.clearPwd, "field 'clearPwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.cb_register_agreement, "field 'mCbRegisterAgreement'");
    target.mCbRegisterAgreement = finder.castView(view, R.id.cb_register_agreement, "field 'mCbRegisterAgreement'");
    view = finder.findRequiredView(source, R.id.wx_login_btn, "field 'wxBtnLogin' and method 'onClick'");
    target.wxBtnLogin = finder.castView(view, R.id.wx_login_btn, "field 'wxBtnLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.loadingLayout, "field 'loadingLayout'");
    target.loadingLayout = finder.castView(view, R.id.loadingLayout, "field 'loadingLayout'");
    // The last four views are only click targets; no field keeps them, so unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.tv_login_forget_pwd, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_login_register, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_register_agreement, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_privacy_policy, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only fields are nulled; the listeners stay on the views, which are dropped with the fragment's
   * view hierarchy.
   */
  @Override
  public void unbind(T target) {
    target.mIvLoginHead = null;
    target.mEtLoginMobile = null;
    target.mEtLoginPwd = null;
    target.mBtnLogin = null;
    target.clearMoblie = null;
    target.clearPwd = null;
    target.mCbRegisterAgreement = null;
    target.wxBtnLogin = null;
    target.loadingLayout = null;
  }
}
