/*
 * Fills the fields of a DiscountAdapter.ViewHolder with the views of one list row, and clears them
 * again. bind finds each field's view by resource id under the given source through the
 * ButterKnife Finder, casts it to the field's type and stores it on the target. unbind sets the
 * same fields back to null. ButterKnife.bind in the ViewHolder constructor runs bind, so the
 * holder's fields are ready as soon as the holder is built.
 */
package cn.com.dravolio.chinesecinema.ui.adapters;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;

/**
 * Suppresses unchecked-cast warnings that come from the generic target type T.
 */
@SuppressWarnings({"unchecked","ButterKnifeInjectorRViewInspection"})
public class DiscountAdapter$ViewHolder$$ViewBinder<T extends DiscountAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  // Each findRequiredView call fails, naming the quoted field, when its id is absent under source,
  // so every id here must exist in the row layout. castView likewise fails when the found view is
  // not of the field's type, so the layout's widget types must match the holder's declared types.
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each pair of lines resolves a view and then stores
    // it, cast, on the target.
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_discount_sum, "field 'mTvDiscountSum'");
    target.mTvDiscountSum = (TextView) finder.castView(view, R.id.tv_discount_sum, "field 'mTvDiscountSum'");
    view = (View) finder.findRequiredView(source, R.id.rl_discount_sum_bg, "field 'mRlDiscountSumBg'");
    target.mRlDiscountSumBg = (RelativeLayout) finder.castView(view, R.id.rl_discount_sum_bg, "field 'mRlDiscountSumBg'");
    view = (View) finder.findRequiredView(source, R.id.tv_discount_couon, "field 'mTvDiscountDead'");
    target.mTvDiscountDead = (TextView) finder.castView(view, R.id.tv_discount_couon, "field 'mTvDiscountDead'");
    view = (View) finder.findRequiredView(source, R.id.img_discount_icon, "field 'mImgIcom'");
    target.mImgIcom = (ImageView) finder.castView(view, R.id.img_discount_icon, "field 'mImgIcom'");
    view = (View) finder.findRequiredView(source, R.id.tv_discount_user, "field 'mTvUser'");
    target.mTvUser = (TextView) finder.castView(view, R.id.tv_discount_user, "field 'mTvUser'");
    view = (View) finder.findRequiredView(source, R.id.remark_btn, "field 'remark_btn'");
    target.remark_btn = (RelativeLayout) finder.castView(view, R.id.remark_btn, "field 'remark_btn'");
    view = (View) finder.findRequiredView(source, R.id.remark_tv, "field 'remarkTv'");
    target.remarkTv = (TextView) finder.castView(view, R.id.remark_tv, "field 'remarkTv'");
    view = (View) finder.findRequiredView(source, R.id.pull_checkbox, "field 'checkbox'");
    target.checkbox = (CheckBox) finder.castView(view, R.id.pull_checkbox, "field 'checkbox'");
    view = (View) finder.findRequiredView(source, R.id.remark_layout, "field 'remarkLayout'");
    target.remarkLayout = (RelativeLayout) finder.castView(view, R.id.remark_layout, "field 'remarkLayout'");
    view = (View) finder.findRequiredView(source, R.id.discountInfoTv, "field 'discountInfoTv'");
    target.discountInfoTv = (TextView) finder.castView(view, R.id.discountInfoTv, "field 'discountInfoTv'");
    view = (View) finder.findRequiredView(source, R.id.timeTv, "field 'timeTv'");
    target.timeTv = (TextView) finder.castView(view, R.id.timeTv, "field 'timeTv'");
    view = (View) finder.findRequiredView(source, R.id.useBtn, "field 'useBtn'");
    target.useBtn = (TextView) finder.castView(view, R.id.useBtn, "field 'useBtn'");
    view = (View) finder.findRequiredView(source, R.id.tv1, "field 'tv1'");
    target.tv1 = (TextView) finder.castView(view, R.id.tv1, "field 'tv1'");
    view = (View) finder.findRequiredView(source, R.id.wumenkanTv, "field 'wumenkanTv'");
    target.wumenkanTv = (TextView) finder.castView(view, R.id.wumenkanTv, "field 'wumenkanTv'");
  }

  // Drops every reference that bind set, so the holder no longer keeps the row's views reachable.
  @Override
  public void unbind(T target) {
    target.mTvDiscountSum = null;
    target.mRlDiscountSumBg = null;
    target.mTvDiscountDead = null;
    target.mImgIcom = null;
    target.mTvUser = null;
    target.remark_btn = null;
    target.remarkTv = null;
    target.checkbox = null;
    target.remarkLayout = null;
    target.discountInfoTv = null;
    target.timeTv = null;
    target.useBtn = null;
    target.tv1 = null;
    target.wumenkanTv = null;
  }
}
