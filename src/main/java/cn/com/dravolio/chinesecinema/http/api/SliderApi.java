package cn.com.dravolio.chinesecinema.http.api;

import cn.com.dravolio.chinesecinema.util.SPUtils;

/**
 * Slider request: type selects the slider group ("4" is the shop home).
 */
public class SliderApi extends BaseApi {
  private String type;

  public SliderApi(SPUtils utils, String type) {
    super(utils);
    this.type = type;
  }
}
