/*
 * Order history with a url; orderform_type, score_type, is_show, order_status, is_return, d_status
 * and pay_type are ints and the rest Strings.
 */
package cn.com.dravolio.chinesecinema.bean;

import cn.com.dravolio.chinesecinema.base.BaseBean;

import java.util.List;

public class OrderList extends BaseBean {
    public List<Order> list;
    public String url;
    /**
     * Unset fields stay at their defaults, null for Strings and 0 for ints, so a 0 status cannot
     * be told apart from a missing one.
     */
    public class Order{
        public String cinema_name;
        public String name;
        public String hall_name;
        public String time;
        public String number;
        public String price;
        public String score;
        public String start_time;
        public String orderform_id;
        public String cover;
        public String detail;
        public int orderform_type;
        public int score_type;
        public String score_name;
        public int is_show;
        public String create_time;
        public int order_status;
        public int is_return;
        public int d_status;
        public int pay_type;

    }
}
