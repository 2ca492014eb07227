/*
 * Thin static wrappers that pass a tag and message straight to Android's error and verbose logs.
 */
package cn.com.dravolio.chinesecinema.util;

import android.util.Log;

public class LogUtil {

    public static void e(String Tag , String Msg){
        Log.e(Tag , Msg);
    }

    public static void v(String Tag ,String Msg){
        Log.v(Tag , Msg);
    }
}
