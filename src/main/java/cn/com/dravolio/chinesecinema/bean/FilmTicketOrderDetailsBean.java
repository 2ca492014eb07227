package cn.com.dravolio.chinesecinema.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FilmTicketOrderDetailsBean {

    /**
     * movie_name : 铁血战士：狩猎游戏 美语中字 (2D)
     * hall :  6号厅(3楼)
     * order_sn : 20180604143946909815
     * created_time : 1528094386
     * coupon_price : 0.00
     * true_price : 42.00
     * start_time : 1528168800
     * ticket_code : 7285,1528094411
     * seat : [{"rowvalue":"7","columnvalue":"2"}]
     * ticket_flag1 : ticket_flag1
     * ticket_flag2 : ticket_flag2
     * pay_type : 3
     * pay_type_str : 微信支付
     * price_str : ￥42.00
     */

    public String movie_name;
    /**
     * Not in the sample above, so it may be absent and left null.
     */
    public String cinema_name;
    public String hall;
    public String order_sn;
    /**
     * Times are epoch seconds, as the sample shows. Multiply by 1000 for Java millisecond APIs.
     */
    public long created_time;
    /**
     * Amounts are doubles. price_str holds the display text with the currency sign.
     */
    public double coupon_price;
    public double true_price;
    public long start_time;
    public String ticket_code;
    public String qrcode;
    public String ticket_flag1;
    public String ticket_flag2;
    public int pay_type;
    public String pay_type_str;
    public String price_str;
    @SerializedName("seat")
    public List<SeatInfo> seatList;

    public class SeatInfo {
        /**
         * rowvalue : 7
         * columnvalue : 2
         */

        public String rowvalue;
        public String columnvalue;
    }
}
