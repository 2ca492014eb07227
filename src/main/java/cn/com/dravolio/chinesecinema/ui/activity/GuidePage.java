/*
 * GuidePage is the launch screen, and each of its paths ends by starting MainActivity and
 * finishing itself. On the first open, initData shows the agreement dialog, and only agreeing
 * leads on to initGuide. initGuide builds the shared exit intent. It then shows either the
 * four-image guide pager, a direct jump, or displayAd. displayAd shows a cached ad with a
 * presenter-held countdown that onTick and onFinish follow, or it falls back to a 2000 ms delayed
 * jump. A version check also starts from initGuide, and its result is reported through onSuccess.
 */
package cn.com.dravolio.chinesecinema.ui.activity;

import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dravolio.chinesecinema.MainActivity;
import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.App;
import cn.com.dravolio.chinesecinema.base.MvpActivity;
import cn.com.dravolio.chinesecinema.bean.Slider;
import cn.com.dravolio.chinesecinema.bean.info.VersionInfo;
import cn.com.dravolio.chinesecinema.http.api.VersionApi;
import cn.com.dravolio.chinesecinema.listener.retrofit.GuideCallBack;
import cn.com.dravolio.chinesecinema.presenter.GuidePagePresenter;
import cn.com.dravolio.chinesecinema.presenter.manager.SliderManager;
import cn.com.dravolio.chinesecinema.ui.dialog.PayBalanceDialog;
import cn.com.dravolio.chinesecinema.util.DeviceUtil;
import cn.com.dravolio.chinesecinema.util.FileUtils;
import cn.com.dravolio.chinesecinema.util.GlideUtil;
import cn.com.dravolio.chinesecinema.util.HttpConnect;
import cn.com.dravolio.chinesecinema.util.Tool;
import cn.com.dravolio.chinesecinema.util.UIUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 引导页
 */
public class GuidePage extends MvpActivity<GuidePagePresenter> implements GuideCallBack {

    /**
     * Target of every exit from this screen. It is assigned only in initGuide, with CLEAR_TOP and
     * SINGLE_TOP flags and with the app_update extra forwarded from the launching intent.
     */
    Intent intent;
    ViewPager mVpGuide;
    LinearLayout mLlDots;
    ImageView mIvAd;
    TextView mTvAdDuration;
    /**
     * Pages of the guide pager, one per image resource. The adapter hands these same instances to
     * the ViewPager instead of creating new views.
     */
    List<ImageView> imageViews;
    SliderManager sliderManager;
    /**
     * Ad metadata read from preferences in initGuide. The ad click handler reads its URL and isURL
     * flag.
     */
    Slider.SliderInfo sliderInfo;
    /**
     * Index of the dot currently selected. onPageSelected clears this dot before selecting the one
     * for the new page.
     */
    int prePosition = 0;
    /**
     * Runs the delayed jump used when no ad is cached. onDestroy removes its pending callbacks.
     */
    private final Handler handler = new Handler();

    @Override
    public void onResume() {
        super.onResume();
        // Each resume installs a skip listener on the countdown label that opens the main screen
        // at once. displayAd installs an equivalent one.
        mTvAdDuration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.activity_guide_page;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        //第一次打开展示协议
        if (mSpUtils.isFirstOpen()) {

            // The dialog is shown first and then wired up. Agreeing initializes the App and starts
            // the guide flow, while refusing closes this activity.
            PayBalanceDialog PayBalanceDialog = new PayBalanceDialog(GuidePage.this);
            PayBalanceDialog.show();
            PayBalanceDialog.setOnDialogClickListener(new PayBalanceDialog.OnDialogClickListener() {
                @Override
                public void OnDialogClick(View view) {
                    switch (view.getId()) {
                        case R.id.confirmExit:
                            //同意协议入口
                            App application = (App) GuidePage.this.getApplication();
                            application.init();
                            initGuide();
                            // The first-open state is recorded only on the agreement path, after
                            // the guide has been started.
                            mSpUtils.firstOpenApp();
                            PayBalanceDialog.dismiss();
                            break;
                        case R.id.cancelExit:
                            PayBalanceDialog.dismiss();
                            GuidePage.this.finish();
                            break;
                    }
                }
            });
            // LinkMovementMethod is what lets the ClickableSpans added below receive taps in this
            // text view.
            PayBalanceDialog.tv1.setMovementMethod(LinkMovementMethod.getInstance());
            PayBalanceDialog.cancel.setText("不同意");
            PayBalanceDialog.confirm.setText("同意");

            SpannableString spannableString = new SpannableString("    感谢您信任并使用我们的产品及服务，依据最新法律法规及监管政策要求，我们更新了《用户服务协议》和《隐私权政策》，根据您使用服务和具体功能对您的个人信息收集。请您务必仔细阅读相关条款内容，确认充分理解我们对你个人信息的使用原则。\n" +
                    "\n" +
                    "    点击同意代表您已阅读并同意《用户服务协议》和《隐私权政策》，如果您不同意，将可能影响使用我们的产品和服务。我们将按照法律法规要求，采取相应安全保护措施，尽力保护您的个人信息安全可控。");
            ClickableSpan clickableSpan;
            int start = 0;
            // Scans for bracketed titles. start records each opening 《, and each closing 》 turns
            // the range from start through that bracket into a clickable, red span.
            for (int i = 0; i < spannableString.length(); i++) {
                char charAt = spannableString.charAt(i);
                if (charAt == '《') {
                    start = i;
                }
                if (charAt == '》') {
                    // The titles are told apart by length. In 《用户服务协议》 the closing bracket is 7
                    // characters after the opening one (7 > 6), so it links to the service
                    // agreement. In 《隐私权政策》 the gap is only 6, so it links to the privacy policy.
                    if (i - start > 6) {
                        //《用户服务协议》
                        clickableSpan = new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                Intent intent = new Intent(mContext, WebViewActivity.class);
                                intent.putExtra("url", "https://platform.vendor.example/registrationAgreement/1");
                                startActivity(intent);
                            }
                        };
                    } else {
                        //《隐私权政策》
                        clickableSpan = new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                Intent intent = new Intent(mContext, WebViewActivity.class);
                                intent.putExtra("url", "https://platform.vendor.example/privacy/1.html");
                                startActivity(intent);
                            }
                        };
                    }
                    // i + 1 makes the exclusive end include the closing bracket, so each span
                    // covers the whole title with both brackets.
                    spannableString.setSpan(clickableSpan, start, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(0xFFFF0000), start, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            PayBalanceDialog.setTv(spannableString, new SpannableString(""));
        } else {
            // Without a first open, the dialog is skipped and the guide logic runs directly.
            initGuide();
        }
    }

    private void initGuide() {
        sliderInfo = mSpUtils.getSlider();
        // For a logged-in user, the user's cinema id and name are passed to HttpConnect before
        // navigation is decided.
        if (isLogin()) HttpConnect.setCinemaInfo(mUser.cinema_id, mUser.cinema_name);

        intent = new Intent(mContext, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("app_update", getIntent().getSerializableExtra("app_update"));

        // is_first defaults to true. A fresh install sees the image guide only for the package
        // name checked here, and any other package clears the flag and jumps straight to the main
        // screen. Once the flag is false, the cached ad path runs.
        if (mSpUtils.getBoolean("is_first", true)) {
            if ("com.fanc.jukestboss".equals(getApplication().getPackageName())) {
                guidePage();
            } else {
                mSpUtils.putBoolean("is_first", false);
                startActivity(intent);
                finish();
            }
        } else {
            displayAd();
        }
        // The version check runs on every path, including the one that has already called finish.
        // Its result comes back through onSuccess.
        presenter.checkVersion(Tool.beanToMap(new VersionApi(mSpUtils, "android", UIUtils.getAppVersionName())));
    }

    void guidePage() {
        // Four image resources give four pages and four dots.
        int[] imageArrs = new int[]{R.mipmap.guide_2, R.mipmap.guide_3, R.mipmap.guide_4, R.mipmap.guide_5};
        // Each dot gets its own LayoutParams object.
        LinearLayout.LayoutParams dotLp = new LinearLayout.LayoutParams(UIUtils.dp2Px(10), UIUtils.dp2Px(10));
        imageViews = new ArrayList<>();

        for (int itemIndex = 0; itemIndex < imageArrs.length; itemIndex++) {
            //添加点点
            ImageView dotImage = new ImageView(mContext);
            // Dots after the first get fresh params with a 15 dp left margin. The first keeps the
            // unmargined params, so the 10 dp dots sit 15 dp apart.
            if (itemIndex != 0) {
                dotLp = new LinearLayout.LayoutParams(UIUtils.dp2Px(10), UIUtils.dp2Px(10));
                dotLp.setMargins(UIUtils.dp2Px(15), 0, 0, 0);
            }
            dotImage.setLayoutParams(dotLp);
            dotImage.setBackgroundResource(R.drawable.selector_dots);
            mLlDots.addView(dotImage);
            //添加图片
            ImageView pageImage = new ImageView(mContext);
            pageImage.setScaleType(ImageView.ScaleType.FIT_XY);

            // Each image is loaded at screen width and height into a FIT_XY view, so it fills the
            // whole page.
            GlideUtil.getInstance().ImageLoadNoDef(this, imageArrs[itemIndex], 0, pageImage,
                    DeviceUtil.getScreenWidth(this), DeviceUtil.getScreenHeight(this));
            imageViews.add(pageImage);
        }
        mVpGuide.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imageViews.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView pageImage = imageViews.get(position);
                // The container passed in is the ViewPager itself, so adding to mVpGuide attaches
                // the page to the same parent.
                mVpGuide.addView(pageImage);
                return pageImage;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                mVpGuide.removeView((ImageView) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object o) {
                // instantiateItem returns the page view itself as the key, so a view matches only
                // when it is that same object.
                return view == o;
            }
        });

        // Selects the dot for page 0 before any page change, so the indicator is correct on first
        // display.
        mLlDots.getChildAt(prePosition).setSelected(true);
        mVpGuide.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(final int position) {
                mLlDots.getChildAt(prePosition).setSelected(false);
                mLlDots.getChildAt(position).setSelected(true);
                prePosition = position;
                // 判断如果是最后一张图
                if (position == imageViews.size() - 1) {
                    // 找到这一张图片
                    ImageView v = imageViews.get(position);
                    // 给这张图片设置监听方法
                    v.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // is_first is cleared only by tapping the last image, so leaving the
                            // guide any other way shows it again on the next launch. The listener
                            // is set again on each visit to the last page, replacing the earlier
                            // one.
                            mSpUtils.putBoolean("is_first", false);
                            startActivity(intent);
                            finish();
                        }
                    });
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void displayAd() {
        String dir;
        // Cached ad images are looked up in the public Downloads directory when external storage
        // is available, and otherwise in the directory from FileUtils.
        if (FileUtils.isSDCardAvailable()) {
            dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        } else {
            dir = FileUtils.getDownloadDir();
        }

        String sdPath = mSpUtils.getString("ad_image", "");
        File file = new File(dir, sdPath);
        // ad_image holds a file name relative to dir. An empty name or a missing file means there
        // is no ad, and the main screen opens after 2000 ms.
        if (sdPath.isEmpty() || !file.exists()) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivity(intent);
                    finish();
                }
            }, 2000);
            return;
        }
        GlideUtil.getInstance().ImageLoadNoDef(this, file, 0, mIvAd,
                DeviceUtil.getScreenWidth(this), DeviceUtil.getScreenHeight(this));
        // The ad image and the skip label stay hidden until a cached file is found.
        mIvAd.setVisibility(View.VISIBLE);
        mTvAdDuration.setVisibility(View.VISIBLE);
        mTvAdDuration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(intent);
                finish();
            }
        });
        mIvAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ad opens a web page only when a URL is set and isURL is true. The countdown
                // pauses while that page is shown.
                if (sliderInfo == null || Tool.isEmpty(sliderInfo.getUrl())) return;
                // The countdown is paused before the ad page opens. It resumes only when that page
                // returns result code 127 in onActivityResult.
                if (sliderInfo.getIsURL()) {
                    presenter.pause();
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("url", sliderInfo.getUrl());
                    startActivityForResult(intent, 0);
                }
            }
        });
        // Starts the presenter's 3000 ms ad countdown, which pause and resume act on when the ad
        // page opens and returns.
        presenter.initTimer(3000).startTimer();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The switch is on resultCode, not requestCode. 127 resumes the paused countdown, and 10
        // reloads prizes when a sliderManager has been set. Any other code leaves the countdown
        // paused, so only the skip label moves on.
        switch (resultCode) {
            case 10:
                if (sliderManager != null) sliderManager.loadPrize();
                break;
            case 127:
                presenter.resume();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer and clearing the handler stop a pending countdown end or delayed
        // jump from starting MainActivity after this screen is destroyed.
        presenter.cancelTimer();
        presenter.closeManege();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onSuccess(Object bean) {
        VersionInfo versionInfo = (VersionInfo) bean;
        // Only a result that passes isSuccessPublic has its content handed to checkAppVersion.
        if (isSuccessPublic(versionInfo)) {
            presenter.checkAppVersion(versionInfo.content, mContext);
        }
    }

    @Override
    protected GuidePagePresenter initPresener() {
        return new GuidePagePresenter();
    }

    @Override
    public void onTick(long times) {
        // times / 1000 is integer division, so 2500 shows 跳过2 and anything under 1000 shows 跳过0.
        mTvAdDuration.setText("跳过" + times / 1000);
    }

    @Override
    public void onFinish() {
        mTvAdDuration.setText("跳过0");
        // The countdown end uses the same exit as the skip label: open the main screen, then
        // finish.
        startActivity(intent);
        finish();
    }

}
