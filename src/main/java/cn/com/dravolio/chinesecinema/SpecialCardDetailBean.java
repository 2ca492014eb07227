/*
 * Holds the special card details from a response: the validity window, last use time, whether the
 * card can be used now, and an explanation.
 */
package cn.com.dravolio.chinesecinema;

import cn.com.dravolio.chinesecinema.base.BaseBean;

import java.io.Serializable;

/**
 * 特色卡详情；时间为秒
 */
public class SpecialCardDetailBean extends BaseBean {

    /**
     * Despite its name, this holds a single detail object, not a list.
     */
    public SpecialCardDetail list;

    public static class SpecialCardDetail implements Serializable {
        public long start_time;
        public long end_time;
        public long last_use_time;
        public boolean can_use;
        public String explain;
    }
}
