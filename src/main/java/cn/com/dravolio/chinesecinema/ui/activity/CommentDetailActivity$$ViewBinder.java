/*
 * Wires nine views from the activity's layout into CommentDetailActivity's fields and later clears
 * them. bind looks up each id through the finder, which fails with the quoted field description
 * when the id is absent. It then casts the view to the field's declared type. unbind sets the same
 * nine fields back to null so the activity no longer holds those views.
 */
package cn.com.dravolio.chinesecinema.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;

public class CommentDetailActivity$$ViewBinder<T extends CommentDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The title bar is looked up by the generic id title, so the layout must use exactly that id.
    view = finder.findRequiredView(source, R.id.title, "field 'mTmTitle'");
    target.mTmTitle = finder.castView(view, R.id.title, "field 'mTmTitle'");
    view = finder.findRequiredView(source, R.id.comment_list, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.comment_list, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.iv_set_meal, "field 'mIvSetMeal'");
    target.mIvSetMeal = finder.castView(view, R.id.iv_set_meal, "field 'mIvSetMeal'");
    view = finder.findRequiredView(source, R.id.vipIv, "field 'vipIv'");
    target.vipIv = finder.castView(view, R.id.vipIv, "field 'vipIv'");
    view = finder.findRequiredView(source, R.id.tv_set_meal, "field 'mTvSetMeal'");
    target.mTvSetMeal = finder.castView(view, R.id.tv_set_meal, "field 'mTvSetMeal'");
    view = finder.findRequiredView(source, R.id.tv_set_meal_price, "field 'mTvSetMealPrice'");
    target.mTvSetMealPrice = finder.castView(view, R.id.tv_set_meal_price, "field 'mTvSetMealPrice'");
    view = finder.findRequiredView(source, R.id.tv_set_meal_discount, "field 'mTvSetMealDiscount'");
    target.mTvSetMealDiscount = finder.castView(view, R.id.tv_set_meal_discount, "field 'mTvSetMealDiscount'");
    // The field name does not match the id here: mTvSetMealDetail is filled from the view with id
    // tv_limit_number.
    view = finder.findRequiredView(source, R.id.tv_limit_number, "field 'mTvSetMealDetail'");
    target.mTvSetMealDetail = finder.castView(view, R.id.tv_limit_number, "field 'mTvSetMealDetail'");
  }

  /**
   * Only the fields are cleared; the views themselves are not touched.
   */
  @Override public void unbind(T target) {
    target.mTmTitle = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.mIvSetMeal = null;
    target.vipIv = null;
    target.mTvSetMeal = null;
    target.mTvSetMealPrice = null;
    target.mTvSetMealDiscount = null;
    target.mTvSetMealDetail = null;
  }
}
