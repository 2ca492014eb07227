/*
 * Connects each field of the integral list row holder to its view inside the inflated row, and
 * drops those references again on unbind. ButterKnife.bind on the holder reaches bind, which finds
 * each view by its resource id in source and casts it to the field's declared type.
 */
package cn.com.dravolio.chinesecinema.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;

public class IntegralRAdapter$ViewHolder$$ViewBinder<T extends IntegralRAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws an exception naming the quoted field when an id is absent from source,
   * and castView throws when the found view is not of the field's type. A change to item_integral
   * must therefore keep all seven ids and their widget types.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_item_integral, "field 'mIvItemIntegral'");
    target.mIvItemIntegral = finder.castView(view, R.id.iv_item_integral, "field 'mIvItemIntegral'");
    view = finder.findRequiredView(source, R.id.tv_integral_category, "field 'mTvIntegralCategory'");
    target.mTvIntegralCategory = finder.castView(view, R.id.tv_integral_category, "field 'mTvIntegralCategory'");
    view = finder.findRequiredView(source, R.id.tv_integral_goods, "field 'mTvIntegralGoods'");
    target.mTvIntegralGoods = finder.castView(view, R.id.tv_integral_goods, "field 'mTvIntegralGoods'");
    view = finder.findRequiredView(source, R.id.tv_item_integral, "field 'mTvItemIntegral'");
    target.mTvItemIntegral = finder.castView(view, R.id.tv_item_integral, "field 'mTvItemIntegral'");
    view = finder.findRequiredView(source, R.id.tv_item_num, "field 'mTvItemnum'");
    target.mTvItemnum = finder.castView(view, R.id.tv_item_num, "field 'mTvItemnum'");
    view = finder.findRequiredView(source, R.id.tv_item_price, "field 'mTvItemPrice'");
    target.mTvItemPrice = finder.castView(view, R.id.tv_item_price, "field 'mTvItemPrice'");
    view = finder.findRequiredView(source, R.id.goods_clear, "field 'goods_clear'");
    target.goods_clear = finder.castView(view, R.id.goods_clear, "field 'goods_clear'");
  }

  /**
   * Only clears the holder's seven references; the views themselves are left untouched.
   */
  @Override public void unbind(T target) {
    target.mIvItemIntegral = null;
    target.mTvIntegralCategory = null;
    target.mTvIntegralGoods = null;
    target.mTvItemIntegral = null;
    target.mTvItemnum = null;
    target.mTvItemPrice = null;
    target.goods_clear = null;
  }
}
