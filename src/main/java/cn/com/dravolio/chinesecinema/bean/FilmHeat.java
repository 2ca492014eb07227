/*
 * Lists films, each with an id, name, cover, comments string and release time, all stored as
 * strings.
 */
package cn.com.dravolio.chinesecinema.bean;

import cn.com.dravolio.chinesecinema.base.BaseBean;

import java.util.List;

public class FilmHeat extends BaseBean {
    public List<FilmHeatInfo> list;

    public class FilmHeatInfo extends BaseBean {
        public String id;
        public String name;
        public String cover;
        public String comments;
        public String release_time;
    }
}
