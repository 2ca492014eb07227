/*
 * Small UI helpers that forward to DeviceUtil or read from the App context, plus one lazily
 * created Handler bound to the main looper.
 */
package cn.com.dravolio.chinesecinema.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.com.dravolio.chinesecinema.base.App;

/**
 * 尺寸、版本、主线程等界面工具，基于DeviceUtil和App的Context
 */
public class UIUtils {

    private static Handler mainThreadHandler;

    public static int dp2Px(int dp) {
        return DeviceUtil.dpTopx(App.getContext(), dp);
    }

    public static int dip2px(Context context, float dp) {
        return DeviceUtil.dpTopx(context, dp);
    }

    public static String getAppVersionName() {
        return DeviceUtil.getAppVersion(App.getContext());
    }

    /**
     * Synchronized so that concurrent first calls still create only one Handler. Runnables posted
     * to it run on the main thread, whatever thread posts them.
     */
    public static synchronized Handler getMainThreadHandler() {
        if (mainThreadHandler == null) {
            mainThreadHandler = new Handler(Looper.getMainLooper());
        }
        return mainThreadHandler;
    }

    public static int getScreenWidth(Context context) {
        return DeviceUtil.getScreenWidth(context);
    }

    public static String getString(int resId) {
        return App.getContext().getString(resId);
    }
}
