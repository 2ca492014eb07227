/*
 * Shows the registration agreement in a web view. onCreateView binds the views, and init loads the
 * page straight away through showAgreement. loadAgreement first posts to the agreement endpoint,
 * loads the page only if the base class's isSuccess accepts the response, and closes the progress
 * dialog otherwise. showAgreement turns on JavaScript and sets a client that keeps followed links
 * inside the web view. onDestroyView destroys the web view before it unbinds.
 */
package cn.com.dravolio.chinesecinema.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.BaseFragment;
import cn.com.dravolio.chinesecinema.bean.StringModel;
import cn.com.dravolio.chinesecinema.listener.DCallback;
import cn.com.dravolio.chinesecinema.util.HttpConnect;

import okhttp3.Call;

public class RegisterAgreementFra extends BaseFragment {
    ListView mLvRegisterAgreement;
    WebView mWvRegisterAgreement;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register_agreement,container,false);
        ButterKnife.bind(this,view);
        init();
        return view;
    }

    /**
     * 初始化
     */
    private void init() {
        showAgreement("https://api.example/Api/registrationAgreement/1");

    }

    /**
     * 加载注册协议
     */
    void loadAgreement() {
        //加载中
        showProgress();
        HttpConnect.post("https://api.example/Api/registrationAgreement/1",mSpUtils,mContext)
                .build().execute(new DCallback<StringModel>() {
            @Override
            public void onError(Call call, Exception e) {
                connectError();
            }

            @Override
            public void onResponse(StringModel stringModel) {
                // On success the progress dialog is left open here; it is closed only in the other
                // branch.
                if (isSuccess(stringModel)) {
                    //WebView显示
                    showAgreement("https://api.example/Api/registrationAgreement/1");
                } else {
                    closeProgress();
                }
            }
        });
    }

    private void showAgreement(String url) {
        mWvRegisterAgreement.loadUrl("https://api.example/registrationAgreement/1");
        //支持js
        mWvRegisterAgreement.getSettings().setJavaScriptEnabled(true);
        //防止跳转默认浏览器
        mWvRegisterAgreement.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //销毁
        mWvRegisterAgreement.destroy();
        // Unbinding comes after destroy, because destroy still needs the field that unbind sets to
        // null.
        ButterKnife.unbind(this);
    }
}
