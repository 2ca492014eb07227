/*
 * Copies the view references of one InvalidDiscountAdapter row into its ViewHolder and clears them
 * again. bind looks up each view by resource id in the given source, casts it to the field's
 * declared type and stores it. unbind sets the same thirteen fields back to null. ButterKnife.bind
 * in the ViewHolder constructor drives bind, so every holder has all its fields filled before
 * getView touches them.
 */
package cn.com.dravolio.chinesecinema.ui.adapters;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;

/**
 * The type bound T is limited to the adapter's ViewHolder so the binder can write its
 * package-private fields directly.
 */
public class InvalidDiscountAdapter$ViewHolder$$ViewBinder<T extends InvalidDiscountAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails rather than returning null when the layout lacks the id, and the
        // quoted field name becomes part of that error message. castView then casts to the field's
        // type, so a layout view of the wrong class also fails here instead of later in getView.
        view = finder.findRequiredView(source, R.id.tv_discount_sum, "field 'mTvDiscountSum'");
        target.mTvDiscountSum = finder.castView(view, R.id.tv_discount_sum, "field 'mTvDiscountSum'");
        view = finder.findRequiredView(source, R.id.rl_discount_sum_bg, "field 'mRlDiscountSumBg'");
        target.mRlDiscountSumBg = finder.castView(view, R.id.rl_discount_sum_bg, "field 'mRlDiscountSumBg'");
        view = finder.findRequiredView(source, R.id.tv_discount_couon_usage, "field 'mTvDiscountCouonUsage'");
        target.mTvDiscountCouonUsage = finder.castView(view, R.id.tv_discount_couon_usage, "field 'mTvDiscountCouonUsage'");
        view = finder.findRequiredView(source, R.id.tv_discount_deadline, "field 'mTvDiscountDeadline'");
        target.mTvDiscountDeadline = finder.castView(view, R.id.tv_discount_deadline, "field 'mTvDiscountDeadline'");
        // The id and the field name differ here; the field receives whatever view carries
        // tv_discount_couon.
        view = finder.findRequiredView(source, R.id.tv_discount_couon, "field 'mTvDiscountDead'");
        target.mTvDiscountDead = finder.castView(view, R.id.tv_discount_couon, "field 'mTvDiscountDead'");
        view = finder.findRequiredView(source, R.id.img_discount_icon, "field 'mImgIcom'");
        target.mImgIcom = finder.castView(view, R.id.img_discount_icon, "field 'mImgIcom'");
        view = finder.findRequiredView(source, R.id.ll_discount_money, "field 'mLlPrice'");
        target.mLlPrice = finder.castView(view, R.id.ll_discount_money, "field 'mLlPrice'");
        view = finder.findRequiredView(source, R.id.tv_discount_user, "field 'mTvUser'");
        target.mTvUser = finder.castView(view, R.id.tv_discount_user, "field 'mTvUser'");
        view = finder.findRequiredView(source, R.id.remark_btn, "field 'remark_btn'");
        target.remark_btn = finder.castView(view, R.id.remark_btn, "field 'remark_btn'");
        view = finder.findRequiredView(source, R.id.remark_tv, "field 'remarkTv'");
        target.remarkTv = finder.castView(view, R.id.remark_tv, "field 'remarkTv'");
        view = finder.findRequiredView(source, R.id.pull_checkbox, "field 'checkbox'");
        target.checkbox = finder.castView(view, R.id.pull_checkbox, "field 'checkbox'");
        view = finder.findRequiredView(source, R.id.remark_layout, "field 'remarkLayout'");
        target.remarkLayout = finder.castView(view, R.id.remark_layout, "field 'remarkLayout'");
        view = finder.findRequiredView(source, R.id.Iv, "field 'Iv'");
        target.Iv = finder.castView(view, R.id.Iv, "field 'Iv'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every reference that bind set lets the holder stop keeping the row's views
        // alive; this list must stay in step with bind when a field is added.
        target.mTvDiscountSum = null;
        target.mRlDiscountSumBg = null;
        target.mTvDiscountCouonUsage = null;
        target.mTvDiscountDeadline = null;
        target.mTvDiscountDead = null;
        target.mImgIcom = null;
        target.mLlPrice = null;
        target.mTvUser = null;
        target.remark_btn = null;
        target.remarkTv = null;
        target.checkbox = null;
        target.remarkLayout = null;
        target.Iv = null;
    }
}
