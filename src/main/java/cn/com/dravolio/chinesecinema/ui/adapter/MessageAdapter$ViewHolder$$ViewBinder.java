/*
 * Fills the message row holder's five fields (avatar, title, date, content and delete checkbox)
 * from their ids in the row, casting each to its field type, and nulls them on unbind.
 * findRequiredView throws with the quoted field name if an id is missing, and castView throws if a
 * view's type does not match, such as cb_del_message not being a CheckBox.
 */
package cn.com.dravolio.chinesecinema.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.ui.widget.CircleImageView;

public class MessageAdapter$ViewHolder$$ViewBinder<T extends MessageAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.civ_my_message, "field 'mCivMyMessage'");
    target.mCivMyMessage = finder.castView(view, R.id.civ_my_message, "field 'mCivMyMessage'");
    view = finder.findRequiredView(source, R.id.tv_message_title, "field 'mTvMessageTitle'");
    target.mTvMessageTitle = finder.castView(view, R.id.tv_message_title, "field 'mTvMessageTitle'");
    view = finder.findRequiredView(source, R.id.tv_message_date, "field 'mTvMessageDate'");
    target.mTvMessageDate = finder.castView(view, R.id.tv_message_date, "field 'mTvMessageDate'");
    view = finder.findRequiredView(source, R.id.tv_message_content, "field 'mTvMessageContent'");
    target.mTvMessageContent = finder.castView(view, R.id.tv_message_content, "field 'mTvMessageContent'");
    view = finder.findRequiredView(source, R.id.cb_del_message, "field 'mCbDelMessage'");
    target.mCbDelMessage = finder.castView(view, R.id.cb_del_message, "field 'mCbDelMessage'");
  }

  /**
   * Leaves the views themselves alone and only drops the holder's references.
   */
  @Override public void unbind(T target) {
    target.mCivMyMessage = null;
    target.mTvMessageTitle = null;
    target.mTvMessageDate = null;
    target.mTvMessageContent = null;
    target.mCbDelMessage = null;
  }
}
