/*
 * Runs the checkout screen for an order whose id and shop id come from the launch intent. Three
 * requests start in parallel: the allowed payment methods, the order price with the account
 * balance, and the member card. Their callbacks fill shared fields (show flags, price, balance,
 * memberCard, type), and each recomputes display and default selection, because they can answer in
 * any order. The radio group keeps the numeric type in step with the checked method, and the pay
 * button then either pays directly from balance or card, or requests parameters that launch the
 * Alipay or WeChat SDK. Every success route ends in jumpNotify; Alipay results return through
 * mHandler and WeChat results through the registered broadcast receiver.
 */
package cn.com.dravolio.chinesecinema.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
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
import cn.com.dravolio.chinesecinema.bean.MemberCard;
import cn.com.dravolio.chinesecinema.bean.PayOrder;
import cn.com.dravolio.chinesecinema.bean.Payment;
import cn.com.dravolio.chinesecinema.bean.Result;
import cn.com.dravolio.chinesecinema.listener.DCallback;
import cn.com.dravolio.chinesecinema.listener.StringCallback;
import cn.com.dravolio.chinesecinema.pay.AliPayResult;
import cn.com.dravolio.chinesecinema.ui.widget.CautionDialog;
import cn.com.dravolio.chinesecinema.ui.widget.TopMenu;
import cn.com.dravolio.chinesecinema.util.ActivityManage;
import cn.com.dravolio.chinesecinema.util.GlideUtil;
import cn.com.dravolio.chinesecinema.util.HttpConnect;
import cn.com.dravolio.chinesecinema.util.ToastUtils;
import cn.com.dravolio.chinesecinema.util.UIUtils;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Widget fields below are package-private so the ViewBinder in this package can assign them.
 */
public class IntegralPayActivity extends BaseActivity {


    /**
     * This is the Message.what value that aliPay's worker thread posts and that mHandler matches.
     */
    public static final int ALI_PAY = 1;
    public static final int WX_PAY = 2;
    TopMenu mTmPay;

    ImageView mIvPayFilm;
    TextView mTvPayMoney;
    TextView mTvPayFilmName;
    TextView mTvPayFilmDate;
    TextView mTvPayFilmLanguage;
    TextView mTvPayFilmRoom;
    TextView mLlPayOrderSeat;
    TextView mTvBalanceSum;
    RadioButton mRbBalance;
    RadioButton mRbWeixin;
    RadioButton mRbAli;
    RadioButton mRbCard;
    LinearLayout mLlBalancePay;
    LinearLayout mLlWeixinPay;
    LinearLayout mLlAliPay;
    LinearLayout mLlCardPay;
    TextView mTvCard;
    RadioGroup mRgPay;
    Button mBtnPay;
    LinearLayout mLlPayOrder;
    LinearLayout mLlPayOrderGoods;
    RelativeLayout mRlPayFilm;
    View mVDividerOrderBottom;
    View mVDividerPayOrder;
    LinearLayout mLlGoodsContainer;

    /**
     * WeChat API handle, created in init and used by weixinPay to send the PayReq.
     */
    private IWXAPI api;

    HashMap<String, int[]> seats;

    private String orderIds;
    /**
     * Set only by initPayment from the server's method list, where flags are turned on and never
     * cleared, except balance for one app id. showPayment, showCard and showCardInfo read them.
     */
    private boolean showBlance;
    private boolean showWeixin;
    private boolean showAli;
    private boolean showCard;

    private Intent intent;
    private String goodsInfo;
    /**
     * Payment method sent to the server: 1 balance, 2 Alipay, 3 WeChat, 4 member card, as set by
     * the radio group listener. It starts at 1 before any method list arrives.
     */
    private int type = 1;
    private int order_type = 0; //3卡券  4卷链
    /**
     * Both balance and price stay 0 until loadOrderInfo answers. With both at 0 every balance <
     * price check passes, so an early check shows no dialog.
     */
    double balance;
    double price;
    private String shopId;
    private String couponIds;
    private String orderformIds;
    private String discountIds = "";
    /**
     * Created and registered in init, unregistered in onDestroy.
     */
    private Receiver receiver;
    /**
     * Set by showCardInfo after a successful card response. While it is null, a card payment stops
     * with a toast instead of posting.
     */
    MemberCard memberCard;
    private TextView mTvPrice;
    private String seatId;
    private String playId;
    /**
     * Set when the user accepts the recharge dialog.
     */
    boolean showRechrage = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_pay);
        // Binding must happen before init, which reads and configures the widget fields at once.
        ButterKnife.bind(this);
        init();
    }

    void init() {
        // The WeChat handle is created and registered before any payment, so weixinPay can hand it
        // a request later.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        mTmPay.setLeftIcon(R.mipmap.left);
        mTmPay.setTitle(mContext.getString(R.string.pay_order));
        mTmPay.setLeftIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toolTipBox();
            }
        });
        // Extras are read before the loads below, because loadOrderInfo and both pay methods send
        // orderIds and shopId.
        intent = getIntent();
        seats = (HashMap<String, int[]>) intent.getSerializableExtra("hashMap");
        orderIds = intent.getStringExtra("order_id");
        shopId = intent.getStringExtra("shop_id");
        order_type = intent.getIntExtra("order_type", 0);
        // These three requests are not chained. showPayment, showCardInfo and showInfo each
        // recheck state that the other callbacks may not have filled yet.
        loadPayment();           //加载支付方式
        loadOrderInfo(); //加载订单信息
        loadCardInfo();
        setListeners();
        // Pairs with unregisterReceiver in onDestroy.
        registerReceiver();
    }

    public void loadCardInfo() {
        showProgress();
        // On a network error or an unsuccessful answer the card row is hidden. For one specific
        // app id WeChat is checked instead, which runs the radio listener and sets type to 3.
        HttpConnect.post("https://platform.example/Api/User/getCardInfo", mSpUtils, mContext).build().execute(new DCallback<MemberCard>() {
            @Override
            public void onError(Call call, Exception e) {
                connectError();
                mLlCardPay.setVisibility(View.GONE);
                mRbCard.setVisibility(View.GONE);
                if ("com.fanc.jukestboss".equals(getAppId())){
                    mRbWeixin.setChecked(true);
                }
            }

            @Override
            public void onResponse(MemberCard memberCard) {
                closeProgress();
                // The answer can arrive after the page started finishing; returning here avoids
                // touching its views.
                if (isFinishing()) return;
                if (isSuccess(memberCard)) {
                    showCardInfo(memberCard);
                } else {
                    mLlCardPay.setVisibility(View.GONE);
                    mRbCard.setVisibility(View.GONE);
                    if ("com.fanc.jukestboss".equals(getAppId())){
                        mRbWeixin.setChecked(true);
                    }
                }

            }
        });
    }

    /**
     * The card row shows only when the method list allowed card and cardInfo is present. If the
     * card arrives before the method list, showCard is still false, and the row appears later when
     * showPayment calls showCard.
     */
    private void showCardInfo(MemberCard memberCard) {

        this.memberCard = memberCard;
        if (showCard && this.memberCard != null && this.memberCard.cardInfo != null) {
            mLlCardPay.setVisibility(View.VISIBLE);
            mRbCard.setVisibility(View.VISIBLE);
            // Appending "" turns remain into text, so a null remain would display as "null".
            mTvCard.setText(this.memberCard.cardInfo.remain + "");
        } else {
            mLlCardPay.setVisibility(View.GONE);
            mRbCard.setVisibility(View.GONE);
        }
    }

    /**
     * Back press and the top bar's left icon both lead to the same confirmation instead of closing
     * directly.
     */
    @Override
    public void onBackPressed() {
        toolTipBox();
    }

    /**
     * The left button's listener does nothing; only the right button leaves the page, and it does
     * so through unLockSeat.
     */
    void toolTipBox() {

        CautionDialog cautionDialog = new CautionDialog(this);
        cautionDialog.build()
                .setTitle(getResources().getString(R.string.app_tip))
                .setMessage("确定放弃支付？")
                .setMessageGravity(Gravity.CENTER_HORIZONTAL)

                .setLeftBtnOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .setRightBtnOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The page finishes only after the unlock request answers; on a network
                        // error it stays open.
                        unLockSeat();
                    }
                })

                .setCanceledOnTouchOutside(true).show();
    }

    private void unLockSeat() {
        HttpConnect.post("https://platform.example/Api/Order/unlock", mSpUtils, mContext).build().execute(new DCallback() {
            @Override
            public void onError(Call call, Exception e) {
                connectError();
            }

            // A response of any content counts here: the stored film id list is trimmed and the
            // page closes.
            @Override
            public void onResponse(Object o) {
                closeProgress();
                removeFilmId();
                finish();
            }
        });
    }

    /**
     * Keeps only the text before the first comma of the stored buy_film_id. For example "12,34,56"
     * becomes "12", and "12" with no comma becomes empty. An already empty value is not rewritten.
     */
    private void removeFilmId() {
        String shomSeatId = mSpUtils.getString("buy_film_id", "");
        if (!"".equals(shomSeatId)) {
            int index = shomSeatId.indexOf(",");
            if (index != -1) {
                shomSeatId = shomSeatId.substring(0, index);
            } else {
                shomSeatId = "";
            }
            mSpUtils.putString("buy_film_id", shomSeatId);
        }
    }

    /**
     * Each row layout only checks its radio button, so every type change and fund check goes
     * through the single RadioGroup listener.
     */
    private void setListeners() {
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

        // Maps the checked id to type: balance 1, Alipay 2, WeChat 3, card 4. The server's method
        // list in initPayment uses 2 for WeChat and 3 for Alipay, so the two code sets differ for
        // those two.
        mRgPay.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_balance:
                        // type is updated even when the switch is refused, so payOrder() checks
                        // the funds again before paying.
                        type = 1;
                        if (balance < price ) {
                            showEnoughDialog(1);
                            return;
                        }
                        break;
                    case R.id.rb_weixin:
                        type = 3;
                        break;
                    case R.id.rb_ali:
                        type = 2;
                        break;
                    case R.id.rb_card:
                        type = 4;
                        // Without loaded card info no fund check is made at selection time.
                        // payOrder() repeats the check before posting.
                        if (memberCard != null && memberCard.cardInfo != null) {
                            // A null remain counts as 0. With price 18 and remain null, 0 < 18
                            // refuses the card. A non-numeric remain makes parseDouble throw
                            // NumberFormatException.
                            double remian = Double.parseDouble(memberCard.cardInfo.remain == null ? "0" : memberCard.cardInfo.remain);
                            if (remian < price) {
                                // The package name picks the reaction: the named package only gets
                                // a short toast, and other packages get the recharge dialog for
                                // the card (code 4).
                                String packageName = getApplication().getPackageName();
                                if ("cn.com.dravolio.chinesecinema".equals(packageName)) {
                                    ToastUtils.showShortToast(mContext, "余额不足，请更换支付方式");
                                } else {
                                    showEnoughDialog(4);
                                }
                                return;
                            }
                        }
                        break;
                }
            }
        });

        // Alipay and WeChat go through payOrder(int), which expects SDK parameters in the
        // response. Balance and card go through payOrder(), which checks funds first and expects a
        // Result. With nothing checked, no request is sent.
        mBtnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (mRgPay.getCheckedRadioButtonId()) {
                    case R.id.rb_ali:
                        payOrder(type);
                        break;
                    case R.id.rb_weixin:
                        payOrder(type);
                        break;
                    case R.id.rb_balance:
                        payOrder();
                        break;
                    case R.id.rb_card:
                        payOrder();
                        break;
                }
            }
        });
    }

    /**
     * Checks the radio that matches type. If this changes the checked button, the RadioGroup
     * listener runs again with its fund checks.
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

    }


    @Override
    public void onResume() {
        super.onResume();
        changeRBStatus();
    }

    /**
     * Skipped for the one app id whose balance option initPayment removes. Otherwise it compares
     * balance with price whatever method is selected. It is called after the method list and after
     * the order price arrive, so whichever comes last decides.
     */
    public void toBeEnoug() {
        if (!"com.fanc.jukestboss".equals(getAppId())) {
            if (balance < price) {
                showEnoughDialog(1);
            }
        }
    }

    /**
     * @param code 4 表示会员卡余额不足，其余表示账户余额不足
     */
    public void showEnoughDialog(final int code) {
        // The right button opens the recharge page (pageId 6) for a result with request code 3. On
        // return, onActivityResult reloads the order and the card.
        CautionDialog cautionDialog = new CautionDialog(this);
        cautionDialog.build()
                .setTitle(getResources().getString(R.string.app_tip))
                .setMessage("当前余额不足，请充值再购买！")
                .setMessageGravity(Gravity.CENTER_HORIZONTAL)

                .setmBtnRight("充值")
                .setLeftBtnOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .setRightBtnOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showRechrage = true;
                        // For code 4 it passes the card's remain and reads memberCard.cardInfo,
                        // which both code-4 callers have already checked for null. Otherwise it
                        // passes the account balance as text.
                        intent.putExtra("balance", code == 4 ? memberCard.cardInfo.remain : String.valueOf(balance));
                        intent.putExtra("memberCard", code == 4 ? memberCard : null);
                        // The launching intent is reused, so order_id, shop_id and the other
                        // original extras go to the recharge page together with these.
                        startActivityForresults(6);
                    }
                })

                .setCanceledOnTouchOutside(true).show();
    }

    public void changeRBStatus(int type) {
        // 按当前选中的支付方式更新，参数未使用
        switch (this.type) {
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
    }

    /**
     * Direct payment for balance (type 1) and card (type 4). The fund check here is the last gate
     * before posting, because selecting a short method in the radio group does not undo the
     * selection.
     */
    void payOrder() {
        if (type == 4) {
            if (memberCard == null) {
                ToastUtils.showShortToast(mContext, "请先绑定会员卡");

                return;
            }
            if (memberCard != null && memberCard.cardInfo != null) {
                double remian = Double.parseDouble(memberCard.cardInfo.remain == null ? "0" : memberCard.cardInfo.remain);
                if (remian < price) {
                    String packageName = getApplication().getPackageName();
                    if ("cn.com.dravolio.chinesecinema".equals(packageName)) {
                        ToastUtils.showShortToast(mContext, "余额不足，请更换支付方式");
                    } else {
                        showEnoughDialog(4);
                    }
                    return;
                }
            }
        } else if (type == 1) {
            if (balance < price) {
                showEnoughDialog(1);
                return;
            }
        }
        // Null ids fall back to the launch values; couponIds falls back to discountIds, which
        // starts as an empty string.
        if (orderformIds == null) {
            orderformIds = orderIds;
        }
        if (couponIds == null) {
            couponIds = discountIds;
        }
        showProgress();
        // order_type chooses the endpoint and the key that carries shopId. 3 uses the coupon
        // purchase path with coupon_id, 4 uses the coiling path with coiling_id, and any other
        // value, including the default 0, uses integral_payment with shop_id.
        String path = "https://platform.example/Api/Score/integral_payment";
        String code = "shop_id";
        if (order_type == 3) {
            path = "https://platform.example/Api/Coupon/change_purchase_payment";
            code = "coupon_id";
        } else if (order_type == 4) {
            path = "https://platform.example/Api/Coiling/coilingPayOrder";
            code = "coiling_id";
        }
        HttpConnect.post(path, mSpUtils, mContext)
                .addParams("type", "" + this.type)
                .addParams("orderform_id", orderIds)
                .addParams(code, shopId)
                .build().execute(new DCallback<Result>() {
            @Override
            public void onError(Call call, Exception e) {
                connectError();
            }

            @Override
            public void onResponse(Result result) {
                // The payment counts as done only when the envelope passes isSuccess and
                // result.result is true. Otherwise the server's info or message text is toasted,
                // and the progress closes either way.
                if (isSuccess(result)) {
                    if (result.result) {
                        ToastUtils.showShortToast(mContext, "支付成功");
                        jumpNotify();
                        // is_monitoring is set to true on every success path in this class.
                        mSpUtils.putBoolean("is_monitoring", true);

                        finish();
                    } else {
                        ToastUtils.showShortToast(mContext, result.info);
                    }
                } else {
                    ToastUtils.showShortToast(mContext, result.message);
                }
                closeProgress();
            }
        });
    }

    /**
     * The parameter shadows the field type, so the callback branches on the value passed at click
     * time. Response shapes differ by method, which is why a raw string is parsed here.
     */
    private void payOrder(int type) {
        if (orderformIds == null) {
            orderformIds = orderIds;
        }
        if (couponIds == null) {
            couponIds = discountIds;
        }
        showProgress();
        String path = "https://platform.example/Api/Score/integral_payment";
        String code = "shop_id";
        if (order_type == 3) {
            path = "https://platform.example/Api/Coupon/change_purchase_payment";
            code = "coupon_id";
        } else if (order_type == 4) {
            path = "https://platform.example/Api/Coiling/coilingPayOrder";
            code = "coiling_id";
        }

        HttpConnect.post(path, mSpUtils, mContext)
                .addParams("type", "" + type)
                .addParams("orderform_id", orderformIds)
                .addParams(code, shopId)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                closeProgress();
            }

            @Override
            public void onResponse(String response) {
                Log.w("aaa", "onResponse: " + response);
                // For type 2 the string at content.alipay_content goes to aliPay. A missing key or
                // malformed JSON shows a failure toast instead.
                if (type == 2) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        JSONObject content = jsonObject.getJSONObject("content");

                        String orderInfo = content.getString("alipay_content");
                        Log.e("aaa", "onResponse: ------------------调起支付宝--------------");
                        aliPay(orderInfo);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtils.showShortToast(mContext, "支付失败");
                    }
                } else if (type == 3) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        JSONObject content = jsonObject.getJSONObject("content");
                        weixinPay(content);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtils.showShortToast(mContext, "支付失败");
                    }
                } else if (type == 4) {

                    // For type 4 any response is taken as success without parsing.
                    ToastUtils.showShortToast(mContext, "支付成功");
                    jumpNotify();
                    mSpUtils.putBoolean("is_monitoring", true);
                    finish();
                }
                closeProgress();
            }
        });
    }


    /**
     * If the call fails or the list is null, initPayment and showPayment are not called, so no
     * method is preselected and row visibility is left as the layout set it.
     */
    public void loadPayment() {
        HttpConnect.post("https://platform.example/Api/Config/get_type_payment", mSpUtils, mContext)
                .addParams("type", "2")
                .build().execute(new DCallback<Payment>() {
            @Override
            public void onError(Call call, Exception e) {
                connectError();
            }

            @Override
            public void onResponse(Payment payment) {

                if (isSuccess(payment) && payment.list != null) {
                    initPayment(payment.list);
                }
            }
        });
    }

    /**
     * The default choice follows a fixed priority: balance, then WeChat, then Alipay, then card.
     * For example the list [3,4] preselects Alipay. After that, each row's visibility is set from
     * its flag.
     */
    public void showPayment() {
        if (showBlance) {
            type = 1;
            mRbBalance.setChecked(true);
            // If balance was already checked, setChecked fires no change event, so the shortage
            // check is run explicitly.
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
        mRbBalance.setVisibility(showBlance ? View.VISIBLE : View.GONE);
        mLlBalancePay.setVisibility(showBlance ? View.VISIBLE : View.GONE);

        mRbWeixin.setVisibility(showWeixin ? View.VISIBLE : View.GONE);
        mLlWeixinPay.setVisibility(showWeixin ? View.VISIBLE : View.GONE);

        mRbAli.setVisibility(showAli ? View.VISIBLE : View.GONE);
        mLlAliPay.setVisibility(showAli ? View.VISIBLE : View.GONE);
        // Card visibility is handled last because it also depends on memberCard, which comes from
        // the separate card request.
        showCard();
    }


    /**
     * The card becomes the selection only when balance is not offered; otherwise balance stays
     * preselected.
     */
    public void showCard() {

        if (showCard) {
            if (memberCard != null && memberCard.cardInfo != null) {
                mRbCard.setVisibility(View.VISIBLE);
                mLlCardPay.setVisibility(View.VISIBLE);
                mTvCard.setText(memberCard.cardInfo.remain + "");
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


    /**
     * Codes 1 to 4 enable balance, WeChat, Alipay and card. Other codes are ignored, and a code
     * listed twice has no extra effect.
     */
    public void initPayment(List<Integer> payment) {
        for (int code : payment) {
            if (code == 1) showBlance = true;
            if (code == 2) showWeixin = true;
            if (code == 3) showAli = true;

            if (code == 4) showCard = true;
        }

        // For this app id, balance is turned off even when the server lists it.
        if ("com.fanc.jukestboss".equals(getAppId())){
            showBlance = false;
        }

        showPayment();
    }


    /**
     * Copies seven fields from content into a PayReq. getString throws on any missing key before
     * sendReq, so an incomplete request is not sent. The outcome returns as the broadcast handled
     * by Receiver.
     */
    private void weixinPay(JSONObject content) throws JSONException {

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

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on its own thread and posts the result
     * map back through mHandler.
     */
    private void aliPay(String orderInfo) {

        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(IntegralPayActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);

                Message msg = new Message();
                msg.what = ALI_PAY;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * The handler is created while the activity is constructed on the main thread, so the toasts
     * and jumpNotify run there rather than on the pay thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == ALI_PAY) {
                AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
                /**
                 * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                 */
                String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                String resultStatus = payResult.getResultStatus();

                // Only status "9000" is treated as success. Any other status, including a missing
                // one, shows a failure toast and leaves the page open.
                if (TextUtils.equals(resultStatus, "9000")) {
                    mSpUtils.putBoolean("is_monitoring", true);
                    ToastUtils.showShortToast(App.getContext(), "支付成功");
                    jumpNotify();


                } else {
                    ToastUtils.showShortToast(App.getContext(), "支付失败");
                }
            }
        }
    };

    /**
     * Broadcasts the pay-success action, then opens ReuseActivity on page 7 with the launch
     * intent's tab_position (0 if absent), then calls ActivityManage.finishAll.
     */
    private void jumpNotify() {
        // This local intent shadows the field, so the launch intent kept in the field is left
        // unchanged.
        Intent intent = new Intent();
        intent.setAction("chinesecinema.intent.action.PAY_SUCCESS");
        sendBroadcast(intent);
        intent = new Intent(mContext, ReuseActivity.class);
        intent.putExtra("pageId", 7);
        intent.putExtra("tab_position",getIntent().getIntExtra("tab_position",0));
        startActivity(intent);
        ActivityManage.finishAll();
    }

    /**
     * Android 13 and later accept an export flag. RECEIVER_NOT_EXPORTED keeps broadcasts from
     * other apps away from this receiver.
     */
    private void registerReceiver() {
        receiver = new Receiver();
        IntentFilter filter = new IntentFilter("chinesecinema.intent.action.WX_PAY_RESULT");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After unbind the widget fields are null, so nothing may touch views past this point.
        ButterKnife.unbind(this);
        unregisterReceiver(receiver);
    }


    /**
     * Fetches the price and the account balance. A network error disables the pay button and swaps
     * its background, so no payment can be posted without a price.
     */
    void loadOrderInfo() {
        if (goodsInfo == null) {
            goodsInfo = "[]";
        }
        showProgress();
        HttpConnect.post("https://platform.example/Api/Order/orderInfo", mSpUtils, mContext)
                .addParams("orderform_id", orderIds)
                .addParams("coupon_id", shopId)
                .build().execute(new DCallback<PayOrder>() {
            @Override
            public void onError(Call call, Exception e) {
                connectError();
                mBtnPay.setEnabled(false);
                mBtnPay.setBackgroundResource(R.drawable.shape_btn_complain);
            }

            @Override
            public void onResponse(PayOrder payOrder) {
                if (isSuccess(payOrder)) {
                    mLlPayOrder.setVisibility(View.VISIBLE);
                    // Balance is stored before showInfo, so the shortage check inside it compares
                    // the new balance with the new price.
                    showMyBalance(payOrder.remain);
                    showInfo(payOrder, payOrder.price);
                    closeProgress();
                } else {
                    closeProgress();
                }
            }
        });
    }

    /**
     * Stores the price used by every fund check. Rounding to two places half-up turns 9.5 into
     * "¥9.50".
     */
    void showInfo(PayOrder payOrder, double price) {
        this.price = price;
        mTvPayMoney.setText("¥" + new BigDecimal(price).setScale(2, BigDecimal.ROUND_HALF_UP));
        toBeEnoug();
    }


    /**
     * Seats are joined with two spaces. For example, row 3 columns 5 and 6 give "3排5座  3排6座".
     */
    public void addMoviceInfo(PayOrder.FilmTicketInfo ticket_info) {
        mRlPayFilm.setVisibility(View.VISIBLE);
        mTvPayFilmName.setText(ticket_info.name);
        mTvPayFilmDate.setText(ticket_info.forHuman);
        mTvPayFilmLanguage.setText("(" + ticket_info.hall_type + ")");
        mTvPayFilmRoom.setText(ticket_info.hall);

        StringBuilder seatInfo = new StringBuilder();
        for (int i = 0; i < ticket_info.seats.size(); i++) {
            PayOrder.SeatInfo seat = ticket_info.seats.get(i);
            if (i != 0) {
                seatInfo.append("  ");
            }
            seatInfo.append(seat.rowvalue).append("排").append(seat.columnvalue).append("座");
        }

        mLlPayOrderSeat.setText(seatInfo.toString());
    }

    /**
     * Uses the price field rather than a value from payOrder, so it shows the price set by the
     * most recent showInfo.
     */
    public void addGoodsPrice(PayOrder payOrder) {
        mTvPrice = new TextView(mContext);
        mTvPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        mTvPrice.setTextColor(mContext.getResources().getColor(R.color.textcolor_33));
        mTvPrice.setText("¥" + new BigDecimal(price).setScale(2, BigDecimal.ROUND_HALF_UP));

        mLlPayOrderGoods.addView(mTvPrice);
    }


    /**
     * Each call appends a 1px divider with a 5dp top margin, then a 35dp-high row holding a
     * 50x35dp image and a two-line name and detail title placed 10dp to its right.
     */
    public void addGoodsInfo(PayOrder.GoodsInfo goodsInfo) {

        View view = new View(mContext);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
        lp.setMargins(0, UIUtils.dp2Px(5), 0, 0);
        view.setLayoutParams(lp);
        view.setBackgroundColor(mContext.getResources().getColor(R.color.shape_discount_line));
        mLlPayOrderGoods.addView(view);

        lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.dp2Px(35));

        lp.setMargins(0, UIUtils.dp2Px(5), 0, 0);

        LinearLayout linearLayout = new LinearLayout(mContext);
        linearLayout.setLayoutParams(lp);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);


        LinearLayout.LayoutParams lpp = new LinearLayout.LayoutParams(UIUtils.dp2Px(50), UIUtils.dp2Px(35));
        ImageView iv = new ImageView(mContext);
        iv.setLayoutParams(lpp);
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        // The cover value is appended directly to the fixed base URL, so it must already be the
        // path part that follows it.
        GlideUtil.getInstance().ImageLoad(mContext, "https://oss.example" + goodsInfo.cover, 0, iv, 200, 140);
        linearLayout.addView(iv);

        lpp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        TextView title = new TextView(mContext);
        lpp.setMargins(UIUtils.dp2Px(10), 0, 0, 0);
        title.setLayoutParams(lpp);
        title.setTextColor(mContext.getResources().getColor(R.color.textcolor_33));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        title.setText(goodsInfo.name + "\n" + goodsInfo.detail);

        linearLayout.addView(title);

        mLlPayOrderGoods.addView(linearLayout);
    }

    /**
     * Stores the balance that toBeEnoug, payOrder and the radio listener compare against price,
     * and shows it rounded to two places.
     */
    void showMyBalance(double remain) {
        balance = remain;
        mTvBalanceSum.setText("¥" + new BigDecimal(balance).setScale(2, BigDecimal.ROUND_HALF_UP));

    }

    class Receiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing resultCode defaults to -2 and so shows the failure toast. Other codes,
            // such as -1, show nothing and leave the page open.
            int resultCode = intent.getIntExtra("resultCode", -2);
            if (resultCode == 0) {
                ToastUtils.showShortToast(App.getContext(), "购买成功");
                mSpUtils.putBoolean("is_monitoring", true);
                jumpNotify();

                finish();
            } else if (resultCode == -2) {
                ToastUtils.showShortToast(mContext, "购票失败！");

            }
        }
    }

    /**
     * Reuses the launch intent, changing only its target class and pageId and keeping every other
     * extra.
     */
    private void startActivity(int pageId) {
        intent.setClass(mContext, ReuseActivity.class);
        intent.putExtra("pageId", pageId);
        startActivity(intent);
    }

    /**
     * Request code 3 is fixed here, so onActivityResult reloads both the order and the card after
     * the opened page closes.
     */
    private void startActivityForresults(int pageId) {
        intent.setClass(mContext, ReuseActivity.class);
        intent.putExtra("pageId", pageId);
        intent.putExtra("isForResult", true);
        startActivityForResult(intent, 3);
    }

    /**
     * Neither resultCode nor data is examined; the reload depends only on requestCode. Case 2
     * reads seat_id and play_id from the stored launch intent, not from data.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 2:
                seatId = this.intent.getStringExtra("seat_id");
                playId = this.intent.getStringExtra("play_id");
                loadOrderInfo();
                break;
            case 0:
                loadCardInfo();
                break;
            case 3:
                loadOrderInfo();
                loadCardInfo();
                break;
        }
    }


}
