/*
 * Binds the views of the film-comment list layout into a CommentFilmFragment: bind finds each
 * required view by ID, casts it to the field's type and stores it on the target, and unbind sets
 * both fields back to null so the fragment holds no views after its view is destroyed.
 */
package cn.com.dravolio.chinesecinema.ui.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;

public class CommentFilmFragment$$ViewBinder<T extends CommentFilmFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_comment_of_film, "field 'mLvCommentOfFilm'");
    target.mLvCommentOfFilm = (ListView) finder.castView(view, R.id.lv_comment_of_film, "field 'mLvCommentOfFilm'");
    view = finder.findRequiredView(source, R.id.noDataLayout, "field 'noDataLayout'");
    target.noDataLayout = (RelativeLayout) finder.castView(view, R.id.noDataLayout, "field 'noDataLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mLvCommentOfFilm = null;
    target.noDataLayout = null;
  }
}
