/*
 * Binds the seat-selection screen's layout views to the fields of a SeatActivity, and clears them
 * again. bind looks up each view by id in the given source, casts it to the field's declared type
 * and stores it on the target, one field after another. unbind nulls the same fields, so a field
 * added to one method belongs in the other too.
 */
package cn.com.dravolio.chinesecinema.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;

public class SeatActivity$$ViewBinder<T extends SeatActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error naming the quoted field if an id is absent from the
   * source, and castView fails the same way when the view's class does not match the field type.
   * Because fields are filled in order, a failure partway leaves the earlier ones already set on
   * the target.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text is only used to describe the field in such an error message; it plays no
    // part in the lookup itself.
    view = finder.findRequiredView(source, R.id.tm_seat, "field 'mTmSeat'");
    target.mTmSeat = finder.castView(view, R.id.tm_seat, "field 'mTmSeat'");
    view = finder.findRequiredView(source, R.id.seat_table, "field 'mSeatTable'");
    target.mSeatTable = finder.castView(view, R.id.seat_table, "field 'mSeatTable'");
    view = finder.findRequiredView(source, R.id.seat_tv_date, "field 'mSeatTvDate'");
    target.mSeatTvDate = finder.castView(view, R.id.seat_tv_date, "field 'mSeatTvDate'");
    view = finder.findRequiredView(source, R.id.seat_tv_time, "field 'mSeatTvTime'");
    target.mSeatTvTime = finder.castView(view, R.id.seat_tv_time, "field 'mSeatTvTime'");
    view = finder.findRequiredView(source, R.id.seat_tv_language, "field 'mSeatTvLanguage'");
    target.mSeatTvLanguage = finder.castView(view, R.id.seat_tv_language, "field 'mSeatTvLanguage'");
    view = finder.findRequiredView(source, R.id.seat_tv_category, "field 'mSeatTvCategory'");
    target.mSeatTvCategory = finder.castView(view, R.id.seat_tv_category, "field 'mSeatTvCategory'");
    view = finder.findRequiredView(source, R.id.seat_tv_film_name, "field 'mSeatTvFilmName'");
    target.mSeatTvFilmName = finder.castView(view, R.id.seat_tv_film_name, "field 'mSeatTvFilmName'");
    view = finder.findRequiredView(source, R.id.seat_btn_change, "field 'mSeatBtnChange'");
    target.mSeatBtnChange = finder.castView(view, R.id.seat_btn_change, "field 'mSeatBtnChange'");
    view = finder.findRequiredView(source, R.id.seat_btn_best_1, "field 'mSeatBtnBest1'");
    target.mSeatBtnBest1 = finder.castView(view, R.id.seat_btn_best_1, "field 'mSeatBtnBest1'");
    view = finder.findRequiredView(source, R.id.seat_btn_best_2, "field 'mSeatBtnBest2'");
    target.mSeatBtnBest2 = finder.castView(view, R.id.seat_btn_best_2, "field 'mSeatBtnBest2'");
    view = finder.findRequiredView(source, R.id.seat_btn_best_3, "field 'mSeatBtnBest3'");
    target.mSeatBtnBest3 = finder.castView(view, R.id.seat_btn_best_3, "field 'mSeatBtnBest3'");
    view = finder.findRequiredView(source, R.id.seat_btn_best_4, "field 'mSeatBtnBest4'");
    target.mSeatBtnBest4 = finder.castView(view, R.id.seat_btn_best_4, "field 'mSeatBtnBest4'");
    view = finder.findRequiredView(source, R.id.seat_nslv, "field 'mSeatNslv'");
    target.mSeatNslv = finder.castView(view, R.id.seat_nslv, "field 'mSeatNslv'");
    view = finder.findRequiredView(source, R.id.seat_btn_confirm, "field 'mSeatBtnConfirm'");
    target.mSeatBtnConfirm = finder.castView(view, R.id.seat_btn_confirm, "field 'mSeatBtnConfirm'");
    // The four recommend views are stored as plain View objects with no cast, so any view class
    // under these ids is accepted.
    view = finder.findRequiredView(source, R.id.v_recommend_1, "field 'mVRecommend1'");
    target.mVRecommend1 = view;
    view = finder.findRequiredView(source, R.id.v_recommend_2, "field 'mVRecommend2'");
    target.mVRecommend2 = view;
    view = finder.findRequiredView(source, R.id.v_recommend_3, "field 'mVRecommend3'");
    target.mVRecommend3 = view;
    view = finder.findRequiredView(source, R.id.v_recommend_4, "field 'mVRecommend4'");
    target.mVRecommend4 = view;
    view = finder.findRequiredView(source, R.id.seat_tv_glasses, "field 'mTvGlasses'");
    target.mTvGlasses = finder.castView(view, R.id.seat_tv_glasses, "field 'mTvGlasses'");
    // Here and below the field names do not follow the ids, so renaming an id in the layout means
    // changing only the R.id reference, not the field.
    view = finder.findRequiredView(source, R.id.tv_recommend_or_selected, "field 'recommendTv'");
    target.recommendTv = finder.castView(view, R.id.tv_recommend_or_selected, "field 'recommendTv'");
    view = finder.findRequiredView(source, R.id.questionLayout, "field 'questionLayout'");
    target.questionLayout = finder.castView(view, R.id.questionLayout, "field 'questionLayout'");
    view = finder.findRequiredView(source, R.id.cl_announcement, "field 'clAnnouncement'");
    target.clAnnouncement = finder.castView(view, R.id.cl_announcement, "field 'clAnnouncement'");
    view = finder.findRequiredView(source, R.id.announcement_banner, "field 'announcementBanner'");
    target.announcementBanner = finder.castView(view, R.id.announcement_banner, "field 'announcementBanner'");
    // The generic img id fills the imgad field.
    view = finder.findRequiredView(source, R.id.img, "field 'imgad'");
    target.imgad = finder.castView(view, R.id.img, "field 'imgad'");
    view = finder.findRequiredView(source, R.id.tv_ad_size, "field 'tvAdSize'");
    target.tvAdSize = finder.castView(view, R.id.tv_ad_size, "field 'tvAdSize'");
  }

  /**
   * Drops every reference that bind set, so the target no longer holds its views; any later use of
   * these fields on the target sees null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.mTmSeat = null;
    target.mSeatTable = null;
    target.mSeatTvDate = null;
    target.mSeatTvTime = null;
    target.mSeatTvLanguage = null;
    target.mSeatTvCategory = null;
    target.mSeatTvFilmName = null;
    target.mSeatBtnChange = null;
    target.mSeatBtnBest1 = null;
    target.mSeatBtnBest2 = null;
    target.mSeatBtnBest3 = null;
    target.mSeatBtnBest4 = null;
    target.mSeatNslv = null;
    target.mSeatBtnConfirm = null;
    target.mVRecommend1 = null;
    target.mVRecommend2 = null;
    target.mVRecommend3 = null;
    target.mVRecommend4 = null;
    target.mTvGlasses = null;
    target.recommendTv = null;
    target.questionLayout = null;
    target.clAnnouncement = null;
    target.announcementBanner = null;
    target.imgad = null;
    target.tvAdSize = null;
  }
}
