/*
 * Splash screen that always ends by opening MainActivity with one shared intent and finishing. On
 * first run it shows a four-page swipe guide, but only under one package name; otherwise it shows
 * a cached ad image with a three-second skip countdown. Meanwhile onCreate asks the server whether
 * this app version is out of date. If it is, the ad timer is cancelled and an update is offered,
 * which starts and binds DownloadAPKService behind a progress dialog. A receiver registered in
 * init either updates that dialog's percentage or closes the screen, and onDestroy releases the
 * service, the timer and the receiver.
 */
package cn.com.dravolio.chinesecinema.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.MainActivity;
import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.BaseActivity;
import cn.com.dravolio.chinesecinema.bean.VersionBean;
import cn.com.dravolio.chinesecinema.listener.DCallback;
import cn.com.dravolio.chinesecinema.listener.OnCloseListener;
import cn.com.dravolio.chinesecinema.ui.UiManeger;
import cn.com.dravolio.chinesecinema.ui.dialog.CustomProgressDialog;
import cn.com.dravolio.chinesecinema.ui.sevice.DownloadAPKService;
import cn.com.dravolio.chinesecinema.ui.widget.CautionDialog;
import cn.com.dravolio.chinesecinema.util.DeviceUtil;
import cn.com.dravolio.chinesecinema.util.DownloadUtils;
import cn.com.dravolio.chinesecinema.util.FileUtils;
import cn.com.dravolio.chinesecinema.util.GlideUtil;
import cn.com.dravolio.chinesecinema.util.HttpConnect;
import cn.com.dravolio.chinesecinema.util.UIUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class GuidePageCopy extends BaseActivity {
    ViewPager mVpGuide;
    LinearLayout mLlDots;
    List<ImageView> imageViews;

    /**
     * Launch intent for MainActivity, built in init and reused by every exit path: guide end,
     * missing ad, skip tap and timer finish.
     */
    Intent intent;
    /**
     * Kept so onDestroy can stop the same download service it started.
     */
    Intent sintent;
    /**
     * Ad countdown; the version response cancels it so it cannot navigate away while the update
     * dialog is open.
     */
    CountDownTimer timer;

    /**
     * Set once the download service is started and bound, so that onDestroy knows to unbind and
     * stop it.
     */
    boolean isRegistService;
    /**
     * Null until onServiceConnected delivers the service; the progress dialog's buttons call it.
     */
    DownloadAPKService downloadAPKService;
    /**
     * Created only when a download starts; the receiver skips progress updates while it is null.
     */
    CustomProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_page);
        ButterKnife.bind(this);
        // init runs before the version check, so the check may answer after init has already
        // called finish; the response handler guards the dialog with isFinishing.
        init();
        getAPPVersion();
    }

    void init() {
        if (isLogin()) {
            HttpConnect.setCinemaInfo(mUser.cinema_id, mUser.cinema_name);
            UiManeger uiManeger = new UiManeger();
            uiManeger.setJPushTags(mContext);
        }
        intent = new Intent(mContext, MainActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity instance instead of stacking a
        // new one on top of it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Passes through whatever update payload this screen was started with.
        intent.putExtra("app_update", getIntent().getSerializableExtra("app_update"));
        // The "is_first" flag defaults to true, so a fresh install takes this branch until the
        // flag is written false.
        if (mSpUtils.getBoolean("is_first", true)) {
            if ("com.fanc.jukestboss".equals(getApplication().getPackageName())) {
                guidePage();
            } else {
                // For other package names the guide is skipped entirely, and the flag is cleared
                // at once so the ad path is used from the next launch.
                mSpUtils.putBoolean("is_first", false);
                startActivity(intent);
                finish();
            }
        } else {
            //这里获取广告图片
            displayAd();
        }
        // This runs on every path, even after finish(), because onDestroy unregisters the receiver
        // unconditionally.
        registerReceiver();
    }

    void guidePage() {
        // Page i and dot i share the same index, so dot selection can follow the page position
        // directly.
        int[] images = {R.mipmap.guide_2, R.mipmap.guide_3, R.mipmap.guide_4, R.mipmap.guide_5};
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(UIUtils.dp2Px(10), UIUtils.dp2Px(10));
        imageViews = new ArrayList<>();
        for (int i = 0; i < images.length; i ++) {
            View defaultDot = new ImageView(mContext);
            if (i != 0) {
                // The first dot gets no left margin; later dots are spaced 15dp apart.
                layoutParams.setMargins(UIUtils.dp2Px(15), 0, 0, 0);
            }
            defaultDot.setLayoutParams(layoutParams);
            defaultDot.setBackgroundResource(R.drawable.selector_dots);
            mLlDots.addView(defaultDot);

            ImageView imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // Each guide image is loaded once at full screen size, and the same ImageView is
            // reused for its page.
            GlideUtil.getInstance().ImageLoadNoDef(this, images[i], 0, imageView, DeviceUtil.getScreenWidth(this), DeviceUtil.getScreenHeight(this));
            imageViews.add(imageView);
        }

        mVpGuide.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imageViews.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                final ImageView imageView = imageViews.get(position);
                // Because pages are prebuilt, destroyItem removes the cached ImageView and
                // instantiateItem adds that same instance back.
                mVpGuide.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                mVpGuide.removeView((ImageView) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });

        // prePosition starts at 0, so the first dot is highlighted before any swipe.
        mLlDots.getChildAt(prePosition).setSelected(true);
        mVpGuide.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Moves the highlight from the old dot to the new one, then records the new index
                // for the next change.
                mLlDots.getChildAt(prePosition).setSelected(false);
                mLlDots.getChildAt(position).setSelected(true);
                prePosition = position;

                // With four images the last index is 3; only that page gets a tap handler, which
                // clears the first-run flag and opens the main screen.
                if (position == imageViews.size() - 1) {
                    imageViews.get(position).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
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
        // Looks for the ad file in the public Downloads directory when external storage is
        // available, and otherwise in FileUtils' download directory.
        String path = FileUtils.isSDCardAvailable() ? Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() : FileUtils.getDownloadDir();
        String name = mSpUtils.getString("ad_image", "");
        File file = new File(path, name);
        // With no stored name, or a name whose file is gone, there is no ad to show and the screen
        // goes straight on.
        if (name.isEmpty() || !file.exists()) {
            startActivity(intent);
            finish();
        } else {
            GlideUtil.getInstance().ImageLoadNoDef(this, file, 0, mIvAd, DeviceUtil.getScreenWidth(this), DeviceUtil.getScreenHeight(this));
            mIvAd.setVisibility(View.VISIBLE);
            mTvAdDuration.setVisibility(View.VISIBLE);
            // Tapping the countdown text skips the rest of the ad.
            mTvAdDuration.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(intent);
                    finish();
                }
            });
            // Runs for 3000 ms with a tick every 1000 ms.
            timer = new CountDownTimer(3000, 1000) {
                @Override
                public void onTick(long l) {
                    // Remaining milliseconds are divided as integers, so 2999 ms left shows 跳过2.
                    mTvAdDuration.setText("跳过" + l / 1000);
                }

                @Override
                public void onFinish() {
                    mTvAdDuration.setText("跳过0");
                    startActivity(intent);
                    finish();
                }
            };
            timer.start();
        }
    }

    @Override
    protected void onDestroy() {
        // Unbinding and stopping happen only if the update flow actually started the service.
        if (isRegistService) {
            unbindService(mServiceConnection);
            stopService(sintent);
        }
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Safe to call on every path only because init always registers the receiver.
        unregisterReceiver(receiver);
    }

    /**
     * Result strings for the version check; a successful response whose result equals LOWER brings
     * up the update prompt.
     */
    private static final String HIGHER = "higher";
    private static final String LOWER = "lower";
    private static final String EQUAL = "equal";
    private static final String UNKNOWN = "unknown";

    /**
     * 获取App版本且更新
     */
    private void getAPPVersion() {
        // Sends the platform and the current version name; the server's verdict comes back in
        // VersionBean.result.
        HttpConnect.post("https://api.example/Api/Config/version", mSpUtils, mContext)
                .addParams("os", "android")
                .addParams("version", UIUtils.getAppVersionName())
                .build()
                .execute(new DCallback<VersionBean>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // Network failure skips the update prompt, so navigation is left to the
                        // guide or ad flow.
                        connectError();
                    }

                    @Override
                    public void onResponse(VersionBean response) {
                        if (isSuccess(response)) {
                            if (LOWER.equals(response.result)) {
                                // Stops the ad countdown so it cannot open MainActivity under the
                                // update dialog.
                                if (timer != null) {
                                    timer.cancel();
                                }
                                // Skips the dialog when the no-ad or non-guide path has already
                                // finished the activity.
                                if (!isFinishing()) {
                                    CautionDialog cautionDialog = new CautionDialog(GuidePageCopy.this);
                                    cautionDialog.build()
                                            .setTitle("是否更新？")
                                            .setTitleGravity(Gravity.CENTER_HORIZONTAL)
                                            .setMessage("是否更新到最新版本" + response.version + ",确认更新后将进入后台下载状态，在通知栏查看下载进度。")
                                            .setLeftBtnOnClickListener("否", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    // Declining the update closes this screen without
                                                    // starting MainActivity.
                                                    finish();
                                                }
                                            })
                                            .setRightBtnOnClickListener("是", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    if (Build.VERSION.SDK_INT >= 23) {
                                                        // Index 0 is write access and index 1 is read access
                                                        // to external storage.
                                                        int per1 = ContextCompat.checkSelfPermission(GuidePageCopy.this, permissions[0]);
                                                        int per2 = ContextCompat.checkSelfPermission(GuidePageCopy.this, permissions[1]);
                                                        // The tip appears only when both permissions are
                                                        // denied; if either one is granted, the download
                                                        // starts.
                                                        if (per2 != PackageManager.PERMISSION_GRANTED && per1 != PackageManager.PERMISSION_GRANTED) {
                                                            showDialogTipUserRequestPermission();
                                                        } else {
                                                            sintent = new Intent(GuidePageCopy.this, DownloadAPKService.class);
                                                            // The service receives the new version under the key
                                                            // "vesion" and the APK address under "url".
                                                            sintent.putExtra("vesion", response.version);
                                                            sintent.putExtra("url", response.apk_download_url);
                                                            startService(sintent);
                                                            // On this branch the service is started before
                                                            // binding; the pre-23 branch binds first.
                                                            bindService(sintent, mServiceConnection, BIND_AUTO_CREATE);
                                                            // Records that onDestroy must release the service.
                                                            isRegistService = true;
                                                            progressDialog = new CustomProgressDialog(GuidePageCopy.this).build();
                                                            // The dialog cannot be dismissed by back press, so
                                                            // only its two buttons leave the download screen.
                                                            progressDialog.setCancelable(false);
                                                            progressDialog.setListener(new OnCloseListener() {
                                                                @Override
                                                                public void onPositive(Dialog dialog) {
                                                                    // Both buttons cancel the download and close the
                                                                    // screen; downloadAPKService is only set once the
                                                                    // bind connection has arrived.
                                                                    downloadAPKService.cancleDowload();
                                                                    dialog.dismiss();
                                                                    finish();
                                                                }

                                                                @Override
                                                                public void onNegative(Dialog dialog) {
                                                                    downloadAPKService.cancleDowload();
                                                                    dialog.dismiss();
                                                                    finish();
                                                                }
                                                            });
                                                            progressDialog.show();
                                                        }
                                                    } else {
                                                        sintent = new Intent(GuidePageCopy.this, DownloadAPKService.class);
                                                        sintent.putExtra("vesion", response.version);
                                                        sintent.putExtra("url", response.apk_download_url);
                                                        bindService(sintent, mServiceConnection, BIND_AUTO_CREATE);
                                                        startService(sintent);
                                                        isRegistService = true;
                                                        progressDialog = new CustomProgressDialog(GuidePageCopy.this).build();
                                                        progressDialog.setCancelable(false);
                                                        progressDialog.setListener(new OnCloseListener() {
                                                            @Override
                                                            public void onPositive(Dialog dialog) {
                                                                downloadAPKService.cancleDowload();
                                                                dialog.dismiss();
                                                                finish();
                                                            }

                                                            @Override
                                                            public void onNegative(Dialog dialog) {
                                                                downloadAPKService.cancleDowload();
                                                                dialog.dismiss();
                                                                finish();
                                                            }
                                                        });
                                                        progressDialog.show();
                                                    }
                                                }
                                            }).setCanceledOnTouchOutside(false).setCancelable(false).show();
                                }
                            }
                        }
                        // Runs after every successful response, whether or not an update was
                        // offered.
                        closeProgress();
                    }
                });
    }

    ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // The service's binder hands back the service instance that the progress dialog
            // buttons use.
            DownloadAPKService.DowloadBinder binder = (DownloadAPKService.DowloadBinder) iBinder;
            downloadAPKService = binder.getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {

        }
    };

    private void showDialogTipUserRequestPermission() {
        new AlertDialog.Builder(this)
                .setTitle("存储权限不可用")
                .setMessage("由于支付宝需要获取存储空间，为你存储个人信息；\n否则，您将无法正常使用支付宝")
                .setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The system permission prompt follows, and its answer arrives in
                        // onRequestPermissionsResult.
                        startRequestPermission();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Cancelling here closes the screen without opening MainActivity.
                        finish();
                    }
                })
                .setCancelable(false).show();
    }

    private String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Identifies this permission request when the result comes back.
     */
    private static final int PERMISSON_REQUESTCODE = 321;

    private void startRequestPermission() {
        ActivityCompat.requestPermissions(this, permissions, PERMISSON_REQUESTCODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The update dialog comes back, and its "是" now starts the download once storage is
        // granted.
        if (requestCode == PERMISSON_REQUESTCODE) {
            getAPPVersion();
        }
    }

    class Receiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // FINISHGUIDEPAGE closes this screen; the only other registered action is the upload
            // progress broadcast.
            if ("chinesecinema.intent.action.FINISHGUIDEPAGE".equals(intent.getAction())) {
                finish();
            } else {
                if (progressDialog != null){
                    // A broadcast without "persent" counts as 0; for example, persent 45 sets the
                    // dialog to 45.
                    int persent = intent.getIntExtra("persent", 0);
                    progressDialog.setPersent(persent);
                }
            }
        }
    }

    /**
     * Kept as a field so onDestroy can unregister the same instance.
     */
    private Receiver receiver;

    private void registerReceiver() {
        receiver = new Receiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("chinesecinema.intent.action.FINISHGUIDEPAGE");
        intentFilter.addAction("chinesecinema.intent.action.UPLOADPROGRESS");
        registerReceiver(receiver, intentFilter);
    }

    /**
     * Both views are filled by the view binder and stay hidden until displayAd has an image file
     * to show.
     */
    ImageView mIvAd;
    TextView mTvAdDuration;

    /**
     * Index of the currently highlighted dot, updated on each page change.
     */
    int prePosition = 0;

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DownloadUtils.queryStatus();
            // Each handled message reposts another one 2000 ms later, so one message starts a
            // status poll that repeats every two seconds.
            sendEmptyMessageDelayed(0, 2000);
        }
    };
}
