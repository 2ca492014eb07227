/*
 * Connects AboutUsFragment to its inflated layout. bind looks up views by id, stores three of them
 * in the fragment's fields and sends clicks from five views to the fragment's single onClick
 * method, which tells them apart by view id. unbind clears only the field assignments.
 */
package cn.com.dravolio.chinesecinema.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.dravolio.chinesecinema.R;

public class AboutUsFragment$$ViewBinder<T extends AboutUsFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws an exception naming the quoted field or method when the id is absent
   * from source, so a layout missing any of these ids cannot bind. castView then casts the view to
   * the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.mTvVersion = finder.castView((View) finder.findRequiredView(source, R.id.tv_version, "field 'mTvVersion'"), R.id.tv_version, "field 'mTvVersion'");
    target.mtvTel = finder.castView((View) finder.findRequiredView(source, R.id.tv_tel, "field 'mtvTel'"), R.id.tv_tel, "field 'mtvTel'");
    // This view is both kept as a field and wired to onClick, so one lookup serves both.
    view = finder.findRequiredView(source, R.id.rl_service_tel, "field 'mRlServiceTel' and method 'onClick'");
    target.mRlServiceTel = finder.castView(view, R.id.rl_service_tel, "field 'mRlServiceTel'");
    // DebouncingOnClickListener ignores a further tap in the same main-thread turn as the previous
    // one, so a quick double tap does not fire onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_service_style, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_version, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_agreement, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.privacyPolicy, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the three stored fields are cleared; the click listeners set in bind stay attached to
   * their views.
   */
  @Override public void unbind(T target) {
    target.mTvVersion = null;
    target.mtvTel = null;
    target.mRlServiceTel = null;
  }
}
