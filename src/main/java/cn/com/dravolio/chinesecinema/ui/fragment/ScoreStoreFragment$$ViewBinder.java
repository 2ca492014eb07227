/*
 * Wires a ScoreStoreFragment to its layout. bind finds the required views recycle and
 * notdata_layout and stores them in recyclerView and notdataLayout. unbind sets both back to null,
 * and the fragment's network callbacks check for that before touching the views.
 */
package cn.com.dravolio.chinesecinema.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;

public class ScoreStoreFragment$$ViewBinder<T extends ScoreStoreFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycle, "field 'recyclerView'");
    target.recyclerView = finder.<RecyclerView>castView(view, R.id.recycle, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.notdata_layout, "field 'notdataLayout'");
    target.notdataLayout = finder.<RelativeLayout>castView(view, R.id.notdata_layout, "field 'notdataLayout'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.notdataLayout = null;
  }
}
