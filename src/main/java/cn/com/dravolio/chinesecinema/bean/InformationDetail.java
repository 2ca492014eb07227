/*
 * Detail of one information item: title, rate, body content, url and link, start, end and creation
 * times as Strings, and a list of Comment entries.
 */
package cn.com.dravolio.chinesecinema.bean;

import cn.com.dravolio.chinesecinema.base.BaseBean;

import java.util.List;

public class InformationDetail extends BaseBean {
    public String title;
    public String rate;
    public String content;
    public String url;
    public List<Comment> list;
    public String start_time;
    public String end_time;
    public String link;
    public String created_time;
}
