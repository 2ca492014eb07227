/*
 * Copies each view from a CinemaRobbingActivity's inflated layout into the matching
 * package-visible field of that activity, and clears those fields again. ButterKnife.bind and
 * ButterKnife.unbind in the activity drive the two methods, so bind can only work after
 * setContentView has inflated the layout.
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

public class CinemaRobbingActivity$$ViewBinder<T extends CinemaRobbingActivity> implements ButterKnife.ViewBinder<T> {
	/**
	 * When the activity binds itself, source is the activity and the Finder searches its content
	 * view. Every lookup is required, so a layout missing any of these ids, or holding a view of
	 * another type, fails the whole bind instead of leaving one field null.
	 */
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// Reused as a scratch variable for each lookup before it is cast into its field.
		View view;
		// The string passed with each id names the target field; ButterKnife puts it in the error
		// it reports when the view is missing or cannot be cast.
		view = finder.findRequiredView(source, R.id.tm_cinema, "field 'mTmCinema'");
		target.mTmCinema = (TopMenu) finder.castView(view, R.id.tm_cinema, "field 'mTmCinema'");
		view = finder.findRequiredView(source, R.id.eg_film, "field 'mEgFilm'");
		target.mEgFilm = (EcoGallery) finder.castView(view, R.id.eg_film, "field 'mEgFilm'");
		view = finder.findRequiredView(source, R.id.tv_film_name_in_gallrey, "field 'mTvFilmNameInGallrey'");
		target.mTvFilmNameInGallrey = (TextView) finder.castView(view, R.id.tv_film_name_in_gallrey, "field 'mTvFilmNameInGallrey'");
		view = finder.findRequiredView(source, R.id.nslv_film_time, "field 'mNslvFilmTime'");
		target.mNslvFilmTime = (NoScrollListView) finder.castView(view, R.id.nslv_film_time, "field 'mNslvFilmTime'");
		view = finder.findRequiredView(source, R.id.nslv_set_meal, "field 'mNslvSetMeal'");
		target.mNslvSetMeal = (NoScrollListView) finder.castView(view, R.id.nslv_set_meal, "field 'mNslvSetMeal'");
		view = finder.findRequiredView(source, R.id.iv_fuzzy, "field 'mIvFuzzy'");
		target.mIvFuzzy = (ImageView) finder.castView(view, R.id.iv_fuzzy, "field 'mIvFuzzy'");
		view = finder.findRequiredView(source, R.id.ll_cinema_content, "field 'mLlCinemaContent'");
		target.mLlCinemaContent = (LinearLayout) finder.castView(view, R.id.ll_cinema_content, "field 'mLlCinemaContent'");
		view = finder.findRequiredView(source, R.id.tv_set_meal, "field 'mTvSetMeal'");
		target.mTvSetMeal = (TextView) finder.castView(view, R.id.tv_set_meal, "field 'mTvSetMeal'");
		view = finder.findRequiredView(source, R.id.rv_play_date, "field 'mRvPlayDate'");
		target.mRvPlayDate = (RecyclerView) finder.castView(view, R.id.rv_play_date, "field 'mRvPlayDate'");
		view = finder.findRequiredView(source, R.id.film_time_viewpager, "field 'filmTimeViewpager'");
		target.filmTimeViewpager = (AutoHeightViewPager) finder.castView(view, R.id.film_time_viewpager, "field 'filmTimeViewpager'");
	}

	/**
	 * Nulls exactly the ten fields bind set, in the same order, so the activity stops holding its
	 * views; a view added to bind must be added here too.
	 */
	@Override public void unbind(T target) {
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
	}
}
