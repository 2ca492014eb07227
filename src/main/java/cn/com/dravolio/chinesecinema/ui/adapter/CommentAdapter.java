/*
 * Shows user comments in a RecyclerView, one row per Comment in mDatas, with avatar, nickname,
 * text and formatted time. Each row contains a second RecyclerView. When a comment has admin
 * replies, CommentHolder builds a fresh CommentReplyAdapter over them; otherwise the nested
 * adapter is removed so a recycled row shows no stale replies. Tapping a row's reply label starts
 * ReplyDetailActivity for that comment.
 */
package cn.com.dravolio.chinesecinema.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.BaseRecycleAdapter;
import cn.com.dravolio.chinesecinema.bean.AdminReplyInfo;
import cn.com.dravolio.chinesecinema.bean.Comment;
import cn.com.dravolio.chinesecinema.ui.activity.ReplyDetailActivity;
import cn.com.dravolio.chinesecinema.util.DateFormatUtil;
import cn.com.dravolio.chinesecinema.util.GlideUtil;

import java.util.List;

public class CommentAdapter extends BaseRecycleAdapter<CommentAdapter.CommentHolder> {

    public CommentAdapter(Context context, List datas) {
        super(context, datas);
    }

    @Override
    public CommentHolder onCreateViewHolders(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_comments, parent, false);
        return new CommentHolder(view);
    }

    /**
     * Static, so it receives the context through setList rather than from the adapter.
     */
    static class CommentHolder extends BaseRecycleAdapter.ViewHolder {

        ImageView mCivUserIcon;//用户头像
        TextView mTvUsername;//用户名
        TextView mTvCommentGrade;//评论等级
        TextView mTvUserComment;//用户评论
        TextView mTvCommentTime;//评论时间
        TextView mTvCommentReply;//评论回复
        RecyclerView mRvReply;

        CommentReplyAdapter adapter;

        public CommentHolder(View itemView) {
            super(itemView);
            // ButterKnife fills the view fields from the row using the lookups in
            // CommentAdapter$CommentHolder$$ViewBinder.
            ButterKnife.bind(this, itemView);
        }

        public void setList(Context context, List<AdminReplyInfo> list) {
            initRecycle(context, list);
        }


        /**
         * Builds a new adapter and layout manager on every call, that is on every bind of a
         * comment with replies, so nothing from the previous comment is reused.
         */
        public void initRecycle(Context context, List<AdminReplyInfo> data) {
            adapter = new CommentReplyAdapter(context, data);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            mRvReply.setLayoutManager(linearLayoutManager);
            mRvReply.setAdapter(adapter);
        }
    }

    @Override
    public void onBindViewHolders(CommentHolder holder, int position) {
        // Elements of mDatas must be Comment objects, or the cast throws.
        Comment comment = (Comment) mDatas.get(position);
        //头像
        if (!"".equals(comment.getAvatar())) {
            // A non-empty avatar path is appended to the image host, and an empty one loads the
            // bundled head icon; both calls pass the same 10 to ImageLoad.
            GlideUtil.getInstance().ImageLoad(context, "https://oss.cinema.example" + comment.getAvatar(), 10, holder.mCivUserIcon);
        } else {
            GlideUtil.getInstance().ImageLoad(context, R.mipmap.head_icon, 10, holder.mCivUserIcon);
        }
        //用户名
        holder.mTvUsername.setText(comment.getNickname());
        //评论等级
        holder.mTvCommentGrade.setText("");
        //评论内容
        holder.mTvUserComment.setText(comment.getContent());
        //评论时间
        holder.mTvCommentTime.setText(DateFormatUtil.formatTimestamp(comment.getCreated_time()));
        //回复
        holder.mTvCommentReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(context, ReplyDetailActivity.class);
                // Passes the fixed type value 3 and this comment's sid; the listener is replaced
                // on each bind, so it always refers to the bound comment.
                intent.putExtra("type", 3);
                intent.putExtra("sid", comment.getSid());
                context.startActivity(intent);
            }
        });
        // A null reply list clears any replies left from a previous bind.
        if (comment.getAdminReply() != null) {
            holder.setList(context, comment.getAdminReply());
        } else {
            holder.mRvReply.setAdapter(null);
        }

    }
}
