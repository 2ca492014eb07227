/*
 * RecyclerView version of the news list, built on BaseRecycleAdapter, which supplies context and
 * mDatas. onCreateViewHolders inflates a row and has MyViewHolder look up its views once.
 * onBindViewHolders then fills title, date, rate, comment value and cover image for the item at
 * the given position.
 */
package cn.com.dravolio.chinesecinema.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.BaseRecycleAdapter;
import cn.com.dravolio.chinesecinema.bean.Information;
import cn.com.dravolio.chinesecinema.util.DateFormatUtil;
import cn.com.dravolio.chinesecinema.util.DeviceUtil;
import cn.com.dravolio.chinesecinema.util.GlideUtil;

import java.util.Date;
import java.util.List;

/**
 * 资讯
 */

public class InformationRAdapter extends BaseRecycleAdapter<InformationRAdapter.MyViewHolder> {

    public InformationRAdapter(Context context, List data) {
        super(context, data);
    }

    @Override
    public MyViewHolder onCreateViewHolders(ViewGroup parent, int viewType) {
        MyViewHolder holder;
        // Inflating against the parent with attachToRoot false applies the row's XML layout
        // parameters but leaves adding the view to the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_information, parent, false);
        holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolders(MyViewHolder holder, int position) {
        // Elements of mDatas must be Information.News, or the cast throws ClassCastException.
        Information.News news = (Information.News) mDatas.get(position);
        holder.mTvInformationTitle.setText(news.title);
        // created_time holds seconds as a string, multiplied by 1000 for milliseconds; a null or
        // non-numeric value makes parseLong throw.
        holder.mTvIssueDate.setText(DateFormatUtil.getDateStr(new Date(Long.parseLong(news.created_time) * 1000)));
        holder.mTvInformationBrowse.setText(news.rate);
        holder.mTvInformationCommentNo.setText(news.comment);
        GlideUtil.getInstance().ImageLoad(context, "https://images.example" + news.cover, 5, holder.mIvInformation);

        // Requests the cover at a 150x95 dp target, converted to pixels for the device's screen
        // density.
        GlideUtil.getInstance().ImageLoad(context, "https://images.example" + news.cover, 1, holder.mIvInformation, DeviceUtil.dpTopx(context, 150), DeviceUtil.dpTopx(context, 95));

    }


    /**
     * Finds each view once in the constructor, so binding a position never searches the view tree.
     */
    class MyViewHolder extends BaseRecycleAdapter.ViewHolder {
        ImageView mIvInformation;
        ImageView mIvInformationPlay;
        TextView mTvInformationTitle;
        TextView mTvInformationBrowse;
        TextView mTvInformationCommentNo;
        TextView mTvIssueDate;

        public MyViewHolder(View view) {
            super(view);
            mIvInformation = (ImageView) view.findViewById(R.id.iv_item_information);
            mIvInformationPlay = (ImageView) view.findViewById(R.id.iv_information_play);
            mTvInformationTitle = (TextView) view.findViewById(R.id.tv_item_information_title);
            mTvInformationBrowse = (TextView) view.findViewById(R.id.tv_item_information_browse);
            mTvInformationCommentNo = (TextView) view.findViewById(R.id.tv_item_information_comment_no);
            mTvIssueDate = (TextView) view.findViewById(R.id.tv_information_issue_date);
        }
    }
}
