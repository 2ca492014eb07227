/*
 * A response holding comments as a list; getList returns the parsed list itself, which is null
 * when the response omits it.
 */
package cn.com.dravolio.chinesecinema.bean;

import cn.com.dravolio.chinesecinema.base.BaseBean;

import java.util.List;

/**
 * 点评列表
 */
public class CommentBeant extends BaseBean {

    private List<Comment> list;

    public List<Comment> getList() {
        return list;
    }
}
