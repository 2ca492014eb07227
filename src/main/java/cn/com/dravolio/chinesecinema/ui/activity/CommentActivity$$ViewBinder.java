/*
 * Binds the six views of CommentActivity's layout to its fields by id, and releases them again.
 * bind asks the ButterKnife finder for each required view in the source and casts it to the
 * field's type. ButterKnife's required lookup fails when the id is absent, and the quoted field
 * name only labels that failure. CommentActivity calls ButterKnife.bind in onCreate to run bind;
 * unbind nulls the same six fields.
 */
package cn.com.dravolio.chinesecinema.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.ui.widget.TopMenu;

public class CommentActivity$$ViewBinder<T extends CommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tm_comment, "field 'mTmComment'");
    target.mTmComment = (TopMenu) finder.castView(view, R.id.tm_comment, "field 'mTmComment'");
    view = finder.findRequiredView(source, R.id.tv_grade, "field 'mTvGrade'");
    target.mTvGrade = (TextView) finder.castView(view, R.id.tv_grade, "field 'mTvGrade'");
    view = finder.findRequiredView(source, R.id.rb_comment, "field 'mRbComment'");
    target.mRbComment = (RatingBar) finder.castView(view, R.id.rb_comment, "field 'mRbComment'");
    view = finder.findRequiredView(source, R.id.et_comment, "field 'mEtComment'");
    target.mEtComment = (EditText) finder.castView(view, R.id.et_comment, "field 'mEtComment'");
    view = finder.findRequiredView(source, R.id.tv_current_number, "field 'mTvCurrentNumber'");
    target.mTvCurrentNumber = (TextView) finder.castView(view, R.id.tv_current_number, "field 'mTvCurrentNumber'");
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm'");
    target.mBtnConfirm = (Button) finder.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'");
  }

  /**
   * Drops every view reference that bind assigned, leaving the fields null.
   */
  @Override public void unbind(T target) {
    target.mTmComment = null;
    target.mTvGrade = null;
    target.mRbComment = null;
    target.mEtComment = null;
    target.mTvCurrentNumber = null;
    target.mBtnConfirm = null;
  }
}
