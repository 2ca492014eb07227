/*
 * A Serializable staff reply held in Comment.adminReply: the replier's nickname, the text and the
 * creation time, read only through getters.
 */
package cn.com.dravolio.chinesecinema.bean;

import java.io.Serializable;

/**
 * 官方回复
 */
public class AdminReplyInfo implements Serializable {

    private String nickname;
    private String content;
    private String created_time;

    public String getNickname() {
        return nickname;
    }

    public String getContent() {
        return content;
    }

    public String getCreated_time() {
        return created_time;
    }
}
