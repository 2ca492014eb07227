/*
 * Lists show entries, each with a name, start and end times, cinema and hall names, an order
 * number, a ticket code, a QR code and seats given as row and column strings.
 */
package cn.com.dravolio.chinesecinema.bean;

import cn.com.dravolio.chinesecinema.base.BaseBean;

import java.util.List;

public class FilmTime extends BaseBean {
    public List<PlayTime> list;

    public class Seat {
        public String row;
        public String column;
    }

    public class PlayTime {
        public String name;
        public String start_time;
        public String end_time;
        public String cinema_name;
        public String hall_name;
        public String order_sn;
        public String ticket_code;
        public String qrcode;
        public List<Seat> seat;
    }
}
