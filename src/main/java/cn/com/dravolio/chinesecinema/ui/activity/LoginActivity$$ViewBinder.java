/*
 * Wires the login screen into its activity. bind stores the fragment container and the top bar
 * into the target, and unbind nulls both fields.
 */
package cn.com.dravolio.chinesecinema.ui.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.ui.widget.TopMenu;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fl_login_container, "field 'mFlContainer'");
    // The container is found under fl_login_container, the same id that LoginActivity.initFragment
    // uses when it replaces fragments.
    target.mFlContainer = (FrameLayout) finder.castView(view, R.id.fl_login_container, "field 'mFlContainer'");
    view = finder.findRequiredView(source, R.id.tm_login, "field 'mTmLogin'");
    target.mTmLogin = (TopMenu) finder.castView(view, R.id.tm_login, "field 'mTmLogin'");
  }

  @Override public void unbind(T target) {
    target.mFlContainer = null;
    target.mTmLogin = null;
  }
}
