/*
 * Lists collected films and, in delete mode, shows a checkbox on each row; the status map, keyed
 * by list position, keeps each row's selection. getView fills rows from CollectionFilm.Film items.
 * On each checkbox tap it flips that position's state and updates the delete and select-all
 * buttons of the owning CollectionActivity directly. setDeleting switches the mode and clears the
 * selection on leaving it; checkAll, cleanStatus and the count and index getters let the activity
 * read or reset the selection. Because entries are keyed by position, they describe rows of the
 * current list, not particular films.
 */
package cn.com.dravolio.chinesecinema.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.BaseAdapter;
import cn.com.dravolio.chinesecinema.bean.CollectionFilm;
import cn.com.dravolio.chinesecinema.ui.activity.CollectionActivity;
import cn.com.dravolio.chinesecinema.util.GlideUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CollectionAdapter extends BaseAdapter {
    /**
     * Whether rows show the selection checkbox; it changes only through setDeleting.
     */
    boolean isDeleting;
    /**
     * A missing key means not selected; initStatu writes false for it the first time the row is
     * drawn in delete mode.
     */
    public Map<Integer, Boolean> status;//记录选择状态
    CollectionActivity activity;
    /**
     * getSelectedCount sets this to the last selected position it meets while iterating the map;
     * it stays 0 until a count finds a selection.
     */
    private int lastSelectedIndex;//最后选择的位置


    public CollectionAdapter(Context context, List datas) {
        super(context, datas);
        // The context must be a CollectionActivity, since the click handler writes to its buttons
        // and isSelectedAll; any other context makes this cast throw.
        activity = (CollectionActivity) context;
        this.status = new HashMap<>();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // The holder is made once per inflated view and kept in its tag, so recycled views skip
        // the ButterKnife lookups.
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.item_collection, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CollectionFilm.Film data = (CollectionFilm.Film) getItem(position);
//        设置图片
        GlideUtil.getInstance().ImageLoad(getContext(), "https://oss.cinema.example" + data.cover, 5, holder.mIvCollection);
        holder.mTvCollectionFilm.setText(data.name);
        // With no tags the tag label is hidden; otherwise the tags are joined by spaces, e.g.
        // {"3D", "IMAX"} becomes "3D IMAX".
        if (data.tags.length < 1) {
            holder.mTvCollection3d.setVisibility(View.GONE);
        } else {
            holder.mTvCollection3d.setVisibility(View.VISIBLE);
            holder.mTvCollection3d.setText(TextUtils.join(" ", data.tags));
        }
        holder.mTvCollectionCategory.setText(TextUtils.join(" ", data.label));
        // Joins source and length with a minutes suffix, e.g. source "X" and length 120 give
        // "X/120分钟".
        holder.mTvCollectionFilmAreaDuration.setText(data.source + "/" + data.length + "分钟");
        if (isDeleting) {//删除状态时,显示删除选择框
            holder.mCbDelCollection.setVisibility(View.VISIBLE);
            holder.mCbDelCollection.setChecked(initStatu(position));//根据记录状态显示是否是被选择色
            holder.mCbDelCollection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Flips this position's state; initStatu creates a false entry if none exists,
                    // so the toggle always has a key to overwrite.
                    if (initStatu(position)) {
                        recordSelectStatus(position, false);
                    } else {
                        recordSelectStatus(position, true);
                    }
                    // Counting again after the change keeps the delete button's label current,
                    // e.g. two selected rows give "删除(2)" in the total-price colour, while zero
                    // restores the plain delete text and grey colour.
                    int selectItemCount = getSelectedCount();
                    if (selectItemCount != 0) {
                        activity.mBtnDeleteCollection.setTextColor(activity.getResources().getColor(R.color.total_price));
                        activity.mBtnDeleteCollection.setText("删除(" + selectItemCount + ")");
                    } else {
                        activity.mBtnDeleteCollection.setTextColor(activity.getResources().getColor(R.color.textcolor_88));
                        activity.mBtnDeleteCollection.setText(activity.getResources().getString(R.string.delete));
                    }
                    // When every row is selected, the select-all button switches to its cancel-all
                    // label; the flag is reset only if it was set, so deselecting one row after
                    // select-all restores the label.
                    if (selectItemCount == getCount()) {
                        activity.mBtnSelectedCollection.setText(activity.getString(R.string.cancel_ckeck_all));
                        activity.isSelectedAll = true;
                    } else if (activity.isSelectedAll) {
                        activity.mBtnSelectedCollection.setText(activity.getString(R.string.check_all));
                        activity.isSelectedAll = false;
                    }

                }
            });
        } else {
            holder.mCbDelCollection.setVisibility(View.GONE);
        }
        return convertView;
    }

    private void recordSelectStatus(int position, boolean selectStatus) {
        setStatu(position, selectStatus);
    }

    /**
     * Returns the item at lastSelectedIndex, which is current only after getSelectedCount or
     * getSelectedItemIndex has run.
     */
    public Object getSelectedItem() {
        return getItem(lastSelectedIndex);
    }

    /**
     * Returns a position only when exactly one row is selected, e.g. one selection at 4 gives 4
     * and two selections give -1; the count call refreshes lastSelectedIndex first.
     */
    public int getSelectedItemIndex() {
        int count = getSelectedCount();

        return count == 1 ? lastSelectedIndex : -1;
    }

    /**
     * Counts the true entries across the whole map and records the last true key it meets; an
     * empty map gives 0 and leaves lastSelectedIndex unchanged.
     */
    public int getSelectedCount() {
        int count = 0;
        Iterator iterator = status.keySet().iterator();
        while (iterator.hasNext()) {
            int position = (int) iterator.next();
            if (status.get(position)) {
                count++;
                lastSelectedIndex = position;

            }
        }
        return count;
    }

    /**
     * Reads a position's state, treating a missing entry as false and storing that false, so it
     * both queries and seeds the map.
     */
    private boolean initStatu(int position) {
        if (getStatu(position) == null || !getStatu(position)) {
            setStatu(position, false);
            return false;
        }
        return true;
    }

    /**
     * Leaving delete mode clears all selections before the list is redrawn.
     */
    public void setDeleting(boolean deleting) {
        isDeleting = deleting;
        if (!isDeleting) {
            cleanStatus();
        }
        notifyDataSetChanged();
    }

    /**
     * Keeps the existing keys but sets each to false, so getSelectedCount then returns 0; putting
     * values on existing keys leaves the key set unchanged while it is being iterated.
     */
    public void cleanStatus() {
        Iterator iterator = status.keySet().iterator();
        while (iterator.hasNext()) {
            int position = (int) iterator.next();
            status.put(position, false);
        }
        notifyDataSetChanged();
    }

    /**
     * Marks positions 0 to getCount() - 1 as selected; entries for higher positions are left as
     * they are.
     */
    public void checkAll(){
        for (int i = 0; i < getCount(); i++) {
            status.put(i,true);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns null for a position never recorded, so callers must check for null before unboxing.
     */
    public Boolean getStatu(int position) {
        return status.get(position);
    }

    public void setStatu(int position, boolean statu) {
        this.status.put(position, statu);
    }

    static class ViewHolder {
        ImageView mIvCollection;
        TextView mTvCollectionFilm;
        TextView mTvCollection3d;
        TextView mTvCollectionCategory;
        TextView mTvCollectionFilmAreaDuration;
        CheckBox mCbDelCollection;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
