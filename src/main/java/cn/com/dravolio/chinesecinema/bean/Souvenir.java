/*
 * Wraps one souvenir record, in which every field, price included, is a string.
 */
package cn.com.dravolio.chinesecinema.bean;

import cn.com.dravolio.chinesecinema.base.BaseBean;

public class Souvenir extends BaseBean {

    public SouvenirInfo souvenir;
    public class SouvenirInfo{
        public String id;
        public String name;
        public String detail;
        public String images;
        public String price;
        public String type;

    }

}
