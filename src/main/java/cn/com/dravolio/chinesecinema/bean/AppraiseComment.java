/*
 * Carries a cinema name and a list of order entries, each linking a movie and an order id to a
 * show start time and hall name.
 */
package cn.com.dravolio.chinesecinema.bean;

import cn.com.dravolio.chinesecinema.base.BaseBean;

import java.util.List;

/**
 * 已评论和待评论-bean
 */
public class AppraiseComment extends BaseBean {
    public String cinema_name;

    public List<Appraise> data;

    public class Appraise {
        public String movie_id;
        public String name;
        public String cover;
        public String orderform_id;
        public String start_time;
        public String hall_name;
    }

}
