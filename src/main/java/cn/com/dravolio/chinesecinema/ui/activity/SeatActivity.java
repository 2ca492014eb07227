/*
 * Shows the seat map for one screening, lets the user pick seats by tapping or through the 1 to 4
 * seat recommendation buttons, and sends the pick to one of several server calls chosen by the
 * isExchange extra. init reads the launch intent, then loadSeat fetches the layout,
 * calculateRowColumn and calculateRoadAndSold split it into aisles, taken seats and a seatMap of
 * free seats, and after a background hall-image load the handler runs initSeat, which wires the
 * SeatTable callbacks. Those callbacks keep tempSeats, vistaSeats, selectedSeats,
 * selectedRowColumn and the isClick/isRecommend flags in step with the table, and the confirm
 * button reads them. For isExchange 0 the seats are checked for adjacency and locked before
 * handing off to MainActivity; other modes post an exchange, coupon or order request and then show
 * a result dialog or open IntegralPayActivity.
 */
package cn.com.dravolio.chinesecinema.ui.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.MainActivity;
import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.BaseActivity;
import cn.com.dravolio.chinesecinema.bean.AnnouncementListBean;
import cn.com.dravolio.chinesecinema.bean.CinemaPlay;
import cn.com.dravolio.chinesecinema.bean.CinemaPlayList;
import cn.com.dravolio.chinesecinema.bean.ExchangeTicketSuccess;
import cn.com.dravolio.chinesecinema.bean.Goods;
import cn.com.dravolio.chinesecinema.bean.IntegralOrder;
import cn.com.dravolio.chinesecinema.bean.LockSeat;
import cn.com.dravolio.chinesecinema.bean.SelectSeat;
import cn.com.dravolio.chinesecinema.bean.info.BuyText;
import cn.com.dravolio.chinesecinema.event.FilmTicketEvent;
import cn.com.dravolio.chinesecinema.event.MainPageEvent;
import cn.com.dravolio.chinesecinema.event.ShoppingCartEvent;
import cn.com.dravolio.chinesecinema.listener.DCallback;
import cn.com.dravolio.chinesecinema.ui.activitys.RealNameListAcyivity;
import cn.com.dravolio.chinesecinema.ui.adapter.SetMealAdapter;
import cn.com.dravolio.chinesecinema.ui.dialog.AnnouncementDialog;
import cn.com.dravolio.chinesecinema.ui.dialog.DifferentColorsDialog;
import cn.com.dravolio.chinesecinema.ui.widget.CautionDialog;
import cn.com.dravolio.chinesecinema.ui.widget.DialogChangeFilmTime;
import cn.com.dravolio.chinesecinema.ui.widget.NoScrollListView;
import cn.com.dravolio.chinesecinema.ui.widget.SeatTable;
import cn.com.dravolio.chinesecinema.ui.widget.TopMenu;
import cn.com.dravolio.chinesecinema.util.ActivityManage;
import cn.com.dravolio.chinesecinema.util.DateFormatUtil;
import cn.com.dravolio.chinesecinema.util.GlideUtil;
import cn.com.dravolio.chinesecinema.util.HttpConnect;
import cn.com.dravolio.chinesecinema.util.SPUtils;
import cn.com.dravolio.chinesecinema.util.ToastUtils;
import cn.com.dravolio.chinesecinema.util.Tool;
import cn.com.dravolio.chinesecinema.util.UIUtils;
import cn.com.dravolio.chinesecinema.widget.RoundBackGroundColorSpan;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.superluo.textbannerlibrary.ITextBannerItemClickListener;
import com.superluo.textbannerlibrary.TextBannerView;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * Seat selection screen; all of its state lives in package or public fields, so the anonymous
 * callbacks and other classes that hold this activity read and write the same values.
 */
public class SeatActivity extends BaseActivity {

    @Bind(R.id.tv_seat_confirm)
    public Button mSeatBtnConfirm;
    @Bind(R.id.seat_table)
    public SeatTable mSeatTable;
    @Bind(R.id.tm_seat)
    TopMenu mTmSeat;
    @Bind(R.id.tv_seat_film_name)
    TextView mSeatTvFilmName;
    @Bind(R.id.tv_seat_category)
    TextView mSeatTvCategory;
    @Bind(R.id.tv_seat_date)
    TextView mSeatTvDate;
    @Bind(R.id.tv_seat_time)
    TextView mSeatTvTime;
    @Bind(R.id.tv_seat_glasses)
    public TextView mTvGlasses;
    @Bind(R.id.tv_seat_language)
    TextView mSeatTvLanguage;
    @Bind(R.id.btn_seat_change)
    Button mSeatBtnChange;
    @Bind(R.id.nslv_goods)
    NoScrollListView mSeatNslv;
    @Bind(R.id.sel_seat_best1)
    public Button mSeatBtnBest1;
    @Bind(R.id.sel_seat_best2)
    public Button mSeatBtnBest2;
    @Bind(R.id.sel_seat_best3)
    public Button mSeatBtnBest3;
    @Bind(R.id.sel_seat_best4)
    public Button mSeatBtnBest4;
    @Bind(R.id.v_recommend_1)
    public View mVRecommend1;
    @Bind(R.id.v_recommend_2)
    public View mVRecommend2;
    @Bind(R.id.v_recommend_3)
    public View mVRecommend3;
    @Bind(R.id.v_recommend_4)
    public View mVRecommend4;
    @Bind(R.id.recommendTv)
    TextView recommendTv;
    @Bind(R.id.question)
    RelativeLayout questionLayout;
    @Bind(R.id.ad_rv)
    TextBannerView announcementBanner;
    @Bind(R.id.cl_announcement)
    ConstraintLayout clAnnouncement;
    @Bind(R.id.tv_adsize)
    TextView tvAdSize;
    @Bind(R.id.img_ad)
    ImageView imgad;

    /**
     * Keyed by getMapKey of the 0-based row and column; each value is the seat's display row and
     * column numbers, and the map is handed whole to FilmTicketEvent when a lock succeeds.
     */
    HashMap<String, int[]> selectedSeats;
    /**
     * Keyed by the getID number of a seat; unCheck removes the entry for the unchecked seat and
     * hides the button it returns.
     */
    HashMap<Integer, Button> buttonHashMap;
    /**
     * Seat buttons in display order; slot i shows tempSeats.get(i), so the number of selected
     * seats must not exceed this list's size.
     */
    List<Button> btns;
    /**
     * Placeholder views shown in place of seat buttons that are hidden; index i pairs with
     * btns.get(i).
     */
    List<View> holdPositions;
    /**
     * Per-slot copies made in init; they are separate from the isRecommend1..4 fields, so writing
     * one does not change the other.
     */
    boolean[] isRecommends;
    boolean[] isCilcks;
    /**
     * Once a seat is selected these are all set true, which sends the next press of a
     * recommendation button into its "remove a selected seat" branch instead of choosing a
     * recommendation.
     */
    public boolean isClick1, isClick2, isClick3, isClick4;
    public boolean isRecommend1, isRecommend2, isRecommend3, isRecommend4;

    Intent intent;
    /**
     * When greater than zero, loadSeat caps the number of seats that may be chosen at one.
     */
    long activtyId; //活动id
    public String currentId;   //场次id
    public CinemaPlay.PlayTimes currPlay;
    String filmId;    //影片id
    String shopId;    //兑换id
    /**
     * Read from the launch intent with a default of 0; 0 is the normal buy-and-lock path, and
     * every other value limits the table to one seat and routes the confirm button to an exchange,
     * coupon or order call.
     */
    int isExchange;    //兑换类型
    boolean isRegist;
    public DialogChangeFilmTime changeFilmTime;
    String cinemaName;  //影院名

    SetMealAdapter setMealAdapter;
    /**
     * Index i holds the group for i + 1 seats, which is why the 2, 3 and 4 seat buttons check that
     * the size is at least 2, 3 and 4.
     */
    List<List<SelectSeat.Seat>> recommend = new ArrayList<>();  //接口返回的座位推荐
    List<CinemaPlayList> dateList = new ArrayList<>();

    SelectSeat selectSeat; //接口返回的座位信息
    /**
     * Taken from the last seat of the last row list, so they assume the server lists seats in row
     * order; column must be set before getID is used.
     */
    int row, column;  //电影最大行列
    List<SelectSeat.Seat> roads;  //所有过道
    /**
     * isSold, the recommendation buttons and the single-seat check in submitOrder all scan this
     * list, and onActivityResult can add seats to its front.
     */
    List<SelectSeat.Seat> solds;  //所有被购买的座位和敞开的座位
    List<SelectSeat.Seat> locks;
    /**
     * Seat ids of the current selection in the order picked; serialised to JSON with Gson as the
     * seat_id parameter of every order, lock and exchange request.
     */
    List<SelectSeat.SeatInfor> vistaSeats; //选中的座位
    ArrayList<String> lineNum;
    String room;
    boolean isPay;
    /**
     * Comes from time_number in the seat response; stays 0 until the first load succeeds, which
     * showSeat uses to hide the multi-seat buttons.
     */
    int maxSeat = 0;

    /**
     * Maps a seat button to the 0-based row and column it currently shows; onActivityResult marks
     * each of these positions as sold.
     */
    Map<Button, int[]> selectedRowColumn;  //button对应的座位列表
    /**
     * Only seats whose seatStatus is "ok", keyed by getID of their 0-based position; checked and
     * unCheck look seats up here, so a lookup for any other position yields null.
     */
    Map<Integer, SelectSeat.Seat> seatMap;  //可选座位集合
    /**
     * Selected seat objects in the order they were picked; slot i of btns shows element i.
     */
    List<SelectSeat.Seat> tempSeats;  //已选座位
    Activity mActivity;
    ArrayList<String> days;
    ArrayList<ArrayList<CinemaPlay.PlayTimes>> playTimes;
    ArrayList<Goods.GoodsInfo> goodsInfos;
    /**
     * Mirrors mSeatTable.selects.size() as read at the start of the latest checked or unCheck
     * call; submitOrder treats 0 as nothing chosen.
     */
    int count;

    /**
     * Listens for the confirm-order-success action and records it in isConfirmSuccess.
     */
    class Receiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("chinesecinema.intent.action.CONFIRM_ORDER_SUCCESS".equals(action)) {
                isConfirmSuccess = true;
            }
        }
    }

    Receiver mReceiver;

    boolean isConfirmSuccess;
    private String buyText = "";
    /**
     * Id returned by the real-name picker; it must be non-empty before the isExchange 2 and 3
     * requests are sent, and is posted as customer_ids.
     */
    private String realname ="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seat);
        ButterKnife.bind(this);
        // Views must already be bound by ButterKnife here, because init writes to them and adds
        // listeners straight away.
        init();
        registerReceiver();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The isRegist guard makes repeat calls do nothing, so the receiver is registered at most once
     * per activity.
     */
    void registerReceiver() {
        if (!isRegist) {
            isRegist = true;
            mReceiver = new Receiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("chinesecinema.intent.action.CONFIRM_ORDER_SUCCESS");
            registerReceiver(mReceiver, intentFilter);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only when registration happened, since unregistering a receiver that was
        // never registered throws.
        if (isRegist && mReceiver != null) {
            unregisterReceiver(mReceiver);
        }
    }

    /**
     * Reads the launch extras, wires the title bar, confirm and change-session buttons, and starts
     * the buy-text and seat requests.
     */
    private void init() {
        mActivity = this;
        intent = getIntent();
        cinemaName = intent.getStringExtra("cinemaName");
        isExchange = intent.getIntExtra("isExchange", 0);
        activtyId = intent.getLongExtra("activtyId", 0);
        filmId = intent.getStringExtra("filmId");
        shopId = intent.getStringExtra("id");
        isPay = intent.getBooleanExtra("isPay", false);
        mSeatBtnConfirm.setText(getString(R.string.confirm));
        mTmSeat.setTitle(cinemaName);
        mTmSeat.setLeftIcon(R.mipmap.left);
        mTmSeat.setLeftIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // getBuyText answers later, and its showDialog reads currPlay, which getPlayTimesAndGoods
        // sets synchronously on the next line before any answer can arrive.
        getBuyText();
        // Must run before loadSeat, because it is what copies currentId out of the intent.
        getPlayTimesAndGoods();
        loadSeat(currentId);


        mSeatBtnChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the session picker; choosing another session clears the table selection,
                // reloads seats and resets every button and flag to the empty state.
                changeFilmTime =
                        new DialogChangeFilmTime(SeatActivity.this, dateList, currentId)
                                .setTableText()
                                .setItemView(new DialogChangeFilmTime.OnItemView() {
                                    @Override
                                    public void onClick(CinemaPlay.PlayTimes playTimes, CinemaPlay.PlayTimes currPlay, int i) {
                                        // currPlay is replaced before loadSeat so the price labels
                                        // and showDialog use the new session.
                                        SeatActivity.this.currPlay = currPlay;
                                        currentId = currPlay.id;
                                        // Cleared before the reload so the table does not keep
                                        // selections from the previous session's layout.
                                        mSeatTable.selects.clear();
                                        loadSeat(currPlay.id);
                                        mSeatBtnBest1.setText("1座");
                                        mSeatBtnBest2.setText("2座");
                                        mSeatBtnBest3.setText("3座");
                                        mSeatBtnBest4.setText("4座");
                                        mSeatBtnBest1.setVisibility(View.VISIBLE);
                                        mSeatBtnBest2.setVisibility(isExchange == 0 ? View.INVISIBLE : View.VISIBLE);
                                        mSeatBtnBest3.setVisibility(isExchange == 0 ? View.INVISIBLE : View.VISIBLE);
                                        mSeatBtnBest4.setVisibility(isExchange == 0 ? View.INVISIBLE : View.VISIBLE);
                                        mVRecommend1.setVisibility(View.GONE);
                                        mVRecommend2.setVisibility(View.GONE);
                                        mVRecommend3.setVisibility(View.GONE);
                                        mVRecommend4.setVisibility(View.GONE);
                                        mSeatBtnBest1.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                                        mSeatBtnBest2.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                                        mSeatBtnBest3.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                                        mSeatBtnBest4.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                                        isRecommend1 = false;
                                        isRecommend2 = false;
                                        isRecommend3 = false;
                                        isRecommend4 = false;
                                        isClick1 = false;
                                        isClick2 = false;
                                        isClick3 = false;
                                        isClick4 = false;
                                        // With no seat chosen the confirm button is disabled and
                                        // greyed, matching the state unCheck sets when the count
                                        // drops to 0.
                                        recommendTv.setText(getResources().getString(R.string.best_recommend));
                                        mSeatBtnConfirm.setEnabled(false);
                                        mSeatBtnConfirm.setBackgroundColor(getResources().getColor(R.color.bg_btn_c));
                                        currentId = currPlay.id;
                                        changeFilmTime.dismiss();
                                    }
                                })
                                .setIsExchange(isExchange)
                                .setCanceledOnTouchOutside(true);
                changeFilmTime.show();
            }
        });
        // Only the first seat button and placeholder are always used; the other three are added
        // only for isExchange 0, because every other mode limits selection to one seat.
        btns = new ArrayList<>();
        btns.add(mSeatBtnBest1);
        holdPositions = new ArrayList<>();
        holdPositions.add(mVRecommend1);
        // At this point maxSeat is still 0, so only the first button can show, and only when
        // isExchange is not 0.
        showSeat();
        if (isExchange == 0) {
            btns.add(mSeatBtnBest2);
            btns.add(mSeatBtnBest3);
            btns.add(mSeatBtnBest4);

            holdPositions.add(mVRecommend2);
            holdPositions.add(mVRecommend3);
            holdPositions.add(mVRecommend4);
            // The arrays take the current values of the fields, all false here, and from then on
            // change independently of them.
            isRecommends = new boolean[]{isRecommend1, isRecommend2, isRecommend3, isRecommend4};
            isCilcks = new boolean[]{isClick1, isClick2, isClick3, isClick4};
        } else {
            isRecommends = new boolean[]{isRecommend1};
            isCilcks = new boolean[]{isClick1};
        }
        mSeatBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Chooses the request by isExchange: 0 validates and locks seats, 1 creates an
                // order or exchanges directly depending on isPay, 2 and 3 need a real-name id
                // first, and the last branch calls coilingPay.
                if (isExchange == 0) {
                    submitOrder();   //　点击确定座位　提交订单
                } else if (isExchange == 1) //直接兑换
                {
                    //需要购买的情况下 创建订单 再次执行兑换逻辑　
                    if (isPay)
                    {
                        createdOrder();
                    } else {
                    confirmExchange();
                    }

                } else if (isExchange == 2)    //优惠券
                {
                    // Without a real-name id the picker opens with request code 100 and the
                    // confirm press ends here; onActivityResult stores the id, and the user must
                    // press confirm again.
                    if (realname.length() == 0) {
                        Intent intent2 = new Intent(SeatActivity.this, RealNameListAcyivity.class);
                        intent2.putExtra("type",1);
                        startActivityForResult(intent2, 100);
                        return;
                    } else {
                        confirmDiscount();
                    }
                } else if (isExchange ==3)    //优惠券
                {

                    if (realname.length() == 0) {
                        Intent intent3 = new Intent(SeatActivity.this, RealNameListAcyivity.class);
                        intent3.putExtra("type",1);
                        startActivityForResult(intent3, 100);
                        return;
                    } else {
                        changePurchase();
                    }

                } else if (isExchange >= 4 || isExchange <= 7)
                {
                    coilingPay();
                }

            }
        });
        // The price help icon appears only for sessions with a rush-buy id; initPopup reads
        // currPlay.rushbuy, so it must not run without one.
        if (currPlay.rushbuy != null && currPlay.rushbuy.rushbuy_id != null){
            questionLayout.setVisibility(View.VISIBLE);
            questionLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initPopup();
                }
            });
        }
    }

    /**
     * Builds a popup comparing the market price with the rush-buy price and showing the per-user
     * limit, placed beside the help icon.
     */
    public void initPopup() {
        View view = getLayoutInflater().inflate(R.layout.popup_price_question, null, false);
        final PopupWindow pw = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pw.setBackgroundDrawable(new ColorDrawable(0));
        pw.setFocusable(true);
        popOutShadow(pw);

        TextView oldPriceTv = (TextView) view.findViewById(R.id.oldPrice);
        TextView vipPriceTv = (TextView) view.findViewById(R.id.vipPrice);
        TextView signTv = (TextView) view.findViewById(R.id.sign_tv);
        oldPriceTv.setText("原票价 " + currPlay.market_price + " 元");
        vipPriceTv.setText(currPlay.rushbuy.price + " 元");
        signTv.setText(mSeatTvFilmName.getText() + "特惠 -" + (currPlay.market_price - currPlay.rushbuy.price) + "元 （每人限购" + currPlay.rushbuy.available_num + "张）");
        // Measuring with unspecified specs gives the popup's wrap-content size before it is shown,
        // which is needed to place it.
        view.measure(0, 0);
        int height = view.getMeasuredHeight();
        int width = view.getMeasuredWidth();
        int[] location = new int[2];
        questionLayout.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        // The popup is shifted right by its own width and up by its height plus a further 70
        // pixels from the icon's screen position.
        pw.showAtLocation(questionLayout, Gravity.NO_GRAVITY, x + width, y - height- 70);
    }

    /**
     * Dims the whole window to 70 percent alpha while the popup is open and puts it back to full
     * alpha in the dismiss listener.
     */
    private void popOutShadow(final PopupWindow pw) {
        //设置背景色变暗
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
        //pw消失时恢复亮度
        pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
    }

    /**
     * Validates the selection for isExchange 0 and calls lockSeat only if every check passes; any
     * failed check shows a toast and returns without a request.
     */
    public void submitOrder() {
        //前置校验座位的选择
        if (count == 0) {
            ToastUtils.showShortToast(mActivity, "请选择座位");
            return;
        } else {
            // Works on a copy so that sorting does not reorder tempSeats, which the seat buttons
            // index into.
            List<SelectSeat.Seat> tempList = new ArrayList<>(tempSeats);
            if (tempList.size() == 1) {
                SelectSeat.Seat checkSeat = tempList.get(0);
                int checkSeatX = (checkSeat.x - 1);
                int checkSeatY = (checkSeat.y - 1);
                // Positions are 0-based, so the neighbours are one column left and right;
                // getSeatType returns codes that are compared with the fixed values below.
                int leftType = mSeatTable.getSeatType(checkSeatX, checkSeatY - 1);
                int rightType = mSeatTable.getSeatType(checkSeatX, checkSeatY + 1);
                boolean isHaveSelect = false;  //同一排是否有已售座位
                for (SelectSeat.Seat soldSeat : solds) {
                    if (soldSeat.x == checkSeat.x) {
                        isHaveSelect = true;
                        break;
                    }
                }
                // A lone seat whose neighbours match these code patterns is refused only when some
                // sold seat shares its row; with no sold seat in that row it passes.
                if ((leftType == 7 && rightType == 7) || ((leftType == -1 || leftType == 10) && rightType == 7) || (leftType == 7 && (rightType == -1 || rightType == 10))) {
                    if (isHaveSelect) {
                        ToastUtils.showShortToast(mContext, "请选择相邻的座位！");
                        return;
                    }
                }
            } else {
                // The sort by column runs only on API 24 and above; below that the list stays in
                // pick order and the check runs on that order.
                if (Build.VERSION.SDK_INT >= 24) {
                    tempList.sort(new Comparator<SelectSeat.Seat>() {
                        @Override
                        public int compare(SelectSeat.Seat seat, SelectSeat.Seat t1) {
                            return seat.y - t1.y;
                        }
                    });
                }
                // Every seat must share the first seat's row and the columns must run on without
                // gaps: with y values 5, 6, 7 the check 5 + i equals y holds each time, while 5
                // and 7 fail at i = 1 because 6 is not 7. The value -10 marks that no row has been
                // read yet.
                int y0 = tempList.get(0).y;
                int row = -10;
                for (int i = 0; i < tempList.size(); i++) {
                    SelectSeat.Seat seat = tempList.get(i);
                    int x = seat.x;
                    int y = seat.y;
                    if (row == -10) {
                        row = x;
                    } else if (row != x) {
                        ToastUtils.showShortToast(mContext, "请选择相邻的座位！");
                        return;
                    }
                    if (y0 + i != y) {
                        ToastUtils.showShortToast(mContext, "请选择相邻的座位！");
                        return;
                    }
                }
            }
        }
        // Reached only when count is non-zero and the adjacency rules hold.
        lockSeat();
    }

    //　生成订单，获取order_id　去支付
    public void createdOrder()
    {
        for (Map.Entry<String, int[]> entry : selectedSeats.entrySet())
        {
            String id = entry.getKey();
        }
        // Creates a points order for the chosen seats and, on success, opens IntegralPayActivity
        // with the returned order_id and the shop id; an empty selection stops here with a toast.
        if (vistaSeats == null || vistaSeats.isEmpty()) {
            ToastUtils.makePicTextShortToast(SeatActivity.this, "请选择座位");
            return;
        }

        showProgress();
        Gson gson = new Gson();
        // film_id carries the session id held in currentId, and seat_id is the JSON array of
        // vistaSeats.
        HttpConnect.post("https://platform.ticketing.example/Api/Score/integral_Generating_order", mSpUtils, mContext)
                .addParams("film_id", currentId)
                .addParams("seat_id", gson.toJson(vistaSeats))
                .addParams("shop_id", shopId)
                .build()
                .execute(new DCallback<IntegralOrder>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        connectError();
                    }

                    @Override
                    public void onResponse(IntegralOrder result) {
                        // isSuccess comes from the base class and decides between opening the
                        // payment screen and showing the server message.
                        if (isSuccess(result)) {
                            Intent intent = new Intent();
                            intent.setClass(mContext, IntegralPayActivity.class);
                            intent.putExtra("order_id", result.order_id);
                            intent.putExtra("shop_id", shopId);
                            startActivity(intent);
                        } else {
                            ToastUtils.showShortToast(mContext, result.message);
                        }
                        closeProgress();
                    }
                });
    }

    /**
     * Posts the selected seats to the lock endpoint and, on success, stores a FilmTicketEvent and
     * switches to MainActivity; on failure it shows the server message or a lock-failed toast.
     */
    private void lockSeat() {
        showProgress();
        Gson gson = new Gson();
        HttpConnect.post("https://platform.ticketing.example/Api/Order/lock", mSpUtils, mContext)
                .addParams("film_id", currentId)
                .addParams("seat_id", gson.toJson(vistaSeats))
                .addParams("cinema_id", HttpConnect.cinema_id)
                .build()
                .execute(new DCallback<LockSeat>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        connectError();
                        ToastUtils.showShortToast("座位锁定失败");
                    }

                    @Override
                    public void onResponse(LockSeat seat) {
                        if (isSuccess(seat)) {
                            SPUtils spUtils = new SPUtils(mContext);
                            // The cart event is posted only when no ticket is stored yet, and it
                            // is checked before putFilmTicket below stores the new one.
                            if (spUtils.getFilmTicket() == null) {
                                EventBus.getDefault().post(new ShoppingCartEvent(true, 1));
                            }
                            Gson gson = new Gson();
                            // The event carries everything the next screen needs: seat data,
                            // cinema name, chosen seats, session, the lock time in milliseconds,
                            // the seat JSON, ids, lock flag, order numbers and the film image
                            // extra.
                            FilmTicketEvent event = new FilmTicketEvent(selectSeat, cinemaName, selectedSeats, currPlay
                                    , System.currentTimeMillis(), gson.toJson(vistaSeats), currentId, activtyId, seat.lock_flag,
                                    seat.third_orderno, seat.order_sn, getIntent().getStringExtra("filmIv"));
                            spUtils.putFilmTicket(event);
                            EventBus.getDefault().post(event);
                            // Reuses this activity's launch intent, with all its extras,
                            // retargeted at MainActivity.
                            intent.setClass(mContext, MainActivity.class);
                            mContext.startActivity(intent);
                            EventBus.getDefault().post(new MainPageEvent("5"));
                            closeProgress();
                        } else {
                            connectError();
                            ToastUtils.showShortToast(seat.message);
                        }

                    }
                });
    }

    /**
     * Posts the seats for the isExchange 4 and above path with the session's secondary_card count;
     * on success, modes 6 and 7 open the payment screen with order_type 4 and other modes show the
     * result dialog.
     */
    private void coilingPay()
    {
        for (Map.Entry<String, int[]> entry : selectedSeats.entrySet())
        {
            String id = entry.getKey();
        }
        if (vistaSeats == null || vistaSeats.isEmpty()) {
            ToastUtils.makePicTextShortToast(SeatActivity.this, "请选择座位");
            return;
        }

        showProgress();
        Gson gson = new Gson();
        HttpConnect.post("https://platform.ticketing.example/Api/Coiling/CoilingTicket", mSpUtils, mContext)
                .addParams("film_id", currentId)
                .addParams("seat_id", gson.toJson(vistaSeats))
                .addParams("coiling_id", shopId)
                .addParams("goods_id", "0")
                .addParams("secondary_card", currPlay.secondary_card)
                .build()
                .execute(new DCallback<IntegralOrder>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        connectError();
                    }

                    @Override
                    public void onResponse(IntegralOrder result) {
                        // Progress is closed before the result is checked, so it closes on both
                        // the success and failure branches.
                        closeProgress();
                        if (isSuccess(result)) {
                            // Only these two modes have an order to pay for; the others finish
                            // here with alert.
                            if (isExchange == 6 || isExchange == 7)
                            {
                                Intent intent = new Intent();
                                intent.setClass(mContext, IntegralPayActivity.class);
                                intent.putExtra("order_id", result.order_id);
                                intent.putExtra("shop_id", shopId);
                                intent.putExtra("order_type", 4);
                                startActivity(intent);
                            } else {
                                alert(isExchange);
                            }

                        } else {
                            ToastUtils.showShortToast(mContext, result.message);
                        }
                    }
                });
    }

    /**
     * Creates a coupon purchase order for isExchange 3 using the coupon id and real-name id, then
     * opens the payment screen with order_type 3.
     */
    private void changePurchase()
    {


        for (Map.Entry<String, int[]> entry : selectedSeats.entrySet())
        {
            String id = entry.getKey();
        }
        if (vistaSeats == null || vistaSeats.isEmpty()) {
            ToastUtils.makePicTextShortToast(SeatActivity.this, "请选择座位");
            return;
        }

        showProgress();
        Gson gson = new Gson();
        // status is always sent as "1" and goods_id as "0" in this request.
        HttpConnect.post("https://platform.ticketing.example/Api/Coupon/change_purchase_order", mSpUtils, mContext)
                .addParams("film_id", currentId)
                .addParams("seat_id", gson.toJson(vistaSeats))
                .addParams("coupon_id", shopId)
                .addParams("goods_id", "0")
                .addParams("status", "1")
                .addParams("customer_ids", realname)
                .build()
                .execute(new DCallback<IntegralOrder>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        connectError();
                    }

                    @Override
                    public void onResponse(IntegralOrder result) {
                        if (isSuccess(result)) {
                            Intent intent = new Intent();
                            intent.setClass(mContext, IntegralPayActivity.class);
                            intent.putExtra("order_id", result.order_id);
                            intent.putExtra("shop_id", shopId);
                            intent.putExtra("order_type", 3);
                            startActivity(intent);
                        } else {
                            ToastUtils.showShortToast(mContext, result.message);
                        }
                        closeProgress();
                    }
                });
    }

    /**
     * 确定兑换
     */
    void confirmExchange() {
        for (Map.Entry<String, int[]> entry : selectedSeats.entrySet())
        {
            String id = entry.getKey();
        }
        // Sends the direct exchange for isExchange 1 without payment; on success it records the
        // film id and shows the result dialog.
        if (vistaSeats == null || vistaSeats.isEmpty()) {
            ToastUtils.makePicTextShortToast(SeatActivity.this, "请选择座位");
            return;
        }

        showProgress();
        Gson gson = new Gson();
        HttpConnect.post("https://platform.ticketing.example/Api/Score/successTicket", mSpUtils, mContext)
                .addParams("film_id", currentId)
                .addParams("seat_id", gson.toJson(vistaSeats))
                .addParams("id", shopId)
                .build()
                .execute(new DCallback<ExchangeTicketSuccess>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        connectError();
                    }

                    @Override
                    public void onResponse(ExchangeTicketSuccess result) {
                        if (isSuccess(result)) {
                            // Appends filmId to a comma-separated preference: an empty value
                            // becomes "12", and "12" becomes "12,34" when filmId is "34". The
                            // monitoring flag is set alongside it.
                            String buy_film_id = mSpUtils.getString("buy_film_id", "");
                            if ("".equals(buy_film_id)) {
                                mSpUtils.putString("buy_film_id", filmId);
                            } else {
                                mSpUtils.putString("buy_film_id", buy_film_id + "," + filmId);
                            }
                            mSpUtils.putBoolean("is_monitoring", true);
                            alert(isExchange);
                        } else {
                            ToastUtils.showShortToast(mContext, result.message);
                        }
                        closeProgress();
                    }
                });
    }

    /**
     * Redeems a coupon for isExchange 2 with the real-name id; on success it records the film id
     * in the same preference as confirmExchange and shows the result dialog.
     */
    void confirmDiscount() {
        for (Map.Entry<String, int[]> entry : selectedSeats.entrySet())
        {
            String id = entry.getKey();
        }
        if (vistaSeats == null || vistaSeats.isEmpty()) {
            ToastUtils.makePicTextShortToast(SeatActivity.this, "请选择座位");
            return;
        }

        showProgress();
        Gson gson = new Gson();
        HttpConnect.post("https://platform.ticketing.example/Api/Coupon/couponExTicket", mSpUtils, mContext)
                .addParams("film_id", currentId)
                .addParams("seat_id", gson.toJson(vistaSeats))
                .addParams("coupon_id", shopId)
                .addParams("customer_ids", realname)
                .build()
                .execute(new DCallback<ExchangeTicketSuccess>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        connectError();
                    }

                    @Override
                    public void onResponse(ExchangeTicketSuccess result) {
                        if (isSuccess(result)) {
                            String buy_film_id = mSpUtils.getString("buy_film_id", "");
                            if ("".equals(buy_film_id)) {
                                mSpUtils.putString("buy_film_id", filmId);
                            } else {
                                mSpUtils.putString("buy_film_id", buy_film_id + "," + filmId);
                            }
                            mSpUtils.putBoolean("is_monitoring", true);
                            alert(isExchange);
                        } else {
                            ToastUtils.showShortToast(mContext, result.message);
                        }
                        closeProgress();
                    }
                });
    }

    /**
     * Picks the dialog text for modes 1, 2, 4 and 5; any other mode leaves the title empty.
     * Confirming broadcasts the exchange-success action, opens ReuseActivity with pageId 7 and
     * finishes every activity tracked by ActivityManage.
     */
    void alert(int isExchange) {
        String alert = "";
        if (isExchange == 1) {
            alert = "兑换成功，相应的T币将自动扣除，电影票将在“我的订单”里面查看";
        } else if (isExchange == 2) {
            alert = "购买成功，电影票将在“我的订单”里面查看";
        } else if (isExchange == 4)
        {
            alert = "购买成功，扣除" + currPlay.secondary_card + "次卡券次数" + "次电影票将在“我的订单”里面查看";
        } else if (isExchange == 5) {
            alert = "购买成功，电影票将在“我的订单”里面查看";
        }
        // The left button is hidden, so the right button is the only button in the dialog.
        new CautionDialog(this)
                .build()
                .setTitle(alert)
                .goneBtnLeft()
                .setRightBtnOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 通知兑换成功，并跳转到我的订单
                        Intent data = new Intent("chinesecinema.intent.action.EXCHANGE_SUCCESS");
                        // The broadcast is sent before the new screen starts and the stack is
                        // cleared, so receivers in activities about to finish can still react.
                        sendBroadcast(data);
                        Intent i = new Intent(mContext, ReuseActivity.class);
                        i.putExtra("pageId", 7);
                        startActivity(i);
                        // Runs after startActivity, so the new ReuseActivity is already queued
                        // when the others are closed.
                        ActivityManage.finishAll();
                    }
                })
                .setCanceledOnTouchOutside(true)
                .show();

    }

    /**
     * 拿到商品列表的json
     */
    String goodsInfo2Json() {
        // Builds the goods JSON by hand; null input gives "", and a list where every number is 0
        // gives "[]".
        if (goodsInfos == null) {
            return "";
        }
        StringBuilder json = new StringBuilder();
        json.append("[");
        int len = 0;
        // Goods with number 0 are skipped and len tracks how many were written, so commas go only
        // between entries: ids 3 and 8 with numbers 2 and 1 give
        // [{"id":3,"number":2},{"id":8,"number":1}].
        for (int i = 0; i < goodsInfos.size(); i++) {
            if (goodsInfos.get(i).number != 0) {
                if (len != 0) {
                    json.append(",");
                }
                json.append("{\"id\":" + goodsInfos.get(i).id + ",\"number\":" + goodsInfos.get(i).number + "}");
                len++;
            }
        }
        json.append("]");
        Logger.json(json.toString());
        return json.toString();
    }

    /**
     * Fetches the cinema's buying notice and then shows the session tip dialog; on error the
     * dialog still shows, with buyText left as "".
     */
    public void getBuyText() {
        HttpConnect.post("https://platform.ticketing.example/Api/Config/buyText", mSpUtils, mContext)
                .addParams("cinema_id", HttpConnect.cinema_id)
                .build()
                .execute(new DCallback<BuyText>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        showDialog();
                    }

                    @Override
                    public void onResponse(BuyText result) {
                        buyText = result.text;
                        showDialog();
                    }
                });
    }

    /**
     * Fetches the seat layout for a session id and feeds it through showFilmInfo and
     * calculateRowColumn; the table itself is drawn later by initSeat once the hall image load
     * finishes.
     */
    public void loadSeat(String currentId) {
        showProgress();
        HttpConnect.post("https://platform.ticketing.example/Api/User/selectSeat", mSpUtils, mContext)
                .addParams("film_id", currentId)
                .build()
                .execute(new DCallback<SelectSeat>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        connectError();
                        // A fresh empty map on failure means code that later clears or copies
                        // selectedRowColumn still finds a map.
                        selectedRowColumn = new HashMap<>();
                    }

                    @Override
                    public void onResponse(SelectSeat selectSeat) {
                        if (isSuccess(selectSeat)) {
                            SeatActivity.this.selectSeat = selectSeat;
                            showFilmInfo(selectSeat.film);
                            calculateRowColumn(selectSeat.seat, selectSeat.film);
                            recommend.clear();
                            if (selectSeat.recommend != null) {
                                recommend.addAll(selectSeat.recommend);
                            }
                            // The recommendation list is rebuilt from this response each time, so
                            // groups from a previous session do not survive a reload.
                            maxSeat = selectSeat.time_number;
                            if (activtyId > 0) {
                                maxSeat = 1;
                            }

                            // Non-zero isExchange modes always allow one seat, whatever
                            // time_number says.
                            mSeatTable.setMaxSelected(isExchange == 0 ? maxSeat : 1);
                            showSeat();

                        } else {
                            selectedRowColumn = new HashMap<>();
                            ToastUtils.showShortToast(mContext, selectSeat.message);
                        }
                        closeProgress();
                    }
                });
    }

    /**
     * 计算出电影院最大行列数和所有座位集合，走廊集合，被占据的座位集合
     */
    void calculateRowColumn(List<List<SelectSeat.Seat>> seat, SelectSeat.Film film) {
        // Empty or null seat data returns early, leaving row, column and the seat lists from any
        // earlier load and skipping the hall image load that leads to initSeat.
        if (seat != null && !seat.isEmpty()) {
            List<SelectSeat.Seat> lastList = seat.get(seat.size() - 1);
            if (lastList != null && !lastList.isEmpty()) {
                SelectSeat.Seat lastSeat = lastList.get(lastList.size() - 1);
                // x and y of the last seat in the last row are taken as the row and column counts.
                row = lastSeat.x;
                column = lastSeat.y;
            } else {
                return;
            }
        } else {
            return;
        }
        // hall_icon is read from film, so a response with seats must also carry film.
        calculateRoadAndSold(seat, film.hall_icon);
    }

    /**
     * 计算出电影的所有座位和走廊集合
     * 计算出哪些座位被其他人订了
     */
    private int firstRowValue = 50;  //设置一个极大值，用来做计算第一行

    /**
     * Sorts every seat into aisles, sold seats or seatMap, builds row labels, works out the first
     * row value and double-seat direction, then loads the hall image on a worker thread.
     * firstRowValue, declared above, starts at 50 on each call and ends as the smallest rowValue
     * minus 1: rowValues 3 to 12 give 2, while values all above 51 leave it at 50.
     */
    void calculateRoadAndSold(List<List<SelectSeat.Seat>> dataArr, final String hall_icon) {
        roads = new ArrayList<>();
        solds = new ArrayList<>();
        locks = new ArrayList<>();
        lineNum = new ArrayList<>();
        seatMap = new HashMap<>();
        // Reset on each call so a reload for another session is not held at an earlier, smaller
        // value.
        firstRowValue = 50;
        Map<Integer, SelectSeat.Seat> map = new TreeMap<>();
        int actuals = 1;  //排数有单独的编号，计算真实排
        // actuals counts only rows that have at least one non-aisle seat, so row labels skip rows
        // made entirely of aisle.
        for (List<SelectSeat.Seat> dataList : dataArr) {
            int pathnum = 0;
            for (int j = 0; j < dataList.size(); j++) {
                SelectSeat.Seat seat = dataList.get(j);
                if ("road".equals(seat.type)) {
                    roads.add(seat);
                    pathnum++;
                } else {
                    if("ok".equals(seat.seatStatus)){
                        seatMap.put(getID(seat.x-1, seat.y-1), seat);
                    }else {
                        solds.add(seat);
                    }
                }

                // Runs for aisle entries too, so an aisle's rowValue can also set the minimum.
                if (firstRowValue >= seat.rowValue) {
                    firstRowValue = seat.rowValue - 1;
                }
                if ("shuangren".equals(seat.type)) {
                    map.put(seat.y, seat);
                }
            }
            // A row of all aisles gets a blank label and leaves actuals unchanged: rows [seat,
            // seat], [road, road], [seat] give labels "1", "", "2".
            if (pathnum == dataList.size()) {
                lineNum.add("");
            } else {
                lineNum.add(actuals + "");
                actuals++;
            }

        }
        // The TreeMap keeps double seats ordered by column y, with one entry per column; a later
        // row overwrites an earlier one at the same y.
        if (map.size() > 0) {
            boolean isStart = true;
            boolean isRight = false;
            for (Integer key : map.keySet()) {
                SelectSeat.Seat seat = map.get(key);
                if (isStart) {
                    isStart = false;
                    SelectSeat.Seat nextSeat = map.get(key + 1);
                    // Direction comes only from the first pair: if the seat at the next column has
                    // a larger columnValue, every double seat is marked isR_L true.
                    if (nextSeat.columnValue > seat.columnValue) {
                        isRight = true;
                    }
                }
                // Map.replace exists only from API 24, so below that the isR_L flag is never set;
                // replace changes only keys already present, so only "ok" seats in seatMap are
                // touched.
                if (Build.VERSION.SDK_INT >= 24) {
                    seat.isR_L = isRight;
                    seatMap.replace(getID(seat.x - 1, seat.y - 1), seat);
                }
            }
        }
        //　创建一个线程,线程的线程体为run方法
        Thread myThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // The bitmap is fetched off the main thread, and the empty message then hands
                // control back to the handler so initSeat touches views on the thread the handler
                // belongs to.
                bitmap = GlideUtil.getInstance().ImageBitmap(mContext, "https://oss.ticketing.example" + hall_icon, UIUtils.dp2Px(410), UIUtils.dp2Px(330));
                handler.sendEmptyMessage(0);
            }
        });
        // Returns at once; the seat table is filled later, when the handler gets the message.
        myThread.start();
    }

    /**
     * Filled by the worker thread in calculateRoadAndSold before it posts to the handler.
     */
    Bitmap bitmap;
    /**
     * Built during activity construction, so the no-argument Handler binds to the main thread's
     * Looper and handleMessage runs there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every message, whatever its contents, rebuilds the seat table from the current roads
            // and seatMap.
            initSeat(roads, seatMap);
        }
    };

    /**
     * Turns a 0-based row and column into a 1-based number: with column 20, row index 2 and column
     * index 4 give 2 * 20 + 4 + 1 = 45. It depends on column from calculateRowColumn being set
     * first.
     */
    private int getID(int i, int j) {
        return i * column + j + 1;
    }

    /**
     * 展示影片信息，和电影票
     *
     * @param film
     */
    void showFilmInfo(SelectSeat.Film film) {
        // The hall name is kept in room for initSeat's screen label.
        room = film.hall_name;
        mSeatTvFilmName.setText(film.name);
        mSeatTvLanguage.setText(film.language);
        String tag = "";
        // Tags are joined with single spaces, so ["IMAX", "3D"] shows as "IMAX 3D"; null tags show
        // an empty string.
        if (film.tags != null) {
            for (int i = 0; i < film.tags.size(); i++) {
                if (i == 0) {
                    tag += film.tags.get(i);
                } else {
                    tag += (" " + film.tags.get(i));
                }
            }
        }
        mSeatTvCategory.setText(tag);
        if (film.tags != null && !"".equals(film.tags) && (film.tags.contains("3D") || film.name.contains("3D"))) {
            mTvGlasses.setVisibility(View.GONE);
        } else {
            mTvGlasses.setVisibility(View.GONE);
        }
        // start_time is in seconds and is multiplied by 1000 as a long so the value does not
        // overflow int.
        mSeatTvDate.setText(Tool.calculateDate(film.start_time * 1000L));
        mSeatTvTime.setText(DateFormatUtil.getHHMm(new Date(film.start_time * 1000L)));
    }

    /**
     * 获得场次列表和商品列表
     */
    void getPlayTimesAndGoods() {
        // dateList is replaced only when the extra is present, so it stays empty without one.
        ArrayList<CinemaPlayList> tempList = (ArrayList<CinemaPlayList>) intent.getSerializableExtra("dateList");
        if (tempList != null) {
            dateList.clear();
            dateList.addAll(tempList);
        }
        goodsInfos = (ArrayList<Goods.GoodsInfo>) intent.getSerializableExtra("goodsInfos");
        days = (ArrayList<String>) intent.getSerializableExtra("days");
        playTimes = (ArrayList<ArrayList<CinemaPlay.PlayTimes>>) intent.getSerializableExtra("playTimes");
        // currentId and currPlay must both come from the intent; init, showDialog and the price
        // labels read currPlay without a null check.
        currentId = intent.getStringExtra("currentId");
        currPlay = (CinemaPlay.PlayTimes) intent.getSerializableExtra("currentPlay");
    }

    /**
     * Binds the goods list from the intent to the list view with the adapter's in-cinema mode off.
     */
    void showGoods() {
        setMealAdapter = new SetMealAdapter(SeatActivity.this, goodsInfos);
        setMealAdapter.setInCinema(false);
        mSeatNslv.setAdapter(setMealAdapter);
    }

    /**
     * Builds the selectedSeats key from 0-based row and column, so (2, 5) becomes "2-5".
     */
    public String getMapKey(int row, int col) {
        return row + "-" + col;
    }

    /**
     * Configures the SeatTable for the loaded layout, plays a zoom-in, resets all selection state
     * and installs the checker that keeps this activity's lists in step with the table.
     */
    private void initSeat(List<SelectSeat.Seat> roads, Map<Integer, SelectSeat.Seat> seatMap) {
        mSeatTable.setScreenName(room);//设置屏幕名称
        // The maximum is set again after setData here, as well as in loadSeat, so it is in place
        // once the table has its new data.
        mSeatTable.setData(row, column, mContext, null);
        mSeatTable.setLineNumbers(lineNum, firstRowValue);
        mSeatTable.setSeatMap(seatMap);
        mSeatTable.setMaxSelected(isExchange == 0 ? maxSeat : 1);//设置最多选中
        // The update listener scales the table from 0.2 to full size over 500 milliseconds.
        ObjectAnimator obj = new ObjectAnimator();
        obj = ObjectAnimator.ofFloat(mSeatTable, "s", 0.2f, 1f);
        obj.setDuration(500);
        obj.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float currentValue = (float) animation.getAnimatedValue();
                mSeatTable.setScaleX(currentValue);
                mSeatTable.setScaleY(currentValue);
            }
        });
        obj.start();

        // Fresh collections on every call, so selections from a previous session or load do not
        // carry over.
        selectedSeats = new HashMap<>();
        selectedRowColumn = new HashMap<>();
        buttonHashMap = new HashMap<>();
        tempSeats = new ArrayList<>();
        vistaSeats = new ArrayList<>();
        mSeatTable.setSeatChecker(new SeatTable.SeatChecker() {
            @Override
            public boolean isValidSeat(int row, int column) {
                // Aisle positions are stored 1-based, so they are shifted to 0-based before
                // comparing with the table's row and column.
                for (SelectSeat.Seat seat : roads) {
                    if (row == seat.x - 1 && column == seat.y - 1) {
                        return false;
                    }
                }
                return true;
            }

            @Override
            public int isSold(int row, int column) {
                // Returns -1 when the position is not in solds; for a sold seat it returns its
                // flag when the flag is 1 or 2, otherwise 0.
                for (SelectSeat.Seat seat : solds) {
                    if (row == seat.x - 1 && column == seat.y - 1) {
                        if (seat.getFlag() == 1) {
                            return 1;
                        } else if (seat.getFlag() == 2) {
                            return 2;
                        }
                        return 0;
                    }
                }

                return -1;
            }

            @Override
            public void checked(int row, int column) {

                //处理多选座逻辑
                count = mSeatTable.selects.size();

                // count has just been read from the table, and here the seat is found by position;
                // only seats in seatMap can be chosen, which is what makes the lookup non-null.
                int id = getID(row, column);
                SelectSeat.Seat seat = seatMap.get(id);
                // Flag 1 also selects the next column to the right and flag 2 the one to the left:
                // seat x 5, y 8 sits at 0-based (4, 7), so flag 1 adds (4, 8) and flag 2 adds (4,
                // 6).
                if (seat.getFlag() == 1) {
                    mSeatTable.chooseBastSeat(seat.x - 1, seat.y);
                } else if (seat.getFlag() == 2) {
                    mSeatTable.chooseBastSeat(seat.x - 1, (seat.y - 2));
                }
                // Each of the four tracking collections gets the seat in the same call, so they
                // stay the same length as tempSeats.
                selectedSeats.put(getMapKey(row, column), new int[]{seat.rowValue, seat.columnValue});
                vistaSeats.add(seat.seat_id);
                tempSeats.add(seat);
                // Every button up to the current count is redrawn, so slot i always shows the ith
                // picked seat with its row, seat and price.
                for (int i = 0; i < tempSeats.size(); i++) {
                    Button btn = btns.get(i);
                    SelectSeat.Seat tempSeat = tempSeats.get(i);
                    String seatTxt = tempSeat.rowValue + "排" + tempSeat.columnValue + "座\n";
                    SpannableString ss;
                    // The rush-buy price applies only to the first available_num seats: with a
                    // limit of 2 and three seats, slots 0 and 1 show the rush price and slot 2 the
                    // normal one.
                    if (currPlay.rushbuy != null && currPlay.rushbuy.rushbuy_id != null
                            && currPlay.rushbuy.available_num >= i + 1) {
                        String price = "¥" + Tool.toPriceString(currPlay.rushbuy.price);
                        ss = new SpannableString(seatTxt + "抢 " + price); //富文本
                        // The round badge covers the single marker character just after the seat
                        // text, and the red span covers the following space and the price.
                        ss.setSpan(new RoundBackGroundColorSpan(Color.parseColor("#1296db"), Color.parseColor("#ffffff")),
                                seatTxt.length(), seatTxt.length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        ss.setSpan(new ForegroundColorSpan(Color.RED), seatTxt.length() + 1, seatTxt.length() + price.length() + 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    } else {
                        String price;
                        // Without a fare policy id the market price is shown; otherwise the policy
                        // price is shown.
                        if (currPlay.farepolicy == null || currPlay.farepolicy.fare_policy_id == null) {
                            price = "¥" + Tool.toPriceString(currPlay.market_price);
                        } else {
                            price = "¥" + Tool.toPriceString(currPlay.farepolicy.price);
                        }
                        ss = new SpannableString(seatTxt + price);
                    }
                    btn.setText(ss);

                    btn.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.cancel_complain, 0);
                    // Stores the 0-based position each button now shows, which onActivityResult
                    // later marks as sold.
                    selectedRowColumn.put(btn, new int[]{tempSeat.x - 1, tempSeat.y - 1});
                    buttonHashMap.put(id, btn);
                }
                // For n selected seats the first n buttons are shown and the rest are replaced by
                // placeholders, with matching click flags; counts above 4 leave visibility as it
                // was.
                switch (count) {
                    case 0:
                        selectedRowColumn.clear();
                        break;
                    case 1:
                        for (int i = 0; i < btns.size(); i++) {
                            Button btn0 = btns.get(i);
                            View v = holdPositions.get(i);
                            isRecommends[i] = false;
                            if (i > 0) {
                                btn0.setVisibility(View.GONE);
                                v.setVisibility(View.VISIBLE);
                                isCilcks[i] = false;
                            } else {
                                btn0.setVisibility(View.VISIBLE);
                                v.setVisibility(View.GONE);
                                isCilcks[i] = true;
                            }
                        }
                        break;
                    case 2:
                        for (int i = 0; i < btns.size(); i++) {
                            Button btn0 = btns.get(i);
                            View v = holdPositions.get(i);
                            isRecommends[i] = false;
                            if (i > 1) {
                                btn0.setVisibility(View.GONE);
                                v.setVisibility(View.VISIBLE);
                                isCilcks[i] = false;
                            } else {
                                btn0.setVisibility(View.VISIBLE);
                                v.setVisibility(View.GONE);
                                isCilcks[i] = true;
                            }
                        }
                        break;
                    case 3:
                        for (int i = 0; i < btns.size(); i++) {
                            Button btn0 = btns.get(i);
                            View v = holdPositions.get(i);
                            isRecommends[i] = false;
                            if (i > 2) {
                                btn0.setVisibility(View.GONE);
                                v.setVisibility(View.VISIBLE);
                                isCilcks[i] = false;
                            } else {
                                btn0.setVisibility(View.VISIBLE);
                                v.setVisibility(View.GONE);
                                isCilcks[i] = true;
                            }
                        }
                        break;
                    case 4:
                        for (int i = 0; i < btns.size(); i++) {
                            Button btn0 = btns.get(i);
                            View v = holdPositions.get(i);
                            btn0.setVisibility(View.VISIBLE);
                            v.setVisibility(View.GONE);
                            isRecommends[i] = false;
                            isCilcks[i] = true;
                        }
                        break;
                    default:
                        break;
                }
                // Any selection enables confirm and sets all four click flags, so the
                // recommendation buttons now remove seats instead of choosing new ones.
                if (count > 0) {
                    recommendTv.setText("已选座位");
                    mSeatBtnConfirm.setEnabled(true);
                    mSeatBtnConfirm.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    isClick1 = true;
                    isClick2 = true;
                    isClick3 = true;
                    isClick4 = true;
                }
            }

            @Override
            public void unCheck(int row, int column) {
                Log.w("aaa", "unCheck: ");
                // count here is the table's size at the time unCheck runs and drives the switch
                // below.
                count = mSeatTable.selects.size();

                int id = getID(row, column);
                SelectSeat.Seat seat = seatMap.get(id);
                // Releases the paired seat with the same offsets used in checked.
                if (seat.getFlag() == 1) {
                    mSeatTable.removeSeat(seat.x - 1, seat.y);
                } else if (seat.getFlag() == 2) {
                    mSeatTable.removeSeat(seat.x - 1, (seat.y - 2));
                }
                selectedSeats.remove(getMapKey(row, column));
                // Hides the button stored for this seat id and drops the seat from every tracking
                // collection.
                buttonHashMap.remove(id).setVisibility(View.GONE);
                tempSeats.remove(seat);
                vistaSeats.remove(seat.seat_id);

                // At 0 the screen returns to the no-selection state; at 1 to 3 the button slot
                // just past the remaining count loses its position and its placeholder is shown.
                switch (count) {
                    case 0:  //当前0座
                        showSeat();  //显示座位按钮
                        mVRecommend1.setVisibility(View.GONE);
                        mVRecommend2.setVisibility(View.GONE);
                        mVRecommend3.setVisibility(View.GONE);
                        mVRecommend4.setVisibility(View.GONE);
                        mSeatBtnBest1.setText("1座");
                        mSeatBtnBest2.setText("2座");
                        mSeatBtnBest3.setText("3座");
                        mSeatBtnBest4.setText("4座");
                        recommendTv.setText(getResources().getString(R.string.best_recommend));
                        mSeatBtnConfirm.setEnabled(false);
                        mSeatBtnConfirm.setBackgroundColor(getResources().getColor(R.color.bg_btn_c));
                        mSeatBtnBest1.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        mSeatBtnBest2.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        mSeatBtnBest3.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        mSeatBtnBest4.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        isClick1 = false;
                        isClick2 = false;
                        isClick3 = false;
                        isClick4 = false;
                        selectedRowColumn.clear();
                        break;
                    case 1: //当前1座
                        // Removing a button from selectedRowColumn keeps onActivityResult from
                        // marking a seat that is no longer chosen.
                        selectedRowColumn.remove(mSeatBtnBest2);
                        mVRecommend2.setVisibility(View.VISIBLE);
                        break;
                    case 2: //当前2座
                        selectedRowColumn.remove(mSeatBtnBest3);
                        mVRecommend3.setVisibility(View.VISIBLE);
                        break;
                    case 3: //当前3座
                        selectedRowColumn.remove(mSeatBtnBest4);
                        mVRecommend4.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }

            }

            @Override
            public String[] checkedSeatTxt(int row, int column) {
                return new String[0];
            }
        });

        // The recommendation listeners are installed only once a layout has loaded, since they
        // read recommend, solds and tempSeats.
        onClickRecommendButton();

    }

    /**
     * Shows the session reminder: a day word for time_type 1, 2 or 3, then month-day, weekday and
     * time from start_time in seconds. Long.parseLong throws if start_time is not a number.
     */
    void showDialog() {
        String date = (currPlay.time_type == 1 ? "今天" : currPlay.time_type == 2 ? "明天" : currPlay.time_type == 3 ? "后天" : "")
                + " " + DateFormatUtil.getMD(new Date(Long.parseLong(currPlay.start_time) * 1000)) + "(" + DateFormatUtil.getDayOfWeek(new Date(Long.parseLong(currPlay.start_time) * 1000)) + ") " + DateFormatUtil.getHm(new Date(Long.parseLong(currPlay.start_time) * 1000));
        // buyText joins the message after a line break; it is "" when the buy-text request failed.
        SpannableString tips = new SpannableString("您选择的是 [" + cinemaName + "] " + date + " 的场次," + getResources().getString(R.string.seat_warm_tips) + "\n" + buyText);
        // The red span starts at 9 + the cinema name's length, because the opening prefix is 7
        // characters and "] " adds 2 more: a 4-character name puts the date at index 13, and the
        // span runs for exactly date.length() characters.
        tips.setSpan(new ForegroundColorSpan(Color.RED), 9 + cinemaName.length(), date.length() + cinemaName.length() + 9, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        new DifferentColorsDialog(SeatActivity.this)
                .build()
                .setmTvMsgCenter(tips)
                .setTitle(getString(R.string.app_tip))
                .setV10Gone()
                .goneBtnLeft()
                .setRightBtnOnClickListener("知道了", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .setCanceledOnTouchOutside(true)
                .show();
    }

    /**
     * Each recommendation button has three states: it removes its own recommended seat, removes a
     * seat the user picked, or chooses the recommended group of its size, refusing if any seat in
     * that group is in solds.
     */
    void onClickRecommendButton() {
        mSeatBtnBest1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the first seat of the one-seat recommendation chosen earlier.
                if (isRecommend1) {
                    if (recommend.get(0) == null || recommend.get(0).size() < 1) {
                        ToastUtils.showShortToast(mContext, "没有座位推荐！");
                        return;
                    }
                    SelectSeat.Seat seat = recommend.get(0).get(0);
                    mSeatTable.removeSeat(seat.x - 1, seat.y - 1);
                    isRecommend1 = false;
                } else if (isClick1) {
                    if (tempSeats.size() > 0) {
                        SelectSeat.Seat seat = tempSeats.get(0);
                        mSeatTable.removeSeat(seat.x - 1, seat.y - 1);
                    }
                    isClick1 = false;
                } else {
                    // An empty recommend list, or an empty first group, shows the
                    // no-recommendation toast and changes nothing.
                    if (recommend == null || recommend.size() < 1) {
                        ToastUtils.showShortToast(mContext, "没有座位推荐！");
                        return;
                    }
                    if (recommend.get(0) == null || recommend.get(0).size() < 1) {
                        ToastUtils.showShortToast(mContext, "没有座位推荐！");
                        return;
                    }
                    // The seat is checked against solds right before selecting, because the
                    // recommendation came with the layout and may have been taken since.
                    SelectSeat.Seat seat = recommend.get(0).get(0);
                    //加一次判断，是否已经被选走
                    for (SelectSeat.Seat seat1 : solds) {
                        if (seat1.x == seat.x && seat1.y == seat.y) {
                            ToastUtils.showShortToast(mContext, "没有座位推荐！");
                            return;
                        }
                    }
                    // chooseBastSeat triggers the checked callback, which fills tempSeats and the
                    // button text.
                    mSeatTable.chooseBastSeat(seat.x - 1, seat.y - 1);
                    isRecommend1 = true;
                }
            }
        });
        mSeatBtnBest2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the second seat of the two-seat group.
                if (isRecommend2) {
                    if (recommend.get(1) == null || recommend.get(1).size() < 1) {
                        ToastUtils.showShortToast(mContext, "没有座位推荐！");
                        return;
                    }
                    SelectSeat.Seat seat = recommend.get(1).get(1);
                    mSeatTable.removeSeat(seat.x - 1, seat.y - 1);
                    isRecommend2 = false;
                } else if (isClick2) {
                    // Which picked seat this button stands for depends on whether button 1 still
                    // holds one: index 1 if it does and there are two, otherwise index 0.
                    SelectSeat.Seat seat;
                    if (isClick1) {
                        if (tempSeats.size() > 1) {
                            seat = tempSeats.get(1);
                        } else {
                            seat = tempSeats.get(0);
                        }
                    } else {
                        seat = tempSeats.get(0);
                    }
                    mSeatTable.removeSeat(seat.x - 1, seat.y - 1);
                    isClick2 = false;
                } else {
                    if (recommend == null || recommend.size() < 1) {
                        ToastUtils.showShortToast(mContext, "没有座位推荐！");
                        return;
                    }
                    if (recommend.size() < 2) {
                        ToastUtils.showShortToast(mContext, "没有2座推荐");
                        return;
                    }
                    // Each seat in the two-seat group is checked against solds and then selected
                    // one at a time.
                    for (SelectSeat.Seat seat : recommend.get(1)) {
                        //加一次判断，是否已经被选走
                        for (SelectSeat.Seat seat1 : solds) {
                            if (seat.x == seat1.x && seat.y == seat1.y) {
                                ToastUtils.showShortToast(mContext, "没有座位推荐！");
                                return;
                            }
                        }
                        mSeatTable.chooseBastSeat(seat.x - 1, seat.y - 1);
                    }
                    // isRecommend1 is set too, so the next press on button 1 takes its
                    // remove-recommendation branch.
                    isRecommend1 = true;
                    isRecommend2 = true;
                }
            }
        });
        mSeatBtnBest3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isRecommend3) {
                    if (recommend.get(2) == null || recommend.get(2).size() < 1) {
                        ToastUtils.showShortToast(mContext, "没有座位推荐！");
                        return;
                    }
                    SelectSeat.Seat seat = recommend.get(2).get(2);
                    mSeatTable.removeSeat(seat.x - 1, seat.y - 1);
                    isRecommend3 = false;
                } else if (isClick3) {
                    SelectSeat.Seat seat = null;
                    // The index follows how many of the earlier buttons still hold a seat: one of
                    // them gives index 1 when there are at least two seats, both give index 2,
                    // neither gives index 0.
                    if ((isClick1 && !isClick2) || (!isClick1 && isClick2)) {
                        if (tempSeats.size() > 1) {
                            seat = tempSeats.get(1);
                        }
                    } else if (isClick1 && isClick2) {
                        seat = tempSeats.get(2);
                    } else {
                        seat = tempSeats.get(0);
                    }
                    mSeatTable.removeSeat(seat.x - 1, seat.y - 1);
                    isClick3 = false;
                } else {
                    if (recommend == null || recommend.size() < 1) {
                        ToastUtils.showShortToast(mContext, "没有座位推荐！");
                        return;
                    }
                    if (recommend.size() < 3) {
                        ToastUtils.showShortToast(mContext, "没有3座推荐");
                        return;
                    }
                    // Chooses the three-seat group, checking each seat against solds before
                    // selecting it.
                    for (SelectSeat.Seat seat : recommend.get(2)) {
                        //加一次判断，是否已经被选走
                        for (SelectSeat.Seat seat1 : solds) {
                            if (seat.x == seat1.x && seat.y == seat1.y) {
                                ToastUtils.showShortToast(mContext, "没有座位推荐！");
                                return;
                            }
                        }
                        mSeatTable.chooseBastSeat(seat.x - 1, seat.y - 1);
                    }
                    isRecommend1 = true;
                    isRecommend2 = true;
                    isRecommend3 = true;
                }
            }
        });
        mSeatBtnBest4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isRecommend4) {
                    if (recommend.get(3) == null || recommend.get(3).size() < 1) {
                        ToastUtils.showShortToast(mContext, "没有座位推荐！");
                        return;
                    }
                    SelectSeat.Seat seat = recommend.get(3).get(3);
                    mSeatTable.removeSeat(seat.x - 1, seat.y - 1);
                    isRecommend4 = false;
                } else if (isClick4) {
                    SelectSeat.Seat seat =null;
                    // The picked seat is chosen by counting how many of buttons 1 to 3 still hold
                    // a seat: one gives index 1, two give index 2, three give index 3 and none
                    // give index 0.
                    if ((isClick1 && !isClick2 && !isClick3) || (!isClick1 && isClick2 && !isClick3) || (!isClick1 && !isClick2 && isClick3)) {
                        seat = tempSeats.get(1);
                    } else if (isClick1 && isClick2 && !isClick3|| (!isClick1 && isClick2 && isClick3)|| (isClick1 && !isClick2 && isClick3)) {
                        seat = tempSeats.get(2);
                    } else if(isClick1 && isClick2 && isClick3) {
                        seat = tempSeats.get(3);
                    } else {
                        seat = tempSeats.get(0);
                    }
                    mSeatTable.removeSeat(seat.x - 1, seat.y - 1);
                    isClick4 = false;
                } else {
                    if (recommend == null || recommend.size() < 1) {
                        ToastUtils.showShortToast(mContext, "没有座位推荐！");
                        return;
                    }
                    if (recommend.size() < 4) {
                        ToastUtils.showShortToast(mContext, "没有4座推荐");
                        return;
                    }
                    // Chooses the four-seat group in the same way as the smaller groups.
                    for (SelectSeat.Seat seat : recommend.get(3)) {
                        //加一次判断，是否已经被选走
                        for (SelectSeat.Seat seat1 : solds) {
                            if (seat.x == seat1.x && seat.y == seat1.y) {
                                ToastUtils.showShortToast(mContext, "没有座位推荐！");
                                return;
                            }
                        }
                        mSeatTable.chooseBastSeat(seat.x - 1, seat.y - 1);
                    }
                    isRecommend1 = true;
                    isRecommend2 = true;
                    isRecommend3 = true;
                    isRecommend4 = true;
                }
            }
        });
    }

    /**
     * Button n shows only when maxSeat allows at least n seats; buttons 2 to 4 also need
     * isExchange 0, and button 1 always shows in the other modes.
     */
    public void showSeat() {
        mSeatBtnBest1.setVisibility(maxSeat > 0 || isExchange != 0 ? View.VISIBLE : View.INVISIBLE);
        mSeatBtnBest2.setVisibility(maxSeat > 1 && isExchange == 0 ? View.VISIBLE : View.INVISIBLE);
        mSeatBtnBest3.setVisibility(maxSeat > 2 && isExchange == 0 ? View.VISIBLE : View.INVISIBLE);
        mSeatBtnBest4.setVisibility(maxSeat > 3 && isExchange == 0 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 解锁座位
     */
    private void unLockSeat() {
        // Posts the unlock request with no parameters and finishes the activity once any response
        // arrives.
        showTextProgress("解除锁定中...");
        HttpConnect.post("https://platform.ticketing.example/Api/Order/unlock", mSpUtils, mContext)
                .build()
                .execute(new DCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        connectError();

                    }

                    @Override
                    public void onResponse(Object result) {
                        // Finishes whatever the response body is; on error the activity stays
                        // open.
                        mActivity.finish();
                        closeProgress();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Iterates over a copy of selectedRowColumn, so the map can be cleared further down
        // without disturbing the loop.
        Iterator iterator = new HashMap<>(selectedRowColumn).entrySet().iterator();
        // On this result code every seat still shown on a button is treated as sold: it is added
        // to solds and marked on the table, then the selection screen returns to its empty state.
        if (resultCode == 102)
        {
            while (iterator.hasNext()) {
                Map.Entry map = (Map.Entry) iterator.next();
                int[] rowColumns = (int[]) map.getValue();
                for (Map.Entry<Integer, SelectSeat.Seat> entry : seatMap.entrySet()) {
                    SelectSeat.Seat seat = entry.getValue();
                    if (seat.x - 1 == rowColumns[0] && seat.y - 1 == rowColumns[1]) {
                        // Adding to the front of solds makes isSold report the seat straight away
                        // and stops the recommendation buttons from choosing it.
                        solds.add(0, seat);
                        break;
                    }
                }
                // soldSeat reports whether the table changed the seat; the result is only logged.
                boolean isSusseced = mSeatTable.soldSeat(rowColumns[0], rowColumns[1]);
                if (isSusseced) {
                    Log.d("aaa", "onActivityResult: 移除成功");
                }
            }
            showSeat();
            mSeatBtnBest1.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            mSeatBtnBest2.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            mSeatBtnBest3.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            mSeatBtnBest4.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            mSeatBtnBest1.setText("1座");
            mSeatBtnBest2.setText("2座");
            mSeatBtnBest3.setText("3座");
            mSeatBtnBest4.setText("4座");
            recommendTv.setText(getResources().getString(R.string.best_recommend));
            mSeatBtnConfirm.setEnabled(false);
            mSeatBtnConfirm.setBackgroundColor(getResources().getColor(R.color.bg_btn_c));
            selectedSeats.clear();
            selectedRowColumn.clear();
            count = 0;
            // Clearing recommend makes every recommendation button report no recommendation until
            // loadSeat fetches a new list.
            recommend.clear();
        }
        // Request code 100 is the real-name picker opened from the confirm button; its id is
        // stored for the isExchange 2 and 3 requests.
        if (requestCode == 100 && data != null) {
            realname = data.getStringExtra("realNameId");
        }
    }

    /**
     * Makes the announcement image and count open the list in a dialog, then requests the
     * announcements; list stays null until a non-empty response arrives.
     */
    private void initAdRv() {
        imgad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AnnouncementDialog(SeatActivity.this,list).show();
            }
        });
        tvAdSize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AnnouncementDialog(SeatActivity.this,list).show();
            }
        });
        getAnnouncementList();
    }

    List<AnnouncementListBean.Announcement> list;
    /**
     * Loads announcements into the banner using each item's desc; an empty or null list hides the
     * whole announcement block, and errors are ignored.
     */
    private void getAnnouncementList() {
        HttpConnect.post("https://platform.ticketing.example/Api/config/announcementList", mSpUtils, this).build()
                .execute(new DCallback<AnnouncementListBean>() {
                    @Override
                    public void onResponse(AnnouncementListBean response) {
                        // Both the image, text and banner clicks open a dialog over the same
                        // fetched list, and the count label shows how many items it holds.
                        if(response.list!=null&&response.list.size()>0)
                        {
                            list = response.list;
                            tvAdSize.setText(list.size() + "个公告");
                            List<String> title = new ArrayList<>();
                            for (AnnouncementListBean.Announcement announcement : response.list) {
                                title.add(announcement.desc);
                            }
                            announcementBanner.setDatas(title);

                            announcementBanner.setItemOnClickListener(new ITextBannerItemClickListener() {
                                @Override
                                public void onItemClick(String data, int position) {
                                    new AnnouncementDialog(SeatActivity.this,response.list).show();
                                }
                            });
                        }else {
                            // Hiding the container removes the banner, count label and image
                            // together.
                            clAnnouncement.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void onError(Call call, Exception e) {
                    }
                });
    }
}
