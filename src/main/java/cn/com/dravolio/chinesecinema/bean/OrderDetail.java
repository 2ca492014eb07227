/*
 * Order detail wrapped under info: OrderInfo lists ordered Goods and Seat entries alongside
 * cinema, hall, code and price fields.
 */
package cn.com.dravolio.chinesecinema.bean;

import cn.com.dravolio.chinesecinema.base.BaseBean;

import java.util.List;

public class OrderDetail extends BaseBean {
    public OrderInfo info;

    public class OrderInfo{
        public String name;
        public List<Goods> goods;
        public List<Seat> seat;
        public String cinema_name;
        public String ticket_code;
        public String order_sn;
        public String time;
        public String hall_name;
        public String qrcode;
        /**
         * total_price and true_price are Strings while coupon_price is a double, so they must be
         * parsed before being combined with it.
         */
        public String total_price;
        public String true_price;
        public double coupon_price;
        public int type;
    }

    public class Seat{
        public String row;
        public String column;
    }

    /**
     * Shadows the top-level Goods bean; Goods inside OrderDetail means this nested type.
     */
    public class Goods{
        public String cover;
        public String name;
        public String detail;
        public String price;
        public String number;
    }
}
