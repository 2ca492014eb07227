/*
 * Holds a list of activity entries, each an ActivityInfo with an id, cover, name, release time and
 * today and total box-office figures, all stored as strings.
 */
package cn.com.dravolio.chinesecinema.bean;

import cn.com.dravolio.chinesecinema.base.BaseBean;

import java.util.List;

public class ActiviticesList extends BaseBean {
    public List<ActivityInfo> list;

    public class ActivityInfo extends BaseBean {
        public String id;
        public String cover;
        public String name;
        public String release_time;
        public String all_box_office;
        public String today_box_office;
    }
}
