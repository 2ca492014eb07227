package cn.com.dravolio.chinesecinema.bean;

/**
 * 一条点评的详情（回复页的头部）
 */
public class CommentInfo extends Comment {
}
