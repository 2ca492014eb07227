/*
 * Binds and releases the view fields of a CinemaActivity through ButterKnife. bind looks up each
 * view by resource id in the source and casts it to the field's declared type, and unbind sets the
 * same eleven fields back to null. bind has to run after the activity's layout is set, because the
 * lookups search the inflated views. CinemaActivity.onCreate meets this by calling
 * ButterKnife.bind right after setContentView, and onDestroy calls ButterKnife.unbind.
 */
package cn.com.dravolio.chinesecinema.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.ui.widget.AutoHeightViewPager;
import cn.com.dravolio.chinesecinema.ui.widget.NoScrollListView;
import cn.com.dravolio.chinesecinema.ui.widget.TopMenu;

import ecogallery.EcoGallery;

/**
 * The bound type is any CinemaActivity or subclass, so one binder serves them all; the fields are
 * assigned directly, so they must stay non-private and in this package.
 */
public class CinemaActivity$$ViewBinder<T extends CinemaActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each lookup is immediately cast and stored before the
    // next one overwrites it.
    View view;
    // findRequiredView throws if the id is absent from the layout, and castView throws if the
    // found view is of another type; the quoted field name is what the error message reports.
    view = finder.findRequiredView(source, R.id.tm_cinema, "field 'mTmCinema'");
    target.mTmCinema = finder.<TopMenu>castView(view, R.id.tm_cinema, "field 'mTmCinema'");
    view = finder.findRequiredView(source, R.id.eg_film, "field 'mEgFilm'");
    target.mEgFilm = finder.<EcoGallery>castView(view, R.id.eg_film, "field 'mEgFilm'");
    view = finder.findRequiredView(source, R.id.tv_film_name_in_gallrey, "field 'mTvFilmNameInGallrey'");
    target.mTvFilmNameInGallrey = finder.<TextView>castView(view, R.id.tv_film_name_in_gallrey, "field 'mTvFilmNameInGallrey'");
    view = finder.findRequiredView(source, R.id.nslv_film_time, "field 'mNslvFilmTime'");
    target.mNslvFilmTime = finder.<NoScrollListView>castView(view, R.id.nslv_film_time, "field 'mNslvFilmTime'");
    view = finder.findRequiredView(source, R.id.nslv_set_meal, "field 'mNslvSetMeal'");
    target.mNslvSetMeal = finder.<NoScrollListView>castView(view, R.id.nslv_set_meal, "field 'mNslvSetMeal'");
    view = finder.findRequiredView(source, R.id.iv_fuzzy, "field 'mIvFuzzy'");
    target.mIvFuzzy = finder.<ImageView>castView(view, R.id.iv_fuzzy, "field 'mIvFuzzy'");
    view = finder.findRequiredView(source, R.id.ll_cinema_content, "field 'mLlCinemaContent'");
    target.mLlCinemaContent = finder.<LinearLayout>castView(view, R.id.ll_cinema_content, "field 'mLlCinemaContent'");
    view = finder.findRequiredView(source, R.id.tv_set_meal, "field 'mTvSetMeal'");
    target.mTvSetMeal = finder.<TextView>castView(view, R.id.tv_set_meal, "field 'mTvSetMeal'");
    view = finder.findRequiredView(source, R.id.rv_play_date, "field 'mRvPlayDate'");
    target.mRvPlayDate = finder.<RecyclerView>castView(view, R.id.rv_play_date, "field 'mRvPlayDate'");
    view = finder.findRequiredView(source, R.id.film_time_viewpager, "field 'filmTimeViewpager'");
    target.filmTimeViewpager = finder.<AutoHeightViewPager>castView(view, R.id.film_time_viewpager, "field 'filmTimeViewpager'");
    view = finder.findRequiredView(source, R.id.ll_jzyvip, "field 'llJzyVip'");
    target.llJzyVip = finder.<LinearLayout>castView(view, R.id.ll_jzyvip, "field 'llJzyVip'");
  }

  @Override
  public void unbind(T target) {
    // Nulls every field bind set so the activity no longer holds its views after unbinding.
    target.mTmCinema = null;
    target.mEgFilm = null;
    target.mTvFilmNameInGallrey = null;
    target.mNslvFilmTime = null;
    target.mNslvSetMeal = null;
    target.mIvFuzzy = null;
    target.mLlCinemaContent = null;
    target.mTvSetMeal = null;
    target.mRvPlayDate = null;
    target.filmTimeViewpager = null;
    target.llJzyVip = null;
  }
}
