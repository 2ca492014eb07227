/*
 * Fills each row of a list of film showings, one PlayTimes item per row, in either the normal or
 * the dialog layout. getView reuses a row's holder through the view tag and formats start and end
 * times from second timestamps. It marks early-morning showings, then takes the price text from
 * the first matching case: a fixed price, an exchange mode, a rush-buy offer, a fare policy or the
 * plain market price. The price, discount, exchange mode, dialog flag and current id are read on
 * every getView call, so they take effect for rows drawn after they are set.
 */
package cn.com.dravolio.chinesecinema.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.BaseAdapter;
import cn.com.dravolio.chinesecinema.bean.CinemaPlay;
import cn.com.dravolio.chinesecinema.bean.CinemaPlayList;
import cn.com.dravolio.chinesecinema.ui.activity.SeatActivity;
import cn.com.dravolio.chinesecinema.util.DateFormatUtil;
import cn.com.dravolio.chinesecinema.util.Tool;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class FilmTimesAdapter extends BaseAdapter {

    /**
     * When true, rows inflate the dialog layout and the buy button is set again after the price
     * logic, marking the showing whose id equals currentId.
     */
    boolean isInDialog = false;
    private ArrayList<CinemaPlayList> dateList = new ArrayList<>();
    private String currentId;
    private ItemBtnClick itemBtnClick;
    /**
     * A nonzero value overrides every other price case in getView; zero, the default, lets
     * isExchange and the item's own data decide.
     */
    private double price;
    private double discount;
    boolean isPay;
    /**
     * Selects a price display only while price is zero. 2, 4 or 5, 6 and 7 each have their own
     * case, and any other value falls through to the rush-buy and fare-policy cases.
     */
    int isExchange;
    SeatActivity mActivity;

    public FilmTimesAdapter(Context context, List dataSource) {
        super(context, dataSource);
    }

    public FilmTimesAdapter(Context context, List dataSource, String id) {
        super(context, dataSource);
        currentId = id;
    }

    public interface ItemBtnClick {
        void onclick(CinemaPlay.PlayTimes item, CinemaPlay.PlayTimes beforeItem, int position);
    }

    public void setItemBtnClick(ItemBtnClick itemBtnClick) {
        this.itemBtnClick = itemBtnClick;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public void setPay(boolean pay) {
        isPay = pay;
    }

    public void setIsExchange(int exchange) {
        isExchange = exchange;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no row to reuse, so a new one is inflated and its
        // holder is kept in the tag; otherwise the holder stored earlier is taken back.
        if (convertView == null) {
            if (isInDialog) {
                convertView = getLayoutInflater().inflate(R.layout.item_times_in_dialog, null);
            } else {
                convertView = getLayoutInflater().inflate(R.layout.item_times, null);
            }
            holder = new ViewHolder(convertView);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        CinemaPlay.PlayTimes playTimes = (CinemaPlay.PlayTimes) getItem(position);
        // start_time and end_time hold seconds since the epoch as strings. Multiplying by 1000
        // gives the milliseconds Date expects, and text that Long.parseLong cannot read throws
        // NumberFormatException.
        holder.mTvStartTime.setText(DateFormatUtil.getHHMm(new Date(Long.parseLong(playTimes.start_time) * 1000)));
        holder.mTvEndTime.setText(DateFormatUtil.getHHMm(new Date(Long.parseLong(playTimes.end_time) * 1000)));
        String hhMm = DateFormatUtil.getHHMm(new Date(Long.parseLong(playTimes.start_time) * 1000));
        // Both bounds and the formatted start time are parsed with the same pattern and no date
        // part, so only hour and minute are compared. A 01:30 start is marked, and so is exactly
        // 05:00 because isEffectiveDate includes both ends, while 05:01 is not.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        Date d1 = null;
        Date d2 = null;
        try {
            d1 = sdf.parse("00:00");
            d2 = sdf.parse("05:00");
            // Shows between 00:00 and 05:00 are marked as next-day screenings
            if (isEffectiveDate(new SimpleDateFormat("HH:mm").parse(hhMm), d1, d2)) {
                holder.mNextDay.setText("次日放映");
                holder.mNextDay.setBackgroundColor(Color.argb(100, 37, 156, 251));
            } else {
                holder.mNextDay.setText("");
                // An alpha of 1 leaves the background practically transparent, clearing a
                // highlight that a reused row may carry.
                holder.mNextDay.setBackgroundColor(Color.argb(1, 37, 156, 251));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        holder.mTvLanguage.setText(playTimes.language + playTimes.tags);
        holder.mTvRoom.setText(playTimes.name);
        if (price != 0) {
            holder.mTvTicketPrice.setText("¥" + Tool.toPriceString(price));
            holder.mTvResidueMember.setVisibility(View.GONE);
            holder.mTvResidueSeat.setVisibility(View.GONE);
        } else {
            if (isExchange == 2) {
                holder.mTvTicketPrice.setText("¥" + Tool.toPriceString(0.0));
                holder.mTvResidueMember.setVisibility(View.GONE);
                holder.mTvResidueSeat.setVisibility(View.GONE);
            } else if (isExchange == 4 || isExchange == 5) {
                holder.mTvTicketPrice.setText(playTimes.secondary_card + "次");
                holder.mTvResidueMember.setVisibility(View.GONE);
                holder.mTvResidueSeat.setVisibility(View.GONE);
            } else if (isExchange == 6) {
                holder.mTvTicketPrice.setText("¥" + playTimes.member_price);
                holder.mTvResidueMember.setVisibility(View.GONE);
                holder.mTvResidueSeat.setVisibility(View.GONE);
            } else if (isExchange == 7) {
                // The discount is in tenths of the market price: a market_price of 40 and a
                // discount of 8 give 40 * 8 / 10 = 32 before formatting.
                holder.mTvTicketPrice.setText("¥" + Tool.toPriceString(playTimes.market_price * discount / 10));
                holder.mTvResidueMember.setVisibility(View.GONE);
                holder.mTvResidueSeat.setVisibility(View.GONE);
            } else if (playTimes.rushbuy != null && playTimes.rushbuy.rushbuy_id != null) {
                holder.mTvTicketPrice.setText("¥" + Tool.toPriceString(playTimes.rushbuy.price));
                holder.mTvOldPrice.setText("¥" + playTimes.price);
                holder.mTvResidueSeat.setVisibility(View.VISIBLE);
                if (playTimes.market_price == 0) {
                    holder.mTvResidueMember.setVisibility(View.GONE);
                } else {
                    holder.mTvResidueMember.setVisibility(View.VISIBLE);
                    holder.mTvResidueMember.setText("¥" + Tool.toPriceString(playTimes.rushbuy.member_price));
                }
                holder.mBtnChooseAndBuy.setBackgroundResource(R.drawable.shape_btn_presell_blue);
                holder.mBtnChooseAndBuy.setText("抢购");
                holder.mTvResidueSeat.setText(playTimes.rushbuy.tips);
            } else {
                holder.mBtnChooseAndBuy.setBackgroundResource(R.drawable.shape_btn_presell);
                holder.mBtnChooseAndBuy.setText("选座");
                // Without a fare policy id the market price is shown. The old price is left blank
                // when price is null or begins with "0", as a string like "0.00" does.
                if (playTimes.farepolicy == null || playTimes.farepolicy.fare_policy_id == null) {
                    if (playTimes.market_price == 0) {
                        holder.mTvResidueMember.setVisibility(View.GONE);
                    } else {
                        holder.mTvResidueMember.setVisibility(View.VISIBLE);
                        holder.mTvResidueMember.setText("¥" + Tool.toPriceString(playTimes.member_price));
                    }
                    holder.mTvTicketPrice.setText("¥" + Tool.toPriceString(playTimes.market_price));
                    holder.mTvOldPrice.setText(playTimes.price != null && !playTimes.price.startsWith("0") ? "¥" + playTimes.price : "");
                } else {
                    // With a fare policy, its own price and member price replace the market and
                    // member prices, and the remaining-seat label is hidden.
                    holder.mTvTicketPrice.setText("¥" + Tool.toPriceString(playTimes.farepolicy.price));
                    holder.mTvOldPrice.setText("¥" + playTimes.price);
                    holder.mTvResidueSeat.setVisibility(View.GONE);
                    if (playTimes.market_price == 0) {
                        holder.mTvResidueMember.setVisibility(View.GONE);
                    } else {
                        holder.mTvResidueMember.setVisibility(View.VISIBLE);
                        holder.mTvResidueMember.setText("¥" + Tool.toPriceString(playTimes.farepolicy.member_price));
                    }
                }
            }
        }
        // The fixed-price and exchange cases above never set the button, so in dialog mode it is
        // set again here. The row matching currentId gets the normal background unless it has a
        // rush-buy offer, which keeps the rush-buy look.
        if (isInDialog && playTimes.id.equals(currentId)) {
            holder.mBtnChooseAndBuy.setText("当前场次");
            holder.mBtnChooseAndBuy.setBackgroundResource(R.drawable.shape_btn_normal);
            if (playTimes.rushbuy != null && playTimes.rushbuy.rushbuy_id != null) {
                holder.mBtnChooseAndBuy.setBackgroundResource(R.drawable.shape_btn_presell_blue);
                holder.mBtnChooseAndBuy.setText("抢购");
            }
        } else if (isInDialog) {
            if (playTimes.rushbuy != null && playTimes.rushbuy.rushbuy_id != null) {
                holder.mBtnChooseAndBuy.setBackgroundResource(R.drawable.shape_btn_presell_blue);
                holder.mBtnChooseAndBuy.setText("抢购");
            } else {
                holder.mBtnChooseAndBuy.setBackgroundResource(R.drawable.shape_btn_presell);
                holder.mBtnChooseAndBuy.setText("选座");
            }
        }
        // Both listeners are replaced on each call, so a reused row reports its current item and
        // position. The item is passed as both item and beforeItem, and itemBtnClick is read at
        // click time.
        holder.layout.setOnClickListener(v -> {
            if (itemBtnClick != null) {
                itemBtnClick.onclick(playTimes, playTimes, position);
            }
        });
        holder.mBtnChooseAndBuy.setOnClickListener(v -> {
            if (itemBtnClick != null) {
                itemBtnClick.onclick(playTimes, playTimes, position);
            }
        });
        return convertView;
    }

    public void setInDialog(boolean inDialog) {
        isInDialog = inDialog;
    }

    public void setPlayTimes(List<CinemaPlayList> data) {
        dateList.clear();
        dateList.addAll(data);
    }

    public void setCurrentId(String id) {
        currentId = id;
    }

    /**
     * The cast means passing any Activity other than a SeatActivity throws ClassCastException.
     */
    public void setActivity(Activity activity) {
        mActivity = (SeatActivity) activity;
    }


    static class ViewHolder {
        TextView mNextDay;
        TextView mTvStartTime;
        TextView mTvEndTime;
        TextView mTvLanguage;
        TextView mTvRoom;
        Button mBtnChooseAndBuy;
        TextView mTvTicketPrice;
        TextView mTvOldPrice;
        TextView mTvResidueSeat;
        TextView mTvResidueMember;
        RelativeLayout layout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            // OR-ing the strike-through flag into the existing paint flags keeps the others. It is
            // set once per holder, so the old price stays struck through for every item shown in
            // this row.
            mTvOldPrice.getPaint().setFlags(mTvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

    }

    /**
     * Returns true when date equals either bound or lies strictly between them, so the range is
     * inclusive at both ends. When startDate is later than endDate, only an exact match with a
     * bound returns true.
     */
    public static boolean isEffectiveDate(Date date, Date startDate, Date endDate) {
        if (date.getTime() == startDate.getTime()
                || date.getTime() == endDate.getTime()) {
            return true;
        }

        Calendar c1 = Calendar.getInstance();
        c1.setTime(date);

        Calendar c2 = Calendar.getInstance();
        c2.setTime(startDate);

        Calendar c3 = Calendar.getInstance();
        c3.setTime(endDate);

        if (c1.after(c2) && c1.before(c3)) {
            return true;
        }
        return false;
    }


}
