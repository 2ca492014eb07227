/*
 * Looks up each required view of a RePwdFragment by resource id in the given source, casts it to
 * its field's type and stores it in that field, and later clears the fields again. bind has to run
 * before the fragment touches any of these fields. The verification-code button and the submit
 * button also get a click listener that forwards to the fragment's single onClick, which tells
 * them apart by view id. unbind nulls every field that bind set, but it leaves the click listeners
 * on the views.
 */
package cn.com.dravolio.chinesecinema.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.dravolio.chinesecinema.R;

public class RePwdFragment$$ViewBinder<T extends RePwdFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is not in the source, and the quoted text names the field
    // in that error.
    view = finder.findRequiredView(source, R.id.et_register_mobile, "field 'mEtRegisterMobile'");
    target.mEtRegisterMobile = finder.castView(view, R.id.et_register_mobile, "field 'mEtRegisterMobile'");
    view = finder.findRequiredView(source, R.id.et_verification_code, "field 'mEtVerificationCode'");
    target.mEtVerificationCode = finder.castView(view, R.id.et_verification_code, "field 'mEtVerificationCode'");
    view = finder.findRequiredView(source, R.id.btn_verification_code, "field 'mBtnVerificationCode' and method 'onClick'");
    target.mBtnVerificationCode = finder.castView(view, R.id.btn_verification_code, "field 'mBtnVerificationCode'");
    // The debouncing listener drops a tap that arrives before the previous tap has been handled,
    // so a rapid double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_register_pwd, "field 'mEtRegisterPwd'");
    target.mEtRegisterPwd = finder.castView(view, R.id.et_register_pwd, "field 'mEtRegisterPwd'");
    view = finder.findRequiredView(source, R.id.cb_display_pwd, "field 'mCbDisplayPwd'");
    target.mCbDisplayPwd = finder.castView(view, R.id.cb_display_pwd, "field 'mCbDisplayPwd'");
    view = finder.findRequiredView(source, R.id.rl_register_owner, "field 'mRlRegisterOwner'");
    target.mRlRegisterOwner = finder.castView(view, R.id.rl_register_owner, "field 'mRlRegisterOwner'");
    view = finder.findRequiredView(source, R.id.btn_register, "field 'mBtnRegister' and method 'onClick'");
    target.mBtnRegister = finder.castView(view, R.id.btn_register, "field 'mBtnRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_register_agreement, "field 'mRlRegisterAgreement'");
    target.mRlRegisterAgreement = finder.castView(view, R.id.rl_register_agreement, "field 'mRlRegisterAgreement'");
    // The divider's field is a plain View, so it is stored without a cast.
    view = finder.findRequiredView(source, R.id.v_repwd, "field 'mVRePwdLine'");
    target.mVRePwdLine = view;
    view = finder.findRequiredView(source, R.id.register_repwd_layout, "field 'register_repwd_layout'");
    target.register_repwd_layout = finder.castView(view, R.id.register_repwd_layout, "field 'register_repwd_layout'");
  }

  /**
   * Clears exactly the ten fields that bind assigned, so that the fragment holds no views after
   * its view is torn down.
   */
  @Override
  public void unbind(T target) {
    target.mEtRegisterMobile = null;
    target.mEtVerificationCode = null;
    target.mBtnVerificationCode = null;
    target.mEtRegisterPwd = null;
    target.mCbDisplayPwd = null;
    target.mRlRegisterOwner = null;
    target.mBtnRegister = null;
    target.mRlRegisterAgreement = null;
    target.mVRePwdLine = null;
    target.register_repwd_layout = null;
  }
}
