/*
 * Shows a single message screen. The launching intent supplies the message's id, title and
 * creation time. A POST to the message-detail endpoint with that id returns a page path, and
 * showDetail writes the title and date into text views and loads the page into a WebView. Views
 * are bound through ButterKnife in onCreate before init reads them, and unbound in onDestroy. A
 * progress indicator is shown before each request and closed in onResponse.
 */
package cn.com.dravolio.chinesecinema.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.BaseActivity;
import cn.com.dravolio.chinesecinema.bean.Message;
import cn.com.dravolio.chinesecinema.listener.DCallback;
import cn.com.dravolio.chinesecinema.ui.widget.TopMenu;
import cn.com.dravolio.chinesecinema.util.HttpConnect;

import okhttp3.Call;

/**
 * 详情
 *
 */
public class MessageDetailActivity extends BaseActivity {
    TextView mTvMessageDetailTitle;
    TextView mTvMessageDetailDate;
    WebView mWvMessageDetail;
    TopMenu mTmMessageDetail;
    /**
     * messageTitle, createTime and messageId are what the request and showDetail read. They are
     * assigned in init and in setMessage(String, String, String).
     */
    String messageTitle;
    String createTime;
    String messageId;
    Message.MessageInfo messageInfo;

    Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_message_detail);
        // Binding must come after setContentView and before init, because init immediately calls
        // methods on mTmMessageDetail.
        ButterKnife.bind(this);
        init();
    }

    void init() {
        mTmMessageDetail.setLeftIcon(R.mipmap.left);
        mTmMessageDetail.setTitle(mContext.getResources().getString(R.string.message_detail));
        mTmMessageDetail.setLeftIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        intent = getIntent();
        // The caller must put a Message.MessageInfo under the "message" extra, because
        // its id, title and created_time seed the fields that loadMessageDetail and showDetail read.
        messageInfo = (Message.MessageInfo) intent.getSerializableExtra("message");
        messageId = messageInfo.id;
        messageTitle = messageInfo.title;
        createTime = messageInfo.created_time;
        loadMessageDetail();
    }

    /**
     * Posts messageId as message_id. When isSuccess accepts the response, its url field is passed
     * to showDetail as the page path. The progress is closed in onResponse whether or not the
     * check passed, while onError hands over to connectError.
     */
    private void loadMessageDetail() {
        showProgress();
        HttpConnect.post("https://platform.example/Api/User/messageDetail", mSpUtils, mContext)
                .addParams("message_id", messageId)
                .build()
                .execute(new DCallback<Message>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        connectError();
                    }

                    @Override
                    public void onResponse(Message response) {
                        if (MessageDetailActivity.this.isSuccess(response)) {
                            showDetail(response.url);
                        }
                        closeProgress();
                    }
                });
    }

    void showDetail(String html) {
        // The title and date come from the current message fields; the response supplies only the
        // page path.
        mTvMessageDetailTitle.setText(messageTitle);
        mTvMessageDetailDate.setText(createTime);
        // The response path is appended to the fixed host prefix, so a url of "a/b.html" loads
        // that page under the host.
        mWvMessageDetail.loadUrl("https://platform.example/" + html);
        mWvMessageDetail.getSettings().setJavaScriptEnabled(true);
        // Returning true after view.loadUrl keeps tapped links inside this WebView rather than
        // passing them to another app.
        mWvMessageDetail.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    /**
     * Stores the info object only. messageId, messageTitle and createTime stay as they were, and
     * no request is made.
     */
    public void setMessage(Message.MessageInfo messageInfo) {
        this.messageInfo = messageInfo;
    }

    /**
     * Replaces the three fields and reloads at once, so the next successful response shows the new
     * title and date.
     */
    public void setMessage(String messageId, String createTime, String title) {
        this.messageId = messageId;
        this.messageTitle = title;
        this.createTime = createTime;
        loadMessageDetail();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
