/*
 * Extends BaseBean with a single string field named data.
 */
package cn.com.dravolio.chinesecinema.bean;

import cn.com.dravolio.chinesecinema.base.BaseBean;

public class ChangeCinema extends BaseBean {
    public String data;
}
