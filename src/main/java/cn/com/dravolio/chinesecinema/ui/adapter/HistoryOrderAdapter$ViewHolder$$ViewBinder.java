/*
 * Copies views from an inflated order row into the fields of a HistoryOrderAdapter.ViewHolder, and
 * clears them again. ButterKnife.bind in the holder's constructor finds this class by the holder's
 * binary class name with "$$ViewBinder" appended. Renaming or moving the holder therefore means
 * renaming this class too. bind looks up each id under the source view and casts it to the field's
 * declared type; unbind sets the same nine fields back to null.
 */
package cn.com.dravolio.chinesecinema.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;

public class HistoryOrderAdapter$ViewHolder$$ViewBinder<T extends HistoryOrderAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // One local is reused for every lookup, and each id is found and cast before the next, so a
    // failure leaves the fields after it unset.
    View view;
    // findRequiredView throws instead of returning null when the layout lacks the id; the quoted
    // text only names the field in that error message.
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
  }

  @Override
  public void unbind(T target) {
    // This must clear exactly the fields bind sets; a field bound above but not nulled here keeps
    // its view reachable after unbinding.
    target.mIvOrder = null;
    target.mBtnGrade = null;
    target.mBtnOrder = null;
    target.mTvOrder = null;
    target.mTvFilmPlayTime = null;
    target.mTvOrderDescribe = null;
    target.mTvFilmRoomNo = null;
    target.mTvOrderPriceOrDate = null;
    target.mTvOrderCreatedTime = null;
  }
}
