/*
 * Fills the fragment's eight view fields from its inflated layout and later clears them.
 * ButterKnife.bind(this, view) in the fragment runs bind, which finds each id in source and casts
 * it to the field's type. unbind nulls the same fields.
 */
package cn.com.dravolio.chinesecinema.ui.fragment;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;

public class InformationTotalPriceFra$$ViewBinder<T extends InformationTotalPriceFra> implements
    ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// findRequiredView fails with the quoted field name if the id is missing from the layout,
		// and castView casts the found view to the field's declared type. So binding stops at the
		// first absent or mistyped view.
		target.mRbInformationTotalPrice = finder.castView(finder.findRequiredView(source, R.id.rb_information_total_price, "field 'mRbInformationTotalPrice'"), R.id.rb_information_total_price, "field 'mRbInformationTotalPrice'");
		target.mRbInformationFilmHeat = finder.castView(finder.findRequiredView(source, R.id.rb_information_film_heat, "field 'mRbInformationFilmHeat'"), R.id.rb_information_film_heat, "field 'mRbInformationFilmHeat'");
		target.mRgInformationTotalPrice = finder.castView(finder.findRequiredView(source, R.id.rg_information_total_price, "field 'mRgInformationTotalPrice'"), R.id.rg_information_total_price, "field 'mRgInformationTotalPrice'");
		target.mTvCommentOfFilm = finder.castView(finder.findRequiredView(source, R.id.tv_comment_of_film, "field 'mTvCommentOfFilm'"), R.id.tv_comment_of_film, "field 'mTvCommentOfFilm'");
		target.mTvSortOfFilm = finder.castView(finder.findRequiredView(source, R.id.tv_sort_of_film, "field 'mTvSortOfFilm'"), R.id.tv_sort_of_film, "field 'mTvSortOfFilm'");
		target.mLlTodayTotalPrice = finder.castView(finder.findRequiredView(source, R.id.ll_today_total_price, "field 'mLlTodayTotalPrice'"), R.id.ll_today_total_price, "field 'mLlTodayTotalPrice'");
		target.mLlHistoryTotalPrice = finder.castView(finder.findRequiredView(source, R.id.ll_history_total_price, "field 'mLlHistoryTotalPrice'"), R.id.ll_history_total_price, "field 'mLlHistoryTotalPrice'");
		target.mMvpTotalPrice = finder.castView(finder.findRequiredView(source, R.id.mvp_total_price, "field 'mMvpTotalPrice'"), R.id.mvp_total_price, "field 'mMvpTotalPrice'");
	}

	/**
	 * Called through ButterKnife.unbind in onDestroyView. After this, the fields stay null until
	 * bind runs again.
	 */
	@Override
	public void unbind(T target) {
		target.mRbInformationTotalPrice = null;
		target.mRbInformationFilmHeat = null;
		target.mRgInformationTotalPrice = null;
		target.mTvCommentOfFilm = null;
		target.mTvSortOfFilm = null;
		target.mLlTodayTotalPrice = null;
		target.mLlHistoryTotalPrice = null;
		target.mMvpTotalPrice = null;
	}
}
