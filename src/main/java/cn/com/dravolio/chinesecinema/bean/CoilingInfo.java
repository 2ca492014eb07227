/*
 * The payload of one coupon: the coupon itself, the payment method codes allowed for it, and
 * related entries that also carry end times. CoillingInfo wraps this type as its response content.
 */
package cn.com.dravolio.chinesecinema.bean;

import cn.com.dravolio.chinesecinema.base.BaseBean;

import java.util.List;

/**
 * 礼券详情和可用的支付方式（"2" 支付宝, "3" 微信）
 */
public class CoilingInfo extends BaseBean {

    private CoilingBean coiling;
    private List<String> payment;
    private List<CoilingDetail.CoilingInfoBean> coilingInfo;

    public CoilingBean getCoiling() {
        return coiling;
    }

    public List<String> getPayment() {
        return payment;
    }

    public List<CoilingDetail.CoilingInfoBean> getCoilingInfo() {
        return coilingInfo;
    }

    public static class CoilingBean extends CoilingList.CoilingBean {
    }
}
