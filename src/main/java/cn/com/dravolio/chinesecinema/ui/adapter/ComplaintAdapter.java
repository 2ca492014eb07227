/*
 * Shows a list of complaints sent by the logged-in user, each with the reply if there is one. The
 * constructor reads the user once from SPUtils, so every row shows that same user's avatar and
 * nickname. getView reuses rows through a ButterKnife-bound ViewHolder stored in the view's tag,
 * then fills the row from one ComplaintList.Complaint.
 */
package cn.com.dravolio.chinesecinema.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.BaseAdapter;
import cn.com.dravolio.chinesecinema.bean.ComplaintList;
import cn.com.dravolio.chinesecinema.bean.User;
import cn.com.dravolio.chinesecinema.util.DateFormatUtil;
import cn.com.dravolio.chinesecinema.util.GlideUtil;
import cn.com.dravolio.chinesecinema.util.SPUtils;

import java.io.File;
import java.util.Date;
import java.util.List;

public class ComplaintAdapter extends BaseAdapter {

    /**
     * Only used in the constructor, to read the stored user.
     */
    SPUtils mSpUtils;
    /**
     * Read once at construction, so a profile change made later does not show until a new adapter
     * is built.
     */
    User mUser;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A fresh row is inflated and bound once, and its holder is kept in the tag. A recycled
        // row gets its holder back from the tag, which skips repeating the view lookups.
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.item_complaint_statistics, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ComplaintList.Complaint complaint = (ComplaintList.Complaint) getItem(position);
        // The avatar source is chosen in order: a non-empty local headPath file, then the avatar
        // path added to the image host, then the bundled head_icon.
        if (mUser.headPath != null && !"".equals(mUser.headPath)) {
            GlideUtil.getInstance().ImageLoad(getContext(), new File(mUser.headPath), 10, holder.mCivComplaint);
        } else if (!"".equals(mUser.avatar)) {
            GlideUtil.getInstance().ImageLoad(getContext(), "https://img.example" + mUser.avatar, 10, holder.mCivComplaint);
        } else {
            GlideUtil.getInstance().ImageLoad(getContext(), R.mipmap.head_icon, 10, holder.mCivComplaint);
        }
        holder.mTvNameComplaint.setText(mUser.nickname);
        // complaint_created_time is a count of seconds as a string, so it is multiplied by 1000
        // for Date, which takes milliseconds. For example "2" becomes 2000 ms. The formatted
        // string is then cut to characters 5 through 15.
        holder.mTvIssueComplaint.setText(DateFormatUtil.getDateTimeStr(new Date(Long.parseLong(complaint.complaint_created_time) * 1000)).substring(5, 16));
        holder.mTvContentComplaint.setText(complaint.complaint);
        // Visibility is set in both branches because a recycled row may still show the reply block
        // from an earlier complaint. The reply date keeps only characters 5 through 9 of the
        // formatted string, fewer than the issue date.
        if (!"".equals(complaint.reply) && complaint.reply != null) {
            holder.mRlRelayComplaint.setVisibility(View.VISIBLE);
            holder.mTvReplyContentComplaint.setText(complaint.reply);
            holder.mTvReplyDate.setText(DateFormatUtil.getDateTimeStr(new Date(Long.parseLong(complaint.reply_created_time) * 1000)).substring(5, 10));
        } else {
            holder.mRlRelayComplaint.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Reading the user here means getView assumes mUser is non-null for every row.
     */
    public ComplaintAdapter(Context context, List data) {
        super(context, data);
        mSpUtils = new SPUtils(context);
        mUser = mSpUtils.getUser();
    }


    /**
     * Its fields are set by ButterKnife.bind through the matching ViewBinder, which needs all
     * seven ids in item_complaint_statistics.
     */
    static class ViewHolder {
        ImageView mCivComplaint;
        TextView mTvNameComplaint;
        TextView mTvIssueComplaint;
        TextView mTvContentComplaint;
        TextView mTvReplyContentComplaint;
        TextView mTvReplyDate;
        RelativeLayout mRlRelayComplaint;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
