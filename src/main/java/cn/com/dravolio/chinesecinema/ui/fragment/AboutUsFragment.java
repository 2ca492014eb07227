/*
 * Shows the about screen: the app version, a cinema service phone fetched from the server, and
 * rows that check for updates, open the style screen, dial the phone or open the agreement and
 * privacy pages. The view binder fills the view fields and sends every row click to onClick.
 * initView shows the version and registers a broadcast receiver, and initData requests the cinema
 * info. The version check goes through the presenter, and its result comes back in onSuccess.
 * onDestroyView unbinds the views, undoes the registrations its flags record and closes the
 * presenter.
 */
package cn.com.dravolio.chinesecinema.ui.fragment;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.MvpFragment;
import cn.com.dravolio.chinesecinema.bean.CinameInfo;
import cn.com.dravolio.chinesecinema.bean.info.VersionInfo;
import cn.com.dravolio.chinesecinema.http.api.VersionApi;
import cn.com.dravolio.chinesecinema.listener.DCallback;
import cn.com.dravolio.chinesecinema.presenter.AboutUsPresenter;
import cn.com.dravolio.chinesecinema.ui.activity.AppStyleActivity;
import cn.com.dravolio.chinesecinema.ui.activity.ReuseActivity;
import cn.com.dravolio.chinesecinema.ui.dialog.CustomProgressDialog;
import cn.com.dravolio.chinesecinema.ui.sevice.DownloadAPKService;
import cn.com.dravolio.chinesecinema.util.HttpConnect;
import cn.com.dravolio.chinesecinema.util.Tool;
import cn.com.dravolio.chinesecinema.util.UIUtils;

import okhttp3.Call;

/**
 * 关于我们
 */
public class AboutUsFragment extends MvpFragment<AboutUsPresenter> {
    /**
     * Set by the view binder and reset to null by ButterKnife.unbind in onDestroyView.
     */
    TextView    mTvVersion;
    TextView mtvTel;
    RelativeLayout mRlServiceTel;
    private String[] permissions = new String[]{
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE,
    };
    private static final String HIGHER = "higher";
    private static final String LOWER = "lower";
    private static final String EQUAL = "equal";
    private static final String UNKNOWN = "unknown";
    String version;
    Receiver receiver;
    /**
     * True once registerReceiver has run. onDestroyView checks it because unregistering a receiver
     * that was never registered throws IllegalArgumentException.
     */
    boolean isRegist;
    DownloadAPKService downloadAPKService;
    CustomProgressDialog progressDialog;
     boolean isRegistService;
     Intent sintent;
     /**
      * Keeps the DownloadAPKService instance once the bound service connects; the binder must be a
      * DowloadBinder or the cast fails.
      */
     ServiceConnection mServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            downloadAPKService = ((DownloadAPKService.DowloadBinder) service).getService();
        }
    };
    @Override
    protected AboutUsPresenter initPresener() {
        return new AboutUsPresenter();
    }

    @Override
    public int getLayoutid() {
        return R.layout.fragment_about_us;
    }

    @Override
    public void initView() {
        version = UIUtils.getAppVersionName();
        // Prefixed with "V", so a version name of 2.1.0 shows as V2.1.0.
        mTvVersion.setText("V" + version);
        registerReceiver();
    }

    @Override
    public void initData() {
            getCinameInfo();
    }

    /**
     * Receives the presenter's result for the version request made in onClick; only a response
     * that passes isSuccessPublic has its content handed to checkAppVersion.
     */
    @Override
    public void onSuccess(Object bean) {
        VersionInfo versionInfo = (VersionInfo) bean;
        if (isSuccessPublic(versionInfo)) {
            presenter.checkAppVersion(versionInfo.content, mContext);
        }
    }

    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.rl_version:
                // Builds the request from the stored preferences, the platform name "android" and
                // the installed version name, flattened to a map for the presenter.
                VersionApi api = new VersionApi(mSpUtils, "android", UIUtils.getAppVersionName());
                presenter.checkVersion(Tool.beanToMap(api));
                break;
            case  R.id.rl_service_style:
                intent.setClass(getActivity(), AppStyleActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_service_tel:
                // The number is read from the text view, which stays empty until getCinameInfo
                // fills it, so a tap before then does nothing.
                String no = mtvTel.getText().toString().trim();
                if (TextUtils.isEmpty(no)) {
                    return;
                }
                // 意图：想干什么事
                intent.setAction(Intent.ACTION_DIAL);
                //设置拨打的电话号码
                intent.setData(Uri.parse("tel:" + no));
                // ACTION_DIAL only opens the dialer with the number filled in. The resolveActivity
                // check skips startActivity on a device with no dialer, where it would throw
                // ActivityNotFoundException.
                if (intent.resolveActivity(mContext.getPackageManager()) != null) {
                    startActivity(intent);
                }
                break;

            case R.id.register_agreement://注册协议
                // ReuseActivity chooses the page to show from the pageId extra, so the agreement
                // and privacy rows share it with different ids.
                intent.setClass(mContext, ReuseActivity.class);
                intent.putExtra("pageId", 19);
                startActivity(intent);
                break;

            case R.id.privacyPolicy://隐私条款

                intent.setClass(mContext, ReuseActivity.class);
                intent.putExtra("pageId", 26);
                startActivity(intent);
                break;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, which is why the getCinameInfo callback checks mtvTel
        // before writing to it.
        ButterKnife.unbind(this);
        if (isRegist)
            mContext.unregisterReceiver(receiver);
        if (isRegistService) {
            mContext.unbindService(mServiceConnection);
            mContext.stopService(sintent);
        }
        presenter.closeManege();
    }


    public void getCinameInfo() {
        HttpConnect.post("https://api.cinema.example/Api/Common/getCinemaInfo", mSpUtils, mContext)
            .build()
            .execute(new DCallback<CinameInfo>() {
                @Override
                public void onError(Call call, Exception e) {
                    connectError();
                }

                @Override
                public void onResponse(CinameInfo cinameInfo) {
                    // The response may arrive after onDestroyView has nulled mtvTel, so the phone
                    // is written only while the view is still bound and the response is
                    // successful.
                    if (isSuccess(cinameInfo) && mtvTel != null) {
                        mtvTel.setText(cinameInfo.cinema.phone);
                    }
                }
            });
    }

    class Receiver extends BroadcastReceiver {

        /**
         * Sets the progress dialog to the "persent" extra, which defaults to 0 when absent; while
         * progressDialog is null the broadcast is ignored.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if (progressDialog != null) {
                int persent = intent.getIntExtra("persent", 0);
                progressDialog.setPersent(persent);
            }

        }
    }

    private void registerReceiver() {
        // Set before registering so that onDestroyView knows to unregister.
        isRegist = true;
        receiver = new Receiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("chinesecinema.intent.action.UPLOADPROGRESS");
        mContext.registerReceiver(receiver, intentFilter);
    }
}
