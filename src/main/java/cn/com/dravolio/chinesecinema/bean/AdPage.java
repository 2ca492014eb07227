/*
 * Extends BaseBean with a single url string field.
 */
package cn.com.dravolio.chinesecinema.bean;

import cn.com.dravolio.chinesecinema.base.BaseBean;

public class AdPage extends BaseBean {
    public String url;
}
