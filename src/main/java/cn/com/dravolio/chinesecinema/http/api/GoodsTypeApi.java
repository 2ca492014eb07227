/*
 * Request parameters with no fields of their own beyond those BaseApi's one-argument constructor
 * sets.
 */
package cn.com.dravolio.chinesecinema.http.api;

import cn.com.dravolio.chinesecinema.util.SPUtils;

public class GoodsTypeApi extends BaseApi {
  public GoodsTypeApi(SPUtils utils) {
    super(utils);
  }
}
