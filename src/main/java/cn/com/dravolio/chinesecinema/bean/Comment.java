/*
 * A user review holding the avatar, nickname, text, star rating and any staff replies.
 * CommentInfo, ReplyBean.ReplyInfo and NewsReplyBean.NewsReplyInfo extend it and reuse these
 * public fields.
 */
package cn.com.dravolio.chinesecinema.bean;

import cn.com.dravolio.chinesecinema.base.BaseBean;

import java.util.List;

/**
 * 点评；created_time为秒
 */
public class Comment extends BaseBean {

    public String sid;
    public String avatar;
    public String nickname;
    public String content;
    public String created_time;
    /**
     * stars has no getter and is read as a public field.
     */
    public String stars;
    /**
     * This is null when the response omits it.
     */
    public List<AdminReplyInfo> adminReply;

    public Comment() {
    }

    public String getSid() {
        return sid;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getContent() {
        return content;
    }

    public String getCreated_time() {
        return created_time;
    }

    public List<AdminReplyInfo> getAdminReply() {
        return adminReply;
    }
}
