/*
 * Wires the invalid-coupon screen's two views into its activity. bind looks up each required view
 * by id in the source and casts it into the target's field. unbind nulls those same fields, so the
 * activity stops holding the views once it is unbound.
 */
package cn.com.dravolio.chinesecinema.ui.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.ui.widget.TopMenu;

public class InvalidDiscountActivity$$ViewBinder<T extends InvalidDiscountActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws when the id is absent from the layout, and the field text is used in
    // that error message.
    target.mTmDiscount = (TopMenu) finder.castView((View) finder.findRequiredView(source, R.id.tm_discount, "field 'mTmDiscount'"), R.id.tm_discount, "field 'mTmDiscount'");
    target.mLvDiscount = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.lv_discount, "field 'mLvDiscount'"), R.id.lv_discount, "field 'mLvDiscount'");
  }

  @Override public void unbind(T target) {
    target.mTmDiscount = null;
    target.mLvDiscount = null;
  }
}
