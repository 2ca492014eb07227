package cn.com.dravolio.chinesecinema.ui;

import android.content.Context;
import android.text.TextUtils;

import cn.com.dravolio.chinesecinema.util.HttpConnect;

import cn.jpush.android.api.JPushInterface;

import java.util.HashSet;
import java.util.Set;

/**
 * 推送标签：当前影院
 */
public class UiManeger {

    private static int sequence = 0;

    /**
     * Tags the device with the current cinema, so that cinema's pushes reach it.
     */
    public void setJPushTags(Context context) {
        if (TextUtils.isEmpty(HttpConnect.cinema_id)) {
            return;
        }
        Set<String> tags = new HashSet<>();
        tags.add(HttpConnect.cinema_id);
        JPushInterface.setTags(context, ++sequence, tags);
    }
}
