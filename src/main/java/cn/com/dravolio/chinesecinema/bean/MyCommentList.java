/*
 * List of comments, each with cover, title, name, stars, content and created_time as Strings.
 */
package cn.com.dravolio.chinesecinema.bean;

import cn.com.dravolio.chinesecinema.base.BaseBean;

import java.util.List;

public class MyCommentList extends BaseBean {
    public List<Comment> list;
    /**
     * Shadows any package-level Comment type, so Comment inside this class means this nested type.
     */
    public class Comment {
        public String id;
        public String cover;
        public String title;
        public String name;
        public String stars;
        public String created_time;
        public String content;
    }
}
