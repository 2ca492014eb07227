/*
 * Connects the fields and click handler of MyInfoFragment to the views of an inflated layout. bind
 * looks up each view by id in source, casts it to the field's type and stores it on target. Six of
 * the views get a DebouncingOnClickListener that hands every accepted click to target.onClick,
 * which then branches on the view id. unbind clears the stored fields so the target no longer
 * holds views from a layout that is gone.
 */
package cn.com.dravolio.chinesecinema.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.dravolio.chinesecinema.R;

public class MyInfoFragment$$ViewBinder<T extends MyInfoFragment> implements ButterKnife.ViewBinder<T> {

  /**
   * findRequiredView throws if an id is missing from source, and the quoted description names the
   * field or method in that error. Because of this, the fragment's fields are never left null
   * after a successful bind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = (View) finder.findRequiredView(source, R.id.civ_my_info_photo, "field 'mCivMyInfoPhoto'");
    // castView casts to the declared type of the target field, so a layout view of an incompatible
    // type fails here rather than at the first use of the field.
    target.mCivMyInfoPhoto = finder.castView(view, R.id.civ_my_info_photo, "field 'mCivMyInfoPhoto'");
    view = (View) finder.findRequiredView(source, R.id.rl_my_info_photo, "field 'mRlMyInfoPhoto' and method 'onClick'");
    target.mRlMyInfoPhoto = finder.castView(view, R.id.rl_my_info_photo, "field 'mRlMyInfoPhoto'");
    // The debouncing wrapper drops clicks that arrive too soon after an accepted one. This keeps a
    // fast double tap from opening two dialogs or sending two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.et_my_info_nickname, "field 'mEtMyInfoNickname'");
    target.mEtMyInfoNickname = finder.castView(view, R.id.et_my_info_nickname, "field 'mEtMyInfoNickname'");
    view = (View) finder.findRequiredView(source, R.id.et_my_info_mobile, "field 'mEtMyInfoMobile'");
    target.mEtMyInfoMobile = finder.castView(view, R.id.et_my_info_mobile, "field 'mEtMyInfoMobile'");
    view = (View) finder.findRequiredView(source, R.id.et_my_info_name, "field 'mEtMyInfoName'");
    target.mEtMyInfoName = finder.castView(view, R.id.et_my_info_name, "field 'mEtMyInfoName'");
    view = (View) finder.findRequiredView(source, R.id.tv_my_infor_age, "field 'mTvMyInfoAge'");
    target.mTvMyInfoAge = finder.castView(view, R.id.tv_my_infor_age, "field 'mTvMyInfoAge'");
    view = (View) finder.findRequiredView(source, R.id.rl_my_info_age, "field 'mRlMyInfoAge' and method 'onClick'");
    target.mRlMyInfoAge = finder.castView(view, R.id.rl_my_info_age, "field 'mRlMyInfoAge'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_my_info_gender, "field 'mTvMyInfoGender'");
    target.mTvMyInfoGender = finder.castView(view, R.id.tv_my_info_gender, "field 'mTvMyInfoGender'");
    view = (View) finder.findRequiredView(source, R.id.tv_my_infor_birth, "field 'mTvMyInfoBirth'");
    target.mTvMyInfoBirth = finder.castView(view, R.id.tv_my_infor_birth, "field 'mTvMyInfoBirth'");
    view = (View) finder.findRequiredView(source, R.id.rl_my_info_gender, "field 'mRlMyInfoGender' and method 'onClick'");
    target.mRlMyInfoGender = finder.castView(view, R.id.rl_my_info_gender, "field 'mRlMyInfoGender'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btn_my_info_confirm, "field 'mBtnMyInfoConfirm' and method 'onClick'");
    target.mBtnMyInfoConfirm = finder.castView(view, R.id.btn_my_info_confirm, "field 'mBtnMyInfoConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_my_info_birth, "field 'ivInfoBrthIc'");
    target.ivInfoBrthIc = finder.castView(view, R.id.iv_my_info_birth, "field 'ivInfoBrthIc'");
    // The view with this id is stored in the Spinner-typed field mSpCinemas, so the layout element
    // must actually be a Spinner.
    view = (View) finder.findRequiredView(source, R.id.iv_my_info_cinemas, "field 'mSpCinemas'");
    target.mSpCinemas = finder.castView(view, R.id.iv_my_info_cinemas, "field 'mSpCinemas'");
    // The birth row and the logoff row only get a click listener and have no field, which is why
    // unbind has nothing to clear for them.
    view = (View) finder.findRequiredView(source, R.id.rl_my_info_birth, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rl_my_info_logoff, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the references are nulled; the listeners stay attached to the views that are being
   * dropped.
   */
  @Override public void unbind(final T target) {

    target.mCivMyInfoPhoto = null;

    target.mRlMyInfoPhoto = null;

    target.mEtMyInfoNickname = null;

    target.mEtMyInfoMobile = null;

    target.mEtMyInfoName = null;

    target.mTvMyInfoAge = null;

    target.mRlMyInfoAge = null;

    target.mTvMyInfoGender = null;

    target.mTvMyInfoBirth = null;

    target.mRlMyInfoGender = null;

    target.mBtnMyInfoConfirm = null;

    target.ivInfoBrthIc = null;

    target.mSpCinemas = null;

  }
}
