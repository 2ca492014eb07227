/*
 * Message list response: MessageInfo entries with id, title, content, created_time and theme, plus
 * a url String beside the list.
 */
package cn.com.dravolio.chinesecinema.bean;

import cn.com.dravolio.chinesecinema.base.BaseBean;

import java.io.Serializable;
import java.util.List;

public class Message extends BaseBean {
    public List<MessageInfo> list;
    public String url;
    public class MessageInfo implements Serializable{
        public String id;
        public String title;
        public String content;
        public String created_time;
        public String theme;
    }
}
