/*
 * Lists cinema hall names in rows inflated from item_popu_list, one per Distribution.CinameHall in
 * the untyped data list. Row taps go to an optional PopuOnItemListener, along with the tapped view
 * and its position. The listener can be set or replaced at any time, because it is read again on
 * each click.
 */
package cn.com.dravolio.chinesecinema.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.bean.Distribution;
import cn.com.dravolio.chinesecinema.listener.PopuOnItemListener;

import java.util.List;

public class RecycleAdapter extends RecyclerView.Adapter<RecycleAdapter.ListHoldView> {

    private Context mContext;
    private List mData;

    private PopuOnItemListener onItemListener;

    public RecycleAdapter(Context context, List data) {
        mContext = context;
        mData = data;
    }

    public void setOnItemListener(PopuOnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    @Override
    public ListHoldView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_popu_list,parent,false);
        return new ListHoldView(view);
    }

    @Override
    public void onBindViewHolder(ListHoldView holder, final int position) {
        // Any element that is not a Distribution.CinameHall makes this cast throw.
        Distribution.CinameHall cinameHall = (Distribution.CinameHall) mData.get(position);
        holder.content.setText(cinameHall.name);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before a listener is set are ignored; the position passed is the one
                // captured when the row was bound.
                if (onItemListener!=null){
                    onItemListener.onPopuItemClick(v,position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class ListHoldView extends RecyclerView.ViewHolder{

        TextView content;

        public ListHoldView(View itemView) {
            super(itemView);
            content = (TextView) itemView.findViewById(R.id.item_content);
        }
    }
}
