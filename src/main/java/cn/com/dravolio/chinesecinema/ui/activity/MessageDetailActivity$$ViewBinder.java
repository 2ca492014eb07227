/*
 * Looks up the four views that MessageDetailActivity reads (title and date text, the WebView and
 * the top menu) by resource id in the given source. Each view is cast to its field's type and
 * stored on the target. unbind nulls the same four fields, so the activity stops holding those
 * views once it is destroyed.
 */
package cn.com.dravolio.chinesecinema.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.ui.widget.TopMenu;

public class MessageDetailActivity$$ViewBinder<T extends MessageDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required. findRequiredView fails with the quoted field description if the
   * layout lacks the id, and castView fails the same way if the view has another type. Renaming or
   * retyping one of these ids in the layout therefore breaks binding in onCreate.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_message_detail_title, "field 'mTvMessageDetailTitle'");
    target.mTvMessageDetailTitle = (TextView) finder.castView(view, R.id.tv_message_detail_title, "field 'mTvMessageDetailTitle'");
    view = finder.findRequiredView(source, R.id.tv_message_detail_date, "field 'mTvMessageDetailDate'");
    target.mTvMessageDetailDate = (TextView) finder.castView(view, R.id.tv_message_detail_date, "field 'mTvMessageDetailDate'");
    view = finder.findRequiredView(source, R.id.wv_message_detail, "field 'mWvMessageDetail'");
    target.mWvMessageDetail = (WebView) finder.castView(view, R.id.wv_message_detail, "field 'mWvMessageDetail'");
    view = finder.findRequiredView(source, R.id.tm_message_detail, "field 'mTmMessageDetail'");
    target.mTmMessageDetail = (TopMenu) finder.castView(view, R.id.tm_message_detail, "field 'mTmMessageDetail'");
  }

  /**
   * Clears exactly the four fields that bind set.
   */
  @Override public void unbind(T target) {
    target.mTvMessageDetailTitle = null;
    target.mTvMessageDetailDate = null;
    target.mWvMessageDetail = null;
    target.mTmMessageDetail = null;
  }
}
