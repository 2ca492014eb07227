/*
 * Combines BaseApi's shared login or location fields with a coilingset_id and a type string. Both
 * are stored from the constructor without checks and can be replaced through the setters.
 */
package cn.com.dravolio.chinesecinema.http.api;

import cn.com.dravolio.chinesecinema.util.SPUtils;

public class CoillingPayApi extends BaseApi {
  private String coilingset_id;
  private String type;

  public CoillingPayApi(SPUtils utils, String coilingset_id, String type) {
    super(utils);
    this.coilingset_id = coilingset_id;
    this.type = type;
  }

  public String getCoilingset_id() {
    return coilingset_id;
  }

  public void setCoilingset_id(String coilingset_id) {
    this.coilingset_id = coilingset_id;
  }

  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }
}
