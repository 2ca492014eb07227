/*
 * Lists the admin replies of one comment in a nested RecyclerView, which
 * CommentAdapter.CommentHolder builds for each bound comment. The adapter keeps the list passed to
 * its constructor, and that list sets the item count. onBindViewData hands each AdminReplyInfo to
 * CommentReply.setValue, which writes the nickname, formatted time and content.
 */
package cn.com.dravolio.chinesecinema.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.RecycleAdapter;
import cn.com.dravolio.chinesecinema.bean.AdminReplyInfo;
import cn.com.dravolio.chinesecinema.util.DateFormatUtil;

import java.util.List;

public class CommentReplyAdapter extends RecycleAdapter<CommentReplyAdapter.CommentReply> {

    List<AdminReplyInfo> mData;

    public CommentReplyAdapter(Context context, List<AdminReplyInfo> data) {
        super(context);
        mData = data;
    }

    @Override
    public CommentReply onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommentReply(initViewHolder(parent, R.layout.item_comment_reply));
    }

    @Override
    public int getItemCount() {
        // CommentAdapter creates this adapter only for a non-null reply list, which this size call
        // relies on.
        return mData.size();
    }

    @Override
    public void onBindViewData(CommentReply holder, int position) {
        holder.setValue(mData.get(position));
    }

    static class CommentReply extends RecycleAdapter.ViewHolder {

        TextView commentName;
        TextView commentDate;
        TextView commentContend;


        public CommentReply(View itemView) {
            super(itemView);
        }

        /**
         * Relies on the three text fields already being set, which
         * CommentReplyAdapter$CommentReply$$ViewBinder.bind does; the constructor itself assigns
         * none of them.
         */
        public void setValue(AdminReplyInfo info) {
            commentName.setText(info.getNickname());
            commentDate.setText(DateFormatUtil.formatTimestamp(info.getCreated_time()));
            commentContend.setText(info.getContent());

        }
    }

}
