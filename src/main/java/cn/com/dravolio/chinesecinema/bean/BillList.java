/*
 * Holds a list of bill entries and one detail record, with every amount, time and type kept as a
 * string.
 */
package cn.com.dravolio.chinesecinema.bean;

import cn.com.dravolio.chinesecinema.base.BaseBean;

import java.util.List;

public class BillList extends BaseBean {
    public List<Bill> list;
    public BillDetail detail;

    public class Bill {
        public String id;
        public String created_time;
        public String operate_type;
        public String remark;
        public String balance;
        public String type;
    }

    /**
     * BillDetail repeats Bill's id, created_time, remark, type, balance and operate_type, and adds
     * name, original price, poundage, cinema and film names and balance_type.
     */
    public class BillDetail {
        public String id;
        public String name;
        public String original_price;
        public String poundage;
        public String cinema_name;
        public String film_name;
        public String created_time;
        public String remark;
        public String type;
        public String balance_type;
        public String balance;
        public String operate_type;
    }
}
