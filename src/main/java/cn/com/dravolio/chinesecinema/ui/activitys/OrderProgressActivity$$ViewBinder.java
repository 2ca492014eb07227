/*
 * Connects the fields of an OrderProgressActivity to views found in a layout, and later releases
 * them. bind looks up each view by its R.id through the ButterKnife Finder, casts it to the
 * field's declared type and stores it straight into the target's package-visible fields. unbind
 * sets the same nineteen fields back to null. bind must run before the activity touches any of
 * these fields, and after unbind they stay null until the next bind.
 */
package cn.com.dravolio.chinesecinema.ui.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.ui.widget.TopMenu;

/**
 * T may be any subclass of OrderProgressActivity, since the binder only writes fields declared on
 * that class.
 */
public class OrderProgressActivity$$ViewBinder<T extends OrderProgressActivity>
        implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines first calls findRequiredView, which fails with the quoted field description
   * if source has no view with that id, then castView, which reports the same description if the
   * view has the wrong type; a layout that drops or retypes one of these ids fails here rather
   * than later as a null or cast error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused, holding each found view only until it is cast and stored.
    View view;
    view = finder.findRequiredView(source, R.id.topmenu, "field 'topMenu'");
    target.topMenu = (TopMenu) finder.castView(view, R.id.topmenu, "field 'topMenu'");
    view = finder.findRequiredView(source, R.id.recycle, "field 'recycle'");
    target.recycle = (RecyclerView) finder.castView(view, R.id.recycle, "field 'recycle'");
    view = finder.findRequiredView(source, R.id.sequenceId, "field 'sequenceId'");
    target.sequenceId = (TextView) finder.castView(view, R.id.sequenceId, "field 'sequenceId'");
    view = finder.findRequiredView(source, R.id.order_time, "field 'order_time'");
    target.order_time = (TextView) finder.castView(view, R.id.order_time, "field 'order_time'");
    view = finder.findRequiredView(source, R.id.order_cinema, "field 'order_cinema'");
    target.order_cinema = (TextView) finder.castView(view, R.id.order_cinema, "field 'order_cinema'");
    view = finder.findRequiredView(source, R.id.order_id, "field 'order_id'");
    target.order_id = (TextView) finder.castView(view, R.id.order_id, "field 'order_id'");
    view = finder.findRequiredView(source, R.id.getfood, "field 'getfood'");
    target.getfood = (TextView) finder.castView(view, R.id.getfood, "field 'getfood'");
    view = finder.findRequiredView(source, R.id.remark, "field 'remark'");
    target.remark = (TextView) finder.castView(view, R.id.remark, "field 'remark'");
    // The stage views come in groups of an ImageView and a TextView, and each group from sj on
    // also has a TextView line; OrderProgressActivity recolours these by delivery status.
    view = finder.findRequiredView(source, R.id.xdIv, "field 'xdIv'");
    target.xdIv = (ImageView) finder.castView(view, R.id.xdIv, "field 'xdIv'");
    view = finder.findRequiredView(source, R.id.xdTv, "field 'xdTv'");
    target.xdTv = (TextView) finder.castView(view, R.id.xdTv, "field 'xdTv'");
    view = finder.findRequiredView(source, R.id.sjLine, "field 'sjLine'");
    target.sjLine = (TextView) finder.castView(view, R.id.sjLine, "field 'sjLine'");
    view = finder.findRequiredView(source, R.id.sjIv, "field 'sjIv'");
    target.sjIv = (ImageView) finder.castView(view, R.id.sjIv, "field 'sjIv'");
    view = finder.findRequiredView(source, R.id.sjTv, "field 'sjTv'");
    target.sjTv = (TextView) finder.castView(view, R.id.sjTv, "field 'sjTv'");
    view = finder.findRequiredView(source, R.id.pcLine, "field 'pcLine'");
    target.pcLine = (TextView) finder.castView(view, R.id.pcLine, "field 'pcLine'");
    view = finder.findRequiredView(source, R.id.pcIv, "field 'pcIv'");
    target.pcIv = (ImageView) finder.castView(view, R.id.pcIv, "field 'pcIv'");
    view = finder.findRequiredView(source, R.id.pcTv, "field 'pcTv'");
    target.pcTv = (TextView) finder.castView(view, R.id.pcTv, "field 'pcTv'");
    view = finder.findRequiredView(source, R.id.pcwcLine, "field 'pcwcLine'");
    target.pcwcLine = (TextView) finder.castView(view, R.id.pcwcLine, "field 'pcwcLine'");
    view = finder.findRequiredView(source, R.id.pcwcIv, "field 'pcwcIv'");
    target.pcwcIv = (ImageView) finder.castView(view, R.id.pcwcIv, "field 'pcwcIv'");
    view = finder.findRequiredView(source, R.id.pcwcTv, "field 'pcwcTv'");
    target.pcwcTv = (TextView) finder.castView(view, R.id.pcwcTv, "field 'pcwcTv'");
  }

  /**
   * Clears every field set in bind so the target stops referring to its views; the views
   * themselves are left untouched.
   */
  @Override public void unbind(T target) {
    target.topMenu = null;
    target.recycle = null;
    target.sequenceId = null;
    target.order_time = null;
    target.order_cinema = null;
    target.order_id = null;
    target.getfood = null;
    target.remark = null;
    target.xdIv = null;
    target.xdTv = null;
    target.sjLine = null;
    target.sjIv = null;
    target.sjTv = null;
    target.pcLine = null;
    target.pcIv = null;
    target.pcTv = null;
    target.pcwcLine = null;
    target.pcwcIv = null;
    target.pcwcTv = null;
  }
}
