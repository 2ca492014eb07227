/*
 * News listing response with slider entries as a String array and two News lists, news and list,
 * of the same shape.
 */
package cn.com.dravolio.chinesecinema.bean;

import cn.com.dravolio.chinesecinema.base.BaseBean;

import java.util.List;

public class Information extends BaseBean {
    public String[] sliders;
    public List<News> news;
    public List<News> list;

    /**
     * Every field, including rate, comment and is_late, is a String.
     */
    public class News{
        public String id;
        public String category;
        public String title;
        public String cover;
        public String rate;
        public String comment;
        public String end_time;
        public String start_time;
        public String created_time;
        public String is_late;
    }
}
