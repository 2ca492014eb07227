/*
 * A response carrying one content string, which getContent returns as received.
 */
package cn.com.dravolio.chinesecinema.bean;

import cn.com.dravolio.chinesecinema.base.BaseBean;

public class OnlinePay extends BaseBean {

    private String content;

    public String getContent() {
        return content;
    }
}
