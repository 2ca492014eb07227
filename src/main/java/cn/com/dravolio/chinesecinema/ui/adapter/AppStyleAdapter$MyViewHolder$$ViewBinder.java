/*
 * Binds the select marker, the colour swatch and the outer layout of an app style grid cell into
 * AppStyleAdapter.MyViewHolder, and nulls them on unbind.
 */
package cn.com.dravolio.chinesecinema.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;

public class AppStyleAdapter$MyViewHolder$$ViewBinder<T extends AppStyleAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // colorSelect and color are plain View fields, so they need no cast. styleMain is cast to the
    // holder's RelativeLayout type, and the bind fails if the layout uses another class.
    view = finder.findRequiredView(source, R.id.style_color_select, "field 'colorSelect'");
    target.colorSelect = view;
    view = finder.findRequiredView(source, R.id.style_color, "field 'color'");
    target.color = view;
    view = finder.findRequiredView(source, R.id.style_main, "field 'styleMain'");
    target.styleMain = finder.castView(view, R.id.style_main, "field 'styleMain'");
  }

  @Override public void unbind(T target) {
    target.colorSelect = null;
    target.color = null;
    target.styleMain = null;
  }
}
