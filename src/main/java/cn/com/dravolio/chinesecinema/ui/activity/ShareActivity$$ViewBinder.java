/*
 * Binds the share sheet's views to a ShareActivity and routes clicks on its five platform rows to
 * the target's single onClick handler. Each row is stored on its field and given a listener, while
 * the last two layouts are only stored. unbind nulls all seven fields but leaves the listeners
 * attached to the views.
 */
package cn.com.dravolio.chinesecinema.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.dravolio.chinesecinema.R;

public class ShareActivity$$ViewBinder<T extends ShareActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method because this view is needed for both,
    // and it appears in the error if the id is missing.
    view = finder.findRequiredView(source, R.id.ll_weixin, "field 'mLlWeixin' and method 'onClick'");
    target.mLlWeixin = finder.castView(view, R.id.ll_weixin, "field 'mLlWeixin'");
    // The debouncing listener drops a click that arrives while a previous one is still being
    // handled, so one tap cannot start two shares. doClick passes the clicked view on, which lets
    // onClick tell the rows apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_friends, "field 'mLlFriends' and method 'onClick'");
    target.mLlFriends = finder.castView(view, R.id.ll_friends, "field 'mLlFriends'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_qq, "field 'mLlQq' and method 'onClick'");
    target.mLlQq = finder.castView(view, R.id.ll_qq, "field 'mLlQq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_qzone, "field 'mLlQzone' and method 'onClick'");
    target.mLlQzone = finder.castView(view, R.id.ll_qzone, "field 'mLlQzone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_microblog, "field 'mLlMicroblog' and method 'onClick'");
    target.mLlMicroblog = finder.castView(view, R.id.ll_microblog, "field 'mLlMicroblog'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // mRlShared gets no listener; ShareActivity uses its top and bottom to decide whether a touch
    // closes the screen.
    view = finder.findRequiredView(source, R.id.rl_shared, "field 'mRlShared'");
    target.mRlShared = finder.castView(view, R.id.rl_shared, "field 'mRlShared'");
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'loadingLayout'");
    target.loadingLayout = finder.castView(view, R.id.loading_layout, "field 'loadingLayout'");
  }

  @Override public void unbind(T target) {
    target.mLlWeixin = null;
    target.mLlFriends = null;
    target.mLlQq = null;
    target.mLlQzone = null;
    target.mLlMicroblog = null;
    target.mRlShared = null;
    target.loadingLayout = null;
  }
}
