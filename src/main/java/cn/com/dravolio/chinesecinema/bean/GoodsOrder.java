/*
 * Wraps a single goods order under goods_order; every field, including number, last_price and
 * remain, is a String, so callers parse before any arithmetic.
 */
package cn.com.dravolio.chinesecinema.bean;

import cn.com.dravolio.chinesecinema.base.BaseBean;

public class GoodsOrder extends BaseBean {
    public GoodsOrderInfo goods_order;
    public class GoodsOrderInfo{
        public String order_id;
        public String name;
        public String number;
        public String images;
        public String last_price;
        public String remain;
        public String coupon_id;
    }
}
