package cn.com.dravolio.chinesecinema.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.BaseActivity;
import cn.com.dravolio.chinesecinema.http.JSInterface;
import cn.com.dravolio.chinesecinema.ui.widget.TopMenu;

/**
 * Shows the page at the "url" extra. Page script reaches JSInterface as window.android; its
 * finish() closes this screen with result Constant.ONACTIVITYRESULT_SLIDER_YT.
 */
public class WebViewActivity extends BaseActivity {

    TopMenu mTmWebView;
    WebView mWvWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        mTmWebView = (TopMenu) findViewById(R.id.tm_web_view);
        mWvWebView = (WebView) findViewById(R.id.wv_web_view);
        mTmWebView.setLeftIcon(R.mipmap.left);
        mTmWebView.setLeftIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mWvWebView.getSettings().setJavaScriptEnabled(true);
        mWvWebView.addJavascriptInterface(new JSInterface(this), "android");
        mWvWebView.setWebViewClient(new WebViewClient() {
            // Links open in this WebView, and the bar shows the title of the page loaded.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                mTmWebView.setTitle(view.getTitle());
            }
        });
        mWvWebView.loadUrl(getIntent().getStringExtra("url"));
    }

}
