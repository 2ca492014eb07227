/*
 * Lists user messages in a ListView and, in deleting mode, tracks which rows are checked for
 * removal. Check state lives in the status map keyed by position; it is filled lazily as rows are
 * bound and toggled by checkbox clicks, while setDeleting, cleanStatus and checkAll rewrite it and
 * redraw. getSelectedCount counts checked entries and records the last one it meets in
 * lastSelectedIndex, which getSelectedItemIndex and getSelectedItem read. Because the keys are
 * positions, the map matches the current list order only.
 */
package cn.com.dravolio.chinesecinema.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.BaseAdapter;
import cn.com.dravolio.chinesecinema.bean.Message;
import cn.com.dravolio.chinesecinema.ui.activity.MyMessageActivity;
import cn.com.dravolio.chinesecinema.ui.widget.CircleImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageAdapter extends BaseAdapter {


    /**
     * Controls whether checkboxes are shown; change it through setDeleting so the map is cleared
     * and the rows redrawn together.
     */
    boolean isDeleting;

    /**
     * Updated only by getSelectedCount, so it reflects the state as of the last count.
     */
    public int lastSelectedIndex;

    /**
     * A missing key means unchecked; initStatu stores false for it when the row is first shown in
     * deleting mode.
     */
    public Map<Integer, Boolean> status = new HashMap<>();

    MyMessageActivity activity;


    public MessageAdapter(Context context, List datas) {
        super(context, datas);
        // The cast throws ClassCastException unless the adapter is built with a MyMessageActivity
        // as its context.
        activity = (MyMessageActivity) context;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A recycled row brings its holder in the tag; only new rows are inflated and bound by
        // ButterKnife.
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(
                    R.layout.item_message, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        Message.MessageInfo messageInfo = (Message.MessageInfo) getItem(position);
        // Theme "0" gets the broadcast icon, and any other value, null included, gets the system
        // message icon.
        if ("0".equals(messageInfo.theme)) {
            viewHolder.mCivMyMessage.setImageResource(R.mipmap.activity_broadcast);
        } else {
            viewHolder.mCivMyMessage.setImageResource(R.mipmap.system_message);
        }
        if (isDeleting) {
            viewHolder.mCbDelMessage.setVisibility(View.VISIBLE);
            // initStatu also records false for a position not yet in the map, so the map grows as
            // rows appear.
            viewHolder.mCbDelMessage.setChecked(initStatu(position));

            // The listener is replaced on each bind and captures this call's position, so a
            // recycled checkbox toggles the row it now shows. It flips the stored state rather
            // than reading the checkbox, then recounts to refresh lastSelectedIndex.
            viewHolder.mCbDelMessage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (initStatu(position)) {
                        recordSelectStatus(position, false);
                    } else {
                        recordSelectStatus(position, true);
                    }
                    getSelectedCount();
                }
            });
        } else {
            viewHolder.mCbDelMessage.setVisibility(View.GONE);
        }
        viewHolder.mTvMessageTitle.setText(messageInfo.title);
        viewHolder.mTvMessageDate.setText(messageInfo.created_time);
        viewHolder.mTvMessageContent.setText(messageInfo.content);


        return convertView;
    }

    private void recordSelectStatus(int position, boolean isSelect) {
        setStatu(position, isSelect);
    }


    public Object getSelectedItem() {


        return getItem(lastSelectedIndex);
    }

    public int getSelectedItemIndex() {


        // With exactly one checked row, e.g. only position 3 true, the count loop has just set
        // lastSelectedIndex to 3 and that is returned; zero or several checked rows give -1.
        return getSelectedCount() == 1 ? lastSelectedIndex : -1;
    }


    public int getSelectedCount() {
        int count = 0;


        // HashMap gives no guaranteed iteration order, so with several checked rows
        // lastSelectedIndex is whichever checked key comes last in that order.
        for (Integer index : status.keySet()) {
            // Every value is stored as a boolean primitive, so this unboxing never meets null.
            if (status.get(index)) {
                count++;


                lastSelectedIndex = index;
            }
        }
        return count;
    }

    private boolean initStatu(int position) {
        if (getStatu(position) != null
                && getStatu(position).booleanValue()) {
            return true;
        }

        setStatu(position, false);
        return false;
    }

    public void setDeleting(boolean isDeleting) {
        this.isDeleting = isDeleting;
        if (!this.isDeleting) {
            cleanStatus();
        }
        notifyDataSetChanged();
    }

    public void cleanStatus() {
        // Keeps every key but sets it false, so later counts return 0.
        for (Integer index : status.keySet()) {
            status.put(index, false);
        }
        notifyDataSetChanged();
    }

    public void checkAll() {
        // Marks positions 0 through getCount() minus 1 as checked; a list of 4 rows sets keys 0 to
        // 3 true and leaves any higher keys as they were.
        for (int i = 0; i < this.getCount(); i++) {
            status.put(i, true);
        }
        notifyDataSetChanged();
    }


    /**
     * Returns null for a position never recorded.
     */
    public Boolean getStatu(int position) {
        return status.get(position);
    }

    public void setStatu(int position, boolean status) {
        this.status.put(position, status);
    }

    static class ViewHolder {
         CircleImageView mCivMyMessage;
         TextView mTvMessageTitle;
         TextView mTvMessageDate;
         TextView mTvMessageContent;
         CheckBox mCbDelMessage;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
