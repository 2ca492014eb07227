/*
 * Wires thirteen views from the review form layout into CommentGoodsActivity's fields and attaches
 * the confirm-button handler. Each lookup goes through the finder, which fails with the quoted
 * description if the id is missing. The view is then cast to the field's type, for example
 * RatingBar for mTvService, mTvSpee and mTvDelish. The button with id btn_confirm is found but
 * stored in no field. It gets a DebouncingOnClickListener that forwards to target.onClick, so
 * rapid repeat taps are dropped rather than sending duplicate submissions. unbind nulls the
 * thirteen fields but leaves the button's listener in place.
 */
package cn.com.dravolio.chinesecinema.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.dravolio.chinesecinema.R;

public class CommentGoodsActivity$$ViewBinder<T extends CommentGoodsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTmTitle'");
    target.mTmTitle = finder.castView(view, R.id.title, "field 'mTmTitle'");
    view = finder.findRequiredView(source, R.id.iv_set_meal, "field 'mImgCover'");
    target.mImgCover = finder.castView(view, R.id.iv_set_meal, "field 'mImgCover'");
    view = finder.findRequiredView(source, R.id.tv_set_meal, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_set_meal, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_set_meal_price, "field 'mTvPrice'");
    target.mTvPrice = finder.castView(view, R.id.tv_set_meal_price, "field 'mTvPrice'");
    view = finder.findRequiredView(source, R.id.tv_current_number, "field 'mTvCurrentNumber'");
    target.mTvCurrentNumber = finder.castView(view, R.id.tv_current_number, "field 'mTvCurrentNumber'");
    view = finder.findRequiredView(source, R.id.et_comment, "field 'mEtComment'");
    target.mEtComment = finder.castView(view, R.id.et_comment, "field 'mEtComment'");
    view = finder.findRequiredView(source, R.id.tv_set_meal_discount, "field 'mTvSetMealDiscount'");
    target.mTvSetMealDiscount = finder.castView(view, R.id.tv_set_meal_discount, "field 'mTvSetMealDiscount'");
    view = finder.findRequiredView(source, R.id.tv_limit_number, "field 'mTvSetMealDetail'");
    target.mTvSetMealDetail = finder.castView(view, R.id.tv_limit_number, "field 'mTvSetMealDetail'");
    view = finder.findRequiredView(source, R.id.comment_sevice, "field 'mTvService'");
    target.mTvService = finder.castView(view, R.id.comment_sevice, "field 'mTvService'");
    view = finder.findRequiredView(source, R.id.comment_spee, "field 'mTvSpee'");
    target.mTvSpee = finder.castView(view, R.id.comment_spee, "field 'mTvSpee'");
    view = finder.findRequiredView(source, R.id.comment_delish, "field 'mTvDelish'");
    target.mTvDelish = finder.castView(view, R.id.comment_delish, "field 'mTvDelish'");
    // The radio group whose checked-change listener sets the review type in the activity.
    view = finder.findRequiredView(source, R.id.select, "field 'mRgSlect'");
    target.mRgSlect = finder.castView(view, R.id.select, "field 'mRgSlect'");
    view = finder.findRequiredView(source, R.id.type_1, "field 'mRbType1'");
    target.mRbType1 = finder.castView(view, R.id.type_1, "field 'mRbType1'");
    // The description names the method rather than a field, because the view is needed only to
    // attach the click handler.
    view = finder.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTmTitle = null;
    target.mImgCover = null;
    target.mTvName = null;
    target.mTvPrice = null;
    target.mTvCurrentNumber = null;
    target.mEtComment = null;
    target.mTvSetMealDiscount = null;
    target.mTvSetMealDetail = null;
    target.mTvService = null;
    target.mTvSpee = null;
    target.mTvDelish = null;
    target.mRgSlect = null;
    target.mRbType1 = null;
  }
}
