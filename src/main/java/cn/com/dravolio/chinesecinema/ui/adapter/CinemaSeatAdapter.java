/*
 * Lists seat choices, each a SeatBean showing the film info, the start time, and the hall with row
 * and seat number. Each row is styled as selected or normal from the bean's isSelect flag. A tap
 * only passes the row's position to the registered ItemClickListener. The adapter never changes
 * isSelect itself, so the highlight changes only after that flag is set elsewhere and the row is
 * bound again.
 */
package cn.com.dravolio.chinesecinema.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.BaseRecycleAdapter;
import cn.com.dravolio.chinesecinema.bean.SeatBean;

import java.util.List;

public class CinemaSeatAdapter extends BaseRecycleAdapter<CinemaSeatAdapter.ViewHolder> {

    /**
     * This is optional; when none is set, taps on a row do nothing.
     */
    ItemClickListener itemClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public CinemaSeatAdapter(Context context, List datas) {
        super(context, datas);
    }

    @Override
    public ViewHolder onCreateViewHolders(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_choose_seat_cinema,parent,false));

    }

    @Override
    public void onBindViewHolders(ViewHolder holder, final int position) {

        SeatBean SeatBean = (SeatBean) mDatas.get(position);
        holder.film_name.setText(SeatBean.film_info);
        holder.time.setText(SeatBean.start_time);
        // For example, hall_name "Hall 2" with row 5 and column 8 gives "Hall 2 5排8座".
        holder.seat_tv.setText(SeatBean.hall_name+" "+SeatBean.seat.rowvalue+"排"+SeatBean.seat.columnvalue+"座");
        // Both branches set every colour and the background, because a recycled holder keeps the
        // styling of the row it showed before.
        if(SeatBean.isSelect){
            holder.film_name.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            holder.time.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            holder.seat_tv.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            holder.chooseLayout.setBackgroundResource(R.drawable.shape_choose_seat_select);
        }else{
            holder.film_name.setTextColor(context.getResources().getColor(R.color.black));
            holder.time.setTextColor(context.getResources().getColor(R.color.black));
            holder.seat_tv.setTextColor(context.getResources().getColor(R.color.black));
            holder.chooseLayout.setBackgroundResource(R.drawable.shape_choose_seat_normal);
        }
        // position is captured at bind time, so the listener gets the mDatas index that this row
        // was last bound to.
        holder.chooseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemClickListener!=null){
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }

    class ViewHolder extends BaseRecycleAdapter.ViewHolder {

        TextView film_name;
        TextView time;
        TextView seat_tv;
        LinearLayout chooseLayout;

        /**
         * Any view missing from the inflated row makes this bind fail while the holder is being
         * constructed.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Receives the bound list position of a tapped row.
     */
    public interface ItemClickListener{
        public void onItemClick(int position);
    }
}
