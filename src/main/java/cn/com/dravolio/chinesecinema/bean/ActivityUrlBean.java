/*
 * Holds an activity page URL and its uuid from a response; only getters are exposed.
 */
package cn.com.dravolio.chinesecinema.bean;

import cn.com.dravolio.chinesecinema.base.BaseBean;

/**
 * 活动地址
 */
public class ActivityUrlBean extends BaseBean {

    private String url;
    private String uuid;

    public String getUrl() {
        return url;
    }

    public String getUuid() {
        return uuid;
    }
}
