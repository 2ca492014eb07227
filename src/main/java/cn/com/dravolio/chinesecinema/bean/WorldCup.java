/*
 * Holds one voting activity: its header info, a list of two-sided matchups and a list of totals.
 * In WorldCupInfo the paired fields with suffixes 1 and 2 describe the two sides. Picture, name,
 * score and vote fields line up by suffix, so side one is picture1, name1, score1 and vote1. All
 * three nested classes are inner classes.
 */
package cn.com.dravolio.chinesecinema.bean;

import cn.com.dravolio.chinesecinema.base.BaseBean;

import java.util.List;

public class WorldCup extends BaseBean {

    public ActivityInfo activity;
    public List<WorldCupInfo> list;
    public List<Total> total;

    public class ActivityInfo {
        public long id;
        public String background;
        public String logo;
        public long start_time;
        public long end_time;
        public String remark;
        public String cinema_id;
        /**
         * integral is an int with no unit or rule set in this class.
         */
        public int integral;
    }

    public class WorldCupInfo {
        public long id;
        public long aid;
        public String picture1;
        public String picture2;
        public String name1;
        public String name2;
        public int score1;
        public int score2;
        public long start_time;
        public long end_time;
        public String vote_name;
        /**
         * vote_type is an int whose values are not given meaning here.
         */
        public int vote_type;
        public int vote1;
        public int vote2;
    }

    /**
     * One totals row: an id, name, picture and an int count.
     */
    public class Total {
        public long id;
        public String name;
        public String picture;
        public int number;
    }

}
