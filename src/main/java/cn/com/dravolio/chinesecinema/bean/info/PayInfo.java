/*
 * Fixes RetrofitBean's type parameter to Pay and adds no members.
 */
package cn.com.dravolio.chinesecinema.bean.info;

import cn.com.dravolio.chinesecinema.base.RetrofitBean;
import cn.com.dravolio.chinesecinema.bean.Pay;

public class PayInfo extends RetrofitBean<Pay> {
}
