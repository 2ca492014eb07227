/*
 * Shows comments in a list, each row with nickname, content, formatted time, avatar and a nested
 * RecyclerView of admin replies. getView recycles rows through a ViewHolder kept as the tag and
 * bound by ButterKnife. It fills the text, uses a bundled avatar when the avatar path is empty,
 * and makes the reply view open ReplyDetailActivity for that comment. When a comment has admin
 * replies, the holder builds a fresh CommentReplyAdapter for them; otherwise the nested list's
 * adapter is set to null.
 */
package cn.com.dravolio.chinesecinema.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.BaseAdapter;
import cn.com.dravolio.chinesecinema.bean.AdminReplyInfo;
import cn.com.dravolio.chinesecinema.bean.Comment;
import cn.com.dravolio.chinesecinema.ui.activity.ReplyDetailActivity;
import cn.com.dravolio.chinesecinema.util.DateFormatUtil;
import cn.com.dravolio.chinesecinema.util.GlideUtil;

import java.util.List;

public class InformationCommentAdapter extends BaseAdapter {

    long systemTime = 0L;

    public InformationCommentAdapter(Context context, List data) {
        super(context, data);
        systemTime = System.currentTimeMillis();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.item_information_comment, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Declared final so the click listener below can capture this row's comment.
        final Comment comment = (Comment) getItem(position);
        holder.mTvInformationUsername.setText(comment.nickname);
        holder.mTvCommentContent.setText(comment.content);
        formatAndShowIssueTime(comment.created_time,holder.mTvCommentIssueTime);
        // Only an exact empty string picks the bundled head_icon; a null avatar fails this check
        // and goes to the remote branch.
        if ("".equals(comment.avatar)) {
            GlideUtil.getInstance().ImageLoad(getContext(), R.mipmap.head_icon, 0, holder.mCivInformation);
        } else {
            GlideUtil.getInstance().ImageLoad(getContext(), "https://images.example" + comment.avatar, 0, holder.mCivInformation);
        }


        // Each bind replaces the listener on the reused view, so a click opens details for the
        // comment the row currently shows.
        holder.mTvCommentReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, ReplyDetailActivity.class);
                // ReplyDetailActivity receives a type of 2 and the comment's sid as extras.
                intent.putExtra("type", 2);
                intent.putExtra("sid", comment.getSid());
                context.startActivity(intent);
            }
        });

        // Without admin replies, the reply list of this row is cleared.
        if (comment.getAdminReply() == null) {
            holder.mRvReply.setAdapter(null);
            return convertView;
        }
        // Each bind builds a new adapter and layout manager for the reply list, so replies from a
        // recycled row are replaced.
        holder.setList(context, comment.getAdminReply());

        return convertView;
    }

    /**
     * Formats the raw timestamp string with DateFormatUtil.formatTimestamp and shows the result in
     * the given view.
     */
    private void formatAndShowIssueTime(String timestamp, TextView issueTime) {
        String time = DateFormatUtil.formatTimestamp(timestamp);
        issueTime.setText(time);

    }




    static class ViewHolder {
        ImageView mCivInformation;
        TextView mTvInformationUsername;
        TextView mTvCommentIssueTime;
        TextView mTvCommentContent;
        TextView mTvCommentReply;
        RecyclerView mRvReply;
        /**
         * The reply adapter from the latest initRecycle call; it is replaced on each bind that has
         * replies.
         */
        CommentReplyAdapter adapter;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * Forwards straight to initRecycle.
         */
        public void setList(Context context, List<AdminReplyInfo> list) {
            initRecycle(context, list);
        }

        public void initRecycle(Context context, List<AdminReplyInfo> list) {
            adapter = new CommentReplyAdapter(context, list);
            LinearLayoutManager manager = new LinearLayoutManager(context);
            mRvReply.setLayoutManager(manager);
            mRvReply.setAdapter(adapter);
        }
    }
}
