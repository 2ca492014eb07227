/*
 * List of activity entries, each tying long activity_id and movie_id to name, cover, market_price
 * and snap_price doubles and a number.
 */
package cn.com.dravolio.chinesecinema.bean;

import cn.com.dravolio.chinesecinema.base.BaseBean;

import java.io.Serializable;
import java.util.List;

public class RobbingTicket extends BaseBean {
    public List<CinemaInfo> cinema;
    public class CinemaInfo implements Serializable{
        public long activity_id;
        public String cover;
        public String name;
        public String english_name;
        public double market_price;
        public double snap_price;
        public long movie_id;
        /**
         * movie_number is a String while number is an int.
         */
        public String movie_number;
        public int number;
    }
}
