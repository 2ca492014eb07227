/*
 * Shows a list of MyItem entries as menu rows, each with an icon and a title, and gives one row a
 * count badge; taps are reported by position through RecycleOnItemClick. A footer view can be
 * attached. Once it is set, getItemCount adds one row, getItemViewType marks the last position as
 * TYPE_FOOTER, and onCreateViewHolder wraps the footer view instead of inflating the row layout.
 * With a GridLayoutManager the footer spans two columns. The holder constructor sizes each row
 * icon to a ninth of the screen width.
 */
package cn.com.dravolio.chinesecinema.ui.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.bean.MyItem;
import cn.com.dravolio.chinesecinema.util.DeviceUtil;

import java.util.List;

public class MyItemAdapter extends RecyclerView.Adapter<MyItemAdapter.MyViewHolder> {

    public static final int TYPE_HEADER = 0;  //说明是带有Header的
    public static final int TYPE_FOOTER = 1;  //说明是带有Footer的
    public static final int TYPE_NORMAL = 2;  //普通内容item

    private View mHeaderView;
    private View mFooterView;

    /**
     * Positions below mDatas.size() map directly to list indices, because the header never takes a
     * position.
     */
    List<MyItem> mDatas;

    /**
     * Must be set before any row is tapped, because the row's onClick calls it without a null
     * check.
     */
    RecycleOnItemClick recycleOnItemClick;
    public void setRecycleOnItemClick(RecycleOnItemClick recycleOnItemClick) {
        this.recycleOnItemClick=recycleOnItemClick;
    }

    //用来向适配器传递点击事件
    public interface RecycleOnItemClick{
       void onrecycleItem(int position);
    }


    Context context;
    public MyItemAdapter(List<MyItem> mDatas, Context context) {
        this.mDatas = mDatas;
        this.context=context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only TYPE_FOOTER wraps the stored footer view. Every other type inflates item_my_menu
        // with attachToRoot false, so the RecyclerView attaches the row itself.
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new MyViewHolder(mFooterView);
        }else {
            MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).
            inflate(R.layout.item_my_menu, parent, false));
            return holder;
        }
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // Only normal rows get data. Footer and header positions return without touching the
        // holder.
        int viewtype= getItemViewType(position);
        if (viewtype==TYPE_NORMAL){
            if (holder instanceof MyViewHolder) {
                holder.icon.setImageResource(mDatas.get(position).getIconRes());
                holder.title.setText(mDatas.get(position).getTitle());
                // The badge is handled only for the row whose title equals this exact label. A
                // count of 0 hides it, and a count of 3 shows the layout with the text "3".
                if (holder.title.getText().equals("我的优惠券")){
                    if (mDatas.get(position).getCount()!=0) {
                        holder.discount_layout.setVisibility(View.VISIBLE);
                        holder.discount_tv.setText(mDatas.get(position).getCount()+"");
                    }else {
                        holder.discount_layout.setVisibility(View.GONE);
                    }
                }

                // The listener reports the position captured at bind time, which is the index into
                // mDatas.
                holder.viewParent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        recycleOnItemClick.onrecycleItem(position);
                    }
                });
            }


            return;
        }
        else if(viewtype==TYPE_HEADER){

            return;
        }
        else{

            return;
        }

    }

    @Override
    public int getItemViewType(int position) {
        if(mHeaderView==null&&mFooterView==null){
            return TYPE_NORMAL;
        }


        // With a footer set, the last position is the footer. For example, 5 items plus a footer
        // give a count of 6, and position 5 is the footer.
        if (mFooterView != null && position == getItemCount() - 1) {
            //说明是最后一个item，设置FooterView
            return TYPE_FOOTER;
        }  else {
            //说明是中间内容的item
            return TYPE_NORMAL;
        }
    }

    @Override
    public int getItemCount() {
        // Only a footer adds a row. The header is never counted.
        if(mFooterView==null){
            return  mDatas.size();
        }else {
            return  mDatas.size()+1;
        }

    }

    class MyViewHolder extends RecyclerView.ViewHolder{

        ImageView icon;
        TextView title;

        LinearLayout viewParent;

        RelativeLayout discount_layout;
        TextView discount_tv;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            // The footer view returns here, so only inflated row views get their icon resized.
            if (itemView == mFooterView) {
                return;
            }

            // The icon is made square at one ninth of the screen width, for example 1080 / 9 = 120
            // px. The params object is changed in place.
            ViewGroup.LayoutParams layoutParams = icon.getLayoutParams();
            layoutParams.height = DeviceUtil.getScreenWidth(context) /9;
            layoutParams.width = DeviceUtil.getScreenWidth(context) /9;

        }
    }

    /**
     * Joins the tags with single spaces, so {"A","B"} becomes "A B". An empty array hides the text
     * view instead.
     */
    private void setFilmTag(String[] tags,TextView textView){
        if (tags.length>0){
            String result_fenge = TextUtils.join(" ", tags);
            textView.setText(result_fenge);
        }else {
            //隐藏掉
            textView.setVisibility(View.GONE);
        }

    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            // Footer rows take 2 spans and every other row takes 1, so in a two-column grid the
            // footer fills a whole row.
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return (getItemViewType(position) == TYPE_FOOTER) ? 2 : 1;
                }
            });
        }
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // getItemCount does not count the header, so no row is inserted; the rows are redrawn.
        notifyDataSetChanged();
    }

    public View getFooterView() {
        return mFooterView;
    }

    public void setFooterView(View footerView) {
        mFooterView = footerView;
        // Because the field is already set, getItemCount includes the footer, so getItemCount() -
        // 1 is the new footer's position. For example, 5 items insert the footer at 5.
        notifyItemInserted(getItemCount() - 1);
    }
}
