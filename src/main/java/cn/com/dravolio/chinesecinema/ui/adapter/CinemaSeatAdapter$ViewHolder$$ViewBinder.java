/*
 * Binds the four views of a seat-choice row into CinemaSeatAdapter.ViewHolder by looking up each
 * resource id and casting it to the field's type, and nulls them in unbind. The ViewHolder
 * constructor reaches this class through ButterKnife.bind.
 */
package cn.com.dravolio.chinesecinema.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;

public class CinemaSeatAdapter$ViewHolder$$ViewBinder<T extends CinemaSeatAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A view that is absent from the row layout or has the wrong type stops binding with an error
    // naming the field in the last argument.
    view = finder.findRequiredView(source, R.id.film_name, "field 'film_name'");
    target.film_name = finder.castView(view, R.id.film_name, "field 'film_name'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.seat_tv, "field 'seat_tv'");
    target.seat_tv = finder.castView(view, R.id.seat_tv, "field 'seat_tv'");
    view = finder.findRequiredView(source, R.id.choose_layout, "field 'chooseLayout'");
    target.chooseLayout = finder.castView(view, R.id.choose_layout, "field 'chooseLayout'");
  }

  @Override public void unbind(T target) {
    target.film_name = null;
    target.time = null;
    target.seat_tv = null;
    target.chooseLayout = null;
  }
}
