/*
 * Finds the six views that MyCommentActivity keeps in fields, by resource id within the given
 * source, casts each one and assigns it to its field; unbind sets the same fields back to null.
 * The quoted field names only describe the view in the error raised when a required view is
 * missing or has the wrong type.
 */
package cn.com.dravolio.chinesecinema.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;

public class MyCommentActivity$$ViewBinder<T extends MyCommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tm_comment, "field 'mTmComment'");
    target.mTmComment = finder.castView(view, R.id.tm_comment, "field 'mTmComment'");
    view = finder.findRequiredView(source, R.id.btn_selected_comment, "field 'mBtnSelectedComment'");
    target.mBtnSelectedComment = finder.castView(view, R.id.btn_selected_comment, "field 'mBtnSelectedComment'");
    view = finder.findRequiredView(source, R.id.btn_delete_comment, "field 'mBtnDeleteComment'");
    target.mBtnDeleteComment = finder.castView(view, R.id.btn_delete_comment, "field 'mBtnDeleteComment'");
    view = finder.findRequiredView(source, R.id.ll_delete_comment, "field 'mLlDeleteComment'");
    target.mLlDeleteComment = finder.castView(view, R.id.ll_delete_comment, "field 'mLlDeleteComment'");
    view = finder.findRequiredView(source, R.id.mvp_comment, "field 'mMvpComment'");
    target.mMvpComment = finder.castView(view, R.id.mvp_comment, "field 'mMvpComment'");
    // The TabLayout field is filled from the tab_FindFragment_title id, whose name does not match
    // the field's.
    view = finder.findRequiredView(source, R.id.tab_FindFragment_title, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tab_FindFragment_title, "field 'mTabLayout'");
  }

  /**
   * ButterKnife.unbind in the activity's onDestroy runs this, and the nulled fields let a late
   * callback such as the delete response see that the views are gone.
   */
  @Override public void unbind(T target) {
    target.mTmComment = null;
    target.mBtnSelectedComment = null;
    target.mBtnDeleteComment = null;
    target.mLlDeleteComment = null;
    target.mMvpComment = null;
    target.mTabLayout = null;
  }
}
