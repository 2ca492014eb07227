/*
 * Binds eleven views from the seat exchange layout into the matching package-visible fields of
 * SeatExchangeActivity, and clears the same fields again on unbind. For each field, bind looks the
 * view up by id in the source, then casts it to the field's declared type before storing it. It
 * must run after the layout is set, which the activity does right after setContentView.
 */
package cn.com.dravolio.chinesecinema.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.ui.widget.SeatTable;
import cn.com.dravolio.chinesecinema.ui.widget.TopMenu;

public class SeatExchangeActivity$$ViewBinder<T extends SeatExchangeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls does the same thing for one field. findRequiredView searches the source for
   * the id and does not accept a missing view. castView converts the result to the field's type.
   * The quoted "field '...'" text names the field in the error ButterKnife reports if either step
   * fails, so keep it in step with the field name when renaming.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tm_seat_exchange, "field 'mTmSeatExchange'");
    target.mTmSeatExchange = finder.castView(view, R.id.tm_seat_exchange, "field 'mTmSeatExchange'");
    view = finder.findRequiredView(source, R.id.seat_table_exchange, "field 'mSeatTableExchange'");
    target.mSeatTableExchange = finder.castView(view, R.id.seat_table_exchange, "field 'mSeatTableExchange'");
    view = finder.findRequiredView(source, R.id.seat_tv_date_exchange, "field 'mSeatTvDateExchange'");
    target.mSeatTvDateExchange = finder.castView(view, R.id.seat_tv_date_exchange, "field 'mSeatTvDateExchange'");
    view = finder.findRequiredView(source, R.id.seat_tv_time_exchange, "field 'mSeatTvTimeExchange'");
    target.mSeatTvTimeExchange = finder.castView(view, R.id.seat_tv_time_exchange, "field 'mSeatTvTimeExchange'");
    view = finder.findRequiredView(source, R.id.seat_tv_language_exchange, "field 'mSeatTvLanguageExchange'");
    target.mSeatTvLanguageExchange = finder.castView(view, R.id.seat_tv_language_exchange, "field 'mSeatTvLanguageExchange'");
    view = finder.findRequiredView(source, R.id.seat_tv_category_exchange, "field 'mSeatTvCategoryExchange'");
    target.mSeatTvCategoryExchange = finder.castView(view, R.id.seat_tv_category_exchange, "field 'mSeatTvCategoryExchange'");
    view = finder.findRequiredView(source, R.id.seat_tv_film_name_exchange, "field 'mSeatTvFilmNameExchange'");
    target.mSeatTvFilmNameExchange = finder.castView(view, R.id.seat_tv_film_name_exchange, "field 'mSeatTvFilmNameExchange'");
    view = finder.findRequiredView(source, R.id.tv_recommend_or_selected_exchange, "field 'mTvRecommendOrSelected'");
    target.mTvRecommendOrSelected = finder.castView(view, R.id.tv_recommend_or_selected_exchange, "field 'mTvRecommendOrSelected'");
    view = finder.findRequiredView(source, R.id.seat_btn_best_exchange, "field 'mSeatBtnBestExchange'");
    target.mSeatBtnBestExchange = finder.castView(view, R.id.seat_btn_best_exchange, "field 'mSeatBtnBestExchange'");
    view = finder.findRequiredView(source, R.id.seat_btn_confirm_exchange, "field 'mSeatBtnConfirmExchange'");
    target.mSeatBtnConfirmExchange = finder.castView(view, R.id.seat_btn_confirm_exchange, "field 'mSeatBtnConfirmExchange'");
    view = finder.findRequiredView(source, R.id.sv_seat_exchange, "field 'mSvSeatExchange'");
    target.mSvSeatExchange = finder.castView(view, R.id.sv_seat_exchange, "field 'mSvSeatExchange'");
  }

  /**
   * Nulls exactly the eleven fields that bind assigned, so the activity keeps no view references
   * after unbinding; a field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.mTmSeatExchange = null;
    target.mSeatTableExchange = null;
    target.mSeatTvDateExchange = null;
    target.mSeatTvTimeExchange = null;
    target.mSeatTvLanguageExchange = null;
    target.mSeatTvCategoryExchange = null;
    target.mSeatTvFilmNameExchange = null;
    target.mTvRecommendOrSelected = null;
    target.mSeatBtnBestExchange = null;
    target.mSeatBtnConfirmExchange = null;
    target.mSvSeatExchange = null;
  }
}
