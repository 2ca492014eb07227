/*
 * Binds the seven views of a user-comment row into the fields of UserCommentAdapter.ViewHolder and
 * clears them again. The holder's constructor starts the binding through ButterKnife.bind.
 */
package cn.com.dravolio.chinesecinema.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;

public class UserCommentAdapter$ViewHolder$$ViewBinder<T extends UserCommentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a row layout that lacks one of these ids fails here
   * rather than leaving a field null. castView then gives the View the field's declared type, and
   * the string names the field in the error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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
    view = finder.findRequiredView(source, R.id.mRvReply, "field 'mRvReply'");
    target.mRvReply = finder.castView(view, R.id.mRvReply, "field 'mRvReply'");
  }

  /**
   * Sets every bound field back to null, so the holder no longer refers to the row's views.
   */
  @Override public void unbind(T target) {
    target.mCivUserIcon = null;
    target.mTvUsername = null;
    target.mTvCommentGrade = null;
    target.mTvUserComment = null;
    target.mTvCommentTime = null;
    target.mTvCommentReply = null;
    target.mRvReply = null;
  }
}
