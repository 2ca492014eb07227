/*
 * Gathers string and number constants the app shares: keys, fields read from push messages,
 * broadcast intent action names, status words, swipe-direction words and slider type codes. Fields
 * declared in an interface are implicitly public, static and final. Because these are compile-time
 * constants, their values are copied into each class that uses them, so changing a value means
 * recompiling every user.
 */
package cn.com.dravolio.chinesecinema.util;

/**
 * Has no methods, so it serves only as a namespace and cannot be instantiated.
 */
public interface Constants {

    /**
     * Keys are matched by their text, so a constant can be renamed freely, but changing a value
     * detaches it from anything that already uses the old text.
     */
    public static final String APP_UPDATE = "app_update";
    public static final String ISFIRST = "is_first";
    public static final String IS_LOGIN = "is_login";
    public static final String IS_ATTENTIVE = "is_attentive";
    public static final String IS_MONITORING = "is_monitoring";

    public static final String APPID  = "YOUR_ALIPAY_APP_ID";//支付宝支付业务：入参app_id
    public static final String PID = "";//支付宝账户登录授权业务：入参pid值
    public static final String TARGET_ID = "";//支付宝账户登录授权业务：入参target_id值

    //推送接受的参数
    public static final String JPUSH_MOVIE_ID = "movie_id";

    public static final String JPUSH_CINEMA_ID = "cinema_id";

    /**
     * Like the two keys above, this names a field to read from a received push, so its text must
     * equal the key the push carries.
     */
    public static final String JPUSH_TYPE = "type";


    //广播
    public static final String LOGIN_SUCCESS = "chinesecinema.intent.action.LOGIN_SUCCESS";
    /**
     * A broadcast reaches a receiver only when the action text matches its filter exactly, so
     * senders and receivers should both take the action from these constants.
     */
    public static final String FRUSHLOCATION = "chinesecinema.intent.action.FRUSHLOCATION";
    public static final String CHANGE_CINEMA = "chinesecinema.intent.action.CHANGE_CINEMA";
    public static final String PAY_SUCCESS = "chinesecinema.intent.action.PAY_SUCCESS";
    public static final String UPDATE_NOTIFY = "chinesecinema.intent.action.UPDATE_NOTIFY";
    public static final String FILM_COMMENT_SUCCESS_NOT_LOOK = "chinesecinema.intent.action.FILM_COMMENT_SUCCESS_NOT_LOOK";
    public static final String NOTIFY_READED = "chinesecinema.intent.action.NOTIFY_READED";
    public static final String READ_NUMBER = "chinesecinema.intent.action.READ_NUMBER";
    public static final String STAR_SUCCESS = "chinesecinema.intent.action.STAR_SUCCESS";
    public static final String CANCEL_STAR = "chinesecinema.intent.action.CANCEL_STAR";
    public static final String FILM_COMMENT_SUCCESS = "chinesecinema.intent.action.FILM_COMMENT_SUCCESS";
    public static final String CONFIRM_ORDER_SUCCESS = "chinesecinema.intent.action.CONFIRM_ORDER_SUCCESS";
    public static final String REGISTSUCCESE = "chinesecinema.intent.action.REGISTSUCCESE";
    public static final String EXCHANGE_SUCCESS = "chinesecinema.intent.action.EXCHANGE_SUCCESS";
    public static final String TURN_MYINFO = "chinesecinema.intent.action.TURN_MYINFO";
    public static final String DISCONNECT = "chinesecinema.intent.action.DISCONNECT";
    public static final String WX_PAY_RESULT = "chinesecinema.intent.action.WX_PAY_RESULT";
    public static final String UPLOADPROGRESS = "chinesecinema.intent.action.UPLOADPROGRESS";

    /**
     * Its value reads FILMWANT with no underscore, unlike the constant name; only the value takes
     * part in matching.
     */
    public static final String FILM_WANT = "chinesecinema.intent.action.FILMWANT";
    public static final String FINISH_GUIDEPAGE= "chinesecinema.intent.action.FINISHGUIDEPAGE";

    public static final String AD_IMAGE = "ad_image";

    /*电影id*/
    public static final String FILM_ID = "buy_film_id";

    public static final String UNKNOWN = "unknown";
    public static final String SELLED = "selled";
    public static final String BOOKED = "booked";
    public static final String LOCKED = "locked";
    public static final String VIP = "vip";
    public static final String REPAIR = "repair";

    /**
     * A class nested in an interface is implicitly static, so these keys are read as
     * Constants.ShowMsgActivity.STitle with no instance.
     */
    public class ShowMsgActivity {
        public static final String STitle = "showmsg_title";
        public static final String SMessage = "showmsg_message";
        public static final String BAThumbData = "showmsg_thumb_data";
    }

    public static final String WX_APP_ID = "YOUR_WX_APP_ID";//微信支付业务：入参app_id

    /*apk下载*/
    public static final String APK_DOWNLOAD_COMPLETE = "android.intent.action.DOWNLOAD_COMPLETE";
    /**
     * The standard MIME type for Android package archives, which an install intent needs in order
     * to treat a file as an installable app.
     */
    public static final String MIME_TYPE = "application/vnd.android.package-archive";

    /**滑动方向 左滑:higher；相等:equal；右滑:lower*/
    public static final String HIGHER = "higher";
    public static final String LOWER = "lower";
    public static final String EQUAL = "equal";

    public static final String ZHENDONG = "zhendong";
    public static final String BAOLIU = "baoliu";

    public static final String DANREN = "danren";
    public static final String SHUANGREN = "shuangren";
    public static final String CANJI = "canji";
    public static final String ROAD = "road";
    public static final String OK = "ok";

    /**
     * 启动滑动的时间
     */
    public static final long LOOP_TIME = 2000;

    /** 首页广告 */
    public static final String SLIDER_MAIN = "1";

    /** 新闻详情 */
    public static final String SLIDER_NEWS = "2";

    /** 积分详情 */
    public static final String SLIDER_IMTEGRAL = "3";

    /** 商铺活动详情 */
    public static final String SLIDER_SHOP = "4";

    //小米5s手机
    public static final String MI_5S_PLUS = "MI 5s Plus";


}
