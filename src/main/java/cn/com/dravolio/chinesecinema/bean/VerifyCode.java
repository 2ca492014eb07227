/*
 * Carries one verification code string.
 */
package cn.com.dravolio.chinesecinema.bean;

import cn.com.dravolio.chinesecinema.base.BaseBean;

public class VerifyCode extends BaseBean {

    public String verifyCode;
}
