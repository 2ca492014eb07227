/*
 * Connects a menu row's child widgets to the fields of a MyItemAdapter.MyViewHolder, and later
 * clears them. bind looks up five ids in the source view through the finder, casts each view to
 * the field's widget type and stores it on the target. unbind sets the same five fields back to
 * null, so it belongs after bind on the same holder.
 */
package cn.com.dravolio.chinesecinema.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;

public class MyItemAdapter$MyViewHolder$$ViewBinder<T extends MyItemAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each lookup passes a field description that the finder uses in its error when the id is
    // absent or the view has the wrong type.
    view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.icon = (ImageView) finder.castView(view, R.id.icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.view_parent, "field 'viewParent'");
    target.viewParent = (LinearLayout) finder.castView(view, R.id.view_parent, "field 'viewParent'");
    view = finder.findRequiredView(source, R.id.discount_layout, "field 'discount_layout'");
    target.discount_layout = (RelativeLayout) finder.castView(view, R.id.discount_layout, "field 'discount_layout'");
    view = finder.findRequiredView(source, R.id.discount_tv, "field 'discount_tv'");
    target.discount_tv = (TextView) finder.castView(view, R.id.discount_tv, "field 'discount_tv'");
  }

  @Override
  public void unbind(T target) {
    target.icon = null;
    target.title = null;
    target.viewParent = null;
    target.discount_layout = null;
    target.discount_tv = null;
  }
}
