package cn.com.dravolio.chinesecinema.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list, with optional header rows before it and footer rows after it.
 * List rows have view type -99; onBindViewHolders gets their index in mDatas.
 */
public abstract class BaseRecycleAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private static final int TYPE_NORMAL = -99;
    // A header row's type is TYPE_HEAD minus its index; a footer row's is TYPE_FOOT minus its index.
    private static final int TYPE_HEAD = -1000;
    private static final int TYPE_FOOT = -2000;

    public Context context;
    public List mDatas;
    public int colorPrimary;

    private List<View> headViews = new ArrayList<>();
    private List<View> footViews = new ArrayList<>();
    private OnItemClickListener itemClickListener;

    public BaseRecycleAdapter(Context context, List mDatas) {
        this.context = context;
        this.mDatas = mDatas;
    }

    public abstract VH onCreateViewHolders(ViewGroup parent, int viewType);

    public abstract void onBindViewHolders(VH holder, int position);

    /**
     * Resolves a theme attribute, following references, and returns its data (the colour for a
     * colour attribute).
     */
    public int getColorPrimary(int attr) {
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(attr, typedValue, true);
        return typedValue.data;
    }

    public void addHeaderView(View view) {
        headViews.add(view);
        notifyDataSetChanged();
    }

    public void addFootView(View view) {
        footViews.add(view);
        notifyDataSetChanged();
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return headViews.size() + mDatas.size() + footViews.size();
    }

    /**
     * Footer rows are the last ones of getItemCount(), so an adapter that reports more rows than
     * mDatas holds keeps them at the end.
     */
    @Override
    public int getItemViewType(int position) {
        if (position < headViews.size()) {
            return TYPE_HEAD - position;
        }
        int footStart = getItemCount() - footViews.size();
        if (position >= footStart) {
            return TYPE_FOOT - (position - footStart);
        }
        return TYPE_NORMAL;
    }

    @Override
    @SuppressWarnings("unchecked")
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header and footer rows get a plain ViewHolder; VH erases to RecyclerView.ViewHolder.
        if (viewType <= TYPE_FOOT) {
            return (VH) new ViewHolder(footViews.get(TYPE_FOOT - viewType));
        }
        if (viewType <= TYPE_HEAD) {
            return (VH) new ViewHolder(headViews.get(TYPE_HEAD - viewType));
        }
        return onCreateViewHolders(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final VH holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType <= TYPE_FOOT) {
            final int footPosition = TYPE_FOOT - viewType;
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onFootClick((ViewHolder) holder, footPosition);
                    }
                }
            });
        } else if (viewType <= TYPE_HEAD) {
            final int headPosition = TYPE_HEAD - viewType;
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onHeadClick((ViewHolder) holder, headPosition);
                    }
                }
            });
        } else {
            final int dataPosition = position - headViews.size();
            // Set before onBindViewHolders, so a row listener the subclass sets there wins.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick((ViewHolder) holder, dataPosition);
                    }
                }
            });
            onBindViewHolders(holder, dataPosition);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(ViewHolder holder, int position);

        void onHeadClick(ViewHolder holder, int position);

        void onFootClick(ViewHolder holder, int position);
    }

}
