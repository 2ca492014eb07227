/*
 * Shared base for the app's activities. onCreate applies the app-wide theme, registers the
 * activity with ActivityManage and the App instance, and loads the saved user; onDestroy undoes
 * the registration, closes any progress dialog and cancels network work tagged with the activity.
 * onResume reloads the user, and onStart/onStop start or pause location depending on which package
 * is in the foreground. isSuccess checks server replies and sends the user back to MainActivity
 * through returnMain when the session is rejected.
 */
package cn.com.dravolio.chinesecinema.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.TypedValue;

import cn.com.dravolio.chinesecinema.MainActivity;
import cn.com.dravolio.chinesecinema.bean.User;
import cn.com.dravolio.chinesecinema.presenter.manager.PermissionManager;
import cn.com.dravolio.chinesecinema.ui.widget.DProgressDialog;
import cn.com.dravolio.chinesecinema.util.ActivityManage;
import cn.com.dravolio.chinesecinema.util.HttpConnect;
import cn.com.dravolio.chinesecinema.util.LocationUitls;
import cn.com.dravolio.chinesecinema.util.LogUtil;
import cn.com.dravolio.chinesecinema.util.SPUtils;
import cn.com.dravolio.chinesecinema.util.ToastUtils;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 基类Activity
 */
public abstract class BaseActivity extends AppCompatActivity implements OnRefreshLoadMoreListener {

    public Activity mContext;

    public User mUser;

    public SPUtils mSpUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setTheme has to run before super.onCreate so the window and views are built with
        // App.style rather than the manifest theme.
        initThem();
        super.onCreate(savedInstanceState);
        this.mContext = this;
        ActivityManage.addActivity(this);
        ((App) getApplication()).addActivity(this);
        getSPUtilsUser();
        LogUtil.v("activity_name ==", getClass().getName());
    }

    public void getSPUtilsUser() {
        mSpUtils = new SPUtils(mContext);
        mUser = mSpUtils.getUser();
    }

    public String getAppId() {
        return getApplication().getPackageName();
    }

    public void initThem() {
        setTheme(App.style);
    }

    public int getColorPrimary(int value) {
        TypedValue typedValue = new TypedValue();
        getTheme().resolveAttribute(value, typedValue, true);
        int color = typedValue.data;
        return color;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManage.removeActivity(this);
        ((App) getApplication()).removeActivity(this);
        closeProgress();
        HttpConnect.cancelTag(mContext);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Reloading here picks up a login or logout made in another screen when this activity
        // returns to the front.
        mUser = mSpUtils.getUser();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Location starts only when this app's package is in the foreground; a null result from
        // getCurrentPkgName makes equals false, so nothing starts.
        String pkgName = getCurrentPkgName(mContext);
        if (mContext.getPackageName().equals(pkgName)) {
            LocationUitls.startLoaction();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        String pkgName = getCurrentPkgName(mContext);
        // Location is paused only when the foreground package is not this app, for example after
        // Home is pressed, and keeps running otherwise.
        if (!mContext.getPackageName().equals(pkgName)) {
            LocationUitls.pauseLoaction();
        }
    }

    @Override
    public Resources getResources() {
        // Every call resets the configuration to defaults, fontScale 1 among them, so the system
        // font-size setting does not scale this app's text.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    /**
     * Returns the foreground process name, or null if none matches. On API 22+ it reads the hidden
     * processState field by reflection and picks the first process with IMPORTANCE_FOREGROUND
     * (100) and processState 2; a failed lookup or read leaves processState null and skips that
     * process. Older versions take the package of the top task's base activity.
     */
    public static String getCurrentPkgName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        String pkgName;

        if (Build.VERSION.SDK_INT >= 22) {
            Field processStateField = null;
            try {
                processStateField = ActivityManager.RunningAppProcessInfo.class.getDeclaredField("processState");
            } catch (Exception e) {
                e.printStackTrace();
                processStateField = null;
            }

            List<ActivityManager.RunningAppProcessInfo> processesList = am.getRunningAppProcesses();

            ActivityManager.RunningAppProcessInfo foregroundApp = null;

            for (ActivityManager.RunningAppProcessInfo process : processesList) {

                if (process.importance == 100) {
                    Integer processState = null;
                    try {
                        processState = processStateField.getInt(process);
                    } catch (Exception e) {
                        e.printStackTrace();
                        processState = null;
                    }
                    if (processState != null && processState == 2) {
                        foregroundApp = process;
                        break;
                    }
                }
            }
            pkgName = foregroundApp != null ? foregroundApp.processName : null;

        } else {
            ComponentName componentName = am.getRunningTasks(1).get(0).baseActivity;
            pkgName = componentName.getPackageName();
        }

        return pkgName;
    }

    /**
     * True only for a non-null bean with code 0 and non-null content; code 0 with null content
     * gives false.
     */
    public boolean isSuccessPublic(RetrofitBean retrofitBean) {
        if (retrofitBean == null) {
            return false;
        }
        if (retrofitBean.code != 0 || retrofitBean.content == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * True only when code is 0 and message is null or empty, so code 0 with message "ok" counts as
     * failure. Code 40001 or the authorization-failed message, and code 50003 or the
     * logged-in-elsewhere message, trigger returnMain; every failure returns false. baseBean must
     * not be null.
     */
    public boolean isSuccess(BaseBean baseBean) {
        if (baseBean.code == 0 && TextUtils.isEmpty(baseBean.message)) {
            return true;
        }
        if (baseBean.code == 40001 || "接口授权失败".equals(baseBean.message)) {
            returnMain(baseBean);
        } else if (baseBean.code == 50003 || "账号在其他地方登录".equals(baseBean.message)) {
            returnMain(baseBean);
        }
        return false;
    }

    /**
     * Shows the server message, broadcasts DISCONNECT with the user's cinema_id, removes is_login
     * and the stored user, then opens MainActivity and finishes this one. mUser must be loaded
     * because cinema_id is read first.
     */
    public void returnMain(BaseBean baseBean) {
        ToastUtils.showShortToast(mContext, baseBean.message);
        Intent intent = new Intent("chinesecinema.intent.action.DISCONNECT");
        intent.putExtra("cinemaId", mUser.cinema_id);
        sendBroadcast(intent);
        mSpUtils.removeKey("is_login");
        mSpUtils.removeUser();
        startActivity(new Intent(mContext, MainActivity.class));
        finish();
    }

    public boolean isLogin() {
        return mSpUtils.getBoolean("is_login", false);
    }

    public void connectError() {
        closeProgress();
    }

    private DProgressDialog mProgressDialog;

    /**
     * A new dialog is built only when none is showing, so repeated calls do not stack dialogs.
     */
    public void showProgress() {
        if (mProgressDialog == null || !mProgressDialog.isShowing()) {
            mProgressDialog = new DProgressDialog(this);
            mProgressDialog.show();
        }
    }

    public void showTextProgress(String text) {
        if (mProgressDialog == null || !mProgressDialog.isShowing()) {
            mProgressDialog = new DProgressDialog(this);
            mProgressDialog.setText(text);
            mProgressDialog.show();
        }
    }

    public void closeProgress() {
        if (mProgressDialog == null) {
            return;
        }
        // Dismiss is skipped while the activity is finishing and the dialog is no longer showing.
        // onDestroy also reaches here through closeProgress().
        if (mContext.isFinishing() && !mProgressDialog.isShowing()) {
            return;
        }
        mProgressDialog.dismiss();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // Default only schedules the load-more animation to end 12000 ms later; onRefresh does the
        // same for refresh.
        refreshlayout.finishLoadMore(12000);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        refreshlayout.finishRefresh(12000);
    }


    /**
     * Returns true only on API 23+ when a permission is missing, after showing the explanation
     * dialog; below API 23 it always returns false.
     */
    public boolean checkPermission(Activity activity, @NonNull String[] permission, String title, String message) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(permission)) {
                showDialogTipUserRequestPermission(activity, permission, title, message);
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * Returns true when at least one permission is not granted; all granted or an empty array
     * gives false.
     */
    public boolean checkSelfPermission(@NonNull String[] permission) {
        //1.创建权限数组，记录权限对应的状态，PackageManager.PERMISSION_GRANTED已经授权；PackageManager.PERMISSION_DENIED未授权
        int[] granteds = new int[permission.length];
        for (int i = 0, len = permission.length; i < len; i++) {
            granteds[i] = ContextCompat.checkSelfPermission(mContext, permission[i]);
        }
        for (int grant : granteds) {
            if (grant != PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    /**
     * Not cancelable, so the user must pick a button: the positive one requests the permissions,
     * the negative one finishes the given activity.
     */
    private void showDialogTipUserRequestPermission(final Activity activity, final @NonNull String[] permission, String stringTitle, String stringTip) {
        new AlertDialog.Builder(activity)
                .setTitle(stringTitle)
                .setMessage(stringTip)
                .setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startRequestPermission(activity, permission);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finish();
                    }
                }).setCancelable(false).show();
    }

    /**
     * Results arrive in the given activity's onRequestPermissionsResult with this request code.
     */
    private static final int REQUEST_PERMISSION_CODE = 321;

    private void startRequestPermission(Activity activity, @NonNull String[] permission) {
        ActivityCompat.requestPermissions(activity, permission, REQUEST_PERMISSION_CODE);
    }

    public void getPermissions(String[] permissions) {
        PermissionManager permissionManager = new PermissionManager(mContext);
        permissionManager.isPermissions(permissions);
    }

}
