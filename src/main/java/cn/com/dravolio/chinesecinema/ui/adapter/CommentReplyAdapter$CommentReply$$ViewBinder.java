/*
 * Assigns the name, date and content text views of a CommentReplyAdapter.CommentReply from its
 * item view and nulls them on unbind. findRequiredView finds each field and fails with the quoted
 * field description if the id is missing; castView then casts it to TextView.
 */
package cn.com.dravolio.chinesecinema.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;

public class CommentReplyAdapter$CommentReply$$ViewBinder<T extends CommentReplyAdapter.CommentReply> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.commentName, "field 'commentName'");
    target.commentName = finder.castView(view, R.id.commentName, "field 'commentName'");
    view = finder.findRequiredView(source, R.id.commentDate, "field 'commentDate'");
    target.commentDate = finder.castView(view, R.id.commentDate, "field 'commentDate'");
    view = finder.findRequiredView(source, R.id.commentContend, "field 'commentContend'");
    target.commentContend = finder.castView(view, R.id.commentContend, "field 'commentContend'");
  }

  @Override
  public void unbind(T target) {
    target.commentName = null;
    target.commentDate = null;
    target.commentContend = null;
  }
}
