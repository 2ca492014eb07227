/*
 * Subclasses GoodsInfo unchanged, so it carries the same Goods-typed RetrofitBean payload.
 */
package cn.com.dravolio.chinesecinema.bean.info;

public class RecGoodsInfo extends GoodsInfo {

}
