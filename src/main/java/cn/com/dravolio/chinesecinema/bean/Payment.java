/*
 * Holds a list of Integer values and nothing else beyond BaseBean.
 */
package cn.com.dravolio.chinesecinema.bean;

import cn.com.dravolio.chinesecinema.base.BaseBean;

import java.util.List;

public class Payment extends BaseBean {
    public List<Integer> list;
}
