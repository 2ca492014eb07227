/*
 * Extends BaseBean with a boolean result and an info string.
 */
package cn.com.dravolio.chinesecinema.bean;

import cn.com.dravolio.chinesecinema.base.BaseBean;

public class DiscountGift extends BaseBean {
    public boolean result;
    public String info;
}
