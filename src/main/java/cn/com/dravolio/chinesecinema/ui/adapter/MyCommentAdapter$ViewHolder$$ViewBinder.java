/*
 * Fills every view field of a MyCommentAdapter.ViewHolder from an inflated row and clears them
 * again. bind walks the nineteen fields in a fixed sequence. For each one it asks the finder for
 * the view with a given id under source, then casts that view into the holder's declared field
 * type. unbind sets the same nineteen fields back to null. The quoted field names are the
 * descriptions the finder reports when a lookup or cast fails.
 */
package cn.com.dravolio.chinesecinema.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;

/**
 * T must be ViewHolder or a subclass, so every assignment below targets fields that class
 * declares. Those fields have no access modifier, so this binder must stay in the same package to
 * reach them.
 */
public class MyCommentAdapter$ViewHolder$$ViewBinder<T extends MyCommentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is whatever the finder searches; for the holder it is the row view passed to
   * ButterKnife.bind. The single local view is reused for every lookup before its cast.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the id is absent. Any layout bound
    // with this holder must therefore contain every id listed here, including views that only one
    // display mode shows.
    view = finder.findRequiredView(source, R.id.tv_comment_title, "field 'mTvCommentTitle'");
    // castView returns the view typed as the target field, for example TextView here and RatingBar
    // for the two rating fields. A layout element of an incompatible type makes the cast fail.
    target.mTvCommentTitle = finder.castView(view, R.id.tv_comment_title, "field 'mTvCommentTitle'");
    view = finder.findRequiredView(source, R.id.rb_comment_cinema, "field 'mRbCommentCinema'");
    target.mRbCommentCinema = finder.castView(view, R.id.rb_comment_cinema, "field 'mRbCommentCinema'");
    view = finder.findRequiredView(source, R.id.tv_comment_cinem_grade, "field 'mTvCommentCinemGrade'");
    target.mTvCommentCinemGrade = finder.castView(view, R.id.tv_comment_cinem_grade, "field 'mTvCommentCinemGrade'");
    view = finder.findRequiredView(source, R.id.ll_item_comment_grade, "field 'mLlItemCommentGrade'");
    target.mLlItemCommentGrade = finder.castView(view, R.id.ll_item_comment_grade, "field 'mLlItemCommentGrade'");
    view = finder.findRequiredView(source, R.id.tv_item_comment_time_top, "field 'mTvTimeTop'");
    target.mTvTimeTop = finder.castView(view, R.id.tv_item_comment_time_top, "field 'mTvTimeTop'");
    view = finder.findRequiredView(source, R.id.tv_item_comment_content, "field 'mTvItemCommentContent'");
    target.mTvItemCommentContent = finder.castView(view, R.id.tv_item_comment_content, "field 'mTvItemCommentContent'");
    view = finder.findRequiredView(source, R.id.rl_item_comment_cinema_or_information, "field 'mRlCinemaOrInformation'");
    target.mRlCinemaOrInformation = finder.castView(view, R.id.rl_item_comment_cinema_or_information, "field 'mRlCinemaOrInformation'");
    view = finder.findRequiredView(source, R.id.iv_item_comment, "field 'mIvItemComment'");
    target.mIvItemComment = finder.castView(view, R.id.iv_item_comment, "field 'mIvItemComment'");
    view = finder.findRequiredView(source, R.id.tv_comment_film_name, "field 'mTvCommentFilmName'");
    target.mTvCommentFilmName = finder.castView(view, R.id.tv_comment_film_name, "field 'mTvCommentFilmName'");
    view = finder.findRequiredView(source, R.id.rb_comment_film, "field 'mRbCommentFilm'");
    target.mRbCommentFilm = finder.castView(view, R.id.rb_comment_film, "field 'mRbCommentFilm'");
    view = finder.findRequiredView(source, R.id.tv_comment_film_grade, "field 'mTvCommentFilmGrade'");
    target.mTvCommentFilmGrade = finder.castView(view, R.id.tv_comment_film_grade, "field 'mTvCommentFilmGrade'");
    view = finder.findRequiredView(source, R.id.ll_item_comment_film_grade, "field 'mLlItemCommentFilmGrade'");
    target.mLlItemCommentFilmGrade = finder.castView(view, R.id.ll_item_comment_film_grade, "field 'mLlItemCommentFilmGrade'");
    view = finder.findRequiredView(source, R.id.tv_comment_describe_or_room, "field 'mTvDescribeOrRoom'");
    target.mTvDescribeOrRoom = finder.castView(view, R.id.tv_comment_describe_or_room, "field 'mTvDescribeOrRoom'");
    view = finder.findRequiredView(source, R.id.tv_comment_date_time, "field 'mTvCommentDateTime'");
    target.mTvCommentDateTime = finder.castView(view, R.id.tv_comment_date_time, "field 'mTvCommentDateTime'");
    view = finder.findRequiredView(source, R.id.ll_comment_film, "field 'mLlCommentFilm'");
    target.mLlCommentFilm = finder.castView(view, R.id.ll_comment_film, "field 'mLlCommentFilm'");
    view = finder.findRequiredView(source, R.id.tv_item_comment_time_bottom, "field 'mTvTimeBottom'");
    target.mTvTimeBottom = finder.castView(view, R.id.tv_item_comment_time_bottom, "field 'mTvTimeBottom'");
    view = finder.findRequiredView(source, R.id.rl_item_comment_film, "field 'mRlItemCommentFilm'");
    target.mRlItemCommentFilm = finder.castView(view, R.id.rl_item_comment_film, "field 'mRlItemCommentFilm'");
    view = finder.findRequiredView(source, R.id.cb_del_comment, "field 'mCbDelComment'");
    target.mCbDelComment = finder.castView(view, R.id.cb_del_comment, "field 'mCbDelComment'");
    view = finder.findRequiredView(source, R.id.cb_del_comment_film, "field 'mCbDelCommentFilm'");
    target.mCbDelCommentFilm = finder.castView(view, R.id.cb_del_comment_film, "field 'mCbDelCommentFilm'");
  }

  /**
   * Nulling every field makes the holder drop its references to the row's views, so code that
   * reads a field after unbind sees null.
   */
  @Override public void unbind(T target) {
    target.mTvCommentTitle = null;
    target.mRbCommentCinema = null;
    target.mTvCommentCinemGrade = null;
    target.mLlItemCommentGrade = null;
    target.mTvTimeTop = null;
    target.mTvItemCommentContent = null;
    target.mRlCinemaOrInformation = null;
    target.mIvItemComment = null;
    target.mTvCommentFilmName = null;
    target.mRbCommentFilm = null;
    target.mTvCommentFilmGrade = null;
    target.mLlItemCommentFilmGrade = null;
    target.mTvDescribeOrRoom = null;
    target.mTvCommentDateTime = null;
    target.mLlCommentFilm = null;
    target.mTvTimeBottom = null;
    target.mRlItemCommentFilm = null;
    target.mCbDelComment = null;
    target.mCbDelCommentFilm = null;
  }
}
