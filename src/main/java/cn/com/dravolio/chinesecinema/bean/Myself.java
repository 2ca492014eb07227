/*
 * Profile summary: a Balance with remain and score Strings, a comment String and reply_msg_num as
 * an int.
 */
package cn.com.dravolio.chinesecinema.bean;

import cn.com.dravolio.chinesecinema.base.BaseBean;

public class Myself extends BaseBean {
    public Balance balance;
    public String comment;
    public int reply_msg_num;
    public class Balance{
        public String remain;
        public String score;
    }
}
