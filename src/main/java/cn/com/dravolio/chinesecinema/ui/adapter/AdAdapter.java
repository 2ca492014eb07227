/*
 * Shows announcements as title and description rows in a RecyclerView through the project's
 * RecycleAdapter base. The list starts empty and is replaced whole by setAdList. getItemCount and
 * onBindViewData both read it, so positions handed to onBindViewData index straight into whichever
 * list is current.
 */
package cn.com.dravolio.chinesecinema.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.RecycleAdapter;
import cn.com.dravolio.chinesecinema.bean.AnnouncementListBean;

import java.util.ArrayList;
import java.util.List;

public class AdAdapter extends RecycleAdapter<AdAdapter.AdViewHolder> {

    private List<AnnouncementListBean.Announcement> list = new ArrayList<>();

    public AdAdapter(Context context) {
        super(context);
    }

    @Override
    public AdViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_ad, parent, false);
        return new AdViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // An empty list yields zero rows. setAdList must not be given null, since size() is called
        // on the list here.
        if (list.size() > 0) {
            return list.size();
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewData(AdViewHolder viewHolder, final int position) {
        // Visibility is set again on every bind because holders are recycled between rows.
        viewHolder.tvDesc.setVisibility(View.VISIBLE);
        viewHolder.tvTitle.setText(list.get(position).title);
        viewHolder.tvDesc.setText(list.get(position).desc);
    }

    /**
     * Keeps the caller's list by reference rather than copying it; this method makes no notify
     * call of its own.
     */
    public void setAdList(List<AnnouncementListBean.Announcement> list) {
        this.list = list;
    }

    public class AdViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTitle;
        public TextView tvDesc;

        public AdViewHolder(View v) {
            super(v);
            tvTitle = (TextView) v.findViewById(R.id.tv_title);
            tvDesc = (TextView) v.findViewById(R.id.tv_desc);
        }
    }
}
