/*
 * Shared base for the app's fragments, mirroring BaseActivity. onCreate captures the host activity
 * as mContext and loads SPUtils and the saved user, which onStart and onResume reload. Network
 * work tagged with the host is cancelled in onDestroy. isSuccess closes the progress dialog,
 * checks a reply and logs the user out through returnMain on session errors. List screens report
 * loaded sizes to a parent through OnReturn, and helpers cover permissions and TabLayout indicator
 * width.
 */
package cn.com.dravolio.chinesecinema.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.com.dravolio.chinesecinema.MainActivity;
import cn.com.dravolio.chinesecinema.bean.User;
import cn.com.dravolio.chinesecinema.ui.widget.DProgressDialog;
import cn.com.dravolio.chinesecinema.util.HttpConnect;
import cn.com.dravolio.chinesecinema.util.SPUtils;
import cn.com.dravolio.chinesecinema.util.ToastUtils;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;

/**
 * fragment基类
 */
public abstract class BaseFragment extends Fragment implements OnRefreshLoadMoreListener {
    public static final String TAG = "TAG_GAVIN";
    public Activity mContext;
    public LayoutInflater mLayoutInflater;
    public SPUtils mSpUtils;
    public User mUser;
    public String changeId = "";
    public boolean isFirstVisible = true;
    /**
     * Copied from setUserVisibleHint so subclasses can check visibility when the fragment sits in
     * a pager.
     */
    public boolean isVisibleToUser = false;
    public OnReturn onReturn;

    public void setOnReturn(OnReturn onReturn) {
        this.onReturn = onReturn;
    }

    public interface OnReturn {
        void onReturnSomething(int size1, boolean enableLoadmore, String flag);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
    }

    public String getAppId() {
        return mContext.getApplication().getPackageName();
    }

    /**
     * Both overloads pass enableLoadmore as false; nothing happens while no OnReturn is set.
     */
    public void finishiRefreshLayout(int size1) {
        if (onReturn != null) {
            onReturn.onReturnSomething(size1, false, null);
        }
    }

    public void finishiRefreshLayout(int size1, String flag) {
        if (onReturn != null) {
            onReturn.onReturnSomething(size1, false, flag);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity is captured once here, so mContext is null until onCreate and is
        // shared with every helper below.
        this.mContext = getActivity();
        this.mLayoutInflater = LayoutInflater.from(mContext);
        getSPUtilsUser();
    }

    public void getSPUtilsUser() {
        mSpUtils = new SPUtils(mContext);
        mUser = mSpUtils.getUser();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        HttpConnect.cancelTag(mContext);
    }

    @Override
    public void onStart() {
        super.onStart();
        mUser = mSpUtils.getUser();
    }

    @Override
    public void onResume() {
        // SPUtils is rebuilt and the user reloaded before super.onResume, so subclasses see the
        // current login.
        mSpUtils = new SPUtils(this.mContext);
        mUser = mSpUtils.getUser();
        super.onResume();
        // The page name is the same for every subclass, so all fragments are counted as one page.
        MobclickAgent.onPageStart("BaseFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("BaseFragment");
    }

    public boolean isLogin() {
        return mSpUtils.getBoolean("is_login", false);
    }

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
     * Unlike BaseActivity.isSuccess, it closes the progress dialog first and returns false for a
     * null bean; the session-error codes 40001 and 50003 then call returnMain.
     */
    public boolean isSuccess(BaseBean baseBean) {
        closeProgress();
        if (baseBean == null) {
            return false;
        }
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
     * The broadcast, the logout and finishing all go through the host activity; mUser must be
     * loaded because its cinema_id is read.
     */
    public void returnMain(BaseBean baseBean) {
        ToastUtils.showShortToast(mContext, baseBean.message);
        Intent intent = new Intent("chinesecinema.intent.action.DISCONNECT");
        intent.putExtra("cinemaId", mUser.cinema_id);
        mContext.sendBroadcast(intent);
        mSpUtils.removeKey("is_login");
        mSpUtils.removeUser();
        startActivity(new Intent(mContext, MainActivity.class));
        mContext.finish();
    }

    public void connectError() {
        closeProgress();
    }

    private DProgressDialog mProgressDialog;

    /**
     * Reuses one dialog instance and shows it only if it is not already showing.
     */
    public void showProgress() {
        if (mProgressDialog == null) {
            mProgressDialog = new DProgressDialog(mContext);
        }
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    /**
     * This always builds and shows a new dialog, first dismissing any earlier one still showing.
     * closeProgress then dismisses only this newest one.
     */
    public void showTextProgress(String text) {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        mProgressDialog = new DProgressDialog(mContext);
        mProgressDialog.setText(text);
        mProgressDialog.show();
    }

    public void closeProgress() {
        if (mProgressDialog == null) {
            return;
        }
        if (mContext.isFinishing() && !mProgressDialog.isShowing()) {
            return;
        }
        mProgressDialog.dismiss();
    }

    public void freshUser() {
        mSpUtils = new SPUtils(getActivity());
        mUser = mSpUtils.getUser();
    }

    /**
     * 修改 TabLayout 的指示器长度
     */
    public void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        // Reaches TabLayout's private mTabStrip by reflection and returns early when the field
        // does not exist.
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayout.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
            return;
        }

        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Dip is converted with the system display metrics and truncated; 10 dip at density 2.625
        // gives 26.25, so 26 px.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

        // Each tab gets zero padding, an equal weight-1 share of the width and the given side
        // margins, which shortens its indicator.
        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        refreshlayout.finishLoadMore(12000);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        refreshlayout.finishRefresh(12000);
    }

    /**
     * True on API 23+ when any permission is missing, checked through the fragment's context;
     * below 23 it always returns false, and no dialog is shown.
     */
    public boolean checkPermission(@NonNull String[] permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (int i = 0, len = permission.length; i < len; i++) {
                if (ContextCompat.checkSelfPermission(this.getContext(), permission[i]) != PackageManager.PERMISSION_GRANTED) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Checks through PackageManager for this package and returns true at the first missing
     * permission.
     */
    public boolean checkSelfPermission(@NonNull String[] permission) {
        for (int i = 0, len = permission.length; i < len; i++) {
            boolean isLack = lacksPermission(permission[i]);
            if (isLack) {
                return true;
            }
        }
        return false;
    }

    private boolean lacksPermission(String permission) {
        return mContext.getPackageManager().checkPermission(permission, mContext.getPackageName()) != PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Cancel only dismisses the dialog, whereas the BaseActivity version finishes the activity.
     */
    public void showDialogTipUserRequestPermission(final @NonNull String[] permission, String stringTitle, String stringTip) {
        new AlertDialog.Builder(mContext)
                .setTitle(stringTitle)
                .setMessage(stringTip)
                .setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startRequestPermission(permission);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setCancelable(false).show();
    }

    private static final int REQUEST_PERMISSION_CODE = 321;

    /**
     * The request goes through the host activity, so results arrive in the activity's
     * onRequestPermissionsResult.
     */
    private void startRequestPermission(@NonNull String[] permission) {
        ActivityCompat.requestPermissions(mContext, permission, REQUEST_PERMISSION_CODE);
    }

}
