/*
 * Confirms payment for a cinema order that may hold film seats, goods or both. On start it reads
 * the order ids from the launching intent and fires parallel requests for coupons, enabled payment
 * methods, order details and member-card info; each response fills part of the page. The shared
 * field type (1 balance, 2 Alipay, 3 WeChat, 4 member card) tracks the selected radio button and
 * steers coupon labels and the pay path. Balance and card payments finish in one request. Alipay
 * returns its result through a background thread and mHandler, and WeChat returns through a
 * broadcast to Receiver; every success ends in jumpNotify. An eight-minute countdown, started only
 * for film orders, unlocks the seats and closes the page when it expires.
 */
package cn.com.dravolio.chinesecinema.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.IdRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.App;
import cn.com.dravolio.chinesecinema.base.BaseActivity;
import cn.com.dravolio.chinesecinema.bean.Discount;
import cn.com.dravolio.chinesecinema.bean.DiscountInfo;
import cn.com.dravolio.chinesecinema.bean.MemberCard;
import cn.com.dravolio.chinesecinema.bean.PayOrder;
import cn.com.dravolio.chinesecinema.bean.Payment;
import cn.com.dravolio.chinesecinema.bean.Result;
import cn.com.dravolio.chinesecinema.event.ClearFilmTicketEvent;
import cn.com.dravolio.chinesecinema.event.PaySuccessEvent;
import cn.com.dravolio.chinesecinema.listener.DCallback;
import cn.com.dravolio.chinesecinema.listener.StringCallback;
import cn.com.dravolio.chinesecinema.pay.AliPayResult;
import cn.com.dravolio.chinesecinema.ui.activitys.NewDiscountActivity2;
import cn.com.dravolio.chinesecinema.ui.adapters.PayGoodsAdapter;
import cn.com.dravolio.chinesecinema.ui.dialog.PayBalanceDialog;
import cn.com.dravolio.chinesecinema.ui.dialog.WebViewDialog;
import cn.com.dravolio.chinesecinema.ui.widget.CautionDialog;
import cn.com.dravolio.chinesecinema.ui.widget.TopMenu;
import cn.com.dravolio.chinesecinema.util.ActivityManage;
import cn.com.dravolio.chinesecinema.util.DateFormatUtil;
import cn.com.dravolio.chinesecinema.util.GlideUtil;
import cn.com.dravolio.chinesecinema.util.HttpConnect;
import cn.com.dravolio.chinesecinema.util.LogUtil;
import cn.com.dravolio.chinesecinema.util.PriceUtil;
import cn.com.dravolio.chinesecinema.util.ToastUtils;
import cn.com.dravolio.chinesecinema.util.UIUtils;

import com.alipay.sdk.app.PayTask;
import com.gavin.city.library.utils.DateUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most state lives in package-visible fields so that the generated view binder and the many async
 * callbacks can reach it. All callbacks run on the main thread, so no locking is used.
 */
public class PayActivity extends BaseActivity {
    /**
     * Value of Message.what that aliPay sends and mHandler matches.
     */
    public static final int ALI_PAY = 1;
    public static final int WX_PAY = 2;
    private IWXAPI api;
    /**
     * Holds the activity's own launching intent, the same object getIntent() returns.
     * register_agreement and the startActivity helpers change its class and add extras to it, so
     * later getIntent() reads also see those extras.
     */
    private Intent intent;
    private PayGoodsAdapter adapter;
    private DiscountInfo discountInfo;
    private Receiver receiver;
    /**
     * isFilm becomes true once addMoviceInfo runs and changes the back-prompt text. isPayOnThis is
     * true only while an Alipay or WeChat payment started here is pending; Receiver uses it to
     * tell a payment result from other broadcasts.
     */
    private boolean isFilm = false,isPayOnThis;
    TextView register_agreement;
    TextView buyTicketSign;
    /**
     * Selected coupon id, or empty for none. It is sent as coupon_id to orderInfo and payOrder. It
     * can arrive as null from the intent, so the request methods turn null into an empty string
     * first.
     */
    String discountIds = "";
    /**
     * Prompt shown in couponTv1 when no coupon is applied. loadDiscountList replaces it with the
     * count of usable coupons.
     */
    String coupon = "请选择优惠券  ";
    CheckBox checkBox;
    ImageView clearDiscount;
    LinearLayout discountBg;
    /**
     * Discount amounts from the last orderInfo response, kept as strings and parsed on display.
     * coupon_member_price is shown for balance and card, coupon_price for Alipay and WeChat.
     */
    public String coupon_price, coupon_member_price;
    RelativeLayout seatLayout;
    TextView seatTv;
    TextView cinemaTv;
    TextView couponTv1;
    public List<PayOrder.GoodsInfo> goodsList = new ArrayList<>();
    public boolean is_special_hall;
    LinearLayout allVipPriceLayout;
    TextView goodsVipPriceTv;
    TextView goodsPriceTv;
    boolean showRechrage = false;
    boolean onlyGoods;
    TextView time_tv;
    RecyclerView recycleGoods;
    LinearLayout goodsLayout;
    RelativeLayout couponLayout;
    /**
     * Selected payment method: 1 balance, 2 Alipay, 3 WeChat, 4 member card. It is sent as the
     * type parameter of payOrder.
     */
    int type = 1;
    /**
     * Activity id from the intent, 0 when absent. When it is above 0, showInfo uses the normal
     * price as the member price.
     */
    private long activtyId;
    String orderType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must come after setContentView and before init, because init touches
        // bound views right away.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        ButterKnife.bind(this);
        init();
    }

    TopMenu mTmPay;          // 标题栏

    // 电影的图片
    ImageView mIvPayFilm;

    // 实际支付金额
    TextView mTvPayMoney;
    //会员支付金额
    TextView payVipMoney;
    // 电影名称
    TextView mTvPayFilmName;
    // 余额总钱数
    TextView mTvBalanceSum;
    // 余额支付选择按钮
    RadioButton mRbBalance;

    // 微信支付选择按钮
    RadioButton mRbWeixin;

    // 支付宝支付选择按钮
    RadioButton mRbAli;

    // 会员卡支付选择按钮
    RadioButton mRbCard;

    // 支付方式选择组
    RadioGroup mRgPay;

    // 支付按钮
    Button mBtnPay;

    // 订单信息
    LinearLayout mLlPayOrder;

    // 余额支付
    LinearLayout mLlBalancePay;

    // 微信支付
    LinearLayout mLlWeixinPay;

    // 支付宝支付
    LinearLayout mLlAliPay;

    // 会员卡支付
    LinearLayout mLlCardPay;

    // 日期
    TextView mTvPayFilmDate;

    // 语言类型
    TextView mTvPayFilmLanguage;

    // 影厅
    TextView mTvPayFilmRoom;

    // 座位
    TextView mLlPayOrderSeat;

    // 会员卡余额
    TextView mTvCard;

    LinearLayout mRlPayFilm;

    private PayBalanceDialog dialog;

    /**
     * orderIds comes from the intent. orderformIds is what the pay requests send, and it falls
     * back to orderIds when still null.
     */
    String orderIds;               // 订单的的id

    HashMap<String, int[]> seats;   // 座位集合

    String seatId;           // 座位的id
    String playId;           // 场次的id

    /**
     * price is the normal amount. memberPrice is compared with the balance and the card remainder.
     * Both are set in showInfo, so before the first orderInfo response both are 0.
     */
    double price;            // 订单价格
    double balance;          // 余额的钱数
    double memberPrice;      //会员价

    MemberCard memberCard;

    String orderformIds;

    /**
     * Created in the instance initializer near the end of the class. timerStarted keeps
     * addMoviceInfo from restarting the countdown on each order reload.
     */
    private CountDownTimer timer;
    private boolean timerStarted;

    /**
     * Built with no Looper argument while the activity is constructed on the main thread, so it
     * handles messages there. This lets the Alipay result from the worker thread in aliPay update
     * the UI.
     */
    private Handler mHandler = new Handler() {
        /**
         * 支付宝支付回调
         * @param msg
         */
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ALI_PAY:
                    @SuppressWarnings("unchecked")
                    AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
                    // 获取回调后的状态码
                    String resultInfo = payResult.getResult();
                    // The resultStatus string from AliPayResult decides success. Only the exact
                    // value "9000" counts; any other value, including null, shows the failure
                    // toast.
                    String resultStatus = payResult.getResultStatus();
                    // 跳支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        /// 说明支付已经成功 需要跳转到 支付成功界面
                        mSpUtils.putBoolean("is_monitoring",true);
                        ToastUtils.showShortToast(App.getContext(), "支付成功");
                        // Posting PaySuccessEvent before jumpNotify lets subscribers react before
                        // finishAll closes the activity stack.
                        EventBus.getDefault().post(new PaySuccessEvent(true));
                        jumpNotify();
                    } else {
                        ToastUtils.showShortToast(App.getContext(), "支付失败");
                    }
                    break;
                default:
                    break;
            }
        }

    };
    TextView mTvPrice;

    void init() {
        /**
         * 初始化微信支付api
         */
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        // topbar返回事件处理
        mTmPay.setLeftIcon(R.mipmap.left);
        mTmPay.setTitle(mContext.getString(R.string.pay_order));
        // The title-bar back icon shares the confirmation flow with the system back button.
        mTmPay.setLeftIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toolTipBox();

            }
        });
        // getSerializableExtra returns null when the extra is missing, so seats may be null. The
        // ids read here feed every request that follows.
        intent = getIntent();
        seats = (HashMap<String, int[]>) intent.getSerializableExtra("hashMap");
        orderIds = intent.getStringExtra("orderform_id");
        seatId = intent.getStringExtra("seat_id");
        playId = intent.getStringExtra("play_id");
        activtyId=intent.getLongExtra("activtyId",0);
        discountIds = intent.getStringExtra("discountIds");
        // The five requests below run in parallel and their responses can arrive in any order, so
        // each callback updates only its own part of the page. initRecycle must run before
        // loadOrderInfo, because showInfo calls adapter.notifyDataSetChanged.
        loadDiscountList();

        initRecycle();
        loadPayment();
        loadOrderInfo();
        loadCardInfo();
        setListeners();
        registerReceiver();
        // Opens the coupon picker with request code 4; onActivityResult reads the chosen
        // DiscountInfo from that result.
        couponLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent();
                i.setClass(mContext, NewDiscountActivity2.class);
                // Goods prices are passed only when the goods section is visible, and ticket data
                // only when the film section is visible. This way the picker gets only the parts
                // the order contains.
                if (goodsLayout.getVisibility() == View.VISIBLE) {
                    i.putExtra("goods_price", getIntent().getDoubleExtra("goods_price", 0));
                    i.putExtra("recgoods_price", getIntent().getDoubleExtra("recgoods_price", 0));
                }
                i.putExtra("discountInfo", discountInfo);
                i.putExtra("good_id", getIntent().getStringExtra("good_id"));
                i.putExtra("discountType", getIntent().getIntExtra("discountType", 1));
                if (mRlPayFilm.getVisibility() == View.VISIBLE) {
                    i.putExtra("ticket_price", getIntent().getDoubleExtra("ticket_price", 0));
                    i.putExtra("type", "2");
                    i.putExtra("seat_number", getIntent().getIntExtra("seat_number", -1));
                    i.putExtra("seat_select_number", getIntent().getIntExtra("seat_select_number", -1));
                    i.putExtra("is_special_hall", is_special_hall);
                }
                i.putExtra("isloadAll", true);
                i.putExtra("goodsList", (ArrayList) getIntent().getSerializableExtra("goodsList"));

                startActivityForResult(i, 4);
            }
        });
        // Uses a new Intent. The register_agreement handler below reuses the intent field instead,
        // so its pageId extra stays on the activity's own intent.
        buyTicketSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ReuseActivity.class);
                intent.putExtra("pageId", 27);
                startActivity(intent);
            }
        });
        register_agreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent.setClass(mContext, ReuseActivity.class);
                intent.putExtra("pageId", 19);
                startActivity(intent);
            }
        });
        clearDiscount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the id and reloading order info makes the server return prices without
                // a coupon. The coupon_price of 0 in that response then restores the default
                // prompt.
                discountIds = "";
                loadOrderInfo();
            }
        });

    }

    private void initRecycle() {
        // Vertical scrolling is turned off so the goods list scrolls with its parent layout
        // instead of on its own.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recycleGoods.setLayoutManager(linearLayoutManager);
        adapter = new PayGoodsAdapter(R.layout.item_pay_goods, goodsList);
        recycleGoods.setAdapter(adapter);
    }

    /**
     * Fills memberCard. Whether the card row appears also depends on the showCard flag from
     * loadPayment; both callbacks call showCard, so the one that finishes second decides.
     */
    public void loadCardInfo() {
        showProgress();
        HttpConnect
                .post("https://platform.cinema.example/Api/User/getCardInfo", mSpUtils, mContext)
                .build()
                .execute(new DCallback<MemberCard>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        connectError();
                        mLlCardPay.setVisibility(View.GONE);
                        mRbCard.setVisibility(View.GONE);
                        if("com.fanc.jukestboss".equals(getAppId())){
                            mRbWeixin.setChecked(true);
                        }
                    }

                    @Override
                    public void onResponse(MemberCard response) {
                        closeProgress();
                        // Skips UI work when the response arrives after the user has already left
                        // the page.
                        if (isFinishing()) {
                            return;
                        }

                        if (isSuccess(response)) {
                            showCardInfo(response);
                            return;
                        } else {
                            mLlCardPay.setVisibility(View.GONE);
                            mRbCard.setVisibility(View.GONE);
                            if("com.fanc.jukestboss".equals(getAppId())){
                                mRbWeixin.setChecked(true);
                            }
                        }
                    }
                });
    }

    /**
     * Stores the card first because showCard reads memberCard.cardInfo.remain for the displayed
     * amount.
     */
    private void showCardInfo(MemberCard response) {
        memberCard = response;
        showCard();

    }



    @Override
    public void onBackPressed() {
        toolTipBox();
    }

    /**
     * 退出订单确认框
     */
    void toolTipBox() {
        // isFilm is set only after order info shows a film, so before that response the prompt
        // speaks of a cancelled order rather than released seats.
        final String content = isFilm ? "返回后，您当前选中的座位将不再保留" : "返回后，您当前订单将会被取消";
        new CautionDialog(PayActivity.this)
                .build()
                .setTitle(getResources().getString(R.string.app_tip))
                .setTitleGravity(Gravity.CENTER_HORIZONTAL)
                .setMessage(content)
                .setMessageGravity(Gravity.CENTER_HORIZONTAL)
                .setLeftBtnOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                })
                .setRightBtnOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 解锁此订单的座位

                        unLockSeat();
                        if (isFilm) {
                            EventBus.getDefault().post(new ClearFilmTicketEvent(true));
                        }
                        finish();
                    }
                })
                .setCanceledOnTouchOutside(true)
                .show();
    }

    /**
     * 解锁此订单的座位
     */
    private void unLockSeat() {
        // Sends no order-specific parameters. Success and failure responses are handled without
        // checking the body.
        HttpConnect
                .post("https://platform.cinema.example/Api/Order/unlock", mSpUtils, mContext)
                .build()
                .execute(new DCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        connectError();
                    }

                    @Override
                    public void onResponse(Object response) {
                        // Runs even after the activity has finished, so the stored id is trimmed
                        // whether or not the page is still shown.
                        removeFilmId();
                        finish();
                        closeProgress();
                    }
                });

    }

    /**
     * 从sp中移除订单id
     */
    private void removeFilmId() {
        // Keeps only the part before the first comma of the stored buy_film_id. For example
        // "12,34" becomes "12", and a value without a comma such as "12" becomes empty. An empty
        // stored value is left untouched.
        String lockSeatId = mSpUtils.getString("buy_film_id", "");
        if ("".equals(lockSeatId)) {
            return;
        }
        int indexOf = lockSeatId.indexOf(",");
        String substring = "";
        if (indexOf != -1) {
            substring = lockSeatId.substring(0, indexOf);
        }
        mSpUtils.putString("buy_film_id", substring);
    }


    /**
     * 各种监听
     */
    private void setListeners() {

        // Each row makes its whole area select its radio button, which in turn triggers the group
        // listener below.
        mLlBalancePay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRbBalance.setChecked(true);
            }
        });

        mLlWeixinPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRbWeixin.setChecked(true);
            }
        });

        mLlAliPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRbAli.setChecked(true);
            }
        });

        mLlCardPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRbCard.setChecked(true);
            }
        });

        // Runs only when the checked id actually changes. It updates the price rows and coupon
        // label for the new method and sets type. Balance and card show member prices and deduct
        // coupon_member_price; WeChat and Alipay show normal prices and deduct coupon_price.
        mRgPay.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                String coupon = "";
                switch (checkedId) {
                    case R.id.rb_balance:
                        // Choosing balance with too little money opens the recharge prompt but
                        // still keeps balance selected.
                        if (balance < memberPrice) {
                            showEnoughDialog(1);
                        }
                        goodsPriceTv.setVisibility(View.GONE);
                        allVipPriceLayout.setVisibility(View.VISIBLE);
                        // Relies on discountInfo and the coupon price strings having been set by
                        // an earlier coupon choice and orderInfo response whenever discountIds is
                        // non-empty. For a coupon_type other than 1, 2, 3 or 5 the name part stays
                        // empty and only the amount is shown.
                        if (discountIds.length() != 0) {
                            if (discountInfo.coupon_type == 1) {
                                coupon = PriceUtil.toPriceString(Double.parseDouble(coupon_member_price)) + "元" + discountInfo.name;
                            } else if (discountInfo.coupon_type == 2) {
                                coupon = discountInfo.name;
                            } else if (discountInfo.coupon_type == 3) {
                                coupon = discountInfo.price + "元" + discountInfo.name;
                            } else if (discountInfo.coupon_type == 5) {
                                coupon = discountInfo.name;
                            }
                            // The label combines the coupon description with the amount taken off.
                            // For example coupon_member_price "5" with name N gives "5.00元N
                            // 减¥5.00", assuming toPriceString gives two decimals.
                            couponTv1.setText(coupon + " 减¥" + PriceUtil.toPriceString(Double.parseDouble(coupon_member_price)));
                            clearDiscount.setVisibility(View.VISIBLE);
                        } else {
                            couponTv1.setText(PayActivity.this.coupon);
                            clearDiscount.setVisibility(View.GONE);
                        }
                        // Each case sets its own type code, and payOrder and payOrder(int) read
                        // this field later.
                        type = 1;

                        break;
                    case R.id.rb_weixin:
                        goodsPriceTv.setVisibility(View.VISIBLE);
                        allVipPriceLayout.setVisibility(View.GONE);

                        if (discountIds.length() != 0) {
                            if (discountInfo.coupon_type == 1) {
                                coupon = PriceUtil.toPriceString(Double.parseDouble(coupon_member_price)) + "元" + discountInfo.name;

                            } else if (discountInfo.coupon_type == 2) {
                                coupon = discountInfo.name;
                            } else if (discountInfo.coupon_type == 3) {
                                coupon = discountInfo.price + "元" + discountInfo.name;
                            } else if (discountInfo.coupon_type == 5) {
                                coupon = discountInfo.name;
                            }
                            // The WeChat and Alipay branches differ from the balance branch only
                            // in the deduction: they use coupon_price, while coupon_type 1 text
                            // still uses coupon_member_price.
                            couponTv1.setText(coupon + " 减¥" + PriceUtil.toPriceString(Double.parseDouble(coupon_price)));
                            clearDiscount.setVisibility(View.VISIBLE);
                        } else {
                            couponTv1.setText(PayActivity.this.coupon);
                            clearDiscount.setVisibility(View.GONE);
                        }
                        type = 3;
                        break;
                    case R.id.rb_ali:
                        goodsPriceTv.setVisibility(View.VISIBLE);
                        allVipPriceLayout.setVisibility(View.GONE);
                        if (discountIds.length() != 0) {
                            if (discountInfo.coupon_type == 1) {
                                coupon = PriceUtil.toPriceString(Double.parseDouble(coupon_member_price)) + "元" + discountInfo.name;

                            } else if (discountInfo.coupon_type == 2) {
                                coupon = discountInfo.name;
                            } else if (discountInfo.coupon_type == 3) {
                                coupon = discountInfo.price + "元" + discountInfo.name;
                            } else if (discountInfo.coupon_type == 5) {
                                coupon = discountInfo.name;
                            }
                            couponTv1.setText(coupon + " 减¥" + PriceUtil.toPriceString(Double.parseDouble(coupon_price)));
                            clearDiscount.setVisibility(View.VISIBLE);
                        } else {
                            couponTv1.setText(PayActivity.this.coupon);
                            clearDiscount.setVisibility(View.GONE);
                        }
                        type = 2;
                        break;
                    case R.id.rb_card:
                        goodsPriceTv.setVisibility(View.GONE);
                        allVipPriceLayout.setVisibility(View.VISIBLE);
                        if (discountIds.length() != 0) {
                            if (discountInfo.coupon_type == 1) {
                                coupon = PriceUtil.toPriceString(Double.parseDouble(coupon_member_price)) + "元" + discountInfo.name;
                            } else if (discountInfo.coupon_type == 2) {
                                coupon = discountInfo.name;
                            } else if (discountInfo.coupon_type == 3) {
                                coupon = discountInfo.price + "元" + discountInfo.name;
                            } else if (discountInfo.coupon_type == 5) {
                                coupon = discountInfo.name;
                            }
                            couponTv1.setText(coupon + " 减¥" + PriceUtil.toPriceString(Double.parseDouble(coupon_member_price)));
                            clearDiscount.setVisibility(View.VISIBLE);
                        } else {
                            couponTv1.setText(PayActivity.this.coupon);
                            clearDiscount.setVisibility(View.GONE);
                        }
                        type = 4;
                        // A null card remainder counts as "0". When the remainder is below
                        // memberPrice the method shows the toast and returns early, skipping
                        // changePrice; the card stays checked and type stays 4.
                        if (memberCard != null && memberCard.cardInfo != null &&
                                Double.parseDouble(memberCard.cardInfo.remain == null ? "0" : memberCard.cardInfo.remain) < memberPrice) {
                            showEnoughDialog(4);
                            return;
                        }

                        break;
                }
                changePrice();
            }
        });

        mBtnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The agreement checkbox is required only for film orders. For goods-only orders,
                // where the film section is GONE, payment goes ahead without it.
                if ((!checkBox.isChecked()) && mRlPayFilm.getVisibility() != View.GONE) {
                    ToastUtils.showShortToast("未勾选同意协议");
                    return;
                }
                // Payment starts only from the dialog's own click callback. The action follows the
                // button checked at that moment, not the state when the pay button was pressed.
                new WebViewDialog(PayActivity.this, "https://platform.cinema.example/orderformExplain", new WebViewDialog.WebViewDialogListener() {
                    @Override
                    public void onClick(View v) {
                        // Balance and card go through payOrder(), which checks funds first. Alipay
                        // and WeChat call payOrder(type) and set isPayOnThis so that Receiver
                        // treats the next result broadcast as this payment's result.
                        switch (mRgPay.getCheckedRadioButtonId()) {
                            case R.id.rb_balance:
                                isPayOnThis = false;
                                payOrder();
                                break;
                            case R.id.rb_card:
                                isPayOnThis = false;
                                payOrder();
                                break;
                            case R.id.rb_ali:
                                isPayOnThis = true;
                                payOrder(type);
                                break;
                            case R.id.rb_weixin:
                                isPayOnThis = true;
                                payOrder(type);
                                break;
                        }
                    }
                }).show();

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-checks the button that matches type after returning from other pages. setChecked on a
        // button that is already checked does not fire the group listener, so labels refresh only
        // when the selection differs.
        changeRBStatus();
    }

    public void toBeEnoug() {
        // For that app id the balance check is skipped, since balance payment is turned off there.
        if (!"com.fanc.jukestboss".equals(getAppId())&& balance < memberPrice) {
            showEnoughDialog(1);
        }
        changePrice();
    }



    public void showEnoughDialog(final int index) {

        // For code 4 (member card) only a toast is shown, with no recharge dialog.
        if (index == 4) {
            ToastUtils.showShortToast(mContext, "余额不足，请前往影院前台充值");
            return;
        }
        new CautionDialog(PayActivity.this)
                .build()
                .setTitle(getResources().getString(R.string.app_tip))
                .setTitleGravity(Gravity.CENTER_HORIZONTAL)
                .setMessage("当前余额不足，请充值再购买！")
                .setMessageGravity(Gravity.CENTER_HORIZONTAL)
                .setmBtnRight("充值")
                .setLeftBtnOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                })
                .setRightBtnOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Adds balance data to the shared intent field and opens page 6 through
                        // startActivityForresults. That helper also clears isPayOnThis, so a later
                        // result broadcast reloads order info instead.
                        showRechrage = true;
                        intent.putExtra("balance", index == 4 ? memberCard.cardInfo.remain : String.valueOf(balance));

                        intent.putExtra("memberCard", index == 4 ? memberCard : null);
                        startActivityForresults(6);
                    }
                })
                .setCanceledOnTouchOutside(true)
                .show();
    }

    /**
     * Maps type back to its radio button; values outside 1 to 4 leave the selection unchanged.
     */
    public void changeRBStatus() {
        switch (type) {
            case 1:
                mRbBalance.setChecked(true);
                break;
            case 2:
                mRbAli.setChecked(true);
                break;
            case 3:
                mRbWeixin.setChecked(true);
                break;
            case 4:
                mRbCard.setChecked(true);
                break;
        }
        changePrice();
    }

    public void changePrice() {

        double temp = price;
        if (type == 1 || type == 4) {
            temp = memberPrice;
        } else {
            temp = price;
        }
    }


    /**
     * Handles only types 1 and 4; any other type does nothing. Card needs a bound card with enough
     * remainder and pays at once. Balance needs balance of at least memberPrice and asks for
     * confirmation first.
     */
    void payOrder() {
        if (type == 4) {
            if (memberCard == null) {
                ToastUtils.showShortToast(mContext, "请先绑定会员卡");
                return;
            } else if (memberCard != null && memberCard.cardInfo != null &&
                    Double.parseDouble(memberCard.cardInfo.remain == null ? "0" : memberCard.cardInfo.remain) < memberPrice) {
                showEnoughDialog(4);
                return;
            }
            payBalanceOrCard();
        } else if (type == 1) {
            if (balance < memberPrice) {
                showEnoughDialog(1);
            } else {
                showPayBalance();
            }
        }

    }

    private void payBalanceOrCard() {
        // The server gets the same type code, order id, coupon id and activity id as in the Alipay
        // and WeChat path.
        if (orderformIds == null) {
            orderformIds = orderIds;
        }
        if (discountIds == null) {
            discountIds = "";
        }
        showProgress();

        HttpConnect
                .post("https://platform.cinema.example/Api/Order/payOrder", mSpUtils, mContext)
                .addParams("type", type + "")
                .addParams("orderform_id", orderformIds)
                .addParams("coupon_id", discountIds)
                .addParams("activity_id",String.valueOf(activtyId))
                .build()
                .execute(new DCallback<Result>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        connectError();
                    }

                    @Override
                    public void onResponse(Result response) {
                        if (isSuccess(response)) {
                            // isSuccess checks the request outcome. response.result then tells
                            // whether the charge went through, with info as the reason when it did
                            // not.
                            if (response.result) {
                                ToastUtils.showShortToast(mContext, "支付成功");
                                EventBus.getDefault().post(new PaySuccessEvent(true));
                                jumpNotify();
                                mSpUtils.putBoolean("is_monitoring", true);
                            } else {
                                ToastUtils.showShortToast(mContext, response.info);
                            }
                        } else {
                            ToastUtils.showShortToast(mContext, response.message);
                        }
                        closeProgress();
                    }
                });
    }

    /**
     * 使用支付宝或者微信支付
     *
     * @param type 支付宝或者微信 2支付宝，3微信
     */
    private void payOrder(final int type) {
        // The parameter type shadows the field. Callers pass 2 for Alipay or 3 for WeChat, and the
        // response body is parsed by hand as a raw string.
        if (orderformIds == null) {
            orderformIds = orderIds;
        }
        if (discountIds == null) {
            discountIds = "";
        }
        showProgress();
        HttpConnect
                .post("https://platform.cinema.example/Api/Order/payOrder", mSpUtils, mContext)
                .url("https://platform.cinema.example/Api/Order/payOrder")
                .addParams("type", type + "")
                .addParams("orderform_id", orderformIds)
                .addParams("coupon_id", discountIds)
                .addParams("activity_id",String.valueOf(activtyId))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // A network failure only closes the progress indicator, with no toast.
                        closeProgress();
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.w("aaa", "onResponse: " + response);

                        // For Alipay, content.alipay_content is the order string handed to the
                        // SDK. Missing keys throw JSONException, which shows the failure toast.
                        if (type == 2) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                String content = jsonObject.getJSONObject("content").getString("alipay_content");
                                LogUtil.e("aaa", "onResponse: ------------------调起支付宝--------------");
                                aliPay(content);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                ToastUtils.showShortToast(mContext, "支付失败");
                            }
                        } else if (type == 3) {
                            try {
                                // For WeChat, the whole content object is passed on. weixinPay
                                // throws if any of its seven keys is missing.
                                JSONObject jsonObject = new JSONObject(response);
                                JSONObject content = jsonObject.getJSONObject("content");
                                weixinPay(content);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                ToastUtils.showShortToast(mContext, "支付失败");
                            }
                        } else if (type == 4) {
                            ToastUtils.showShortToast(mContext, "支付成功");
                            EventBus.getDefault().post(new PaySuccessEvent(true));
                            jumpNotify();
                            mSpUtils.putBoolean("is_monitoring", true);
                            finish();
                        }
                        closeProgress();
                    }
                });
    }

    /**
     * 调微信支付方法
     */
    private void weixinPay(JSONObject content) throws JSONException {
        // Each PayReq field comes from the same-named lowercase key in content. The result comes
        // back through the WX_PAY_RESULT broadcast that Receiver handles.
        PayReq req = new PayReq();
        req.appId = content.getString("appid");
        req.partnerId = content.getString("partnerid");
        req.prepayId = content.getString("prepayid");
        req.nonceStr = content.getString("noncestr");
        req.timeStamp = content.getString("timestamp");
        req.packageValue = content.getString("package");
        req.sign = content.getString("sign");
        api.sendReq(req);
    }

    private void aliPay(final String orderInfo) {
        // payV2 runs on a new worker thread and its result map is posted to mHandler. The true
        // argument is passed through to the SDK as given.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(PayActivity.this);
                // 调起支付宝支付
                Map<String, String> result = alipay.payV2(orderInfo, true);
                LogUtil.e("aaa", "run: result = " + result);
                // 获取回调后的信息
                Message msg = new Message();
                msg.what = ALI_PAY;
                msg.obj = result;
                mHandler.sendMessage(msg);

            }
        };
        // 异步调用支付宝
        Thread thread = new Thread(payRunnable);
        thread.start();
    }

    /**
     * 结束此activity的所有相关activity
     */
    private void jumpNotify() {
        // Broadcasts the pay-success action first, then opens page 7 with the caller's
        // tab_position (default 0), and only then calls ActivityManage.finishAll(). Starting the
        // new page before finishAll keeps a screen on top after the stack is finished.
        Intent intent = new Intent();
        intent.setAction("chinesecinema.intent.action.PAY_SUCCESS");
        sendBroadcast(intent);
        intent = new Intent(mContext, ReuseActivity.class);
        intent.putExtra("pageId", 7);
        intent.putExtra("tab_position", getIntent().getIntExtra("tab_position", 0));
        startActivity(intent);

        ActivityManage.finishAll();
    }

    /*******************动态注册广播*******************/
    private void registerReceiver() {
        // Registered once in init and unregistered in onDestroy. It listens only for the WeChat
        // result action.
        receiver = new Receiver();
        IntentFilter intentFilter = new IntentFilter("chinesecinema.intent.action.WX_PAY_RESULT");
        registerReceiver(receiver, intentFilter);
    }

    class Receiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if(isPayOnThis){
                // A missing resultCode reads as -2. Code 0 is a success and -2 a failure; any
                // other code is ignored. When isPayOnThis is false the broadcast only reloads
                // order info, so prices and balance refresh after a recharge or other page.
                int resultCode = intent.getIntExtra("resultCode", -2);
                if (resultCode == 0) {
                    ToastUtils.showShortToast(App.getContext(), "购买成功");
                    mSpUtils.putBoolean("is_monitoring", true);
                    jumpNotify();
                    finish();
                } else if (resultCode == -2) {
                    ToastUtils.showShortToast(mContext, "购票失败！");
                }
            }else{
                loadOrderInfo();
            }

        }
    }

    /**
     * 取消的时候销毁注册
     */
    @Override
    protected void onDestroy() {
        // The receiver must be unregistered to match registerReceiver in init. The timer is
        // cancelled so onFinish cannot unlock seats after the page is gone.
        super.onDestroy();
        ButterKnife.unbind(this);
        unregisterReceiver(receiver);
        timer.cancel();
        closeProgress();
    }


    /**
     * Type "2" is sent to the payment-config endpoint as given. The response list of method codes
     * goes to initPayment.
     */
    public void loadPayment() {
        HttpConnect.post("https://platform.cinema.example/Api/Config/get_type_payment", mSpUtils, mContext)
                .addParams("type", "2")
                .build()
                .execute(new DCallback<Payment>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        connectError();
                    }

                    @Override
                    public void onResponse(Payment response) {
                        if (isSuccess(response) && response.list != null) {
                            initPayment(response.list);
                        }
                    }
                });
    }

    /**
     * Set by initPayment from the server's enabled-method codes. These flags control which rows
     * are visible and which method is selected by default.
     */
    private boolean showBlance, showWeixin, showAli, showCard;

    public void showPayment() {

        // The default choice goes in this order: balance, then WeChat, then Alipay, then card.
        // Only balance runs the funds check right away.
        if (showBlance) {
            type = 1;
            mRbBalance.setChecked(true);

            toBeEnoug();
        } else if (showWeixin) {
            mRbWeixin.setChecked(true);
            type = 3;


        } else if (showAli) {
            mRbAli.setChecked(true);
            type = 2;

        } else if (showCard) {
            showCard();

        }
        // Rows for disabled methods are hidden together with their radio buttons. showCard runs
        // again at the end because card visibility also needs memberCard, which may have arrived
        // earlier.
        mRbBalance.setVisibility(showBlance ? View.VISIBLE : View.GONE);
        mLlBalancePay.setVisibility(showBlance ? View.VISIBLE : View.GONE);
        mRbWeixin.setVisibility(showWeixin ? View.VISIBLE : View.GONE);
        mLlWeixinPay.setVisibility(showWeixin ? View.VISIBLE : View.GONE);
        mRbAli.setVisibility(showAli ? View.VISIBLE : View.GONE);
        mLlAliPay.setVisibility(showAli ? View.VISIBLE : View.GONE);
        showCard();

    }

    public void showCard() {
        // The card row needs both the enabled flag and loaded card info. When balance is not
        // offered the card becomes the selection: for example enabled codes [3, 4] with card info
        // end with type 4 and the card checked, overriding the WeChat default.
        if (showCard) {
            if (memberCard != null && memberCard.cardInfo != null) {
                mRbCard.setVisibility(View.VISIBLE);
                mLlCardPay.setVisibility(View.VISIBLE);
                mTvCard.setText("¥" + memberCard.cardInfo.remain);
                if (!showBlance) {
                    type = 4;
                    mRbCard.setChecked(true);
                }
            } else {
                mRbCard.setVisibility(View.GONE);
                mLlCardPay.setVisibility(View.GONE);
            }

        } else {
            mRbCard.setVisibility(View.GONE);
            mLlCardPay.setVisibility(View.GONE);
        }
    }

    public void initPayment(List<Integer> list) {
        // Codes 1 to 4 map to balance, Alipay, WeChat and card, and duplicate codes change
        // nothing. With an empty list no flag is set, so every row is hidden and no method is
        // selected.
        for (Integer integer : list) {
            if (integer == 1) {
                showBlance = true;
            }
            if (integer == 2) {
                showAli = true;
            }
            if (integer == 3) {
                showWeixin = true;
            }
            if (integer == 4) {
                showCard = true;
            }
        }
        // Balance is forced off for this app id whatever the server returns.
        if("com.fanc.jukestboss".equals(getAppId())){
            showBlance=false;
        }

        showPayment();
    }

    String goodsInfo;

    void loadOrderInfo() {
        if (goodsInfo == null) {
            goodsInfo = "[]";
        }
        // discountIds can be null when the intent carried no discountIds extra.
        if (discountIds == null) {
            discountIds = "";
        }
        showProgress();
        HttpConnect
                .post("https://platform.cinema.example/Api/Order/orderInfo", mSpUtils, mContext)
                .addParams("orderform_id", orderIds)
                .addParams("coupon_id", discountIds)
                .build()
                .execute(new DCallback<PayOrder>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // A failed order load disables the pay button, because the prices needed
                        // for payment are unknown.
                        connectError();
                        mBtnPay.setEnabled(false);
                        mBtnPay.setBackgroundResource(R.drawable.shape_btn_complain);
                    }

                    @Override
                    public void onResponse(PayOrder response) {
                        if (isSuccess(response)) {
                            mLlPayOrder.setVisibility(View.VISIBLE);
                            coupon_price = response.coupon_price;
                            coupon_member_price = response.coupon_member_price;
                            String coupon = "";

                            // A non-zero coupon_price means the server applied a coupon. The label
                            // is then built for the current type. When it is zero the default
                            // prompt returns and the clear button is hidden.
                            if (Double.parseDouble(coupon_price) != 0) {
                                switch (type) {
                                    case 1:
                                        //余额
                                        if (discountInfo.coupon_type == 1) {
                                            coupon = PriceUtil.toPriceString(Double.parseDouble(coupon_member_price)) + "元" + discountInfo.name;
                                        } else if (discountInfo.coupon_type == 2) {
                                            coupon = discountInfo.name;
                                        } else if (discountInfo.coupon_type == 3) {
                                            coupon = discountInfo.price + "元" + discountInfo.name;
                                        } else if (discountInfo.coupon_type == 5) {
                                            coupon = discountInfo.name;
                                        }
                                        // As in the radio listener, balance and card show the
                                        // member-price deduction while Alipay and WeChat show the
                                        // normal one.
                                        couponTv1.setText(coupon + " 减¥" + PriceUtil.toPriceString(Double.parseDouble(coupon_member_price)));
                                        clearDiscount.setVisibility(View.VISIBLE);
                                        break;
                                    case 2:
                                        //支付宝
                                        if (discountInfo.coupon_type == 1) {
                                            coupon = PriceUtil.toPriceString(Double.parseDouble(coupon_member_price)) + "元" + discountInfo.name;
                                        } else if (discountInfo.coupon_type == 2) {
                                            coupon = discountInfo.name;
                                        } else if (discountInfo.coupon_type == 3) {
                                            coupon = discountInfo.price + "元" + discountInfo.name;
                                        } else if (discountInfo.coupon_type == 5) {
                                            coupon = discountInfo.name;
                                        }
                                        couponTv1.setText(coupon + " 减¥" + PriceUtil.toPriceString(Double.parseDouble(coupon_price)));
                                        clearDiscount.setVisibility(View.VISIBLE);
                                        break;
                                    case 3:
                                        //微信
                                        if (discountInfo.coupon_type == 1) {
                                            coupon = PriceUtil.toPriceString(Double.parseDouble(coupon_member_price)) + "元" + discountInfo.name;
                                        } else if (discountInfo.coupon_type == 2) {
                                            coupon = discountInfo.name;
                                        } else if (discountInfo.coupon_type == 3) {
                                            coupon = discountInfo.price + "元" + discountInfo.name;
                                        } else if (discountInfo.coupon_type == 5) {
                                            coupon = discountInfo.name;
                                        }
                                        couponTv1.setText(coupon + " 减¥" + PriceUtil.toPriceString(Double.parseDouble(coupon_price)));
                                        clearDiscount.setVisibility(View.VISIBLE);
                                        break;
                                    case 4:
                                        //会员卡
                                        if (discountInfo.coupon_type == 1) {
                                            coupon = PriceUtil.toPriceString(Double.parseDouble(coupon_member_price)) + "元" + discountInfo.name;
                                        } else if (discountInfo.coupon_type == 2) {
                                            coupon = discountInfo.name;
                                        } else if (discountInfo.coupon_type == 3) {
                                            coupon = discountInfo.price + "元" + discountInfo.name;
                                        } else if (discountInfo.coupon_type == 5) {
                                            coupon = discountInfo.name;
                                        }
                                        couponTv1.setText(coupon + " 减¥" + PriceUtil.toPriceString(Double.parseDouble(coupon_member_price)));
                                        clearDiscount.setVisibility(View.VISIBLE);
                                        break;
                                }
                            } else {
                                couponTv1.setText(PayActivity.this.coupon);
                                clearDiscount.setVisibility(View.GONE);
                            }
                            // showMyBalance runs before showInfo, so its funds check still uses
                            // the previous memberPrice (0 on first load). The check inside
                            // showInfo runs again with the new value.
                            showMyBalance(response.remain);
                            showInfo(response, response.price);
                        }
                        closeProgress();
                    }
                });

    }

    void showInfo(PayOrder payOrder, double str) {
        // With an activity id above 0 the member price equals the normal price. For example price
        // 39.9 with activtyId 0 takes member_price from the response, but with activtyId 5 both
        // become 39.9.
        price = str;
        if(activtyId>0) {
            memberPrice = price;
        }else{
            memberPrice = payOrder.member_price;
        }
        cinemaTv.setText(getIntent().getStringExtra("cinemaName"));
        // BigDecimal HALF_UP to two places turns 39.9 into "¥39.90". For film orders addMoviceInfo
        // then overwrites this text with the original ticket price.
        mTvPayMoney.setText("¥" + new BigDecimal(str).setScale(2, BigDecimal.ROUND_HALF_UP));

        // A non-null film name marks an order that includes tickets. The film section, countdown
        // and agreement requirement all depend on this.
        if (payOrder.filmTicketInfo.name != null) {
            is_special_hall = payOrder.filmTicketInfo.is_special_hall;
            mRlPayFilm.setVisibility(View.VISIBLE);
            GlideUtil.getInstance().ImageLoad(mContext, "https://oss.cinema.example" + payOrder.filmTicketInfo.cover, 5, mIvPayFilm, UIUtils.dip2px(this, 74), UIUtils.dip2px(this, 100));
            addMoviceInfo(payOrder.filmTicketInfo);
        } else {
            mRlPayFilm.setVisibility(View.GONE);
        }
        // The goods list is replaced only when the response has items; an empty or null list keeps
        // whatever was shown before.
        if (payOrder.goodsOrderInfo.goodsList != null && payOrder.goodsOrderInfo.goodsList.size() != 0) {
            goodsList.clear();
            goodsList.addAll(payOrder.goodsOrderInfo.goodsList);
            adapter.notifyDataSetChanged();
        }
        goodsPriceTv.setText("¥" + PriceUtil.toPriceString(payOrder.price));
        allVipPriceLayout.setVisibility(View.VISIBLE);
        goodsVipPriceTv.setText("¥" + PriceUtil.toPriceString(payOrder.member_price));
        // The seat text comes from the launching intent, not from the response, and the row is
        // hidden when that extra is missing or empty.
        String seatList = getIntent().getStringExtra("seatTv");
        if (seatList != null && seatList.length() != 0) {
            seatLayout.setVisibility(View.VISIBLE);
            seatTv.setText(seatList);
        } else {
            seatLayout.setVisibility(View.GONE);
        }
        toBeEnoug();
    }


    /**
     * 增加影片信息
     */
    public void addMoviceInfo(final PayOrder.FilmTicketInfo filmInfo) {
        isFilm = true;
        mRlPayFilm.setVisibility(View.VISIBLE);
        mTvPayFilmName.setText(filmInfo.name);   // 影片名字
        // start_time_stamp is in seconds, and multiplying by 1000L converts it to milliseconds in
        // long arithmetic. The text is the date detail, month-day, two spaces, then hours and
        // minutes.
        mTvPayFilmDate.setText(DateUtils.getDateDetail(filmInfo.start_time_stamp * 1000L) + DateFormatUtil.getMD(new Date(filmInfo.start_time_stamp * 1000L)) + "  " + DateFormatUtil.getHHMm(new Date(filmInfo.start_time_stamp * 1000L)));   // 影片时间
        mTvPayFilmLanguage.setText(getIntent().getStringExtra("language"));  // 影片语言
        mTvPayFilmRoom.setText(filmInfo.hall);   // 影厅

        // 座位
        StringBuilder seatSb = new StringBuilder();
        // Shows the original ticket prices, not the order totals set in showInfo.
        mTvPayMoney.setText("¥" + PriceUtil.toPriceString(filmInfo.origin_ticket_price));
        payVipMoney.setText("¥" + PriceUtil.toPriceString(filmInfo.origin_ticket_member_price));
        // Seats are joined with two spaces. For example row 5, columns 7 and 8 gives "5排7座  5排8座".
        for (int i = 0; i < filmInfo.seats.size(); i++) {
            PayOrder.SeatInfo seatInfo = filmInfo.seats.get(i);
            if (i != 0) {
                seatSb.append("  ");
            }
            seatSb.append(seatInfo.rowvalue + "排" + seatInfo.columnvalue + "座");
        }
        mLlPayOrderSeat.setText(seatSb.toString());
        // The countdown starts on the first film load only; later reloads after coupon changes do
        // not reset it.
        if (!timerStarted) {
            timerStarted = true;
            timer.start();
        }
    }

    /**
     * 更新支付数字
     */
    void showMyBalance(double str) {
        balance = str;
        // Stores and shows the balance from the order response, then rechecks it against
        // memberPrice.
        mTvBalanceSum.setText("¥" + new BigDecimal(balance).setScale(2, BigDecimal.ROUND_HALF_UP));
        toBeEnoug();
    }

    /**
     * Reuses the intent field, so the page id and other extras stay on the activity's own intent.
     */
    private void startActivity(int page) {
        intent.setClass(mContext, ReuseActivity.class);
        intent.putExtra("pageId", page);
        startActivity(intent);
    }

    /**
     * Clears isPayOnThis before leaving, so a result broadcast while away only reloads order info.
     */
    private void startActivityForresults(int page) {
        isPayOnThis = false;
        intent.setClass(mContext, ReuseActivity.class);
        intent.putExtra("pageId", page);
        intent.putExtra("isForResult", true);
        startActivityForResult(intent, 3);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Code 0 reloads card info. Code 4 applies the coupon chosen in NewDiscountActivity2,
        // where a null result or missing extra clears the coupon, then reloads prices. Other codes
        // do nothing here.
        switch (requestCode) {
            case 0:
                // card
                loadCardInfo();

                break;
            case 2:
                break;
            case 4:
                if (data != null) {

                    discountInfo = (DiscountInfo) data.getSerializableExtra("discountInfo");
                } else {
                    discountInfo = null;
                }
                if (discountInfo != null) {
                    discountIds = discountInfo.id;
                } else {
                    discountIds = "";
                }
                loadOrderInfo();
                break;
        }
    }

    /**
     * Turns remaining milliseconds into mm:ss with zero padding. For example 479990 gives 479
     * seconds, so mm 7 and ss 59, shown as "07:59". Anything under 1000 gives "00:00".
     */
    public String formatTime(long millis) {
        long second = millis / 1000;
        int mm = (int) (second / 60);
        int ss = (int) (second % 60);
        String str = null;
        if (mm < 10) {
            if (ss < 10) {
                str = "0" + mm + ":" + "0" + ss;
            } else {
                str = "0" + mm + ":" + ss;
            }

        } else {
            if (ss < 10) {
                str = mm + ":" + "0" + ss;
            } else {
                str = mm + ":" + ss;
            }
        }
        return str;
    }

    public void timerCancel() {
        timer.cancel();
    }

    /**
     * CountDownTimer.start() begins again from the full duration, and this method does not set
     * timerStarted.
     */
    public void timerStart() {
        this.timer.start();
    }

    {
        // Created in an instance initializer, so it exists before onCreate and onDestroy can
        // always cancel it. It counts down 480 seconds (eight minutes) with one tick per second.
        timer = new CountDownTimer(480 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // time_tv can be null after ButterKnife.unbind in onDestroy, so each tick checks
                // it first.
                if (time_tv != null) {
                    time_tv.setText(formatTime(millisUntilFinished));
                }

            }

            @Override
            public void onFinish() {
                // When the time runs out, the seats are released and the page closes without
                // asking.
                if (time_tv != null) {
                    time_tv.setText("00:00");
                }
                ToastUtils.showShortToast(mContext, "订单超时，请重新下订单");
                unLockSeat();
                finish();

            }
        };
    }

    private void showPayBalance() {
        // The dialog is created once and reused; only its two texts are refreshed on each show.
        if (dialog == null) {
            dialog = new PayBalanceDialog(PayActivity.this);
            dialog.setOnDialogClickListener(new PayBalanceDialog.OnDialogClickListener() {
                @Override
                public void OnDialogClick(View view) {
                    switch (view.getId()) {
                        case R.id.cancelExit:
                            dialog.dismiss();
                            break;
                        case R.id.confirmExit:
                            dialog.dismiss();
                            payBalanceOrCard();
                            break;
                    }
                }
            });
        }
        dialog.show();
        // Each line is the string resource followed by the amount to two places. The first five
        // characters are painted black and the rest red, so each resource string must be at least
        // five characters long or setSpan throws.
        SpannableString spBalance = new SpannableString(getString(R.string.dialog_tv1)+"¥"+ new BigDecimal(balance).setScale(2, BigDecimal.ROUND_HALF_UP));
        SpannableString spMem = new SpannableString(getString(R.string.dialog_tv2)+"¥"+ new BigDecimal(memberPrice).setScale(2, BigDecimal.ROUND_HALF_UP));
        ForegroundColorSpan fgcspanRed = new ForegroundColorSpan(Color.RED);
        ForegroundColorSpan fgcspanBlack = new ForegroundColorSpan(Color.BLACK);

        spBalance.setSpan(fgcspanBlack,0,5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spBalance.setSpan(fgcspanRed,5,spBalance.length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        spMem.setSpan(fgcspanBlack,0,5,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spMem.setSpan(fgcspanRed,5,spMem.length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        dialog.setTv(
                spBalance,
                spMem
        );

    }

    private void loadDiscountList() {

        String good_id = getIntent().getStringExtra("good_id");

        List<String> mList=new ArrayList<>();

        // Builds the type filter from the prices present. For example ticket 35, goods 0 and
        // recgoods 12 give "1,3", and no prices give an empty string.
        if(getIntent().getDoubleExtra("ticket_price",0)>0)
            mList.add("1");
        if(getIntent().getDoubleExtra("goods_price",0)>0)
            mList.add("2");
        if(getIntent().getDoubleExtra("recgoods_price",0)>0)
            mList.add("3");

        // Concatenating the double 1.0 gives "1.0", so coupon_type is sent as "1.0,2,3,5".
        String filmType = 1.0 + "";
        HttpConnect.post("https://platform.cinema.example/Api/Coupon/couponList", mSpUtils, mContext)
                .addParams("user_id", mUser.id)
                .addParams("good_id", good_id==null?"":good_id)
                .addParams("coupon_type", filmType + ",2,3,5")
                .addParams("type", TextUtils.join(",",mList))
                .addParams("size", "100")
                .build()
                .execute(new DCallback<Discount>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        connectError();
                    }

                    @Override
                    public void onResponse(Discount response) {
                        // Code 46005 is checked before isSuccess and is treated as having no
                        // coupons: the label reads "没有优惠券" and the background is removed.
                        if (response.code == 46005) {
                            couponTv1.setText("没有优惠券");
                            discountBg.setBackgroundResource(0);
                            return;
                        }
                        if (isSuccess(response)) {
                            // A non-empty list replaces the stored default prompt with the coupon
                            // count, for example "有3张优惠券可用  " for three coupons, which later
                            // resets of the label reuse.
                            if (response.list.size() != 0) {
                                PayActivity.this.coupon = "有" + response.list.size() + "张优惠券可用  ";
                                clearDiscount.setVisibility(View.GONE);
                                couponTv1.setText(PayActivity.this.coupon);
                            }
                        }
                    }
                });
    }

}
