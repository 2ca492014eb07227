/*
 * Adds a coilingset_id, stored as given, to the shared fields that BaseApi's one-argument
 * constructor sets from login state or location.
 */
package cn.com.dravolio.chinesecinema.http.api;

import cn.com.dravolio.chinesecinema.util.SPUtils;

public class CoillingDetailApi extends BaseApi {
  private String coilingset_id;

  public CoillingDetailApi(SPUtils utils, String coilingset_id) {
    super(utils);
    this.coilingset_id = coilingset_id;
  }

  public String getCoilingset_id() {
    return coilingset_id;
  }

  public void setCoilingset_id(String coilingset_id) {
    this.coilingset_id = coilingset_id;
  }
}
