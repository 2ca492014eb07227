/*
 * Manages a cart that holds one locked film ticket plus concession and gift goods. Running regular
 * and member totals live in presenter.paySum and presenter.payMember; add, remove, coupon and
 * ticket changes mostly adjust them in place rather than re-summing. Ticket data arrives as a
 * FilmTicketEvent, is persisted in SPUtils, is restored by initData and is dropped by a 15-minute
 * countdown. Goods arrive as a GoodsEvent and merge into presenter.goodsList, which the adapter
 * shares. Layout visibility records what the cart holds, and checkout validates the delivery mode,
 * confirms in a dialog, posts the order and opens PayActivity.
 */
package cn.com.dravolio.chinesecinema.ui.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.com.dravolio.chinesecinema.MainActivity;
import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.MvpFragment;
import cn.com.dravolio.chinesecinema.bean.CinemaPlay;
import cn.com.dravolio.chinesecinema.bean.Discount;
import cn.com.dravolio.chinesecinema.bean.DiscountInfo;
import cn.com.dravolio.chinesecinema.bean.Distribution;
import cn.com.dravolio.chinesecinema.bean.FilmOrder;
import cn.com.dravolio.chinesecinema.bean.Goods;
import cn.com.dravolio.chinesecinema.bean.GoodsOrderNew;
import cn.com.dravolio.chinesecinema.bean.IsOK;
import cn.com.dravolio.chinesecinema.bean.SeatBean;
import cn.com.dravolio.chinesecinema.bean.SelectSeat;
import cn.com.dravolio.chinesecinema.bean.entity.DiscountGoodsEntity;
import cn.com.dravolio.chinesecinema.bean.info.BuyText;
import cn.com.dravolio.chinesecinema.bean.info.PayShopInfo;
import cn.com.dravolio.chinesecinema.event.ClearFilmTicketEvent;
import cn.com.dravolio.chinesecinema.event.FilmTicketEvent;
import cn.com.dravolio.chinesecinema.event.GoodsEvent;
import cn.com.dravolio.chinesecinema.event.PaySuccessEvent;
import cn.com.dravolio.chinesecinema.event.RealNameEvent;
import cn.com.dravolio.chinesecinema.event.ShoppingCartEvent;
import cn.com.dravolio.chinesecinema.listener.DCallback;
import cn.com.dravolio.chinesecinema.listener.StringCallback;
import cn.com.dravolio.chinesecinema.presenter.ShoppingCartPresenter;
import cn.com.dravolio.chinesecinema.presenter.manager.GoodsManager;
import cn.com.dravolio.chinesecinema.ui.activity.LoginActivity;
import cn.com.dravolio.chinesecinema.ui.activity.PayActivity;
import cn.com.dravolio.chinesecinema.ui.activity.ReuseActivity;
import cn.com.dravolio.chinesecinema.ui.activitys.OrderRealNameListAcyivity;
import cn.com.dravolio.chinesecinema.ui.activitys.ShopMainActivity;
import cn.com.dravolio.chinesecinema.ui.adapter.NewSetMealAdapter;
import cn.com.dravolio.chinesecinema.ui.adapters.DiscountGoodsAdapter;
import cn.com.dravolio.chinesecinema.ui.dialog.ChooseSeatDialog;
import cn.com.dravolio.chinesecinema.ui.dialog.DifferentColorsDialog;
import cn.com.dravolio.chinesecinema.ui.widget.DialogTaste;
import cn.com.dravolio.chinesecinema.ui.widget.NoScrollListView;
import cn.com.dravolio.chinesecinema.ui.widget.TopMenu;
import cn.com.dravolio.chinesecinema.util.DateFormatUtil;
import cn.com.dravolio.chinesecinema.util.DateUtil;
import cn.com.dravolio.chinesecinema.util.GlideUtil;
import cn.com.dravolio.chinesecinema.util.HttpConnect;
import cn.com.dravolio.chinesecinema.util.SPUtils;
import cn.com.dravolio.chinesecinema.util.ToastUtils;
import cn.com.dravolio.chinesecinema.util.Tool;
import cn.com.dravolio.chinesecinema.util.UIUtils;
import cn.com.dravolio.chinesecinema.util.VALUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.makeramen.roundedimageview.RoundedImageView;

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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements NewSetMealAdapter.OnItemChange, so the goods list calls onItemRightClick and
 * onItemLeftClick with the row position and unit price whenever a quantity is raised or lowered.
 */
public class ShoppingCartFragment extends MvpFragment<ShoppingCartPresenter> implements NewSetMealAdapter.OnItemChange {
    @Bind(R.id.title)
    TopMenu title;

    /**
     * Filled by loadingDistribution with the expected wait text built from the arrival time the
     * server returns.
     */
    @Bind(R.id.time_tv)
    TextView time_tv;
    // 预计等待的时间
    private String waitTime;

    @Bind(R.id.rb_payshop_selt)
    RadioButton mRbSelt;        // 自取按钮
    /**
     * mRbSend and mRbCourier are hidden by initGoodsLayout when GoodsManager reports that the
     * current goods cannot use that delivery mode. Once hidden, nothing in this class shows them
     * again.
     */
    @Bind(R.id.rb_payshop_sever)
    RadioButton mRbSend;        // 配送到座按钮
    @Bind(R.id.rb_payshop_courier)
    RadioButton mRbCourier;     // 物流配送

    /**
     * Its visibility is the record of whether a ticket is in the cart. Checkout, pricing, clearing
     * and the pay intent all test it instead of a separate field.
     */
    @Bind(R.id.film_ticket_layout)
    LinearLayout film_ticket_layout;
    /**
     * Visible only after a GoodsEvent has added goods. It is hidden again when the last unit is
     * removed or the cart is cleared, and checkout uses it to choose between the goods path and
     * the ticket-only path.
     */
    @Bind(R.id.goods_layout)
    LinearLayout goodsLayout;
    @Bind(R.id.waiting_time_layout)
    RelativeLayout waitTimeLayout;

    /**
     * Set to the filled-in text when a RealNameEvent arrives, and cleared together with realNameId
     * whenever the ticket is dropped or the cart is cleared.
     */
    @Bind(R.id.realNameStatusTv)
    TextView realNameStatusTv;

    /**
     * Holds the deliver-to-seat choice. After the seat dialog confirms, it reads as the computed
     * delivery time, a space and the seat text, and checkout sends this text as the order remark.
     */
    @Bind(R.id.seat_tv)
    TextView seat_tv;

    // 选择日期
    @Bind(R.id.confirm_date)
    TextView mTvDate;
    /**
     * The date row behind mTvDate. It is visible only in self-pickup mode with the later-pickup
     * option checked; every mode change clears mTvDate first.
     */
    @Bind(R.id.ll_confirm_date)
    LinearLayout mLlDate;
    // 支付金额
    @Bind(R.id.tv_pay_sum_sc)
    TextView mTvPaySum;

    /**
     * The courier delivery details. In serviceType 3 they must be non-empty, and they are sent as
     * the order remark.
     */
    @Bind(R.id.tv_payshop_content)
    EditText mTvPayShopContent;

    // 会员价格
    @Bind(R.id.tv_paymember_sc)
    TextView mTvPaymember;

    @Bind(R.id.myself_layout)
    LinearLayout myself_layout;     // 自取布局

    @Bind(R.id.cinema_title)
    TextView mTvOrderCinema;    // 影院名称
    /**
     * The empty-cart placeholder, always toggled opposite to layout_end. While it is visible, the
     * confirm button returns without doing anything.
     */
    @Bind(R.id.shopping_cart_clear_layout)
    RelativeLayout shoppingCartClearLayout;
    @Bind(R.id.film_img)
    RoundedImageView filmIv;
    /**
     * The bottom bar holding the totals and the confirm button. It is shown whenever a ticket or
     * goods are in the cart.
     */
    @Bind(R.id.layout_end)
    LinearLayout layout_end;
    /**
     * Bound in showGoods to setMealAdapter, which reads presenter.goodsList directly. Quantity
     * changes therefore only need notifyDataSetChanged.
     */
    @Bind(R.id.dsAtv)
    NoScrollListView mSeatNslv;                     // 卖品列表
    /**
     * Receives mm:ss text from the ticket countdown on each one-second tick, and 00:00 when it
     * finishes.
     */
    @Bind(R.id.film_time)
    TextView filmTimeTv;
    // 订单电影详情
    @Bind(R.id.tv_order_film_name)
    TextView mTvOrderFilmName;                      // 电影名称
    @Bind(R.id.tv_order_film_category)
    TextView mTvOrderFilmCategory;                  // 电影语言
    @Bind(R.id.tv_order_film_date)
    TextView mTvOrderFilmDate;                      // x日 周x
    @Bind(R.id.tv_order_film_time)
    TextView mTvOrderFilmTime;                      // 开场时间
    @Bind(R.id.tv_order_room)
    TextView mTvOrderRoom;                          // 影厅
    @Bind(R.id.tv_order_seat_sc)
    TextView mTvOrderSeat;                          // 座位排号

    /**
     * The visibility of this layout tells showFilmTicket whether an earlier ticket price is
     * already counted in the totals and must be subtracted before the new one is added.
     */
    @Bind(R.id.ticket_price)
    LinearLayout ticketPriceLayout;
    @Bind(R.id.serviceFee)
    TextView serviceFee;
    /**
     * Holds the ticket's regular-price total as text. closeFilmTicketLayout, onActivityResult, the
     * pay intents and the last-goods-removed path all parse it back with Double.parseDouble, so it
     * must stay plain numeric text.
     */
    @Bind(R.id.old_price)
    TextView oldPrice;
    /**
     * Holds the ticket's member-price total as text, parsed back the same way as oldPrice to add
     * or remove the member part of the ticket.
     */
    @Bind(R.id.vip_price)
    TextView vipPrice;

    /**
     * Switches self-pickup between "pick up now", which hides the date row and needs no time, and
     * "pick up later", which shows the row and makes checkout require a chosen time.
     */
    @Bind(R.id.myself_radio)
    RadioGroup myself_radio;
    @Bind(R.id.myself_now)
    RadioButton myself_now;
    @Bind(R.id.myself_after)
    RadioButton myself_after;

    /**
     * The delivery-mode group. The listener set in init maps its choice to serviceType and shows
     * the matching sub-layout.
     */
    @Bind(R.id.rg_pay_type)
    RadioGroup rgPayType;

    @Bind(R.id.payshop_layout)
    LinearLayout payshop_layout;    // 配送内容布局

    @Bind(R.id.seat_layout)
    RelativeLayout seatLayout;    // 座位布局

    /**
     * Made visible by loadDiscountGoodsData when at least one gift item is on offer; that method
     * never hides it again.
     */
    @Bind(R.id.discount_goods_layout)
    RelativeLayout discountGoodsLayout;
    @Bind(R.id.discount_goods_count)
    TextView discountGoodsCount;// 其他赠送商品提示文字
    /**
     * Lists discountGoodsEntityList through discountGoodsAdapter. Each checkbox toggle adds or
     * removes that gift's price.
     */
    @Bind(R.id.discount_goods_recycle)
    RecyclerView discountGoodsRecycle;
    private DiscountGoodsAdapter discountGoodsAdapter;

    /**
     * The presenter created here owns the shared cart state read and written throughout this
     * class: goodsList, paySum, payMember, the coupon fields, and the seat-lock fields sent to the
     * order endpoints.
     */
    @Override
    protected ShoppingCartPresenter initPresener() {
        return new ShoppingCartPresenter();
    }

    /**
     * Created in initView before initData runs. It persists the ticket and its seat-lock fields so
     * a recreated fragment can restore them.
     */
    private SPUtils mSPUtils;
    /**
     * 1 is self-pickup, 2 is deliver to seat and 3 is courier. Set by the delivery-mode listener,
     * it picks the validation and dialog text at checkout and is sent as pick_status for goods
     * orders.
     */
    private int serviceType=1;      // 配送方式
    /**
     * Result of the seat dialog: 1 when a recent-film seat was selected with its time, 2 for any
     * other confirmed seat. The ticket-only order sends type + 1 as pick_status, so the default 0
     * becomes "1".
     */
    private int type = 0;
    /**
     * Allowed delivery times from loadingDistribution, handed to goodsManager.showTime when the
     * date row is tapped.
     */
    private List<Distribution.time> timeList;
    /**
     * Hall list for the seat dialog. loadingDistribution replaces it only when delivery is open at
     * the current time and the response has halls.
     */
    private List<Distribution.CinameHall> mDatas = new ArrayList<>();
    /**
     * Table entries, converted into payShopInfoList each time seat delivery is chosen.
     */
    private List<Distribution.CinameHall> mTables = new ArrayList<>();
    /**
     * Rebuilt from mTables each time the seat dialog is created, with only the first entry marked
     * as selected.
     */
    private List<PayShopInfo> payShopInfoList = new ArrayList<>();
    /**
     * Created fresh every time seat delivery is checked. The seat_layout click and loadCinemaSeat
     * reuse the latest instance.
     */
    private ChooseSeatDialog dialog;
    private NewSetMealAdapter setMealAdapter;
    /**
     * The ticket start time as a string of epoch seconds from showFilmTicket. The seat dialog
     * overwrites it with its own time for type 1, and it is used as the delivery time only while
     * still in the future.
     */
    private String start_time;
    /**
     * Seats offered in the seat dialog. They come from the current ticket (initSeat or the
     * persisted JSON) or, with no ticket, from loadCinemaSeat, which replaces the list object
     * itself.
     */
    ArrayList<SeatBean> seatBeanArrayList = new ArrayList<>();  // 影院座位列表
    /**
     * Registered once by registerReceiver and unregistered in onDestroy. A cinema-change broadcast
     * clears the whole cart.
     */
    private Receiver receiver;
    /**
     * Created only by initGoodsLayout when goods arrive. Its showItem flags gate delivery modes
     * and checkout, and it supplies the time picker and the delivery-window check.
     */
    private GoodsManager goodsManager;
    /**
     * Regular goods subtotal. goodsOrder and toPayPage recompute it, counting items of type "4"
     * into recPrice instead; onItemLeftClick reuses it for the coupon threshold, and
     * loadDiscountList reads both fields.
     */
    private double goodPrice = 0;
    private double recPrice = 0;
    // 电影票存活时间
    private CountDownTimer timer;

    /**
     * Remaining ticket lifetime in milliseconds, derived from the lock time passed to
     * showFilmTicket.
     */
    private long filmTime = 0;

    // 优惠商品
    private List<DiscountGoodsEntity> discountGoodsEntityList = new ArrayList<>();
    /**
     * Keyed by gift id, so a gift offered by several cart items appears once. It is rebuilt from
     * scratch by loadDiscountGoodsData.
     */
    private Map<String,Goods.GoodsInfo.DiscountGoods> discountGoodsMap = new HashMap<>();

    @Override
    public int getLayoutid() {
        return R.layout.fragment_shopping_cart;
    }

    /**
     * Selected ticket seats keyed by seat key, each an int pair of row then column, as rendered by
     * showFilmTicket.
     */
    HashMap<String, int[]> seats = new HashMap<>();
    /**
     * Customer ids chosen in the real-name list. They are sent as customer_ids with ticket orders
     * and reset to empty whenever the ticket is dropped or the cart cleared.
     */
    private String realNameId = "";

    /**
     * Required by the MVP base class; results here arrive through the HTTP callbacks instead, so
     * it does nothing.
     */
    @Override
    public void onSuccess(Object object) {
    }

    /**
     * Runs the one-time setup: subscriptions, the delivery-mode listeners, the goods adapter bound
     * to presenter.goodsList, and the gift list. It then fetches the purchase text into
     * presenter.buyText.
     */
    @Override
    public void initView() {
        // Paired with the unregister in onDestroy. Ticket, goods, payment, real-name and clear
        // events all arrive on the main thread through the @Subscribe methods below.
        EventBus.getDefault().register(this);
        registerReceiver();
        mSPUtils = new SPUtils(mContext);
        title.setTitle("购物车");

        // init attaches the delivery-mode listeners, and initData may call it again when a ticket
        // is restored. The second call reattaches the same listeners and re-checks self-pickup.
        init();
        showGoods();
        initRecycleMenu();
        getBuyText();
    }

    /**
     * Rebuilds the ticket part of the cart from SPUtils, so a recreated fragment shows the same
     * locked seats and a countdown continuing from the stored lock time.
     */
    @Override
    public void initData() {
        // Null once putFilmTicket(null) has run in closeFilmTicketLayout or clearShoppingCart.
        // That gives the empty-cart view below.
        FilmTicketEvent filmTicketEvent = mSPUtils.getFilmTicket();

        if (filmTicketEvent == null) {
            ticketPriceLayout.setVisibility(View.GONE);
            film_ticket_layout.setVisibility(View.GONE);
            shoppingCartClearLayout.setVisibility(View.VISIBLE);
            layout_end.setVisibility(View.GONE);
        } else {
            // The seat-lock fields are read back with empty-string or 0 defaults. The order and
            // unlock requests send them as they are, so missing values go out empty.
            presenter.selectSeats = mSPUtils.getString("selectSeats", "");
            presenter.currentId = mSPUtils.getString("currentId", "");
            presenter.activtyId = mSPUtils.getLong("activtyId", 0L);
            presenter.lock_flag = mSPUtils.getString("lock_flag", "");
            presenter.third_orderno = mSPUtils.getString("third_orderno", "");
            presenter.order_sn = mSPUtils.getString("order_sn", "");

            presenter.playTimes = filmTicketEvent.getCurrPlay();
            // Adds the ticket price to the totals and starts the countdown as 15 minutes minus the
            // time elapsed since the stored lock time.
            showFilmTicket(filmTicketEvent.getSelectSeat().film,
                    filmTicketEvent.getCinemaName(),
                    filmTicketEvent.getSelectedSeats(),
                    filmTicketEvent.getCurrPlay(),
                    filmTicketEvent.getTime(), filmTicketEvent.filmIv);

            // Restores the seat list that getFilmTicket stored as JSON under "selectedSeats". The
            // seat dialog offers these seats.
            Gson gson2 = new Gson();
            Type type = new TypeToken<ArrayList<SeatBean>>() {
            }.getType();
            ArrayList<SeatBean> selectedSeats = gson2.fromJson(mSPUtils.getString("selectedSeats", ""), type);
            seatBeanArrayList.addAll(selectedSeats);
            // Runs init a second time, after the seats are restored.
            init();
        }

    }

    /**
     * Returns an empty list when the key is absent; otherwise it deserializes the stored JSON
     * array with Gson.
     */
    public  <T> ArrayList<T> getDataList(String key){
        ArrayList<T> dataList=new ArrayList<T>();
        String str= mSPUtils.getString(key,null);
        if (str==null){
            return dataList;
        }
        Gson gson2 = new Gson();
        Type type = new TypeToken<ArrayList<T>>() {}.getType();
        dataList = gson2.fromJson(str, type);
        return dataList;
    }

    /**
     * 初始化其他赠送商品
     */
    private void initRecycleMenu(){
        // Vertical list of gift goods backed by discountGoodsEntityList, the same list object that
        // loadDiscountGoodsData clears and refills.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());//设置布局管理器
        discountGoodsRecycle.setLayoutManager(linearLayoutManager);//设置为垂直布局，这也是默认的
        discountGoodsAdapter = new DiscountGoodsAdapter(R.layout.item_discount_goods, discountGoodsEntityList);
        discountGoodsRecycle.setAdapter(discountGoodsAdapter);//设置Adapter
        // isSelect is updated before the price change, so goodsIdNo2Json, the confirm dialogs and
        // goodsTotalPrice all see the new state.
        discountGoodsAdapter.setOnCheckedChangeLintener(new DiscountGoodsAdapter.OnCheckedChangeLintener() {
            @Override
            public void OnCheckClick(int position, boolean isChecked) {
                discountGoodsEntityList.get(position).isSelect = isChecked;
                if (isChecked){
                    addDiscountGoods(position);
                }else {
                    subtractDiscountGoods(position);
                }
            }
        });
    }

    /**
     * Adds one unit of the gift at the same price to both paySum and payMember, because gifts
     * carry no member discount. The displayed totals are then corrected for any coupon through
     * changePrice.
     */
    private void addDiscountGoods(int position){
        BigDecimal paySum = new BigDecimal(presenter.paySum);
        BigDecimal discountPrice = new BigDecimal(discountGoodsEntityList.get(position).discountGoods.price);
        paySum = paySum.add(discountPrice);
        presenter.paySum = paySum.doubleValue();


        // The member total is rounded to two places before storing. Example: 30.1 plus 5 stores
        // 35.1 and is shown as "35.1", while the regular label shows "35.10".
        BigDecimal payMember = new BigDecimal(presenter.payMember).add(new BigDecimal(discountGoodsEntityList.get(position).discountGoods.price))
                .setScale(2, BigDecimal.ROUND_HALF_UP);
        presenter.payMember = payMember.doubleValue();

        String s_meber = payMember.doubleValue() + "";
        String s_sum = String.valueOf(new BigDecimal(presenter.paySum).setScale(2, BigDecimal.ROUND_HALF_UP));

        String[] strings = {s_meber, s_sum};

        mTvPaymember.setText(strings[0]);
        mTvPaySum.setText(strings[1]);
        changePrice();
    }

    /**
     * Exact mirror of addDiscountGoods, taking the gift price off both totals when its checkbox is
     * cleared.
     */
    private void subtractDiscountGoods(int position){
        BigDecimal paySum = new BigDecimal(presenter.paySum);
        BigDecimal discountPrice = new BigDecimal(discountGoodsEntityList.get(position).discountGoods.price);
        paySum = paySum.subtract(discountPrice);
        presenter.paySum = paySum.doubleValue();


        BigDecimal payMember = new BigDecimal(presenter.payMember).subtract(new BigDecimal(discountGoodsEntityList.get(position).discountGoods.price))
                .setScale(2, BigDecimal.ROUND_HALF_UP);
        presenter.payMember = payMember.doubleValue();

        String s_meber = payMember.doubleValue() + "";
        String s_sum = String.valueOf(new BigDecimal(presenter.paySum).setScale(2, BigDecimal.ROUND_HALF_UP));

        String[] strings = {s_meber, s_sum};

        mTvPaymember.setText(strings[0]);
        mTvPaySum.setText(strings[1]);
        changePrice();
    }

    /**
     * Single click handler for the ButterKnife-bound views listed in the annotation.
     */
    @OnClick({R.id.realNameLayout, R.id.btn_order_confirm,
            R.id.seat_layout, R.id.ll_confirm_date, R.id.shopBtn,R.id.refundNote,R.id.clear_film_ticket})
    public void onClick(View v) {
        // Shared by the real-name and login branches; the other branches build their own intents.
        Intent intent = new Intent();
        switch (v.getId()) {
            // Asks the server to release the locked seats first. The ticket is only taken out of
            // the cart in the unlock callback.
            case R.id.clear_film_ticket:
                unlockSeat();
                break;

            case R.id.refundNote:
                Intent refundNote = new Intent(mContext, ReuseActivity.class);
                refundNote.putExtra("pageId", 27);
                startActivity(refundNote);
                break;
            case R.id.realNameLayout:
                // Passes the number of ticket seats as "count" to the real-name list.
                intent.setClass(getActivity(), OrderRealNameListAcyivity.class);
                intent.putExtra("count", seatBeanArrayList.size());
                startActivity(intent);
                break;
            case R.id.btn_order_confirm:      // 确认下单
                // An empty cart makes confirm a no-op.
                if (shoppingCartClearLayout.getVisibility() == View.VISIBLE) {
                    return;
                }

                // A user who is not logged in is sent to LoginActivity instead.
                if (isLogin()) {
                    // Goods in the cart take this branch, with or without a ticket. A ticket alone
                    // takes the else branch, which needs no delivery details.
                    if (goodsLayout.getVisibility() == View.VISIBLE) {

                        // goodsIdNo2Json returns null when the goods and checked gifts add up to
                        // zero units.
                        if (goodsIdNo2Json() == null) {
                            ToastUtils.showShortToast(mContext, "请选择商品");
                            return;
                        }

                        // showItem[3] from GoodsManager must be true to continue; otherwise
                        // checkout stops with a toast asking the user to reselect.
                        if(!goodsManager.showItem[3]){
                            ToastUtils.showShortToast(mContext,"选择了不可购买商品，请重新选择");
                            return;
                        }

                        // remarkContent becomes the order "remark" and data becomes
                        // "distribution_time". Each delivery mode below fills them in its own way.
                        String remarkContent="";
                        String data = mTvDate.getText().toString().trim();

                        // Deliver to seat requires a seat chosen in the dialog. The whole seat_tv
                        // text, time prefix included, is sent as the remark.
                        if (serviceType == 2) {
                            // 配送到座
                            if (seat_tv.getText().toString().length() == 0) {
                                ToastUtils.showShortToast(mContext, "请选择座位");
                                return;
                            } else {
                                if (type == 1) {
                                    remarkContent = seat_tv.getText().toString();
                                    // For type 1 the film start time is used while it is still in
                                    // the future; otherwise the time is now plus five minutes.
                                    // Example: at 19:58 the time becomes 20:03.
                                    if(DateUtil.dateToStamp4(start_time)>System.currentTimeMillis()){
                                        data = start_time;
                                    }else {
                                        Calendar calendar = Calendar.getInstance();
                                        calendar.setTime(new Date(System.currentTimeMillis()));
                                        calendar.add(Calendar.MINUTE, 5);
                                        data = DateUtil.getDateString("yyyy-MM-dd HH:mm", calendar.getTime().getTime()).trim();
                                    }

                                } else if (type == 2) {
                                    // Type 2 always uses now plus five minutes, formatted as
                                    // yyyy-MM-dd HH:mm.
                                    Calendar calendar = Calendar.getInstance();
                                    calendar.setTime(new Date(System.currentTimeMillis()));
                                    calendar.add(Calendar.MINUTE, 5);
                                    data = DateUtil.getDateString("yyyy-MM-dd HH:mm", calendar.getTime().getTime()).trim();
                                    remarkContent = seat_tv.getText().toString();
                                } else if (type == 3) {
                                    // Expects at least three space-separated words: the first
                                    // becomes the remark and the next two form the date and time.
                                    String strings[] = seat_tv.getText().toString().split(" ");
                                    remarkContent = strings[0].trim();
                                    data = strings[1].trim() + " " + strings[2].trim();
                                }
                            }

                        } else if(serviceType == 3){
                            // 配送到家
                            remarkContent = mTvPayShopContent.getText().toString().trim();
                            // Courier delivery requires non-empty address text and then uses now
                            // plus five minutes as the time.
                            if (TextUtils.isEmpty(remarkContent)) {
                                ToastUtils.showShortToast(mContext, "请详细填写配送信息");
                                return;
                            }
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTime(new Date(System.currentTimeMillis()));
                            calendar.add(Calendar.MINUTE, 5);
                            data = DateUtil.getDateString("yyyy-MM-dd HH:mm", calendar.getTime().getTime()).trim();
                        }

                        // Self-pickup with no date: "later" stops with a toast, while "now" uses
                        // now plus five minutes.
                        if (TextUtils.isEmpty(data) && serviceType == 1) {
                            if (myself_after.isChecked()) {
                                ToastUtils.showShortToast(mContext, "请选择自取时间");
                                return;
                            } else {
                                Calendar calendar = Calendar.getInstance();
                                calendar.setTime(new Date(System.currentTimeMillis()));
                                calendar.add(Calendar.MINUTE, 5);
                                data = DateUtil.getDateString("yyyy-MM-dd HH:mm", calendar.getTime().getTime()).trim();
                            }
                        }


                        // A ticket in the cart leads to the combined ticket-and-goods dialog;
                        // otherwise the goods-only dialog is shown.
                        if (film_ticket_layout.getVisibility() == View.VISIBLE) {
                            showDialog3(remarkContent, data);
                        } else {
                            showDialog2(remarkContent, data);
                        }

                    } else {

                        // Ticket-only path: the time is simply now plus five minutes.
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(new Date(System.currentTimeMillis()));
                        calendar.add(Calendar.MINUTE, 5);
                        String data = DateUtil.getDateString("yyyy-MM-dd HH:mm", calendar.getTime().getTime()).trim();

                        showDialog1(data);
                    }

                } else {
                    intent.setClass(getContext(), LoginActivity.class);
                    startActivity(intent);
                }
                break;

            case R.id.ll_confirm_date:

                // GoodsManager shows a picker built from the serviceType and timeList, and writes
                // the chosen time into mTvDate.
                goodsManager.showTime(serviceType, mTvDate, timeList);

                break;
            case R.id.seat_layout:
                // 配送到座选座
                if (seatBeanArrayList != null) {
                    // The first seat is preselected before the list is handed to the dialog.
                    // seat_layout is only made visible in seat mode, where dialog has just been
                    // built.
                    if (seatBeanArrayList.size() != 0) {
                        seatBeanArrayList.get(0).isSelect = true;
                    }
                    dialog.setCinemaSeatlist(seatBeanArrayList);
                }
                dialog.show();
                break;
            case R.id.shopBtn:
                // Opens the shop with type 0 so more goods can be added; they come back through a
                // GoodsEvent.
                Intent intent2 = new Intent(getActivity(), ShopMainActivity.class);
                intent2.putExtra("type", 0);
                startActivity(intent2);
                break;

        }
    }

    /**
     * 电影票 弹出框
     *
     * @param timee
     */
    void showDialog1(String timee) {
        // Builds the confirmation text for a ticket-only order from the labels that showFilmTicket
        // filled in.
        String strBegin1 = "您购买的是" + presenter.cinemaName + "的电影票：\n";
        String strCenter = mTvOrderFilmDate.getText().toString() + mTvOrderFilmTime.getText().toString()
                + "《" + mTvOrderFilmName.getText().toString() + "》" + mTvOrderRoom.getText().toString() + " "
                + mTvOrderSeat.getText().toString();
        String strEnd = "\n请确认场次信息，祝您观影愉快！";
        // The first span starts at 5, the length of 您购买的是, and covers the cinema name; the second
        // covers the whole showtime and seat line.
        SpannableString sp = new SpannableString(strBegin1 + strCenter + strEnd);
        //改变选中文字的颜色
        sp.setSpan(new ForegroundColorSpan(Color.RED), 5, presenter.cinemaName.length() + 5,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new ForegroundColorSpan(Color.RED), strBegin1.length(), strBegin1.length() + strCenter.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Cancel only closes the dialog, and outside touches are ignored, so the order is sent
        // only through 确定.
        new DifferentColorsDialog(getActivity()).build().setmTvMsgCenter(sp)
                .setTitle(getString(R.string.app_tip))
                .setLeftBtnOnClickListener("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .setRightBtnOnClickListener("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends an empty remark, the computed time, and pick_status as type + 1.
                        loadFilmOrder("", timee, (type + 1) + "");
                    }
                }).setCanceledOnTouchOutside(false).show();
    }

    /**
     * 只是商品
     *
     * @param msg1
     */
    void showDialog2(String msg1, String timee) {
        // Joins the cart goods as name*number separated by 、. Example: Cola with number 2 and
        // Popcorn with number 1 gives Cola*2、Popcorn*1.
        String str = "";
        for (int i = 0; i < presenter.goodsList.size(); i++) {
            if (i == 0) {
                str = presenter.goodsList.get(i).name + "*" + presenter.goodsList.get(i).number;
            } else {
                str += "、" + presenter.goodsList.get(i).name + "*" + presenter.goodsList.get(i).number;
            }
        }

        // Each checked gift is appended as name*1, because gifts are always ordered one at a time.
        for (int i = 0; i < discountGoodsEntityList.size(); i++) {
            if (discountGoodsEntityList.get(i).isSelect) {
                str += "、" + discountGoodsEntityList.get(i).discountGoods.name+"*1";
            }
        }

        // The message and its spans are built only for serviceType 1 and 2.
        SpannableString sp = null;

        // Span offsets follow the fixed text. After the cinema name, the offset moves by 4 for
        // 的卖品： to reach the goods text.
        if (serviceType == 1) {
            if (myself_after.isChecked()) {
                // 自取
                String strBegin1 = "您购买的是" + HttpConnect.cinema_title + "的卖品：" + str + "\n取餐时间：";
                String strCenter = timee;
                String strEnd = "\n取餐方式：前台自取\n餐品保留时间为20分钟，请您在规定时间内尽快取餐!";
                sp = new SpannableString(strBegin1 + strCenter + strEnd);
                //改变选中文字的颜色
                sp.setSpan(new ForegroundColorSpan(Color.RED), 5, HttpConnect.cinema_title.length() + 5,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                sp.setSpan(new ForegroundColorSpan(Color.RED), HttpConnect.cinema_title.length() + 5 + 4, HttpConnect.cinema_title.length() + 5 + 4 + str.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                sp.setSpan(new ForegroundColorSpan(Color.RED), strBegin1.length(), strBegin1.length() + strCenter.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Relative to the end of the time text, 6 skips \n取餐方式：, so 6 to 10 colours 前台自取
                // and 10 to 22 colours the 12 characters \n餐品保留时间为20分钟.
                sp.setSpan(new ForegroundColorSpan(Color.RED), strBegin1.length() + strCenter.length() + 6, strBegin1.length() + strCenter.length() + 10,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                sp.setSpan(new ForegroundColorSpan(Color.RED), strBegin1.length() + strCenter.length() + 10, strBegin1.length() + strCenter.length() + 22,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                // 现在取餐
                String strBegin1 = "您购买的是" + HttpConnect.cinema_title + "的卖品：" + str + "\n取餐时间：";
                // 现在取餐 has a fixed length of 4, so the spans below use +4 where the later branch
                // uses the time's length.
                String strCenter = "现在取餐";
                String strEnd = "\n取餐方式：前台自取\n餐品保留时间为20分钟，请您在规定时间内尽快取餐!";
                sp = new SpannableString(strBegin1 + strCenter + strEnd);
                //改变选中文字的颜色
                sp.setSpan(new ForegroundColorSpan(Color.RED), 5, HttpConnect.cinema_title.length() + 5,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                sp.setSpan(new ForegroundColorSpan(Color.RED), HttpConnect.cinema_title.length() + 5 + 4, HttpConnect.cinema_title.length() + 5 + 4 + str.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                sp.setSpan(new ForegroundColorSpan(Color.RED), strBegin1.length(), strBegin1.length() + 4,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                sp.setSpan(new ForegroundColorSpan(Color.RED), strBegin1.length() + 4 + 6, strBegin1.length() + 4 + 10,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                sp.setSpan(new ForegroundColorSpan(Color.RED), strBegin1.length() + 4 + 10, strBegin1.length() + 4 + 22,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } else if (serviceType == 2) {
            // Deliver-to-seat text. Its span from 6 to 20 colours the 14 characters
            // 影城员工送餐至座，请对号入座.
            String strBegin1 = "您购买的是" + HttpConnect.cinema_title + "的卖品：" + str + "\n取餐时间：";
            String strCenter = timee;
            String strEnd = "\n取餐方式：影城员工送餐至座，请对号入座\n感谢您的耐心等候！";
            sp = new SpannableString(strBegin1 + strCenter + strEnd);
            //改变选中文字的颜色
            sp.setSpan(new ForegroundColorSpan(Color.RED), 5, HttpConnect.cinema_title.length() + 5,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sp.setSpan(new ForegroundColorSpan(Color.RED), HttpConnect.cinema_title.length() + 5 + 4, HttpConnect.cinema_title.length() + 5 + 4 + str.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sp.setSpan(new ForegroundColorSpan(Color.RED), strBegin1.length(), strBegin1.length() + strCenter.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sp.setSpan(new ForegroundColorSpan(Color.RED), strBegin1.length() + strCenter.length() + 6, strBegin1.length() + strCenter.length() + 20,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        new DifferentColorsDialog(getActivity()).build().setmTvMsgCenter(sp)
                .setTitle(getString(R.string.app_tip))
                .setLeftBtnOnClickListener("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .setRightBtnOnClickListener("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Posts the goods-only order with serviceType as pick_status.
                        goodsOrder(msg1, timee, serviceType +"");
                    }
                }).setCanceledOnTouchOutside(false).show();
    }

    /**
     * 电影票与商品
     *
     * @param msg1
     * @param timee
     */
    void showDialog3(String msg1, String timee) {
        // Unlike showDialog2, goods with number 0 are skipped, and the separator is added only
        // once the text is non-empty.
        String str = "";
        for (int i = 0; i < presenter.goodsList.size(); i++) {
            if (presenter.goodsList.get(i).number != 0) {
                Goods.GoodsInfo item = presenter.goodsList.get(i);
                if (str.length() == 0) {
                    str = item.name + "*" + item.number;
                } else {
                    str += "、" + item.name + "*" + item.number;
                }
            }
        }

        for (int i = 0; i < discountGoodsEntityList.size(); i++) {
            if (discountGoodsEntityList.get(i).isSelect) {
                str += "、" + discountGoodsEntityList.get(i).discountGoods.name+"*1";
            }
        }

        String strBegin1 = "您购买的是" + presenter.cinemaName + "的电影票：\n";
        String strCenter = mTvOrderFilmDate.getText().toString() + mTvOrderFilmTime.getText().toString()
                + "《" + mTvOrderFilmName.getText().toString() + "》" + mTvOrderRoom.getText().toString() + " "
                + mTvOrderSeat.getText().toString();
        // 5 characters (\n卖品：\n) come before the goods text, so the goods span below starts at
        // strBegin1 + strCenter + 5.
        String strCenter2 = "\n卖品：\n" + str + "\n";

        SpannableString sp = null;

        if (serviceType == 1) {
            if (myself_after.isChecked()) {
                // 自取
                String strBegin2 = "取餐时间：";
                String strCenter3 = timee;
                String strEnd = "\n取餐方式：前台自取\n餐品保留时间为20分钟，请您在规定时间内尽快取餐!";
                sp = new SpannableString(strBegin1 + strCenter + strCenter2 + strBegin2 + strCenter3 + strEnd);
                //改变选中文字的颜色
                sp.setSpan(new ForegroundColorSpan(Color.RED), 5, HttpConnect.cinema_title.length() + 5,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The pickup time starts after strCenter2 plus 5 for 取餐时间：. 11 is those 5 plus the
                // 6 of \n取餐方式：, so 11 to 16 covers 前台自取 and the newline, and 16 to 27 covers
                // 餐品保留时间为20分钟.
                sp.setSpan(new ForegroundColorSpan(Color.RED), strBegin1.length() + strCenter.length() + 5, strBegin1.length() + strCenter.length() + 5 + str.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                sp.setSpan(new ForegroundColorSpan(Color.RED), strBegin1.length() + strCenter.length() + strCenter2.length() + 5, strBegin1.length() + strCenter.length() + strCenter2.length() + 5 + timee.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                sp.setSpan(new ForegroundColorSpan(Color.RED), strBegin1.length() + strCenter.length() + strCenter2.length() + timee.length() + 11, strBegin1.length() + strCenter.length() + strCenter2.length() + timee.length() + 16,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                sp.setSpan(new ForegroundColorSpan(Color.RED), strBegin1.length() + strCenter.length() + strCenter2.length() + timee.length() + 16, strBegin1.length() + strCenter.length() + strCenter2.length() + timee.length() + 27,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                sp.setSpan(new ForegroundColorSpan(Color.RED), strBegin1.length(), strBegin1.length() + strCenter.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                // 现在取餐
                String strBegin2 = "取餐时间：";
                String strCenter3 = "现在取餐";
                String strEnd = "\n取餐方式：前台自取\n餐品保留时间为20分钟，请您在规定时间内尽快取餐!";
                sp = new SpannableString(strBegin1 + strCenter + strCenter2 + strBegin2 + strCenter3 + strEnd);
                //改变选中文字的颜色
                sp.setSpan(new ForegroundColorSpan(Color.RED), 5, HttpConnect.cinema_title.length() + 5,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                sp.setSpan(new ForegroundColorSpan(Color.RED), strBegin1.length() + strCenter.length() + 5, strBegin1.length() + strCenter.length() + 5 + str.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                sp.setSpan(new ForegroundColorSpan(Color.RED), strBegin1.length() + strCenter.length() + strCenter2.length() + 5, strBegin1.length() + strCenter.length() + strCenter2.length() + 5 + 4,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                sp.setSpan(new ForegroundColorSpan(Color.RED), strBegin1.length() + strCenter.length() + strCenter2.length() + 4 + 11, strBegin1.length() + strCenter.length() + strCenter2.length() + 4 + 16,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                sp.setSpan(new ForegroundColorSpan(Color.RED), strBegin1.length() + strCenter.length() + strCenter2.length() + 4 + 16, strBegin1.length() + strCenter.length() + strCenter2.length() + 4 + 27,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                sp.setSpan(new ForegroundColorSpan(Color.RED), strBegin1.length(), strBegin1.length() + strCenter.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            }
        } else if (serviceType == 2) {
            String strBegin2 = "取餐时间：";
            String strCenter3 = timee;
            String strEnd = "\n取餐方式：影城员工送餐至座，请对号入座\n感谢您的耐心等候！";
            sp = new SpannableString(strBegin1 + strCenter + strCenter2 + strBegin2 + strCenter3 + strEnd);
            //改变选中文字的颜色
            sp.setSpan(new ForegroundColorSpan(Color.RED), 5, HttpConnect.cinema_title.length() + 5,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sp.setSpan(new ForegroundColorSpan(Color.RED), strBegin1.length() + strCenter.length() + 5, strBegin1.length() + strCenter.length() + 5 + str.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sp.setSpan(new ForegroundColorSpan(Color.RED), strBegin1.length() + strCenter.length() + strCenter2.length() + 5, strBegin1.length() + strCenter.length() + strCenter2.length() + 5 + timee.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // 11 to 25 colours the 14-character seat delivery sentence, offset as in the pickup
            // branch.
            sp.setSpan(new ForegroundColorSpan(Color.RED), strBegin1.length() + strCenter.length() + strCenter2.length() + timee.length() + 11, strBegin1.length() + strCenter.length() + strCenter2.length() + timee.length() + 25,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sp.setSpan(new ForegroundColorSpan(Color.RED), strBegin1.length(), strBegin1.length() + strCenter.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        new DifferentColorsDialog(getActivity()).build().setmTvMsgCenter(sp)
                .setTitle(getString(R.string.app_tip))
                .setLeftBtnOnClickListener("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .setRightBtnOnClickListener("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Posts one order for both the ticket and the goods, with serviceType as
                        // pick_status.
                        loadGoodsOrder(msg1, timee, serviceType + "");
                    }
                }).setCanceledOnTouchOutside(false).show();
    }

    /**
     * Fetches the cinema's purchase text into presenter.buyText; network errors are ignored.
     */
    public void getBuyText() {
        HttpConnect.post("https://api.cinema-platform.example/Api/Config/buyText", mSpUtils, mContext)
                .addParams("cinema_id", HttpConnect.cinema_id)
                .build().execute(new DCallback<BuyText>() {

            @Override
            public void onError(Call call, Exception e) {
            }

            @Override
            public void onResponse(BuyText buyText) {
                presenter.buyText = buyText.text;
            }
        });

    }

    /**
     * Releases the seat lock using the lock fields captured with the ticket, then removes the
     * ticket from the cart.
     */
    private void unlockSeat(){
        showProgress();

        HttpConnect.post("https://api.cinema-platform.example/Api/Order/unlockNoOrder", mSpUtils, mContext)
                .addParams("film_id", presenter.currentId)
                .addParams("seat_id", presenter.selectSeats)
                .addParams("cinema_id", HttpConnect.cinema_id)
                .addParams("lock_flag", presenter.lock_flag)
                .addParams("order_sn",presenter.order_sn)
                .addParams("third_orderno",presenter.third_orderno)
                .build().execute(new DCallback<IsOK>() {

                    @Override
                    public void onError(Call call, Exception e) {
                        connectError();
                        ToastUtils.showShortToast("座位解锁失败");
                    }

                    @Override
                    public void onResponse(IsOK isOK) {
                        closeProgress();

                        // The ticket is also removed when the reply is not ok but carries code
                        // 305505. Any other code leaves the ticket in place with a failure toast.
                        if (isOK.is_ok) {
                            closeFilmTicketLayout();
                        } else {
                            if (isOK.code == 305505) {
                                closeFilmTicketLayout();
                            } else {
                                ToastUtils.showShortToast("座位解锁失败");
                            }
                        }
                    }
                });
    }

    // 提交卖品订单
    private void goodsOrder(String msg1, String timee, String ways) {
        // Posts a goods-only order with the coupon id, the goods JSON, the remark, the delivery
        // time and pick_status.
        HttpConnect.post("https://api.cinema-platform.example/Api/Order/goodsOrderNew", mSpUtils, mContext).addParams("coupon_id", presenter.discountId).
                addParams("goods_info", goodsIdNo2Json()).
                addParams("remark", msg1).
                addParams("distribution_time", timee).
                addParams("pick_status", ways)
                .build().execute(new DCallback<GoodsOrderNew>() {
            @Override
            public void onError(Call call, Exception e) {
                connectError();
            }

            @Override
            public void onResponse(GoodsOrderNew goodsOrderNew) {
                // On success PayActivity opens on tab 1 with the returned order ids joined by
                // commas. Example: ids 12 and 13 become "12,13".
                if (isSuccess(goodsOrderNew)) {
                    Intent intent = new Intent(mContext, PayActivity.class);
                    intent.putExtra("language", mTvOrderFilmCategory.getText().toString());
                    intent.putExtra("tab_position", 1);
                    intent.putExtra("orderform_id", TextUtils.join(",", goodsOrderNew.order_id));
                    intent.putExtra("discountIds", presenter.discountId);
                    // 将座位信息传过去
                    if (mRbSend.isChecked()) {
                        intent.putExtra("seatTv", seat_tv.getText().toString());
                    }

                    // Splits the goods into a regular subtotal and a subtotal for items of type
                    // "4". Example: a type "4" item at 10 with number 2 adds 20 to recPrice; each
                    // extra is sent only when above zero.
                    if (goodsLayout.getVisibility() == View.VISIBLE) {
                        recPrice = 0;
                        goodPrice = 0;
                        for (Goods.GoodsInfo item : presenter.goodsList) {
                            if ("4".equals(item.type)) {
                                recPrice += item.price * item.number;
                            } else {
                                goodPrice += item.price * item.number;
                            }
                        }
                        if (goodPrice > 0) {
                            intent.putExtra("goods_price", goodPrice);
                        }
                        if (recPrice > 0) {
                            intent.putExtra("recgoods_price", recPrice);
                        }
                    }

                    intent.putExtra("discountInfo", presenter.discountInfo);
                    intent.putExtra("good_id", Tool.goodsIdToJson(presenter.goodsList));
                    intent.putExtra("discountType", 1);

                    // With a ticket shown, the ticket total is parsed from the oldPrice text. The
                    // rush-buy seat counts are added only when a rush-buy id exists.
                    if (film_ticket_layout.getVisibility() == View.VISIBLE) {
                        intent.putExtra("ticket_price", Double.parseDouble(oldPrice.getText().toString()));

                        intent.putExtra("type", "2");
                        if (presenter.playTimes.rushbuy != null && presenter.playTimes.rushbuy.rushbuy_id != null) {
                            intent.putExtra("seat_number", presenter.playTimes.rushbuy.available_num);
                            intent.putExtra("seat_select_number", presenter.SelectSeatNumber);
                        }
                    }

                    // Expands quantities into one entry per unit, repeating the same object.
                    // Example: an item with number 3 appears three times.
                    ArrayList<Goods.GoodsInfo> goodsInfos = new ArrayList<>();

                    for (int i = 0; i < presenter.goodsList.size(); i++) {
                        for(int j=0;j<presenter.goodsList.get(i).number;j++){
                            goodsInfos.add(presenter.goodsList.get(i));
                        }
                    }

                    intent.putExtra("goodsList", goodsInfos);
                    startActivity(intent);
                }
                // Runs on both outcomes, so the progress indicator closes after failures too.
                closeProgress();
            }
        });

    }

    // 提交电影票与卖品的订单
    private void loadGoodsOrder(String msg1, String timee, String ways) {
        // An absent coupon is sent as an empty coupon_id.
        if (presenter.discountId == null) {
            presenter.discountId = "";
        }

        // The fare policy and rush-buy ids are sent only when present, otherwise as empty strings.
        // ticket_robbing is 1 exactly when activtyId is positive.
        String fare="";
        if(presenter.playTimes.farepolicy!=null && presenter.playTimes.farepolicy.fare_policy_id!=null){
            fare=presenter.playTimes.farepolicy.fare_policy_id;
        }

        String rushbuy="";
        if(presenter.playTimes.rushbuy!=null && presenter.playTimes.rushbuy.rushbuy_id!=null){
            rushbuy=presenter.playTimes.rushbuy.rushbuy_id;
        }

        // The progress indicator is closed only in the success branch of the callback.
        showTextProgress("正在提交订单...");

        HttpConnect.post("https://api.cinema-platform.example/Api/Order/buyTicket", mSpUtils, mContext).
                addParams("film_id", presenter.currentId).
                addParams("seat_id", presenter.selectSeats).
                addParams("ticket_robbing", String.valueOf(presenter.activtyId > 0 ? 1 : 0))
                .addParams("activity_id", String.valueOf(presenter.activtyId))
                .addParams("goods_info", goodsIdNo2Json()).
                addParams("coupon_id", presenter.discountId).
                addParams("remark", msg1).
                addParams("distribution_time", timee)
                .addParams("pick_status", ways)
                .addParams("fare_policy_id", fare)
                .addParams("rushbuy_id", rushbuy)
                .addParams("lock_flag",presenter.lock_flag)
                .addParams("third_orderno",presenter.third_orderno)
                .addParams("order_sn",presenter.order_sn)
                .addParams("customer_ids", realNameId)
                .build().execute(new DCallback<FilmOrder>() {

            @Override
            public void onError(Call call, Exception e) {
                connectError();
            }

            @Override
            public void onResponse(FilmOrder filmOrder) {
                // On success it broadcasts the order, records the order ids and opens the pay
                // page, in that order.
                if (isSuccess(filmOrder)) {
                    sendBroadCast();
                    setitentValue(filmOrder);
                    toPayPage();
                    closeProgress();
                } else {
                    ToastUtils.showShortToast(mContext, filmOrder.message);
                }

            }
        });
    }

    // 提交电影票的订单
    private void loadFilmOrder(String msg1, String timee, String ways) {
        // Same request as loadGoodsOrder without goods_info, used when the cart holds only the
        // ticket.
        if (presenter.discountId == null) {
            presenter.discountId = "";
        }

        String fare="";
        if(presenter.playTimes.farepolicy!=null && presenter.playTimes.farepolicy.fare_policy_id!=null){
            fare=presenter.playTimes.farepolicy.fare_policy_id;
        }

        String rushbuy="";
        if(presenter.playTimes.rushbuy!=null && presenter.playTimes.rushbuy.rushbuy_id!=null){
            rushbuy=presenter.playTimes.rushbuy.rushbuy_id;
        }
        showTextProgress("正在提交订单...");
        HttpConnect.post("https://api.cinema-platform.example/Api/Order/buyTicket", mSpUtils, mContext).
                addParams("film_id", presenter.currentId).
                addParams("seat_id", presenter.selectSeats).
                addParams("ticket_robbing", String.valueOf(presenter.activtyId > 0 ? 1 : 0)).
                addParams("activity_id", String.valueOf(presenter.activtyId)).
                addParams("coupon_id", presenter.discountId)
                .addParams("remark", msg1)
                .addParams("distribution_time", timee)
                .addParams("pick_status", ways)
                .addParams("fare_policy_id", fare)
                .addParams("rushbuy_id", rushbuy)
                .addParams("lock_flag",presenter.lock_flag)
                .addParams("third_orderno",presenter.third_orderno)
                .addParams("order_sn",presenter.order_sn)
                .addParams("customer_ids", realNameId)
                .build().execute(new DCallback<FilmOrder>() {
            @Override
            public void onError(Call call, Exception e) {
                connectError();
            }

            @Override
            public void onResponse(FilmOrder filmOrder) {
                if (isSuccess(filmOrder)) {
                    sendBroadCast();
                    setitentValue(filmOrder);
                    toPayPage();
                    closeProgress();
                } else {
                    ToastUtils.showShortToast(mContext, filmOrder.message);
                }

            }
        });
    }

    /**
     * Stores the returned order ids joined by commas, which toPayPage sends as orderform_id.
     */
    public void setitentValue(FilmOrder filmOrder) {
        presenter.orderIds = TextUtils.join(",", filmOrder.orderform);
    }

    /**
     * Builds the PayActivity intent for ticket orders on tab 0, with the same price breakdown,
     * ticket fields and per-unit goods list as goodsOrder.
     */
    public void toPayPage() {
        Intent intent = new Intent(mContext, PayActivity.class);
        intent.putExtra("language", mTvOrderFilmCategory.getText().toString());
        intent.putExtra("orderform_id", presenter.orderIds);
        intent.putExtra("discountIds", presenter.discountId);
        intent.putExtra("activtyId", presenter.activtyId);
        intent.putExtra("tab_position", 0);
        intent.putExtra("cinemaName", presenter.cinemaName);
        // 将座位信息传过去
        if (mRbSend.isChecked()) {
            intent.putExtra("seatTv", seat_tv.getText().toString());
        }

        // Recomputes the two goods subtotals here, so the extras reflect the cart at the moment of
        // payment.
        if (goodsLayout.getVisibility() == View.VISIBLE) {
            recPrice = 0;
            goodPrice = 0;
            for (Goods.GoodsInfo item : presenter.goodsList) {
                if ("4".equals(item.type)) {
                    recPrice += item.price * item.number;
                } else {
                    goodPrice += item.price * item.number;
                }
            }
            if (goodPrice > 0) {
                intent.putExtra("goods_price", goodPrice);
            }
            if (recPrice > 0) {
                intent.putExtra("recgoods_price", recPrice);
            }
        }

        intent.putExtra("discountInfo", presenter.discountInfo);
        intent.putExtra("good_id", Tool.goodsIdToJson(presenter.goodsList));
        intent.putExtra("discountType", 1);

        if (film_ticket_layout.getVisibility() == View.VISIBLE) {
            intent.putExtra("ticket_price", Double.parseDouble(oldPrice.getText().toString()));

            intent.putExtra("type", "2");
            if (presenter.playTimes.rushbuy != null && presenter.playTimes.rushbuy.rushbuy_id != null) {
                intent.putExtra("seat_number", presenter.playTimes.rushbuy.available_num);
                intent.putExtra("seat_select_number", presenter.SelectSeatNumber);
            }
        }

        ArrayList<Goods.GoodsInfo> goodsInfos = new ArrayList<>();

        for (int i = 0; i < presenter.goodsList.size(); i++) {
            for(int j=0;j<presenter.goodsList.get(i).number;j++){
                goodsInfos.add(presenter.goodsList.get(i));
            }
        }

        intent.putExtra("goodsList", goodsInfos);
        startActivity(intent);
    }

    /**
     * 发送下单成功广播
     */
    void sendBroadCast() {
        // Announces a successful order with an app-specific action string for any registered
        // receiver.
        Intent intent = new Intent();
        intent.setAction("chinesecinema.intent.action.CONFIRM_ORDER_SUCCESS");
        getActivity().sendBroadcast(intent);
    }

    void showGoods() {
        // The adapter holds the same presenter.goodsList instance that getGoods and the quantity
        // callbacks modify.
        setMealAdapter = new NewSetMealAdapter(getActivity(), presenter.goodsList);
        setMealAdapter.setInCinema(false);
        setMealAdapter.setGoodsFlag(true);
        // Registers this fragment to receive the plus and minus callbacks.
        setMealAdapter.setChangemoney(this);
        mSeatNslv.setAdapter(setMealAdapter);
    }

    /**
     * Rebuilds the gift list from each cart item's group_goods. Every entry starts unchecked.
     */
    private void loadDiscountGoodsData(){
        discountGoodsMap.clear();
        discountGoodsEntityList.clear();
        for (int i = 0; i < presenter.goodsList.size(); i++) {
            if(presenter.goodsList.get(i).group_goods!=null){
                for(int j=0;j<presenter.goodsList.get(i).group_goods.size();j++){
                    // When several items offer the same gift id, the higher price is kept.
                    // Example: prices 3.0 and 5.0 for id 7 keep the 5.0 entry.
                    if(discountGoodsMap.containsKey(presenter.goodsList.get(i).group_goods.get(j).id)){
                        //同一商品保留价格较高的
                        if(discountGoodsMap.get(presenter.goodsList.get(i).group_goods.get(j).id).price<presenter.goodsList.get(i).group_goods.get(j).price){
                            discountGoodsMap.put(presenter.goodsList.get(i).group_goods.get(j).id,presenter.goodsList.get(i).group_goods.get(j));
                        }
                    }else {
                        discountGoodsMap.put(presenter.goodsList.get(i).group_goods.get(j).id,presenter.goodsList.get(i).group_goods.get(j));
                    }
                }
            }
        }


        // HashMap values come out in no fixed order, so gift rows may not follow cart order.
        for (Goods.GoodsInfo.DiscountGoods item : discountGoodsMap.values()){
            discountGoodsEntityList.add(new DiscountGoodsEntity(item,false));
        }

        if (discountGoodsEntityList.size()>0){
            discountGoodsLayout.setVisibility(View.VISIBLE);
        }
        // The red span starts at 5, the length of 本单可享受, and ends after the count. Example: 3
        // gifts show 本单可享受3个优惠 with 3 in red.
        String str = "本单可享受"+discountGoodsEntityList.size();
        SpannableString sp = new SpannableString(str + "个优惠");
        //改变选中文字的颜色
        sp.setSpan(new ForegroundColorSpan(Color.RED), 5, str.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        discountGoodsCount.setText(sp);
        discountGoodsAdapter.notifyDataSetChanged();
    }

    /**
     * Only a successful payment clears the cart.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void paySuccess(PaySuccessEvent paySuccessEvent) { // 支付成功
        if (paySuccessEvent.isSuccess) {
            clearShoppingCart();
        }
    }
    // 实名制列表返回的ID
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void realname(RealNameEvent realNameEvent) {
        // Stores the ids chosen in the real-name list for the next ticket order.
        realNameStatusTv.setText("已填");
        realNameId = realNameEvent.getId();
    }

    // 电影票

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getFilmTicket(FilmTicketEvent filmTicketEvent) {
        // filmTicket must be set before initSeat, which reads its hall name, film name and start
        // time for every seat.
        presenter.filmTicket = filmTicketEvent.getSelectSeat().film;

        // The lock fields go to the presenter so the order and unlock requests can send them.
        presenter.selectSeats = filmTicketEvent.selectSeats;
        presenter.currentId = filmTicketEvent.currentId;
        presenter.activtyId = filmTicketEvent.activtyId;
        presenter.lock_flag = filmTicketEvent.lock_flag;
        presenter.third_orderno = filmTicketEvent.third_orderno;
        presenter.order_sn = filmTicketEvent.order_sn;

        presenter.playTimes = filmTicketEvent.getCurrPlay();
        initSeat(filmTicketEvent.getSelectedSeats());
        Gson gson = new Gson();
        // Persists the seats and three of the lock fields so initData can restore them later.
        mSPUtils.putString("selectedSeats", gson.toJson(seatBeanArrayList));
        mSPUtils.putString("lock_flag",presenter.lock_flag);
        mSPUtils.putString("third_orderno",presenter.third_orderno);
        mSPUtils.putString("order_sn",presenter.order_sn);

        showFilmTicket(filmTicketEvent.getSelectSeat().film,
                filmTicketEvent.getCinemaName(),
                filmTicketEvent.getSelectedSeats(),
                filmTicketEvent.getCurrPlay(),
                filmTicketEvent.getTime(), filmTicketEvent.filmIv);
    }

    /**
     * Replaces both seat collections with one SeatBean per selected seat. Each SeatBean takes the
     * row and column as strings and starts unselected.
     */
    private void initSeat(HashMap<String, int[]> getSelectedSeats) {
        seats.clear();
        seats.putAll(getSelectedSeats);
        seatBeanArrayList.clear();
        for (String str : seats.keySet()) {
            int[] arr = seats.get(str);
            seatBeanArrayList.add(new SeatBean
                    (new SeatBean.Seat(arr[0] + "", arr[1] + ""),
                            presenter.filmTicket.hall_name,
                            presenter.filmTicket.name,
                            presenter.filmTicket.start_time + "", false));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void clearFilmTicket(ClearFilmTicketEvent clearFilmTicketEvent) {
        // Closing only when a ticket is shown keeps closeFilmTicketLayout from subtracting the
        // ticket prices twice.
        if (clearFilmTicketEvent.isClear && film_ticket_layout.getVisibility() == View.VISIBLE) {
            closeFilmTicketLayout();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getGoods(GoodsEvent goodsEvent) {
        // With no ticket, the seat dialog needs the user's recent film seats, so they are fetched
        // here.
        if(film_ticket_layout.getVisibility()!=View.VISIBLE){
            loadCinemaSeat();
        }

        // The cart is no longer empty, so the placeholder is swapped for the bottom bar.
        shoppingCartClearLayout.setVisibility(View.GONE);
        layout_end.setVisibility(View.VISIBLE);

        boolean isSelect = false;

        // Merges by id. Example: cart 5×2 plus event 5×1 and 8×1 gives 5×3 and appends the event's
        // item 8 object.
        for (int i = 0; i < goodsEvent.goodsList.size(); i++) {
            isSelect = false;
            for (int j = 0; j < presenter.goodsList.size(); j++) {
                // 相同商品
                if (goodsEvent.goodsList.get(i).id.equals(presenter.goodsList.get(j).id)) {
                    presenter.goodsList.get(j).number += goodsEvent.goodsList.get(i).number;
                    isSelect = true;
                    break;
                }
            }

            if (isSelect == false) {
                presenter.goodsList.add(goodsEvent.goodsList.get(i));
            }

        }
        // The totals grow by the event's own price sums rather than being re-summed from the list.
        presenter.paySum = presenter.paySum+goodsEvent.totalprice;
        mTvPaySum.setText(Tool.toPriceString(presenter.paySum));

        presenter.payMember = presenter.payMember+goodsEvent.memberprice;
        mTvPaymember.setText(Tool.toPriceString(presenter.payMember));

        // After the list changes, the delivery modes, gifts, coupons and delivery configuration
        // are all refreshed from the merged goods.
        setMealAdapter.notifyDataSetChanged();
        initGoodsLayout();
        loadDiscountGoodsData();
        loadDiscountList();
        loadingDistribution();
        goodsLayout.setVisibility(View.VISIBLE);
    }

    private void init() {
        Drawable drawable = getResources().getDrawable(R.drawable.radio_pickup_btn_state);
        // Left bounds of 5dp move each mode icon right; width and height differ per icon.
        drawable.setBounds(UIUtils.dp2Px(5), 0, UIUtils.dp2Px(26), UIUtils.dp2Px(20));
        mRbSelt.setCompoundDrawables(drawable, null, null, null);

        Drawable drawable1 = getResources().getDrawable(R.drawable.radio_toseat_btn_state);
        drawable1.setBounds(UIUtils.dp2Px(5), 0, UIUtils.dp2Px(23), UIUtils.dp2Px(22));
        mRbSend.setCompoundDrawables(drawable1, null, null, null);

        Drawable drawable2 = getResources().getDrawable(R.drawable.radio_delivery_btn_state);
        drawable2.setBounds(UIUtils.dp2Px(5), 0, UIUtils.dp2Px(25), UIUtils.dp2Px(20));
        mRbCourier.setCompoundDrawables(drawable2, null, null, null);


        Drawable drawable3 = getResources().getDrawable(R.drawable.selector_myself);
        drawable3.setBounds(0, 0, UIUtils.dp2Px(22), UIUtils.dp2Px(22));
        myself_now.setCompoundDrawables(null, null, drawable3, null);

        Drawable drawable4 = getResources().getDrawable(R.drawable.selector_myself);
        drawable4.setBounds(0, 0, UIUtils.dp2Px(22), UIUtils.dp2Px(22));
        myself_after.setCompoundDrawables(null, null, drawable4, null);

        // This runs before this call attaches the listener, so checking the default self-pickup
        // mode here does not trigger the mode switch below.
        rgPayType.check(R.id.rb_payshop_selt);

        rgPayType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any mode change clears the chosen time, because each mode interprets it
                // differently.
                mTvDate.setText("");
                switch (checkedId) {
                    case R.id.rb_payshop_selt:        // 自取

                        mTvDate.setHint("请选择自取时间");
                        seatLayout.setVisibility(View.GONE);
                        // With "now" checked the date row stays hidden, since no time is needed.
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
                    case R.id.rb_payshop_sever:       // 配送到座

                        // The hint appends the delivery interval text from GoodsManager.
                        mTvDate.setHint("请选择送餐时间" + goodsManager.getDateInterval());
                        myself_layout.setVisibility(View.GONE);
                        seatLayout.setVisibility(View.VISIBLE);
                        mLlDate.setVisibility(View.GONE);
                        payshop_layout.setVisibility(View.GONE);

                        if (waitTime == null || waitTime.equals("")) {
                            waitTimeLayout.setVisibility(View.GONE);
                        } else {
                            waitTimeLayout.setVisibility(View.VISIBLE);
                        }
                        serviceType = 2;
                        dialog = new ChooseSeatDialog(getActivity());
                        dialog.setmDatas(mDatas);
                        //配送到座
                        dialog.setOnDialogClickListener(new DialogTaste.OnDialogClickListener() {
                            @Override
                            public void OnDialogClick(View v) {
                                switch (v.getId()) {
                                    case R.id.confirm:
                                        // When getSeat returns "-1" or "-2", confirm leaves the
                                        // dialog open and changes nothing.
                                        String seat = dialog.getSeat();
                                        if (seat.equals("-1") || seat.equals("-2")) {
                                            break;
                                        } else {
                                            String str = "";
                                            // A selected state with getVisiable false sends the
                                            // user to MainActivity with pages "0" instead of
                                            // setting a seat. With it true, the dialog's time
                                            // becomes start_time and type becomes 1; an unselected
                                            // state gives type 2.
                                            if (dialog.getSelect()) {
                                                if (!dialog.getVisiable()) {    // 无状态
                                                    Intent intent = new Intent(getActivity(), MainActivity.class);
                                                    intent.putExtra("pages", "0");
                                                    startActivity(intent);
                                                    dialog.dismiss();
                                                    return;
                                                } else {
                                                    start_time = dialog.time;
                                                    type = 1;
                                                    dialog.dismiss();

                                                    seat_tv.setText(seat);
                                                }
                                            } else {
                                                type = 2;
                                                dialog.dismiss();

                                                seat_tv.setText(seat);
                                            }

                                            // serviceType was set to 2 before this dialog was
                                            // built, so seat_tv becomes the time, a space and the
                                            // seat. As at checkout, type 1 keeps a future
                                            // start_time, and otherwise now plus five minutes is
                                            // used.
                                            if (serviceType == 2) {
                                                String str2 = seat_tv.getText().toString();
                                                if (type == 1) {
                                                    if(DateUtil.dateToStamp4(start_time)>System.currentTimeMillis()){
                                                        str = start_time;
                                                    }else {
                                                        Calendar calendar = Calendar.getInstance();
                                                        calendar.setTime(new Date(System.currentTimeMillis()));
                                                        calendar.add(Calendar.MINUTE, 5);
                                                        str = DateUtil.getDateString("yyyy-MM-dd HH:mm", calendar.getTime().getTime()).trim();
                                                    }
                                                } else if (type == 2) {
                                                    Calendar calendar = Calendar.getInstance();
                                                    calendar.setTime(new Date(System.currentTimeMillis()));
                                                    calendar.add(Calendar.MINUTE, 5);
                                                    str = DateUtil.getDateString("yyyy-MM-dd HH:mm", calendar.getTime().getTime()).trim();
                                                } else if (type == 3) {
                                                    String strings[] = seat_tv.getText().toString().split(" ");
                                                    str = strings[1].trim() + " " + strings[2].trim();
                                                }
                                                seat_tv.setText(str + " " + str2);
                                            }
                                        }

                                        break;
                                    case R.id.cancel:
                                        dialog.dismiss();
                                        // Checking mRbSelt also runs the group listener's
                                        // self-pickup case; the lines below repeat its layout
                                        // changes and set serviceType to 1.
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

                        // Only the first table is preselected.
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

                        // The first seat is preselected so the dialog opens with a choice.
                        if (seatBeanArrayList != null) {
                            if (seatBeanArrayList.size() != 0) {
                                seatBeanArrayList.get(0).isSelect = true;
                            }
                            dialog.setCinemaSeatlist(seatBeanArrayList);
                        }
                        dialog.setCinema(HttpConnect.cinema_title);
                        dialog.show();

                        break;
                    // Courier mode needs no seat, date or wait time, only the address field.
                    case R.id.rb_payshop_courier:     // 配送到家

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

        // 自取
        myself_radio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.myself_now:     // 现在取餐

                        // Picking "now" discards any chosen time, so checkout falls back to now
                        // plus five minutes.
                        mTvDate.setText("");
                        mLlDate.setVisibility(View.GONE);

                        break;
                    case R.id.myself_after:     // 稍后自取
                        mLlDate.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
    }

    private void showFilmTicket(SelectSeat.Film filmTicket, String cinemaName,
                                HashMap<String, int[]> SelectedSeats, CinemaPlay.PlayTimes playTime, long time, String film_img) {
        // Stored as a string of epoch seconds; the seat dialog may later replace it.
        start_time = filmTicket.start_time + "";
        GlideUtil.getInstance().ImageLoad(mContext, film_img, 5, filmIv,
                UIUtils.dip2px(getActivity(), 74.0F), UIUtils.dip2px(getActivity(), 100.0F));

        // The seat count is kept for the rush-buy extras sent to PayActivity.
        presenter.SelectSeatNumber = SelectedSeats.size();
        shoppingCartClearLayout.setVisibility(View.GONE);
        layout_end.setVisibility(View.VISIBLE);

        // Replacing a ticket first takes the old ticket's prices back out of the totals. Example:
        // totals holding a 70.00 ticket drop by 70 before the new price is added.
        if (ticketPriceLayout.getVisibility() == View.VISIBLE) {
            if (oldPrice.getText().toString() != null && oldPrice.getText().toString().length() != 0) {
                presenter.paySum = presenter.paySum - Double.parseDouble(oldPrice.getText().toString());
                presenter.payMember = presenter.payMember - Double.parseDouble(vipPrice.getText().toString());
            }
        }

        ticketPriceLayout.setVisibility(View.VISIBLE);
        film_ticket_layout.setVisibility(View.VISIBLE);

        // 15分钟倒计时
        filmTime = 15 * 60 * 1000 - (System.currentTimeMillis() - time);
        // Cancelling first keeps a single countdown running when a ticket is replaced.
        if (timer != null) {
            timer.cancel();
        }
        // 15 minutes minus the time since the lock. Example: locked 4 minutes ago gives 660000 ms,
        // so the display starts at 11:00. A non-positive value makes the timer finish at once and
        // drop the ticket.
        timer = new CountDownTimer(filmTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Guards against the text view being null when a tick arrives.
                if (filmTimeTv != null) {
                    filmTimeTv.setText(formatTime(millisUntilFinished));
                }
            }

            @Override
            public void onFinish() {
                if (filmTimeTv != null) {
                    filmTimeTv.setText("00:00");
                }
                // When time runs out, the ticket is removed from the cart and its price from the
                // totals.
                ToastUtils.showShortToast(mContext, "订单超时，请重新下订单");
                closeFilmTicketLayout();
            }
        };
        timer.start();

        mTvOrderFilmName.setText(filmTicket.name);
        // The language comes first with no separator, then the tags separated by spaces. Example:
        // English with tags 2D and IMAX shows English2D IMAX.
        String filmCategory = "";
        String language = filmTicket.language;
        if (language == null) {
            language = "";
        }
        List<String> tags = filmTicket.tags;
        if (tags != null) {
            for (int counter = 0; counter < filmTicket.tags.size(); counter++) {
                if (counter == 0) {
                    filmCategory = filmCategory + filmTicket.tags.get(counter);
                } else {
                    filmCategory = filmCategory + " " + filmTicket.tags.get(counter);
                }
            }
        }
        mTvOrderFilmCategory.setText(language + filmCategory);
        // start_time is in seconds, so it is multiplied by 1000 for the millisecond date helpers.
        mTvOrderFilmDate.setText(Tool.calculateDate(filmTicket.start_time * 1000L));
        mTvOrderFilmTime.setText(DateFormatUtil.getHHMm(new Date(filmTicket.start_time * 1000L)));
        presenter.cinemaName = cinemaName;
        mTvOrderCinema.setText(cinemaName);
        mTvOrderRoom.setText(filmTicket.hall_name);
        // Each seat renders as row排column座, followed by a space when there are several seats.
        // Example: 3排5座 3排6座 with a trailing space.
        StringBuilder seatString = new StringBuilder();

        for (String str123 : SelectedSeats.keySet()) {
            int[] arr123 = SelectedSeats.get(str123);
            seatString.append(arr123[0] + "排" + arr123[1] + "座");
            if (SelectedSeats.size() > 1) {
                seatString.append(" ");
            }

        }
        if (seatString.lastIndexOf("，") > 0) {
            seatString.deleteCharAt(seatString.lastIndexOf("，"));
        }
        mTvOrderSeat.setText(seatString.toString());
        double ticketPrice = 0;
        double ticketMemberPrice = 0;

        // Three pricing cases: a rush-buy price, a fare policy price, or the plain market price.
        if (playTime.rushbuy != null && playTime.rushbuy.rushbuy_id != null) {
            // Only available_num seats get the rush-buy price; the rest use the fare policy price
            // if present, otherwise market_price. Example: 3 seats, 2 available at 19.9, market 45
            // gives 84.8.
            if (SelectedSeats.size() > playTime.rushbuy.available_num) {
                ticketPrice = (playTime.rushbuy.price * (SelectedSeats == null ? 0 : playTime.rushbuy.available_num));

                if(playTime.farepolicy != null && playTime.farepolicy.fare_policy_id != null){
                    ticketPrice = ticketPrice + playTime.farepolicy.price * (SelectedSeats.size() - playTime.rushbuy.available_num);
                }else {
                    ticketPrice = ticketPrice + playTime.market_price * (SelectedSeats.size() - playTime.rushbuy.available_num);
                }
            } else {
                // When every seat fits in the rush-buy allowance, all seats get the rush-buy
                // price.
                ticketPrice = (playTime.rushbuy.price * (SelectedSeats == null ? 0 : SelectedSeats.size()));
            }

            // The ticket total is added to the running sums, and its parts are written to oldPrice
            // and vipPrice so they can be subtracted later.
            presenter.ticketPrice = ticketPrice;
            presenter.paySum = presenter.paySum + ticketPrice;
            mTvPaySum.setText(Tool.toPriceString(presenter.paySum));

            if (SelectedSeats.size() > playTime.rushbuy.available_num) {
                ticketMemberPrice = (playTime.rushbuy.member_price * (SelectedSeats == null ? 0 : playTime.rushbuy.available_num));
                if(playTime.farepolicy != null && playTime.farepolicy.fare_policy_id != null){
                    ticketMemberPrice = ticketMemberPrice + playTime.farepolicy.member_price * (SelectedSeats.size() - playTime.rushbuy.available_num);
                }else{
                    ticketMemberPrice = ticketMemberPrice + playTime.member_price * (SelectedSeats.size() - playTime.rushbuy.available_num);
                }

            } else {
                // The member price is normalized with Tool.toPriceDouble before being multiplied
                // by the seat count.
                ticketMemberPrice = (Tool.toPriceDouble(playTime.rushbuy.member_price) * (SelectedSeats == null ? 0 : SelectedSeats.size()));
            }

            presenter.payMember = presenter.payMember + ticketMemberPrice;

            mTvPaymember.setText(Tool.toPriceString(presenter.payMember));

            vipPrice.setText(Tool.toPriceString(ticketMemberPrice));

            oldPrice.setText(Tool.toPriceString(ticketPrice));

            // The service fee is read from SPUtils, defaults to "0", and is shown per ticket.
            serviceFee.setText("包含服务费：¥" + mSPUtils.getString("serviceCharge", "0") + "/张");
        } else if (playTime.farepolicy != null && playTime.farepolicy.fare_policy_id != null) {
            ticketPrice = (playTime.farepolicy.price * (SelectedSeats == null ? 0 : SelectedSeats.size()));

            presenter.ticketPrice = ticketPrice;
            presenter.paySum = presenter.paySum + ticketPrice;
            mTvPaySum.setText(Tool.toPriceString(presenter.paySum));

            ticketMemberPrice = (Tool.toPriceDouble(playTime.farepolicy.member_price) * (SelectedSeats == null ? 0 : SelectedSeats.size()));

            presenter.payMember = presenter.payMember + Tool.toPriceDouble(playTime.farepolicy.member_price) * (SelectedSeats == null ? 0 : SelectedSeats.size());

            mTvPaymember.setText(Tool.toPriceString(presenter.payMember));

            vipPrice.setText(Tool.toPriceString(ticketMemberPrice));

            oldPrice.setText(Tool.toPriceString(ticketPrice));

            serviceFee.setText("包含服务费：¥" + mSPUtils.getString("serviceCharge", "0") + "/张");
        } else {
            // The fallback uses market_price, or member_price when the market price is 0. Example:
            // market 0, member 38 and 2 seats give 76.
            ticketPrice = Tool.toPriceDouble(playTime != null ? (playTime.market_price == 0 ? playTime.member_price : playTime.market_price) : 0) * (SelectedSeats == null ? 0 : SelectedSeats.size());

            presenter.ticketPrice = ticketPrice;
            presenter.paySum = presenter.paySum + ticketPrice;
            mTvPaySum.setText(Tool.toPriceString(presenter.paySum));

            // The member total always uses member_price per seat.
            ticketMemberPrice = Tool.toPriceDouble(playTime.member_price) * (SelectedSeats == null ? 0 : SelectedSeats.size());

            presenter.payMember = presenter.payMember + Tool.toPriceDouble(playTime.member_price) * (SelectedSeats == null ? 0 : SelectedSeats.size());

            mTvPaymember.setText(Tool.toPriceString(presenter.payMember));

            vipPrice.setText(Tool.toPriceString(ticketMemberPrice));

            oldPrice.setText(Tool.toPriceString(ticketPrice));

            serviceFee.setText("包含服务费：¥" + mSPUtils.getString("serviceCharge", "0") + "/张");
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the subscription started in initView and releases the broadcast receiver registered
        // by registerReceiver.
        EventBus.getDefault().unregister(this);
        getActivity().unregisterReceiver(receiver);

    }

    /**
     * Adapter plus button: adds one unit and updates both totals.
     */
    @Override
    public void onItemRightClick(int position, double price) {
        String[] strings = onLeftRightClick(position, price, true);
        mTvPaymember.setText(strings[0]);
        mTvPaySum.setText(strings[1]);


        // With a coupon, its id and price are re-read. Shown totals are rounded to two places, or
        // forced to 0.00 when paySum is negative.
        if (presenter.discountInfo != null) {
            changeDiscunt(presenter.discountInfo);

            if (new BigDecimal(presenter.paySum).compareTo(new BigDecimal(0)) == -1) {
                mTvPaySum.setText("0.00");
                mTvPaymember.setText("0.00");
            } else {
                mTvPaySum.setText(new BigDecimal(presenter.paySum).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
                mTvPaymember.setText(new BigDecimal(presenter.payMember).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
            }
        }
        setMealAdapter.notifyDataSetChanged();
        // Tells subscribers that one unit was added.
        EventBus.getDefault().post(new ShoppingCartEvent(true, 1));
    }

    /**
     * Adapter minus button: removes one unit. When a coupon of type 2 is held, it first checks
     * whether the coupon's minimum spend still holds.
     */
    @Override
    public void onItemLeftClick(int position, double price) {
        // 判断优惠券，优惠券满多少元才有效

        if (presenter.discountInfo != null && presenter.discountInfo.type == 2) {
            // The goods total is re-summed here to test the coupon's minimum.
            goodPrice = 0;
            for (Goods.GoodsInfo item : presenter.goodsList) {
                goodPrice += item.price * item.number;
            }
            // Removal is refused when goods minus discount minus this unit falls below limitMoney.
            // Example: 50 − 5 − 10 = 35 < 40 shows the toast.
            if (goodPrice - presenter.discountSum - price < presenter.discountInfo.limitMoney) {
                ToastUtils.showShortToast("购买卖品满" + presenter.discountInfo.limitMoney + "元可用");
            } else {
                String[] strings = onLeftRightClick(position, price, false);
                mTvPaymember.setText(strings[0]);
                mTvPaySum.setText(strings[1]);

                if (presenter.discountInfo != null) {
                    changeDiscunt(presenter.discountInfo);

                    if (new BigDecimal(presenter.paySum).compareTo(new BigDecimal(0)) == -1) {
                        mTvPaySum.setText("0.00");
                        mTvPaymember.setText("0.00");
                    } else {
                        mTvPaySum.setText(new BigDecimal(presenter.paySum).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
                        mTvPaymember.setText(new BigDecimal(presenter.payMember).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
                    }
                }

                // A row whose quantity reaches 0 is removed from the shared list before the
                // adapter refreshes.
                if (presenter.goodsList.get(position).number == 0) {
                    presenter.goodsList.remove(position);
                }

                setMealAdapter.notifyDataSetChanged();
                // Tells subscribers that one unit was removed.
                EventBus.getDefault().post(new ShoppingCartEvent(false, 1));

                // Removing the last goods unit drops the coupon. The totals fall back to the
                // ticket prices in oldPrice and vipPrice, or to zero with the empty view when
                // there is no ticket.
                if (presenter.goodsList.size() == 0) {
                    presenter.discountInfo = null;
                    presenter.discountSum = 0;
                    presenter.discountId = "";

                    if (film_ticket_layout.getVisibility() == View.VISIBLE) {
                        presenter.paySum = Double.parseDouble(oldPrice.getText().toString());
                        presenter.payMember = Double.parseDouble(vipPrice.getText().toString());

                        mTvPaySum.setText(Tool.toPriceString(presenter.paySum));
                        mTvPaymember.setText(Tool.toPriceString(presenter.payMember));
                    } else {
                        shoppingCartClearLayout.setVisibility(View.VISIBLE);
                        layout_end.setVisibility(View.GONE);
                        presenter.paySum = 0;
                        presenter.payMember = 0;
                    }

                    for(int i=0;i<discountGoodsEntityList.size();i++){
                        if(discountGoodsEntityList.get(i).isSelect){
                            subtractDiscountGoods(i);
                        }
                    }

                    goodsLayout.setVisibility(View.GONE);
                }

            }

        } else {
            // Same steps as the coupon branch, with no minimum-spend check.
            String[] strings = onLeftRightClick(position, price, false);
            mTvPaymember.setText(strings[0]);
            mTvPaySum.setText(strings[1]);

            if (presenter.discountInfo != null) {
                changeDiscunt(presenter.discountInfo);

                if (new BigDecimal(presenter.paySum).compareTo(new BigDecimal(0)) == -1) {
                    mTvPaySum.setText("0.00");
                    mTvPaymember.setText("0.00");
                } else {
                    mTvPaySum.setText(new BigDecimal(presenter.paySum).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
                    mTvPaymember.setText(new BigDecimal(presenter.payMember).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
                }
            }

            if (presenter.goodsList.get(position).number == 0) {
                presenter.goodsList.remove(position);
            }

            setMealAdapter.notifyDataSetChanged();
            EventBus.getDefault().post(new ShoppingCartEvent(false, 1));

            if (presenter.goodsList.size() == 0) {
                presenter.discountInfo = null;
                presenter.discountSum = 0;
                presenter.discountId = "";

                if (film_ticket_layout.getVisibility() == View.VISIBLE) {
                    presenter.paySum = Double.parseDouble(oldPrice.getText().toString());
                    presenter.payMember = Double.parseDouble(vipPrice.getText().toString());

                    mTvPaySum.setText(Tool.toPriceString(presenter.paySum));
                    mTvPaymember.setText(Tool.toPriceString(presenter.payMember));
                } else {
                    shoppingCartClearLayout.setVisibility(View.VISIBLE);
                    layout_end.setVisibility(View.GONE);
                    presenter.paySum = 0;
                    presenter.payMember = 0;
                }

                for(int i=0;i<discountGoodsEntityList.size();i++){
                    if(discountGoodsEntityList.get(i).isSelect){
                        subtractDiscountGoods(i);
                    }
                }

                goodsLayout.setVisibility(View.GONE);
            }
        }
    }

    //    左减右加
    public String[] onLeftRightClick(int position, double price, boolean b) {
        // Changes the quantity, then moves paySum by the adapter's price and payMember by the item
        // price times discount/10. Returns the member text first and the rounded regular total
        // second.
        if (b) {
            presenter.goodsList.get(position).number++;
        } else {
            presenter.goodsList.get(position).number--;
        }
        String[] strings = new String[3];

        if (b) {
            presenter.paySum = presenter.paySum + price;
            strings[0] = addPrice(String.valueOf(presenter.goodsList.get(position).price), presenter.goodsList.get(position).discount);
        } else {
            presenter.paySum = presenter.paySum - price;
            strings[0] = subtractPrice(String.valueOf(presenter.goodsList.get(position).price), presenter.goodsList.get(position).discount);

        }

        // Only the display string is rounded; presenter.paySum keeps the unrounded double.
        String s_sum = String.valueOf(new BigDecimal(presenter.paySum).
                setScale(2, BigDecimal.ROUND_HALF_UP));


        strings[1] = s_sum;
        return strings;
    }

    /**
     * 相加
     *
     * @return
     */
    public String addPrice(String a, double b) {
        // The discount is in tenths, and 0 means no discount, treated as 10. Example: "20.0" at
        // 8.5 adds 20 × 0.85 = 17.00 to payMember; the result is returned as a plain double
        // string.
        String multiplier = "";
        if (b != 0) {
            multiplier = b + "";
        } else {
            multiplier = "10";
        }
        BigDecimal result = VALUtils.multiply(a, VALUtils.multiply(multiplier, "0.1"));
        BigDecimal payMember = new BigDecimal(presenter.payMember).add(result)
                .setScale(2, BigDecimal.ROUND_HALF_UP);
        presenter.payMember = payMember.doubleValue();

        return "" + presenter.payMember;
    }

    /**
     * 相减
     *
     * @return
     */
    public String subtractPrice(String a, double b) {
        // Mirror of addPrice, taking the discounted unit price off payMember with the same tenths
        // rule.
        String multiplier = "";
        if (b != 0) {
            multiplier = b + "";
        } else {
            multiplier = "10";
        }

        BigDecimal result = VALUtils.multiply(a, VALUtils.multiply(multiplier, "0.1"));

        BigDecimal payMember = (new BigDecimal(presenter.payMember).subtract(result)
                .setScale(2, BigDecimal.ROUND_HALF_UP));
        presenter.payMember = payMember.doubleValue();

        return "" + presenter.payMember;
    }

    /**
     * 加减卖品后计算优惠券
     */
    private void changePrice() {
        // Only with a coupon: it shows paySum minus the coupon, clamped to 0.00, without storing
        // the result. Example: 35 − 10 shows 25.00.
        if (presenter.discountInfo != null) {
            changeDiscunt(presenter.discountInfo);

            String s_meber = "0.00";
            if (new BigDecimal(presenter.paySum).subtract(new BigDecimal(presenter.discountSum)).compareTo(new BigDecimal(0))
                    == -1) {
                mTvPaySum.setText(s_meber);
                mTvPaymember.setText(s_meber);
            } else {
                String s_sum = new BigDecimal(presenter.paySum).subtract(new BigDecimal(presenter.discountSum))
                        .setScale(2, BigDecimal.ROUND_HALF_UP).toString();

                mTvPaySum.setText(s_sum);
                // The member total shows 0.00 unless it is at least the coupon amount. Example:
                // member 8 with coupon 10 shows 0.00.
                if (new BigDecimal(presenter.payMember).compareTo(new BigDecimal(presenter.discountSum)) != -1) {

                    s_meber = VALUtils.subtract(new BigDecimal(presenter.payMember), presenter.discountSum + "")
                            .setScale(2, BigDecimal.ROUND_HALF_UP).toString();
                }
                mTvPaymember.setText(s_meber);
            }
        }
    }

    /**
     * 改变买品后计算 优惠券
     *
     * @param discountInfo
     */
    public void changeDiscunt(DiscountInfo discountInfo) {
        // With a coupon it just records the id and price. Without one it re-sums the goods and
        // checked gifts, leaving the ticket out, and clears the coupon fields.
        if (discountInfo != null) {
            presenter.discountId = discountInfo.id;
            presenter.discountSum = discountInfo.price;
            presenter.hasDiscount = true;
        } else {
            // 计算买品总金额
            goodsTotalPrice();
            presenter.discountId = "";
            presenter.discountSum = 0;
            presenter.hasDiscount = false;
        }
    }

    // 重新计算卖品及已选优惠商品的总金额
    private void goodsTotalPrice() {
        // Rebuilds both totals from zero unit by unit, with payMember added through addPrice.
        // Example: two units at 12 with discount 5 give paySum 24 and payMember 12.
        presenter.paySum = new BigDecimal(0.0).doubleValue();
        presenter.payMember = new BigDecimal(0.0).doubleValue();
        for (int i = 0; i < presenter.goodsList.size(); i++) {
            for (int j = 0; j < presenter.goodsList.get(i).number; j++) {
                String[] strings = new String[3];
                presenter.paySum = new BigDecimal(presenter.paySum)
                        .add(new BigDecimal(presenter.goodsList.get(i).price)).doubleValue();
                strings[0] = addPrice(String.valueOf(presenter.goodsList.get(i).price), presenter.goodsList.get(i).discount);
                strings[1] = String.valueOf(new BigDecimal(presenter.paySum).setScale(2, BigDecimal.ROUND_HALF_UP));
                mTvPaymember.setText(strings[0]);
                mTvPaySum.setText(strings[1]);
            }
        }

        // Checked gifts are added back last; each addition also refreshes the coupon display
        // through changePrice.
        for (int i = 0; i < discountGoodsEntityList.size(); i++) {
            if (discountGoodsEntityList.get(i).isSelect) {
                addDiscountGoods(i);
            }
        }
    }

    // 根据卖品配送能力隐藏配送方式
    private void initGoodsLayout() {
        // A new GoodsManager is built for every GoodsEvent, from the whole cart.
        goodsManager = new GoodsManager(mContext);
        goodsManager.show(presenter.goodsList);
        // showItem[1] false hides deliver-to-seat; showItem[2] false hides courier.
        if (!goodsManager.showItem[1]) {
            mRbSend.setVisibility(View.GONE);
        }
        if (!goodsManager.showItem[2]) {
            mRbCourier.setVisibility(View.GONE);
        }
    }

    /**
     * Handles a coupon returned with result code 1 and reprices the cart from scratch.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The totals are first re-summed from goods only, so a previous coupon's reduction does
        // not stack with the new one.
        if (resultCode == 1) {
            // 计算买品总金额
            goodsTotalPrice();

            presenter.discountInfo = (DiscountInfo) data.getSerializableExtra("discountInfo");

            // coupon_type 5 makes `give` units free, per the branch comments below, instead of
            // taking off a fixed amount.
            if (presenter.discountInfo != null && presenter.discountInfo.coupon_type == 5) {
                ArrayList<Goods.GoodsInfo> newGoodsList = presenter.discountInfo.getGoods();

                ArrayList<Goods.GoodsInfo> newGoodsList2 = new ArrayList<>();

                ArrayList<Goods.GoodsInfo> newGoodsList3 = new ArrayList<>();


                // Expands the cart into units twice: newGoodsList3 for regular prices and
                // newGoodsList2 for discounted prices. The same item objects are reused, so
                // discountPrice is written onto the cart items themselves.
                for (int i = 0; i < presenter.goodsList.size(); i++) {
                    for(int j=0;j<presenter.goodsList.get(i).number;j++){

                        newGoodsList3.add(presenter.goodsList.get(i));

                        Goods.GoodsInfo info = presenter.goodsList.get(i);

                        String multiplier = "";
                        if (info.discount != 0) {
                            multiplier = info.discount + "";
                        } else {
                            multiplier = "10";
                        }

                        BigDecimal result = VALUtils.multiply(multiplier, "0.1");
                        result = VALUtils.multiply(String.valueOf(info.price), result);

                        info.discountPrice = result.doubleValue();

                        newGoodsList2.add(info);
                    }
                }


                // Sorting ascending means the cheapest units are made free first. Example: units
                // at 8, 12 and 12 with give 1 take 8 off paySum.
                newGoodsList3 = (ArrayList<Goods.GoodsInfo>) getGoodsList(newGoodsList3);

                newGoodsList2 = (ArrayList<Goods.GoodsInfo>) getGoodsList2(newGoodsList2);


                // With no goods listed on the coupon, any units qualify. give must not exceed the
                // number of units, since i indexes both lists directly.
                if (newGoodsList == null || newGoodsList.size() == 0) { // 满赠
                    for (int i = 0; i < presenter.discountInfo.give; i++) {
                        String[] strings = new String[3];
                        BigDecimal paySum = new BigDecimal(presenter.paySum)
                                .subtract(new BigDecimal(newGoodsList3.get(i).price));

                        strings[0] = subtractPrice(String.valueOf(newGoodsList2.get(i).price), newGoodsList2.get(i).discount);

                        String s_sum = String.valueOf(new BigDecimal(paySum.doubleValue()).
                                setScale(2, BigDecimal.ROUND_HALF_UP));

                        strings[1] = s_sum;

                        // Both totals are replaced with the rounded results of this step.
                        presenter.paySum = Double.parseDouble(strings[1]);
                        presenter.payMember = Double.parseDouble(strings[0]);

                        mTvPaymember.setText(presenter.payMember + "");
                        mTvPaySum.setText(presenter.paySum + "");

                        if (i == presenter.discountInfo.give) {
                            break;
                        }
                    }

                    // goodsTotalPrice left the ticket out, so its prices are added back after the
                    // reduction.
                    if (film_ticket_layout.getVisibility() == View.VISIBLE) {
                        presenter.paySum = presenter.paySum + Double.parseDouble(oldPrice.getText().toString());
                        presenter.payMember = presenter.payMember + Double.parseDouble(vipPrice.getText().toString());
                    }
                    mTvPaymember.setText(presenter.payMember + "");
                    mTvPaySum.setText(presenter.paySum + "");

                } else {    // 指定商品买赠
                    // Drops units whose id the coupon does not list. i-- keeps the loop from
                    // skipping the element that shifts into the removed slot.
                    boolean isHave;
                    for(int i=0;i<newGoodsList2.size();i++){
                        isHave=false;
                        for (int j=0;j<newGoodsList.size();j++){
                            if(newGoodsList2.get(i).id.equals(newGoodsList.get(j).id)){
                                isHave=true;
                                break;
                            }
                        }
                        if(isHave==false){
                            newGoodsList2.remove(newGoodsList2.get(i));
                            i--;
                        }
                    }

                    // Walks eligible units from cheapest upwards, taking the unit's price off
                    // paySum and the suplyCount-th cheapest eligible discounted price off
                    // payMember, stopping after give units.
                    int suplyCount = 0;
                    for (int i = 0; i < newGoodsList3.size(); i++) {

                        isHave=false;
                        for (int j=0;j<newGoodsList.size();j++){
                            if(newGoodsList3.get(i).id.equals(newGoodsList.get(j).id)){
                                isHave=true;
                                break;
                            }
                        }

                        if (isHave) {
                            String[] strings = new String[3];

                            BigDecimal paySum = new BigDecimal(presenter.paySum)
                                    .subtract(new BigDecimal(newGoodsList3.get(i).price));

                            strings[0] = subtractPrice(String.valueOf(newGoodsList2.get(suplyCount).price), newGoodsList2.get(suplyCount).discount);

                            String s_sum = String.valueOf(new BigDecimal(paySum.doubleValue()).
                                    setScale(2, BigDecimal.ROUND_HALF_UP));

                            strings[1] = s_sum;

                            presenter.paySum = Double.parseDouble(strings[1]);
                            presenter.payMember = Double.parseDouble(strings[0]);

                            mTvPaymember.setText(presenter.payMember + "");
                            mTvPaySum.setText(presenter.paySum + "");

                            suplyCount++;
                            if (suplyCount == presenter.discountInfo.give) {
                                break;
                            }
                        }
                    }

                    if (film_ticket_layout.getVisibility() == View.VISIBLE) {
                        presenter.paySum = presenter.paySum + Double.parseDouble(oldPrice.getText().toString());
                        presenter.payMember = presenter.payMember + Double.parseDouble(vipPrice.getText().toString());
                    }
                    mTvPaymember.setText(presenter.payMember + "");
                    mTvPaySum.setText(presenter.paySum + "");
                }

                // The coupon is recorded as applied; its amount is not stored in discountSum on
                // this path.
                presenter.discountId = presenter.discountInfo.id;
                presenter.hasDiscount = true;
            } else {
                // A fixed-amount coupon: changeDiscunt records its price in discountSum before the
                // totals are adjusted.
                changeDiscunt(presenter.discountInfo);

                String s_meber = "0.00";

                // The ticket is included when checking whether the coupon exceeds the whole order.
                double sum = 0;
                if (film_ticket_layout.getVisibility() == View.VISIBLE) {
                    sum = presenter.paySum + Double.parseDouble(oldPrice.getText().toString());
                } else {
                    sum = presenter.paySum;
                }

                if (new BigDecimal(sum).subtract(new BigDecimal(presenter.discountSum)).compareTo(new BigDecimal(0)) == -1) {
                    mTvPaySum.setText(s_meber);
                    mTvPaymember.setText(s_meber);
                } else {
                    // Example: goods 30, ticket 70 and a coupon of 10 give paySum 20 plus 70 = 90.
                    BigDecimal bigDecimal = new BigDecimal(presenter.paySum).subtract(new BigDecimal(presenter.discountSum)).setScale(2, BigDecimal.ROUND_HALF_UP);
                    presenter.paySum = bigDecimal.doubleValue();

                    if (film_ticket_layout.getVisibility() == View.VISIBLE) {
                        presenter.paySum = presenter.paySum + Double.parseDouble(oldPrice.getText().toString());
                    }

                    mTvPaySum.setText(presenter.paySum + "");

                    if (film_ticket_layout.getVisibility() == View.VISIBLE) {
                        presenter.payMember = presenter.payMember + Double.parseDouble(vipPrice.getText().toString());
                    }

                    String s_sum = s_meber;
                    // The member total drops by the coupon only when it is at least the coupon
                    // amount; otherwise it becomes 0.
                    if (new BigDecimal(presenter.payMember).compareTo(new BigDecimal(presenter.discountSum)) != -1) {
                        s_sum = VALUtils.subtract(presenter.payMember + "", presenter.discountSum + "")
                                .setScale(2, BigDecimal.ROUND_HALF_UP).toString();
                    }

                    presenter.payMember = Double.parseDouble(s_sum);

                    mTvPaymember.setText(presenter.payMember + "");
                }
            }
        }
    }

    /**
     * 先卖品价格排序
     *
     * @param goodsList
     */
    public List<Goods.GoodsInfo> getGoodsList(List<Goods.GoodsInfo> goodsList) {

        // Sorts the list in place by ascending price and returns the same list object.
        Collections.sort(goodsList, new Comparator<Goods.GoodsInfo>() {
            @Override
            public int compare(Goods.GoodsInfo o1, Goods.GoodsInfo o2) {
                if (Double.valueOf(o1.price) == Double.valueOf(o2.price)) {
                    return 1;
                } else if (Double.valueOf(o1.price) < Double.valueOf(o2.price)) {
                    return -1;
                } else if (Double.valueOf(o1.price) > Double.valueOf(o2.price)) {
                    return 1;
                }
                return 0;
            }
        });
        return goodsList;
    }

    /**
     * 先卖品折扣排序
     *
     * @param goodsList
     */
    public List<Goods.GoodsInfo> getGoodsList2(List<Goods.GoodsInfo> goodsList) {

        // Sorts the list in place by ascending discountPrice, which onActivityResult and
        // noDiscount fill in before calling.
        Collections.sort(goodsList, new Comparator<Goods.GoodsInfo>() {
            @Override
            public int compare(Goods.GoodsInfo o1, Goods.GoodsInfo o2) {
                if (Double.valueOf(o1.discountPrice) == Double.valueOf(o2.discountPrice)) {
                    return 1;
                } else if (Double.valueOf(o1.discountPrice) < Double.valueOf(o2.discountPrice)) {
                    return -1;
                } else if (Double.valueOf(o1.discountPrice) > Double.valueOf(o2.discountPrice)) {
                    return 1;
                }
                return 0;
            }
        });
        return goodsList;
    }

    void registerReceiver() {
        // The early return keeps the receiver from being registered twice.
        if (receiver != null) {
            return;
        }
        receiver = new Receiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("chinesecinema.intent.action.CHANGE_CINEMA");
        getActivity().registerReceiver(receiver, intentFilter);
    }

    class Receiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A cinema change empties the cart, because the goods and ticket belong to the old
            // cinema.
            if ("chinesecinema.intent.action.CHANGE_CINEMA".equals(intent.getAction())) {
                clearShoppingCart();
            }
        }
    }

    // 清空购物车

    private void clearShoppingCart() {
        // Empties the cart completely. The placeholder is shown at once and the totals are reset
        // afterwards.
        shoppingCartClearLayout.setVisibility(View.VISIBLE);
        layout_end.setVisibility(View.GONE);

        // Counts every goods unit, plus one when a ticket is shown, and posts the total as a
        // single removal event.
        int count = 0;
        for (int i = 0; i < presenter.goodsList.size(); i++) {
            count = count + presenter.goodsList.get(i).number;
        }
        if (film_ticket_layout.getVisibility() == View.VISIBLE) {
            count++;
            timerCancel();
        }
        //清空实名信息
        realNameId = "";
        realNameStatusTv.setText("");
        EventBus.getDefault().post(new ShoppingCartEvent(false, count));

        // The coupon is dropped together with the goods.
        presenter.goodsList.clear();
        presenter.discountInfo = null;

        goodsLayout.setVisibility(View.GONE);
        // Clearing the persisted ticket makes initData show an empty cart next time.
        mSPUtils.putFilmTicket(null);
        ticketPriceLayout.setVisibility(View.GONE);
        film_ticket_layout.setVisibility(View.GONE);

        presenter.paySum = 0;
        presenter.payMember = 0;
        presenter.discountInfo = null;
        // The coupon fields are cleared, and both totals are re-summed from the now empty goods
        // list.
        changeDiscunt(presenter.discountInfo);

        mTvPaySum.setText(Tool.toPriceString(presenter.paySum));
        mTvPaymember.setText(Tool.toPriceString(presenter.payMember));

    }

    /**
     * Formats milliseconds as zero-padded minutes and seconds, with no hour part. Example: 659999
     * ms is 659 s, shown as 10:59.
     */
    public String formatTime(long millis) {
        long second = millis / 1000;
        // 秒
        int mSecond = (int) (second % 60);
        // 分钟
        int mMinute = (int) (second / 60);
        if (mMinute < 10) {
            if (mSecond < 10) {
                return "0" + mMinute + ":" + "0" + mSecond;
            } else {
                return "0" + mMinute + ":" + mSecond;
            }
        } else {
            if (mSecond < 10) {
                return mMinute + ":" + "0" + mSecond;
            } else {
                return mMinute + ":" + mSecond;
            }
        }
    }

    /**
     * Stops the countdown, leaving the ticket layout untouched.
     */
    public void timerCancel() {
        timer.cancel();
    }

    /**
     * CountDownTimer.start restarts from the full filmTime given at construction.
     */
    public void timerStart() {
        timer.start();
    }

    /**
     * Reverses showFilmTicket: the seats, persisted ticket, real-name data and countdown go, and
     * the ticket prices read from oldPrice and vipPrice leave the totals.
     */
    private void closeFilmTicketLayout() {
        seat_tv.setText("");
        seatBeanArrayList.clear();
        mSPUtils.putFilmTicket(null);
        ticketPriceLayout.setVisibility(View.GONE);
        film_ticket_layout.setVisibility(View.GONE);
        //清空实名信息
        realNameId = "";
        realNameStatusTv.setText("");
        timerCancel();

        presenter.paySum = presenter.paySum - Double.parseDouble(oldPrice.getText().toString());
        presenter.payMember = presenter.payMember - Double.parseDouble(vipPrice.getText().toString());
        presenter.discountInfo = null;
        // changeDiscunt(null) re-sums the totals from the remaining goods and checked gifts,
        // leaving the ticket out.
        changeDiscunt(presenter.discountInfo);

        mTvPaySum.setText(Tool.toPriceString(presenter.paySum));
        mTvPaymember.setText(Tool.toPriceString(presenter.payMember));

        // The ticket counts as one unit for subscribers.
        EventBus.getDefault().post(new ShoppingCartEvent(false, 1));

        // Without goods the cart is now empty, so the placeholder comes back.
        if (presenter.goodsList.size() == 0) {
            shoppingCartClearLayout.setVisibility(View.VISIBLE);
            layout_end.setVisibility(View.GONE);
        }
    }

    /**
     * 筛选出选中的id并将商品id转为json格式
     */
    private String goodsIdNo2Json() {
        // Builds the goods_info JSON array by hand; ids are written unquoted. Example: item 5×2
        // and gift 9 of group 3 give [{"id":5,"number":2},{"id":9,"number":1,"goods_group_id":3}].
        StringBuilder json = new StringBuilder();
        int count=0;
        json.append("[");
        for (Goods.GoodsInfo item : presenter.goodsList) {
            json.append("{");
            json.append("\"id\":" + item.id + "," + "\"number\":" + item.number);
            json.append("}");
            json.append(",");

            count+=item.number;
        }

        for (DiscountGoodsEntity item : discountGoodsEntityList){
            if (item.isSelect){
                json.append("{");
                json.append("\"id\":" + item.discountGoods.id + "," + "\"number\":1,"+"\"goods_group_id\":"+item.discountGoods.goods_group_id);
                json.append("}");
                json.append(",");

                count++;
            }
        }
        // The trailing comma is removed when the cart has goods.
        if (presenter.goodsList.size() > 0){
            json.deleteCharAt(json.length() - 1);
        }
        json.append("]");
        // A total of zero units returns null, which checkout reads as nothing selected.
        if(count==0){
            return null;
        }
        return json.toString();
    }

    /**
     * Re-applies the coupon already in presenter.discountInfo with the same steps as
     * onActivityResult: goods are re-summed, a give-away coupon frees the cheapest units, any
     * other coupon is subtracted, and the ticket is added back.
     */
    private void noDiscount() {
        goodsTotalPrice();

        presenter.discountInfo = presenter.discountInfo;

        if (presenter.discountInfo != null && presenter.discountInfo.coupon_type == 5) {
            ArrayList<Goods.GoodsInfo> newGoodsList = presenter.discountInfo.getGoods();

            ArrayList<Goods.GoodsInfo> newGoodsList2 = new ArrayList<>();

            ArrayList<Goods.GoodsInfo> newGoodsList3 = new ArrayList<>();


            // newGoodsList3 collects the unit prices and newGoodsList2 the discounted unit prices,
            // both written onto the shared cart items.
            for (int i = 0; i < presenter.goodsList.size(); i++) {
                for(int j=0;j<presenter.goodsList.get(i).number;j++){

                    newGoodsList3.add(presenter.goodsList.get(i));

                    Goods.GoodsInfo info = presenter.goodsList.get(i);

                    String multiplier = "";
                    if (info.discount != 0) {
                        multiplier = info.discount + "";
                    } else {
                        multiplier = "10";
                    }

                    BigDecimal result = VALUtils.multiply(multiplier, "0.1");
                    result = VALUtils.multiply(String.valueOf(info.price), result);

                    info.discountPrice = result.doubleValue();

                    newGoodsList2.add(info);
                }
            }


            newGoodsList3 = (ArrayList<Goods.GoodsInfo>) getGoodsList(newGoodsList3);

            newGoodsList2 = (ArrayList<Goods.GoodsInfo>) getGoodsList2(newGoodsList2);


            // This is the give-away case with no listed goods; give must not exceed the number of
            // units.
            if (newGoodsList == null || newGoodsList.size() == 0) { // 满赠
                for (int i = 0; i < presenter.discountInfo.give; i++) {
                    String[] strings = new String[3];
                    BigDecimal paySum = new BigDecimal(presenter.paySum)
                            .subtract(new BigDecimal(newGoodsList3.get(i).price));

                    strings[0] = subtractPrice(String.valueOf(newGoodsList2.get(i).price), newGoodsList2.get(i).discount);

                    String s_sum = String.valueOf(new BigDecimal(paySum.doubleValue()).
                            setScale(2, BigDecimal.ROUND_HALF_UP));

                    strings[1] = s_sum;

                    presenter.paySum = Double.parseDouble(strings[1]);
                    presenter.payMember = Double.parseDouble(strings[0]);

                    mTvPaymember.setText(presenter.payMember + "");
                    mTvPaySum.setText(presenter.paySum + "");

                    if (i == presenter.discountInfo.give) {
                        break;
                    }
                }

                if (film_ticket_layout.getVisibility() == View.VISIBLE) {
                    presenter.paySum = presenter.paySum + Double.parseDouble(oldPrice.getText().toString());
                    presenter.payMember = presenter.payMember + Double.parseDouble(vipPrice.getText().toString());
                }
                mTvPaymember.setText(presenter.payMember + "");
                mTvPaySum.setText(presenter.paySum + "");

            } else {    // 指定商品买赠
                // Only units of the coupon's listed goods are considered, cheapest first, up to
                // give units.
                boolean isHave;
                for(int i=0;i<newGoodsList2.size();i++){
                    isHave=false;
                    for (int j=0;j<newGoodsList.size();j++){
                        if(newGoodsList2.get(i).id.equals(newGoodsList.get(j).id)){
                            isHave=true;
                            break;
                        }
                    }
                    if(isHave==false){
                        newGoodsList2.remove(newGoodsList2.get(i));
                        i--;
                    }
                }

                int suplyCount = 0;
                for (int i = 0; i < newGoodsList3.size(); i++) {

                    isHave=false;
                    for (int j=0;j<newGoodsList.size();j++){
                        if(newGoodsList3.get(i).id.equals(newGoodsList.get(j).id)){
                            isHave=true;
                            break;
                        }
                    }

                    if (isHave) {
                        String[] strings = new String[3];

                        BigDecimal paySum = new BigDecimal(presenter.paySum)
                                .subtract(new BigDecimal(newGoodsList3.get(i).price));

                        strings[0] = subtractPrice(String.valueOf(newGoodsList2.get(suplyCount).price), newGoodsList2.get(suplyCount).discount);

                        String s_sum = String.valueOf(new BigDecimal(paySum.doubleValue()).
                                setScale(2, BigDecimal.ROUND_HALF_UP));

                        strings[1] = s_sum;

                        presenter.paySum = Double.parseDouble(strings[1]);
                        presenter.payMember = Double.parseDouble(strings[0]);

                        mTvPaymember.setText(presenter.payMember + "");
                        mTvPaySum.setText(presenter.paySum + "");

                        suplyCount++;
                        if (suplyCount == presenter.discountInfo.give) {
                            break;
                        }
                    }
                }

                if (film_ticket_layout.getVisibility() == View.VISIBLE) {
                    presenter.paySum = presenter.paySum + Double.parseDouble(oldPrice.getText().toString());
                    presenter.payMember = presenter.payMember + Double.parseDouble(vipPrice.getText().toString());
                }
                mTvPaymember.setText(presenter.payMember + "");
                mTvPaySum.setText(presenter.paySum + "");
            }

            presenter.discountId = presenter.discountInfo.id;
            presenter.hasDiscount = true;
        } else {
            // A fixed-amount coupon, or no coupon, is handled exactly as in onActivityResult's
            // else branch.
            changeDiscunt(presenter.discountInfo);

            String s_meber = "0.00";

            double sum = 0;
            if (film_ticket_layout.getVisibility() == View.VISIBLE) {
                sum = presenter.paySum + Double.parseDouble(oldPrice.getText().toString());
            } else {
                sum = presenter.paySum;
            }

            if (new BigDecimal(sum).subtract(new BigDecimal(presenter.discountSum)).compareTo(new BigDecimal(0)) == -1) {
                mTvPaySum.setText(s_meber);
                mTvPaymember.setText(s_meber);
            } else {
                BigDecimal bigDecimal = new BigDecimal(presenter.paySum).subtract(new BigDecimal(presenter.discountSum)).setScale(2, BigDecimal.ROUND_HALF_UP);
                presenter.paySum = bigDecimal.doubleValue();

                if (film_ticket_layout.getVisibility() == View.VISIBLE) {
                    presenter.paySum = presenter.paySum + Double.parseDouble(oldPrice.getText().toString());
                }

                mTvPaySum.setText(presenter.paySum + "");

                if (film_ticket_layout.getVisibility() == View.VISIBLE) {
                    presenter.payMember = presenter.payMember + Double.parseDouble(vipPrice.getText().toString());
                }

                String s_sum = s_meber;
                if (new BigDecimal(presenter.payMember).compareTo(new BigDecimal(presenter.discountSum)) != -1) {
                    s_sum = VALUtils.subtract(presenter.payMember + "", presenter.discountSum + "")
                            .setScale(2, BigDecimal.ROUND_HALF_UP).toString();
                }

                presenter.payMember = Double.parseDouble(s_sum);

                mTvPaymember.setText(presenter.payMember + "");
            }
        }
    }

    /**
     * 请求优惠券
     */
    private void loadDiscountList() {
        // Requests coupons usable with the current goods, limited to 100 results.
        String goodsIdJson = Tool.goodsIdToJson(presenter.goodsList);
        List<String> stringList = new ArrayList<>();
        // Adds type "2" for regular goods and "3" for type "4" goods, based on the subtotals last
        // computed in goodsOrder, toPayPage or onItemLeftClick.
        if (goodPrice > 0) {
            stringList.add("2");
        }
        if (recPrice > 0) {
            stringList.add("3");
        }
        // The double 1.0 turns into "1.0", so coupon_type is sent as "1.0,5".
        String couponType = 1.0 + "";
        Log.e("优惠券", "COUPON_TYPE:" + couponType + "TYPE:" + TextUtils.join(",", stringList));
        HttpConnect.post("https://api.cinema-platform.example/Api/Coupon/couponList", mSpUtils, mContext)
                .addParams("user_id", mUser.id)
                .addParams("good_id", goodsIdJson == null ? "" : goodsIdJson)
                .addParams("coupon_type", couponType + ",5")
                .addParams("type", TextUtils.join(",", stringList))
                .addParams("size", "100")
                .build().execute(new DCallback<Discount>() {
            @Override
            public void onError(Call call, Exception e) {
                connectError();
            }

            @Override
            public void onResponse(Discount discount) {
                // A reply with code 46005 is ignored without the generic success check.
                if (discount.code == 46005) {
                    return;
                }
                if (isSuccess(discount)) {
                    discount.list.size();
                }
            }
        });
    }


    /**
     * Loads the delivery configuration: allowed times, the expected wait, and the hall and table
     * lists used by the seat dialog.
     */
    private void loadingDistribution() {
        showProgress();
        HttpConnect.post("https://api.cinema-platform.example/Api/Config/is_distribution", mSpUtils, mContext)
                .build().execute(new DCallback<Distribution>() {
            @Override
            public void onError(Call call, Exception e) {
                connectError();
            }

            @Override
            public void onResponse(Distribution distribution) {
                if (isSuccess(distribution)) {
                    Log.e("response", distribution + "");
                    timeList = distribution.getAllow_time();

                    waitTime=distribution.getArrivalTime();

                    timeList = distribution.getAllow_time();
                    // Empty wait text hides the wait row; otherwise it shows 预计等待N分钟.
                    if (waitTime == null || waitTime.equals("")) {
                        waitTimeLayout.setVisibility(View.GONE);
                    } else {
                        time_tv.setText("预计等待" + waitTime + "分钟");
                    }

                    // Halls and tables are refreshed only when GoodsManager says the current time
                    // falls within the delivery window. Otherwise the previous lists stay.
                    if (goodsManager.sendEnable(distribution.getStartTime(), distribution.getEndTime())) {

                        // 当前时间内才可配送
                        if (distribution.getHall() != null) {
                            mDatas.clear();
                            mDatas.addAll(distribution.getHall());
                            mTables.clear();
                            mTables.addAll(distribution.getTable());
                        }
                    }
                }
                closeProgress();
            }
        });
    }

    // 加载最近观影的座位
    private void loadCinemaSeat() {
        // Fetches the user's recent film seats at this cinema. The seat dialog uses them when the
        // cart holds no ticket.
        HttpConnect.post("https://api.cinema-platform.example/Api/User/myRecentlyFilm", mSpUtils, mContext).addParams
                ("token", mUser.token)
                .addParams("group_id", "1")
                .addParams("cinema_id", HttpConnect.cinema_id)
                .build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e) {
            }

            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // The seats are the JSON array under "content". A missing key throws
                    // JSONException, which is only printed.
                    String content = jsonObject.getString("content");

                    Type type = new TypeToken<ArrayList<SeatBean>>() {
                    }.getType();
                    Gson gson2 = new Gson();
                    // The field is replaced with the parsed list, so later clear calls act on this
                    // new list.
                    seatBeanArrayList = gson2.fromJson(content, type);
                    // A dialog that already exists gets the new seats right away, with the first
                    // one preselected.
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
        });
    }
}
