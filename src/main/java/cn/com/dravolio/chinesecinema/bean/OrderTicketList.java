/*
 * List of ticket orders with a url; entries carry cinema, film, hall, price, count and time
 * Strings, and orderform_type and score_type as ints.
 */
package cn.com.dravolio.chinesecinema.bean;

import cn.com.dravolio.chinesecinema.base.BaseBean;

import java.util.List;

public class OrderTicketList extends BaseBean {
    public String url;
    public List<Order> list;
    public class Order{
        public String cinema_name;
        public String name;
        public String detail;
        public String hall_name;
        public String price;
        public String number;
        public String time;
        public String create_time;
        public String score;
        public int score_type;
        public String score_name;
        public String cover;
        public int orderform_type;
        /**
         * orderform_id is a String here, as in OrderList.
         */
        public String orderform_id;
    }
}
