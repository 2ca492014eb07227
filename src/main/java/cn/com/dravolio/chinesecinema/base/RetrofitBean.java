/*
 * Subclasses fix T to a payload type, as CoillingInfo does with CoilingInfo, and read the fields
 * through these getters.
 */
package cn.com.dravolio.chinesecinema.base;

import cn.com.dravolio.chinesecinema.bean.ResultBean;

/**
 * Retrofit的返回数据：code、message、content，同ResultBean
 */
public class RetrofitBean<T> extends ResultBean<T> {

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getContent() {
        return content;
    }
}
