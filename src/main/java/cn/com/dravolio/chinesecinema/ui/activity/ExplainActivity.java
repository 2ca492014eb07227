/*
 * Shows an explanation page in a WebView, chosen by the pageId extra. init reads pageId (default
 * -1), and initView sets the title and picks the content source. For 14 it loads a fixed relative
 * path directly, and for 16 it first asks the server for a path and then loads that. The
 * WebViewClient keeps link navigation inside the view and shows a progress indicator from the
 * start of a page until it finishes.
 */
package cn.com.dravolio.chinesecinema.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.BaseActivity;
import cn.com.dravolio.chinesecinema.bean.Discount;
import cn.com.dravolio.chinesecinema.listener.DCallback;
import cn.com.dravolio.chinesecinema.ui.widget.TopMenu;
import cn.com.dravolio.chinesecinema.util.HttpConnect;

import okhttp3.Call;

public class ExplainActivity extends BaseActivity {

    TopMenu mTmExplain;
    WebView mWvExplain;

    Intent intent;
    int pageId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_explain);
        ButterKnife.bind(this);
        init();
    }
    private void init(){
        intent = getIntent();
        pageId = intent.getIntExtra("pageId",-1);
        mTmExplain.setLeftIcon(R.mipmap.left);
        initView(pageId);
        initListeners();
    }
    private void initListeners(){
        mTmExplain.setLeftIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mWvExplain.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link in the same view and returning true keeps navigation inside
                // this screen.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Each page start shows progress, and onPageFinished closes it.
                showProgress();
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                closeProgress();
                super.onPageFinished(view, url);
            }

        });
    }
    void initView(int pageId){
        // There is no default branch, so any other id, including -1, leaves the title and the web
        // view empty.
        switch (pageId){
            case 14:
                mTmExplain.setTitle(mContext.getResources().getString(R.string.discount_coupon_explain));
                showDiscountExplain("couponExplain");
                break;
            case 16:
                mTmExplain.setTitle(mContext.getResources().getString(R.string.integral_explain));
                loadIntgralExplain();
                break;
        }
    }
    private void loadIntgralExplain(){
        showProgress();
        HttpConnect.post("https://api.cinema-app.example/Api/Config/scoreExplain", mSpUtils,mContext)
                .build().execute(new DCallback<Discount>() {
            @Override
            public void onError(Call call, Exception e) {
                connectError();
            }

            @Override
            public void onResponse(Discount response) {
                // When the response is not a success nothing is loaded, and only the progress
                // indicator closes.
                if (isSuccess(response)){
                    showDiscountExplain(response.url);
                }
                closeProgress();
            }
        });
    }
    void loadDiscountExplain(){
        showProgress();
        HttpConnect.post("https://api.cinema-app.example/Api/couponExplain", mSpUtils,mContext)
                .build().execute(new DCallback<Discount>() {
            @Override
            public void onError(Call call, Exception e) {
                connectError();
            }

            @Override
            public void onResponse(Discount response) {
                if (isSuccess(response)){
                    showDiscountExplain(response.url);
                }
                closeProgress();
            }
        });
    }


    void showDiscountExplain(String url){
        // JavaScript is enabled before every load, and the value is added to a fixed base, so
        // callers pass a relative path such as "couponExplain".
        mWvExplain.getSettings().setJavaScriptEnabled(true);//设置使用够执行JS脚本
        mWvExplain.loadUrl("https://api.cinema-app.example/" + url);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroying the web view releases its resources before unbind clears the fields.
        mWvExplain.destroy();
        ButterKnife.unbind(this);
    }
}
