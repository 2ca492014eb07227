/*
 * Binds the views of InformatonDetailActivity for ButterKnife. bind looks up twelve views by
 * resource id and writes each one into the matching field of the activity. unbind sets those same
 * twelve fields back to null. The activity calls ButterKnife.bind before any code that reads these
 * fields.
 */
package cn.com.dravolio.chinesecinema.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;

public class InformatonDetailActivity$$ViewBinder<T extends InformatonDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is not in the layout, and the message names the field.
    // castView then casts the view to the field's declared type, so a view of the wrong class
    // fails here rather than at first use.
    view = finder.findRequiredView(source, R.id.tm_information_detail, "field 'mTmInformationDetail'");
    target.mTmInformationDetail = finder.castView(view, R.id.tm_information_detail, "field 'mTmInformationDetail'");
    view = finder.findRequiredView(source, R.id.nslv_information_comment, "field 'mNslvInformationComment'");
    target.mNslvInformationComment = finder.castView(view, R.id.nslv_information_comment, "field 'mNslvInformationComment'");
    view = finder.findRequiredView(source, R.id.btn_information_send, "field 'mBtnInformationSend'");
    target.mBtnInformationSend = finder.castView(view, R.id.btn_information_send, "field 'mBtnInformationSend'");
    view = finder.findRequiredView(source, R.id.tv_information_detail_issue_date, "field 'mTvIssueDate'");
    target.mTvIssueDate = finder.castView(view, R.id.tv_information_detail_issue_date, "field 'mTvIssueDate'");
    view = finder.findRequiredView(source, R.id.tv_information_read_no, "field 'mTvInformationReadNo'");
    target.mTvInformationReadNo = finder.castView(view, R.id.tv_information_read_no, "field 'mTvInformationReadNo'");
    view = finder.findRequiredView(source, R.id.wv_information_detail, "field 'mWvInformationDetail'");
    target.mWvInformationDetail = finder.castView(view, R.id.wv_information_detail, "field 'mWvInformationDetail'");
    view = finder.findRequiredView(source, R.id.et_information_comment, "field 'mEtComment'");
    target.mEtComment = finder.castView(view, R.id.et_information_comment, "field 'mEtComment'");
    view = finder.findRequiredView(source, R.id.tv_information_title, "field 'mTvInformationTitle'");
    target.mTvInformationTitle = finder.castView(view, R.id.tv_information_title, "field 'mTvInformationTitle'");
    view = finder.findRequiredView(source, R.id.tv_new_comment, "field 'mTvNewComment'");
    target.mTvNewComment = finder.castView(view, R.id.tv_new_comment, "field 'mTvNewComment'");
    view = finder.findRequiredView(source, R.id.tv_information_read, "field 'mTvInformationRead'");
    target.mTvInformationRead = finder.castView(view, R.id.tv_information_read, "field 'mTvInformationRead'");
    view = finder.findRequiredView(source, R.id.ptrl_information_detail, "field 'mPtrlDetail'");
    target.mPtrlDetail = finder.castView(view, R.id.ptrl_information_detail, "field 'mPtrlDetail'");
    view = finder.findRequiredView(source, R.id.title, "field 'titleLayout'");
    target.titleLayout = finder.castView(view, R.id.title, "field 'titleLayout'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field drops the target's references to the views, so nothing reaches
    // them through the target after unbind.
    target.mTmInformationDetail = null;
    target.mNslvInformationComment = null;
    target.mBtnInformationSend = null;
    target.mTvIssueDate = null;
    target.mTvInformationReadNo = null;
    target.mWvInformationDetail = null;
    target.mEtComment = null;
    target.mTvInformationTitle = null;
    target.mTvNewComment = null;
    target.mTvInformationRead = null;
    target.mPtrlDetail = null;
    target.titleLayout = null;
  }
}
