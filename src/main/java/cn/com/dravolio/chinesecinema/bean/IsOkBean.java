/*
 * Standalone is_ok flag that, unlike IsOK, does not extend BaseBean.
 */
package cn.com.dravolio.chinesecinema.bean;

public class IsOkBean {
    public boolean is_ok;
}
