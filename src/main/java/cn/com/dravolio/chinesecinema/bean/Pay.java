/*
 * Gson fills every field from the response, and only getters are exposed, so values are read
 * exactly as received.
 */
package cn.com.dravolio.chinesecinema.bean;

import cn.com.dravolio.chinesecinema.base.BaseBean;

import com.google.gson.annotations.SerializedName;

/**
 * 支付参数：微信PayReq的字段，或支付宝的订单串
 */
public class Pay extends BaseBean {

    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    /**
     * Because package is a Java keyword, the JSON key "package" is bound to packageX through
     * SerializedName.
     */
    @SerializedName("package")
    private String packageX;
    private String sign;
    private String alipay_content;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getSign() {
        return sign;
    }

    public String getAlipay_content() {
        return alipay_content;
    }
}
