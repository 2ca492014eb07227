/*
 * Carries sliders as a plain string array, unlike Slider, which holds structured entries.
 */
package cn.com.dravolio.chinesecinema.bean;

import cn.com.dravolio.chinesecinema.base.BaseBean;

public class  Sliders extends BaseBean {

    public String[] sliders;
}
