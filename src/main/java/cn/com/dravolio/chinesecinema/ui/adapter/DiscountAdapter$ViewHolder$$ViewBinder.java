/*
 * Connects the fourteen view fields of a discount row holder to their child views by id, and nulls
 * them again on unbind. bind finds each view under source through the ButterKnife finder and casts
 * it to the field's declared type. The last six fields use the same find-and-cast pair, written as
 * one nested expression. These include the expandable remark panel, its click area and its
 * checkbox. The order of lookups does not matter, because each field depends only on its own id.
 */
package cn.com.dravolio.chinesecinema.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;

public class DiscountAdapter$ViewHolder$$ViewBinder<T extends DiscountAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description if the id is absent, so
        // item_discount must contain every id used here.
        view = (View) finder.findRequiredView(source, R.id.tv_discount_sum, "field 'mTvDiscountSum'");
        target.mTvDiscountSum = (TextView) finder.castView(view, R.id.tv_discount_sum, "field 'mTvDiscountSum'");
        view = (View) finder.findRequiredView(source, R.id.rl_discount_sum_bg, "field 'mRlDiscountSumBg'");
        target.mRlDiscountSumBg = (RelativeLayout) finder.castView(view, R.id.rl_discount_sum_bg, "field 'mRlDiscountSumBg'");
        view = (View) finder.findRequiredView(source, R.id.tv_discount_couon_usage, "field 'mTvDiscountCouonUsage'");
        target.mTvDiscountCouonUsage = (TextView) finder.castView(view, R.id.tv_discount_couon_usage, "field 'mTvDiscountCouonUsage'");
        view = (View) finder.findRequiredView(source, R.id.tv_discount_deadline, "field 'mTvDiscountDeadline'");
        target.mTvDiscountDeadline = (TextView) finder.castView(view, R.id.tv_discount_deadline, "field 'mTvDiscountDeadline'");
        // The id tv_discount_couon goes to the field mTvDiscountDead, and DiscountAdapter writes
        // the coupon name into it.
        view = (View) finder.findRequiredView(source, R.id.tv_discount_couon, "field 'mTvDiscountDead'");
        target.mTvDiscountDead = (TextView) finder.castView(view, R.id.tv_discount_couon, "field 'mTvDiscountDead'");
        view = (View) finder.findRequiredView(source, R.id.img_discount_icon, "field 'mImgIcom'");
        target.mImgIcom = (ImageView) finder.castView(view, R.id.img_discount_icon, "field 'mImgIcom'");
        view = (View) finder.findRequiredView(source, R.id.ll_discount_money, "field 'mLlPrice'");
        target.mLlPrice = (LinearLayout) finder.castView(view, R.id.ll_discount_money, "field 'mLlPrice'");
        view = (View) finder.findRequiredView(source, R.id.tv_discount_user, "field 'mTvUser'");
        target.mTvUser = (TextView) finder.castView(view, R.id.tv_discount_user, "field 'mTvUser'");

        // Same find-then-cast as above, nested in one statement. The remark panel found here is
        // the view whose height DiscountAdapter animates.
        target.remarkLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.remark_layout, "field 'remarkLayout'"), R.id.remark_layout, "field 'remarkLayout'");
        target.bgLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.bg_layout, "field 'bgLayout'"), R.id.bg_layout, "field 'bgLayout'");
        target.remark_btn = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.remark_btn, "field 'remark_btn'"), R.id.remark_btn, "field 'remark_btn'");
        target.remarkTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.remark_tv, "field 'remarkTv'"), R.id.remark_tv, "field 'remarkTv'");
        // pull_checkbox is bound as a CheckBox, and DiscountAdapter ticks and unticks it to mirror
        // whether the remark panel is open.
        target.checkbox = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.pull_checkbox, "field 'checkbox'"), R.id.pull_checkbox, "field 'checkbox'");
        target.wumenkanTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.wumenkanTv, "field 'wumenkanTv'"), R.id.wumenkanTv, "field 'wumenkanTv'");

    }

    /**
     * Nulls the same fourteen fields that bind set, both the eight single-step fields and the six
     * nested ones. The holder then keeps no reference to the row's views.
     */
    @Override
    public void unbind(T target) {
        target.mTvDiscountSum = null;
        target.mRlDiscountSumBg = null;
        target.mTvDiscountCouonUsage = null;
        target.mTvDiscountDeadline = null;
        target.mTvDiscountDead = null;
        target.mImgIcom = null;
        target.mLlPrice = null;
        target.mTvUser = null;
        target.remarkLayout = null;
        target.bgLayout = null;
        target.remark_btn = null;
        target.remarkTv = null;
        target.checkbox = null;
        target.wumenkanTv = null;
    }
}
