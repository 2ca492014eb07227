/*
 * Shows Information.News items in a list, one row each with title, issue date, the rate and
 * comment values, and a cover image. Rows are recycled: views are looked up once with findViewById
 * when a row is inflated, and kept in a ViewHolder stored as the row's tag.
 */
package cn.com.dravolio.chinesecinema.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.BaseAdapter;
import cn.com.dravolio.chinesecinema.bean.Information;
import cn.com.dravolio.chinesecinema.util.DateFormatUtil;
import cn.com.dravolio.chinesecinema.util.GlideUtil;

import java.util.Date;
import java.util.List;

/**
 * 资讯
 */

public class InformationAdapter extends BaseAdapter {

    public InformationAdapter(Context context, List data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Lookups happen only for freshly inflated rows; recycled rows get their holder back from
        // the tag.
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.item_information, null);
            holder = new ViewHolder();
            holder.mIvInformation = (ImageView) convertView.findViewById(R.id.iv_item_information);
            holder.mIvInformationPlay = (ImageView) convertView.findViewById(R.id.iv_information_play);
            holder.mTvInformationTitle = (TextView) convertView.findViewById(R.id.tv_item_information_title);
            holder.mTvInformationBrowse = (TextView) convertView.findViewById(R.id.tv_item_information_browse);
            holder.mTvInformationCommentNo = (TextView) convertView.findViewById(R.id.tv_item_information_comment_no);
            holder.mTvIssueDate = (TextView) convertView.findViewById(R.id.tv_information_issue_date);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Reads getData() directly rather than getItem, so position must index that list and every
        // element must be an Information.News.
        Information.News news = (Information.News) getData().get(position);
        holder.mTvInformationTitle.setText(news.title);
        // created_time is seconds since the epoch as a string, and multiplying by 1000 gives
        // Date's milliseconds. A null or non-numeric value makes parseLong throw, so every item
        // needs this field.
        holder.mTvIssueDate.setText(DateFormatUtil.getDateStr(new Date(Long.parseLong(news.created_time) * 1000)));
        holder.mTvInformationBrowse.setText(news.rate);
        holder.mTvInformationCommentNo.setText(news.comment);
        GlideUtil.getInstance().ImageLoad(getContext(), "https://images.example" + news.cover, 5, holder.mIvInformation);
        return convertView;
    }

    /**
     * Holds only the references found in getView.
     */
    class ViewHolder {
        ImageView mIvInformation;
        ImageView mIvInformationPlay;
        TextView mTvInformationTitle;
        TextView mTvInformationBrowse;
        TextView mTvInformationCommentNo;
        TextView mTvIssueDate;
    }
}
