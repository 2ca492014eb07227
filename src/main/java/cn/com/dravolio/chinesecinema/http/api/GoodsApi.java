/*
 * Request parameters for the goods of one category, plus the shared fields that BaseApi fills from
 * SPUtils.
 */
package cn.com.dravolio.chinesecinema.http.api;

import cn.com.dravolio.chinesecinema.util.SPUtils;

/**
 * Goods of one category.
 */
public class GoodsApi extends BaseApi {
  private String category_id;

  public GoodsApi(SPUtils utils, String category_id) {
    super(utils);
    this.category_id = category_id;
  }
}
