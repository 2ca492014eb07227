/*
 * Holds only the order_id returned for an integral store order.
 */
package cn.com.dravolio.chinesecinema.bean;

import cn.com.dravolio.chinesecinema.base.BaseBean;

public class IntegralOrder extends BaseBean {
    public String order_id;
}
