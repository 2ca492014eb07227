/*
 * Fills activity list rows from Information.News items held by BaseRecycleAdapter, which creates
 * and binds holders through onCreateViewHolders and onBindViewHolders. The row holder gets its
 * views from the generated ViewBinder through ButterKnife.bind. Each bind writes the title, date
 * range, view count, comment count and status badge, then loads the cover through GlideUtil.
 */
package cn.com.dravolio.chinesecinema.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.BaseRecycleAdapter;
import cn.com.dravolio.chinesecinema.bean.Information;
import cn.com.dravolio.chinesecinema.util.DateFormatUtil;
import cn.com.dravolio.chinesecinema.util.DeviceUtil;
import cn.com.dravolio.chinesecinema.util.GlideUtil;

import java.util.List;

public class ActiviticesRAdapter extends BaseRecycleAdapter<ActiviticesRAdapter.MyViewHolder> {
    public ActiviticesRAdapter(Context mainActivity, List mList) {
        super(mainActivity,mList);
    }

    public Context getContext() {
        return context;
    }

    @Override
    public MyViewHolder onCreateViewHolders(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_activitices, parent, false));
    }

    @Override
    public void onBindViewHolders(final MyViewHolder holder, int position) {
        // mDatas is an untyped list, so any element that is not an Information.News throws
        // ClassCastException here.
        Information.News news = (Information.News) mDatas.get(position);
        holder.mTvTitle.setText(news.title);
        // Shows the start and end times as one range, both formatted with the same dotted pattern
        // and joined by a hyphen.
        holder.mTvDate.setText(DateFormatUtil.formatTimeTen(news.created_time, "yyyy.MM.dd")+"-"+DateFormatUtil.formatTimeTen(news.end_time, "yyyy.MM.dd"));
        holder.mIvBrowse.setText(news.rate);
        holder.mTvComment.setText(news.comment);
        // An is_late value equal to "1" hides the status badge; any other value, including null,
        // shows it.
        if ("1".equals(news.is_late)) {
            holder.mTvStatus.setVisibility(View.GONE);
        } else {
            holder.mTvStatus.setVisibility(View.VISIBLE);
            holder.mTvStatus.setImageResource(R.mipmap.icon_recommend);
        }
        // The icon follows the same flag: "1" selects the expired icon and anything else selects
        // the recommend icon.
        boolean b = "1".equals(news.is_late);
        holder.mTvStatus.setImageResource(b ? R.mipmap.icon_expired : R.mipmap.icon_recommend);

        // The cover path is appended to a fixed host prefix and requested at full screen width
        // with a 19:10 height. For example, a 1080-pixel screen gives 1080 * 10 / 19 = 568 pixels
        // after integer division.
        GlideUtil.getInstance().ImageLoad(context, "https://images.example" + news.cover, 0, holder.mTvCover, DeviceUtil.getScreenWidth(context), DeviceUtil.getScreenWidth(context) * 10 / 19);
    }

    /**
     * The field names must match the ones the generated binder assigns. The constructor binds them
     * at once, so they are non-null for the holder's life unless unbind is called.
     */
    class MyViewHolder extends BaseRecycleAdapter.ViewHolder {
        TextView mTvTitle;
        TextView mTvDate;
        TextView mIvBrowse;
        TextView mTvComment;
        ImageView mTvCover;
        ImageView mTvStatus;
        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
