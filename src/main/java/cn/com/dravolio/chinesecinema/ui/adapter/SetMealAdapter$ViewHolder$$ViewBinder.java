/*
 * Connects the ten view fields of a SetMealAdapter.ViewHolder to widgets in a set-meal row, and
 * releases them again. bind looks up each id with findRequiredView, which fails with the quoted
 * field description if the layout lacks it. castView converts each view to the field's declared
 * type, so the layout's widget kinds must match: one image, five text views, one button and three
 * RelativeLayouts. unbind nulls the same ten fields.
 */
package cn.com.dravolio.chinesecinema.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;

public class SetMealAdapter$ViewHolder$$ViewBinder<T extends SetMealAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each lookup-and-cast pair uses one id for both calls, so a failure reports the widget and
    // the holder field it was meant for.
    view = finder.findRequiredView(source, R.id.iv_set_meal, "field 'mIvSetMeal'");
    target.mIvSetMeal = finder.castView(view, R.id.iv_set_meal, "field 'mIvSetMeal'");
    view = finder.findRequiredView(source, R.id.tv_set_meal, "field 'mTvSetMeal'");
    target.mTvSetMeal = finder.castView(view, R.id.tv_set_meal, "field 'mTvSetMeal'");
    view = finder.findRequiredView(source, R.id.tv_set_meal_price, "field 'mTvSetMealPrice'");
    target.mTvSetMealPrice = finder.castView(view, R.id.tv_set_meal_price, "field 'mTvSetMealPrice'");
    // btn_set_meal is the buy button that the adapter shows only in cinema mode.
    view = finder.findRequiredView(source, R.id.btn_set_meal, "field 'mBtnSetMeal'");
    target.mBtnSetMeal = finder.castView(view, R.id.btn_set_meal, "field 'mBtnSetMeal'");
    view = finder.findRequiredView(source, R.id.tv_goods_number, "field 'mGoodsNumber'");
    target.mGoodsNumber = finder.castView(view, R.id.tv_goods_number, "field 'mGoodsNumber'");
    view = finder.findRequiredView(source, R.id.tv_set_meal_number, "field 'mTvSetMealNumber'");
    target.mTvSetMealNumber = finder.castView(view, R.id.tv_set_meal_number, "field 'mTvSetMealNumber'");
    view = finder.findRequiredView(source, R.id.tv_set_meal_discount, "field 'mTvSetMealDiscount'");
    target.mTvSetMealDiscount = finder.castView(view, R.id.tv_set_meal_discount, "field 'mTvSetMealDiscount'");
    // The subtract and add controls are RelativeLayouts, not buttons, so the tappable areas in the
    // layout must be of that type for castView to succeed.
    view = finder.findRequiredView(source, R.id.btn_set_meal_subtract, "field 'mBtnSetMealSubtract'");
    target.mBtnSetMealSubtract = finder.castView(view, R.id.btn_set_meal_subtract, "field 'mBtnSetMealSubtract'");
    view = finder.findRequiredView(source, R.id.btn_set_meal_add, "field 'mBtnSetMealAdd'");
    target.mBtnSetMealAdd = finder.castView(view, R.id.btn_set_meal_add, "field 'mBtnSetMealAdd'");
    view = finder.findRequiredView(source, R.id.rl_set_meal_number, "field 'mRlSetMealNumber'");
    target.mRlSetMealNumber = finder.castView(view, R.id.rl_set_meal_number, "field 'mRlSetMealNumber'");
  }

  @Override
  public void unbind(T target) {
    // Nulling these drops the holder's references to the row's views; SetMealAdapter reaches the
    // holder through the row's tag.
    target.mIvSetMeal = null;
    target.mTvSetMeal = null;
    target.mTvSetMealPrice = null;
    target.mBtnSetMeal = null;
    target.mGoodsNumber = null;
    target.mTvSetMealNumber = null;
    target.mTvSetMealDiscount = null;
    target.mBtnSetMealSubtract = null;
    target.mBtnSetMealAdd = null;
    target.mRlSetMealNumber = null;
  }
}
