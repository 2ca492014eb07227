/*
 * Callback that hands over a MyCommentAdapter together with its list of MyCommentList.Comment
 * items and an int type.
 */
package cn.com.dravolio.chinesecinema.listener;

import cn.com.dravolio.chinesecinema.bean.MyCommentList;
import cn.com.dravolio.chinesecinema.ui.adapter.MyCommentAdapter;

import java.util.List;

public interface CallBackValue {

    public void setAdapterInFragment(MyCommentAdapter adapter, List<MyCommentList.Comment> commentList, int type);

}
