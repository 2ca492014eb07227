/*
 * Static Android helpers with no shared state: each method reads what it needs from the Context, a
 * View or its arguments and returns at once. The telephony and package queries return fixed
 * Chinese placeholder labels in place of null or empty platform values, so callers can show the
 * result directly. The size and bitrate formatters both round through formatFloatToString. The
 * rest converts screen units, builds and parses URL query strings, pads or cuts strings by length
 * and byte count, and measures or captures Views.
 */
package cn.com.dravolio.chinesecinema.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.os.Build;
import android.os.Process;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.util.HashMap;

/**
 * Holds only static methods, so every call works from its arguments and current platform state,
 * with nothing cached between calls.
 */
public class DeviceUtil {
    /** 获取服务提供商名称 **/
    public static String getOperatorName(Context context)
    {
        // getSubscriberId needs the phone-state permission; without it the platform throws a
        // SecurityException, which this method does not catch.
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String IMSI = telephonyManager.getSubscriberId();
        String operatorName = "无法获取运营商";
        // A null or blank IMSI, and any IMSI whose prefix matches none of the branches below, both
        // end with the default label set above.
        if (IMSI == null || IMSI.trim().equals(""))
        {
            operatorName = "无法获取运营商";
        }
        else if (IMSI.startsWith("46000") || IMSI.startsWith("46002") || IMSI.startsWith("46007"))
        {
            operatorName = "中国移动";
        }
        else if (IMSI.startsWith("46001"))
        {
            operatorName = "中国联通";
        }
        else if (IMSI.startsWith("46003"))
        {
            operatorName = "中国电信";
        }
        return operatorName;
    }

    /** 判断手机制式（GSM / CDMA） **/
    public static String getPhoneType(Context context)
    {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Any phone type other than GSM or CDMA, such as none or SIP, gives the "unknown" label.
        return telephonyManager.getPhoneType() == TelephonyManager.PHONE_TYPE_GSM ? "GSM" : (telephonyManager.getPhoneType() == TelephonyManager.PHONE_TYPE_CDMA ? "CDMA" : "未知手机制式");
    }

    /**
     * The width follows the current orientation of the default display, so it swaps with the
     * height when the device rotates.
     */
    public static int getScreenWidth(Context context)
    {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context)
    {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        return dm.heightPixels;
    }

    public static String getNetworkType(Context context)
    {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Turns the radio type constant into a readable name through the int overload at the end
        // of this class.
        return getNetworkType(telephonyManager.getNetworkType());
    }

    public static String getGeneration(Context context)
    {
        String generation = "";
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // The 2G, 3G and 4G groups here match those in getConnectNetwork. A radio type not listed,
        // including the unknown type, falls through to the final label.
        if (telephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_GPRS || telephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_EDGE || telephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_CDMA
                || telephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_1xRTT || telephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_IDEN)
        {
            generation = "2G";
        }
        else if (telephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_UMTS || telephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_EVDO_0 || telephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_EVDO_A || telephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_HSDPA
                || telephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_HSUPA
                || telephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_HSPA
                || telephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_EVDO_B
                || telephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_EHRPD
                || telephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_HSPAP)
        {
            generation = "3G";
        }
        else if (telephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_LTE)
        {
            generation = "4G";
        }
        else
            generation = "未知通信技术";
        return generation;
    }

    public static String getRoamingStatus(Context context)
    {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Reports only the telephony roaming flag; a WiFi-only connection does not change it.
        return telephonyManager.isNetworkRoaming() ? "漫游" : "非漫游";
    }

    public static String getManufacturer()
    {
        return Build.MANUFACTURER;
    }

    public static String getPhoneModel()
    {
        return Build.MODEL;
    }

    /**
     * Puts the height first, so a portrait 1080-wide, 1920-tall screen gives "1920x1080".
     */
    public static String getResolution(Context context)
    {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        return String.valueOf(dm.heightPixels) + "x" + String.valueOf(dm.widthPixels);
    }

    public static String getPhoneIMSI(Context context)
    {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String IMSI = telephonyManager.getSubscriberId();
        String phoneIMSI = "";
        // A blank IMSI counts as missing, the same as in getOperatorName.
        if(IMSI == null || IMSI.trim().equals(""))
            phoneIMSI = "无法获取IMSI";
        else
            phoneIMSI = IMSI;
        return phoneIMSI;
    }

    public static String getMCCMNC(Context context)
    {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String simOperator = telephonyManager.getSimOperator();
        // getSimOperator gives the MCC and MNC as five or six digits. It gives an empty string
        // while the SIM is not ready, which maps to the placeholder.
        return simOperator == null || simOperator.equals("") ? "无法获取MCCMNC" : simOperator;
    }

    public static String getPhoneIMEI(Context context)
    {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String IMEI = telephonyManager.getDeviceId();
        String phoneIMEI = "";
        if (IMEI == null || IMEI.trim().equals(""))
            phoneIMEI = "无法获取IMEI";
        else
            phoneIMEI = IMEI;
        // Uppercasing normalises any hex letters in the device ID. The Chinese placeholder has no
        // case, so it passes through unchanged.
        return phoneIMEI.toUpperCase();
    }

    public static String getSDKVersion(){
        // Returns the release name string, while getAPILevel returns the integer SDK level.
        // Compare levels with the integer, not with this string.
        return android.os.Build.VERSION.RELEASE;
    }

    public static int getAPILevel(){
        return android.os.Build.VERSION.SDK_INT;
    }

    public static String getPackageName(Context context)
    {
        return context.getPackageName();
    }

    public static String getAppVersion(Context context)
    {
        return getAppVersion(context, context.getPackageName());
    }

    /**
     * Any failure, including a package that is not installed, is swallowed and gives "". A package
     * with no versionName gives null, because the field is returned as it is.
     */
    public static String getAppVersion(Context context, String packageName)
    {
        String version = "";
        try{
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            if(packageInfo != null)version = packageInfo.versionName;
        }
        catch (Exception ex){}
        return version;
    }

    /**
     * WiFi is checked first. Any other active connection is classified by the telephony radio type
     * rather than by the connection's own type. No ConnectivityManager, no active network, or an
     * active network that is not connected all give the "not connected" label.
     */
    public static String getConnectNetwork(Context context)
    {
        String connectNetwork = "未连接网络";
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if(connectivityManager != null)
        {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if(networkInfo != null && networkInfo.isConnected())
            {
                if(networkInfo.getType() == ConnectivityManager.TYPE_WIFI)
                    connectNetwork = "WiFi";
                else
                {
                    TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    if (telephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_GPRS || telephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_EDGE || telephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_CDMA
                            || telephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_1xRTT || telephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_IDEN)
                    {
                        connectNetwork = "2G";
                    }
                    else if (telephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_UMTS || telephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_EVDO_0 || telephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_EVDO_A || telephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_HSDPA
                            || telephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_HSUPA
                            || telephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_HSPA
                            || telephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_EVDO_B
                            || telephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_EHRPD
                            || telephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_HSPAP)
                    {
                        connectNetwork = "3G";
                    }
                    else if (telephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_LTE)
                    {
                        connectNetwork = "4G";
                    }
                    else
                        connectNetwork = "未知网络";
                }
            }
            else
                connectNetwork = "未连接网络";
        }
        return connectNetwork;
    }

    public static boolean isMobileNetwork(Context context)
    {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Looks only at the radio type, not at whether a connection is active; the types are
        // those getConnectNetwork counts as 2G, 3G or 4G.
        return telephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_GPRS//通用分组无线服务技术
                || telephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_EDGE//增强型数据速率GSM演进技术
                || telephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_CDMA
                || telephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_1xRTT
                || telephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_IDEN
                || telephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_UMTS
                || telephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_EVDO_0
                || telephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_EVDO_A
                || telephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_EVDO_B
                || telephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_EHRPD
                || telephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_HSDPA
                || telephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_HSPA
                || telephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_HSUPA
                || telephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_LTE
                || telephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_HSPAP;
    }

    /**
     * Adds received and sent bytes for this app's UID. Each counter falls back to the device-wide
     * total when the per-UID value is UNSUPPORTED, and to 0 when that is unsupported too, so the
     * sum is never pushed down by the UNSUPPORTED value.
     */
    public static long getAppTotalBytes(){
        long bytes = TrafficStats.getUidRxBytes(Process.myUid());
        bytes = bytes == TrafficStats.UNSUPPORTED ? TrafficStats.getTotalRxBytes() : bytes;
        bytes = bytes == TrafficStats.UNSUPPORTED ? 0 : bytes;
        long tmp_bytes = TrafficStats.getUidTxBytes(Process.myUid());
        tmp_bytes = tmp_bytes == TrafficStats.UNSUPPORTED ? TrafficStats.getTotalTxBytes() : tmp_bytes;
        tmp_bytes = tmp_bytes == TrafficStats.UNSUPPORTED ? 0 : tmp_bytes;
        return bytes + tmp_bytes;
    }

    /**
     * Adding 0.5 before the int cast rounds positive values to the nearest pixel. For example, 3
     * dp at density 1.5 gives 4.5 + 0.5 = 5.0, so the result is 5.
     */
    public static int dpTopx(Context context, float dpValue)
    {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int)(dpValue * scale + 0.5f);
    }

    public static int pxTodp(Context context, float pxValue)
    {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int)(pxValue / scale + 0.5f);
    }

    /**
     * Uses scaledDensity, which includes the user's font-size setting, so the same sp value can
     * map to different pixels on the same screen.
     */
    public static int spTopx(Context context, float spValue)
    {
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
            return (int)(spValue * scale + 0.5f);
    }

    public static int pxTosp(Context context, float pxValue)
    {
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * decimalPlace 2 builds "%3.2f", so 1.5f gives "1.50". Zero or a negative value builds
     * "%1.0f", which rounds to a whole number. The leading number is only a minimum width, so
     * wider values are never cut.
     */
    public static String formatFloatToString(float value, int decimalPlace)
    {
        String formatStr = "%1.0f";
        if(decimalPlace > 0)formatStr = "%" + String.valueOf(decimalPlace + 1) + "." + String.valueOf(decimalPlace) + "f";
        return String.format(formatStr, value);
    }

    public static String getFormatSize(long fileS, int decimalPlace)
    {
        return getFormatSize((float)fileS, decimalPlace);
    }

    /**
     * Divides by 1024 for each step up and stops at GB, so very large sizes stay in GB with more
     * whole digits. For example, 1536 with decimalPlace 1 gives 1.5 and then "1.5KB". Values below
     * 1024, including negative ones, keep the "B" unit.
     */
    public static String getFormatSize(float size, int decimalPlace)
    {
        float fileS;
        String unit = "";
        fileS = size;
        if(fileS >= 1024)
        {
            fileS = fileS / 1024;
            unit = "KB";
            if(fileS >= 1024)
            {
                fileS = fileS / 1024;
                unit = "MB";
                if(fileS >= 1024)
                {
                    fileS = fileS / 1024;
                    unit = "GB";
                }
            }
        }
        else
            unit = "B";
        return formatFloatToString(fileS, decimalPlace) + unit;
    }

    public static String getFormatBit(long fileS, int decimalPlace)
    {
        return getFormatBit((float)fileS, decimalPlace);
    }

    /**
     * Uses the same 1024 steps as getFormatSize but with lowercase bit units. For example, 2048
     * with decimalPlace 0 gives "2Kb".
     */
    public static String getFormatBit(float size, int decimalPlace)
    {
        float fileS;
        String unit = "";
        fileS = size;
        if(fileS >= 1024)
        {
            fileS = fileS / 1024;
            unit = "Kb";
            if(fileS >= 1024)
            {
                fileS = fileS / 1024;
                unit = "Mb";
                if(fileS >= 1024)
                {
                    fileS = fileS / 1024;
                    unit = "Gb";
                }
            }
        }
        else
            unit = "b";
        return formatFloatToString(fileS, decimalPlace) + unit;
    }

    public static int getRssiProgress(int rssi)
    {
        // Maps dBm linearly so that -113 gives 0 and -51 gives 100. For example, -82 gives 31 / 62
        // * 100 = 50. Readings outside that range give values below 0 or above 100, because
        // nothing clamps them.
        return Integer.parseInt(formatFloatToString((Float.parseFloat(String.valueOf(rssi)) + 113f) / 62f * 100f, 0));
    }

    /**
     * Listed codes give a Chinese description with the code in full-width brackets. Any other
     * code, such as 418, gives just its digits, "418".
     */
    public static String getHttpErrorMessage(int code)
    {
        String msg = "";
        switch (code){
            case 200:
                msg = "请求成功（" + code + "）";
                break;
            case 201:
                msg = "请求导致在响应被发送前创建新资源（" + code + "）";
                break;
            case 202:
                msg = "已经接受请求，但处理尚未完成（" + code + "）";
                break;
            case 203:
                msg = "返回的信息不是来自原始服务器，因此可能不正确（" + code + "）";
                break;
            case 204:
                msg = "服务器完成了请求，但没有返回信息（" + code + "）";
                break;
            case 205:
                msg = "客户端应重置（或重新加载）当前资源（" + code + "）";
                break;
            case 206:
                msg = "服务器只处理了部分GET请求（" + code + "）";
                break;
            case 300:
                msg = "请求的资源可在多处得到（" + code + "）";
                break;
            case 301:
                msg = "请求的资源已永久移动到新位置（" + code + "）";
                break;
            case 302:
                msg = "请求的资源已暂时移动到新位置（" + code + "）";
                break;
            case 303:
                msg = "应访问其他URL或使用GET请求方式（" + code + "）";
                break;
            case 304:
                msg = "请求的网页未修改，不返回网页内容（" + code + "）";
                break;
            case 305:
                msg = "必须使用代理访问请求的资源（" + code + "）";
                break;
            case 400:
                msg = "错误的请求（" + code + "）";
                break;
            case 401:
                msg = "请求要求身份验证（" + code + "）";
                break;
            case 402:
                msg = "要求付费（" + code + "）";
                break;
            case 403:
                msg = "服务器拒绝请求（" + code + "）";
                break;
            case 404:
                msg = "请求的资源不存在（" + code + "）";
                break;
            case 405:
                msg = "服务器不支持实现此请求所需的方法（" + code + "）";
                break;
            case 406:
                msg = "不接受所请求资源的MIME类型（" + code + "）";
                break;
            case 407:
                msg = "要求进行代理身份验证（" + code + "）";
                break;
            case 408:
                msg = "请求超时（" + code + "）";
                break;
            case 409:
                msg = "服务器当前状态与请求冲突（" + code + "）";
                break;
            case 410:
                msg = "请求起源已删除（" + code + "）";
                break;
            case 411:
                msg = "服务器拒绝接受没有定义Content-Length头字段的请求（" + code + "）";
                break;
            case 412:
                msg = "一个或多个请求头字段错误（" + code + "）";
                break;
            case 413:
                msg = "请求的实体大于由服务器的限制（" + code + "）";
                break;
            case 414:
                msg = "请求的URI太长（" + code + "）";
                break;
            case 415:
                msg = "不支持的媒体类型（" + code + "）";
                break;
            case 500:
                msg = "服务器内部错误（" + code + "）";
                break;
            case 501:
                msg = "服务器不支持请求的方法（" + code + "）";
                break;
            case 502:
                msg = "服务器用作网关或代理服务器时收到了无效响应（" + code + "）";
                break;
            case 503:
                msg = "服务器超载或维护，暂时不可用（" + code + "）";
                break;
            case 504:
                msg = "服务器用作网关或代理服务器时，不能得到及时的响应（" + code + "）";
                break;
            case 505:
                msg = "服务器不支持请求使用的HTTP协议版本（" + code + "）";
                break;
            default:
                msg = String.valueOf(code);
                break;
        }
        return msg;
    }

    /**
     * Only adds the parameter; the value is appended without URL encoding. For example, "a"
     * becomes "a?mac=V" and "a?x=1" becomes "a?x=1&mac=V".
     */
    public static String getAddParamUrl(String url, String paramName, String paramV)
    {
        if(url.indexOf("?") < 0)url += "?" + paramName + "=" + paramV;
        else
        {
            // The test looks for the text paramName= anywhere after the first check. Any match
            // leaves the url unchanged, so an existing value is never replaced.
            if(url.indexOf(paramName + "=") < 0)url += "&" + paramName + "=" + paramV;
        }
        return url;
    }

    /**
     * Goes through getAddParamUrl, so a url that already contains "mac=" comes back unchanged.
     */
    public static String getMacParamUrl(String url, String mac)
    {
        return getAddParamUrl(url, "mac", mac);
    }

    public static String getMsisdnParamUrl(String url, String msisdn)
    {
        return getAddParamUrl(url, "msisdn", msisdn);
    }

    public static int getByteLength(String str)
    {
        // getBytes uses the platform default charset, which is UTF-8 on Android. There a CJK
        // character counts as 3 bytes and an ASCII character as 1.
        return str.getBytes().length;
    }

    /**
     * Cuts by bytes without splitting a character. The prefix grows one char at a time and the
     * last one that fits is kept. For example, "ab中" with start 0 and maxBytes 4 tries "", "a",
     * "ab" and then "ab中" at 5 bytes, so the result is "ab".
     */
    public static String substringBytes(String str, int start, int maxBytes)
    {
        String text = "";
        if(start < 0 || maxBytes <= 0)return text;
        // The end index is bounded by start + maxBytes as well as by the string length, so a start
        // past the end of str yields "".
        for (int i = start; i - start <= maxBytes && i <= str.length(); i++)
        {
            if(getByteLength(str.substring(start, i)) <= maxBytes)text = str.substring(start, i);
        }
        return text;
    }

    /**
     * Prepends length minus the current length copies of the pad char. For example, "7", 3, '0'
     * gives "007". A string already at or over length comes back unchanged and is never cut.
     */
    public static String getPadLeft(String str,  int length, char paddingChar){
        int end = length - str.length();
        if(end > 0){
            for (int i = 0; i < end; i++)
                str = paddingChar + str;
        }
        return str;
    }

    public static String getPadRight(String str,  int length, char paddingChar){
        int end = length - str.length();
        if(end > 0){
            for (int i = 0; i < end; i++)
                str += paddingChar;
        }
        return str;
    }

    /**
     * Each match moves past its whole length, so matches never overlap. For example, "aaaa" with
     * "aa" counts 2, not 3.
     */
    public static int getSubStringCount(String str, String substring)
    {
        int count = 0;
        if(str == null || str.equals("") || substring == null || substring.equals(""))return count;
        while (str.indexOf(substring) != -1)
        {
            count++;
            str = str.substring(str.indexOf(substring) + substring.length());
        }
        return count;
    }

    public static Bitmap getBitmapFromView(View view)
    {
        // Clearing the cache first keeps an older cached bitmap from coming back after the view's
        // content has changed.
        view.destroyDrawingCache();
        // Measures with no limit and lays the view out at its natural size from the origin. This
        // lets a view that was never attached to a window still produce a bitmap.
        view.measure(View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.setDrawingCacheEnabled(true);
        return view.getDrawingCache(true);
    }

    /**
     * Splits on '&' and then at the first '=', so "a=b=c" maps "a" to "b=c" and "a=" maps "a" to
     * null. Pieces with no '=' are dropped, and a repeated key keeps its last value. Values are
     * not URL-decoded. An empty query gives an empty map.
     */
    public static HashMap<String, Object> getParameters(String query)
    {
        HashMap<String, Object> result = new HashMap<String, Object>();
        String[] params = query.split("&");
        for (int i = 0; i < params.length; i++) {
            String param = params[i];
            int p = param.indexOf("=");
            if (p != -1) {
                if(p != param.length() - 1)
                    result.put(param.substring(0, p), param.substring(p + 1));
                else result.put(param.substring(0, p), null);
            }
        }
        return result;
    }

    /**
     * Measures the view in place so callers can read getMeasuredWidth and getMeasuredHeight before
     * it is laid out. A view without layout params is treated as match-parent width and
     * wrap-content height.
     */
    public static void measureView(View view)
    {
        ViewGroup.LayoutParams p = view.getLayoutParams();
        if(p == null)p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A parent spec of 0 is an UNSPECIFIED spec of size 0. So a fixed positive width gives
        // EXACTLY that width, and match-parent or wrap-content leaves the width unconstrained.
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, view.getPaddingLeft() + view.getPaddingRight(), p.width);
        int lpHeight = p.height;
        int childHeightSpec;
        // Only a positive pixel height is imposed. Match-parent, wrap-content and 0 all measure
        // the height without limit.
        if (lpHeight > 0) {
            childHeightSpec = View.MeasureSpec.makeMeasureSpec(lpHeight, View.MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }
        view.measure(childWidthSpec, childHeightSpec);
    }

    /**
     * Any constant not listed, including the unknown type, gives the "unknown network type" label.
     */
    public static String getNetworkType(int type){
        String networkType = "";
        switch(type)
        {
            case TelephonyManager.NETWORK_TYPE_GPRS:
                networkType = "GPRS";
                break;
            case TelephonyManager.NETWORK_TYPE_EDGE:
                networkType = "EDGE";
                break;
            case TelephonyManager.NETWORK_TYPE_UMTS:
                networkType = "UMTS";
                break;
            case TelephonyManager.NETWORK_TYPE_HSDPA:
                networkType = "HSDPA";
                break;
            case TelephonyManager.NETWORK_TYPE_HSUPA:
                networkType = "HSUPA";
                break;
            case TelephonyManager.NETWORK_TYPE_HSPA:
                networkType = "HSPA";
                break;
            case TelephonyManager.NETWORK_TYPE_CDMA:
                networkType = "CDMA";
                break;
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                networkType = "CDMA - EvDo rev. 0";
                break;
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                networkType = "CDMA - EvDo rev. A";
                break;
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                networkType = "CDMA - EvDo rev. B";
                break;
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                networkType = "CDMA - 1xRTT";
                break;
            case TelephonyManager.NETWORK_TYPE_LTE:
                networkType = "LTE";
                break;
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                networkType = "CDMA - eHRPD";
                break;
            case TelephonyManager.NETWORK_TYPE_IDEN:
                networkType = "iDEN";
                break;
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                networkType = "HSPA+";
                break;
            default:
                networkType = "未知网络类型";
                break;
        }
        return networkType;
    }
}
