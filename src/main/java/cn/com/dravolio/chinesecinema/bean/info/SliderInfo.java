/*
 * Fixes RetrofitBean's type parameter to Slider and adds no members.
 */
package cn.com.dravolio.chinesecinema.bean.info;

import cn.com.dravolio.chinesecinema.base.RetrofitBean;
import cn.com.dravolio.chinesecinema.bean.Slider;

public class SliderInfo extends RetrofitBean<Slider> {
}
