/*
 * Connects each view field of a complaint row holder to the child view with the matching id, and
 * releases those references again. bind finds each id under source through the ButterKnife finder
 * and casts it to the field's type. unbind nulls the same seven fields so the holder no longer
 * keeps the row's views.
 */
package cn.com.dravolio.chinesecinema.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;

public class ComplaintAdapter$ViewHolder$$ViewBinder<T extends ComplaintAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two calls: findRequiredView gets the view or fails with the quoted field
   * description, and castView converts it to the field's declared type. A layout without one of
   * these ids therefore fails here, not later in getView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.civ_complaint, "field 'mCivComplaint'");
    target.mCivComplaint = finder.castView(view, R.id.civ_complaint, "field 'mCivComplaint'");
    view = finder.findRequiredView(source, R.id.tv_name_complaint, "field 'mTvNameComplaint'");
    target.mTvNameComplaint = finder.castView(view, R.id.tv_name_complaint, "field 'mTvNameComplaint'");
    view = finder.findRequiredView(source, R.id.tv_issue_complaint, "field 'mTvIssueComplaint'");
    target.mTvIssueComplaint = finder.castView(view, R.id.tv_issue_complaint, "field 'mTvIssueComplaint'");
    view = finder.findRequiredView(source, R.id.tv_content_complaint, "field 'mTvContentComplaint'");
    target.mTvContentComplaint = finder.castView(view, R.id.tv_content_complaint, "field 'mTvContentComplaint'");
    view = finder.findRequiredView(source, R.id.tv_reply_content_complaint, "field 'mTvReplyContentComplaint'");
    target.mTvReplyContentComplaint = finder.castView(view, R.id.tv_reply_content_complaint, "field 'mTvReplyContentComplaint'");
    view = finder.findRequiredView(source, R.id.tv_reply_date, "field 'mTvReplyDate'");
    target.mTvReplyDate = finder.castView(view, R.id.tv_reply_date, "field 'mTvReplyDate'");
    view = finder.findRequiredView(source, R.id.rl_relay_complaint, "field 'mRlRelayComplaint'");
    target.mRlRelayComplaint = finder.castView(view, R.id.rl_relay_complaint, "field 'mRlRelayComplaint'");
  }

  /**
   * Clears exactly the seven fields that bind set. After this the holder's fields are null until
   * bind runs again.
   */
  @Override public void unbind(T target) {
    target.mCivComplaint = null;
    target.mTvNameComplaint = null;
    target.mTvIssueComplaint = null;
    target.mTvContentComplaint = null;
    target.mTvReplyContentComplaint = null;
    target.mTvReplyDate = null;
    target.mRlRelayComplaint = null;
  }
}
