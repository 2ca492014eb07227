/*
 * Binds CinemaReleaseFragment's complaint row, pull-to-refresh container and grid from an inflated
 * view, and sends clicks on the complaint button to the fragment's onClick. Each view is found by
 * id and cast to the field's type. unbind sets the same three fields to null. The button's
 * listener is not kept in a field.
 */
package cn.com.dravolio.chinesecinema.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.dravolio.chinesecinema.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CinemaReleaseFragment$$ViewBinder<T extends CinemaReleaseFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_complain, "field 'mRlComplain'");
    target.mRlComplain = (RelativeLayout) finder.castView(view, R.id.rl_complain, "field 'mRlComplain'");
    // refreshLayout has to be bound before the fragment's initRecycle runs, because that method
    // attaches the refresh and load-more listeners to it.
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.recycle, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recycle, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.btn_complain, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mRlComplain = null;
    target.refreshLayout = null;
    target.mRecyclerView = null;
  }
}
