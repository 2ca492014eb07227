/*
 * A response holding the replies to a comment; each ReplyInfo is a Comment plus its reply id, the
 * reply it answers and a target user name.
 */
package cn.com.dravolio.chinesecinema.bean;

import cn.com.dravolio.chinesecinema.base.BaseBean;

import java.util.List;

/**
 * 点评的回复列表
 */
public class ReplyBean extends BaseBean {

    private List<ReplyInfo> list;

    public List<ReplyInfo> getList() {
        return list;
    }

    public static class ReplyInfo extends Comment {
        /**
         * reply_id is a string while rid is an int, so comparing them needs a conversion.
         */
        private String reply_id;
        /**
         * 0 replies to the comment itself; otherwise the id of the reply answered
         */
        private int rid;
        private String to_user_name;

        public String getReply_id() {
            return reply_id;
        }

        public int getRid() {
            return rid;
        }

        public String getTo_user_name() {
            return to_user_name;
        }
    }
}
