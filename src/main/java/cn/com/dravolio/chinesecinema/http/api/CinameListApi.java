package cn.com.dravolio.chinesecinema.http.api;

import cn.com.dravolio.chinesecinema.util.SPUtils;

/**
 * Cinemas of a city, with the location for distances; an empty city lets the server use the
 * location.
 */
public class CinameListApi extends BaseApi {
  private String city;

  public CinameListApi(SPUtils utils, String city) {
    super(utils, true);
    this.city = city;
  }
}
