/*
 * Holds a list of special cards. Each card has its validity window as long start and end times, a
 * can_use flag and a set id.
 */
package cn.com.dravolio.chinesecinema.bean;

import cn.com.dravolio.chinesecinema.base.BaseBean;

import java.io.Serializable;
import java.util.List;

public class SpecialCardListBean extends BaseBean {

    public List<SpecialCard> list;

    public class SpecialCard implements Serializable{
        public int id;
        public String special_card_name;
        public String cover;
        public long start_time;
        public long end_time;
        public int special_card_set_id;
        /**
         * can_use is a separate flag and is not worked out from start_time and end_time here.
         */
        public boolean can_use;
        //上次使用时间 0 标识从来没有使用过
        public long last_use_time;
    }
}
