/*
 * Carries a cinema name and a list of comments, each linking a movie to its text, stars string,
 * comment time, hall and start time.
 */
package cn.com.dravolio.chinesecinema.bean;

import cn.com.dravolio.chinesecinema.base.BaseBean;

import java.util.List;

public class FilmComment extends BaseBean {
    public String cinema_name;
    public List<FilmCommentInfo> list;

    public class FilmCommentInfo {
        public String id;
        public String movie_id;
        public String name;
        public String comment_time;
        public String cover;
        public String content;
        public String hall_name;
        public String stars;
        public String start_time;
    }
}
