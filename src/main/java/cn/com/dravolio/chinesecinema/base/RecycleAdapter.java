/*
 * Base RecyclerView adapter that adds one extra position, drawn by an empty-state holder, when the
 * list holds only its header rows. getItemCount caches the header count in a field that
 * getItemViewType reads, so the empty position is recognised only after a count pass. Each
 * non-empty row gets click and long-click handlers for its position before onBindViewData fills
 * it. In a grid, the empty row spans the full width.
 */
package cn.com.dravolio.chinesecinema.base;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.listener.OnRecycleItemListener;
import cn.com.dravolio.chinesecinema.listener.OnRecycleItemLongListener;
import cn.com.dravolio.chinesecinema.listener.OnViewClickListener;

public abstract class RecycleAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public static final int VIEW_TYPE_EMPTY = -1;
    private OnRecycleItemListener onRecycleItemListener;
    private OnRecycleItemLongListener onRecycleItemLongListener;
    /**
     * Cached by getItemCount for getItemViewType; stays 0 until the first count.
     */
    private int headerCount;
    public Context mContext;
    public OnViewClickListener onViewClickListener;

    public RecycleAdapter( Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public VH onCreateViewHolder( ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_EMPTY) {
            return getEmptyHolder(parent);
        }
        return onCreateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder( VH holder, final int position) {
        // The empty placeholder gets no listeners and no data binding.
        if (getItemViewType(position) != VIEW_TYPE_EMPTY) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onRecycleItemListener != null) {
                        onRecycleItemListener.OnItemClick(v, position);
                    }

                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returns false when no listener is set, so the long press is not consumed.
                    return onRecycleItemLongListener != null ? onRecycleItemLongListener.OnItemLongClick(v, position) : false;
                }
            });

            onBindViewData(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        headerCount = getHeaderCount();
        // count includes the header rows, so count - headerCount is the number of data rows.
        int count = getCount();
        // Example: headerCount 1 and count 1 leave no data rows, so this returns 2 and position 1
        // becomes the empty view; headerCount 0 and count 0 return 1; headerCount 1 and count 5
        // return 5. When headers outnumber count, count is returned as is.
        if (headerCount <= count) {
            // 模拟展示空视图
            if (count != 0 && count - headerCount != 0) {
                return count;
            } else {
                return headerCount + 1;
            }
        }
        return count;

    }

    @Override
    public int getItemViewType(int position) {
        int count = getCount();

        // Matches only the single position right after the headers, and only when there are no
        // data rows.
        if (headerCount >= 0 && count - headerCount == 0 && position == headerCount) {
            return VIEW_TYPE_EMPTY;
        }

        return getItemType(position);

    }

    /**
     * Subclasses that override getItemCount and onCreateViewHolder need none of these three.
     */
    public int getCount() {
        // The default delegates to getItemCount, so a subclass keeps the base count logic only by
        // overriding getCount.
        return getItemCount();
    }

    public VH onCreateHolder( ViewGroup parent, int viewType) {
        return null;
    }

    public VH getEmptyHolder( ViewGroup parent) {
        // Called for the VIEW_TYPE_EMPTY position; subclasses that show an empty state return its
        // holder here.
        return null;
    }

    public abstract void onBindViewData( VH holder, int position);


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        final RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            ((GridLayoutManager) manager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {

                    Log.e("TAG_OOPP", ">>>>>>>>>>  " + (getItemViewType(position) == VIEW_TYPE_EMPTY));
                    if (getItemViewType(position) == VIEW_TYPE_EMPTY) {
                        // The empty row takes every span, so it fills the grid width.
                        return ((GridLayoutManager) manager).getSpanCount();
                    }

                    // Other rows take the span size the subclass returns; the default is 0.
                    return getItemSpanSize(position);
                }
            });
        }
    }
    public int getItemSpanSize(int position) {
        return 0;
    }

    public int getHeaderCount() {
        return 0;
    }


    public int getItemType(int position) {
        // Defaults to the base adapter type, 0, so every data row shares one type.
        return super.getItemViewType(position);
    }

    public View getItemView(ViewGroup parent, int layout) {
        // Inflates against parent for its layout params without attaching; RecyclerView attaches
        // the row itself.
        return LayoutInflater.from(mContext).inflate(layout, parent, false);
    }

    public View initViewHolder(ViewGroup parent, int layout) {
        return getItemView(parent, layout);
    }

    public View getItemView(ViewGroup parent, int layout, boolean isViBoolean) {
        return LayoutInflater.from(mContext).inflate(layout, parent, isViBoolean);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
            // Binds the subclass's annotated fields to views inside this row.
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnRecycleItemListener(OnRecycleItemListener onRecycleItemListener) {
        this.onRecycleItemListener = onRecycleItemListener;
    }

    public void setOnRecycleItemLongListener(OnRecycleItemLongListener onRecycleItemLongListener) {
        this.onRecycleItemLongListener = onRecycleItemLongListener;
    }

    public void setOnViewClickListener(OnViewClickListener onViewClickListener) {
        this.onViewClickListener = onViewClickListener;
    }

}
