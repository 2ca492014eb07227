/*
 * Renders the same cinema row for a ListView. getView reuses rows through a holder stored in the
 * view tag. It picks the highlighted address icon when the cinema id equals HttpConnect.cinema_id,
 * and fills in the name, the address and a distance label.
 */
package cn.com.dravolio.chinesecinema.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.BaseAdapter;
import cn.com.dravolio.chinesecinema.bean.Cinema;
import cn.com.dravolio.chinesecinema.util.HttpConnect;

import java.text.DecimalFormat;
import java.util.List;

public class CinemaListAdapter extends BaseAdapter {
    boolean isAttentive;
    Cinema mCinema;


    public CinemaListAdapter(Context context, List datas,Cinema cinema) {
        super(context, datas);
        mCinema = cinema;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // On first use a row inflates item_cinema and looks up its four views once. Later binds
        // take the holder back from the tag instead of searching the view tree again.
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.item_cinema, null);
            holder = new ViewHolder();
            holder.mImgAdress = (ImageView) convertView.findViewById(R.id.iv_item_cinema_address);
            holder.mTvCinemaName = (TextView) convertView.findViewById(R.id.tv_item_cinema_name);
            holder.mTvCinemaAddress = (TextView) convertView.findViewById(R.id.tv_item_cinema_address);
            holder.mTvCinemaDistance = (TextView) convertView.findViewById(R.id.tv_item_cinema_distance);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        Cinema cinema = (Cinema) getItem(position);

        // getCinema_id must not be null. Matching the static current-cinema id chooses between the
        // highlighted and the normal address icon.
        if (cinema.getCinema_id().equals(HttpConnect.cinema_id)){
            holder.mImgAdress.setImageResource(R.mipmap.address);
        }else {
            holder.mImgAdress.setImageResource(R.mipmap.address_normal);
        }

        holder.mTvCinemaName.setText(cinema.getTitle());
        holder.mTvCinemaAddress.setText(cinema.getAddress());

        // Below 500 shows "<500m" and below 1000 the exact metres. Below 10000 shows kilometres to
        // one decimal, so 4500 gives "4.5km". Below 100000 shows whole kilometres truncated, so
        // 99999 gives "99km". Anything larger shows ">99km", and a non-integer string makes
        // parseInt throw.
        int cinemaDistance = Integer.parseInt(cinema.getDistance());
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


        return convertView;
    }

    public void setIsAttentive(boolean b) {
        this.isAttentive = b;
    }

    /**
     * Holds the four row views so that findViewById runs only once for each inflated row.
     */
    class ViewHolder {
        ImageView mImgAdress;
        TextView mTvCinemaName;
        TextView mTvCinemaDistance;
        TextView mTvCinemaAddress;
    }
}
