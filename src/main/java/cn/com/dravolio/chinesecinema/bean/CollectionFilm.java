/*
 * Lists collected films. Each entry has both an id and a movie_id, string arrays for label and
 * tags, a source and a creation time.
 */
package cn.com.dravolio.chinesecinema.bean;

import cn.com.dravolio.chinesecinema.base.BaseBean;

import java.util.List;

public class CollectionFilm extends BaseBean {
    public List<Film> film;

    public class Film {
        public String id;
        public String movie_id;
        public String name;
        public String cover;
        public String length;
        public String[] label;
        public String[] tags;
        public String source;
        public String created_time;
    }
}
