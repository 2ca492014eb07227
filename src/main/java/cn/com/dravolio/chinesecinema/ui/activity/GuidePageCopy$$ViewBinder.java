/*
 * Fills GuidePageCopy's four view fields: bind finds each required view by id in the source and
 * casts it into its field, and unbind sets the same four fields back to null.
 */
package cn.com.dravolio.chinesecinema.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;

public class GuidePageCopy$$ViewBinder<T extends GuidePageCopy> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // ButterKnife fails here if the id is absent from the layout, and the quoted field text
        // names the field in that error.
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
        // Clearing the references lets the views be collected once the activity no longer needs
        // them.
        target.mVpGuide = null;
        target.mLlDots = null;
        target.mIvAd = null;
        target.mTvAdDuration = null;
    }
}
