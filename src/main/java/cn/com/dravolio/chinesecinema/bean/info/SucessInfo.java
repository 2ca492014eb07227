/*
 * Fixes RetrofitBean's type parameter to IsOK and adds no members.
 */
package cn.com.dravolio.chinesecinema.bean.info;

import cn.com.dravolio.chinesecinema.base.RetrofitBean;
import cn.com.dravolio.chinesecinema.bean.IsOK;

public class SucessInfo extends RetrofitBean<IsOK> {
}
