package cn.com.dravolio.chinesecinema.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.bean.Cinema;
import cn.com.dravolio.chinesecinema.bean.ServiceCharge;
import cn.com.dravolio.chinesecinema.db.SharedPreHandle;
import cn.com.dravolio.chinesecinema.util.ActivityManage;
import cn.com.dravolio.chinesecinema.util.LocationUitls;
import cn.com.dravolio.chinesecinema.util.SPUtils;

import cn.jpush.android.api.JPushInterface;

import com.baidu.location.BDLocation;
import com.umeng.analytics.MobclickAgent;

/**
 * 全局状态：当前位置、影院、主题与Activity列表
 */
public class App extends Application {

    /**
     * Last location from the location client; null until the first fix.
     */
    public static BDLocation location;
    public static Cinema cinema;
    public static ServiceCharge serviceCharge;
    public static int style = R.style.AppTheme0;
    public static Context mContext;
    public static boolean birthDay;
    public static boolean expiredCoupon;

    private static App app;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        mContext = getApplicationContext();
        // The theme chosen in AppStyleActivity is kept under "sqlite_date".
        style = SharedPreHandle.getInitall().getSharePreData(SharedPreHandle.SQLITE_DATE_NAME, this)
                .getInt(SharedPreHandle.APP_STYLE, R.style.AppTheme0);
        if (!new SPUtils(this).isFirstOpen()) init();
    }

    public static Context getContext() {
        return mContext;
    }

    public static App getApp() {
        return app;
    }

    /**
     * Service charge per ticket; 0 until a cinema's charge has been loaded.
     */
    public static double getserviceCharge() {
        return serviceCharge == null ? 0 : serviceCharge.poundage;
    }

    /**
     * Starts the SDKs; GuidePage calls it once the user accepts the privacy agreement, and
     * onCreate at each later start.
     */
    public void init() {
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        JPushInterface.init(this);
        getLocation();
    }

    public void getLocation() {
        LocationUitls.startLoaction();
    }

    public void addActivity(Activity activity) {
        ActivityManage.addActivity(activity);
    }

    public void removeActivity(Activity activity) {
        ActivityManage.removeActivity(activity);
    }

    public void closeApplication() {
        ActivityManage.finishAll();
    }
}
