/*
 * Fills the seven view fields of a CommentAdapter.CommentHolder from a comment row and clears them
 * on unbind. For each field, findRequiredView looks up the id in source and fails with the quoted
 * field description if it is absent. castView then converts the view to the field's type. unbind
 * nulls the same seven fields.
 */
package cn.com.dravolio.chinesecinema.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;

public class CommentAdapter$CommentHolder$$ViewBinder<T extends CommentAdapter.CommentHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.civ_user_icon, "field 'mCivUserIcon'");
    target.mCivUserIcon = finder.castView(view, R.id.civ_user_icon, "field 'mCivUserIcon'");
    view = finder.findRequiredView(source, R.id.tv_username, "field 'mTvUsername'");
    target.mTvUsername = finder.castView(view, R.id.tv_username, "field 'mTvUsername'");
    view = finder.findRequiredView(source, R.id.tv_comment_grade, "field 'mTvCommentGrade'");
    target.mTvCommentGrade = finder.castView(view, R.id.tv_comment_grade, "field 'mTvCommentGrade'");
    view = finder.findRequiredView(source, R.id.tv_user_comment, "field 'mTvUserComment'");
    target.mTvUserComment = finder.castView(view, R.id.tv_user_comment, "field 'mTvUserComment'");
    view = finder.findRequiredView(source, R.id.tv_comment_time, "field 'mTvCommentTime'");
    target.mTvCommentTime = finder.castView(view, R.id.tv_comment_time, "field 'mTvCommentTime'");
    view = finder.findRequiredView(source, R.id.comment_reply, "field 'mTvCommentReply'");
    target.mTvCommentReply = finder.castView(view, R.id.comment_reply, "field 'mTvCommentReply'");
    // The nested reply RecyclerView is looked up like the text views; CommentHolder.initRecycle
    // later attaches its layout manager and adapter.
    view = finder.findRequiredView(source, R.id.mRvReply, "field 'mRvReply'");
    target.mRvReply = finder.castView(view, R.id.mRvReply, "field 'mRvReply'");
  }

  @Override
  public void unbind(T target) {
    // Must clear the same fields that bind assigns.
    target.mCivUserIcon = null;
    target.mTvUsername = null;
    target.mTvCommentGrade = null;
    target.mTvUserComment = null;
    target.mTvCommentTime = null;
    target.mTvCommentReply = null;
    target.mRvReply = null;
  }
}
