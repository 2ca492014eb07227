/*
 * Attaches the cinema detail screen's views to its fields and routes clicks on six of its views to
 * the activity's single onClick method, which then switches on the clicked view's id. bind must
 * run before the activity touches any of these fields, and unbind clears the fields again.
 */
package cn.com.dravolio.chinesecinema.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.ui.widget.TopMenu;

import com.youth.banner.Banner;

public class CinemaDetailActivity$$ViewBinder<T extends CinemaDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView fails with an exception naming the field or method in its message if the
   * id is absent from the inflated layout, so a layout change that drops one of these ids breaks
   * binding at startup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_collection, "field 'mTvCollection' and method 'onClick'");
    target.mTvCollection = finder.castView(view, R.id.tv_collection, "field 'mTvCollection'");
    // ButterKnife's debouncing listener drops a click that arrives while the previous one is still
    // being dispatched, which guards against a double tap starting two requests or screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cinema_detail_name, "field 'mTvCinemaName' and method 'onClick'");
    target.mTvCinemaName = finder.castView(view, R.id.tv_cinema_detail_name, "field 'mTvCinemaName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cinema_detail_address, "field 'mTvCinemaAddress'");
    target.mTvCinemaAddress = finder.castView(view, R.id.tv_cinema_detail_address, "field 'mTvCinemaAddress'");
    view = finder.findRequiredView(source, R.id.tv_cinema_detail_tel, "field 'mTvCinemaTel'");
    target.mTvCinemaTel = finder.castView(view, R.id.tv_cinema_detail_tel, "field 'mTvCinemaTel'");
    view = finder.findRequiredView(source, R.id.tm_cinema_detail, "field 'mTmCinemaDetail'");
    target.mTmCinemaDetail = finder.castView(view, R.id.tm_cinema_detail, "field 'mTmCinemaDetail'");
    view = finder.findRequiredView(source, R.id.banner, "field 'mBanner'");
    target.mBanner = finder.castView(view, R.id.banner, "field 'mBanner'");
    // These layout rows are only clickable and have no field, so they are left out of unbind.
    view = finder.findRequiredView(source, R.id.ll_cinema_address, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_cinema_tel, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_to_comment, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are nulled, so the view references are released; the click listeners stay on
   * the views.
   */
  @Override public void unbind(T target) {
    target.mTvCollection = null;
    target.mTvCinemaName = null;
    target.mTvCinemaAddress = null;
    target.mTvCinemaTel = null;
    target.mTmCinemaDetail = null;
    target.mBanner = null;
  }
}
