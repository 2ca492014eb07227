/*
 * Movie detail response combining the Movie record, its box office figures and a list of Comment
 * entries.
 */
package cn.com.dravolio.chinesecinema.bean;

import cn.com.dravolio.chinesecinema.base.BaseBean;

import java.io.Serializable;
import java.util.List;

public class MovieInfo extends BaseBean {
    public Movie movie;
    public BoxOffice box_office;
    public List<Comment> comment;


    /**
     * Text fields, including length and release_time, are Strings; picture and label are arrays
     * that stay null unless filled.
     */
    public class Movie implements Serializable{
        public String id;
        public String name;
        public String english_name;
        public String source;
        public String cover;
        public String trailer;
        public String detail;
        public String[] picture;
        public String release_time;
        public String release_area;
        public String length;
        public String[] label;
        public boolean collection;
    }

    /**
     * today, history and rank are all Strings.
     */
    public class BoxOffice{
        public String today;
        public String history;
        public String rank;
    }
}
