/*
 * Carries one fee amount, poundage, as a double.
 */
package cn.com.dravolio.chinesecinema.bean;

import cn.com.dravolio.chinesecinema.base.BaseBean;

public class ServiceCharge extends BaseBean {

    public double poundage;
}
