/*
 * Holds movies under the movie key, each with a cover, an id, a name, a long release time, an
 * is_want flag, tags, a description, a trailer and an integer number.
 */
package cn.com.dravolio.chinesecinema.bean;

import cn.com.dravolio.chinesecinema.base.BaseBean;

import java.util.List;

/***
 * 想看的电影--bean
 */
public class FilmWant extends BaseBean {
    public List<FilmInfo> movie;


    public class FilmInfo {
        public String cover;
        public String movie_id;
        public String name;
        public long release_time;
        public boolean is_want;
        public String tags;
        public String desc;
        public String trailer;
        public int number;
    }
}
