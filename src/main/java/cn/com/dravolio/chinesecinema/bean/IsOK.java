/*
 * Single is_ok flag on top of BaseBean; IsOkBean carries the same flag without BaseBean.
 */
package cn.com.dravolio.chinesecinema.bean;

import cn.com.dravolio.chinesecinema.base.BaseBean;

public class IsOK extends BaseBean {
    public boolean is_ok;
}
