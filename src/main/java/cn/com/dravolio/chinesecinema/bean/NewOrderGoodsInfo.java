/*
 * Goods order detail: cinema, order_sn, order time, qrcode, remark, status and sequence Strings,
 * and a list of ordered items each with price as a double and type and num as ints.
 */
package cn.com.dravolio.chinesecinema.bean;

import cn.com.dravolio.chinesecinema.base.BaseBean;

import java.io.Serializable;
import java.util.List;

public class NewOrderGoodsInfo extends BaseBean implements Serializable {
    public String cinema_name;
    public String order_sn;
    public String order_time;
    public String qrcode;
    public List<NewGoodsInfo> goods;
    public String remark;
    public String pick_status;
    public String deliveryStatus;
    public String sequenceId;

    public class NewGoodsInfo implements Serializable{
        public String cover;
        public String detail;
        public String name;
        public double price;
        public int type;
        public int num;

    }
}
