/*
 * Builds form POST requests for the OkHttpUtils library and adds the parameters shared by calls.
 * basePost sets the URL and activity tag, then adds either the login token or a longitude and
 * latitude, then the stored user's cinema_id and a fixed group_id of 1. The public post overloads
 * add an optional cinema_id and paging fields on top. The static cinema_id and cinema_title are
 * set through setCinemaInfo, shared across the process and read by the three-argument post.
 */
package cn.com.dravolio.chinesecinema.util;

import android.app.Activity;
import android.text.TextUtils;

import cn.com.dravolio.chinesecinema.base.App;
import cn.com.dravolio.chinesecinema.bean.Cinema;
import cn.com.dravolio.chinesecinema.bean.User;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

public class HttpConnect {

    /**
     * Process-wide current cinema. While it is empty, the three-argument post adds no extra
     * cinema_id.
     */
    public static String cinema_id = "";
    public static String cinema_title = "";

    public static void setCinemaInfo(String cinema_id, String cinema_title) {
        HttpConnect.cinema_id = cinema_id;
        HttpConnect.cinema_title = cinema_title;
    }

    /**
     * Also stores the Cinema object on App for code that reads it from there.
     */
    public static void setCinemaInfo(String cinema_id, String cinema_title, Cinema cinema) {
        HttpConnect.cinema_id = cinema_id;
        HttpConnect.cinema_title = cinema_title;
        App.cinema = cinema;
    }

    /**
     * Only for a user who is not logged in, adds the static cinema_id when it is non-empty. It
     * goes alongside the cinema_id that basePost already took from the stored user.
     */
    public static PostFormBuilder post(String url, SPUtils sharedPreferencesUtil, Activity activity) {

        PostFormBuilder builder = basePost(url, sharedPreferencesUtil, activity);
        if (!HttpConnect.isLogin(sharedPreferencesUtil))

            if (cinema_id != null && !"".equals(cinema_id))
                builder.addParams("cinema_id", "" + cinema_id);

        return builder;
    }

    /**
     * Adds the given cinema_id whenever it is non-empty, whether or not the user is logged in.
     */
    public static PostFormBuilder post(String url, SPUtils sharedPreferencesUtil, Activity activity, String cinema_id) {

        PostFormBuilder builder = basePost(url, sharedPreferencesUtil, activity);
        if (cinema_id != null && !"".equals(cinema_id))
            builder.addParams("cinema_id", "" + cinema_id);

        return builder;
    }

    // 带分页参数的请求
    public static PostFormBuilder post(String url, SPUtils sharedPreferencesUtil, Activity activity, String page, String size) {

        // Builds through the three-argument post, so the logged-out cinema_id rule also applies;
        // page and size are sent as text.
        PostFormBuilder builder = post(url, sharedPreferencesUtil, activity);
        builder.addParams("page", "" + page);
        builder.addParams("size", "" + size);

        return builder;
    }

    private static PostFormBuilder basePost(String url, Activity activity) {

        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(url);

        // Tagging with the activity lets cancelTag cancel every pending call made for it.
        if (activity != null)
            builder.tag(activity);

        return builder;
    }

    public static void cancelTag(Activity tag) {

        OkHttpUtils.getInstance().cancelTag(tag);
    }


    private static PostFormBuilder basePost(String url, SPUtils sharedPreferencesUtil, Activity activity) {

        PostFormBuilder builder = basePost(url, activity);

        if (isLogin(sharedPreferencesUtil)) {
            builder.addParams("token", getUser(sharedPreferencesUtil).token);
        } else {

            // Location comes first from saved preferences, then from App.location, then falls back
            // to 0,0. Only lng is tested, so a saved lng with no saved lat sends an empty lat.
            if (!TextUtils.isEmpty(sharedPreferencesUtil.getString("lng", ""))) {
                builder.addParams("lng", sharedPreferencesUtil.getString("lng", ""));
                builder.addParams("lat", sharedPreferencesUtil.getString("lat", ""));
            } else {
                if (App.location == null) {
                    builder.addParams("lng", "" + 0);
                    builder.addParams("lat", "" + 0);
                } else {
                    builder.addParams("lng", "" + App.location.getLongitude());
                    builder.addParams("lat", "" + App.location.getLatitude());
                }
            }
        }
        builder.addParams("cinema_id", getUser(sharedPreferencesUtil).cinema_id);
        builder.addParams("group_id", "" + 1);
        return builder;
    }

    /**
     * Missing preferences or a missing is_login flag both count as logged out.
     */
    public static boolean isLogin(SPUtils sharedPreferencesUtil) {
        if (sharedPreferencesUtil == null)
            return false;

        return sharedPreferencesUtil.getBoolean("is_login", false);
    }

    /**
     * Returns null when there are no preferences or no stored user.
     */
    public static User getUser(SPUtils sharedPreferencesUtil) {
        if (sharedPreferencesUtil == null || sharedPreferencesUtil.getUser() == null)
            return null;

        return sharedPreferencesUtil.getUser();
    }
}
