package cn.com.dravolio.chinesecinema.bean;

import cn.com.dravolio.chinesecinema.base.RetrofitBean;

/**
 * Response wrapper carrying a CoilingInfo payload.
 */
public class CoillingInfo extends RetrofitBean<CoilingInfo> {
}
