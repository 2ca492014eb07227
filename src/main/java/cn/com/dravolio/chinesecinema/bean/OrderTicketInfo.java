/*
 * Ticket order detail: movie, cinema, hall and start time, ticket code and qrcode, prices as
 * doubles with text forms, the seats and TicketCode entries.
 */
package cn.com.dravolio.chinesecinema.bean;

import cn.com.dravolio.chinesecinema.base.BaseBean;

import java.util.List;

public class OrderTicketInfo extends BaseBean {
    public String cover;
    public String movie_name;
    public String cinema_name;
    public String hall;
    public String start_time;
    public String ticket_code;
    public String qrcode;
    public String order_sn;
    public String created_time;
    public double true_price;
    public double coupon_price;
    public String price_str;
    public String pay_type_str;
    public String ticket_flag1;
    public String ticket_flag2;
    public List<Seat> seat;
    public List<TicketCode> ticket;
    public int pay_type;

    /**
     * Row and column are Strings in rowvalue and columnvalue, the same names SeatBean.Seat and
     * PayOrder.SeatInfo use.
     */
    public class Seat {
        public String rowvalue;
        public String columnvalue;
    }
}
