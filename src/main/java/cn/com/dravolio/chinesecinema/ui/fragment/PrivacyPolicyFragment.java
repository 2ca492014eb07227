/*
 * Shows the app's privacy policy by inflating a layout with a WebView and loading a fixed policy
 * page into it as soon as the view is created.
 */
package cn.com.dravolio.chinesecinema.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.BaseFragment;

public class PrivacyPolicyFragment extends BaseFragment {

    View mainView;

    WebView privacyPolicyWeb;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.fragment_privacy_policy, container, false);
        ButterKnife.bind(this, mainView);

        initData();

        return mainView;
    }

    private void initData(){
        // The page loads every time the view is created. The WebView must already be bound at this
        // point.
        privacyPolicyWeb.loadUrl("https://platform.cinema.example/privacy/1.html");
    }
}
