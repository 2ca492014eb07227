/*
 * Binds the four widgets of an OrderInfoAdapter row to its ViewHolder fields: findRequiredView
 * locates each id in source and castView converts it to the field's type. The quoted string names
 * the field for failure messages. unbind sets all four fields back to null. mTvDescribe is looked
 * up from iv_goods_order_describe, which has an "iv" prefix although the field holds a TextView.
 */
package cn.com.dravolio.chinesecinema.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;

public class OrderInfoAdapter$ViewHolder$$ViewBinder<T extends OrderInfoAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_goods_order, "field 'mImgGoods'");
    target.mImgGoods = finder.castView(view, R.id.iv_goods_order, "field 'mImgGoods'");
    view = finder.findRequiredView(source, R.id.tv_goods_order, "field 'mTvGoods'");
    target.mTvGoods = finder.castView(view, R.id.tv_goods_order, "field 'mTvGoods'");
    view = finder.findRequiredView(source, R.id.iv_goods_order_describe, "field 'mTvDescribe'");
    target.mTvDescribe = finder.castView(view, R.id.iv_goods_order_describe, "field 'mTvDescribe'");
    view = finder.findRequiredView(source, R.id.tv_goods_order_price, "field 'mTvPrice'");
    target.mTvPrice = finder.castView(view, R.id.tv_goods_order_price, "field 'mTvPrice'");
  }

  @Override public void unbind(T target) {
    target.mImgGoods = null;
    target.mTvGoods = null;
    target.mTvDescribe = null;
    target.mTvPrice = null;
  }
}
