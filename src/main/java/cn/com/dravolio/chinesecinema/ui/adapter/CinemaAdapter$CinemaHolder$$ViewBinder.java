/*
 * Binds five child views of a cinema row into a CinemaAdapter.CinemaHolder and clears them again.
 * bind finds each view by its resource id in the source and casts it to the type of the matching
 * field, so the row layout must contain every one of these ids. unbind nulls the same five fields.
 * The field cinema_message_btn receives the view with id iv_item_cinema_message.
 */
package cn.com.dravolio.chinesecinema.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;

public class CinemaAdapter$CinemaHolder$$ViewBinder<T extends CinemaAdapter.CinemaHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required. A missing view or a wrong type stops binding with an error that
    // names the field passed as the last argument.
    view = finder.findRequiredView(source, R.id.iv_item_cinema_message, "field 'cinema_message_btn'");
    target.cinema_message_btn = finder.castView(view, R.id.iv_item_cinema_message, "field 'cinema_message_btn'");
    view = finder.findRequiredView(source, R.id.tv_item_cinema_address, "field 'mTvCinemaAddress'");
    target.mTvCinemaAddress = finder.castView(view, R.id.tv_item_cinema_address, "field 'mTvCinemaAddress'");
    view = finder.findRequiredView(source, R.id.tv_item_cinema_distance, "field 'mTvCinemaDistance'");
    target.mTvCinemaDistance = finder.castView(view, R.id.tv_item_cinema_distance, "field 'mTvCinemaDistance'");
    view = finder.findRequiredView(source, R.id.tv_item_cinema_name, "field 'mTvCinemaName'");
    target.mTvCinemaName = finder.castView(view, R.id.tv_item_cinema_name, "field 'mTvCinemaName'");
    view = finder.findRequiredView(source, R.id.iv_item_cinema_address, "field 'mImgAdress'");
    target.mImgAdress = finder.castView(view, R.id.iv_item_cinema_address, "field 'mImgAdress'");
  }

  @Override public void unbind(T target) {
    // Clears each reference that bind set, so the holder no longer points at the row's views.
    target.cinema_message_btn = null;
    target.mTvCinemaAddress = null;
    target.mTvCinemaDistance = null;
    target.mTvCinemaName = null;
    target.mImgAdress = null;
  }
}
