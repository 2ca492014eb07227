/*
 * Config for the recommendation bar: a banner cover, an open flag and text.
 */
package cn.com.dravolio.chinesecinema.bean;

import cn.com.dravolio.chinesecinema.base.BaseBean;

public class UserRecConfigBean extends BaseBean {
    //底部banner地址
    public String cover;
    //是否开启读片推荐bar
    public boolean open;
    //文本
    public String text;

    /**
     * Prints cover and open but leaves out text.
     */
    @Override
    public String toString() {
        return "UserRecConfigBean{" +
                "cover='" + cover + '\'' +
                ", open=" + open +
                '}';
    }
}
