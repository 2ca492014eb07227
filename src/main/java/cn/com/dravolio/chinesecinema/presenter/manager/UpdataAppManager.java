/*
 * Offers the user an app update and sends them to an app store, and also runs a download service
 * whose progress is shown in a dialog. The constructor registers a broadcast receiver on the
 * activity, so closeManager must be called later to unregister it and to unbind the service.
 * Progress broadcasts reach the dialog through upLoadding. A finish broadcast sets isLoadFinish
 * and closes the activity. The isRegistService flag ties updataApp to unbindService, so the
 * service is unbound and stopped only once.
 */
package cn.com.dravolio.chinesecinema.presenter.manager;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.View;

import cn.com.dravolio.chinesecinema.bean.VersionBean;
import cn.com.dravolio.chinesecinema.listener.OnCloseListener;
import cn.com.dravolio.chinesecinema.ui.dialog.CustomProgressDialog;
import cn.com.dravolio.chinesecinema.ui.sevice.DownloadAPKService;
import cn.com.dravolio.chinesecinema.ui.widget.CautionDialog;

public class UpdataAppManager {

    private Activity mContext;
    /**
     * Set true only by the finish broadcast; the progress dialog's dismiss reads it to decide
     * whether to cancel the download.
     */
    private boolean isLoadFinish;
    private Receiver receiver;
    private UpdataProgressDialog progressDialog;
    /**
     * True between updataApp binding the service and unbindService releasing it.
     */
    private boolean isRegistService;

    public UpdataAppManager(Activity mContext) {
        this.mContext = mContext;
        registerReceiver();
    }

    /**
     * The dialog can't be dismissed by touch or back, so the user must pick a button. The version
     * shown is getVersion, or getApk_version when that is null. "No" finishes the activity only
     * when finishAciv is true, while "yes" always finishes it after opening the store.
     */
    public void pleaseUpLoad(VersionBean versionBean, boolean finishAciv) {
        new CautionDialog(mContext).build().setTitle("更新提示").setTitleGravity(Gravity.CENTER_HORIZONTAL)
                .setMessage("是否前往更新到最新版本"
                        + (versionBean.getVersion() == null ? versionBean.getApk_version() : versionBean.getVersion())
                        + "？\n" +
                        "更新内容：\n"
                        + versionBean.update_log
                )
                .setLeftBtnOnClickListener("否", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (finishAciv) {
                            mContext.finish();
                        }
                    }
                })
                .setRightBtnOnClickListener("是", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UpdataAppManager.this.startMarket(mContext);
                        mContext.finish();
                    }
                }).setCanceledOnTouchOutside(false).setCancelable(false).hideCancleBtn().show();
    }

    /**
     * Build.BRAND is upper-cased first, so a brand reported as "Xiaomi" still matches the "XIAOMI"
     * case.
     */
    public void startMarket(Activity mContext) {
        String mobileBrand = Build.BRAND;
        String url = "market://details?id=" + mContext.getPackageName();
        String marketPackage;
        // Pick the vendor app store; other brands open the web store page
        switch (mobileBrand.toUpperCase()) {
            case "HUAWEI":
                marketPackage = "com.huawei.appmarket";
                break;
            case "XIAOMI":
                marketPackage = "com.xiaomi.market";
                break;
            case "OPPO":
                marketPackage = "com.oppo.market";
                break;
            case "VIVO":
                marketPackage = "com.bbk.appstore";
                break;
            // Any brand not listed opens the web store page and returns early, so no store-app
            // intent is sent.
            default:
                Intent viewIntent = new Intent();
                viewIntent.setAction("android.intent.action.VIEW");
                Uri contentUrl = Uri.parse("https://sj.qq.com/myapp/detail.htm?apkName=" + UpdataAppManager.this.mContext.getPackageName());
                viewIntent.setData(contentUrl);
                mContext.startActivity(viewIntent);
                return;
        }
        try {
            Uri uri = Uri.parse(url);
            Intent marketIntent = new Intent(Intent.ACTION_VIEW, uri);
            // Limiting the intent to one store package makes startActivity throw if that app is
            // missing, and the catch below falls back to the web page.
            marketIntent.setPackage(marketPackage);
            // The new-task flag lets the store open as its own task, since this activity is
            // finished right after.
            marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(marketIntent);
        } catch (Exception e) {
            e.printStackTrace();
            Intent viewIntent = new Intent();
            viewIntent.setAction("android.intent.action.VIEW");
            Uri contentUrl = Uri.parse("https://sj.qq.com/myapp/detail.htm?apkName=" + UpdataAppManager.this.mContext.getPackageName());
            viewIntent.setData(contentUrl);
            mContext.startActivity(viewIntent);
        }
    }

    /**
     * Kept so unbindService can stop the same service that updataApp started.
     */
    private Intent serviceIntent;

    /**
     * The service is both started and bound, so the download does not depend on the binding alone.
     * The bound instance arrives later in onServiceConnected. The "vesion" and "url" extra keys
     * are what the service receives.
     */
    private void updataApp(final VersionBean bean, final boolean finishAciv) {
        isRegistService = true;
        serviceIntent = new Intent(mContext, DownloadAPKService.class);
        serviceIntent.putExtra("vesion", bean.apk_version);
        serviceIntent.putExtra("url", bean.apk_download_url);
        mContext.startService(serviceIntent);
        mContext.bindService(serviceIntent, mServiceConnection, Context.BIND_AUTO_CREATE);

        progressDialog = new UpdataProgressDialog(mContext);
        progressDialog.build();
        progressDialog.setCancelable(false);
        // Both buttons do the same thing: cancel the download, dismiss, and finish the activity
        // only if finishAciv is set.
        progressDialog.setListener(new OnCloseListener() {
            @Override
            public void onPositive(Dialog dialog) {
                downloadAPKService.cancleDowload();
                dialog.dismiss();
                if (finishAciv) {
                    mContext.finish();
                }
            }

            @Override
            public void onNegative(Dialog dialog) {
                downloadAPKService.cancleDowload();
                dialog.dismiss();
                if (finishAciv) {
                    mContext.finish();
                }
            }
        });
        progressDialog.show();
    }

    /**
     * Any action other than the finish one is handled as a progress update in Receiver.
     */
    private void registerReceiver() {
        receiver = new Receiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("chinesecinema.intent.action.FINISHGUIDEPAGE");
        filter.addAction("chinesecinema.intent.action.UPLOADPROGRESS");
        mContext.registerReceiver(receiver, filter);
    }

    /**
     * Unbinding comes before unregistering, and the receiver from the constructor stays registered
     * until this runs.
     */
    public void closeManager() {
        unbindService(mContext);
        if (receiver != null) {
            mContext.unregisterReceiver(receiver);
        }
    }

    public void unbindService(Activity mContext) {
        if (isRegistService) {
            // Flipping the flag to false makes a second call, such as one from dismiss and then
            // closeManager, skip unbinding and stopping.
            isRegistService = !isRegistService;
            mContext.unbindService(mServiceConnection);
            mContext.stopService(serviceIntent);
        }
    }

    ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // Stored so the dialog callbacks can call cancleDowload on the running service.
            downloadAPKService = ((DownloadAPKService.DowloadBinder) iBinder).getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {

        }
    };

    private DownloadAPKService downloadAPKService;

    class Receiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("chinesecinema.intent.action.FINISHGUIDEPAGE".equals(intent.getAction())) {
                isLoadFinish = true;
                mContext.finish();
            } else {
                // A missing "persent" extra reads as 0.
                int persent  = intent.getIntExtra("persent", 0);
                UpdataAppManager.this.upLoadding(persent);
            }
        }
    }

    /**
     * Overrides dismiss so that closing the dialog also ends the download.
     */
    public class UpdataProgressDialog extends CustomProgressDialog {

        public UpdataProgressDialog(Context context) {
            super(context);
        }

        @Override
        public CustomProgressDialog dismiss() {
            // Until the finish broadcast has set isLoadFinish, dismissing cancels the download and
            // unbinds and stops the service.
            if (!isLoadFinish) {
                isLoadFinish = false;
                downloadAPKService.cancleDowload();
                unbindService(mContext);
            }
            return super.dismiss();
        }
    }

    /**
     * Progress that arrives before updataApp has created the dialog is dropped.
     */
    public void upLoadding(int persent) {
        if (progressDialog != null) {
            progressDialog.setPersent(persent);
        }
    }
}
