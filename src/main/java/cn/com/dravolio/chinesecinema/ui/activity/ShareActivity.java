/*
 * Shows a share sheet over the caller and posts a link, a title and a thumbnail to one of five
 * social platforms through the Umeng share SDK. init reads the cover and the isInformation flag
 * from the starting intent, onClick reads the url and title and builds one ShareAction for the
 * tapped row, and umShareListener reports the outcome. Every exit path closes the screen: a share
 * callback, a returning activity result, a restart, or a touch outside the sheet.
 */
package cn.com.dravolio.chinesecinema.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.BaseActivity;
import cn.com.dravolio.chinesecinema.util.ToastUtils;

import com.umeng.socialize.Config;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareActivity extends BaseActivity {

    LinearLayout mLlWeixin;         // 微信好友
    LinearLayout mLlFriends;        // 微信朋友圈
    LinearLayout mLlQq;             // QQ好友
    LinearLayout mLlQzone;          // QQ空间好友
    LinearLayout mLlMicroblog;      // 微博
    RelativeLayout mRlShared;
    RelativeLayout loadingLayout;

    /**
     * Kept from init so onClick can read url and title from the same extras later.
     */
    Intent intent;

    String url;             // 跳转地址
    String title;           // 标题
    UMImage umImage;        // 缩略图

    boolean isInformation;  // true=从资讯进来的,需要特别的文字

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        // Must run before init, which uses loadingLayout and would otherwise find it null.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        intent = getIntent();
        String urlPhoto=intent.getStringExtra("cover");//取出传过来的电影海报
        isInformation = intent.getBooleanExtra("isInformation",false);
        // TextUtils.isEmpty covers both a missing extra (null) and an empty string, and either one
        // falls back to the bundled app logo.
        if(TextUtils.isEmpty(urlPhoto)){
            umImage = new UMImage(mContext, R.mipmap.app_logo);//默认图标
        }else{
            // A non-empty cover is treated as a relative path and joined to a fixed host by plain
            // concatenation, with no separator added.
            umImage = new UMImage(mContext, "https://oss.cinema.example"+ urlPhoto);//不为空取服务器
        }
        // The loading overlay stays hidden until a platform row is tapped.
        loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float y = event.getY();
        if (y >= mRlShared.getTop() && y <= mRlShared.getBottom()){
            return false;
        }else{
            finish();
            return true;
        }
    }

    public void onClick(View view) {

        // Falls back to the logo if no thumbnail has been set.
        if (umImage == null){
            umImage = new UMImage(mContext, R.mipmap.app_logo);
        }
        // url and title are read on each click rather than in init, so both are null if the caller
        // did not pass them.
        url = intent.getStringExtra("url");
        title = intent.getStringExtra("title");

        // For news items the fixed heading becomes the share title and the passed title goes in as
        // body text; otherwise the passed title is the share title and no text is set.
        if(isInformation){//根据标识区分是否是资讯分享
            switch (view.getId()) {
                case R.id.ll_weixin:
                    // Config.DEBUG is a static flag, so once set here it stays on for later shares
                    // in the same process, including shares to other platforms.
                    Config.DEBUG = true;//设置为debug模式
                    new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN).withTitle("来自星海电影的分享").withText(title).withMedia(umImage)
                            .withTargetUrl(url).setCallback(umShareListener).share();
                    break;
                case R.id.ll_friends:
                    new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withTitle("来自星海电影的分享").withText(title).withMedia(umImage)
                            .withTargetUrl(url).setCallback(umShareListener).share();
                    break;
                case R.id.ll_qq:
                    new ShareAction(this).setPlatform(SHARE_MEDIA.QQ).withTitle("来自星海电影的分享").withText(title).withMedia(umImage)
                            .withTargetUrl(url).setCallback(umShareListener).share();
                    break;
                case R.id.ll_qzone:
                    new ShareAction(this).setPlatform(SHARE_MEDIA.QZONE).withTitle("来自星海电影的分享").withText(title).withMedia(umImage)
                            .withTargetUrl(url).setCallback(umShareListener).share();
                    break;
                case R.id.ll_microblog:
                    Config.DEBUG = true;//设置为debug模式
                    new ShareAction(this).setPlatform(SHARE_MEDIA.SINA).withTitle("来自星海电影的分享").withText(title).withMedia(umImage)
                            .withTargetUrl(url).setCallback(umShareListener).share();
                    break;
            }
        }else{
            switch (view.getId()) {
                case R.id.ll_weixin:
                    new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN).withTitle(title).withMedia(umImage)
                            .withTargetUrl(url).withMedia(umImage).withTargetUrl(url).setCallback(umShareListener).share();
                    break;
                case R.id.ll_friends:
                    new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withTitle(title).withMedia(umImage)
                            .withTargetUrl(url).setCallback(umShareListener).share();
                    break;
                case R.id.ll_qq:
                    new ShareAction(this).setPlatform(SHARE_MEDIA.QQ).withTitle(title).withMedia(umImage)
                            .withTargetUrl(url).setCallback(umShareListener).share();
                    break;
                case R.id.ll_qzone:
                    new ShareAction(this).setPlatform(SHARE_MEDIA.QZONE).withTitle(title).withMedia(umImage)
                            .withTargetUrl(url).setCallback(umShareListener).share();
                    break;
                case R.id.ll_microblog:
                    new ShareAction(this).setPlatform(SHARE_MEDIA.SINA).withTitle(title).withMedia(umImage)
                            .withTargetUrl(url).setCallback(umShareListener).share();
                    break;
            }
        }
        // Shown after the share has been started. Nothing here hides it again, since every
        // listener callback finishes the activity.
        loadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("onActivityResult", "~~~~~~~~~~~onActivityResult");
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        finish();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.d("onRestart", "~~~~~~~~~~~onRestart");
        finish();
    }

    /**
     * Each callback finishes the screen and shows a toast naming the platform. Because onRestart
     * and onActivityResult also call finish, it may run more than once, which Android allows.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);

            finish();
            ToastUtils.showShortToast(mContext,platform + " 分享成功啦");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            finish();
            // With a null throwable the toast ends with the failure text and an empty second line.
            ToastUtils.showShortToast(mContext, platform + " 分享失败啦！\n"+(t != null ? t.getMessage() : ""));
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            finish();
            ToastUtils.showShortToast(mContext, platform + " 分享取消了");
        }
    };

}
