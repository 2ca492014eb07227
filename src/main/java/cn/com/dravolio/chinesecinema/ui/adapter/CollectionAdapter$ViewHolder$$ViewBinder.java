/*
 * Fills the six view fields of a CollectionAdapter.ViewHolder from an item view and clears them
 * again. bind looks up each id in source with findRequiredView, which fails with the quoted field
 * description if the id is missing. castView then converts the view to the field's declared type.
 * unbind sets the same six fields to null so the holder no longer refers to the views.
 */
package cn.com.dravolio.chinesecinema.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;

public class CollectionAdapter$ViewHolder$$ViewBinder<T extends cn.com.dravolio.chinesecinema.ui.adapter.CollectionAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair below repeats the same lookup-then-cast for one id; adding a field to the holder
    // needs a matching pair here and a null assignment in unbind.
    view = finder.findRequiredView(source, R.id.iv_collection, "field 'mIvCollection'");
    target.mIvCollection = finder.castView(view, R.id.iv_collection, "field 'mIvCollection'");
    view = finder.findRequiredView(source, R.id.tv_collection_film, "field 'mTvCollectionFilm'");
    target.mTvCollectionFilm = finder.castView(view, R.id.tv_collection_film, "field 'mTvCollectionFilm'");
    view = finder.findRequiredView(source, R.id.tv_collection_3d, "field 'mTvCollection3d'");
    target.mTvCollection3d = finder.castView(view, R.id.tv_collection_3d, "field 'mTvCollection3d'");
    view = finder.findRequiredView(source, R.id.tv_collection_category, "field 'mTvCollectionCategory'");
    target.mTvCollectionCategory = finder.castView(view, R.id.tv_collection_category, "field 'mTvCollectionCategory'");
    view = finder.findRequiredView(source, R.id.tv_collection_film_area_duration, "field 'mTvCollectionFilmAreaDuration'");
    target.mTvCollectionFilmAreaDuration = finder.castView(view, R.id.tv_collection_film_area_duration, "field 'mTvCollectionFilmAreaDuration'");
    view = finder.findRequiredView(source, R.id.cb_del_collection, "field 'mCbDelCollection'");
    target.mCbDelCollection = finder.castView(view, R.id.cb_del_collection, "field 'mCbDelCollection'");
  }

  @Override
  public void unbind(T target) {
    // Must clear exactly the fields that bind assigns.
    target.mIvCollection = null;
    target.mTvCollectionFilm = null;
    target.mTvCollection3d = null;
    target.mTvCollectionCategory = null;
    target.mTvCollectionFilmAreaDuration = null;
    target.mCbDelCollection = null;
  }
}
