/*
 * Static helpers shared across the app: Gson conversions (parsing beans, flattening a request
 * object into a string map, goods IDs to a JSON array), half-up price rounding, null and blank
 * checks, permission and notification checks, and labels that name a date by its distance in days
 * from today. Methods without a Context parameter take the application context from App. No state
 * is kept between calls.
 */
package cn.com.dravolio.chinesecinema.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.TextView;

import cn.com.dravolio.chinesecinema.base.App;
import cn.com.dravolio.chinesecinema.bean.Goods;
import cn.com.dravolio.chinesecinema.http.api.BaseApi;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;

public class Tool {

    public static Context getContext() {
        return App.getContext();
    }

    /**
     * The caller's target type decides T; Gson returns null for empty input.
     */
    public static <T> T parseBean(String baseJson, Type type) {
        T t = new Gson().fromJson(baseJson, type);
        return t;
    }

    /**
     * Serializes the request to JSON and reads it back as a string map, so numbers and booleans
     * become strings (5 gives "5"), while a nested object or array field makes the read fail.
     */
    public static Map<String, String> beanToMap(BaseApi requestApi) {
        Gson gson = new Gson();
        Type type = new TypeToken<Map<String, String>>() {}.getType();
        LogUtil.e("TAG_OOL", requestApi.getClass().getSimpleName() + "--> " + gson.toJson(requestApi));
        return gson.fromJson(gson.toJson(requestApi), type);
    }

    /**
     * Unlike toString, a null object gives "" instead of "null".
     */
    public static String objectToString(Object object) {
        if (object == null) {
            return "";
        }
        return new Gson().toJson(object);
    }

    /**********
     * 金额四舍五入保留两位小数
     *******************/
    public static double toPriceDouble(double price) {
        // new BigDecimal(double) keeps the exact binary value, so 2.675, stored as 2.67499999...,
        // rounds to 2.67, not 2.68.
        BigDecimal number = new BigDecimal(price);
        // 设置精度位数
        number = number.setScale(2, BigDecimal.ROUND_HALF_UP);
        return number.doubleValue();

    }

    /**********
     * 格式化显示金额,不够两位小数补位
     *******************/
    public static String toPriceString(double price) {
        // Fixed scale keeps trailing zeros: 3.5 gives "3.50" and 3 gives "3.00".
        BigDecimal number = new BigDecimal(price);
        // 设置精度位数
        number = number.setScale(2, BigDecimal.ROUND_HALF_UP);
        return number.toString();

    }

    public static String toString(Object object) {
        return new Gson().toJson(object);
    }

    /**
     * Only checks for null; String and List arguments resolve at compile time to the more specific
     * overloads below.
     */
    public static boolean isEmpty(Object obj) {
        if (obj == null) {
            return true;
        }
        return false;
    }

    /**
     * 字符串非空判断
     */
    public static boolean isEmpty(String str) {
        boolean flag = (null == str);
        if (flag) {
            return true;
        }
        // Whitespace-only strings count as empty, e.g. "  " returns true.
        flag = "".equals(str.trim());
        if (flag) {
            return true;
        }
        return false;
    }

    /**
     * 集合非空判断
     */
    public static boolean isEmpty(List list) {
        if (list == null) {
            return true;
        }
        if (list.isEmpty()) {
            return true;
        }
        return false;
    }

    /**
     * 权限检测
     */

    public static boolean haspermission(Context context, String[] pers) {

        // Below API 23 it returns true without checking, since permissions there are granted at
        // install; an empty array also returns true.
        if (Build.VERSION.SDK_INT >= 23) {
            PackageManager pm = context.getPackageManager();
            for (String per : pers) {
                int checkResult = pm.checkPermission(per, context.getPackageName());
                if (checkResult != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    //TextView设置icon
    public static void setMenuIconLeft(Context context, TextView tv, int resID, int left, int top, int right, int bottom, int padding) {

        Drawable ico = context.getResources().getDrawable(resID);
        // setCompoundDrawables draws with the bounds already set on the drawable, so without
        // setBounds the icon would not show.
        ico.setBounds(left, top, right, bottom);
        tv.setCompoundDrawables(ico, null, null, null);
        tv.setCompoundDrawablePadding(padding);

    }

    //设置icon
    public static Drawable getTextIcon(Context context, int resID, int left, int top, int right, int bottom) {
        Drawable ico = context.getResources().getDrawable(resID);
        ico.setBounds(left, top, right, bottom);
        return ico;
    }

    /**
     * 计算时间
     */
    public static String calculateDate(long time) {
        // Only offsets 0, 1 and 2 get a prefix; past dates and later days keep just the month and
        // day.
        String s = DateFormatUtil.getStrDate4Date(new Date(time), "MM月dd日");
        int days = getDayInYear(time);
        switch (days) {
            case 0:
                s = "今天" + s;
                break;
            case 1:
                s = "明天" + s;
                break;
            case 2:
                s = "后天" + s;
                break;
        }
        return s;
    }

    /**
     * 计算与今天相差的天数(按年内天数计算)
     */
    public static int getDayInYear(long time) {
        // Only calendar dates in the default time zone count, not time of day; for a past year,
        // today Jan 1 2021 and target Dec 31 2020 give 366 - 1 - 366 = -1.
        Calendar calendar = getCalendar(System.currentTimeMillis());
        Calendar target = getCalendar(time);
        // The lengths of the years in between are counted, so with today as Dec 31 and the target
        // Jan 1 of the next year, the result is 1.
        int days = target.get(Calendar.DAY_OF_YEAR) - calendar.get(Calendar.DAY_OF_YEAR);
        // At most one of these two loops runs, adding or removing full year lengths between the
        // two years.
        for (int y = calendar.get(Calendar.YEAR); y < target.get(Calendar.YEAR); y++) {
            days += new GregorianCalendar().isLeapYear(y) ? 366 : 365;
        }
        for (int y = target.get(Calendar.YEAR); y < calendar.get(Calendar.YEAR); y++) {
            days -= new GregorianCalendar().isLeapYear(y) ? 366 : 365;
        }
        return days;
    }

    /**
     * 获取实例
     */
    public static Calendar getCalendar(long time) {
        // Uses the default time zone and locale.
        Calendar cal = new GregorianCalendar();
        cal.setTime(new Date(time));
        return cal;
    }

    public static boolean isEmptyString(String s) {
        return s == null || "".equals(s.trim());
    }

    public static void pp(Activity activity, String[] permission) {
    }

    //判断是否开启通知权限
    @SuppressLint("NewApi")
    public static boolean isNotificationEnabled() {
        // On API 26 and later, an importance of NONE means notifications are off before the app-op
        // check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (((NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE)).getImportance() == NotificationManager.IMPORTANCE_NONE) {
                return false;
            }
        }
        AppOpsManager mAppOps = (AppOpsManager) getContext().getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = getContext().getApplicationInfo();
        String pkg = getContext().getApplicationContext().getPackageName();
        int uid = appInfo.uid;
        Class appOpsClass = null;
        try {
            // Reflection reaches AppOpsManager's checkOpNoThrow and OP_POST_NOTIFICATION; any
            // failure falls through to returning false.
            appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class);
            Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");

            // The field is static, so the object passed to get is ignored.
            int value = (Integer) opPostNotificationValue.get(Integer.class);
            return ((Integer) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    //商品ID集合转换json字符串
    public static String goodsIdToJson(List<Goods.GoodsInfo> list) {
        // Only goods with a nonzero number are included, e.g. ids "12" and "34" give "[12,34]"; a
        // null list gives "[]" and a non-numeric id throws NumberFormatException.
        List<Integer> goodsIds = new ArrayList<>();
        if (list != null) {
            for (Goods.GoodsInfo goods : list) {
                if (goods.number != 0) {
                    goodsIds.add(Integer.parseInt(goods.id));
                }
            }
        }
        return Tool.toString(goodsIds);
    }
    //商品ID转换json字符串
    public static String goodsIdToJson(Goods.GoodsInfo goods) {
        // Goes through the list version, so goods with number 0 give "[]".
        List<Goods.GoodsInfo> list = new ArrayList<>();
        list.add(goods);
        return goodsIdToJson(list);
    }

    public static boolean isForeground(Context context, String str){
        if (context == null||isEmpty(str)) {
            return false;
        }
        ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        // From API 21 on, getRunningTasks returns only the caller's own tasks, so this checks only
        // whether one of this app's activities is on top.
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
        if (list != null&&list.size()>0) {
            ComponentName cpn = list.get(0).topActivity;
            // getClassName is fully qualified, so str must be the full class name.
            if (str.equals(cpn.getClassName())) {    // 说明它已经启动了
                return true;
            }
        }
        return false;
    }

    public static String getWeiXinPath(){
        return "https://dev.app.example";
    }
}
