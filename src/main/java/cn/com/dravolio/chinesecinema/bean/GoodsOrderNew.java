/*
 * Result of creating a goods order: the ordered items, last and member prices, remain, coupon id
 * and the order ids, read from the JSON key orderform as an array.
 */
package cn.com.dravolio.chinesecinema.bean;

import cn.com.dravolio.chinesecinema.base.BaseBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GoodsOrderNew extends BaseBean{
    public List<GoodsInfo> goods;
    public String last_price;
    public String member_price;
    @SerializedName("orderform")
    public String[] order_id;
    public String remain;
    public String coupon_id;

    public class GoodsInfo{
        public String number;
        public String name;
        public String image;
        public String price;
    }

    /**
     * Leaves out member_price; order_id goes through Arrays.toString, so {"a","b"} prints as '[a,
     * b]' and null as 'null', while goods items use Object's default toString because GoodsInfo
     * defines none.
     */
    @Override
    public String toString() {
        return "GoodsOrderNew{" +
                "goods=" + goods +
                ", last_price='" + last_price + '\'' +
                ", order_id='" + java.util.Arrays.toString(order_id) + '\'' +
                ", remain='" + remain + '\'' +
                ", coupon_id='" + coupon_id + '\'' +
                '}';
    }
}
