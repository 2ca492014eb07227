/*
 * Binds the eight views of an order row into AppraiseAdapter.ViewHolder when that holder calls
 * ButterKnife.bind, casting each view to its field type, and clears them on unbind. Every id is
 * required, so the item_order layout that AppraiseAdapter inflates must contain all of them, even
 * though the adapter hides some.
 */
package cn.com.dravolio.chinesecinema.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;

public class AppraiseAdapter$ViewHolder$$ViewBinder<T extends AppraiseAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair looks up a view by id and then casts it. A missing id or a view of the wrong class
   * fails with the quoted field name. A layout change must therefore keep the ids and classes
   * matching the fields: mIvOrder an ImageView, both buttons Button, and the rest TextView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
  }

  /**
   * After this, no field of the holder refers to a view.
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
  }
}
