/*
 * Lists exchange records, each with an order id, a name, a score held as a string, a creation time
 * and an integer shop_type.
 */
package cn.com.dravolio.chinesecinema.bean;

import cn.com.dravolio.chinesecinema.base.BaseBean;

import java.util.List;

public class ExchangeList extends BaseBean {
    public List<ExchangeRecord> list;

    public class ExchangeRecord {
        public String orderform_id;
        public String name;
        public String score;
        public String created_time;
        /**
         * 1.电影票
         * 2.零食
         */
        public int shop_type;

        /**
         * Prints only orderform_id, name and score; created_time and shop_type are left out.
         */
        @Override
        public String toString() {
            return "ExchangeRecord{" +
                    "orderform_id='" + orderform_id + '\'' +
                    ", name='" + name + '\'' +
                    ", score='" + score + '\'' +
                    '}';
        }
    }
}
