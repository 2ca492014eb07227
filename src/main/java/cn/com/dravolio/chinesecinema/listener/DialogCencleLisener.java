/*
 * Click callback that carries the tapped View and a Slider.SliderInfo, which MainImgPopup passes
 * as null for its close button.
 */
package cn.com.dravolio.chinesecinema.listener;

import android.view.View;

import cn.com.dravolio.chinesecinema.bean.Slider;

public interface DialogCencleLisener {
    public  void  onClick(View view, Slider.SliderInfo sliderInfo);
}
