/*
 * Goods order detail with cinema contact, distribution time, pricing, payment and status values,
 * and the ordered items as GoodsInfo entries.
 */
package cn.com.dravolio.chinesecinema.bean;

import cn.com.dravolio.chinesecinema.base.BaseBean;

import java.util.List;

public class OrderGoodsInfo extends BaseBean {
    public int d_status;
    public String order_sn;
    public String cinema_name;
    public String cinema_addr;
    public String cinema_phone;
    public String distribution_time;
    public List<GoodsInfo> goods;
    public String qrcode;
    public String ticket_code;
    /**
     * Amounts are doubles here, with price_str and pay_type_str as text forms beside true_price
     * and pay_type.
     */
    public double true_price;
    public String ticket_flag1;
    public String ticket_flag2;
    public String price_str;
    public String pay_type_str;
    public int pay_type;
    public long created_time;
    public double coupon_price;
    public int order_status;
    public int pick_status;
    public String remark;
    public String sequenceId;


    public class GoodsInfo{
        public String cover;
        public String name;
        public String detail;
        public double price;
        public int number;
        public int type;
    }
}
