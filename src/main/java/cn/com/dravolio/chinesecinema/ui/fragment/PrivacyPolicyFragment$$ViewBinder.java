/*
 * Connects the privacy-policy WebView from the fragment's layout to its field, and clears it on
 * unbind.
 */
package cn.com.dravolio.chinesecinema.ui.fragment;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;

public class PrivacyPolicyFragment$$ViewBinder<T extends PrivacyPolicyFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.privacyPolicyWeb, "field 'privacyPolicyWeb'");
        target.privacyPolicyWeb = (WebView) finder.castView(view, R.id.privacyPolicyWeb, "field 'privacyPolicyWeb'");
    }

    @Override
    public void unbind(T target) {
        // The fragment has no other bound views, so this is the only field to release.
        target.privacyPolicyWeb = null;
    }
}
