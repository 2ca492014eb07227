/*
 * Looks up the list view and the web view of a RegisterAgreementFra by id, fails if either one is
 * missing, and stores them in the fragment's two fields. unbind nulls both fields after the
 * fragment has destroyed the web view.
 */
package cn.com.dravolio.chinesecinema.ui.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;

public class RegisterAgreementFra$$ViewBinder<T extends RegisterAgreementFra> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_register_agreement, "field 'mLvRegisterAgreement'");
    target.mLvRegisterAgreement = finder.castView(view, R.id.lv_register_agreement, "field 'mLvRegisterAgreement'");
    // The web view is the one that shows the agreement page; the fragment also calls destroy on it
    // when its view is torn down.
    view = finder.findRequiredView(source, R.id.wv_register_agreement, "field 'mWvRegisterAgreement'");
    target.mWvRegisterAgreement = finder.castView(view, R.id.wv_register_agreement, "field 'mWvRegisterAgreement'");
  }

  @Override
  public void unbind(T target) {
    target.mLvRegisterAgreement = null;
    target.mWvRegisterAgreement = null;
  }
}
