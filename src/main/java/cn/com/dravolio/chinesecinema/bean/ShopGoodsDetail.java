/*
 * Detail payload for one shop item: the cinema name, a list of slider entries reused from
 * Slider.SliderInfo, and the item itself as an IntegralGoods. IntegralGoods is an inner class, so
 * an instance needs an enclosing ShopGoodsDetail.
 */
package cn.com.dravolio.chinesecinema.bean;

import cn.com.dravolio.chinesecinema.base.BaseBean;

import java.util.List;

public class ShopGoodsDetail extends BaseBean {

    public String cinema_name;
    public List<Slider.SliderInfo> sliders;

    public IntegralGoods shop;

    public class IntegralGoods {
        public String id;
        public String type;
        public String shop_type;
        public String name;
        public String detail;
        /**
         * score, goods_price and num are strings, while price is a double, so arithmetic on the
         * string fields needs parsing first.
         */
        public String score;
        public String goods_price;
        public String shop_detail;
        public String start_time;
        public String end_time;
        public String num;
        public String shop_goods_id;
        public double price;
        /**
         * Leaves out num, shop_goods_id and price, so those three never appear in logs built from
         * this string.
         */
        @Override
        public String toString() {
            return "IntegralGoods{" +
                    "id='" + id + '\'' +
                    ", type='" + type + '\'' +
                    ", shop_type='" + shop_type + '\'' +
                    ", name='" + name + '\'' +
                    ", detail='" + detail + '\'' +
                    ", score='" + score + '\'' +
                    ", goods_price='" + goods_price + '\'' +
                    ", shop_detail='" + shop_detail + '\'' +
                    ", start_time='" + start_time + '\'' +
                    ", end_time='" + end_time + '\'' +
                    '}';
        }
    }
}
