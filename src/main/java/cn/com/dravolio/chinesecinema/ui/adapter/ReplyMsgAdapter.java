/*
 * Lists reply notifications: each row shows the sender's avatar, nickname, content, an unread
 * marker and a time line ending in a tappable "回复". onBindViewData reads the entry at the given
 * position from the list passed to the constructor and hides the reply and like views. It then
 * builds the time line with getSpannableTextColor, whose clickable span sends the tap and row
 * position to the adapter's click listener. getCount reads the size of that same list, so the
 * caller's list decides what the adapter shows.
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.RecycleAdapter;
import cn.com.dravolio.chinesecinema.bean.NewsReplyBean;
import cn.com.dravolio.chinesecinema.util.DateFormatUtil;
import cn.com.dravolio.chinesecinema.util.GlideUtil;

import java.util.List;

public class ReplyMsgAdapter extends RecycleAdapter<ReplyMsgAdapter.ReplyMsgHolder> {
    /**
     * Kept by reference, not copied, so the caller and this adapter share one list of entries.
     */
    private List<NewsReplyBean.NewsReplyInfo> news;

    public void setFlag(int flag) {
        this.flag = flag;
    }

    private int flag;

    public ReplyMsgAdapter(Context context, List<NewsReplyBean.NewsReplyInfo> news) {
        super(context);
        this.news = news;
    }


    @Override
    public int getCount() {
        return news.size();
    }

    @Override
    public ReplyMsgHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new ReplyMsgHolder(getItemView(parent,R.layout.item_reply_msg));
    }

    @Override
    public ReplyMsgHolder getEmptyHolder(ViewGroup parent) {
        return null;
    }

    @Override
    public int getHeaderCount() {
        return -1;
    }

    @Override
    public void onBindViewData(final ReplyMsgHolder holder, final int position) {
        NewsReplyBean.NewsReplyInfo info = news.get(position);
        // Hidden on every bind; the reply action is offered instead through the span in the time
        // line.
        holder.mTvReply.setVisibility(View.GONE);
        holder.mTvPriseNumber.setVisibility(View.GONE);
        if (!"".equals(info.getAvatar())){
            GlideUtil.getInstance().ImageLoad(mContext, "https://oss.cinema.example"+info.getAvatar(), 10,holder.mImgIcon);
        }else {
            GlideUtil.getInstance().ImageLoad(mContext, R.mipmap.head_icon, 10,holder.mImgIcon);

        }
        holder.mTvName.setText(info.getNickname());
        holder.mTvUserComment.setText(info.getContent());

        holder.mTvReply.setText("回复");
        // A status of 0 shows the unread marker. Both branches set visibility because a recycled
        // holder may still carry the other state.
        if (info.getStatus() == 0){
            holder.   mRead.setVisibility(View.VISIBLE);
        }else {
            holder.   mRead.setVisibility(View.GONE);

        }
        // The text becomes "<formatted time>·回复", and the span built below covers only the "回复"
        // part.
        String time = DateFormatUtil.formatTimestamp(""+info.getCreated_time())+"·回复";


        getSpannableTextColor(holder.mTvTime,time,"回复",position);


        holder.mTvReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onViewClickListener != null){
                    onViewClickListener.onViewClick(v,position);
                }
            }
        });
    }
    // 将 text 中的 text1 部分着色，并设为无下划线的可点击区域，点击时回调 pos
    public void getSpannableTextColor(TextView textview, String text, String text1, final int pos) {
        final SpannableStringBuilder style = new SpannableStringBuilder(text);
        if (text.contains(text1)) {
            // indexOf picks the first match; the time text ends with the target, so the span
            // normally sits at its end.
            final int index = text.indexOf(text1);
            style.setSpan(new ForegroundColorSpan(Color.argb(255,0,0,0)), index, index + text1.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // Removes the link underline and keeps the black colour set above.
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View widget) {
                    // pos is the row position captured at bind time; the tap is dropped if no
                    // listener has been set.
                    if (onViewClickListener != null) {
                        onViewClickListener.onViewClick(widget, pos);
                    }
                }
            };
            style.setSpan(clickableSpan, index, index + text1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textview.setText(style);
        // Without LinkMovementMethod the ClickableSpan would not receive taps.
        textview.setMovementMethod(LinkMovementMethod.getInstance());
    }

    static class ReplyMsgHolder extends ViewHolder{
        ImageView mImgIcon;
        TextView mTvName;
        TextView mTvIntroduce;
        TextView mTvUserComment;
        TextView mTvTime;
        TextView mTvReply;
        TextView mTvPriseNumber;
        View mRead;
        public ReplyMsgHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }

    }
}
