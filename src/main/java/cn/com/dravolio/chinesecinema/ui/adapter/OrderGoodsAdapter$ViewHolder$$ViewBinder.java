/*
 * Binds the eleven widgets of an OrderGoodsAdapter row to its ViewHolder fields by resource id,
 * and clears them again on unbind. For each field, bind looks up the id in source through the
 * finder with findRequiredView, then casts the view to the field's type with castView. The quoted
 * string passed with each id names the field, so a lookup or cast failure reports which field it
 * was for. unbind nulls the same eleven fields so the holder no longer references the row's views.
 */
package cn.com.dravolio.chinesecinema.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;

public class OrderGoodsAdapter$ViewHolder$$ViewBinder<T extends OrderGoodsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at once if the layout lacks the id, so every one of these ids must
    // exist in the row layout.
    view = finder.findRequiredView(source, R.id.iv_order, "field 'mIvOrder'");
    target.mIvOrder = finder.castView(view, R.id.iv_order, "field 'mIvOrder'");
    view = finder.findRequiredView(source, R.id.btn_grade, "field 'mBtnGrade'");
    target.mBtnGrade = finder.castView(view, R.id.btn_grade, "field 'mBtnGrade'");
    view = finder.findRequiredView(source, R.id.btn_order, "field 'mBtnOrder'");
    target.mBtnOrder = finder.castView(view, R.id.btn_order, "field 'mBtnOrder'");
    view = finder.findRequiredView(source, R.id.tv_order, "field 'mTvOrder'");
    target.mTvOrder = finder.castView(view, R.id.tv_order, "field 'mTvOrder'");
    view = finder.findRequiredView(source, R.id.tv_film_play_time, "field 'mTvFilmPlayTime'");
    target.mTvFilmPlayTime = finder.castView(view, R.id.tv_film_play_time, "field 'mTvFilmPlayTime'");
    view = finder.findRequiredView(source, R.id.tv_order_describe, "field 'mTvOrderDescribe'");
    target.mTvOrderDescribe = finder.castView(view, R.id.tv_order_describe, "field 'mTvOrderDescribe'");
    view = finder.findRequiredView(source, R.id.tv_film_room_no, "field 'mTvFilmRoomNo'");
    target.mTvFilmRoomNo = finder.castView(view, R.id.tv_film_room_no, "field 'mTvFilmRoomNo'");
    view = finder.findRequiredView(source, R.id.tv_order_price_or_date, "field 'mTvOrderPriceOrDate'");
    target.mTvOrderPriceOrDate = finder.castView(view, R.id.tv_order_price_or_date, "field 'mTvOrderPriceOrDate'");
    view = finder.findRequiredView(source, R.id.tv_order_created_time, "field 'mTvOrderCreatedTime'");
    target.mTvOrderCreatedTime = finder.castView(view, R.id.tv_order_created_time, "field 'mTvOrderCreatedTime'");
    // The status field is filled from tv_film_status, so this field name and its id name do not
    // correspond.
    view = finder.findRequiredView(source, R.id.tv_film_status, "field 'mTvOrterStatus'");
    target.mTvOrterStatus = finder.castView(view, R.id.tv_film_status, "field 'mTvOrterStatus'");
    view = finder.findRequiredView(source, R.id.img_chack, "field 'imgChack'");
    target.imgChack = finder.castView(view, R.id.img_chack, "field 'imgChack'");
  }

  /**
   * After unbind, the holder's fields are null until bind runs again on a fresh view.
   */
  @Override public void unbind(T target) {
    target.mIvOrder = null;
    target.mBtnGrade = null;
    target.mBtnOrder = null;
    target.mTvOrder = null;
    target.mTvFilmPlayTime = null;
    target.mTvOrderDescribe = null;
    target.mTvFilmRoomNo = null;
    target.mTvOrderPriceOrDate = null;
    target.mTvOrderCreatedTime = null;
    target.mTvOrterStatus = null;
    target.imgChack = null;
  }
}
