/*
 * Describes a goods catalogue response: a list of items plus order-level discount and pounDage
 * values, where each item carries prices, a selection count, optional grouped sub-items and pickup
 * and delivery settings. Gson's SerializedName maps the snake_case JSON keys near the end of
 * GoodsInfo onto camelCase fields.
 */
package cn.com.dravolio.chinesecinema.bean;

import cn.com.dravolio.chinesecinema.base.BaseBean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Goods extends BaseBean {
    public List<GoodsInfo> goods;
    public double discount;
    public String pounDage;

    public class GoodsInfo implements Serializable {
        public String id;
        public String name;
        public String type;
        public double price;
        public double oldPrice;
        public double discount;
        public double discountPrice;
        public String images;
        public String detail;
        public int number = 0;
        public boolean zero = false;

        /**
         * Each entry names its group through goods_group_id; the list has no initializer, so it is
         * null until set.
         */
        public List<DiscountGoods> group_goods;
        public class DiscountGoods implements Serializable{
            public String id;
            public String goods_group_id;
            public String name;
            public double price;
            public String images;
        }

        @SerializedName("is_courier")
        public boolean isCourier;
        @SerializedName("is_distribution")
        public boolean isDistribution;
        @SerializedName("start_pickup_time")
        public long startPickupTime;
        @SerializedName("end_pickup_time")
        public long endPickupTime;
        @SerializedName("is_limit")
        public boolean isLimit;
        @SerializedName("limit_num")
        public int limitNum;
    }
}
