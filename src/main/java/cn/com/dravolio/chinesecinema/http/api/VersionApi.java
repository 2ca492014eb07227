package cn.com.dravolio.chinesecinema.http.api;

import cn.com.dravolio.chinesecinema.util.SPUtils;

/**
 * Version check: os ("android") and the app's version name.
 */
public class VersionApi extends BaseApi {
  private String os;
  private String version;

  public VersionApi(SPUtils utils, String os, String version) {
    super(utils);
    this.os = os;
    this.version = version;
  }
}
