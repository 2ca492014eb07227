/*
 * Fills the ten view fields of an OrderTicketAdapter.ViewHolder from one order row and clears them
 * again. bind finds each id in source through the finder, whose findRequiredView fails when the
 * row lacks that id, then casts the view to the field's declared type. unbind nulls the same ten
 * fields. The quoted strings name each field in the finder's error text.
 */
package cn.com.dravolio.chinesecinema.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;

public class OrderTicketAdapter$ViewHolder$$ViewBinder<T extends OrderTicketAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_order, "field 'mIvOrder'");
    target.mIvOrder = finder.castView(view, R.id.iv_order, "field 'mIvOrder'");
    view = finder.findRequiredView(source, R.id.btn_grade, "field 'mBtnGrade'");
    target.mBtnGrade = finder.castView(view, R.id.btn_grade, "field 'mBtnGrade'");
    view = finder.findRequiredView(source, R.id.btn_order, "field 'mBtnOrder'");
    target.mBtnOrder = finder.castView(view, R.id.btn_order, "field 'mBtnOrder'");
    view = finder.findRequiredView(source, R.id.tv_order, "field 'mTvOrder'");
    target.mTvOrder = finder.castView(view, R.id.tv_order, "field 'mTvOrder'");
    // The id tv_pay_number fills the field mTvPlayNumber; the two names differ, so renaming either
    // the layout id or the field has to be matched here.
    view = finder.findRequiredView(source, R.id.tv_pay_number, "field 'mTvPlayNumber'");
    target.mTvPlayNumber = finder.castView(view, R.id.tv_pay_number, "field 'mTvPlayNumber'");
    view = finder.findRequiredView(source, R.id.tv_order_describe, "field 'mTvOrderDescribe'");
    target.mTvOrderDescribe = finder.castView(view, R.id.tv_order_describe, "field 'mTvOrderDescribe'");
    view = finder.findRequiredView(source, R.id.tv_film_room_no, "field 'mTvFilmRoomNo'");
    target.mTvFilmRoomNo = finder.castView(view, R.id.tv_film_room_no, "field 'mTvFilmRoomNo'");
    view = finder.findRequiredView(source, R.id.tv_order_price_or_date, "field 'mTvOrderPriceOrDate'");
    target.mTvOrderPriceOrDate = finder.castView(view, R.id.tv_order_price_or_date, "field 'mTvOrderPriceOrDate'");
    view = finder.findRequiredView(source, R.id.tv_film_status, "field 'mTvFilmStatus'");
    target.mTvFilmStatus = finder.castView(view, R.id.tv_film_status, "field 'mTvFilmStatus'");
    // imgChack is the selection box that OrderTicketAdapter shows only in delete mode. It is bound
    // like the others, so the row layout must contain it even when it is hidden.
    view = finder.findRequiredView(source, R.id.img_chack, "field 'imgChack'");
    target.imgChack = finder.castView(view, R.id.img_chack, "field 'imgChack'");
  }

  /**
   * Nulls every field that bind assigned, so the holder no longer refers to the row's views; a
   * field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.mIvOrder = null;
    target.mBtnGrade = null;
    target.mBtnOrder = null;
    target.mTvOrder = null;
    target.mTvPlayNumber = null;
    target.mTvOrderDescribe = null;
    target.mTvFilmRoomNo = null;
    target.mTvOrderPriceOrDate = null;
    target.mTvFilmStatus = null;
    target.imgChack = null;
  }
}
