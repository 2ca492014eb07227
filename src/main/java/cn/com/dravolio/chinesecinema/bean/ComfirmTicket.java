/*
 * Extends BaseBean with a list of TicketCode entries under the data key.
 */
package cn.com.dravolio.chinesecinema.bean;

import cn.com.dravolio.chinesecinema.base.BaseBean;

import java.util.List;

/**
 * 确定订单-实体
 */

public class ComfirmTicket extends BaseBean {
    public List<TicketCode> data;
}
