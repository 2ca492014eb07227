/*
 * Extends BaseBean with DiscountInfo entries read from the couponSet key.
 */
package cn.com.dravolio.chinesecinema.bean;

import cn.com.dravolio.chinesecinema.base.BaseBean;

import java.util.List;

public class DiscountBirth extends BaseBean {
    public List<DiscountInfo> couponSet;
}
