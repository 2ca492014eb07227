/*
 * Runs the order confirmation screen for snack goods passed in the launching Intent: it shows the
 * lines, keeps a running list price (totalPrice) and member price (memPrice), lets the user choose
 * a coupon, discounted add-on goods and a pickup mode, then posts the order and opens PayActivity.
 * onCreate fixes the setup order: views are bound, init reads the prices and starts the
 * distribution request, the add-on list is built, the line values are split by type, and the
 * coupon and recent-seat requests are sent. Quantity changes, add-on toggles and coupon results
 * all move the two BigDecimal totals in place and then re-apply the coupon through changePrice, so
 * the totals must be set first. serviceType (1 for rb_payshop_selt, 2 for rb_payshop_sever, 3 for
 * rb_payshop_courier) decides both the visible panels and how the time and remark are built on
 * submit. A PAY_SUCCESS broadcast closes the screen.
 */
package cn.com.dravolio.chinesecinema.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.MainActivity;
import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.BaseActivity;
import cn.com.dravolio.chinesecinema.bean.Discount;
import cn.com.dravolio.chinesecinema.bean.DiscountInfo;
import cn.com.dravolio.chinesecinema.bean.Distribution;
import cn.com.dravolio.chinesecinema.bean.Goods;
import cn.com.dravolio.chinesecinema.bean.GoodsOrderNew;
import cn.com.dravolio.chinesecinema.bean.SeatBean;
import cn.com.dravolio.chinesecinema.bean.entity.DiscountGoodsEntity;
import cn.com.dravolio.chinesecinema.bean.info.PayShopInfo;
import cn.com.dravolio.chinesecinema.listener.DCallback;
import cn.com.dravolio.chinesecinema.listener.StringCallback;
import cn.com.dravolio.chinesecinema.presenter.manager.GoodsManager;
import cn.com.dravolio.chinesecinema.ui.adapter.SetMealAdapter;
import cn.com.dravolio.chinesecinema.ui.adapters.DiscountGoodsAdapter;
import cn.com.dravolio.chinesecinema.ui.dialog.ChooseSeatDialog;
import cn.com.dravolio.chinesecinema.ui.dialog.DifferentColorsDialog;
import cn.com.dravolio.chinesecinema.ui.popu.ListPopu;
import cn.com.dravolio.chinesecinema.ui.widget.DialogTaste;
import cn.com.dravolio.chinesecinema.ui.widget.NoScrollListView;
import cn.com.dravolio.chinesecinema.ui.widget.TopMenu;
import cn.com.dravolio.chinesecinema.util.DateUtil;
import cn.com.dravolio.chinesecinema.util.HttpConnect;
import cn.com.dravolio.chinesecinema.util.ToastUtils;
import cn.com.dravolio.chinesecinema.util.Tool;
import cn.com.dravolio.chinesecinema.util.UIUtils;
import cn.com.dravolio.chinesecinema.util.VALUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 套餐订单确认界面
 */
public class PaySetMealShopActivtiy extends BaseActivity implements SetMealAdapter.OnItemChange {
    @Bind(R.id.tm_confirm_set_meal)
    TopMenu mTmConfirmSetMeal;
    @Bind(R.id.tv_meal_cinema_name)
    TextView mTvMealCinemaName;
    @Bind(R.id.tv_confirm_set_meal)
    TextView mTvConfirmSetMeal;
    @Bind(R.id.tv_discount_sum)
    TextView mTvDiscountSum;
    @Bind(R.id.tv_confirm_total_price)
    TextView mTvConfirmTotalPrice;
    @Bind(R.id.tv_confirm_member_price)
    TextView mTvConfirmMemberPrice;
    @Bind(R.id.tv_confirm_total_yuan)
    TextView mTvConfirmTotalYuan;
    @Bind(R.id.rl_set_meal_deital)
    TextView mTvDeital;
    @Bind(R.id.btn_confirm_set_meal)
    TextView mBtnSubmit;
    @Bind(R.id.seat_nslv)
    NoScrollListView mSeatNslv;
    @Bind(R.id.rg_payshop)
    RadioGroup rgPayType;
    @Bind(R.id.rb_payshop_sever)
    RadioButton mRbSend;
    @Bind(R.id.rb_payshop_courier)
    RadioButton mRbCourier;
    @Bind(R.id.rb_payshop_selt)
    RadioButton mRbSelt;
    @Bind(R.id.tv_payshop_content)
    EditText mTvPayShopContent;
    @Bind(R.id.myself_radio)
    RadioGroup myself_radio;
    @Bind(R.id.myself_now)
    RadioButton myself_now;
    @Bind(R.id.myself_after)
    RadioButton myself_after;
    /*选择时间*/
    @Bind(R.id.tv_confirm_date)
    TextView mTvDate;
    @Bind(R.id.time_tv)
    TextView time_tv;
    @Bind(R.id.tv_taste)
    TextView tv_taste;
    @Bind(R.id.ll_confirm_date)
    LinearLayout mLlDate;
    @Bind(R.id.myself_layout)
    LinearLayout myself_layout;
    @Bind(R.id.payshop_layout)
    LinearLayout payshop_layout;
    @Bind(R.id.waitTimeLayout)
    RelativeLayout waitTimeLayout;
    @Bind(R.id.seat_layout)
    RelativeLayout seatLayout;
    @Bind(R.id.seat_tv)
    TextView seat_tv;
    @Bind(R.id.discountGoodsCount)
    TextView discountGoodsCount;
    @Bind(R.id.discountGoodsRecycle)
    RecyclerView discountGoodsRecycle;
    @Bind(R.id.discountGoodsLayout)
    RelativeLayout discountGoodsLayout;

    /**
     * Id of the chosen coupon, posted as coupon_id; null until a coupon is handled and swapped for
     * an empty string just before posting.
     */
    private String discountId;
    /**
     * Amount changeDiscunt takes from the coupon's price; it is still 0 when initGoodsInfo runs,
     * so the first displayed totals are the raw extras.
     */
    private double discountSum;
    private boolean hasDiscount;
    /**
     * The launching Intent: showDialog reads cinemaName from it, and the order callback reuses
     * this same object to start PayActivity, so the payment screen receives the original extras
     * plus the order extras.
     */
    private Intent intent;
    /**
     * Filled from the goodslist extra in onCreate; each entry's number is the quantity, changed in
     * place by the plus and minus buttons.
     */
    private ArrayList<Goods.GoodsInfo> goodsList = new ArrayList<>();
    /**
     * Hall entries from the distribution response, refilled only when delivery is enabled and
     * halls are returned; handed to the seat dialog when it is first built.
     */
    private List<Distribution.CinameHall> mDatas = new ArrayList<>();
    /**
     * Table entries from the same response; their names become the dialog's PayShopInfo list with
     * the first one preselected.
     */
    private List<Distribution.CinameHall> mTables = new ArrayList<>();
    /**
     * Allowed times from the distribution response, passed to goodsManager.showTime; null until
     * that response arrives.
     */
    private List<Distribution.time> timeList;
    private DiscountInfo discountInfo;
    private ChooseSeatDialog dialog;
    private DialogTaste dialogTaste;
    private Distribution.CinameHall cinameHall;
    private Distribution.CinameHall cinameTable;
    private ListPopu listPopu;
    private ListPopu tablePopu;
    private DiscountGoodsAdapter discountGoodsAdapter;


    private SetMealAdapter setMealAdapter;
    private GoodsManager goodsManager;
    private Goods.GoodsInfo goods;
    /**
     * List price of all goods units and selected add-ons before any coupon; first taken from the
     * totalprice extra and rebuilt from zero by goodsTotalPrice.
     */
    private BigDecimal totalPrice;
    /**
     * Member price kept at two decimals: each goods unit counts price times discount tenths plus
     * pounDage, while add-ons count at their full price.
     */
    private BigDecimal memPrice;
    /**
     * Registered in init and unregistered in onDestroy.
     */
    private Receiver receiver;
    /**
     * Wait time text from the distribution response; while it is null or empty the wait row stays
     * hidden in every pickup mode.
     */
    private String waitTime;
    /**
     * Starts at 1 to match rb_payshop_selt, which init checks before the mode listener exists.
     */
    private int serviceType = 1;
    private List<PayShopInfo> payShopInfoList = new ArrayList<>();
    /**
     * Recent film seats from loadCinemaSeat; whichever comes second, the response or the dialog's
     * creation, marks the first entry selected and passes the list to the dialog.
     */
    ArrayList<SeatBean> seatBeanArrayList;
    /**
     * Value of goods whose type is not "4" (price times number); with recPrice it decides which
     * coupon types are requested and which extras DiscountActivity receives.
     */
    private double goodPrice = 0D;
    /**
     * Value of goods whose type is "4", summed the same way as goodPrice.
     */
    private double recPrice = 0D;
    /**
     * From the isshop extra; while false no add-on goods are collected and the add-on list stays
     * empty.
     */
    private boolean isShop = false;
    /**
     * Backing list of the add-on adapter; isSelect on each entry drives both the totals and the
     * goods_info JSON.
     */
    private List<DiscountGoodsEntity> discountGoodsEntityList = new ArrayList<>();
    /**
     * Add-on goods keyed by id so an add-on offered by several lines appears once.
     */
    private Map<String, Goods.GoodsInfo.DiscountGoods> discountGoodsMap = new HashMap<>();
    /**
     * Time the seat dialog reported for a type 1 seat choice, used if it is still in the future.
     */
    private String start_time;
    /**
     * Seat choice kind: 0 before any seat is confirmed, 1 when the dialog has a selection and a
     * visible time, 2 when it has no selection; submit derives time and remark from it.
     */
    private int type = 0;
    /**
     * Extra amount added to every member unit price; null counts as zero.
     */
    public String pounDage = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Setup order matters: views must be bound before any use, goodsList must be read before
        // goodsManager.show and init, the adapter from initRecycleMenu must exist before
        // loadDiscountGoodsData notifies it, and initData must fill goodPrice and recPrice before
        // loadDiscountList reads them.
        super.onCreate(savedInstanceState);
        // The soft keyboard pans the window instead of resizing it, so the courier address field
        // stays in view while typing.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_confirm_set_meal_shop);
        ButterKnife.bind(this);
        goodsList = (ArrayList<Goods.GoodsInfo>) getIntent().getSerializableExtra("goodslist");
        isShop = getIntent().getBooleanExtra("isshop", false);
        goodsManager = new GoodsManager(mContext);
        // init reads goodsManager.showItem after this call to decide which pickup modes and submit
        // styling to show.
        goodsManager.show(this.goodsList);
        init();
        initRecycleMenu();
        loadDiscountGoodsData();
        initData();
        loadDiscountList();
        loadCinemaSeat();
    }


    /**
     * Splits line value by type and lists each detail as a bullet line. Example: a type "4" line
     * at 10 with number 2 and a type "1" line at 15 with number 1 give recPrice 20 and goodPrice
     * 15, and the text "*  A\n*  B".
     */
    private void initData() {
        StringBuffer deitals = new StringBuffer();
        for (Goods.GoodsInfo goods : goodsList) {
            if ("4".equals(goods.type)) {
                recPrice += goods.price * goods.number;
            } else {
                goodPrice += goods.price * goods.number;
            }
            // A newline goes only between entries, so the text has no leading blank line.
            if (deitals.length() > 0) {
                deitals.append("\n");
            }
            deitals.append("*  ").append(goods.detail);
        }
        mTvDeital.setText(deitals.toString());

    }


    /**
     * Builds the goods list adapter with this activity as its change listener, so plus and minus
     * taps arrive in onItemRightClick and onItemLeftClick.
     */
    void showGoods() {
        setMealAdapter = new SetMealAdapter(this, goodsList);
        setMealAdapter.setInCinema(false);
        setMealAdapter.setGoodsFlag(true);
        setMealAdapter.setChangemoney(this);
        mSeatNslv.setAdapter(setMealAdapter);
    }

    /**
     * Listens for the PAY_SUCCESS action so this screen closes once payment succeeds; the matching
     * unregister is in onDestroy.
     */
    void registerReceiver() {
        receiver = new Receiver();
        IntentFilter filter = new IntentFilter("chinesecinema.intent.action.PAY_SUCCESS");
        registerReceiver(receiver, filter);
    }


    @Override
    public void onItemRightClick(int position, double price) {
        // Quantity changes are refused while the coupon label starts with 买; for a type 5 coupon
        // the label is the coupon's name, and its per-unit deductions were made for the quantities
        // at that time. The label needs at least one character for substring(0, 1).
        if (mTvDiscountSum.getText().toString().substring(0, 1).equals("买")) {
            ToastUtils.showShortToast("使用" + mTvDiscountSum.getText().toString() + "，不可修改商品购买数量");
        } else {
            // Raw totals are shown first, then changePrice re-applies any coupon on top of them.
            String a[] = onLeftRightClick(position, price, true);
            mTvConfirmMemberPrice.setText(a[0]);
            mTvConfirmTotalPrice.setText(a[1]);
            changePrice();
            // The adapter reads number from the same goodsList objects, so refreshing it shows the
            // new quantity.
            setMealAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onItemLeftClick(int position, double price) {
        // Same guard as onItemRightClick, followed by a one-unit decrease.
        if (mTvDiscountSum.getText().toString().substring(0, 1).equals("买")) {
            ToastUtils.showShortToast("使用" + mTvDiscountSum.getText().toString() + "，不可修改商品购买数量");
        } else {
            String a[] = onLeftRightClick(position, price, false);
            mTvConfirmMemberPrice.setText(a[0]);
            mTvConfirmTotalPrice.setText(a[1]);
            changePrice();
            setMealAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Moves the quantity at position by one and both totals with it: totalPrice by price as passed
     * from the adapter, memPrice by the line's member unit price. Returns the member and list
     * totals as text in slots 0 and 1. Example: price 20, discount 8, no pounDage, memPrice 32.00
     * and totalPrice 40 become 48.00 and 60.00 on a plus tap.
     */
    public String[] onLeftRightClick(int position, double price, boolean tag) {
        goodsList.get(position).number += tag ? 1 : -1;
        String a[] = new String[3];
        if (tag) {
            // new BigDecimal(double) keeps the double's exact binary value, so totalPrice is only
            // rounded when formatted below.
            totalPrice = totalPrice.add(new BigDecimal(price));
            a[0] = addPrice(String.valueOf(goodsList.get(position).price), goodsList.get(position).discount);
        } else {
            totalPrice = totalPrice.subtract(new BigDecimal(price));
            a[0] = subtractPrice(String.valueOf(goodsList.get(position).price), goodsList.get(position).discount);
        }
        a[1] = String.valueOf(totalPrice.setScale(2, BigDecimal.ROUND_HALF_UP));
        return a;
    }

    public String addPrice(String price, double discount) {
        // discount is in tenths and 0 means no discount, which is treated as 10; the unit member
        // price is price times discount times 0.1 plus pounDage. Example: price "25.0" with
        // discount 9 gives 22.5, so memPrice 50.00 becomes 72.50.
        BigDecimal decimal = VALUtils.multiply(price, VALUtils.multiply(discount != 0 ? discount + "" : "10", "0.1"));
        decimal = VALUtils.add(decimal, pounDage == null ? "0" : pounDage);
        // memPrice is rounded half up to two places after each unit, so the rounding happens per
        // unit rather than once on the sum.
        memPrice = memPrice.add(decimal).setScale(2, BigDecimal.ROUND_HALF_UP);
        return memPrice + "";
    }

    public String subtractPrice(String price, double discount) {
        // Uses the same formula as addPrice so a plus followed by a minus returns memPrice to its
        // previous value.
        BigDecimal decimal = VALUtils.multiply(price, VALUtils.multiply(discount != 0 ? discount + "" : "10", "0.1"));
        decimal = VALUtils.add(decimal, pounDage == null ? "0" : pounDage);
        memPrice = memPrice.subtract(decimal).setScale(2, BigDecimal.ROUND_HALF_UP);
        return memPrice + "";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in init; receiver is set there during onCreate.
        unregisterReceiver(receiver);
    }

    /**
     * Prepares the goods list, pickup-mode radio buttons and their handlers, reads the prices from
     * the Intent and starts the distribution request; initGoodsInfo here is what sets totalPrice
     * and memPrice for every later price change.
     */
    private void init() {

        // Runs first so setMealAdapter exists before any quantity callback can arrive.
        showGoods();

        // setCompoundDrawables draws a drawable only within its bounds, so each icon gets explicit
        // bounds, here inset 5dp from the left of the button.
        Drawable selt = getResources().getDrawable(R.drawable.radio_pickup_btn_state);
        selt.setBounds(UIUtils.dp2Px(5), 0, UIUtils.dp2Px(26), UIUtils.dp2Px(20));
        mRbSelt.setCompoundDrawables(selt, null, null, null);
        Drawable pick = getResources().getDrawable(R.drawable.radio_toseat_btn_state);
        pick.setBounds(UIUtils.dp2Px(5), 0, UIUtils.dp2Px(23), UIUtils.dp2Px(22));
        mRbSend.setCompoundDrawables(pick, null, null, null);
        Drawable send = getResources().getDrawable(R.drawable.radio_delivery_btn_state);
        send.setBounds(UIUtils.dp2Px(5), 0, UIUtils.dp2Px(25), UIUtils.dp2Px(20));
        mRbCourier.setCompoundDrawables(send, null, null, null);
        Drawable now = getResources().getDrawable(R.drawable.selector_myself);
        now.setBounds(0, 0, UIUtils.dp2Px(22), UIUtils.dp2Px(22));
        myself_now.setCompoundDrawables(null, null, now, null);
        Drawable takeaway = getResources().getDrawable(R.drawable.selector_myself);
        takeaway.setBounds(0, 0, UIUtils.dp2Px(22), UIUtils.dp2Px(22));
        myself_after.setCompoundDrawables(null, null, takeaway, null);
        // Checked before the group listener is attached at the end of init, so this initial choice
        // does not run the mode switch and serviceType keeps its default of 1.
        rgPayType.check(R.id.rb_payshop_selt);
        // showItem[1] and showItem[2] decide whether seat delivery and courier delivery are
        // offered at all; loadingDistribution may hide seat delivery again later.
        if (!goodsManager.showItem[1]) {
            mRbSend.setVisibility(View.GONE);
        }
        if (!goodsManager.showItem[2]) {
            mRbCourier.setVisibility(View.GONE);
        }
        tv_taste.setText("请选择");
        mTvDiscountSum.setText("请选择优惠券");
        mTmConfirmSetMeal.setLeftIcon(R.mipmap.left);
        mTmConfirmSetMeal.setTitle(mContext.getResources().getString(R.string.confirm_order));
        mTmConfirmSetMeal.setLeftIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        this.intent = getIntent();
        initGoodsInfo();
        Log.e("response", "" + goodsManager.showItem[1]);
        loadingDistribution();
        if (goodsManager.showItem[2]) {
            mRbCourier.setVisibility(View.VISIBLE);
        }
        // When showItem[3] is false the submit button only changes its look here; onClick is what
        // refuses the order.
        if (!goodsManager.showItem[3]) {
            mBtnSubmit.setBackgroundResource(R.drawable.shape_btn_normal);
        }
        registerReceiver();
        // Each mode change clears the chosen time, swaps the panels and sets serviceType; seat
        // delivery also builds or reopens the seat dialog.
        rgPayType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                mTvDate.setText("");
                switch (checkedId) {
                    case R.id.rb_payshop_sever:
                        mTvDate.setHint("请选择送餐时间" + goodsManager.getDateInterval());
                        myself_layout.setVisibility(View.GONE);
                        seatLayout.setVisibility(View.VISIBLE);
                        mLlDate.setVisibility(View.GONE);
                        payshop_layout.setVisibility(View.GONE);
                        // waitTime is null until the distribution response arrives, so picking a
                        // mode earlier keeps the wait row hidden.
                        if (waitTime == null || waitTime.equals("")) {
                            waitTimeLayout.setVisibility(View.GONE);
                        } else {
                            waitTimeLayout.setVisibility(View.VISIBLE);
                        }
                        serviceType = 2;
                        // The dialog is built once, on the first switch to seat delivery; later
                        // switches and seat row taps only reshow it with the data it got then.
                        if (dialog == null) {
                            dialog = new ChooseSeatDialog(PaySetMealShopActivtiy.this);
                            dialog.setmDatas(mDatas);
                            dialog.setOnDialogClickListener(new DialogTaste.OnDialogClickListener() {
                                @Override
                                public void OnDialogClick(View v) {
                                    switch (v.getId()) {
                                        //确认座位
                                        case R.id.confirm:
                                            // For "-1" or "-2" the handler returns without
                                            // dismissing, so the dialog stays open.
                                            String seatId = dialog.getSeat();
                                            if (seatId.equals("-1") || seatId.equals("-2")) {
                                                return;
                                            }
                                            // With a selection but no visible time, the user is
                                            // sent to MainActivity page "0" and nothing is
                                            // recorded; with a visible time type becomes 1 and the
                                            // dialog's time is kept; without a selection type
                                            // becomes 2.
                                            if (dialog.getSelect()) {
                                                if (!dialog.getVisiable()) {
                                                    Intent intent = new Intent(PaySetMealShopActivtiy.this, MainActivity.class);
                                                    intent.putExtra("pages", "0");
                                                    startActivity(intent);
                                                    return;
                                                } else {
                                                    start_time = dialog.time;
                                                    type = 1;
                                                    dialog.dismiss();
                                                    seat_tv.setText(seatId);
                                                }
                                            } else {
                                                type = 2;
                                                dialog.dismiss();
                                                seat_tv.setText(seatId);
                                            }

                                            // Rewrites seat_tv as the delivery time followed by
                                            // the seat text, the time being the dialog's time if
                                            // still ahead, otherwise now plus five minutes in
                                            // yyyy-MM-dd HH:mm form.
                                            if (serviceType == 2) {
                                                String id = seat_tv.getText().toString();
                                                String time = "";
                                                if (type == 1) {
                                                    if (DateUtil.getTime(start_time) > System.currentTimeMillis()) {
                                                        time = start_time;
                                                    } else {
                                                        Calendar calendar = Calendar.getInstance();
                                                        calendar.setTime(new Date(System.currentTimeMillis()));
                                                        calendar.add(Calendar.MINUTE, 5);
                                                        time = (DateUtil.getDateString("yyyy-MM-dd HH:mm", calendar.getTime().getTime())).trim();
                                                    }
                                                } else if (type == 2) {
                                                    Calendar calendar = Calendar.getInstance();
                                                    calendar.setTime(new Date(System.currentTimeMillis()));
                                                    calendar.add(Calendar.MINUTE, 5);
                                                    time = (DateUtil.getDateString("yyyy-MM-dd HH:mm", calendar.getTime().getTime())).trim();
                                                } else if (type == 3) {
                                                    String time_add_seatId[] = seat_tv.getText().toString().split(" ");
                                                    time = time_add_seatId[1].trim() + " " + time_add_seatId[2].trim();
                                                }
                                                seat_tv.setText(time + " " + id);
                                            }

                                            break;

                                        //取消座位
                                        case R.id.cancel:
                                            dialog.dismiss();
                                            mRbSelt.setChecked(true);
                                            mTvDate.setHint("请选择自取时间");
                                            if (myself_now.isChecked()) {
                                                mLlDate.setVisibility(View.GONE);
                                            } else {
                                                mLlDate.setVisibility(View.VISIBLE);
                                            }
                                            myself_layout.setVisibility(View.VISIBLE);
                                            payshop_layout.setVisibility(View.GONE);
                                            if (waitTime == null || waitTime.equals("")) {
                                                waitTimeLayout.setVisibility(View.GONE);
                                            } else {
                                                waitTimeLayout.setVisibility(View.VISIBLE);
                                            }
                                            serviceType = 1;
                                            break;
                                    }
                                }
                            });
                            // Table names are copied only while building the dialog, so tables
                            // from a later distribution response do not reach an existing dialog.
                            payShopInfoList.clear();
                            if (mTables != null) {
                                for (int i = 0; i < mTables.size(); i++) {
                                    if (i == 0) {
                                        payShopInfoList.add(new PayShopInfo(mTables.get(i).name, true));
                                    } else {
                                        payShopInfoList.add(new PayShopInfo(mTables.get(i).name, false));
                                    }
                                }
                                dialog.setPayShopInfoList(payShopInfoList);
                            }

                            // Covers seats that arrived before the dialog existed; loadCinemaSeat
                            // covers the opposite order.
                            if (seatBeanArrayList != null) {
                                if (seatBeanArrayList.size() != 0) {
                                    seatBeanArrayList.get(0).isSelect = true;
                                }

                                dialog.setCinemaSeatlist(seatBeanArrayList);
                            }

                        }
                        // The cinema title is refreshed on every show, even for a reused dialog.
                        dialog.setCinema(HttpConnect.cinema_title);
                        dialog.show();
                        break;
                    case R.id.rb_payshop_selt:
                        mTvDate.setHint("请选择自取时间");
                        seatLayout.setVisibility(View.GONE);
                        if (myself_now.isChecked()) {
                            mLlDate.setVisibility(View.GONE);
                        } else {
                            mLlDate.setVisibility(View.VISIBLE);
                        }

                        myself_layout.setVisibility(View.VISIBLE);
                        payshop_layout.setVisibility(View.GONE);
                        if (waitTime == null || waitTime.equals("")) {
                            waitTimeLayout.setVisibility(View.GONE);
                        } else {
                            waitTimeLayout.setVisibility(View.VISIBLE);
                        }

                        serviceType = 1;
                        break;
                    // Courier mode hides the time and wait rows; its time is set to now plus five
                    // minutes on submit.
                    case R.id.rb_payshop_courier:
                        serviceType = 3;
                        payshop_layout.setVisibility(View.VISIBLE);
                        seatLayout.setVisibility(View.GONE);
                        myself_layout.setVisibility(View.GONE);
                        mLlDate.setVisibility(View.GONE);
                        waitTimeLayout.setVisibility(View.GONE);
                        break;
                }
            }
        });
        // Pickup now hides and clears the time row; pickup later shows it, and submit then
        // requires a chosen time.
        myself_radio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                switch (id) {
                    case R.id.myself_now:
                        mTvDate.setText("");
                        mLlDate.setVisibility(View.GONE);
                        break;
                    case R.id.myself_after:
                        mLlDate.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
    }


    private void initGoodsInfo() {
        // cinemaName, goods, totalprice and memberprice come from the Intent; totalprice and
        // memberprice must be numeric strings, as new BigDecimal throws on null or malformed text.
        mTvMealCinemaName.setText(intent.getStringExtra("cinemaName"));
        goods = (Goods.GoodsInfo) intent.getSerializableExtra("goods");
        mTvConfirmSetMeal.setText(goods != null ? goods.name + "\n" + goods.detail : "");
        totalPrice = new BigDecimal(intent.getStringExtra("totalprice"));
        memPrice = new BigDecimal(intent.getStringExtra("memberprice"));
        mTvConfirmTotalYuan.setVisibility(View.VISIBLE);
        mTvConfirmTotalPrice.setVisibility(View.VISIBLE);
        // discountSum is still 0 here, so these show the extras as passed, formatted by
        // Tool.toPriceString.
        mTvConfirmTotalPrice.setText(Tool.toPriceString(VALUtils.subtract(totalPrice, discountSum + "").doubleValue()));
        mTvConfirmMemberPrice.setText(Tool.toPriceString(VALUtils.subtract(memPrice, discountSum + "").doubleValue()));
    }

    //  点击事件
    public void onClick(View view) {
        // Handles every view wired for clicks, by id. This local intent hides the field and is
        // only used to open DiscountActivity.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.btn_confirm_set_meal:    //确认订单
                // goods_info is null when no goods unit or add-on is counted, and then nothing is
                // submitted.
                String goodsInfo = goodsIdNo2Json();
                if (goodsInfo == null) {
                    ToastUtils.showShortToast(mContext, "请选择商品");
                    return;
                }
                if (!goodsManager.showItem[3]) {
                    ToastUtils.showShortToast(mContext, "选择了不可购买商品，请重新选择");
                    return;
                }
                // For self pickup this is the picked time; the seat and courier branches below
                // replace it.
                String time = mTvDate.getText().toString().trim();//取餐时间
                String content = "";//备注
                // Seat delivery takes time and remark from the seat choice: type 1 uses the
                // dialog's time if it is still ahead, otherwise now plus five minutes, and type 2
                // always uses now plus five minutes. Example: a dialog time of 19:30 checked at
                // 19:40 yields 19:45.
                if (this.serviceType == 2) {
                    switch (type) {
                        case 1:
                            content = seat_tv.getText().toString();
                            if (DateUtil.getTime(start_time) > System.currentTimeMillis()) {
                                time = start_time;
                            } else {
                                Calendar calendar = Calendar.getInstance();
                                calendar.setTime(new Date(System.currentTimeMillis()));
                                calendar.add(Calendar.MINUTE, 5);
                                time = (DateUtil.getDateString("yyyy-MM-dd HH:mm", calendar.getTime().getTime())).trim();

                            }

                            break;
                        case 2:
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTime(new Date(System.currentTimeMillis()));
                            calendar.add(Calendar.MINUTE, 5);
                            time = (DateUtil.getDateString("yyyy-MM-dd HH:mm", calendar.getTime().getTime())).trim();
                            content = seat_tv.getText().toString();
                            break;
                        case 3:
                            // This branch expects seat_tv text with at least three space-separated
                            // parts: the first becomes the remark and the next two form the time.
                            String time_add_seatId[] = seat_tv.getText().toString().split(" ");
                            time = time_add_seatId[1].trim() + " " + time_add_seatId[2].trim();
                            content = time_add_seatId[0].trim();
                            break;
                    }
                } else if (this.serviceType == 3) {
                    // Courier orders need the address text; an empty field stops submission with a
                    // prompt.
                    content = mTvPayShopContent.getText().toString().trim();
                    if (TextUtils.isEmpty(content)) {
                        ToastUtils.showShortToast(mContext, "请详细填写配送信息");
                        return;
                    }
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(new Date(System.currentTimeMillis()));
                    calendar.add(Calendar.MINUTE, 5);
                    time = (DateUtil.getDateString("yyyy-MM-dd HH:mm", calendar.getTime().getTime())).trim();
                }
                // For self pickup with no time: pickup later must have a picked time, while pickup
                // now uses now plus five minutes.
                if (TextUtils.isEmpty(time) && this.serviceType == 1) {
                    if (myself_after.isChecked()) {
                        ToastUtils.showShortToast(mContext, "请选择自取时间");
                        return;
                    } else {
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(new Date(System.currentTimeMillis()));
                        calendar.add(Calendar.MINUTE, 5);
                        time = (DateUtil.getDateString("yyyy-MM-dd HH:mm", calendar.getTime().getTime())).trim();
                    }
                }
                // Courier orders post at once; the other modes first show a confirmation dialog
                // that posts on its right button.
                if (this.serviceType == 3) {
                    loadGoodsOrder(goodsInfo, content, time, this.serviceType + "");
                } else {
                    showDialog(goodsInfo, content, time);
                }
                break;
            case R.id.ll_confirm_date: // 日期
                // Uses serviceType and the allowed times from the distribution response to fill
                // mTvDate.
                goodsManager.showTime(serviceType, mTvDate, timeList);
                break;
            case R.id.rl_set_meal_discount:  //优惠券
                intent.setClass(mContext, DiscountActivity.class);
                // Both sums are rebuilt from the current quantities because plus and minus taps
                // change them without updating these fields.
                goodPrice = 0D;
                recPrice = 0D;
                for (Goods.GoodsInfo goods : goodsList) {
                    if ("4".equals(goods.type)) {
                        recPrice += goods.price * goods.number;
                    } else {
                        goodPrice += goods.price * goods.number;
                    }
                }
                if (goodPrice > 0) {
                    intent.putExtra("goods_price", goodPrice);
                }
                if (recPrice > 0) {
                    intent.putExtra("recgoods_price", recPrice);
                }
                intent.putExtra("discountInfo", discountInfo);
                intent.putExtra("good_id", Tool.goodsIdToJson(goodsList));
                intent.putExtra("discountType", 1);
                // Lists each unit separately for DiscountActivity. Example: a line with number 2
                // and a line with number 1 give three entries, the first object twice.
                ArrayList<Goods.GoodsInfo> goodsInfos = new ArrayList<>();
                for (int i = 0; i < goodsList.size(); i++) {
                    for (int j = 0; j < goodsList.get(i).number; j++) {
                        goodsInfos.add(goodsList.get(i));
                    }
                }
                intent.putExtra("isloadAll",true);
                intent.putExtra("goodsList", goodsInfos);
                // The coupon screen's choice comes back in onActivityResult, which acts only on
                // resultCode 1.
                startActivityForResult(intent, 0);
                break;
            case R.id.seat_layout:
                // seatLayout is made visible only in the seat delivery branch, which is also where
                // dialog is created, so a tap here finds it built.
                dialog.show();
                break;
        }
    }

    /**
     * Shows an order summary before posting. The goods part joins name*number with 、 and adds each
     * selected add-on as name*1. Example: lines A with number 2 and B with number 1 plus a
     * selected add-on C give "A*2、B*1、C*1".
     */
    void showDialog(String goodsInfo, String content, String time) {
        String title = "";
        for (int i = 0; i < goodsList.size(); i++) {
            if (i == 0) {
                title += goodsList.get(i).name + "*" + goodsList.get(i).number;
            } else {
                title += "、" + goodsList.get(i).name + "*" + goodsList.get(i).number;
            }
        }
        for(int i=0;i<discountGoodsEntityList.size();i++){
            if(discountGoodsEntityList.get(i).isSelect){
                title+= "、" + discountGoodsEntityList.get(i).discountGoods.name + "*1";
            }
        }
        SpannableString msp = null;
        // Red spans start at index 5, the length of 您购买的是, to colour the cinema name, then the
        // time, then part of the fixed text after it, counted in characters of that fixed text;
        // cinemaName must be present or its length call fails.
        if (serviceType == 1) {
            if (myself_after.isChecked()) {
                String http = "您购买的是" + intent.getStringExtra("cinemaName") + "的卖品：" + title + "\n取餐时间：";
                msp = new SpannableString(http + time + "\n取餐方式：前台自取\n餐品保留时间为20分钟，请您在规定时间内尽快取餐!");
                msp.setSpan(new ForegroundColorSpan(Color.RED), 5, intent.getStringExtra("cinemaName").length() + 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                msp.setSpan(new ForegroundColorSpan(Color.RED), http.length(), http.length() + time.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                msp.setSpan(new ForegroundColorSpan(Color.RED), http.length() + time.length() + 10, http.length() + time.length() + 22, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                String http = "您购买的是" + intent.getStringExtra("cinemaName") + "的卖品：" + title + "\n取餐时间：";
                msp = new SpannableString(http + "现在取餐" + "\n取餐方式：前台自取\n餐品保留时间为20分钟，请您在规定时间内尽快取餐!");
                msp.setSpan(new ForegroundColorSpan(Color.RED), 5, intent.getStringExtra("cinemaName").length() + 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                msp.setSpan(new ForegroundColorSpan(Color.RED), http.length(), http.length() + 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                msp.setSpan(new ForegroundColorSpan(Color.RED), http.length() + 4 + 10, http.length() + 4 + 22, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }

        } else if (serviceType == 2) {
            String http = "您购买的是" + intent.getStringExtra("cinemaName") + "的卖品：" + title + "\n取餐时间：";
            msp = new SpannableString(http + time + "\n取餐方式：影城员工送餐至座，请对号入座\n感谢您的耐心等候！");
            msp.setSpan(new ForegroundColorSpan(Color.RED), 5, intent.getStringExtra("cinemaName").length() + 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            msp.setSpan(new ForegroundColorSpan(Color.RED), http.length(), http.length() + time.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            msp.setSpan(new ForegroundColorSpan(Color.RED), http.length() + time.length() + 6, http.length() + time.length() + 20, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        // The left button's listener does nothing; the right button posts the order with the
        // values given to this method.
        new DifferentColorsDialog(PaySetMealShopActivtiy.this)
                .build()
                .setmTvMsgCenter(msp)
                .setTitle(getString(R.string.app_tip))
                .setLeftBtnOnClickListener("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .setRightBtnOnClickListener("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //添加订单
                        loadGoodsOrder(goodsInfo, content, time, serviceType + "");
                    }
                })
                .setCanceledOnTouchOutside(false)
                .show();
    }

    /**
     * Posts the order and, on success, opens PayActivity through the reused launching Intent with
     * the order ids joined by commas, for example ["11","12"] as "11,12". Null goods_info and
     * coupon id are sent as empty strings.
     */
    private void loadGoodsOrder(String goodsInfo, String content, String time, String status) {
        if (goodsInfo == null) {
            goodsInfo = "";
        }
        if (discountId == null) {
            discountId = "";
        }
        showProgress();
        HttpConnect.post("https://platform.cinema.example/Api/Order/goodsOrderNew", mSpUtils, mContext)
                .addParams("coupon_id", discountId)
                .addParams("goods_info", goodsInfo)
                .addParams("remark", content)
                .addParams("distribution_time", time)
                .addParams("pick_status", status)
                .build()
                .execute(new DCallback<GoodsOrderNew>() {

                    @Override
                    public void onError(Call call, Exception e) {
                        connectError();
                    }

                    @Override
                    public void onResponse(GoodsOrderNew response) {
                        if (isSuccess(response)) {
                            intent.setClass(mContext, PayActivity.class);
                            intent.putExtra("tab_position", 1);
                            intent.putExtra("orderform_id", TextUtils.join(",", response.order_id));
                            intent.putExtra("discountIds", discountId);
                            startActivity(intent);
                        }
                        closeProgress();
                    }
                });
    }

    /**
     * Reads the delivery configuration: wait time and allowed times always, halls and tables only
     * when goodsManager.sendEnable accepts the start and end times and halls are present. Seat
     * delivery stays offered only in that case and while showItem[1] holds.
     */
    private void loadingDistribution() {
        showProgress();
        HttpConnect.post("https://platform.cinema.example/Api/Config/is_distribution", mSpUtils, mContext)
                .build()
                .execute(new DCallback<Distribution>() {

                    @Override
                    public void onError(Call call, Exception e) {
                        connectError();
                    }

                    @Override
                    public void onResponse(Distribution response) {
                        if (isSuccess(response)) {
                            Log.e("response", response + "");
                            boolean isDistri = false;
                            waitTime = response.getArrivalTime();
                            timeList = response.getAllow_time();
                            // A known wait time only sets the text here; the row itself is shown
                            // when a pickup mode is chosen.
                            if (waitTime == null || waitTime.equals("")) {
                                waitTimeLayout.setVisibility(View.GONE);
                            } else {
                                time_tv.setText("预计等待" + waitTime + "分钟");
                            }

                            if (goodsManager.sendEnable(response.getStartTime(), response.getEndTime())) {
                                if (response.getHall() != null) {
                                    isDistri = true;
                                    mDatas.clear();
                                    mDatas.addAll(response.getHall());
                                    mTables.clear();
                                    mTables.addAll(response.getTable());
                                }
                            }
                            if (!isDistri || !goodsManager.showItem[1]) {
                                mRbSend.setVisibility(View.GONE);
                            } else {
                                mRbSend.setVisibility(View.VISIBLE);
                            }
                        }
                        closeProgress();
                    }
                });
    }


    //购物车相关参数
    private String goodsIdNo2Json() {
        // Builds the goods_info JSON array: one {"id","number"} object per goods line, and one
        // object with number 1 and its goods_group_id per selected add-on. Ids are appended
        // unquoted, so they must be numeric text for valid JSON. Example: line id 7 with number 2
        // gives [{"id":7,"number":2}]. Returns null when the counted units total 0.
        StringBuilder builder = new StringBuilder();
        int count = 0;
        builder.append("[");
        for (Goods.GoodsInfo war : goodsList) {
            builder.append("{");
            builder.append("\"id\":" + war.id + ",\"number\":" + war.number);
            builder.append("}");
            builder.append(",");
            count += war.number;
        }
        for (DiscountGoodsEntity discountGoodsEntity : discountGoodsEntityList) {
            if (discountGoodsEntity.isSelect) {
                builder.append("{");
                builder.append("\"id\":" + discountGoodsEntity.discountGoods.id + ",\"number\":1,\"goods_group_id\":" + discountGoodsEntity.discountGoods.goods_group_id);
                builder.append("}");
                builder.append(",");
                count += 1;
            }
        }
        // Removes the comma left after the last object.
        if (goodsList.size() > 0) {
            builder.deleteCharAt(builder.length() - 1);
        }
        builder.append("]");
        // Lines with number 0 still appear in the array, but when every count is 0 the method
        // returns null.
        if (count == 0) {
            return null;
        }
        return builder.toString();
    }


    /**
     * Closes the confirmation screen when the PAY_SUCCESS broadcast arrives.
     */
    class Receiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {


        // Only resultCode 1 from the coupon screen is handled, and data must then be non-null;
        // requestCode is not checked.
        if (resultCode == 1) {
            // Rebuilding both totals from zero first undoes any earlier coupon before the new one
            // is applied.
            goodsTotalPrice();
            discountInfo = (DiscountInfo) data.getSerializableExtra("discountInfo");
            // A type 5 coupon removes give units from the totals instead of a flat amount: a lists
            // every unit by list price, b2 the same units by member unit price, both sorted
            // ascending so the cheapest units are removed.
            if (discountInfo != null && discountInfo.coupon_type == 5) {
                ArrayList<Goods.GoodsInfo> a2 = discountInfo.getGoods();
                ArrayList<Goods.GoodsInfo> b2 = new ArrayList<>();
                ArrayList<Goods.GoodsInfo> a = new ArrayList<>();
                for (int j = 0; j < this.goodsList.size(); j++) {
                    for (int k = 0; k < this.goodsList.get(j).number; k++) {
                        a.add(this.goodsList.get(j));
                        // d is the goods line itself, so discountPrice is written onto goodsList
                        // and every unit of a line in b2 is the same object.
                        Goods.GoodsInfo d = this.goodsList.get(j);
                        BigDecimal goodsDiscount = VALUtils.multiply(d.discount != 0 ? d.discount + "" : "10", "0.1");
                        BigDecimal discountPrice = VALUtils.multiply(String.valueOf(d.price), goodsDiscount);
                        discountPrice = VALUtils.add(discountPrice, this.pounDage == null ? "0" : this.pounDage);
                        d.discountPrice = discountPrice.doubleValue();
                        b2.add(d);
                    }
                }
                // 排序
                getGoodsList(a);
                getGoodsList2(b2);
                // With no goods on the coupon, the first give units of a and b2 are deducted; give
                // must not exceed the unit count. Example: units priced 10, 10 and 25 with give 1
                // reduce totalPrice by 10.
                if (a2 == null || a2.size() == 0) {
                    for (int i = 0; i < discountInfo.give; i++) {
                        String a1[] = new String[3];
                        totalPrice = totalPrice.subtract(new BigDecimal(a.get(i).price));
                        a1[0] = subtractPrice(String.valueOf(b2.get(i).price), b2.get(i).discount);
                        a1[1] = String.valueOf(totalPrice.setScale(2, BigDecimal.ROUND_HALF_UP));
                        mTvConfirmMemberPrice.setText(a1[0]);
                        mTvConfirmTotalPrice.setText(a1[1]);
                        if (i == discountInfo.give) {
                            break;
                        }
                    }
                } else {
                    // Keeps only units whose id is on the coupon; j is stepped back after each
                    // removal because the next unit has moved into slot j.
                    for (int j = 0; j < b2.size(); j++) {
                        boolean bo = false;
                        for (int i = 0; i < a2.size(); i++) {
                            if (b2.get(j).id.equals(a2.get(i).id)) {
                                bo = true;
                                break;
                            }
                        }
                        if (!bo) {
                            b2.remove(b2.get(j));
                            j--;
                        }
                    }
                    int z = 0;
                    // Walks a in ascending list price and deducts each eligible unit's list price
                    // together with the member price of the z-th eligible b2 unit, stopping after
                    // give units; when discounts differ, the two orders can pair different goods.
                    for (int i = 0; i < a.size(); i++) {
                        boolean bo = false;
                        for (int j = 0; j < a2.size(); j++) {
                            if (a.get(i).id.equals(a2.get(j).id)) {
                                bo = true;
                                break;
                            }
                        }
                        if (bo) {
                            String a1[] = new String[3];
                            totalPrice = totalPrice.subtract(new BigDecimal(a.get(i).price));
                            a1[0] = subtractPrice(String.valueOf(b2.get(z).price), b2.get(z).discount);
                            a1[1] = String.valueOf(totalPrice.setScale(2, BigDecimal.ROUND_HALF_UP));
                            mTvConfirmMemberPrice.setText(a1[0]);
                            mTvConfirmTotalPrice.setText(a1[1]);
                            z++;
                            if (z == discountInfo.give) {
                                break;
                            }
                        }
                    }
                }
                discountId = discountInfo.id;
                mTvDiscountSum.setText(discountInfo.name);
                hasDiscount = true;
            } else {
                // Flat coupons, or none, subtract discountSum; if the list total would go negative
                // both totals show 0.00, otherwise only the member total is clamped. Example:
                // total 50, member 40, discount 10 show 40.00 and 30.00.
                changeDiscunt(discountInfo);
                if (totalPrice.subtract(new BigDecimal(discountSum)).compareTo(new BigDecimal(0)) == -1) {
                    mTvConfirmTotalPrice.setText("0.00");
                    mTvConfirmMemberPrice.setText("0.00");
                } else {
                    mTvConfirmTotalPrice.setText(totalPrice.subtract(new BigDecimal(discountSum)).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
                    if (memPrice.compareTo(new BigDecimal(discountSum)) == -1) {
                        mTvConfirmMemberPrice.setText("0.00");
                    } else {
                        mTvConfirmMemberPrice.setText(VALUtils.subtract(memPrice, discountSum + "").setScale(2, BigDecimal.ROUND_HALF_UP).toString());
                    }
                }
            }
        }


    }

    /**
     * Sorts the given list in place by ascending price and returns the same list.
     */
    public List<Goods.GoodsInfo> getGoodsList(List<Goods.GoodsInfo> list) {
        Collections.sort(list, new Comparator<Goods.GoodsInfo>() {
            @Override
            public int compare(Goods.GoodsInfo p1, Goods.GoodsInfo p2) {
                if (Double.valueOf(p1.price) == Double.valueOf(p2.price))
                    return 1;
                if (Double.valueOf(p1.price) < Double.valueOf(p2.price))
                    return -1;
                if (Double.valueOf(p1.price) > Double.valueOf(p2.price))
                    return 1;
                return 0;
            }
        });
        return list;
    }

    /**
     * Sorts the given list in place by ascending discountPrice, as set in onActivityResult.
     */
    public List<Goods.GoodsInfo> getGoodsList2(List<Goods.GoodsInfo> list) {
        Collections.sort(list, new Comparator<Goods.GoodsInfo>() {
            @Override
            public int compare(Goods.GoodsInfo p1, Goods.GoodsInfo p2) {
                if (Double.valueOf(p1.discountPrice) == Double.valueOf(p2.discountPrice))
                    return 1;
                if (Double.valueOf(p1.discountPrice) < Double.valueOf(p2.discountPrice))
                    return -1;
                if (Double.valueOf(p1.discountPrice) > Double.valueOf(p2.discountPrice))
                    return 1;
                return 0;
            }
        });
        return list;
    }

    /**
     * A coupon sets the id, discountSum from its price whatever its type, and the label; null
     * rebuilds the totals and resets the label, which re-enables quantity changes.
     */
    public void changeDiscunt(DiscountInfo discountInfo) {
        if (discountInfo != null) {
            discountId = discountInfo.id;
            discountSum = discountInfo.price;
            if (discountInfo.coupon_type != 5) {
                mTvDiscountSum.setText("减¥" + Tool.toPriceString(discountSum));
            } else {
                mTvDiscountSum.setText(discountInfo.name);
            }

            hasDiscount = true;
        } else {
            goodsTotalPrice();

            discountId = "";
            discountSum = 0.00D;
            mTvDiscountSum.setText("请选择优惠券");
            hasDiscount = false;

        }
    }

    /**
     * Rebuilds both totals unit by unit through addPrice, so the member total is rounded the same
     * way as with plus taps, then adds selected add-ons; addDiscountGoods calls changePrice, which
     * applies whatever discountInfo holds at that moment.
     */
    private void goodsTotalPrice() {
        this.totalPrice = new BigDecimal(0);
        this.memPrice = new BigDecimal(0);
        for (int i = 0; i < goodsList.size(); i++) {
            for (int j = 0; j < goodsList.get(i).number; j++) {
                String b[] = new String[3];
                totalPrice = totalPrice.add(new BigDecimal(goodsList.get(i).price));
                b[0] = addPrice(String.valueOf(goodsList.get(i).price), goodsList.get(i).discount);
                b[1] = String.valueOf(totalPrice.setScale(2, BigDecimal.ROUND_HALF_UP));
                mTvConfirmMemberPrice.setText(b[0]);
                mTvConfirmTotalPrice.setText(b[1]);
            }
        }
        for (int i = 0; i < discountGoodsEntityList.size(); i++) {
            if (discountGoodsEntityList.get(i).isSelect) {
                addDiscountGoods(i);
            }
        }
    }


    /**
     * Asks for coupons usable on these goods: type "2" when goodPrice is positive and "3" when
     * recPrice is, so initData must run first. The resulting label is also what the quantity guard
     * checks.
     */
    private void loadDiscountList() {
        String goodsId = Tool.goodsIdToJson(goodsList);
        List<String> type = new ArrayList<>();
        if (goodPrice > 0) {
            type.add("2");
        }
        if (recPrice > 0) {
            type.add("3");
        }
        // 1D + "" gives "1.0", so coupon_type is sent as "1.0,5".
        String coupon_type = 1D + "";
        Log.e("优惠券", "COUPON_TYPE:" + coupon_type + "TYPE:" + TextUtils.join(",", type));
        HttpConnect.post("https://platform.cinema.example/Api/Coupon/couponList", mSpUtils, mContext)
                .addParams("user_id", mUser.id)
                .addParams("good_id", goodsId == null ? "" : goodsId)
                .addParams("coupon_type", coupon_type + ",5")
                .addParams("type", TextUtils.join(",", type))
                .addParams("size", "100")
                .build()
                .execute(new DCallback<Discount>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        connectError();
                    }

                    @Override
                    public void onResponse(Discount response) {
                        // Code 46005 and an empty list both show the no-coupon label.
                        if (response.code == 46005) {
                            mTvDiscountSum.setText("没有优惠券");
                            return;
                        }
                        if (isSuccess(response)) {
                            if (response.list.size() == 0) {
                                mTvDiscountSum.setText("没有优惠券");
                            } else {
                                mTvDiscountSum.setText("有" + response.list.size() + "张优惠券可用");
                            }

                        }
                    }
                });
    }


    /**
     * Loads the user's recent film seats from the content field of the JSON reply into SeatBean
     * objects; when the dialog already exists the first seat is preselected and the list handed
     * over. Parse errors are only printed and request errors ignored, leaving seatBeanArrayList
     * unchanged.
     */
    private void loadCinemaSeat() {
        HttpConnect.post("https://platform.cinema.example/Api/User/myRecentlyFilm", mSpUtils, mContext)
                .addParams("token", mUser.token)
                .addParams("group_id", "1")
                .addParams("cinema_id", HttpConnect.cinema_id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String resString = jsonObject.getString("content");
                            Type listType = new TypeToken<ArrayList<SeatBean>>() {
                            }.getType();
                            Gson gson = new Gson();
                            seatBeanArrayList = gson.fromJson(resString, listType);
                            if (dialog != null && seatBeanArrayList != null) {
                                if (seatBeanArrayList.size() != 0) {
                                    seatBeanArrayList.get(0).isSelect = true;
                                }
                                dialog.setCinemaSeatlist(seatBeanArrayList);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e) {

                    }
                });
    }

    /**
     * Re-applies the current coupon after the raw totals move; without a coupon it leaves the
     * shown totals as they are. A list total below discountSum shows 0.00 for both, while a member
     * total below it clamps only the member figure.
     */
    private void changePrice() {
        if (discountInfo != null) {
            changeDiscunt(discountInfo);
            if (totalPrice.subtract(new BigDecimal(discountSum)).compareTo(new BigDecimal(0)) == -1) {
                mTvConfirmTotalPrice.setText("0.00");
                mTvConfirmMemberPrice.setText("0.00");
            } else {
                mTvConfirmTotalPrice.setText(totalPrice.subtract(new BigDecimal(discountSum)).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
                if (memPrice.compareTo(new BigDecimal(discountSum)) == -1) {
                    mTvConfirmMemberPrice.setText("0.00");
                } else {
                    mTvConfirmMemberPrice.setText(VALUtils.subtract(memPrice, discountSum + "").setScale(2, BigDecimal.ROUND_HALF_UP).toString());
                }
            }
        }
    }


    /**
     * Collects add-on goods from every line's group_goods, one per id, keeping the higher-priced
     * entry on duplicates: id 9 seen at 5.0 then 6.0 keeps 6.0. The list order follows HashMap
     * iteration, not input order.
     */
    private void loadDiscountGoodsData() {
        if (!isShop) {
            return;
        }

        for (int j = 0; j < goodsList.size(); j++) {
            if (goodsList.get(j).group_goods != null) {
                for (int i = 0; i < goodsList.get(j).group_goods.size(); i++) {
                    if (discountGoodsMap.containsKey(goodsList.get(j).group_goods.get(i).id)) {
                        double price = discountGoodsMap.get(goodsList.get(j).group_goods.get(i).id).price;
                        if (price < goodsList.get(j).group_goods.get(i).price) {
                            discountGoodsMap.put(goodsList.get(j).group_goods.get(i).id, goodsList.get(j).group_goods.get(i));
                        }
                    } else {
                        discountGoodsMap.put(goodsList.get(j).group_goods.get(i).id, goodsList.get(j).group_goods.get(i));
                    }
                }
            }
        }

        for (Goods.GoodsInfo.DiscountGoods goods : discountGoodsMap.values()) {
            discountGoodsEntityList.add(new DiscountGoodsEntity(goods, false));
        }
        if (discountGoodsEntityList.size() > 0) {
            discountGoodsLayout.setVisibility(View.VISIBLE);
        }
        // The count after 本单可享受 (five characters) is coloured red; with 12 offers the span covers
        // indexes 5 to 7.
        String content = "本单可享受" + discountGoodsEntityList.size();
        SpannableString msp = new SpannableString(content + "个优惠");
        msp.setSpan(new ForegroundColorSpan(Color.RED), 5, content.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        discountGoodsCount.setText(msp);
        // Needs discountGoodsAdapter, which initRecycleMenu creates.
        discountGoodsAdapter.notifyDataSetChanged();

    }

    private void initRecycleMenu() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(PaySetMealShopActivtiy.this);
        discountGoodsRecycle.setLayoutManager(linearLayoutManager);
        // The adapter is given discountGoodsEntityList itself, so entries added later show after
        // notifyDataSetChanged.
        discountGoodsAdapter = new DiscountGoodsAdapter(R.layout.item_discount_goods, discountGoodsEntityList);
        discountGoodsRecycle.setAdapter(discountGoodsAdapter);
        discountGoodsAdapter.setOnCheckedChangeLintener(new DiscountGoodsAdapter.OnCheckedChangeLintener() {
            @Override
            public void OnCheckClick(int position, boolean isSelect) {
                // isSelect is stored before the totals change because goodsIdNo2Json, showDialog
                // and goodsTotalPrice read it later.
                discountGoodsEntityList.get(position).isSelect = isSelect;
                if (isSelect) {
                    addDiscountGoods(position);
                } else {
                    subtractDiscountGoods(position);
                }
            }
        });
    }


    /**
     * Adds the add-on's full price to both totals, with no member discount or pounDage, then
     * re-applies the coupon.
     */
    private void addDiscountGoods(int position) {
        String b[] = new String[3];
        totalPrice = totalPrice.add(new BigDecimal(discountGoodsEntityList.get(position).discountGoods.price));
        memPrice = memPrice.add(new BigDecimal(discountGoodsEntityList.get(position).discountGoods.price)).setScale(2, BigDecimal.ROUND_HALF_UP);
        b[0] = memPrice + "";
        b[1] = String.valueOf(totalPrice.setScale(2, BigDecimal.ROUND_HALF_UP));
        mTvConfirmMemberPrice.setText(b[0]);
        mTvConfirmTotalPrice.setText(b[1]);
        changePrice();
    }

    /**
     * Exact reverse of addDiscountGoods, so selecting then deselecting an add-on returns both
     * totals to their previous values.
     */
    private void subtractDiscountGoods(int position) {
        String b[] = new String[3];
        totalPrice = totalPrice.subtract(new BigDecimal(discountGoodsEntityList.get(position).discountGoods.price));
        memPrice = memPrice.subtract(new BigDecimal(discountGoodsEntityList.get(position).discountGoods.price)).setScale(2, BigDecimal.ROUND_HALF_UP);
        b[0] = memPrice + "";
        b[1] = String.valueOf(totalPrice.setScale(2, BigDecimal.ROUND_HALF_UP));
        mTvConfirmMemberPrice.setText(b[0]);
        mTvConfirmTotalPrice.setText(b[1]);
        changePrice();
    }
}
