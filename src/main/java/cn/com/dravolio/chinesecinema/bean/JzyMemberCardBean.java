/*
 * List of member card offers, each with String fields for name, price, fees, starting money and
 * texts, and Integer id, type and init_card_period.
 */
package cn.com.dravolio.chinesecinema.bean;

import cn.com.dravolio.chinesecinema.base.BaseBean;

import java.io.Serializable;
import java.util.List;

public class JzyMemberCardBean extends BaseBean implements Serializable {
    public List<MemberBean> list;


    public static class MemberBean implements Serializable {
        public String desc;
        public String price;
        public String card_equity_fee;
        public String init_money;
        public String detail;
        public String explain;
        public String cover;
        public String name;
        /**
         * Boxed Integers may be null; unboxing a null into int throws NullPointerException.
         */
        public Integer init_card_period;
        public Integer id;
        public Integer type;
        public String card_fee;

    }


}
