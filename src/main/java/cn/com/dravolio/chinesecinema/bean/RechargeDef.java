/*
 * Recharge choices: is_show plus section entries each with id, value and return_money, send_coupon
 * and flag booleans.
 */
package cn.com.dravolio.chinesecinema.bean;

import cn.com.dravolio.chinesecinema.base.BaseBean;

import java.util.List;

public class RechargeDef extends BaseBean {
    public List<Recharge> section;
    public boolean is_show;
    public class Recharge{
        public String id;
        public String value;
        public boolean return_money;
        public boolean send_coupon;
        public boolean flag;
    }
}
