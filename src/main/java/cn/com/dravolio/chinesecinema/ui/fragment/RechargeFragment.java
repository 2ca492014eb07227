/*
 * Lets a user top up an account balance by WeChat Pay, Alipay or a recharge card. When the view is
 * created, init starts separate requests for the allowed payment methods, a remark page, the
 * user's balance and preset amounts, and each request updates its part of the screen when it
 * returns. The confirm button validates the amount and posts a recharge order. The response's
 * content object then either goes to the Alipay SDK on a worker thread, with the result returned
 * through mHandler, or to the WeChat SDK, with the result returned through the broadcast Receiver,
 * or it reports a card recharge directly. The fields type and send_type hold the chosen method and
 * bonus kind, and they are rewritten by radio listeners, the server's payment list and taps on
 * preset amounts.
 */
package cn.com.dravolio.chinesecinema.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.App;
import cn.com.dravolio.chinesecinema.base.BaseFragment;
import cn.com.dravolio.chinesecinema.base.BaseRecycleAdapter;
import cn.com.dravolio.chinesecinema.bean.Discount;
import cn.com.dravolio.chinesecinema.bean.IsOK;
import cn.com.dravolio.chinesecinema.bean.MemberCard;
import cn.com.dravolio.chinesecinema.bean.Myself;
import cn.com.dravolio.chinesecinema.bean.Payment;
import cn.com.dravolio.chinesecinema.bean.RechargeDef;
import cn.com.dravolio.chinesecinema.listener.DCallback;
import cn.com.dravolio.chinesecinema.listener.DialogListener;
import cn.com.dravolio.chinesecinema.listener.StringCallback;
import cn.com.dravolio.chinesecinema.pay.AliPayResult;
import cn.com.dravolio.chinesecinema.ui.adapter.RechargeDefAdapter;
import cn.com.dravolio.chinesecinema.ui.popu.InputPopupWindow;
import cn.com.dravolio.chinesecinema.util.HttpConnect;
import cn.com.dravolio.chinesecinema.util.PriceUtil;
import cn.com.dravolio.chinesecinema.util.StringUtils;
import cn.com.dravolio.chinesecinema.util.ToastUtils;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class RechargeFragment extends BaseFragment {

    /**
     * The view fields stay package-private so the generated binder can assign them. They are null
     * before onCreateView and again after onDestroyView.
     */
    TextView mTvCinemaTitle;
    TextView mTvAccountBalance;
    TextView mTvBalanceMsg;
    TextView mEtSum;
    RadioGroup mRgRecharge;
    RadioButton mRbWeixinPay;
    RadioButton mRbAliPay;

    RadioButton mRbAliCard;

    RadioGroup mRgSend;
    RadioButton mRbSendCoupon;
    RadioButton mRbSendMoney;
    LinearLayout mLlRechargeRemark;
    WebView mWvRechargeRemark;
    Button mBtnRechargeConfirm;
    LinearLayout mLlWeixinPay;
    LinearLayout mLlAliPay;
    LinearLayout mLlAliCard;
    RecyclerView recyclerView;
    LinearLayout llTitle;
    View mainView;

    /**
     * A bottom spacer whose layout height goneSomeView shrinks to 8 in dialog mode.
     */
    View view;

    View ll_ali_v;

    View ll_weixin_v;

    View top_v;
    View bottom_v1;
    View bottom_v2;

    private IWXAPI api;


    /**
     * The value is sent as the order's "type" parameter, and recharge uses it to decide how to
     * parse the response.
     */
    private int type = 2;//1 支付宝 2 微信 9余额卡

    /**
     * A value of 1 asks for a money bonus. A value of -1 is set when the tapped preset offers
     * neither bonus. The value is sent as send_code.
     */
    private int send_type = 0; //赠券0
    /**
     * These three flags are set only by initPayment from the server's list and are never cleared.
     */
    private boolean showWeixin;
    private boolean showAli;
    private boolean showCard;


    RechargeDefAdapter defAdapter;
    /**
     * Kept as a decimal string because Receiver parses it with BigDecimal. It starts at "0" until
     * setBalance or loadMyself replaces it.
     */
    String balance = "0";
    MemberCard memberCard;
    String orderformId;
    /**
     * Chooses in jumpNotify between setting an activity result and sending a broadcast.
     */
    boolean isForResult = false;
    boolean isDialog = false;
    List<RechargeDef.Recharge> recharList = new ArrayList<>();
    private Receiver receiver;
    /**
     * The amount last submitted. It is reset to "0" when validation fails, and Receiver adds it to
     * the shown balance after a WeChat payment.
     */
    private String sum;
    /**
     * Created at the end of init. The confirm button can only show it through a later click, so it
     * is never null by then.
     */
    private InputPopupWindow popupWindow;

    public RechargeFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.fragment_recharge, container, false);
        // Binding has to come before init, because init reads every bound view.
        ButterKnife.bind(this, mainView);
        init();
        return mainView;
    }

    private void init() {
        mTvCinemaTitle.setText(String.valueOf(HttpConnect.cinema_title));
        // Preselecting the coupon keeps the UI in line with the initial send_type of 0.
        mRbSendCoupon.setChecked(true);
        initRecycle();
        // These requests run concurrently. loadRemark and rechargeList show the progress
        // indicator, and the responses of loadRemark, loadMyself and rechargeList close it.
        loadPayment();
        loadRemark();
        loadMyself();

        rechargeList();


        // The WeChat API object is created and registered here, and wxPay can only run after a
        // later tap, so api is set by then.
        api = WXAPIFactory.createWXAPI(mContext, "WX_APP_ID_PLACEHOLDER", true);
        api.registerApp("WX_APP_ID_PLACEHOLDER");
        // Checking a method rewrites type. The preset grid and its separators are shown only for
        // the two online methods, because a card recharge skips the amount checks in recharge.
        mRgRecharge.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_weixin_pay:
                        type = 2;//微信支付
                        recyclerView.setVisibility(View.VISIBLE);
                        top_v.setVisibility(View.VISIBLE);
                        bottom_v1.setVisibility(View.VISIBLE);
                        bottom_v2.setVisibility(View.VISIBLE);
                        break;
                    case R.id.rb_ali_pay:
                        type = 1;//支付宝
                        recyclerView.setVisibility(View.VISIBLE);
                        top_v.setVisibility(View.VISIBLE);
                        bottom_v1.setVisibility(View.VISIBLE);
                        bottom_v2.setVisibility(View.VISIBLE);
                        break;
                    case R.id.rb_ali_card:
                        type = 9;//余额支付
                        recyclerView.setVisibility(View.GONE);
                        top_v.setVisibility(View.GONE);
                        bottom_v1.setVisibility(View.GONE);
                        bottom_v2.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
            }
        });

        // Other ids, such as -1 from a cleared group, leave send_type unchanged.
        mRgSend.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_send_coupon:
                        send_type = 0;
                        break;
                    case R.id.rb_send_money:
                        send_type = 1;
                        break;
                    default:
                        break;
                }
            }
        });

        // Each row forwards its click to its radio button, so the whole row acts as the target.
        // Checking the button then fires the group listener above, which sets type.
        mLlWeixinPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRbWeixinPay.setChecked(true);
            }
        });
        mLlAliPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRbAliPay.setChecked(true);
            }
        });

        mLlAliCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRbAliCard.setChecked(true);
            }
        });


        mBtnRechargeConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A card recharge first collects the card number and password in the popup, opened
                // as form 0. The other methods submit at once with an empty code and password.
                if (type == 9) {
                    popupWindow.updataView("充值卡", 0);
                    popupWindow.showAtLocation((View) mainView.findViewById(R.id.my_sv), Gravity.CENTER, 0, 0);
                } else {
                    recharge(type, "", "");
                }
            }
        });


        // Uses balance and memberCard as they were set before onCreateView. loadMyself later
        // overwrites this text when the balance arrives.
        mTvAccountBalance.setText(balance);
        mTvBalanceMsg.setText(memberCard == null ? "账户余额" : "实体卡余额");
        registerReceiver();
        // Calling goneSomeView again here covers setDialog(true) made before the views existed,
        // when its null checks skipped everything.
        goneSomeView();

        popupWindow = new InputPopupWindow(mContext, new DialogListener() {
            @Override
            public void onSureClickListener(View view, String[] s, int id) {
                // For form 0, s[0] holds the card number and s[1] the password, and both must be
                // non-empty before recharge runs with the current type. Other ids only check the
                // password.
                if (id == 0) {
                    if (StringUtils.isEmpty(s[0])) {
                        ToastUtils.makePicTextShortToast(mContext, "请输入卡号！");
                        return;
                    } else if (StringUtils.isEmpty(s[1])) {
                        ToastUtils.makePicTextShortToast(mContext, "请输入密码！");
                        return;
                    }
                    recharge(type, s[0], s[1]);
                } else {
                    if (StringUtils.isEmpty(s[1])) {
                        ToastUtils.makePicTextShortToast(mContext, "请输入密码！");
                        return;
                    }
                }
            }

            @Override
            public void onCancelClickListener(View view) {

            }
        });


    }


    /**
     * Fetches the remark config. On success, the response's relative url is appended to the
     * platform's base address and shown in the WebView.
     */
    private void loadRemark() {
        showProgress();
        HttpConnect.post("https://platform.cinema.example/Api/Config/chargeExplain", mSpUtils, mContext).build().execute(new DCallback<Discount>() {

            @Override
            public void onError(Call call, Exception e) {
                connectError();
            }

            @Override
            public void onResponse(Discount discount) {
                closeProgress();
                if (isSuccess(discount)) {
                    displayRemark("https://platform.cinema.example/" + discount.url);
                }

            }
        });
    }

    private void displayRemark(String url) {
        // The response can arrive after the activity starts finishing, so the WebView is left
        // untouched in that case.
        if (mContext.isFinishing()) return;
        mWvRechargeRemark.getSettings().setJavaScriptEnabled(true);
        mWvRechargeRemark.getSettings().setSupportZoom(true);
        mWvRechargeRemark.getSettings().setBuiltInZoomControls(false);
        mWvRechargeRemark.getSettings().setUseWideViewPort(false);
        mWvRechargeRemark.getSettings().setLoadWithOverviewMode(false);

        // The initial scale follows the screen width in pixels. For example, 720 gives 130, 600
        // gives 110 and 480 gives 100.
        WindowManager windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        int width = windowManager.getDefaultDisplay().getWidth();
        if (width > 650) {
            mWvRechargeRemark.setInitialScale(130);
        } else if (width > 520) {
            mWvRechargeRemark.setInitialScale(110);
        } else {
            mWvRechargeRemark.setInitialScale(100);
        }
        mWvRechargeRemark.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWvRechargeRemark.setWebViewClient(new WebViewClient() {
            // Loads every followed link inside this WebView instead of handing it to another app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The remark block appears only once a page has loaded. The null check covers a
                // page that finishes after the views were unbound.
                if (mLlRechargeRemark != null)
                    mLlRechargeRemark.setVisibility(View.VISIBLE);
                super.onPageFinished(view, url);
            }
        });
        mWvRechargeRemark.loadUrl(url);
    }

    public void loadPayment() {
        // Asks for the payment methods allowed for the request "type" 1. A success response with
        // no list leaves every method flag false.
        HttpConnect.post("https://platform.cinema.example/Api/Config/get_type_payment", mSpUtils, mContext).addParams("type", "1").build().execute(new DCallback<Payment>() {

            @Override
            public void onError(Call call, Exception e) {
                connectError();
            }

            @Override
            public void onResponse(Payment payment) {
                if (isSuccess(payment)) {
                    if (payment.list != null) {
                        Log.e("支付", "" + payment.list);
                        initPayment(payment.list);
                    }


                }
            }
        });

    }

    /**
     * The server's codes differ from this fragment's type codes: 2 enables Alipay, 3 enables
     * WeChat and 9 enables the card. Flags are only ever set to true, so repeated calls add to
     * them.
     */
    public void initPayment(List<Integer> payments) {
        // The loop variable shadows the field type, so this loop never changes the selected
        // method.
        for (int type : payments) {
            if (type == 2) {
                showAli = true;
            }
            if (type == 3) {
                showWeixin = true;
            }
            if (type == 9) {
                showCard = true;
            }

        }

        showPayment();

    }


    /**
     * Picks the default method in the order WeChat, Alipay, card. For example, a list of [2, 9]
     * checks Alipay, sets type to 1 and hides the WeChat rows. If no flag is set, nothing is
     * checked and type keeps its earlier value.
     */
    public void showPayment() {

        if (showWeixin) {
            mRbWeixinPay.setChecked(true);
            recyclerView.setVisibility(View.VISIBLE);
            type = 2;
        } else if (showAli) {
            mRbAliPay.setChecked(true);
            recyclerView.setVisibility(View.VISIBLE);
            type = 1;
        } else if (showCard) {
            mRbAliCard.setChecked(true);
            recyclerView.setVisibility(View.GONE);
            type = 9;
        }

        // The radio button, its row and its separator are hidden together, so a method that is not
        // offered leaves no gap.
        mRbWeixinPay.setVisibility(showWeixin ? View.VISIBLE : View.GONE);
        mLlWeixinPay.setVisibility(showWeixin ? View.VISIBLE : View.GONE);
        ll_weixin_v.setVisibility(showWeixin ? View.VISIBLE : View.GONE);
        mRbAliPay.setVisibility(showAli ? View.VISIBLE : View.GONE);
        mLlAliPay.setVisibility(showAli ? View.VISIBLE : View.GONE);
        ll_ali_v.setVisibility(showAli ? View.VISIBLE : View.GONE);
        mRbAliCard.setVisibility(showCard ? View.VISIBLE : View.GONE);
        mLlAliCard.setVisibility(showCard ? View.VISIBLE : View.GONE);


    }


    /**
     * The type parameter is final and shadows the field, so the response is parsed for the method
     * chosen at submit time, even if the radio group changes during the request.
     */
    private void recharge(final int type, String code, String sec_pass) {


        sum = mEtSum.getText().toString().trim();
        // Card recharges skip these checks and send whatever text the amount field holds.
        if (type != 9) {

            if ("".equals(sum)) {
                ToastUtils.showShortToast(mContext, "请输入充值金额");
                return;
            }
            double data;
            try {
                data = Double.parseDouble(sum);
            } catch (NumberFormatException e) {
                ToastUtils.showShortToast(mContext, "请输入充值金额");
                sum = "0";
                return;
            }
            // Both bounds are inclusive. For example, 10 and 10000 pass, while 9.99 and 10000.01
            // are rejected and sum becomes "0".
            if (data < 10 || data > 10000) {
                ToastUtils.showShortToast(mContext, "充值范围为10-10000元！");
                sum = "0";
                return;
            }

        }
        showProgress();
        // is_card is "1" only when a member card was supplied through setMemberCard.
        HttpConnect.post("https://platform.cinema.example/Api/Order/userRecharge", mSpUtils, mContext).
                addParams("money", sum).
                addParams("is_card", memberCard != null ? "1" : "0").
                addParams("type", type + "").
                addParams("code", code).
                addParams("pass", sec_pass).//密码
                        addParams("send_code", send_type + "").//赠什么 0赠券 1派钱
                        build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                closeProgress();
            }


            @Override
            public void onResponse(String response) {
                Log.e("TAG_OOOOOOO", type + "-->" + response);
                Logger.json(response);

                // Each branch expects a "content" object in the response. A missing key throws
                // JSONException, which shows a failure toast.
                if (type == 1) {
                    try {
                        JSONObject jsonObject = new JSONObject(response).getJSONObject("content");
                        String sign = jsonObject.getString("alipay_content");
                        Log.e("aaa", "onResponse: ------------------调起支付宝--------------");
                        aliPay(sign);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtils.showShortToast(mContext, "支付失败");
                    }

                } else if (type == 2) {
                    try {

                        JSONObject jsonObject = new JSONObject(response).getJSONObject("content");
                        wxPay(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtils.showShortToast(mContext, "支付失败");
                    }
                } else if (type == 9) {
                    try {
                        JSONObject jsonObject = new JSONObject(response).getJSONObject("content");
                        // The content object is re-parsed with Gson into IsOK. On success the
                        // activity finishes directly, without going through jumpNotify, so no
                        // result is set and no broadcast is sent.
                        IsOK isOK = new Gson().fromJson(jsonObject.toString(), IsOK.class);
                        if (isOK.is_ok) {
                            ToastUtils.showShortToast(mContext, "充值成功");
                            mContext.finish();
                        } else {
                            ToastUtils.showShortToast(mContext, isOK.message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtils.showShortToast(mContext, "支付失败");
                    }
                }

                // Runs after whichever branch handled the response, so the progress indicator
                // closes even when parsing fails.
                closeProgress();


            }
        });


    }
    /**
     * Copies seven keys from content into the WeChat request, and any missing key throws to the
     * caller. The payment result does not come back here: it arrives later as a broadcast handled
     * by Receiver.
     */
    private void wxPay(JSONObject jsonObject) throws JSONException {
        PayReq req = new PayReq();

        req.appId = jsonObject.getString("appid");
        req.partnerId = jsonObject.getString("partnerid");
        req.prepayId = jsonObject.getString("prepayid");
        req.nonceStr = jsonObject.getString("noncestr");
        req.timeStamp = jsonObject.getString("timestamp");
        req.packageValue = jsonObject.getString("package");
        req.sign = jsonObject.getString("sign");
        api.sendReq(req);
    }

    /**
     * 支付宝支付业务
     *
     * @param orderInfo
     */
    private void aliPay(final String orderInfo) {


        // payV2 blocks until the user finishes in the Alipay flow, then the result map is posted
        // to mHandler.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask payTask = new PayTask(mContext);

                Map<String, String> result = payTask.payV2(orderInfo, true);
                Log.e("aaa", "run: result = " + result);

                Message msg = new Message();
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }



    /**
     * A Handler built with no Looper argument binds to the Looper of the thread that constructs
     * the fragment, so messages from the payment thread are handled there. Each message's obj is
     * the result map from payV2.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
            payResult.getResult();
            String resultStatus = payResult.getResultStatus();
            // 判断resultStatus 为“9000”则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                ToastUtils.showShortToast(App.getContext(), "支付成功");
                jumpNotify();
            } else {
                ToastUtils.showShortToast(App.getContext(), "支付失败");
            }
        }
    };

    void loadMyself() {

        // This response closes the progress indicator whether or not the request succeeded,
        // pairing with showProgress in loadRemark and rechargeList.
        HttpConnect.post("https://platform.cinema.example/Api/User/myself", mSpUtils, mContext).build().execute(new DCallback<Myself>() {

            @Override
            public void onError(Call call, Exception e) {
                connectError();
            }

            @Override
            public void onResponse(Myself myself) {
                if (isSuccess(myself)) {
                    showMyself(myself);
                }
                closeProgress();
            }
        });
    }

    private void showMyself(Myself myself) {
        // remain must be a plain decimal string, because Double.parseDouble reads it here and
        // Receiver later reads the same string with BigDecimal.
        balance = myself.balance.remain;
        mTvAccountBalance.setText(PriceUtil.toPriceDouble(Double.parseDouble(balance)) + "");
    }


    /**
     * Registered on the activity once per view creation and unregistered in onDestroyView, so the
     * registrations stay balanced across view lifecycles.
     */
    private void registerReceiver() {
        receiver = new Receiver();
        IntentFilter filter = new IntentFilter("chinesecinema.intent.action.WX_PAY_RESULT");
        mContext.registerReceiver(receiver, filter);
    }

    private void jumpNotify() {
        // In result mode off, the activity returns result code 2 without a member card and 0 with
        // one. In result mode on, a PAY_SUCCESS broadcast is sent instead. The activity finishes
        // in both cases.
        if (!isForResult) {
            Intent intent = new Intent();
            mContext.setResult(memberCard == null ? 2 : 0, intent);
        } else {
            Intent intent = new Intent();
            intent.setAction("chinesecinema.intent.action.PAY_SUCCESS");
            mContext.sendBroadcast(intent);
        }
        mContext.finish();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Uses the same receiver instance that registerReceiver stored, so this call matches the
        // registration made for this view.
        mContext.unregisterReceiver(receiver);
    }

    /**
     * Handles the WeChat payment result broadcast. When the extra is absent it defaults to -2, so
     * a missing code counts as a cancel, and codes other than 0 and -2 are ignored.
     */
    class Receiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            int resultCode = intent.getIntExtra("resultCode", -2);

            if (resultCode == 0) {
                // Shows the expected new balance before leaving. For example, a balance of "50.5"
                // plus a sum of "100" shows 150.50 with half-up rounding.
                BigDecimal accountBalance = new BigDecimal(balance);
                BigDecimal sumDecimal = new BigDecimal(sum == null ? "0" : sum);
                mTvAccountBalance.setText(accountBalance.add(sumDecimal).setScale(2, BigDecimal.ROUND_HALF_UP) + "");
                jumpNotify();
            } else if (resultCode == -2) {
                ToastUtils.makePicTextShortToast(mContext, "充值已取消！");
            }

        }
    }

    public void rechargeList() {
        showProgress();
        // Loads the preset amounts. The list is refilled in place, because the adapter holds this
        // same list reference.
        HttpConnect.post("https://platform.cinema.example/Api/Config/rechargeSection", mSpUtils, mContext).build().execute(new DCallback<RechargeDef>() {

            @Override
            public void onError(Call call, Exception e) {
                connectError();
            }

            @Override
            public void onResponse(RechargeDef rechargeDef) {
                closeProgress();
                if (isSuccess(rechargeDef)) {
                    // Returns early if the activity is already finishing, so the views and adapter
                    // are not touched after leaving.
                    if (mContext.isFinishing()) return;
                    recharList.clear();
                    recharList.addAll(rechargeDef.section);
                    defAdapter.notifyDataSetChanged();

                    if (rechargeDef.is_show) {//指否显示赠内容

                        mRgSend.setVisibility(View.VISIBLE);

                    } else {

                        mRgSend.setVisibility(View.GONE);
                    }

                }
            }
        });
    }

    private void initRecycle() {
        defAdapter = new RechargeDefAdapter(getActivity(), recharList);
        // Lays out the preset amounts in a grid of three columns.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(defAdapter);


        defAdapter.setItemClickListener(new BaseRecycleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecycleAdapter.ViewHolder holder, int position) {
                // Clears the flag on any previously selected item and redraws it, so at most one
                // preset is marked at a time.
                for (int i = 0; i < recharList.size(); i++) {
                    if (recharList.get(i).flag) {
                        recharList.get(i).flag = false;
                        defAdapter.notifyItemChanged(i);
                    }
                }
                // The bonus group stays visible if the preset offers either bonus. With neither,
                // send_type becomes -1.
                if (recharList.get(position).send_coupon || recharList.get(position).return_money) {

                    mRgSend.setVisibility(View.VISIBLE);

                } else {

                    mRgSend.setVisibility(View.GONE);
                    send_type = -1;
                }

                if (recharList.get(position).return_money) {//派钱
                    mRbSendMoney.setVisibility(View.VISIBLE);
                    mRbSendMoney.setChecked(true);
                    send_type = 1;

                } else {
                    mRbSendMoney.setVisibility(View.GONE);
                }


                // The coupon check runs after the money check, so a preset offering both ends with
                // the coupon checked and send_type set to 0.
                if (recharList.get(position).send_coupon) {
                    mRbSendCoupon.setVisibility(View.VISIBLE);
                    mRbSendCoupon.setChecked(true);
                    send_type = 0;

                } else {
                    mRbSendCoupon.setVisibility(View.GONE);
                }


                recharList.get(position).flag = true;
                defAdapter.notifyItemChanged(position);
                // The preset value is shown with two decimals using rounding mode 4, which is
                // BigDecimal.ROUND_HALF_UP. For example, a value of 50 shows 50.00 and is then
                // used as the amount.
                BigDecimal bigDecimal = new BigDecimal(recharList.get(position).value);
                mEtSum.setText(bigDecimal.setScale(2, 4) + "");

            }

            @Override
            public void onHeadClick(BaseRecycleAdapter.ViewHolder holder, int headPosition) {

            }

            @Override
            public void onFootClick(BaseRecycleAdapter.ViewHolder holder, int footPosition) {

            }
        });
    }


    /**
     * balance and memberCard are read in init, so these setters only affect the first display when
     * they are called before onCreateView.
     */
    public void setBalance(String balance) {
        this.balance = balance;
    }

    /**
     * Read only when a payment succeeds, so this can be set at any time before then.
     */
    public void setForResult(boolean forResult) {
        isForResult = forResult;
    }

    public void setMemberCard(MemberCard memberCard) {
        this.memberCard = memberCard;
    }


    /**
     * Can run before or after the view exists. goneSomeView skips unbound views, and init calls it
     * again once the views are bound.
     */
    public void setDialog(boolean dialog) {
        isDialog = dialog;
        goneSomeView();
    }

    /**
     * Dialog mode hides the title, the preset grid and its separators, fills the amount with
     * 100.00 and shrinks the bottom spacer. The top_v null check also guards bottom_v1 and
     * bottom_v2, because the binder sets and clears all three together.
     */
    private void goneSomeView() {
        if (isDialog) {
            if (llTitle != null)
                llTitle.setVisibility(View.GONE);
            if (recyclerView != null)
                recyclerView.setVisibility(View.GONE);
            if (top_v != null) {
                top_v.setVisibility(View.GONE);
                bottom_v1.setVisibility(View.GONE);
                bottom_v2.setVisibility(View.GONE);
            }

            if (mEtSum != null) {
                mEtSum.setText("100.00");
            }
            if (view != null) {
                view.getLayoutParams().height = 8;

            }

        }
    }


}
