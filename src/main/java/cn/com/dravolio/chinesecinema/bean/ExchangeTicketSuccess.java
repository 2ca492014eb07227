/*
 * Wraps the ticket_info record, with every value stored as a string. It covers sell, start and end
 * times, movie and hall, QR code, ticket status, language, score, the ro, no and column fields,
 * print time, printed state and type.
 */
package cn.com.dravolio.chinesecinema.bean;

import cn.com.dravolio.chinesecinema.base.BaseBean;

public class ExchangeTicketSuccess extends BaseBean {
    public TicketInfo ticket_info;

    public class TicketInfo {
        public String end_time;
        public String sell_time;
        public String movie_id;
        public String qr_code;
        public String hall_name;
        public String ticket_status;
        public String language;
        public String score;
        public String ro;
        public String no;
        public String print_time;
        public String name;
        public String printed;
        public String column;
        public String start_time;
        public String type;
    }

}
