/*
 * Fixes RetrofitBean's type parameter to Goods and adds no members.
 */
package cn.com.dravolio.chinesecinema.bean.info;

import cn.com.dravolio.chinesecinema.base.RetrofitBean;
import cn.com.dravolio.chinesecinema.bean.Goods;

public class GoodsInfo extends RetrofitBean<Goods> {
}
