/*
 * Holds complaint entries, each pairing the complaint text with its reply and a creation-time
 * string for each of the two.
 */
package cn.com.dravolio.chinesecinema.bean;

import cn.com.dravolio.chinesecinema.base.BaseBean;

import java.util.List;

/**
 * 投诉列表-bean
 */
public class ComplaintList extends BaseBean {
    public List<Complaint> list;

    public class Complaint {
        public String complaint;
        public String reply;
        public String complaint_created_time;
        public String reply_created_time;

    }

}
