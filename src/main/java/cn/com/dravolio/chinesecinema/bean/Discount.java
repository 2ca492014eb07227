/*
 * Pairs a url string with a list of DiscountInfo entries.
 */
package cn.com.dravolio.chinesecinema.bean;

import cn.com.dravolio.chinesecinema.base.BaseBean;

import java.util.List;

public class Discount extends BaseBean {
    public String url;
    public List<DiscountInfo> list;
}
