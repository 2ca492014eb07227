/*
 * Extends BaseBean with a single boolean status flag.
 */
package cn.com.dravolio.chinesecinema.bean;

import cn.com.dravolio.chinesecinema.base.BaseBean;

/**
 * 微电影说明静态页-bean
 */
public class ExplainStatus extends BaseBean {
    public boolean status;
}
