/*
 * Binds the fields of NewUseDiscountAdapter.ViewHolder to views found by resource id in an
 * inflated item row, and clears them again on unbind. ButterKnife calls bind with a Finder and a
 * source view. Each of the thirteen fields goes through findRequiredView and then castView to its
 * widget type, and the quoted field description is passed along for ButterKnife's failure message.
 * unbind nulls the same thirteen fields.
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

/**
 * The type bound keeps every cast target a ViewHolder, so the direct field writes below compile
 * against its package-private fields.
 */
public class NewUseDiscountAdapter$ViewHolder$$ViewBinder<T extends NewUseDiscountAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mTvDiscountSum = (TextView) finder.castView((View) finder.findRequiredView(
                source, R.id.tv_discount_sum, "field 'mTvDiscountSum'"), R.id.tv_discount_sum, "field 'mTvDiscountSum'");
        // The ids must match the item_new_discount layout exactly as spelled here. A missing id
        // makes findRequiredView fail when the row is created, not when the field is later used.
        target.mTvDiscountDead = (TextView) finder.castView((View) finder.findRequiredView(
                source, R.id.tv_discount_couon, "field 'mTvDiscountDead'"), R.id.tv_discount_couon, "field 'mTvDiscountDead'");
        target.remarkTv = (TextView) finder.castView((View) finder.findRequiredView(
                source, R.id.remark_tv, "field 'remarkTv'"), R.id.remark_tv, "field 'remarkTv'");
        target.timeTv = (TextView) finder.castView((View) finder.findRequiredView(
                source, R.id.timeTv, "field 'timeTv'"), R.id.timeTv, "field 'timeTv'");
        target.discountInfoTv = (TextView) finder.castView((View) finder.findRequiredView(
                source, R.id.discountInfoTv, "field 'discountInfoTv'"), R.id.discountInfoTv, "field 'discountInfoTv'");
        target.remarkLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(
                source, R.id.remark_layout, "field 'remarkLayout'"), R.id.remark_layout, "field 'remarkLayout'");
        target.checkbox = (CheckBox) finder.castView((View) finder.findRequiredView(
                source, R.id.pull_checkbox, "field 'checkbox'"), R.id.pull_checkbox, "field 'checkbox'");
        target.bgLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(
                source, R.id.bg_layout, "field 'bgLayout'"), R.id.bg_layout, "field 'bgLayout'");
        target.useBtn = (TextView) finder.castView((View) finder.findRequiredView(
                source, R.id.useBtn, "field 'useBtn'"), R.id.useBtn, "field 'useBtn'");
        target.mImgIcom = (ImageView) finder.castView((View) finder.findRequiredView(
                source, R.id.img_discount_icon, "field 'mImgIcom'"), R.id.img_discount_icon, "field 'mImgIcom'");
        target.detailsTv = (TextView) finder.castView((View) finder.findRequiredView(
                source, R.id.detailsTv, "field 'detailsTv'"), R.id.detailsTv, "field 'detailsTv'");
        target.tv1 = (TextView) finder.castView((View) finder.findRequiredView(
                source, R.id.tv1, "field 'tv1'"), R.id.tv1, "field 'tv1'");
        target.wumenkanTv = (TextView) finder.castView((View) finder.findRequiredView(
                source, R.id.wumenkanTv, "field 'wumenkanTv'"), R.id.wumenkanTv, "field 'wumenkanTv'");
    }

    @Override
    public void unbind(T target) {
        // After this runs the holder keeps no view references, so any use of the fields afterwards
        // sees null.
        target.mTvDiscountSum = null;
        target.mTvDiscountDead = null;
        target.remarkTv = null;
        target.timeTv = null;
        target.discountInfoTv = null;
        target.remarkLayout = null;
        target.checkbox = null;
        target.bgLayout = null;
        target.useBtn = null;
        target.mImgIcom = null;
        target.detailsTv = null;
        target.tv1 = null;
        target.wumenkanTv = null;
    }
}
