/*
 * Carries one image address, app_window_image, on top of what BaseBean holds.
 */
package cn.com.dravolio.chinesecinema.bean;

import cn.com.dravolio.chinesecinema.base.BaseBean;

public class HomePageImg extends BaseBean {
    public String app_window_image;
}
