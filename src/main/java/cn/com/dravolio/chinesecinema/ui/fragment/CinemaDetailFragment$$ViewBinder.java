/*
 * Generated Butter Knife binder for CinemaDetailFragment. It assigns four TextViews from the
 * inflated layout and attaches click listeners to the collection label and three other views, all
 * forwarding to the fragment's onClick, which switches on the view id. Each lookup fails if its id
 * is missing from the layout.
 */
package cn.com.dravolio.chinesecinema.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.dravolio.chinesecinema.R;

public class CinemaDetailFragment$$ViewBinder<T extends CinemaDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_collection, "field 'mTvCollection' and method 'onClick'");
    target.mTvCollection = finder.castView(view, R.id.tv_collection, "field 'mTvCollection'");
    // DebouncingOnClickListener filters rapid repeated clicks before they reach target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cinema_detail_name, "field 'mTvCinemaName'");
    target.mTvCinemaName = finder.castView(view, R.id.tv_cinema_detail_name, "field 'mTvCinemaName'");
    view = finder.findRequiredView(source, R.id.tv_cinema_detail_address, "field 'mTvCinemaAddress'");
    target.mTvCinemaAddress = finder.castView(view, R.id.tv_cinema_detail_address, "field 'mTvCinemaAddress'");
    view = finder.findRequiredView(source, R.id.tv_cinema_detail_tel, "field 'mTvCinemaTel'");
    target.mTvCinemaTel = finder.castView(view, R.id.tv_cinema_detail_tel, "field 'mTvCinemaTel'");
    // These three views are wired only for clicks and have no field on the fragment.
    view = finder.findRequiredView(source, R.id.ll_cinema_address, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_cinema_tel, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_to_comment, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay on the views and still hold the target.
   */
  @Override public void unbind(T target) {
    target.mTvCollection = null;
    target.mTvCinemaName = null;
    target.mTvCinemaAddress = null;
    target.mTvCinemaTel = null;
  }
}
