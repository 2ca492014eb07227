/*
 * Describes a film ticket order: the showing and its seats, the goods attached, a price breakdown
 * and the orderform ids. Prices are whole ints, and seat rows and columns are strings.
 */
package cn.com.dravolio.chinesecinema.bean;

import cn.com.dravolio.chinesecinema.base.BaseBean;

import java.util.Arrays;
import java.util.List;

public class FilmOrder extends BaseBean {
    public FilmInfo film;
    public List<GoodsArray> goods;
    public Price price;
    public String[] orderform;

    public class GoodsArray {
        public String name;
        public String detail;
        public String type;
    }

    public class Price {
        public int all_price;
        public int diff_price;
        public int last_price;
        public String[] coupon_id;
    }

    public class FilmInfo {
        public String id;
        public String name;
        public String hall_name;
        public String language;
        public String start_time;
        public String cinema_name;
        public String tags;
        public int time_type;
        public List<Seat> seat;

        public class Seat {
            public String columnvalue;
            public String rowvalue;
        }
    }

    /**
     * Only orderform goes through Arrays.toString. FilmInfo, Price and the GoodsArray entries have
     * no toString of their own, so they print as a class name and hash.
     */
    @Override
    public String toString() {
        return "FilmOrder{" +
                "film=" + film +
                ", goods=" + goods +
                ", price=" + price +
                ", orderform=" + Arrays.toString(orderform) +
                '}';
    }
}
