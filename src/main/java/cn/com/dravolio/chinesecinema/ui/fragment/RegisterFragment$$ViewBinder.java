/*
 * Wires the register screen's views into RegisterFragment's package-private fields and routes four
 * clickable views back to its onClick. bind looks up each required view by resource id in the
 * given source, casts it to the field's declared type and assigns it. For btn_verification_code,
 * btn_register, tv_register_agreement and tv_privacy_policy it also attaches a debouncing listener
 * that forwards the clicked view to target.onClick. unbind nulls the same eighteen fields again.
 * bind must run before any of these fields is read: the fragment calls ButterKnife.bind in
 * initRootView and ButterKnife.unbind in onDestroyView.
 */
package cn.com.dravolio.chinesecinema.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.dravolio.chinesecinema.R;

public class RegisterFragment$$ViewBinder<T extends RegisterFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an exception when an id is missing from the inflated layout, so
   * every id listed here must exist in the layout passed as source. The quoted text only names the
   * field or method in that error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The worker-id field is bound to iv_register_workerid despite the iv_ prefix. castView fails
    // if the view found there is not the EditText the field declares.
    view = finder.findRequiredView(source, R.id.iv_register_workerid, "field 'mEtRegistWorkerId'");
    target.mEtRegistWorkerId = finder.castView(view, R.id.iv_register_workerid, "field 'mEtRegistWorkerId'");
    view = finder.findRequiredView(source, R.id.et_register_mobile, "field 'mEtRegisterMobile'");
    target.mEtRegisterMobile = finder.castView(view, R.id.et_register_mobile, "field 'mEtRegisterMobile'");
    view = finder.findRequiredView(source, R.id.et_verification_code, "field 'mEtVerificationCode'");
    target.mEtVerificationCode = finder.castView(view, R.id.et_verification_code, "field 'mEtVerificationCode'");
    // One lookup serves both purposes: the view is stored in mBtnVerificationCode and then given
    // the click listener before the local variable is reused for the next id.
    view = finder.findRequiredView(source, R.id.btn_verification_code, "field 'mBtnVerificationCode' and method 'onClick'");
    target.mBtnVerificationCode = finder.castView(view, R.id.btn_verification_code, "field 'mBtnVerificationCode'");
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession. A burst of
    // taps on the code button therefore reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_register_pwd, "field 'mEtRegisterPwd'");
    target.mEtRegisterPwd = finder.castView(view, R.id.et_register_pwd, "field 'mEtRegisterPwd'");
    view = finder.findRequiredView(source, R.id.cb_display_pwd, "field 'mCbDisplayPwd'");
    target.mCbDisplayPwd = finder.castView(view, R.id.cb_display_pwd, "field 'mCbDisplayPwd'");
    view = finder.findRequiredView(source, R.id.et_register_name, "field 'mEtRegisterName'");
    target.mEtRegisterName = finder.castView(view, R.id.et_register_name, "field 'mEtRegisterName'");
    view = finder.findRequiredView(source, R.id.tv_register_age, "field 'mTvRegisterAge'");
    target.mTvRegisterAge = finder.castView(view, R.id.tv_register_age, "field 'mTvRegisterAge'");
    view = finder.findRequiredView(source, R.id.rl_register_age, "field 'mRlRegisterAge'");
    target.mRlRegisterAge = finder.castView(view, R.id.rl_register_age, "field 'mRlRegisterAge'");
    view = finder.findRequiredView(source, R.id.tv_register_birthday, "field 'mTvRegisterBirthday'");
    target.mTvRegisterBirthday = finder.castView(view, R.id.tv_register_birthday, "field 'mTvRegisterBirthday'");
    view = finder.findRequiredView(source, R.id.tv_register_gender, "field 'mTvRegisterGender'");
    target.mTvRegisterGender = finder.castView(view, R.id.tv_register_gender, "field 'mTvRegisterGender'");
    view = finder.findRequiredView(source, R.id.rl_register_gender, "field 'mRlRegisterGender'");
    target.mRlRegisterGender = finder.castView(view, R.id.rl_register_gender, "field 'mRlRegisterGender'");
    view = finder.findRequiredView(source, R.id.rl_register_owner, "field 'mRlRegisterOwner'");
    target.mRlRegisterOwner = finder.castView(view, R.id.rl_register_owner, "field 'mRlRegisterOwner'");
    view = finder.findRequiredView(source, R.id.btn_register, "field 'mBtnRegister' and method 'onClick'");
    target.mBtnRegister = finder.castView(view, R.id.btn_register, "field 'mBtnRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cb_register_agreement, "field 'mCbRegisterAgreement'");
    target.mCbRegisterAgreement = finder.castView(view, R.id.cb_register_agreement, "field 'mCbRegisterAgreement'");
    view = finder.findRequiredView(source, R.id.rl_register_agreement, "field 'mRlRegisterAgreement'");
    target.mRlRegisterAgreement = finder.castView(view, R.id.rl_register_agreement, "field 'mRlRegisterAgreement'");
    view = finder.findRequiredView(source, R.id.rl_register_birthday, "field 'mRlRegisterBirthday'");
    target.mRlRegisterBirthday = finder.castView(view, R.id.rl_register_birthday, "field 'mRlRegisterBirthday'");
    view = finder.findRequiredView(source, R.id.regist_cinemas, "field 'mSpCinemas'");
    target.mSpCinemas = finder.castView(view, R.id.regist_cinemas, "field 'mSpCinemas'");
    // The agreement and privacy links get a click handler but no field. The fragment can tell them
    // apart only by View.getId inside onClick.
    view = finder.findRequiredView(source, R.id.tv_register_agreement, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_privacy_policy, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears every field assigned in bind. The click listeners attached in bind are not detached
   * here.
   */
  @Override public void unbind(T target) {
    target.mEtRegistWorkerId = null;
    target.mEtRegisterMobile = null;
    target.mEtVerificationCode = null;
    target.mBtnVerificationCode = null;
    target.mEtRegisterPwd = null;
    target.mCbDisplayPwd = null;
    target.mEtRegisterName = null;
    target.mTvRegisterAge = null;
    target.mRlRegisterAge = null;
    target.mTvRegisterBirthday = null;
    target.mTvRegisterGender = null;
    target.mRlRegisterGender = null;
    target.mRlRegisterOwner = null;
    target.mBtnRegister = null;
    target.mCbRegisterAgreement = null;
    target.mRlRegisterAgreement = null;
    target.mRlRegisterBirthday = null;
    target.mSpCinemas = null;
  }
}
