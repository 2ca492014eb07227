/*
 * Shows a list of user comments, one row per Comment, with avatar, nickname, score, text, time and
 * any admin replies in a nested RecyclerView. getView reuses rows through the ViewHolder stored as
 * the view's tag and rebinds every field for the current position. Tapping a row's reply text
 * opens ReplyDetailActivity for that comment.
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

public class UserCommentAdapter extends BaseAdapter {

    /**
     * Used by the reply click listener to start ReplyDetailActivity and handed to the nested reply
     * adapter.
     */
    Context context;


    public UserCommentAdapter(Context context, List list) {
        super(context, list);
       this.context=context;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its holder stored as the tag; a recycled row reuses that tag,
        // so each field below must be reset or it would still show the previous item.
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.item_users_comments, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final Comment comment = (Comment) getItem(position);


        // An empty avatar path falls back to the bundled head icon; otherwise the path is appended
        // to a fixed host prefix.
        if (!"".equals(comment.avatar)) {
            GlideUtil.getInstance().ImageLoad(getContext(), "https://oss.cinema.example" + comment.avatar, 10, holder.mCivUserIcon);
        } else {
            GlideUtil.getInstance().ImageLoad(getContext(), R.mipmap.head_icon, 10, holder.mCivUserIcon);
        }
        // The listener is replaced on every bind so it captures this row's comment and passes type
        // 1 and its sid.
        holder.mTvCommentReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(context, ReplyDetailActivity.class);
                intent.putExtra("type",1);
                intent.putExtra("sid",comment.getSid());
                context.startActivity(intent);
            }
        });
        holder.mTvUsername.setText(comment.nickname);
        // Adds the 分 suffix to the score, so stars 4 shows "4分".
        holder.mTvCommentGrade.setText(comment.stars + "分");
        holder.mTvUserComment.setText(comment.content);
        holder.mTvCommentTime.setText(DateFormatUtil.formatTimestamp(comment.created_time));

        // With no admin replies the nested adapter is cleared, so a recycled row does not keep the
        // replies of the comment it showed before.
        if(comment.getAdminReply()!=null){
            holder.setList(context,comment.getAdminReply());
        } else {
            holder.mRvReply.setAdapter(null);
        }



        return convertView;
    }


    static class ViewHolder {
        ImageView mCivUserIcon;
        TextView mTvUsername;
        TextView mTvCommentGrade;
        TextView mTvUserComment;
        TextView mTvCommentTime;
        TextView mTvCommentReply;
        RecyclerView mRvReply;
        CommentReplyAdapter adapter;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

       public void setList(Context context, List<AdminReplyInfo> list){

            initRecycle(context,list);
        }

        public  void initRecycle(Context context, List<AdminReplyInfo> list){


            adapter = new CommentReplyAdapter(context,list);
            LinearLayoutManager layoutManager=new LinearLayoutManager(context);
            mRvReply.setLayoutManager(layoutManager);
            mRvReply.setAdapter(adapter);

        }
    }
}
