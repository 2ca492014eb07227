/*
 * A response listing replies addressed to the user; each NewsReplyInfo is a Comment plus a reply
 * id, a type, a read status and mid.
 */
package cn.com.dravolio.chinesecinema.bean;

import cn.com.dravolio.chinesecinema.base.BaseBean;

import java.util.List;

/**
 * 回复我的消息
 */
public class NewsReplyBean extends BaseBean {

    private List<NewsReplyInfo> messages;

    public List<NewsReplyInfo> getMessages() {
        return messages;
    }

    public static class NewsReplyInfo extends Comment {
        private String reply_id;
        private int type;
        /**
         * 0 未读, 1 已读
         */
        private int status;
        /**
         * mid is a long, unlike reply_id, which is a string.
         */
        private long mid;

        public String getReply_id() {
            return reply_id;
        }

        public int getType() {
            return type;
        }

        public int getStatus() {
            return status;
        }

        /**
         * This is the only setter, so the read state can be changed after parsing; per the field's
         * comment, 1 marks an entry read.
         */
        public void setStatus(int status) {
            this.status = status;
        }

        public long getMid() {
            return mid;
        }
    }
}
