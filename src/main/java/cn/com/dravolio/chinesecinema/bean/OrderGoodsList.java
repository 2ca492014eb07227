/*
 * List of goods orders; each entry keeps every field, including number, price, order_status and
 * pay_type, as a String.
 */
package cn.com.dravolio.chinesecinema.bean;

import cn.com.dravolio.chinesecinema.base.BaseBean;

import java.util.List;

public class OrderGoodsList extends BaseBean {
    public List<GoodsInfo> list;
    public class GoodsInfo{
        public String cover;
        public String name;
        public String number;
        public String price;
        public String orderform_id;
        public String order_status;
        public String cinema_name;
        public String pay_type;
    }
}
