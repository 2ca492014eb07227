/*
 * Payment summary for an order: remain, member_price and price as doubles, coupon amounts as
 * Strings, and ticket and goods sections read from ticket_info and goods_info. The goods lines map
 * the JSON key goods onto goodsList.
 */
package cn.com.dravolio.chinesecinema.bean;

import cn.com.dravolio.chinesecinema.base.BaseBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PayOrder extends BaseBean {

    public double remain;
    public double member_price;
    public double price;
    public String coupon_member_price;
    public String coupon_price;


    @SerializedName("ticket_info")
    public FilmTicketInfo filmTicketInfo;
    @SerializedName("goods_info")
    public GoodsOrderInfo goodsOrderInfo;

    /**
     * Ticket section with hall, seats, start time stamp as a long, hall type and special-hall
     * flag, and both door and member ticket prices.
     */
    public class FilmTicketInfo {
        public String name;
        public String cover;
        public String hall;//": "厅名",
        public List<SeatInfo> seats;
        public long start_time_stamp;//": "开始播放时间 时间戳",
        public boolean is_special_hall;//": "是否是特效厅(如杜比/无限屏)",
        public String hall_type;//": "影厅类型",
        public String forHuman;//": "适合人群",
        public double origin_ticket_price;//": "门市价",
        public double origin_ticket_member_price;//": "会员价",
    }

    public class SeatInfo {
        public String columnvalue;//": "被选中的所有列",
        public String rowvalue;//": "被选中的所有行",
    }

    public class GoodsOrderInfo {
        public int pick_status;//自取状态
        public String distribution_time;//配送时间
        public String remark;//备注
        @SerializedName("goods")
        public List<GoodsInfo> goodsList;
    }

    public class GoodsInfo {
        public String cover;
        public String name;
        public String detail;
        /**
         * Boxed Double, so these may be null; unboxing a null into double throws
         * NullPointerException.
         */
        public Double unit_price;
        public Double unit_member_price;
        public int number;
    }


}
