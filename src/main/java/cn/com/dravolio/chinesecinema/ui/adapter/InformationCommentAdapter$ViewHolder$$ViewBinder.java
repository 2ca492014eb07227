/*
 * Binds the six views of a comment row into InformationCommentAdapter.ViewHolder. ButterKnife
 * reaches this class through the holder's binary class name plus "$$ViewBinder". Each id must
 * exist in the row layout and match the field's type, or binding throws an error naming the quoted
 * field. unbind clears all six fields.
 */
package cn.com.dravolio.chinesecinema.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;

public class InformationCommentAdapter$ViewHolder$$ViewBinder<T extends InformationCommentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.civ_information, "field 'mCivInformation'");
    target.mCivInformation = finder.castView(view, R.id.civ_information, "field 'mCivInformation'");
    view = finder.findRequiredView(source, R.id.tv_information_username, "field 'mTvInformationUsername'");
    target.mTvInformationUsername = finder.castView(view, R.id.tv_information_username, "field 'mTvInformationUsername'");
    view = finder.findRequiredView(source, R.id.tv_comment_issue_time, "field 'mTvCommentIssueTime'");
    target.mTvCommentIssueTime = finder.castView(view, R.id.tv_comment_issue_time, "field 'mTvCommentIssueTime'");
    view = finder.findRequiredView(source, R.id.tv_comment_content, "field 'mTvCommentContent'");
    target.mTvCommentContent = finder.castView(view, R.id.tv_comment_content, "field 'mTvCommentContent'");
    // The layout ids comment_reply and mRvReply are listed here, not in the holder, so renaming an
    // id in the layout means editing this class.
    view = finder.findRequiredView(source, R.id.comment_reply, "field 'mTvCommentReply'");
    target.mTvCommentReply = finder.castView(view, R.id.comment_reply, "field 'mTvCommentReply'");
    // The nested RecyclerView cast here is the one ViewHolder.initRecycle later gives a layout
    // manager and a reply adapter.
    view = finder.findRequiredView(source, R.id.mRvReply, "field 'mRvReply'");
    target.mRvReply = finder.castView(view, R.id.mRvReply, "field 'mRvReply'");
  }

  @Override
  public void unbind(T target) {
    // Sets to null every field that bind assigned, so the holder no longer keeps the row's views.
    target.mCivInformation = null;
    target.mTvInformationUsername = null;
    target.mTvCommentIssueTime = null;
    target.mTvCommentContent = null;
    target.mTvCommentReply = null;
    target.mRvReply = null;
  }
}
