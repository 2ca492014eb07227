/*
 * Connects CoillingActivity's view fields to the views in its inflated layout and wires its click
 * handlers, then clears those fields again. bind looks up each required view by id in source,
 * casts it to the declared type of its field and stores it on target. The submit button and the
 * two payment rows also get a debounced listener that forwards to target.onClick, which tells them
 * apart by view id. unbind nulls every field that bind set, so it belongs after bind, once the
 * views are no longer used.
 */
package cn.com.dravolio.chinesecinema.ui.activitys;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.dravolio.chinesecinema.R;

public class CoillingActivity$$ViewBinder<T extends CoillingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source, and the quoted text names the
    // field in that error. The single view variable is reused for every lookup.
    view = finder.findRequiredView(source, R.id.topmenu, "field 'mTmTitle'");
    target.mTmTitle = finder.castView(view, R.id.topmenu, "field 'mTmTitle'");
    view = finder.findRequiredView(source, R.id.rl_dailet_logo, "field 'mRlLogo'");
    target.mRlLogo = finder.castView(view, R.id.rl_dailet_logo, "field 'mRlLogo'");
    view = finder.findRequiredView(source, R.id.activity_dailet_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.activity_dailet_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.activity_dailet_price, "field 'mTvPrice'");
    target.mTvPrice = finder.castView(view, R.id.activity_dailet_price, "field 'mTvPrice'");
    view = finder.findRequiredView(source, R.id.activity_dailet_tims, "field 'mTvTimes'");
    target.mTvTimes = finder.castView(view, R.id.activity_dailet_tims, "field 'mTvTimes'");
    view = finder.findRequiredView(source, R.id.activity_dailet_price_msg, "field 'mTvPriceMsg'");
    target.mTvPriceMsg = finder.castView(view, R.id.activity_dailet_price_msg, "field 'mTvPriceMsg'");
    view = finder.findRequiredView(source, R.id.activity_dailet_context, "field 'mTvContext'");
    target.mTvContext = finder.castView(view, R.id.activity_dailet_context, "field 'mTvContext'");
    view = finder.findRequiredView(source, R.id.activity_dailet_logo, "field 'mImgLogo'");
    target.mImgLogo = finder.castView(view, R.id.activity_dailet_logo, "field 'mImgLogo'");
    // The description names both the field and onClick because this one view is needed for both.
    // The listener below is attached to this same view before view is reassigned.
    view = finder.findRequiredView(source, R.id.activity_dailet_submit, "field 'mBtSubmit' and method 'onClick'");
    target.mBtSubmit = finder.castView(view, R.id.activity_dailet_submit, "field 'mBtSubmit'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap on submit reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rg_recharge, "field 'mRgPay'");
    target.mRgPay = finder.castView(view, R.id.rg_recharge, "field 'mRgPay'");
    view = finder.findRequiredView(source, R.id.rb_weixin_pay, "field 'mRbWeiXin'");
    target.mRbWeiXin = finder.castView(view, R.id.rb_weixin_pay, "field 'mRbWeiXin'");
    view = finder.findRequiredView(source, R.id.rb_ali_pay, "field 'mRbAli'");
    target.mRbAli = finder.castView(view, R.id.rb_ali_pay, "field 'mRbAli'");
    // The whole row is clickable, not just its radio button; onClick checks the matching button
    // for it.
    view = finder.findRequiredView(source, R.id.ll_weixin_pay, "field 'mLlWeiXin' and method 'onClick'");
    target.mLlWeiXin = finder.castView(view, R.id.ll_weixin_pay, "field 'mLlWeiXin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_ali_pay, "field 'mLlAli' and method 'onClick'");
    target.mLlAli = finder.castView(view, R.id.ll_ali_pay, "field 'mLlAli'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the same fourteen fields that bind assigned. The click listeners stay on the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.mTmTitle = null;
    target.mRlLogo = null;
    target.mTvName = null;
    target.mTvPrice = null;
    target.mTvTimes = null;
    target.mTvPriceMsg = null;
    target.mTvContext = null;
    target.mImgLogo = null;
    target.mBtSubmit = null;
    target.mRgPay = null;
    target.mRbWeiXin = null;
    target.mRbAli = null;
    target.mLlWeiXin = null;
    target.mLlAli = null;
  }
}
