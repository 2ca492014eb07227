/*
 * Feeds a RecyclerView list of cinemas. Each row shows the name, the address, a rounded distance
 * label and an address icon, which is highlighted when the cinema matches HttpConnect.cinema_id.
 * Rows are inflated from item_cinemas and filled in onBindViewData. Tapping a row's message icon
 * opens CinemaDetailActivity for that cinema.
 */
package cn.com.dravolio.chinesecinema.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.RecycleAdapter;
import cn.com.dravolio.chinesecinema.bean.Cinema;
import cn.com.dravolio.chinesecinema.ui.activity.CinemaDetailActivity;
import cn.com.dravolio.chinesecinema.util.HttpConnect;

import java.text.DecimalFormat;
import java.util.List;

public class CinemaAdapter extends RecycleAdapter<CinemaAdapter.CinemaHolder> {

    /**
     * The list is held by reference, so getItemCount reflects the caller's later changes to it.
     */
    private List<Cinema> mDatas;
    private String cinemaId;//当前影院
    private boolean isLogin;
    private Context context;

    public CinemaAdapter(Context context, List<Cinema> mDatas,String id,boolean isLogin) {
        super(context);
        this.mDatas = mDatas;
        this.cinemaId = id;
        this.isLogin = isLogin;
        this.context = context;
    }


    @Override
    public CinemaHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CinemaHolder(initViewHolder(parent, R.layout.item_cinemas));
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public void onBindViewData(CinemaHolder holder, int position) {
        final Cinema info = mDatas.get(position);
        // The listener is set again on every bind, so a recycled row opens the cinema it shows
        // now, not the one it was created for.
        holder.cinema_message_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context,CinemaDetailActivity.class);
                i.putExtra("cinemaId",info.getCinema_id());
                context.startActivity(i);
            }
        });
        // The comparison is against the static HttpConnect.cinema_id, so the highlight follows the
        // current cinema across the app. getCinema_id must not be null here.
        if (info.getCinema_id().equals(HttpConnect.cinema_id)){
            holder.mImgAdress.setImageResource(R.mipmap.address);
        }else {
            holder.mImgAdress.setImageResource(R.mipmap.address_normal);
        }
        holder.mTvCinemaName.setText(info.getTitle());
        holder.mTvCinemaAddress.setText(info.getAddress());
        // Distance is an integer string in metres. For example, 300 gives "<500m", 750 gives
        // "750m", 2345 gives "2.3km", 15678 gives "15km" by integer division, and 100000 or more
        // gives ">99km".
        int cinemaDistance = Integer.parseInt(info.getDistance());
        if (cinemaDistance<500){
            holder.mTvCinemaDistance.setText("<500m");
        }else if (cinemaDistance<1000){
            holder.mTvCinemaDistance.setText(cinemaDistance+"m");
        }else if (cinemaDistance<10000){
            DecimalFormat df=new DecimalFormat("#.0");
            holder.mTvCinemaDistance.setText(df.format(cinemaDistance/1000.00)+"km");
        }else if (cinemaDistance<100000){
            holder.mTvCinemaDistance.setText(cinemaDistance/1000 +"km");
        }else {
            holder.mTvCinemaDistance.setText(">99km");
        }

    }

   /**
    * The companion $$ViewBinder class assigns these five fields from the row layout.
    */
   class CinemaHolder extends RecycleAdapter.ViewHolder{


        ImageView cinema_message_btn;
        TextView mTvCinemaAddress;
        TextView mTvCinemaDistance;
        TextView mTvCinemaName;
        ImageView mImgAdress;


        public CinemaHolder(View itemView) {
            super(itemView);
        }
    }



}
