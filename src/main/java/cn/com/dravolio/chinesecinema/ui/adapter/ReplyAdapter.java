/*
 * Shows reply entries as comment rows, each with an avatar, nickname, reply text, formatted time
 * and a tap-to-reply label. onBindViewHolders reads a ReplyBean.ReplyInfo from the inherited data
 * list and picks a remote or bundled avatar. For replies addressed to another user, it prefixes
 * the text with a highlighted "@name: " through getSpannableTextColor. Taps on the reply label go,
 * with the row position, to the listener given to setOnViewClickListener; without a listener they
 * are ignored.
 */
package cn.com.dravolio.chinesecinema.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.BaseRecycleAdapter;
import cn.com.dravolio.chinesecinema.bean.ReplyBean;
import cn.com.dravolio.chinesecinema.listener.OnViewClickListener;
import cn.com.dravolio.chinesecinema.util.DateFormatUtil;
import cn.com.dravolio.chinesecinema.util.GlideUtil;

import java.util.List;

public class ReplyAdapter extends BaseRecycleAdapter<ReplyAdapter.CommentHolder> {
    public void setOnViewClickListener(OnViewClickListener onViewClickListener) {
        this.onViewClickListener = onViewClickListener;
    }

    /**
     * Optional, and read only when a tap happens, so it may be set or replaced after rows are
     * already bound.
     */
    OnViewClickListener onViewClickListener;
    public ReplyAdapter(Context context, List mDatas) {
        super(context, mDatas);
    }

    @Override
    public CommentHolder onCreateViewHolders(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is still
        // passed so the layout's own params apply.
        View view = LayoutInflater.from(context).inflate(R.layout.item_comment, parent, false);
        return new CommentHolder(view);
    }

    @Override
    public void onBindViewHolders(CommentHolder holder, int position) {
        // The list is untyped, so every element must be a ReplyBean.ReplyInfo or this cast throws.
        ReplyBean.ReplyInfo replyInfo = (ReplyBean.ReplyInfo) mDatas.get(position);
        // Only an exact empty string selects the bundled head icon; any other value is appended to
        // the image host as a path.
        if (!"".equals(replyInfo.getAvatar())){
            GlideUtil.getInstance().ImageLoad(context, "https://oss.cinema.example"+replyInfo.getAvatar(), 10,holder.mImgIcon);
        }else {
            GlideUtil.getInstance().ImageLoad(context, R.mipmap.head_icon, 10,holder.mImgIcon);

        }
        holder.mTvName.setText(replyInfo.getNickname());
        // A rid of 0 marks a direct comment, shown as is. Otherwise the text becomes
        // "@to_user_name: content": to_user_name "Li" and content "hi" give "@Li: hi", with "@Li:
        // " (indices 0 to 5) coloured.
        if (replyInfo.getRid() == 0){
            holder.mTvUserComment.setText(replyInfo.getContent());
        }else {
            String name = "@"+replyInfo.getTo_user_name()+": ";
            getSpannableTextColor(holder.mTvUserComment,name+replyInfo.getContent(),name);
        }


        holder.mTvReply.setText("回复");

        holder. mTvTime.setText(DateFormatUtil.formatTimestamp(replyInfo.getCreated_time()));
        // A new listener is attached on every bind, so a recycled holder reports the position it
        // shows now rather than an earlier one.
        holder.mTvReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onViewClickListener != null){
                    onViewClickListener.onViewClick(v,position);
                }
            }
        });
    }
    static class CommentHolder extends BaseRecycleAdapter.ViewHolder{
        ImageView mImgIcon;
        TextView mTvName;
        TextView mTvIntroduce;
        TextView mTvUserComment;
        TextView mTvTime;
        TextView mTvReply;



        public CommentHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }

    }

    // 将 text 中的 text1 部分着色，并设为无下划线的可点击区域
    public void getSpannableTextColor(TextView textview, String text, String text1) {
        final SpannableStringBuilder style = new SpannableStringBuilder(text);
        // indexOf takes the first match; here the caller always puts text1 at the start, so index
        // is 0.
        if (text.contains(text1)) {
            final int index = text.indexOf(text1);
            style.setSpan(new ForegroundColorSpan(Color.argb(255,200,16,46)), index, index + text1.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
           ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // Keeps the colour span's look but drops the default link underline.
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View widget) {
                }
            };
            style.setSpan(clickableSpan, index, index + text1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
       }
        textview.setText(style);
        // LinkMovementMethod is what routes touches to the ClickableSpan inside the TextView.
        textview.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
