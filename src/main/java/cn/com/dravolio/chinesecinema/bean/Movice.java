/*
 * Adds no fields or methods, so it carries only what BaseBean defines.
 */
package cn.com.dravolio.chinesecinema.bean;

import cn.com.dravolio.chinesecinema.base.BaseBean;

public class Movice extends BaseBean {

}
