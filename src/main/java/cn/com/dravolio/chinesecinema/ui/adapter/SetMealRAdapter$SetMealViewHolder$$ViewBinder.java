/*
 * Looks up each view of a set-meal row by its resource id and stores it in the matching field of a
 * SetMealRAdapter.SetMealViewHolder, then clears those same fields on unbind. SetMealViewHolder's
 * constructor runs bind through ButterKnife.bind and reads mTvSetMealOldPrice right after it, so
 * bind has to finish before any holder field is used. bind and unbind each cover the same sixteen
 * fields, so a field added to the holder needs a line in both methods.
 */
package cn.com.dravolio.chinesecinema.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;

public class SetMealRAdapter$SetMealViewHolder$$ViewBinder<T extends SetMealRAdapter.SetMealViewHolder> implements ButterKnife.ViewBinder<T> {

    /**
     * Each lookup goes through findRequiredView, which fails when the view is missing, so every id
     * listed here must exist in both row layouts that onCreateHolder can inflate: item_set_meal
     * and item_set_meal_shop. The quoted field name labels that failure. castView then casts the
     * view to the field's type, so a view of a different widget class fails here at bind time
     * rather than later in onBindViewData.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mIvSetMeal = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_set_meal, "field 'mIvSetMeal'"), R.id.iv_set_meal, "field 'mIvSetMeal'");
        target.mTvSetMeal = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_set_meal, "field 'mTvSetMeal'"), R.id.tv_set_meal, "field 'mTvSetMeal'");
        target.mTvSetMealPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_set_meal_price, "field 'mTvSetMealPrice'"), R.id.tv_set_meal_price, "field 'mTvSetMealPrice'");
        target.mBtnSetMeal = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_set_meal, "field 'mBtnSetMeal'"), R.id.btn_set_meal, "field 'mBtnSetMeal'");
        target.mGoodsNumber = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_goods_number, "field 'mGoodsNumber'"), R.id.tv_goods_number, "field 'mGoodsNumber'");
        target.mTvSetMealNumber = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_set_meal_number, "field 'mTvSetMealNumber'"), R.id.tv_set_meal_number, "field 'mTvSetMealNumber'");
        target.mTvSetMealDiscount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_set_meal_discount, "field 'mTvSetMealDiscount'"), R.id.tv_set_meal_discount, "field 'mTvSetMealDiscount'");
        target.vipIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.vipIv, "field 'vipIv'"), R.id.vipIv, "field 'vipIv'");
        target.mBtnSetMealSubtract = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.btn_set_meal_subtract, "field 'mBtnSetMealSubtract'"), R.id.btn_set_meal_subtract, "field 'mBtnSetMealSubtract'");
        target.mBtnSetMealAdd = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.btn_set_meal_add, "field 'mBtnSetMealAdd'"), R.id.btn_set_meal_add, "field 'mBtnSetMealAdd'");
        target.mRlSetMealNumber = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_set_meal_number, "field 'mRlSetMealNumber'"), R.id.rl_set_meal_number, "field 'mRlSetMealNumber'");
        // The id tv_setmeal_oleprice is used as it is spelled; it must match the layout's id
        // exactly for the lookup to succeed.
        target.mTvSetMealOldPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_setmeal_oleprice, "field 'mTvSetMealOldPrice'"), R.id.tv_setmeal_oleprice, "field 'mTvSetMealOldPrice'");
        target.mTvLimitNumber = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_limit_number, "field 'mTvLimitNumber'"), R.id.tv_limit_number, "field 'mTvLimitNumber'");
        target.goods_clear = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.goods_clear, "field 'goods_clear'"), R.id.goods_clear, "field 'goods_clear'");
        target.setMealSubtract = (Button) finder.castView((View) finder.findRequiredView(source, R.id.set_meal_subtract, "field 'setMealSubtract'"), R.id.set_meal_subtract, "field 'setMealSubtract'");
        target.setMealAdd = (Button) finder.castView((View) finder.findRequiredView(source, R.id.set_meal_add, "field 'setMealAdd'"), R.id.set_meal_add, "field 'setMealAdd'");
    }

    /**
     * Sets every field bound above back to null so the holder no longer references its views; any
     * later read of these fields in SetMealRAdapter would throw NullPointerException.
     */
    @Override
    public void unbind(T target) {
        target.mIvSetMeal = null;
        target.mTvSetMeal = null;
        target.mTvSetMealPrice = null;
        target.mBtnSetMeal = null;
        target.mGoodsNumber = null;
        target.mTvSetMealNumber = null;
        target.mTvSetMealDiscount = null;
        target.vipIv = null;
        target.mBtnSetMealSubtract = null;
        target.mBtnSetMealAdd = null;
        target.mRlSetMealNumber = null;
        target.mTvSetMealOldPrice = null;
        target.mTvLimitNumber = null;
        target.goods_clear = null;
        target.setMealSubtract = null;
        target.setMealAdd = null;
    }
}
