/*
 * Shows a grid of selectable colour swatches, where each Integer in mDatas is a colour value
 * painted as the cell background. The caller sets selectId to mark the chosen colour and registers
 * a RecycleOnItemClick to hear taps by position. An optional footer view adds one extra item at
 * the end that spans two grid columns. getItemCount, getItemViewType and onCreateViewHolder must
 * agree on the footer: its presence adds one to the count and turns the last position into
 * TYPE_FOOTER.
 */
package cn.com.dravolio.chinesecinema.ui.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.util.DeviceUtil;

import java.util.List;

public class AppStyleAdapter extends RecyclerView.Adapter<AppStyleAdapter.MyViewHolder> {

    List<Integer> mDatas;

    /**
     * This is compared against each colour value, so it holds a colour rather than a position.
     * Starting at 0, it marks only a swatch whose value is 0.
     */
    int selectId = 0;

    //我们需要明确的指定有多少种type
    //因为getViewType会优先于onCreateViewHolder()被调用。所以我们可以在这个方法中指定在onCreateViewHolder()中创建什么视图。
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_FOOTER = 1;
    public static final int TYPE_NORMAL = 2;

    private View mHeaderView;
    private View mFooterView;

    Context context;

    /**
     * Does not refresh the grid, so the marker moves only on the next bind.
     */
    public void setSelectId(int selectId) {
        this.selectId = selectId;
    }

    public AppStyleAdapter(List<Integer> mDatas, Context context) {
        this.mDatas = mDatas;
        this.context = context;
    }

    public interface RecycleOnItemClick {
        void onrecycleItem(int position);
    }

    RecycleOnItemClick recycleOnItemClick;

    public void setRecycleOnItemClick(RecycleOnItemClick recycleOnItemClick) {
        this.recycleOnItemClick = recycleOnItemClick;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The footer view itself becomes the holder's item view. Without a footer, every type
        // inflates the swatch layout.
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new MyViewHolder(mFooterView);
        }
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_style, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        //当条目是头部和尾部需要处理的逻辑
        if (getItemViewType(position) == TYPE_HEADER) {

        } else if (getItemViewType(position) == TYPE_FOOTER) {
            return;
        } else {
            // The Integer unboxes for the comparison, so equal colour values match even when they
            // are distinct objects.
            holder.colorSelect.setVisibility(mDatas.get(position) == selectId ? View.VISIBLE : View.GONE);
            holder.color.setBackgroundColor(mDatas.get(position));
            // The listener captures the position at bind time and reports where the item was when
            // it was last bound.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != recycleOnItemClick) {
                        recycleOnItemClick.onrecycleItem(position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With neither a header nor a footer set, every position is a normal swatch.
        if (mHeaderView == null && mFooterView == null) {
            return TYPE_NORMAL;
        }
        // For example, with 6 colours and a footer the count is 7 and position 6 is the footer.
        if (position == getItemCount() - 1)
            //最后一个item设置为footerView
            return TYPE_FOOTER;
        else {
            return TYPE_NORMAL;
        }
    }

    @Override
    public int getItemCount() {
        if (mFooterView != null)
            return mDatas.size() + 1;
        else
            return mDatas.size();
    }


    private void setFilmTag(String[] split, TextView tvFilmTag) {
        if (split.length > 0) {
            tvFilmTag.setText(TextUtils.join(" ", split));
        } else {
            tvFilmTag.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Only grid layouts get a span lookup, and other layout managers are left alone. The
        // footer takes 2 spans so it fills a two-column row; every other item takes 1.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return getItemViewType(position) == TYPE_FOOTER ? 2 : 1;
                }
            });
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        View colorSelect;
        View color;
        RelativeLayout styleMain;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The footer keeps its own size and has no styleMain to resize, so it returns before
            // the height change.
            if (itemView == mFooterView)
                return;
            ViewGroup.LayoutParams layoutParams = styleMain.getLayoutParams();
            // The cell height is two fifths of the screen width; for example, 1080 pixels gives
            // 432.
            layoutParams.height = DeviceUtil.getScreenWidth(context) * 2 / 5;
            styleMain.setLayoutParams(layoutParams);
        }
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    /**
     * Stored for getHeaderView and the type check; setting it redraws every item.
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyDataSetChanged();
    }

    public View getFooterView() {
        return mFooterView;
    }

    public void setFooterView(View footerView) {
        mFooterView = footerView;
        // After the assignment the count already includes the footer, so getItemCount() - 1 is the
        // footer's index, for example 6 when there are 6 colours.
        notifyItemInserted(getItemCount() - 1);
    }
}
