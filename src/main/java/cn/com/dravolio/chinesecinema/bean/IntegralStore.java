/*
 * Integral store listing: a balance String and the items on offer, each with score, num, price,
 * shop_type and pickup and delivery fields mapped by SerializedName.
 */
package cn.com.dravolio.chinesecinema.bean;

import cn.com.dravolio.chinesecinema.base.BaseBean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class IntegralStore extends BaseBean{
    public String balance;
    /**
     * Goods here resolves to the nested IntegralStore.Goods, not the top-level Goods bean, because
     * a member type shadows a same-named package type.
     */
    public List<Goods> list;

    public class Goods implements Serializable{
        public String id;
        public String cover;
        public String name;
        public String type;
        public String detail;
        public String score;
        public String num;
        public double price;
        public String shop_type;
        @SerializedName("is_courier")
        public boolean isCourier;
        @SerializedName("is_distribution")
        public boolean isDistribution;
        @SerializedName("start_pickup_time")
        public long startPickupTime;
        @SerializedName("end_pickup_time")
        public long endPickupTime;
    }


}
