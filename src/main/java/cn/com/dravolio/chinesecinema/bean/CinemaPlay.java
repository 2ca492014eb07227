/*
 * Models a cinema's schedule: the cinema detail, the films it shows and a list of show times. Each
 * PlayTimes holds its prices as doubles and its times as strings, and may carry a rush-buy offer
 * and a fare policy, each with its own price and member price.
 */
package cn.com.dravolio.chinesecinema.bean;

import cn.com.dravolio.chinesecinema.base.BaseBean;

import java.io.Serializable;
import java.util.List;

public class CinemaPlay extends BaseBean {
    public Cinema detail;
    public List<Film> film;
    public List<PlayTimes> list;


    public class PlayTimes implements Serializable {
        public String id;
        public String start_time;
        public String end_time;
        public double market_price;
        public String name;
        public String secondary_card;
        public String seat_available_num;
        public String language;
        public List<String> tags;
        public String price;
        public int time_type;
        public double member_price;
        public RushBuy rushbuy;
        public FarePolicy farepolicy;
        public int itemType;

        /**
         * Parses the stored start_time string into a long, so "1500" returns 1500L. A null or
         * non-numeric value throws NumberFormatException.
         */
        public long getStart_time() {
            return Long.parseLong(start_time);
        }

        /**
         * Covers start_time, end_time, market_price, name, seat count, tags, language, id and
         * time_type. It leaves out secondary_card, price, member_price, rushbuy, farepolicy and
         * itemType.
         */
        @Override
        public String toString() {
            return "PlayTimes{" +
                    "start_time='" + start_time + '\'' +
                    ", end_time='" + end_time + '\'' +
                    ", market_price='" + market_price + '\'' +
                    ", name='" + name + '\'' +
                    ", seat_available_num='" + seat_available_num + '\'' +
                    ", tags='" + tags + '\'' +
                    ", language='" + language + '\'' +
                    ", id='" + id + '\'' +
                    ", time_type=" + time_type +
                    '}';
        }
    }


    /**
     * RushBuy carries a tips text, its own price and member price, an id, and available_num as an
     * integer count.
     */
    public class RushBuy implements Serializable {
        public String tips;
        public double price;
        public String name;
        public String rushbuy_id;
        public int available_num;
        public double member_price;
    }

    public class FarePolicy implements Serializable {
        public String fare_policy_id;
        public String name;
        public double price;
        public double member_price;
    }

    public class Film {
        public String id;
        public String name;
        public String stars;
        public String cover;
    }

}
