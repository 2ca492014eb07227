/*
 * Request parameters that add coupon_id, goods_id, pick_status, remark and distribution_time to
 * the token, cinema id or coordinates that BaseApi fills from login state. All five are plain
 * strings passed straight through the constructor with no validation, so a null or empty value
 * stays as given until a setter replaces it.
 */
package cn.com.dravolio.chinesecinema.http.api;

import cn.com.dravolio.chinesecinema.util.SPUtils;

public class CouponExGoodsApi extends BaseApi {
  private String coupon_id;
  private String goods_id;
  private String pick_status;
  /**
   * remark and distribution_time share one declaration but are set and read independently.
   */
  private String remark, distribution_time;

  public CouponExGoodsApi(SPUtils utils, String coupon_id, String goods_id, String pick_status, String remark, String distribution_time) {
    super(utils);
    this.coupon_id = coupon_id;
    this.goods_id = goods_id;
    this.pick_status = pick_status;
    this.remark = remark;
    this.distribution_time = distribution_time;
  }

  public String getCoupon_id() {
    return coupon_id;
  }

  public void setCoupon_id(String coupon_id) {
    this.coupon_id = coupon_id;
  }

  public String getGoods_id() {
    return goods_id;
  }

  public void setGoods_id(String goods_id) {
    this.goods_id = goods_id;
  }

  public String getPick_status() {
    return pick_status;
  }

  public void setPick_status(String pick_status) {
    this.pick_status = pick_status;
  }

  public String getRemark() {
    return remark;
  }

  public void setRemark(String remark) {
    this.remark = remark;
  }

  public String getDistribution_time() {
    return distribution_time;
  }

  public void setDistribution_time(String distribution_time) {
    this.distribution_time = distribution_time;
  }
}
