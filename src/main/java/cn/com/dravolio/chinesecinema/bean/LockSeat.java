/*
 * Seat lock response: lock_flag plus order_sn and third_orderno, all Strings.
 */
package cn.com.dravolio.chinesecinema.bean;

import cn.com.dravolio.chinesecinema.base.BaseBean;

public class LockSeat extends BaseBean {
    public String lock_flag;
    public String order_sn;
    public String third_orderno;
}
