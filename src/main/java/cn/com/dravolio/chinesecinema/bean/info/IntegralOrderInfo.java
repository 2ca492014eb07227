/*
 * Fixes RetrofitBean's type parameter to IntegralOrder and adds no members.
 */
package cn.com.dravolio.chinesecinema.bean.info;

import cn.com.dravolio.chinesecinema.base.RetrofitBean;
import cn.com.dravolio.chinesecinema.bean.IntegralOrder;

public class IntegralOrderInfo extends RetrofitBean<IntegralOrder> {

}
