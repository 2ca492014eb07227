/*
 * Carries a goods list with its total and member prices as doubles; the list reference is stored
 * as given, not copied.
 */
package cn.com.dravolio.chinesecinema.event;

import cn.com.dravolio.chinesecinema.bean.Goods;

import java.util.ArrayList;

public class GoodsEvent {

    public ArrayList<Goods.GoodsInfo> goodsList;
    public double totalprice;
    public double memberprice;

    public GoodsEvent(ArrayList<Goods.GoodsInfo> goodsList, double totalprice, double memberprice) {
        this.goodsList = goodsList;
        this.totalprice = totalprice;
        this.memberprice = memberprice;
    }
}
