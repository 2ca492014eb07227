/*
 * Finds the twelve views of a NewDiscountAdapter.ViewHolder by resource id and stores each in the
 * matching holder field. bind runs when a row is inflated and unbind reverses it. Each field name
 * in quotes is only the label used in the error raised when a required view is missing from the
 * source layout.
 */
package cn.com.dravolio.chinesecinema.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;

public class NewDiscountAdapter$ViewHolder$$ViewBinder<T extends NewDiscountAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls looks a view up in source by id, failing with the quoted field label if it
   * is absent, then casts it to the declared type of the target field before assigning it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_discount_sum, "field 'mTvDiscountSum'");
    target.mTvDiscountSum = finder.castView(view, R.id.tv_discount_sum, "field 'mTvDiscountSum'");
    // The view with id tv_discount_couon fills the field mTvDiscountDead, so changing the id or
    // the field means changing both strings here.
    view = finder.findRequiredView(source, R.id.tv_discount_couon, "field 'mTvDiscountDead'");
    target.mTvDiscountDead = finder.castView(view, R.id.tv_discount_couon, "field 'mTvDiscountDead'");
    view = finder.findRequiredView(source, R.id.remark_tv, "field 'remarkTv'");
    target.remarkTv = finder.castView(view, R.id.remark_tv, "field 'remarkTv'");
    view = finder.findRequiredView(source, R.id.timeTv, "field 'timeTv'");
    target.timeTv = finder.castView(view, R.id.timeTv, "field 'timeTv'");
    view = finder.findRequiredView(source, R.id.discountInfoTv, "field 'discountInfoTv'");
    target.discountInfoTv = finder.castView(view, R.id.discountInfoTv, "field 'discountInfoTv'");
    view = finder.findRequiredView(source, R.id.remark_layout, "field 'remarkLayout'");
    target.remarkLayout = finder.castView(view, R.id.remark_layout, "field 'remarkLayout'");
    view = finder.findRequiredView(source, R.id.pull_checkbox, "field 'checkbox'");
    target.checkbox = finder.castView(view, R.id.pull_checkbox, "field 'checkbox'");
    view = finder.findRequiredView(source, R.id.bg_layout, "field 'bgLayout'");
    target.bgLayout = finder.castView(view, R.id.bg_layout, "field 'bgLayout'");
    view = finder.findRequiredView(source, R.id.useBtn, "field 'useBtn'");
    target.useBtn = finder.castView(view, R.id.useBtn, "field 'useBtn'");
    view = finder.findRequiredView(source, R.id.detailsTv, "field 'detailsTv'");
    target.detailsTv = finder.castView(view, R.id.detailsTv, "field 'detailsTv'");
    view = finder.findRequiredView(source, R.id.tv1, "field 'tv1'");
    target.tv1 = finder.castView(view, R.id.tv1, "field 'tv1'");
    view = finder.findRequiredView(source, R.id.wumenkanTv, "field 'wumenkanTv'");
    target.wumenkanTv = finder.castView(view, R.id.wumenkanTv, "field 'wumenkanTv'");
  }

  /**
   * Sets every field bound in bind back to null, so the holder no longer keeps references to the
   * row's views.
   */
  @Override public void unbind(T target) {
    target.mTvDiscountSum = null;
    target.mTvDiscountDead = null;
    target.remarkTv = null;
    target.timeTv = null;
    target.discountInfoTv = null;
    target.remarkLayout = null;
    target.checkbox = null;
    target.bgLayout = null;
    target.useBtn = null;
    target.detailsTv = null;
    target.tv1 = null;
    target.wumenkanTv = null;
  }
}
