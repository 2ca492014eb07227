/*
 * Fixes RetrofitBean's type parameter to Category and adds no members.
 */
package cn.com.dravolio.chinesecinema.bean.info;

import cn.com.dravolio.chinesecinema.base.RetrofitBean;
import cn.com.dravolio.chinesecinema.bean.Category;

public class GoodTypeInfo extends RetrofitBean<Category> {
}
