/*
 * Shows one special card's start, end and last-use times with an HTML description, and lets the
 * user use the card after confirming. onCreate reads the card id from the intent and calls
 * loadData, which posts it to the detail endpoint. A successful reply goes to setData, which fills
 * the texts, enables or disables the use button from can_use, and loads the HTML into the WebView
 * only on the first pass, tracked by isInitWebView. The loading layout is shown before each
 * request and hidden on error, on a failed reply, or by the WebView callbacks. After confirmation,
 * useSpecialCard posts to the operate endpoint, and closing its success dialog reloads the
 * details.
 */
package cn.com.dravolio.chinesecinema.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.SpecialCardDetailBean;
import cn.com.dravolio.chinesecinema.base.BaseActivity;
import cn.com.dravolio.chinesecinema.bean.IsOK;
import cn.com.dravolio.chinesecinema.listener.DCallback;
import cn.com.dravolio.chinesecinema.listener.OnCloseListener;
import cn.com.dravolio.chinesecinema.ui.dialog.CommomDialog;
import cn.com.dravolio.chinesecinema.ui.widget.TopMenu;
import cn.com.dravolio.chinesecinema.util.DateUtil;
import cn.com.dravolio.chinesecinema.util.HttpConnect;
import cn.com.dravolio.chinesecinema.util.ToastUtils;

import okhttp3.Call;

public class SpecialCardDetailActivity extends BaseActivity {


    /**
     * Package-private so the generated ViewBinder can assign them; null until ButterKnife.bind
     * runs in onCreate.
     */
    TopMenu topMenu;
    TextView tvStartTime;
    TextView tvEndTime;
    TextView tvLastUseTime;
    WebView webView;
    Button btnUse;
    RelativeLayout loadLayout;

    /**
     * Card id sent as the "id" parameter of both requests; an intent extra of 42 gives "42", and a
     * missing extra gives "-1", which is posted unchanged.
     */
    private String id;
    /**
     * Set by setWebViewData, so reloads after using the card keep the page already shown and only
     * refresh the times and button.
     */
    private boolean isInitWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_card_detail);
        // Must follow setContentView, because the binder looks the views up in the inflated
        // layout, and must precede any use of the view fields.
        ButterKnife.bind(this);
        topMenu.setTitle("权益卡详情");
        topMenu.setLeftIcon(R.mipmap.left);
        topMenu.setLeftIconOnClickListener(view -> finish());
        id = String.valueOf(getIntent().getIntExtra("id", -1));
        loadData();
        // The card is used only from the dialog's positive button; the negative button just
        // dismisses it.
        btnUse.setOnClickListener(v -> {
            CommomDialog commomDialog = new CommomDialog(this, "是否使用权益卡？", new OnCloseListener() {
                @Override
                public void onPositive(Dialog dialog) {
                    useSpecialCard();
                    dialog.dismiss();
                }

                @Override
                public void onNegative(Dialog dialog) {
                    dialog.dismiss();

                }
            });
            commomDialog.show();
        });
    }


    /**
     * On a successful reply the loading layout stays visible until setData or the WebView
     * callbacks hide it.
     */
    private void loadData() {
        loadLayout.setVisibility(View.VISIBLE);
        HttpConnect.post("https://api.cinema.example/Api/special_card/detail", mSpUtils, this)
                .addParams("id", id)
                .build()
                .execute(new DCallback<SpecialCardDetailBean>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        loadLayout.setVisibility(View.GONE);

                    }

                    @Override
                    public void onResponse(SpecialCardDetailBean specialCardDetailBean) {
                        // setData also handles a null list, hiding the loading layout.
                        if (specialCardDetailBean.isSuccessful()) {
                            setData(specialCardDetailBean.list);
                        }else {
                            loadLayout.setVisibility(View.GONE);
                            ToastUtils.showShortToast(SpecialCardDetailActivity.this,specialCardDetailBean.message);
                        }
                    }
                });
    }


    private void setData(SpecialCardDetailBean.SpecialCardDetail info){
        if(info == null) {
            loadLayout.setVisibility(View.GONE);
            return;
        }
        // The timestamps are multiplied by 1000L, so the product is computed as a long in
        // milliseconds; for example 1600000000 becomes 1600000000000 before formatting.
        tvStartTime.setText("开始时间："+ DateUtil.stampToDate(info.start_time*1000L,"yyyy-MM-dd HH:mm:ss"));
        tvEndTime.setText("结束时间："+DateUtil.stampToDate(info.end_time*1000L,"yyyy-MM-dd HH:mm:ss"));
        tvLastUseTime.setText("上次使用时间："+DateUtil.stampToDate(info.last_use_time*1000L,"yyyy-MM-dd HH:mm:ss"));
        // can_use drives both look and behaviour: an unusable card shows the button at 30% opacity
        // and it takes no clicks or focus.
        if(info.can_use){
            btnUse.setAlpha(1);
            btnUse.setEnabled(true);
            btnUse.setFocusable(true);
        }else {
            btnUse.setAlpha(0.3f);
            btnUse.setEnabled(false);
            btnUse.setFocusable(false);
        }
        // On the first load, hiding the loading layout is left to the WebView callbacks, which run
        // once the page finishes or fails.
        if(!isInitWebView){
            setWebViewData(info.explain);
        }else {
            // the web view is already loaded, so nothing else will hide the loading layout
            loadLayout.setVisibility(View.GONE);
        }

    }

    private void setWebViewData(String htmlCode){
        // Set before loading, so any later setData skips this method even if the page has not
        // finished.
        isInitWebView  = true;
        WebSettings webSettings = webView.getSettings();
        //支持js自动加载
        webSettings.setJavaScriptEnabled(true);

        // scale every image to the page width
        String code = "<script type='text/javascript'> window.onload = function(){" +
                "var $img = document.getElementsByTagName('img');" +
                "for(var p in  $img){" +
                " $img[p].style.width = '100%'; $img[p].style.height ='auto'" +
                "}}" +
                "</script>";

         // Prepended, so the script runs on window load for the description's images.
         htmlCode = code + htmlCode;
        Log.d("webview",htmlCode);

        // The base URL lets relative paths in the description resolve against the static host; the
        // history URL is null.
        webView.loadDataWithBaseURL("https://static.cinema.example",htmlCode, "text/html" , "UTF-8", null);
        // Both the finish and the error callback hide the loading layout, so the spinner goes away
        // whichever way the page load ends.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.v("webview","网页加载完成 onPageFinished  url = " + url);
                loadLayout.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                Log.v("webview","网页加载出错！！！");
                loadLayout.setVisibility(View.GONE);
            }
        });

    }


    /**
     * Called only from the confirm dialog; it shows the loading layout for the request.
     */
    final void useSpecialCard(){
        loadLayout.setVisibility(View.VISIBLE);
        HttpConnect.post("https://api.cinema.example/Api/special_card/operate", mSpUtils, this)
                .addParams("id", id)
                .build()
                .execute(new DCallback<IsOK>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        loadLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(IsOK ok) {
                        // Hidden first, so it is gone whichever branch follows, including the
                        // success dialog.
                        loadLayout.setVisibility(View.GONE);
                        if(ok.isSuccessful()){
                            // Both dialog buttons reload the details, so the new last-use time and
                            // can_use state appear whichever one the user picks.
                            if(ok.is_ok){
                                CommomDialog commomDialog = new CommomDialog(SpecialCardDetailActivity.this, "使用成功", new OnCloseListener() {
                                    @Override
                                    public void onPositive(Dialog dialog) {
                                        loadData();
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void onNegative(Dialog dialog) {
                                        loadData();
                                        dialog.dismiss();
                                    }
                                });
                                commomDialog.show();
                            }else {
                                // The request went through but the card was not used; the server
                                // message is shown and the page is left as it was.
                                ToastUtils.showShortToast(SpecialCardDetailActivity.this,ok.message);
                            }
                        }
                        else {
                            ToastUtils.showShortToast(SpecialCardDetailActivity.this,ok.message);
                        }
                    }
                });
    }
}
