/*
 * Fixes RetrofitBean's type parameter to VersionBean and adds no members.
 */
package cn.com.dravolio.chinesecinema.bean.info;

import cn.com.dravolio.chinesecinema.base.RetrofitBean;
import cn.com.dravolio.chinesecinema.bean.VersionBean;

public class VersionInfo extends RetrofitBean<VersionBean> {
}
