/*
 * Wraps one private SharedPreferences file, "fanc", with typed getters and setters plus grouped
 * save, load and remove for a film ticket, an ad slider, a user profile and a location. The
 * constructor creates one Editor that the put methods reuse, while removeKey and clear open fresh
 * editors. Slider and user data are stored as one key per field, named in the nested key
 * interfaces, so the put, get and remove methods of a group must list the same keys to stay in
 * step. The ticket is stored twice: once as a whole Gson JSON string and once as four separate
 * fields.
 */
package cn.com.dravolio.chinesecinema.util;

import android.content.Context;
import android.content.SharedPreferences;

import cn.com.dravolio.chinesecinema.bean.Slider;
import cn.com.dravolio.chinesecinema.bean.User;
import cn.com.dravolio.chinesecinema.event.FilmTicketEvent;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class SPUtils {
    private SharedPreferences mSp;
    /**
     * Shared by every put method, so any commit or apply on it also writes whatever another method
     * left pending.
     */
    private SharedPreferences.Editor mEditor;

    public SPUtils(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app; every instance built from any
        // Context opens the same file.
        mSp = context.getSharedPreferences("fanc", Context.MODE_PRIVATE);
        mEditor = mSp.edit();
    }

    /**
     * A null key is silently ignored; commit writes to disk synchronously and its success result
     * is dropped.
     */
    public void putBoolean(String key, boolean value) {
        if (key != null) {
            mEditor.putBoolean(key, value);
            mEditor.commit();
        }
    }

    /**
     * Gson turns a null ticket into the string "null", which getFilmTicket reads back as null.
     */
    public void putFilmTicket(FilmTicketEvent ticket) {
        //保存影票信息
        String ticket_info = new Gson().toJson(ticket);
        mEditor.putString("film_ticket", ticket_info);

        // With a null ticket the four separate keys keep their previous values, while film_ticket
        // is overwritten.
        if (ticket != null) {
            mEditor.putString("selectSeats",ticket.selectSeats);
            mEditor.putString("currentId", ticket.currentId);
            mEditor.putLong("activtyId", ticket.activtyId);
            mEditor.putString("lock_flag", ticket.lock_flag);
        }
        // One commit stores all five writes together.
        mEditor.commit();
    }

    /**
     * 获取影票信息
     */
    public FilmTicketEvent getFilmTicket() {
        // A ticket that was never saved gives "", and Gson returns null for empty input, so
        // callers must handle a null result.
        String ticketInfo = mSp.getString("film_ticket", "");
        Gson gson = new Gson();
        FilmTicketEvent ticket = gson.fromJson(ticketInfo, new TypeToken<FilmTicketEvent>() {}.getType());

        return ticket;
    }

    /**
     * Android treats a null value as removal of the key, so a later getString returns the caller's
     * default.
     */
    public void putString(String key, String value) {
        if (key != null) {
            mEditor.putString(key, value);
            mEditor.commit();
        }
    }

    public void putInt(String key, int value) {
        if (key != null) {
            mEditor.putInt(key, value);
            mEditor.commit();
        }
    }

    public void putLong(String key, long value) {
        if (key != null) {
            mEditor.putLong(key, value);
            mEditor.commit();
        }
    }

    public void putFloat(String key, float value) {
        if (key != null) {
            mEditor.putFloat(key, value);
            mEditor.commit();
        }
    }

    public int getInt(String key, int defValue) {
        return mSp.getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return mSp.getLong(key, defValue);
    }

    /**
     * The int default is widened to float before the lookup.
     */
    public float getFloat(String key, int defValue) {
        return mSp.getFloat(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mSp.getBoolean(key, defValue);
    }

    public String getString(String key, String defValue) {
        return mSp.getString(key, defValue);
    }

    /**
     * Uses its own editor and returns whether the commit succeeded.
     */
    public boolean removeKey(String key) {
        return mSp.edit().remove(key).commit();
    }

    /**
     * Wipes every key in the file, including isFirst, so isFirstOpen returns true again
     * afterwards.
     */
    public boolean clear() {
        return mSp.edit().clear().commit();
    }

    public void firstOpenApp() {
        putBoolean("isFirst", false);
    }

    /**
     * True until firstOpenApp has stored false under "isFirst".
     */
    public boolean isFirstOpen() {
        return getBoolean("isFirst", true);
    }

    /**
     * 广告页数据
     */
    public interface SliderKey {
        String SLIDER_PICTURE = "slider_picture";
        String SLIDER_URL = "slider_url";
        String SLIDER_TITLE = "slider_title";
        String SLIDER_FILM_ID="slider_film_id";
        String SLIDER_GOODS_ID = "slider_goods_id";
        String SLIDER_ISURL = "slider_isurl";
        String SLIDER_URLTYPEL = "slider_urltypel";
    }

    /**
     * Never returns null: missing keys give "" or 0L, so a slider that was never saved comes back
     * as an object with empty fields.
     */
    public Slider.SliderInfo getSlider() {
        Slider.SliderInfo slider = new Slider.SliderInfo();
        slider.setPicture(getString(SliderKey.SLIDER_PICTURE, ""));
        slider.setUrl(getString(SliderKey.SLIDER_URL, ""));
        slider.setTitle(getString(SliderKey.SLIDER_TITLE, ""));
        slider.setFilm_id(getLong(SliderKey.SLIDER_FILM_ID, 0L));
        slider.setGoods_id(getLong(SliderKey.SLIDER_GOODS_ID, 0L));
        // Reading a key stored with another type throws ClassCastException; the catch leaves isURL
        // unset and lets the remaining fields load.
        try {
            slider.setIsURL(getBoolean(SliderKey.SLIDER_ISURL, false));
        } catch (Exception e) {}
        slider.setUrlType(getString(SliderKey.SLIDER_URLTYPEL, ""));
        return slider;
    }

    /**
     * Each field is committed on its own, so seven separate disk writes happen; sliderInfo must
     * not be null.
     */
    public void putSlider(Slider.SliderInfo sliderInfo) {
        putString(SliderKey.SLIDER_PICTURE, sliderInfo.getPicture());
        putString(SliderKey.SLIDER_URL, sliderInfo.getUrl());
        putString(SliderKey.SLIDER_TITLE, sliderInfo.getTitle());
        putLong(SliderKey.SLIDER_FILM_ID, sliderInfo.getFilm_id());
        putLong(SliderKey.SLIDER_GOODS_ID, sliderInfo.getGoods_id());
        // Any exception while reading or storing the flag is swallowed so the last field is still
        // saved.
        try {
            putBoolean(SliderKey.SLIDER_ISURL, sliderInfo.getIsURL());
        } catch (Exception e) {}
        putString(SliderKey.SLIDER_URLTYPEL, sliderInfo.getUrlType());
    }

    /**
     * Each key is removed with its own commit.
     */
    public void removeSlider() {
        removeKey(SliderKey.SLIDER_PICTURE);
        removeKey(SliderKey.SLIDER_URL);
        removeKey(SliderKey.SLIDER_TITLE);
        removeKey(SliderKey.SLIDER_FILM_ID);
        removeKey(SliderKey.SLIDER_GOODS_ID);
        removeKey(SliderKey.SLIDER_ISURL);
        removeKey(SliderKey.SLIDER_URLTYPEL);
    }

    /**
     * 用户数据
     */
    public interface UserKey {
        String USER_ID = "user_id";
        String USER_GROUP_ID = "user_group_id";
        String USER_MOBILE = "user_mobile";
        String USER_NAME = "user_name";
        String USER_NICKNAME = "user_nickname";
        String USER_AVATAR = "user_avatar";
        String USER_GENDER = "user_gender";
        String USER_AGE = "user_age";
        String USER_LOGIN_IP = "user_login_ip";
        String USER_LOGIN_TIME = "user_login_time";
        String USER_LOGIN_TIMES = "user_login_times";
        String USER_CREATED_TIME = "user_created_time";
        String USER_STATUS = "user_status";
        String USER_TOKEN = "user_token";
        String USER_CINEMA_ID = "user_cinema_id";
        String USER_CINEMA_NAME = "user_cinema_name";
        String LAST_CINEMA_ID = "last_cinema_id";
        String USER_HEAD_PATH = "user_head_path";
        String USER_BIRTH = "user_birth";
    }

    /**
     * Writes 17 fields, each committed separately; a null field removes its key, and
     * USER_CINEMA_NAME and LAST_CINEMA_ID are not touched.
     */
    public void putUser(User user) {
        putString(UserKey.USER_ID, user.id);
        putString(UserKey.USER_GROUP_ID, user.group_id);
        putString(UserKey.USER_MOBILE, user.mobile);
        putString(UserKey.USER_NAME, user.name);
        putString(UserKey.USER_NICKNAME, user.nickname);
        putString(UserKey.USER_AVATAR, user.avatar);
        putString(UserKey.USER_GENDER, user.gender);
        putString(UserKey.USER_AGE, user.age);
        putString(UserKey.USER_LOGIN_IP, user.login_ip);
        putString(UserKey.USER_LOGIN_TIME, user.login_time);
        putString(UserKey.USER_LOGIN_TIMES, user.login_times);
        putString(UserKey.USER_CREATED_TIME, user.created_time);
        putString(UserKey.USER_STATUS, user.status);
        putString(UserKey.USER_TOKEN, user.token);
        putString(UserKey.USER_CINEMA_ID, user.cinema_id);
        putString(UserKey.USER_HEAD_PATH, user.headPath);
        putString(UserKey.USER_BIRTH, user.birth_day);
    }

    /**
     * Always returns a new User, even when nothing was saved; group_id falls back to "1" and every
     * other field to "".
     */
    public User getUser() {
        User user = new User();
        user.id = getString(UserKey.USER_ID,"");
        user.group_id = getString(UserKey.USER_GROUP_ID,"1");
        user.mobile = getString(UserKey.USER_MOBILE,"");
        user.name = getString(UserKey.USER_NAME,"");
        user.nickname = getString(UserKey.USER_NICKNAME,"");
        user.avatar = getString(UserKey.USER_AVATAR,"");
        user.gender = getString(UserKey.USER_GENDER,"");
        user.age = getString(UserKey.USER_AGE,"");
        user.login_ip = getString(UserKey.USER_LOGIN_IP,"");
        user.login_time = getString(UserKey.USER_LOGIN_TIME,"");
        user.login_times = getString(UserKey.USER_LOGIN_TIMES,"");
        user.created_time = getString(UserKey.USER_CREATED_TIME,"");
        user.status = getString(UserKey.USER_STATUS,"");
        user.token = getString(UserKey.USER_TOKEN,"");
        user.cinema_id = getString(UserKey.USER_CINEMA_ID,"");
        user.headPath = getString(UserKey.USER_HEAD_PATH,"");
        user.birth_day = getString(UserKey.USER_BIRTH,"");
        return user;
    }

    /**
     * 保存当前经纬度信息
     *
     * @param longitude 经度
     * @param latitude 纬度
     */
    public void setLocation(double longitude, double latitude) {
        // Coordinates are saved as strings, e.g. 116.4 becomes "116.4", so they must be read back
        // with getString and parsed.
        mEditor.putString("lng", longitude + "");
        mEditor.putString("lat", latitude + "");
        // Unlike the other setters, apply writes asynchronously and returns nothing.
        mEditor.apply();
    }


    /**
     * 清空用户数据
     */
    public void removeUser() {
        // Removes the same 17 keys putUser writes, each with its own commit.
        removeKey(UserKey.USER_ID);
        removeKey(UserKey.USER_GROUP_ID);
        removeKey(UserKey.USER_MOBILE);
        removeKey(UserKey.USER_NAME);
        removeKey(UserKey.USER_NICKNAME);
        removeKey(UserKey.USER_AVATAR);
        removeKey(UserKey.USER_GENDER);
        removeKey(UserKey.USER_AGE);
        removeKey(UserKey.USER_LOGIN_IP);
        removeKey(UserKey.USER_LOGIN_TIME);
        removeKey(UserKey.USER_LOGIN_TIMES);
        removeKey(UserKey.USER_CREATED_TIME);
        removeKey(UserKey.USER_STATUS);
        removeKey(UserKey.USER_TOKEN);
        //用户信息
        removeKey(UserKey.USER_CINEMA_ID);
        removeKey(UserKey.USER_HEAD_PATH);
        removeKey(UserKey.USER_BIRTH);
    }

}
