/*
 * Wires the six views of an activity list row into ActiviticesRAdapter.MyViewHolder when that
 * holder calls ButterKnife.bind, and clears them again on unbind. Each field is found by its
 * resource id in the inflated row and then cast to the field's declared type. A missing id fails
 * the bind, and the quoted field name appears in the error.
 */
package cn.com.dravolio.chinesecinema.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;

public class ActiviticesRAdapter$MyViewHolder$$ViewBinder<T extends ActiviticesRAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The order of lookups does not matter, but every id must exist in the row layout, because
   * findRequiredView does not hand back null. The mIvBrowse and mTvCover fields are filled from
   * ids whose prefixes differ from their names, so renaming a layout id means editing both lines
   * of that pair.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_activitices_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_activitices_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_activitices_date, "field 'mTvDate'");
    target.mTvDate = finder.castView(view, R.id.tv_activitices_date, "field 'mTvDate'");
    view = finder.findRequiredView(source, R.id.tv_item_activitices_browse, "field 'mIvBrowse'");
    target.mIvBrowse = finder.castView(view, R.id.tv_item_activitices_browse, "field 'mIvBrowse'");
    view = finder.findRequiredView(source, R.id.tv_item_activitices_comment_no, "field 'mTvComment'");
    target.mTvComment = finder.castView(view, R.id.tv_item_activitices_comment_no, "field 'mTvComment'");
    view = finder.findRequiredView(source, R.id.img_activitices_cover, "field 'mTvCover'");
    target.mTvCover = finder.castView(view, R.id.img_activitices_cover, "field 'mTvCover'");
    view = finder.findRequiredView(source, R.id.img_activitices_status, "field 'mTvStatus'");
    target.mTvStatus = finder.castView(view, R.id.img_activitices_status, "field 'mTvStatus'");
  }

  /**
   * Drops every view reference so that a holder detached from its row keeps no views alive; all
   * six fields are null afterwards.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mTvDate = null;
    target.mIvBrowse = null;
    target.mTvComment = null;
    target.mTvCover = null;
    target.mTvStatus = null;
  }
}
