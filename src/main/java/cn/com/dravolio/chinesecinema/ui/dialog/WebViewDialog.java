/*
 * Shows a dialog whose text is fetched from the server. The four-argument constructor stores the
 * context, the confirm listener and the group id, and onCreate builds the view, hides the WebView,
 * wires cancel and confirm, and starts the request. The request runs on an IO thread and delivers
 * its result on the main thread, where the HTML it returns is rendered into contentTv. onStop
 * disposes a pending request and onStart restarts it; the disposable field links these lifecycle
 * calls to the request.
 */
package cn.com.dravolio.chinesecinema.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.bean.ResultBean;
import cn.com.dravolio.chinesecinema.retrofit.RetrofitManager;
import cn.com.dravolio.chinesecinema.util.LogUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class WebViewDialog extends Dialog {
    TextView title, contentTv, cancel, sure;

    WebView webView;
    private Context context;

    private WebViewDialogListener onSureClickListener;
    private String group_id;
    private String url;
    private Disposable disposable;

    public WebViewDialog(Context context) {
        super(context);
    }

    public WebViewDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected WebViewDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Only this constructor sets the context field that onCreate inflates with, so this is the one
     * to use for showing the dialog.
     */
    public WebViewDialog(Context context, String url, WebViewDialogListener onSureClickListener) {
        this(context, R.style.common_dialog_style);
        this.context = context;
        this.url = url;
        this.onSureClickListener = onSureClickListener;
        group_id="1";
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_web_view, null, false);
        // Width is 95% of the screen width in pixels, truncated, so a 1080-pixel screen gives 1026
        // pixels; the height matches the parent.
        view.setLayoutParams(new LinearLayout.LayoutParams((int) (context.getResources().getDisplayMetrics().widthPixels * 0.95), ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(view, view.getLayoutParams());
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        title = (TextView) findViewById(R.id.view_title);
        webView = (WebView) findViewById(R.id.webView);
        cancel = (TextView) findViewById(R.id.view_cancel);
        sure = (TextView) findViewById(R.id.view_sure);
        contentTv = (TextView) findViewById(R.id.contentTv);

        // The WebView is hidden and the fetched text goes into contentTv instead.
        webView.setVisibility(View.GONE);
        title.setText("购票须知");

        sure.setText("确定");
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // With no listener, confirm gets no click handler at all, so tapping it does not dismiss
        // the dialog; cancel always dismisses.
        if (onSureClickListener != null) {
            sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSureClickListener.onClick(v);
                    dismiss();
                }
            });
        }
        // Called from onCreate, so the request starts when the dialog is first shown.
        getOrderRemark();
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Restarts only when a disposable is still held and already disposed, which is the state
        // onStop leaves behind for a request that had not finished; onComplete and onError clear
        // the field, so finished requests are not repeated.
        if (disposable != null && disposable.isDisposed()) {
            getOrderRemark();
        }
    }

    @Override
    protected void onStop() {
        // Disposing cuts off delivery, so no result reaches contentTv while the dialog is stopped.
        if (disposable != null) {
            disposable.dispose();
        }
        super.onStop();
    }

    public interface WebViewDialogListener {
        void onClick(View v);
    }

    private void getOrderRemark() {
        RetrofitManager.getSingleton().getHttpApi().getOrderRemark(group_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultBean<OrderRemark>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored so that onStop can cancel the request and onStart can tell it was
                        // interrupted.
                        disposable = d;
                    }

                    @Override
                    public void onNext(ResultBean<OrderRemark> stringResultBean) {
                        // Html.fromHtml turns the remark's markup into styled text for the
                        // TextView; this runs on the main thread because of observeOn.
                        LogUtil.e(" ","stringResultBean-----------"+stringResultBean.content.order_remark);
                        String s = stringResultBean.content.order_remark;
                        contentTv.setText(Html.fromHtml(s));
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // The failure is only printed, and clearing the field stops onStart from
                        // retrying.
                        disposable = null;
                    }

                    @Override
                    public void onComplete() {
                        disposable = null;
                    }
                });
    }

    /**
     * Holds the remark text that onNext reads directly as content.order_remark; the enclosing
     * class may read the private field.
     */
    public class OrderRemark {
        private String order_remark;

        public String getOrder_remark() {
            return order_remark;
        }

        public void setOrder_remark(String order_remark) {
            this.order_remark = order_remark;
        }
    }
}
