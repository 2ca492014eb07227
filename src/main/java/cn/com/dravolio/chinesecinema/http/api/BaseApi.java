/*
 * Holds the shared request fields that each API parameter subclass carries. These are a group id
 * that starts as "1", plus either the stored login token and cinema id or, for guests, a cinema id
 * from HttpConnect or device coordinates from App.location. Subclasses call one of the two
 * constructors, which check login state through isLogin and then fill the fields. Setters can
 * replace any value afterwards.
 */
package cn.com.dravolio.chinesecinema.http.api;

import cn.com.dravolio.chinesecinema.base.App;
import cn.com.dravolio.chinesecinema.util.HttpConnect;
import cn.com.dravolio.chinesecinema.util.SPUtils;

public abstract class BaseApi {
  private String group_id = "1";
  private String token;
  private String cinema_id;
  private String lat;
  private String lng;

  /**
   * For a guest, a non-empty HttpConnect.cinema_id is used and lat and lng stay null. Otherwise
   * the coordinates come from App.location, or "0" and "0" when there is no location. After login,
   * token and cinema_id come from the stored user, and lat and lng stay null.
   */
  public BaseApi(SPUtils utils) {
    if (!isLogin(utils)) {
      if (HttpConnect.cinema_id != null && !"".equals(HttpConnect.cinema_id)) {
        this.cinema_id = HttpConnect.cinema_id;
      } else {
        if (App.location == null) {
          lng = "0";
          lat = "0";
        } else {
          lng = "" + App.location.getLongitude();
          lat = "" + App.location.getLatitude();
        }
      }
    } else {
      token = utils.getUser().token;
      cinema_id = utils.getUser().cinema_id;
    }
  }


  /**
   * Location here does not depend on login. When islocation is true, lat and lng are filled (or
   * set to "0") even when a token or cinema id is also set. A guest with an empty
   * HttpConnect.cinema_id keeps cinema_id null.
   */
  public BaseApi(SPUtils utils, boolean islocation) {
    if (!isLogin(utils)) {
      if (HttpConnect.cinema_id != null && !"".equals(HttpConnect.cinema_id)) {
        this.cinema_id = HttpConnect.cinema_id;
      }
    } else {
      token = utils.getUser().token;
      cinema_id = utils.getUser().cinema_id;
    }
    if (islocation) {
      if (App.location == null) {
        lng = "0";
        lat = "0";
      } else {
        lng = "" + App.location.getLongitude();
        lat = "" + App.location.getLatitude();
      }
    }
  }


  /**
   * 判断登录
   */
  public static boolean isLogin(SPUtils utils) {
    // A null SPUtils counts as not logged in, so constructors given null take the guest branch.
    if (utils == null) {
      return false;
    }
    return utils.getBoolean("is_login", false);
  }

  public String getGroup_id() {
    return group_id;
  }

  public void setGroup_id(String group_id) {
    this.group_id = group_id;
  }

  public String getCinema_id() {
    return cinema_id;
  }

  public void setCinema_id(String cinema_id) {
    this.cinema_id = cinema_id;
  }

  public String getToken() {
    return token;
  }

  public void setToken(String token) {
    this.token = token;
  }

  public String getLng() {
    return lng;
  }

  public void setLng(String lng) {
    this.lng = lng;
  }

  public String getLat() {
    return lat;
  }

  public void setLat(String lat) {
    this.lat = lat;
  }
}
