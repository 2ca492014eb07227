/*
 * Wraps a single User under the key userInfo.
 */
package cn.com.dravolio.chinesecinema.bean;

import cn.com.dravolio.chinesecinema.base.BaseBean;

public class UserInfo extends BaseBean {
    public User userInfo;
}
