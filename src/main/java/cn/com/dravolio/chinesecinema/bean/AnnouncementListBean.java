/*
 * Serializable list of announcements, each with an Integer id that can stay null, plus a title,
 * description and image string.
 */
package cn.com.dravolio.chinesecinema.bean;

import java.io.Serializable;
import java.util.List;

public class AnnouncementListBean implements Serializable {

    public List<Announcement> list;


    public static class Announcement implements Serializable{
        public Integer id;
        public String title;
        public String desc;
        public String image;
    }
}
