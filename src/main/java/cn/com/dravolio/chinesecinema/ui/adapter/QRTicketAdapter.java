/*
 * Lists QR-coded cinema tickets, one item_qr_ticket row per QRTicketInfo in the supplied list, on
 * top of the project's RecycleAdapter base. onCreateHolder inflates a row, and onBindViewData
 * hands the ticket to the holder's init to fill film, date, time, cinema, hall and seat texts. It
 * then attaches a click listener on the QR image that opens ImageDialog with that seat's QR code
 * string. The list is kept by reference, so getCount always reports its current size.
 */
package cn.com.dravolio.chinesecinema.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.RecycleAdapter;
import cn.com.dravolio.chinesecinema.bean.QRTicketInfo;
import cn.com.dravolio.chinesecinema.ui.widget.ImageDialog;
import cn.com.dravolio.chinesecinema.util.DateFormatUtil;
import cn.com.dravolio.chinesecinema.util.Tool;
import cn.com.dravolio.chinesecinema.util.ZXingUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class QRTicketAdapter extends RecycleAdapter<QRTicketAdapter.QRTicketHolder> {

    private List<QRTicketInfo> mDatas;

    public QRTicketAdapter(Context context, List<QRTicketInfo> datas) {
        super(context);
        mDatas = datas;
    }

    @Override
    public int getHeaderCount() {
        return -1;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public QRTicketHolder getEmptyHolder(ViewGroup parent) {
        return null;
    }

    @Override
    public void onBindViewData(QRTicketHolder holder, final int position) {
        // The listener captures the position at bind time and reads mDatas again on click, so it
        // acts on whatever ticket sits at that index when tapped.
        holder.init(mDatas.get(position));

        holder.mImgQr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // tickets without a seat have no QR code to show
                if (mDatas.get(position).getSeat() == null) {
                    return;
                }
                // ImageDialog receives the code as a one-element list under "urls", together with
                // type 1 and flag true.
                ArrayList<String> urls = new ArrayList<>();
                urls.add(mDatas.get(position).getSeat().getQrCode());
                Intent intent = new Intent();
                intent.setClass(mContext, ImageDialog.class);
                intent.putExtra("urls", urls);
                intent.putExtra("type", 1);
                intent.putExtra("flag", true);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public QRTicketHolder onCreateHolder(ViewGroup parent, int itemType) {
        return new QRTicketHolder(getItemView(parent, R.layout.item_qr_ticket));
    }

    /**
     * Fields are package-private so the generated ViewBinder in the same package can assign them
     * directly.
     */
    public class QRTicketHolder extends RecycleAdapter.ViewHolder {

        TextView tvOrderFilmName;
        TextView tvOrderFilmDate;
        TextView tvOrderFilmTime;
        TextView tvOrderFilmCategory;

        TextView tvOrderCinema;
        TextView tvOrderRoom;
        TextView tvOrderSeat;
        RelativeLayout rlMoviceInfo;
        View vOrderDivider1;
        LinearLayout llOrderGoods;
        RelativeLayout orderView;
        TextView tvOrderMessage2;//验证码
        ImageView mImgQr;

        public QRTicketHolder(View itemView) {
            super(itemView);
        }

        /**
         * Seat-dependent views (QR image, number, seat label) are filled from the seat when the
         * ticket has one, and cleared otherwise.
         */
        public void init(QRTicketInfo ticketInfo) {
            tvOrderFilmName.setText(ticketInfo.getMovie_name());
            tvOrderFilmDate.setText(getDate(ticketInfo.getStart_time()));
            tvOrderFilmTime.setText(getTime(ticketInfo.getStart_time()));
            tvOrderCinema.setText(ticketInfo.getCinemaName());
            tvOrderRoom.setText(ticketInfo.getHallName());
            if (ticketInfo.getSeat() != null) {
                // The QR bitmap is generated again from the seat's code string on every bind, at
                // 100 by 100.
                mImgQr.setImageBitmap(ZXingUtils.Create2DCode(ticketInfo.getSeat().getQrCode(), 100, 100));//动态生成二维码
                tvOrderMessage2.setText("No." + ticketInfo.getSeat().getNo());
                // For example, row 5 and column 12 give the label 5排12座.
                String seat = ticketInfo.getSeat().getRow() + "排" + ticketInfo.getSeat().getColumn() + "座";
                tvOrderSeat.setText(seat);
            } else {
                // Clearing is needed because holders are reused, so a seatless ticket would
                // otherwise keep the previous row's QR code, number and seat.
                mImgQr.setImageBitmap(null);
                tvOrderMessage2.setText("");
                tvOrderSeat.setText("");
            }
        }

        /**
         * start_time is a string of epoch seconds, and multiplying by 1000 gives milliseconds, so
         * "1500000000" becomes 1500000000000. A null or non-numeric string makes parseLong throw
         * NumberFormatException.
         */
        public String getDate(String time) {
            long timeLong = Long.parseLong(time) * 1000;
            return Tool.calculateDate(timeLong);
        }

        /**
         * Uses the same seconds-to-milliseconds step as getDate, then formats the resulting Date
         * with DateFormatUtil.getHHMm.
         */
        public String getTime(String time) {
            long timeLong = Long.parseLong(time) * 1000;
            Date date = new Date(timeLong);
            String str = DateFormatUtil.getHHMm(date);
            return str;
        }

    }
}
