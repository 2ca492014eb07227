/*
 * Request parameters carrying film_id, seat_id, coupon_id, goods_id, status, pick_status, remark
 * and distribution_time on top of BaseApi's shared fields. Those shared fields are the token and
 * cinema id when logged in, or HttpConnect's cinema id or coordinates otherwise. Each value is
 * stored as passed, with no checks.
 */
package cn.com.dravolio.chinesecinema.http.api;

import cn.com.dravolio.chinesecinema.util.SPUtils;

public class ExOrderApi extends BaseApi {
  private String pick_status;
  private String film_id;
  private String seat_id;
  private String coupon_id;
  private String goods_id;
  private String status;
  private String remark, distribution_time;

  /**
   * Argument order differs from field order: status comes before pick_status here. pick_status has
   * no getter or setter, so its value comes only from this constructor.
   */
  public ExOrderApi(SPUtils utils,String film_id, String seat_id, String coupon_id, String goods_id, String status,String pick_status, String remark, String distribution_time) {
    super(utils);
    this.film_id = film_id;
    this.seat_id = seat_id;
    this.coupon_id = coupon_id;
    this.goods_id = goods_id;
    this.status = status;
    this.pick_status = pick_status;
    this.remark = remark;
    this.distribution_time = distribution_time;
  }

  public String getFilm_id() {
    return film_id;
  }

  public void setFilm_id(String film_id) {
    this.film_id = film_id;
  }

  public String getSeat_id() {
    return seat_id;
  }

  public void setSeat_id(String seat_id) {
    this.seat_id = seat_id;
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

  public String getStatus() {
    return status;
  }

  public void setStatus(String status) {
    this.status = status;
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
