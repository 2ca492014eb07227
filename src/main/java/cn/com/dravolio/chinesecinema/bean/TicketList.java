/*
 * Holds a list of TicketInfo entries, in which box-office figures and release time are strings.
 */
package cn.com.dravolio.chinesecinema.bean;

import cn.com.dravolio.chinesecinema.base.BaseBean;

import java.util.List;

public class TicketList extends BaseBean {

    public List<TicketInfo> list;


    /**
     * Inner class that also extends BaseBean, so each entry carries BaseBean's state as well.
     */
    public class TicketInfo extends BaseBean {

        public String id;
        public String name;
        public String cover;
        public String all_box_office;
        public String today_box_office;
        public String release_time;

    }
}
