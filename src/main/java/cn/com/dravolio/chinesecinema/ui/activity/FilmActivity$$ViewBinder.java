/*
 * Connects FilmActivity's view fields and click handling to the inflated layout through
 * ButterKnife. bind looks up each view by resource id in the given source, casts it to the field's
 * declared type and stores it on the target. Three of the views also get a debounced click
 * listener that forwards to target.onClick. unbind sets every field that bind assigned back to
 * null. bind must run after the layout exists, and the fields must stay non-private and in this
 * package for the direct assignments to compile.
 */
package cn.com.dravolio.chinesecinema.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.ui.widget.AutoPollRecyclerView;
import cn.com.dravolio.chinesecinema.ui.widget.NoScrollListView;
import cn.com.dravolio.chinesecinema.ui.widget.TopMenu;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * The type bound lets the same binder serve FilmActivity and any subclass, while the field writes
 * go straight to package-visible members.
 */
public class FilmActivity$$ViewBinder<T extends FilmActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Every id must exist in the source: findRequiredView fails with the quoted description when a
     * view is missing, and castView fails when the view is not of the field's type. Renaming an id
     * or changing a widget type in the layout therefore has to be mirrored here.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mSvFilm = (ScrollView) finder.castView((View) finder.findRequiredView(source, R.id.sv_film, "field 'mSvFilm'"), R.id.sv_film, "field 'mSvFilm'");
        target.mTmFilm = (TopMenu) finder.castView((View) finder.findRequiredView(source, R.id.topmenu_film, "field 'mTmFilm'"), R.id.topmenu_film, "field 'mTmFilm'");
        // For views that are both a field and a click target, the looked-up view is held in the
        // reused local so that the same instance gets the listener after the cast.
        View view = (View) finder.findRequiredView(source, R.id.btn_buy, "field 'mBtnBuy' and method 'onClick'");
        target.mBtnBuy = (Button) finder.castView(view, R.id.btn_buy, "field 'mBtnBuy'");
        // The debounced listener swallows rapid repeat clicks, so a double tap on buy does not
        // open two screens. Every click routes to the single onClick, which switches on the view
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.mIvShowMoreDescribe = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_show_more_describe, "field 'mIvShowMoreDescribe'"), R.id.iv_show_more_describe, "field 'mIvShowMoreDescribe'");
        view = (View) finder.findRequiredView(source, R.id.tv_collection, "field 'mTvCollection' and method 'onClick'");
        target.mTvCollection = (TextView) finder.castView(view, R.id.tv_collection, "field 'mTvCollection'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.mLvUsersComments = (NoScrollListView) finder.castView((View) finder.findRequiredView(source, R.id.lv_users_comments, "field 'mLvUsersComments'"), R.id.lv_users_comments, "field 'mLvUsersComments'");
        target.mTvFilmDescribe = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_film_describe, "field 'mTvFilmDescribe'"), R.id.tv_film_describe, "field 'mTvFilmDescribe'");
        target.mRlFilmFuzzy = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_fuzzy_film_cover, "field 'mRlFilmFuzzy'"), R.id.rl_fuzzy_film_cover, "field 'mRlFilmFuzzy'");
        target.mRlRefresh = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.ptrl_film_comment, "field 'mRlRefresh'"), R.id.ptrl_film_comment, "field 'mRlRefresh'");
        target.mIvFuzzyFilm = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_fuzzy_film, "field 'mIvFuzzyFilm'"), R.id.iv_fuzzy_film, "field 'mIvFuzzyFilm'");
        target.mIvFilmIcon = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_film_icon, "field 'mIvFilmIcon'"), R.id.iv_film_icon, "field 'mIvFilmIcon'");
        target.mIvPlayFilm = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_play_film, "field 'mIvPlayFilm'"), R.id.iv_play_film, "field 'mIvPlayFilm'");
        target.mTvFilmNameZh = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_film_name_zh, "field 'mTvFilmNameZh'"), R.id.tv_film_name_zh, "field 'mTvFilmNameZh'");
        target.mTvFilmNameEn = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_film_name_en, "field 'mTvFilmNameEn'"), R.id.tv_film_name_en, "field 'mTvFilmNameEn'");
        target.mTvFilmCategory = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_film_category, "field 'mTvFilmCategory'"), R.id.tv_film_category, "field 'mTvFilmCategory'");
        target.mTvFilmAreaDuration = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_film_area_duration, "field 'mTvFilmAreaDuration'"), R.id.tv_film_area_duration, "field 'mTvFilmAreaDuration'");
        target.mTvFilmDate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_film_date, "field 'mTvFilmDate'"), R.id.tv_film_date, "field 'mTvFilmDate'");
        target.mTvTodayTotalPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_today_total_price, "field 'mTvTodayTotalPrice'"), R.id.tv_today_total_price, "field 'mTvTodayTotalPrice'");
        target.mTvHistoryTotalPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_history_total_price, "field 'mTvHistoryTotalPrice'"), R.id.tv_history_total_price, "field 'mTvHistoryTotalPrice'");
        target.mTvTotalPriceSort = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_total_price_sort, "field 'mTvTotalPriceSort'"), R.id.tv_total_price_sort, "field 'mTvTotalPriceSort'");
        target.mTvUsersComments = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_users_comments, "field 'mTvUsersComments'"), R.id.tv_users_comments, "field 'mTvUsersComments'");
        // These two are stored as plain View, so no cast step is needed.
        target.mVideoLayout = (View) finder.findRequiredView(source, R.id.video_layout, "field 'mVideoLayout'");
        target.mVTranslucence = (View) finder.findRequiredView(source, R.id.v_translucence, "field 'mVTranslucence'");
        target.mRv = (AutoPollRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_image, "field 'mRv'"), R.id.rv_image, "field 'mRv'");
        // This view is only a click target: it gets no field, which is why unbind has no entry for
        // it.
        view = (View) finder.findRequiredView(source, R.id.tv_to_comment, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    /**
     * Releases the 24 view references that bind stored, so the activity stops holding views after
     * teardown. Any field added to bind needs a matching null here.
     */
    @Override
    public void unbind(T target) {
        target.mSvFilm = null;
        target.mTmFilm = null;
        target.mBtnBuy = null;
        target.mIvShowMoreDescribe = null;
        target.mTvCollection = null;
        target.mLvUsersComments = null;
        target.mTvFilmDescribe = null;
        target.mRlFilmFuzzy = null;
        target.mRlRefresh = null;
        target.mIvFuzzyFilm = null;
        target.mIvFilmIcon = null;
        target.mIvPlayFilm = null;
        target.mTvFilmNameZh = null;
        target.mTvFilmNameEn = null;
        target.mTvFilmCategory = null;
        target.mTvFilmAreaDuration = null;
        target.mTvFilmDate = null;
        target.mTvTodayTotalPrice = null;
        target.mTvHistoryTotalPrice = null;
        target.mTvTotalPriceSort = null;
        target.mTvUsersComments = null;
        target.mVideoLayout = null;
        target.mVTranslucence = null;
        target.mRv = null;
    }
}
