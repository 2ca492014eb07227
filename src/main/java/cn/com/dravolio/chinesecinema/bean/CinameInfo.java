/*
 * Wraps one cinema record holding a long id, a title, an address and a phone number.
 */
package cn.com.dravolio.chinesecinema.bean;

import cn.com.dravolio.chinesecinema.base.BaseBean;

public class CinameInfo extends BaseBean {
    public Ciname cinema;

    public class Ciname {
        public long id;
        public String title;
        public String address;
        public String phone;
    }
}
