/*
 * Shows one news or activity item. The detail is fetched by news id and loaded into a WebView, its
 * comments are fetched into a list below it, and a logged-in user can post a comment. onCreate
 * binds the views and calls init, which reads the launch extras, wires the listeners and starts
 * both requests. The network callbacks feed showDetail and showDetailComment. The flags isPullUp,
 * isPullDown and isCommentSuccess tell them how to merge results and which pull-to-refresh finish
 * call to make. The launch intent is reused for every navigation, so its extras travel on to each
 * screen started from here.
 */
package cn.com.dravolio.chinesecinema.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.BaseActivity;
import cn.com.dravolio.chinesecinema.bean.Comment;
import cn.com.dravolio.chinesecinema.bean.InformationDetail;
import cn.com.dravolio.chinesecinema.bean.IsOK;
import cn.com.dravolio.chinesecinema.listener.DCallback;
import cn.com.dravolio.chinesecinema.ui.adapter.InformationCommentAdapter;
import cn.com.dravolio.chinesecinema.ui.widget.InformationDetailListView;
import cn.com.dravolio.chinesecinema.ui.widget.PullToRefreshLayout;
import cn.com.dravolio.chinesecinema.ui.widget.TopMenu;
import cn.com.dravolio.chinesecinema.util.DateFormatUtil;
import cn.com.dravolio.chinesecinema.util.HttpConnect;
import cn.com.dravolio.chinesecinema.util.LogUtil;
import cn.com.dravolio.chinesecinema.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class InformatonDetailActivity extends BaseActivity{
    TopMenu mTmInformationDetail;
    InformationDetailListView mNslvInformationComment;
    Button mBtnInformationSend;
    TextView mTvIssueDate;
    TextView mTvInformationReadNo;
    WebView mWvInformationDetail;
    EditText mEtComment;
    TextView mTvInformationTitle;
    TextView mTvNewComment;
    TextView  mTvInformationRead;
    PullToRefreshLayout mPtrlDetail;
    /**
     * Holds the launch intent. Later clicks call setClass on this same object and add extras, so
     * each screen started from here also gets news_id, type and any extras put earlier; a share
     * followed by a login still carries url and title.
     */
    Intent intent;
    InformationCommentAdapter informaitonCommentAdapter;
    /**
     * onRefresh sets isPullUp and onLoadMore sets isPullDown. Each request callback reads them to
     * choose between refreshFinish and loadmoreFinish, and clears them once handled.
     */
    boolean isPullUp;
    boolean isPullDown;
    String newsId;
    /**
     * page and size start at 0, and onRefresh resets both to 0. okHttpPostCommentList turns a size
     * of 0 into 10.
     */
    int page;
    int size;
    /**
     * Set when a posted comment succeeds. The next successful list fetch replaces the whole list
     * and clears it, and any failed list request also clears it.
     */
    boolean isCommentSuccess;
    List<Comment>  comments = new ArrayList<>();
    String shareUrl;
    boolean isActivitices;
    String comment;
    String title;
    RelativeLayout titleLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With ADJUST_PAN the window shifts so the focused comment box stays above the soft
        // keyboard, instead of the layout resizing.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_information_detail);
        // Binding must come before init, which uses the bound view fields at once.
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is released explicitly once the activity is torn down.
        mWvInformationDetail.destroy();
    }

    private void init() {
        intent = getIntent();
        newsId = intent.getStringExtra("news_id");
        isActivitices = intent.getBooleanExtra("isActivitices", false);
        // type defaults to 0 when it is absent, so a launch without it gets the fixed literal
        // title rather than the information string resource.
        if (intent.getIntExtra("type", 0) == 0) {
            mTmInformationDetail.setTitle("活动");
        } else {
            mTmInformationDetail.setTitle(mContext.getResources().getString(R.string.information));
        }

        mTmInformationDetail.setRightIcon(R.mipmap.share);
        mTmInformationDetail.setLeftIcon(R.mipmap.left);


        // The adapter is given the comments list. Later code changes that list and then calls
        // notifyDataSetChanged.
        informaitonCommentAdapter = new InformationCommentAdapter(mContext, comments);
        mNslvInformationComment.setAdapter(informaitonCommentAdapter);
        mTmInformationDetail.setLeftIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mTmInformationDetail.setRightIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // shareUrl and title stay null until showDetail has run, so a share tapped before
                // the detail arrives passes null extras.
                intent.setClass(mContext, ShareActivity.class);
                intent.putExtra("url", shareUrl);
                intent.putExtra("title",title);
                intent.putExtra("isInformation",true);
                startActivity(intent);
            }
        });

        // Both requests start together, and their success paths call closeProgress. The first
        // comment page is requested again whenever the WebView starts loading a page.
        showProgress();
        loadInformationDetail();
        loadDetailComment(0, 10);

        mBtnInformationSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a login, the tap opens LoginActivity instead of posting.
                if(!isLogin()){
                    intent.setClass(mContext, LoginActivity.class);
                    startActivity(intent);
                } else {
                    sendComment();
                }
            }
        });

        mEtComment.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the touch, so the box does not take focus while logged
                // out. Returning false lets the EditText handle the touch normally.
                if(!isLogin()){
                    intent.setClass(mContext, LoginActivity.class);
                    startActivity(intent);
                    return true;
                } else {
                    return false;
                }
            }
        });

        mEtComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The trimmed text length is checked. Below 6 the button is disabled and restyled.
                // The threshold matches the 6-character minimum in sendComment().
                if(s.toString().trim().length() < 6 ) {
                    mBtnInformationSend.setEnabled(false);
                    mBtnInformationSend.setBackgroundResource(R.drawable.shape_btn_complain);
                } else {
                    mBtnInformationSend.setEnabled(true);
                    mBtnInformationSend.setBackgroundResource(R.drawable.shape_btn_normal);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mPtrlDetail.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // A refresh reloads only the detail. The comments reload from onPageStarted once
                // the WebView starts the page, and isPullUp makes showDetailComment replace the
                // list and call refreshFinish(0).
                isPullUp = true;
                loadInformationDetail();
                // page and size are read only by onLoadMore, so resetting them after the request
                // is sent still takes effect for the next load-more.
                page = 0;
                size = 0;
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                isPullDown = true;
                // With fewer than 10 comments the same page is requested again, and
                // showDetailComment clears the list before adding. With 10 or more the next page
                // is requested and appended. Example: after a refresh that left 15 comments, page
                // becomes 1, and okHttpPostCommentList turns size 0 into 10 and sends page 1 with
                // size 10.
                if (comments.size() < 10) {
                    okHttpPostCommentList(page, size);
                } else {
                    okHttpPostCommentList(++page, size);
                }
            }
        });
    }

    /**
     * Maps the category extra to a destination. For category 0 the news_category string is parsed:
     * 1 goes to the news page, 2 goes to the film page, and anything else finishes. Categories 1
     * and 2 just finish, and other values do nothing. Integer.parseInt throws if news_category is
     * absent or not a number.
     */
    private void backByCategory() {
        int type = intent.getIntExtra("category", 0);
        switch (type) {
            case 0:
                int newsCategory = Integer.parseInt(intent.getStringExtra("news_category"));
                if( newsCategory == 1 ) {
                    backToNewsInformation();
                } else if ( newsCategory == 2 ) {
                    backToFilmInformation();
                } else {
                    finish();
                }
                break;
            case 1:
            case 2:
                finish();
                break;
        }
    }

    /**
     * Reopens ReuseActivity with pageId 2 on the reused launch intent, then closes this screen.
     */
    private void backToNewsInformation() {
        intent.setClass(mContext, ReuseActivity.class);
        intent.putExtra("pageId", 2);
        startActivity(intent);
        finish();
    }

    /**
     * Same as backToNewsInformation, but with pageId 3.
     */
    private void backToFilmInformation() {
        intent.setClass(mContext, ReuseActivity.class);
        intent.putExtra("pageId", 3);
        startActivity(intent);
        finish();
    }

    /**
     * Checks the trimmed text again before posting. Empty text gets one message, 1 to 5 characters
     * get another, and only 6 or more characters are sent.
     */
    private void sendComment() {
        // The trimmed text is kept in the comment field so that updateComment shows exactly what
        // was sent.
        comment = mEtComment.getText().toString().trim();
        if("".equals(comment)) {
            ToastUtils.showShortToast(mContext, "请输入评论内容！");
            return;
        } else if ( comment.length() < 6 ) {
            ToastUtils.showShortToast(mContext, "评论至少6个字！");
            return;
        }
        showProgress();
        HttpConnect.post("https://platform.example/Api/Comment/newsComment", mSpUtils, mContext)
                .addParams("news_id", newsId)
                .addParams("content", comment)
                .build()
                .execute(new DCallback<IsOK>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        connectError();
                    }

                    @Override
                    public void onResponse(IsOK response) {
                        // On success the box is cleared, the READ_NUMBER broadcast is sent and the
                        // comment is added locally at the top instead of refetching the list.
                        if(isSuccess(response)) {
                            mEtComment.setText("");
                            ToastUtils.showShortToast(mContext, "发送成功！");
                            isCommentSuccess = true;
                            sendBroadCast();
                            updateComment();

                        } else {
                            ToastUtils.showShortToast(mContext, response.message);
                        }
                        closeProgress();
                    }
                });
    }

    /**
     * Builds a Comment from the logged-in user and the sent text. created_time is in whole seconds
     * as a string, so 1234567890123 ms becomes "1234567890". The new-comment label is shown if
     * this is the first comment. The item goes in at index 0 so it appears first.
     */
    private void updateComment() {
        Comment comment = new Comment();
        comment.nickname = mUser.nickname;
        comment.avatar = mUser.avatar;
        comment.created_time = "" + System.currentTimeMillis() / 1000;
        comment.content = this.comment;
        if(comments.isEmpty()) {
            mTvNewComment.setVisibility(View.VISIBLE);
        }

        comments.add(0, comment);
        informaitonCommentAdapter.notifyDataSetChanged();
    }

    private void loadInformationDetail(){
        HttpConnect.post("https://platform.example/Api/Common/newsDetail", mSpUtils, mContext)
                .addParams("news_id", newsId)
                .build()
                .execute(new DCallback<InformationDetail>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        connectError();
                        // A failed detail request ends both the refresh and the load-more
                        // animations with code 1 and clears both flags, whichever gesture started
                        // it.
                        isPullUp = false;
                        isPullDown = false;
                        mPtrlDetail.refreshFinish(1);
                        mPtrlDetail.loadmoreFinish(1);
                    }


                    @Override
                    public void onResponse(InformationDetail response) {
                        // Success hands off to showDetail and leaves the pull flags set for the
                        // comment callbacks started from onPageStarted.
                        if(isSuccess(response)) {
                            showDetail(response);

                        } else {
                            if(isPullDown) {
                                mPtrlDetail.loadmoreFinish(1);
                                isPullDown = false;
                            }
                            if(isPullUp) {
                                mPtrlDetail.refreshFinish(1);
                                isPullUp = false;
                            }
                            ToastUtils.showShortToast(mContext, response.message);
                        }
                        closeProgress();
                    }

                });
    }

    private void loadDetailComment(int page, int size) {
        // Sends page and size as form params, and also passes the fixed strings "0" and "10" to
        // HttpConnect.post; those two strings do not change with the caller's page and size.
        HttpConnect.post("https://platform.example/Api/Comment/newsCommentList", mSpUtils, mContext, "0", "10")
                .addParams("news_id", newsId)
                .addParams("page", "" + page)
                .addParams("size", "" + size)
                .build()
                .execute(new DCallback<InformationDetail>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // isPullDown is cleared and loadmoreFinish(1) is called in every case, but
                        // refreshFinish(1) is called only if a refresh was in progress.
                        isPullDown = false;
                        mPtrlDetail.loadmoreFinish(1);
                        if(isPullUp) {
                            mPtrlDetail.refreshFinish(1);
                            isPullUp = false;
                        }
                        isCommentSuccess = false;
                    }

                    @Override
                    public void onResponse(InformationDetail response) {
                        if(isSuccess(response)) {
                            showDetailComment(response.list);
                        } else {
                            if(isPullDown) {
                                mPtrlDetail.loadmoreFinish(1);
                                isPullDown = false;
                            }
                            if(isPullUp) {
                                mPtrlDetail.refreshFinish(1);
                                isPullUp = false;
                            }
                            isCommentSuccess = false;
                            ToastUtils.showShortToast(mContext, response.message);
                        }

                        closeProgress();
                    }
                });
    }

    private void okHttpPostCommentList(int page, int size) {
        // A size of 0, as left by onRefresh, becomes 10. page and size go to HttpConnect.post
        // directly, and unlike loadDetailComment no page or size form params are added.
        if (size == 0) {
            size = 10;
        }

        HttpConnect.post("https://platform.example/Api/Comment/newsCommentList", mSpUtils, mContext, "" + page, "" + size)
                .addParams("news_id", newsId)
                .build()
                .execute(new DCallback<InformationDetail>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        isPullDown = false;
                        mPtrlDetail.loadmoreFinish(1);
                        isCommentSuccess = false;
                    }

                    @Override
                    public void onResponse(InformationDetail response) {
                        if(isSuccess(response)) {
                            showDetailComment(response.list);
                        } else {
                            if(isPullDown) {
                                mPtrlDetail.loadmoreFinish(1);
                                isPullDown = false;
                            }
                            if(isPullUp) {
                                mPtrlDetail.refreshFinish(1);
                                isPullUp = false;
                            }
                            isCommentSuccess = false;

                            ToastUtils.showShortToast(mContext, response.message);
                        }

                        closeProgress();
                    }
                });
    }
    /**
     * A null or empty timestamp gives an empty string, so a missing start or end time leaves only
     * the "-" separator in the date line.
     */
    public String changeDate(String timeStamp) {
        if (timeStamp == null || "".equals(timeStamp)) {
            return "";
        } else {
            return DateFormatUtil.formatTimeTen(timeStamp, "yyyy.MM.dd");
        }
    }
    /**
     * Fills the header from the detail, then points the WebView at detail.link when it is
     * non-empty and at shareUrl otherwise. A non-empty link also hides the title bar and the title
     * text.
     */
    private void showDetail(InformationDetail detail) {
        mTvInformationRead.setVisibility(View.VISIBLE);
        mTvInformationReadNo.setText(detail.rate);
        title = detail.title;
        mTvInformationTitle.setText(detail.title);
        // For an activity the date line shows start and end dates joined by "-"; otherwise it
        // shows the creation date.
        mTvIssueDate.setText("时间：" + (isActivitices == true ? changeDate(detail.start_time) + "-" + changeDate(detail.end_time) : changeDate(detail.created_time)));
        shareUrl = "https://platform.example/" + detail.url;
        if (detail.link != null && detail.link.length() > 0) {
            titleLayout.setVisibility(View.GONE);
            mTvInformationTitle.setVisibility(View.GONE);
        }
        LogUtil.e("webviewUrl","url:"+shareUrl+"  link:"+detail.link);
        mWvInformationDetail.loadUrl(TextUtils.isEmpty(detail.link)?shareUrl:detail.link);
        // These settings are applied after loadUrl is called. The reload in onPageFinished then
        // runs with them in place.
        mWvInformationDetail.getSettings().setJavaScriptEnabled(true);
        mWvInformationDetail.getSettings().setBlockNetworkImage(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop on, HTTPS pages are allowed to load HTTP resources.
            mWvInformationDetail.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // A new client is installed on every showDetail call, so each refresh starts with a fresh
        // isReLoad flag and reloads once more.
        mWvInformationDetail.setWebViewClient(new WebViewClient() {
            private boolean isReLoad = false;

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                LogUtil.e("shouldOverrideUrlLoading",url);
                // Every navigation is loaded inside this WebView and reported as handled, so links
                // never leave this screen.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                LogUtil.e("onPageStarted",url);
                // Each page start, including the reload from onPageFinished, requests the first
                // comment page, so one detail load fetches the comments at least twice.
                loadDetailComment(0, 10);


                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Reload the page once after the first load has finished
                if(!isReLoad){
                    isReLoad = true;
                    mWvInformationDetail.reload();
                }


            }

        });
        mWvInformationDetail.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });
        sendBroadCast();
    }

    private void sendBroadCast() {
        sendBroadcast(new Intent("chinesecinema.intent.action.READ_NUMBER"));
    }

    /**
     * Merges a fetched page into comments according to the active flag. After a posted comment, a
     * refresh or a plain load, it replaces the list. On load-more it appends, first clearing the
     * list if it held fewer than 10. A null list counts as empty, and the new-comment label is
     * shown only when the page has items.
     */
    private void showDetailComment(List<Comment> list) {
        if (list == null) {
            list = new ArrayList<>();
        }
        if (list != null && list.size()>0) {
            mTvNewComment.setVisibility(View.VISIBLE);
        }
        // This branch can run together with a later replace branch, and the list ends with the
        // same contents either way.
        if(isCommentSuccess) {
            comments.clear();
            comments.addAll(list);
            informaitonCommentAdapter.notifyDataSetChanged();
            isCommentSuccess = false;
        }

        if (isPullUp) {
            comments.clear();
            comments.addAll(list);
            informaitonCommentAdapter.notifyDataSetChanged();
            isPullUp = false;
            mPtrlDetail.refreshFinish(0);

        } else if (isPullDown) {
            if (comments.size() < 10) {
                comments.clear();
            }
            comments.addAll(list);
            informaitonCommentAdapter.notifyDataSetChanged();
            isPullDown = false;
            mPtrlDetail.loadmoreFinish(0);
        } else {
            comments.clear();
            comments.addAll(list);
            informaitonCommentAdapter.notifyDataSetChanged();
        }
    }
}
