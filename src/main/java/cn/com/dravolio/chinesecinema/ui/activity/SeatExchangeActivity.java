/*
 * Shows the seat map for one point-exchange screening, lets the user hold a single seat, then
 * either redeems it directly or creates an order to pay for it. init reads the intent extras and
 * calls loadSeat. Its response fills the film labels, and showSeat sorts the seat grid into aisle,
 * sold and selectable collections. A background thread then loads the hall icon and messages the
 * handler, which runs initSeat on the main thread to configure SeatTable and the two buttons. The
 * confirm button calls createdOrder or confirmExchange depending on isPay. A successful exchange
 * shows a dialog whose right button broadcasts an action that the receiver registered in init
 * answers by finishing this activity.
 */
package cn.com.dravolio.chinesecinema.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.BaseActivity;
import cn.com.dravolio.chinesecinema.bean.ExchangeTicket;
import cn.com.dravolio.chinesecinema.bean.ExchangeTicketSuccess;
import cn.com.dravolio.chinesecinema.bean.IntegralOrder;
import cn.com.dravolio.chinesecinema.bean.SelectSeat;
import cn.com.dravolio.chinesecinema.listener.DCallback;
import cn.com.dravolio.chinesecinema.ui.widget.CautionDialog;
import cn.com.dravolio.chinesecinema.ui.widget.SeatTable;
import cn.com.dravolio.chinesecinema.ui.widget.TopMenu;
import cn.com.dravolio.chinesecinema.util.DateFormatUtil;
import cn.com.dravolio.chinesecinema.util.GlideUtil;
import cn.com.dravolio.chinesecinema.util.HttpConnect;
import cn.com.dravolio.chinesecinema.util.ToastUtils;
import cn.com.dravolio.chinesecinema.util.Tool;
import cn.com.dravolio.chinesecinema.util.UIUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class SeatExchangeActivity extends BaseActivity {

    @Bind(R.id.tm_seat_exchange)
    TopMenu mTmSeatExchange;
    @Bind(R.id.seat_table_exchange)
    SeatTable mSeatTableExchange;
    @Bind(R.id.seat_tv_date_exchange)
    TextView mSeatTvDateExchange;
    @Bind(R.id.seat_tv_time_exchange)
    TextView mSeatTvTimeExchange;
    @Bind(R.id.seat_tv_language_exchange)
    TextView mSeatTvLanguageExchange;
    @Bind(R.id.seat_tv_category_exchange)
    TextView mSeatTvCategoryExchange;
    @Bind(R.id.seat_tv_film_name_exchange)
    TextView mSeatTvFilmNameExchange;
    @Bind(R.id.tv_recommend_or_selected_exchange)
    TextView mTvRecommendOrSelected;
    @Bind(R.id.seat_btn_best_exchange)
    Button mSeatBtnBestExchange;
    @Bind(R.id.seat_btn_confirm_exchange)
    Button mSeatBtnConfirmExchange;
    @Bind(R.id.sv_seat_exchange)
    ScrollView mSvSeatExchange;

    /**
     * roomName and filmId are filled by showFilm; id is the "id" extra and is sent as both "id"
     * and "shop_id" in requests.
     */
    String roomName,filmId,id,cinameName;
    boolean isSelected;
    private Intent intent;
    /**
     * Grid size taken from the last seat of the last row; column is also the stride getID uses to
     * build seatMap keys.
     */
    int row, column;
    /**
     * roads holds aisle cells, solds holds every non-"ok" seat including booked ones, and locks
     * holds only "booked" seats; each is rebuilt in showSeat.
     */
    List<SelectSeat.Seat> roads, solds,locks;
    ArrayList seats;
    /**
     * Only selectable ("ok") seats, keyed by getID of the zero-based coordinates, so SeatTable
     * callbacks can look a seat up directly from the row and column they receive.
     */
    Map<Integer, SelectSeat.Seat> seatMap;
    /**
     * One label per server row: "" for an all-aisle row, otherwise the running row number.
     */
    ArrayList<String> lineNum;
    /**
     * Starts at 50 and ends one below the smallest rowValue seen, unless every rowValue is above
     * 50; it is handed to SeatTable with the line labels.
     */
    private int firstRowValue = 50;
    Bitmap bitmap;
    /**
     * Created as a field, so it is bound to the main thread's looper; any message simply runs
     * initSeat, which lets the bitmap thread hand off UI work.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            initSeat();
        }
    };
    /**
     * The recommended seat: the first seat of the first recommendation group, or null when the
     * response has none.
     */
    SelectSeat.Seat seat;
    ExchangeTicket.Seat recommendSeat;
    ExchangeTicket.Film film;
    boolean isPay;
    /**
     * Seat currently checked in the table; set in checked and cleared in unCheck, and both submit
     * methods read its seat_id.
     */
    SelectSeat.Seat exchangeSeat;
    Receiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seat_exchange);
        ButterKnife.bind(this);
        init();
    }

    void init() {
        mTmSeatExchange.setLeftIcon(R.mipmap.left);
        mTmSeatExchange.setLeftIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        intent = getIntent();
        id = intent.getStringExtra("id");
        cinameName=intent.getStringExtra("cinemaName");
        isPay=intent.getBooleanExtra("isPay",false);
        mTmSeatExchange.setTitle(cinameName);
        loadSeat();

        // Forwards touches that land on the visible part of the seat table to the table, and
        // returns false for others so the ScrollView scrolls normally. A touch below the table's
        // bottom, adjusted by the current scroll offset, also calls autoScroll on the table.
        mSvSeatExchange.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                float x = event.getX();
                float y = event.getY();
                //通过判断落点位置是否在有效选座区域来做简单的事件分发。区域外不消费事件
                if (x > mSeatTableExchange.getRight()
                        || y > mSeatTableExchange.getBottom() - mSvSeatExchange.getScrollY()) {
                    if (y > mSeatTableExchange.getBottom() - mSvSeatExchange.getScrollY()) {
                        mSeatTableExchange.autoScroll();
                    }
                    return false;
                }

                // Whatever the table returns decides whether the ScrollView treats the touch as
                // consumed.
                return mSeatTableExchange.dispatchTouchEvent(event);
            }
        });
        // Registered here and unregistered in onDestroy, so the activity can be closed by the
        // exchange-success broadcast.
        registerReciever();
    }

    /**
     * Posts the exchange id to fetch film info, the seat grid and recommendations. The progress
     * shown here is closed in onResponse and again in initSeat; the error path leaves it to
     * connectError.
     */
    void loadSeat() {
        showProgress();
        HttpConnect.post("https://platform.cinema.example/Api/Score/exchangeTicket", mSpUtils, mContext)
                .addParams("id", id)
                .build()
                .execute(new DCallback<SelectSeat>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        connectError();
                    }

                    @Override
                    public void onResponse(SelectSeat selectSeat) {
                        closeProgress();
                        if (isSuccess(selectSeat)) {
                            showFilm(selectSeat.film);
                            // The hall icon path is passed on so showSeat can load the bitmap that
                            // SeatTable draws.
                            showSeat(selectSeat.seat,selectSeat.film.hall_icon);
                            // Every level is checked before indexing, so seat stays null unless
                            // the first group exists and is non-empty.
                            if (selectSeat.recommend!=null&&!selectSeat.recommend.isEmpty()&&selectSeat.recommend.get(0)!=null&&!selectSeat.recommend.get(0).isEmpty()){
                                seat=selectSeat.recommend.get(0).get(0);
                            }
                        } else {
                            ToastUtils.showShortToast(mContext, selectSeat.message);
                        }
                    }
                });

    }

    /**
     * start_time is in seconds. Multiplying by the long literal 1000L keeps the product in long
     * arithmetic: for example, 1,600,000,000 s becomes 1.6e12 ms, far above int's maximum of
     * 2,147,483,647.
     */
    void showFilm(SelectSeat.Film film) {
        mSeatTvFilmNameExchange.setText(film.name);
        mSeatTvDateExchange.setText(Tool.calculateDate(film.start_time));
        mSeatTvTimeExchange.setText(DateFormatUtil.getHHMm(new Date(film.start_time*1000L)));
        // Language and tags are joined with no separator.
        mSeatTvLanguageExchange.setText(film.language+film.tags);
        roomName=film.hall_name;
        filmId=film.id;
    }

    /**
     * Returns early on an empty grid or an empty last row, leaving the collections untouched. The
     * grid size comes from the x and y of the final seat in the final row, so it relies on that
     * seat carrying the largest coordinates. The local seat variable shadows the field of the same
     * name inside this method.
     */
    void showSeat(List<List<SelectSeat.Seat>> data,String icon) {
        if (data==null||data.isEmpty())return;
        List<SelectSeat.Seat> seat = data.get(data.size() - 1);
        if (seat==null||seat.isEmpty())return;
        SelectSeat.Seat seatItem = seat.get(seat.size() - 1);
        row = seatItem.x;
        column = seatItem.y;
        seatMap=new HashMap<>();

        roads = new ArrayList<>();
        solds = new ArrayList<>();
        locks = new ArrayList<>();
        lineNum = new ArrayList<>();
        // Counts only rows that contain a real seat. For example, rows [seats], [all aisle],
        // [seats] give lineNum "1", "", "2".
        int sa = 1;
        for (int i = 0; i < data.size(); i++) {
            seat = data.get(i);
            int roadCount=0;
            for (int j = 0; j < seat.size(); j++) {
                seatItem = seat.get(j);
                // The aisle check comes first, so an aisle is never selectable whatever its
                // status. Only "ok" seats go into seatMap. "booked" seats go to both locks and
                // solds, and any other status goes to solds.
                if ("road".equals(seatItem.type)) {
                    roads.add(seatItem);
                    roadCount++;
                } else if("ok".equals(seatItem.seatStatus)){
                    seatMap.put(getID(seatItem.x-1,seatItem.y-1),seatItem);
                }else if ("booked".equals(seatItem.seatStatus)){
                    locks.add(seatItem);
                    solds.add(seatItem);
                }else if (!"ok".equals(seatItem.seatStatus)){
                    solds.add(seatItem);
                }
                // For example, rowValues 3, 3, 1 take firstRowValue from 50 to 2, then leave it at
                // 2, then lower it to 0.
                if (firstRowValue >= seatItem.rowValue) {
                    firstRowValue = seatItem.rowValue - 1;
                }
            }
            // A row counts as aisle-only when every cell in it was a road.
            if (roadCount == seat.size()) {
                lineNum.add("");
            } else {
                lineNum.add(sa + "");
                sa++;
            }
        }

        // The icon is loaded on a new thread at 41×33 dp converted to pixels. The handler message
        // then moves initSeat back to the main thread once the bitmap field is set.
        new Thread(new Runnable() {
            @Override
            public void run() {
                bitmap= GlideUtil.getInstance().ImageBitmap(mContext, "https://oss.cinema.example" + icon, UIUtils.dp2Px(41), UIUtils.dp2Px(33));
                handler.sendEmptyMessage(0);
            }
        }).start();
    }

    /**
     * Must run after showSeat has filled row, column, lineNum, seatMap, roads and solds, since all
     * of them are handed to the table here.
     */
    void initSeat(){
        mSeatTableExchange.setData(row, column,mContext,bitmap);
        mSeatTableExchange.setScreenName(roomName+"银幕");//设置屏幕名称
        mSeatTableExchange.setLineNumbers(lineNum, firstRowValue);
        mSeatTableExchange.setSeatMap(seatMap);
        // Only one seat can be held, which is why exchangeSeat is a single seat and the submit
        // methods send a one-element list.
        mSeatTableExchange.setMaxSelected(1);//设置最多选中
        mSeatTableExchange.setSeatChecker(new SeatTable.SeatChecker() {

            @Override
            public boolean isValidSeat(int row, int column) {
                for (SelectSeat.Seat seat:roads){
                    if (row==seat.x-1&&column==seat.y-1)return false;
                }
                return true;
            }

            @Override
            public int isSold(int row, int column) {
                for (SelectSeat.Seat seat:solds){
                    if (row==seat.x-1&&column==seat.y-1){
                        if (seat.getFlag()==1){
                            return 1;
                        }else if (seat.getFlag()==2){
                            return 2;
                        }else {
                            return 0;
                        }
                    }
                }

                return -1;
            }

            @Override
            public void checked(int row, int column) {
                exchangeSeat=seatMap.get(getID(row,column));
                mSeatBtnBestExchange.setText(exchangeSeat.rowValue+"排"+exchangeSeat.columnValue+"座");
                mSeatBtnBestExchange.setCompoundDrawablesWithIntrinsicBounds(0, 0,R.mipmap.cancel_complain, 0);
                isSelected=true;
                mSeatBtnConfirmExchange.setBackgroundResource(R.drawable.shape_btn_normal);
                mSeatBtnConfirmExchange.setEnabled(true);
            }

            @Override
            public void unCheck(int row, int column) {
                exchangeSeat=null;
                mSeatBtnBestExchange.setText("1座");
                mSeatBtnBestExchange.setCompoundDrawablesWithIntrinsicBounds(0, 0,0, 0);
                isSelected=false;
                mSeatBtnConfirmExchange.setBackgroundResource(R.drawable.shape_btn_complain);
                mSeatBtnConfirmExchange.setEnabled(false);

            }

            @Override
            public String[] checkedSeatTxt(int row, int column) {
                String[] texts=new String[2];
                for (Map.Entry<Integer,SelectSeat.Seat>seatEntry:seatMap.entrySet()){
                    SelectSeat.Seat value=seatEntry.getValue();
                   if (row==value.x-1&&column==value.y-1){
                        texts[0]=value.rowValue+"排";
                        texts[1]=value.columnValue+"座";
                        break;
                    }
                }
                return texts;
            }
        });

        // Acts as a toggle. When a seat is held, it removes it from the table and resets the
        // labels. Otherwise it selects the recommended seat, unless there is none or that seat
        // appears in solds.
        mSeatBtnBestExchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSelected){
                    mSeatTableExchange.removeSeat(exchangeSeat.x-1,exchangeSeat.y-1);
                    mSeatBtnBestExchange.setText("1座");
                    mSeatBtnBestExchange.setCompoundDrawablesWithIntrinsicBounds(0, 0,0, 0);
                    mTvRecommendOrSelected.setText("推荐座位");
                    isSelected=false;
                }else {
                    if (seat==null){
                        ToastUtils.showShortToast(mContext,"没有座位推荐！");
                        return;
                    }
                    // seat and solds both use one-based x and y, so they are compared directly
                    // without the -1 shift.
                    for (SelectSeat.Seat s :solds){
                        if (seat.x==s.x&&seat.y==s.y){
                            ToastUtils.showShortToast(mContext,"没有座位推荐！");
                            return;
                        }
                    }
                    // The table takes zero-based coordinates.
                    mSeatTableExchange.chooseBastSeat(seat.x-1,seat.y-1);
                    mTvRecommendOrSelected.setText("已选座位");
                    mSeatBtnBestExchange.setCompoundDrawablesWithIntrinsicBounds(0, 0,R.mipmap.cancel_complain, 0);
                    isSelected=true;
                }
            }
        });
        mSeatBtnConfirmExchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isPay comes from the intent extra and defaults to false, which means a direct
                // exchange.
                if (isPay){
                    createdOrder();
                }else{
                    confirmExchange();
                }
            }
        });
        // Closes the progress opened in loadSeat once the table is configured, after the icon load
        // has finished.
        closeProgress();
    }

    /**
     * Redeems the held seat directly. Gson writes the id list as a JSON array holding one string,
     * which is sent as seat_id along with film_id and id.
     */
    void confirmExchange() {
        showProgress();
        Gson gson=new Gson();
        List<String> ids=new ArrayList<>();
        ids.add(exchangeSeat.seat_id.seat_id);
        HttpConnect.post("https://platform.cinema.example/Api/Score/successTicket", mSpUtils, mContext)
                .addParams("film_id",filmId)
                .addParams("id",id)
                .addParams("seat_id",gson.toJson(ids))
                .build()
                .execute(new DCallback<ExchangeTicketSuccess>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        connectError();
                    }

                    @Override
                    public void onResponse(ExchangeTicketSuccess exchangeTicketSuccess) {
                        if (isSuccess(exchangeTicketSuccess)){
                            // Appends the film id to a comma-separated list: "" becomes "12", and
                            // "12" becomes "12,34" when film 34 is redeemed next. Repeated ids are
                            // kept.
                            String list=mSpUtils.getString("buy_film_id","");
                            if ("".equals(list)){
                                mSpUtils.putString("buy_film_id",filmId);
                            }else {
                                list=list+","+filmId;
                                mSpUtils.putString("buy_film_id",list);
                            }
                            mSpUtils.putBoolean("is_monitoring",true);
                            alert();
                        }else {
                            ToastUtils.showShortToast(mContext,exchangeTicketSuccess.message);
                        }
                        // Runs after both the success and the failure branch of the response.
                        closeProgress();
                    }
                });
    }

    /**
     * Creates a paid order for the held seat, sending the same one-element seat_id array and the
     * exchange id as shop_id. On success it opens IntegralPayActivity with order_id and shop_id,
     * and this activity stays open.
     */
    public void createdOrder(){
        showProgress();
        Gson gson=new Gson();
        List<String> ids=new ArrayList<>();
        ids.add(exchangeSeat.seat_id.seat_id);
        HttpConnect.post("https://platform.cinema.example/Api/Score/integral_Generating_order", mSpUtils, mContext)
                .addParams("film_id",filmId)
                .addParams("seat_id",gson.toJson(ids))
                .addParams("shop_id",id)
                .build()
                .execute(new DCallback<IntegralOrder>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        connectError();
                    }

                    @Override
                    public void onResponse(IntegralOrder order) {
                        if (isSuccess(order)){
                            Intent intent=new Intent();
                            intent.setClass(mContext,IntegralPayActivity.class);
                            intent.putExtra("order_id",order.order_id);
                            intent.putExtra("shop_id",id);
                            startActivity(intent);
                        }else {
                            ToastUtils.showShortToast(mContext,order.message);
                        }
                        closeProgress();
                    }
                });
    }

    /**
     * Shows the exchange-success notice. The left button's listener does nothing. The right button
     * broadcasts the action that the receiver listens for, so this activity finishes through
     * onReceive rather than calling finish directly. Touching outside cancels the dialog without
     * broadcasting.
     */
    void alert() {
        // 构建dialog
        new CautionDialog(this).build()
                .setTitle(getResources().getString(R.string.app_tip))
                .setMessage("电影票兑换成功，相应的T币将自动扣除，电影票将在“我的订单”里面查看")
                .setLeftBtnOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .setRightBtnOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent("chinesecinema.intent.action.EXCHANGE_SUCCESS");
                        sendBroadcast(intent);
                    }
                })
                .setCanceledOnTouchOutside(true)
                .show();
    }

    void registerReciever(){
        receiver=new Receiver();
        IntentFilter filter=new IntentFilter("chinesecinema.intent.action.EXCHANGE_SUCCESS");
        registerReceiver(receiver,filter);
    }

    @Override
    protected void onDestroy() {
        // Unregisters the receiver registered in init before the activity is torn down.
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    /**
     * Finishes this activity on any broadcast that matches the exchange-success filter, including
     * the one sent from alert.
     */
    class Receiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            SeatExchangeActivity.this.finish();
        }
    }

    /**
     * Turns zero-based coordinates into a 1-based key, using the field column as the row stride
     * (the parameter shadows it). For example, with 10 columns, row 2 and column 3 give 2*10+3+1 =
     * 24.
     */
    private int getID(int row,int column){
        return row*this.column+(column+1);
    }

    /**
     * Builds labels for today, tomorrow and the day after from the current date, rolling over
     * month ends, December and February, then shows the one chosen by day (1, 2 or 3). Any other
     * value leaves the date text unchanged.
     */
    void calculateDate(int day) {
        int year = DateFormatUtil.getCurrentYear();
        int month = DateFormatUtil.getCurrentMonth();
        int date = DateFormatUtil.getCurrentDay();
        String today = "";
        String tomorrow = "";
        String afterTomorrow = "";

        today = "今天"+month + "月" + date + "日";

        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                // In 31-day months, the 30th gives tomorrow as the 31st and the day after as the
                // 1st of the next month, or 1月1日 in December.
                if (date == 30) {
                    tomorrow = "明天"+month + "月" + (date + 1) + "日";
                    if (month == 12) {
                        afterTomorrow="后天1月1日";
                    } else {
                        afterTomorrow = "后天" + (month + 1) + "月1日";
                    }
                } else if (date == 31) {
                    if (month != 12) {
                        tomorrow = "明天" + (month + 1) + "月1日";
                        afterTomorrow = "后天" + (month + 1) + "月2日";
                    }else {
                        tomorrow = "明天1月1日";
                        afterTomorrow = "后天1月2日";
                    }
                }else {
                    tomorrow = "明天"+month + "月" + (date + 1) + "日";
                    afterTomorrow = "后天"+month + "月" + (date + 2) + "日";
                }
                break;
            case 2:
                // True for common years. For example, 2023 and 1900 (divisible by 100 but not 400)
                // are common, while 2024 and 2000 are leap years.
                if (year % 400 != 0 && (year % 4 != 0 || year % 100 == 0)) {
                    if (date == 27) {
                        tomorrow = "明天"+month + "月" + (date + 1) + "日";
                        afterTomorrow = "后天"+(month + 1) + "月1日";
                    } else if (date == 28) {
                        tomorrow = "明天"+(month + 1) + "月1日";
                        afterTomorrow = "后天"+(month + 1) + "月2日";
                    } else {
                        tomorrow = "明天"+month + "月" + (date + 1) + "日";
                        afterTomorrow = "后天"+month + "月" + (date + 2) + "日";
                    }
                } else {
                    if (date == 28) {
                        tomorrow = "明天"+month + "月" + (date + 1) + "日";
                        afterTomorrow = "后天"+(month + 1) + "月1日";
                    } else if (date == 29) {
                        tomorrow = "明天"+(month + 1) + "月1日";
                        afterTomorrow = "后天"+(month + 1) + "月2日";
                    } else {
                        tomorrow = "明天"+month + "月" + (date + 1) + "日";
                        afterTomorrow = "后天"+month + "月" + (date + 2) + "日";
                    }
                }
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                // In 30-day months, the 29th and 30th roll over into the next month; none of these
                // months is December, so month + 1 never wraps.
                if (date == 29) {
                    tomorrow = "明天"+month + "月" + (date + 1) + "日";
                    afterTomorrow = "后天"+(month + 1) + "月1日";
                } else if (date == 30) {
                    tomorrow = "明天"+(month + 1) + "月1日";
                    afterTomorrow = "后天"+(month + 1) + "月2日";
                } else {
                    tomorrow = "明天"+month + "月" + (date + 1) + "日";
                    afterTomorrow = "后天"+month + "月" + (date + 2) + "日";
                }
                break;
        }
        switch (day) {
            case 1:
                mSeatTvDateExchange.setText(today);
                break;
            case 2:
                mSeatTvDateExchange.setText(tomorrow);
                break;
            case 3:
                mSeatTvDateExchange.setText(afterTomorrow);
                break;
        }
    }

}
