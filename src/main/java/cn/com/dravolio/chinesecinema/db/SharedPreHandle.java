/*
 * Wraps SharedPreferences behind a lazily created singleton that keeps one shared Editor. A caller
 * must first call saveSharedPre to open the named private preferences file and create that Editor;
 * each put method then writes to it and returns it, so calls can be chained and finished with
 * apply or commit on the returned Editor. Reads go through getSharePreData, which opens the file
 * again and never touches the stored Editor.
 */
package cn.com.dravolio.chinesecinema.db;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

public class SharedPreHandle {

    /**
     * Marked volatile so the double-checked locking in getInitall publishes a fully constructed
     * instance to other threads.
     */
    private volatile static SharedPreHandle sharedPreHandle;
    SharedPreferences.Editor editor = null;

    public static SharedPreHandle getInitall() {
        if (sharedPreHandle == null) {
            synchronized (SharedPreHandle.class) {
                if (sharedPreHandle == null) {
                    sharedPreHandle = new SharedPreHandle();
                }
            }
        }
        return sharedPreHandle;
    }


    /**初始化editor
     * @param name
     * @param context
     * @return editor
     */
    public SharedPreferences.Editor saveSharedPre(String name, Context context) {
        // Replaces any earlier Editor, so all later put calls go to the file opened here.
        editor = context.getSharedPreferences(name, Context.MODE_PRIVATE).edit();
        return editor;
    }
    /**
     * @param key
     * @param value value值
     * @return editor
     */
    public SharedPreferences.Editor putString(String key, String value) {
        // Throws NullPointerException if saveSharedPre has not run yet, because editor starts as
        // null; the other put methods share this precondition.
        editor.putString(key, value);
        return editor;
    }

    public SharedPreferences.Editor putInt(String key, int value) {
        editor.putInt(key, value);
        return editor;
    }

    public SharedPreferences.Editor putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        return editor;
    }

    public SharedPreferences.Editor putFloat(String key, float value) {
        editor.putFloat(key, value);
        return editor;
    }

    public SharedPreferences.Editor putLong(String key, long value) {
        editor.putLong(key, value);
        return editor;
    }

    public SharedPreferences.Editor putStringSet(String key, Set<String> values) {
        editor.putStringSet(key, values);
        return editor;
    }
    public static final String SQLITE_DATE_NAME = "sqlite_date";
    public static final String DATE_IMGPAGE = "date_imgpage";
    public static final String APP_STYLE = "app_style";
    public static final String STYLE_COLOR = "style_color_id";

    public  SharedPreferences getSharePreData(String name, Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        return sharedPreferences;
    }
    private void SharedPreHandle() {
    }
}
