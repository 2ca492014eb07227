/*
 * Connects each view field of a ReplyAdapter.CommentHolder to its widget in the inflated item
 * layout, and later releases them. bind resolves each id with findRequiredView, which fails with
 * the quoted field description if the layout lacks that id. castView then converts the view to the
 * field's declared type. unbind nulls the same six fields, so the holder no longer references the
 * views.
 */
package cn.com.dravolio.chinesecinema.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;

public class ReplyAdapter$CommentHolder$$ViewBinder<T extends ReplyAdapter.CommentHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The same id and description go to both calls, so an error from either one names the widget
    // and the field involved.
    view = finder.findRequiredView(source, R.id.comment_cover, "field 'mImgIcon'");
    target.mImgIcon = finder.castView(view, R.id.comment_cover, "field 'mImgIcon'");
    view = finder.findRequiredView(source, R.id.comment_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.comment_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.comment_introduce, "field 'mTvIntroduce'");
    target.mTvIntroduce = finder.castView(view, R.id.comment_introduce, "field 'mTvIntroduce'");
    view = finder.findRequiredView(source, R.id.comment_content, "field 'mTvUserComment'");
    target.mTvUserComment = finder.castView(view, R.id.comment_content, "field 'mTvUserComment'");
    view = finder.findRequiredView(source, R.id.comment_date, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.comment_date, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.comment_reply, "field 'mTvReply'");
    target.mTvReply = finder.castView(view, R.id.comment_reply, "field 'mTvReply'");
  }

  @Override
  public void unbind(T target) {
    target.mImgIcon = null;
    target.mTvName = null;
    target.mTvIntroduce = null;
    target.mTvUserComment = null;
    target.mTvTime = null;
    target.mTvReply = null;
  }
}
