/*
 * Outcome flag result, a remain amount as a double and an info message.
 */
package cn.com.dravolio.chinesecinema.bean;

import cn.com.dravolio.chinesecinema.base.BaseBean;

public class Result extends BaseBean {
    public boolean result;
    public double remain;
    public String info;

}
