/*
 * Carries a single url string.
 */
package cn.com.dravolio.chinesecinema.bean;

import cn.com.dravolio.chinesecinema.base.BaseBean;

public class StringModel extends BaseBean {
    public String url;
}
