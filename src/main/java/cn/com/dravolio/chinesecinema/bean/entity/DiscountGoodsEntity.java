/*
 * Pairs a discount goods record with a mutable selection flag, so a list can mark which entries
 * are selected.
 */
package cn.com.dravolio.chinesecinema.bean.entity;

import cn.com.dravolio.chinesecinema.bean.Goods;

public class DiscountGoodsEntity {

    public Goods.GoodsInfo.DiscountGoods discountGoods;
    public boolean isSelect = false;
    public DiscountGoodsEntity(Goods.GoodsInfo.DiscountGoods discountGoods, boolean isSelect){
        this.discountGoods = discountGoods;
        this.isSelect = isSelect;
    }
}
