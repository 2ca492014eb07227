/*
 * Carries one content String on top of BaseBean.
 */
package cn.com.dravolio.chinesecinema.bean;

import cn.com.dravolio.chinesecinema.base.BaseBean;

public class RechargeBean extends BaseBean {

    public String content;

}
