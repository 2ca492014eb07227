/*
 * Response holding a list of coupons, each an id whose price is kept as a String, not a number.
 */
package cn.com.dravolio.chinesecinema.bean;

import cn.com.dravolio.chinesecinema.base.BaseBean;

import java.util.List;

public class GoodsCoupons extends BaseBean {
    public List<Coupon> coupon;
    public class Coupon{
        public String id;
        public String price;
    }
}
