/*
 * Binds the image and three text views of a points-store row into IntegralAdapter.ViewHolder.
 * ButterKnife reaches this class through the holder's binary class name plus "$$ViewBinder". A
 * missing id or a view of the wrong type throws an error naming the quoted field.
 */
package cn.com.dravolio.chinesecinema.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;

public class IntegralAdapter$ViewHolder$$ViewBinder<T extends IntegralAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_item_integral, "field 'mIvItemIntegral'");
    target.mIvItemIntegral = finder.castView(view, R.id.iv_item_integral, "field 'mIvItemIntegral'");
    view = finder.findRequiredView(source, R.id.tv_integral_category, "field 'mTvIntegralCategory'");
    target.mTvIntegralCategory = finder.castView(view, R.id.tv_integral_category, "field 'mTvIntegralCategory'");
    view = finder.findRequiredView(source, R.id.tv_integral_goods, "field 'mTvIntegralGoods'");
    target.mTvIntegralGoods = finder.castView(view, R.id.tv_integral_goods, "field 'mTvIntegralGoods'");
    view = finder.findRequiredView(source, R.id.tv_item_integral, "field 'mTvItemIntegral'");
    target.mTvItemIntegral = finder.castView(view, R.id.tv_item_integral, "field 'mTvItemIntegral'");
  }

  @Override
  public void unbind(T target) {
    // Sets to null the four fields that bind assigned, so the holder no longer keeps the row's
    // views.
    target.mIvItemIntegral = null;
    target.mTvIntegralCategory = null;
    target.mTvIntegralGoods = null;
    target.mTvItemIntegral = null;
  }
}
