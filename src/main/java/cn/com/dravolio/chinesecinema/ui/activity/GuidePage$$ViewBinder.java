/*
 * Binds the four GuidePage view fields to their layout views and clears them again. bind looks up
 * each view with findRequiredView, casts it with castView and assigns it to the target field, and
 * unbind sets every field back to null.
 */
package cn.com.dravolio.chinesecinema.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;

public class GuidePage$$ViewBinder<T extends GuidePage> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp_guide, "field 'mVpGuide'");
    target.mVpGuide = finder.castView(view, R.id.vp_guide, "field 'mVpGuide'");
    view = finder.findRequiredView(source, R.id.ll_dots, "field 'mLlDots'");
    target.mLlDots = finder.castView(view, R.id.ll_dots, "field 'mLlDots'");
    view = finder.findRequiredView(source, R.id.iv_ad, "field 'mIvAd'");
    target.mIvAd = finder.castView(view, R.id.iv_ad, "field 'mIvAd'");
    view = finder.findRequiredView(source, R.id.tv_ad_duration, "field 'mTvAdDuration'");
    target.mTvAdDuration = finder.castView(view, R.id.tv_ad_duration, "field 'mTvAdDuration'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops this activity's references to the views once it is unbound.
    target.mVpGuide = null;
    target.mLlDots = null;
    target.mIvAd = null;
    target.mTvAdDuration = null;
  }
}
