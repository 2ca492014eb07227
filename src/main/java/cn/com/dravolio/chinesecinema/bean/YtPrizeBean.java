/*
 * A response carrying one prize info string, exposed through getInfo.
 */
package cn.com.dravolio.chinesecinema.bean;

import cn.com.dravolio.chinesecinema.base.BaseBean;

public class YtPrizeBean extends BaseBean {

    private String info;

    public String getInfo() {
        return info;
    }
}
