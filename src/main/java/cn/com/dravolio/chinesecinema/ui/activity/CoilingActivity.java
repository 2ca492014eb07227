/*
 * Lets the user buy one membership card, passed in through the "coilingInfo" intent extra, with
 * Alipay or WeChat Pay. onCreate binds the views, sets up the WeChat API, loads the card details
 * from the server and registers a receiver for WeChat results. showDate fills in the card and
 * reveals only the payment rows the server lists. Checking a payment radio sets type and enables
 * submit, and submit posts an order whose reply starts the matching payment flow. Alipay's result
 * comes back through mHandler, WeChat's through the broadcast receiver, and both show the same
 * success dialog, which closes the screen.
 */
package cn.com.dravolio.chinesecinema.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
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
import cn.com.dravolio.chinesecinema.bean.CoilingInfo;
import cn.com.dravolio.chinesecinema.bean.CoilingList;
import cn.com.dravolio.chinesecinema.bean.Pay;
import cn.com.dravolio.chinesecinema.listener.DCallback;
import cn.com.dravolio.chinesecinema.pay.AliPayResult;
import cn.com.dravolio.chinesecinema.ui.widget.CautionDialog;
import cn.com.dravolio.chinesecinema.ui.widget.TopMenu;
import cn.com.dravolio.chinesecinema.util.DeviceUtil;
import cn.com.dravolio.chinesecinema.util.GlideUtil;
import cn.com.dravolio.chinesecinema.util.HttpConnect;
import cn.com.dravolio.chinesecinema.util.LogUtil;
import cn.com.dravolio.chinesecinema.util.ToastUtils;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class CoilingActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    TopMenu mTmTitle;
    RelativeLayout mRlLogo;
    TextView mTvName;
    TextView mTvPrice;
    TextView mTvTimes;
    TextView mTvPriceMsg;
    TextView mTvContext;
    ImageView mImgLogo;
    Button mBtSubmit;
    RadioGroup mRgPay;
    RadioButton mRbWeiXin;
    RadioButton mRbAli;
    LinearLayout mLlWeiXin;
    LinearLayout mLlAli;

    /**
     * Read from the intent in onCreate before initView and initDate, both of which use it at once,
     * so the caller must supply it.
     */
    private CoilingList.CoilingBean coilingInfo;
    private String orderformId;
    /**
     * Payment channel code sent to the server, 2 for Alipay and 3 for WeChat, set in
     * onCheckedChanged; it stays 0 until a radio button is checked.
     */
    private int type;
    /**
     * 微信平台商IWXAPI
     */
    private IWXAPI api;
    /**
     * 微信广播接收器
     */
    private Receiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coiling);
        ButterKnife.bind(this);
        coilingInfo = (CoilingList.CoilingBean) getIntent().getSerializableExtra("coilingInfo");
        // The app id is registered with the WeChat client here, before wxPay can call sendReq.
        api = WXAPIFactory.createWXAPI(mContext, "YOUR_WX_APP_ID", true);
        api.registerApp("YOUR_WX_APP_ID");
        initView();
        initDate();
        // The receiver is registered last and unregistered in onDestroy; it must exist before a
        // WeChat payment can report back.
        registerReceiver();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_dailet_submit:
                // Sends the channel that is checked now; before any radio has been checked, type
                // is still 0.
                pay(coilingInfo.getCoilingset_id(), type);
                break;
            case R.id.ll_ali_pay:
                mRbAli.setChecked(true);
                break;
            case R.id.ll_weixin_pay:
                mRbWeiXin.setChecked(true);
                break;
        }
    }

    private void initDate() {
        loadingDailet(coilingInfo.getCoilingset_id());
    }

    private void initView() {
        // Sets the banner height to (screen width + 16dp) * 11 / 19 in integer pixels; e.g. a
        // 1080px-wide screen at 3x density gives (1080 + 48) * 11 / 19 = 653.
        mRlLogo.getLayoutParams().height = (DeviceUtil.getScreenWidth(mContext) + DeviceUtil.dpTopx(mContext, 16)) * 11 / 19;
        //设置充值方式选中的监听
        mRgPay.setOnCheckedChangeListener(this);
        //初始化标题栏
        mTmTitle.setLeftIcon(R.mipmap.left);
        mTmTitle.setTitle(coilingInfo.getName());
        mTmTitle.setLeftIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CoilingActivity.this.finish();
            }
        });
    }

    private void registerReceiver() {
        receiver = new Receiver();
        // The action string must match the one that the WeChat result sender broadcasts, or
        // onReceive never runs.
        IntentFilter filter = new IntentFilter("chinesecinema.intent.action.WX_PAY_RESULT");
        registerReceiver(receiver, filter);
    }

    /**
     * Fetches the card details for the id and shows them through showDate; a network error only
     * shows a toast and leaves the screen unfilled.
     */
    public void loadingDailet(String coilingset_id) {
        HttpConnect.post("https://platform.example/Api/Coiling/getCoilingInfo", mSpUtils, mContext)
                .addParams("coilingset_id", coilingset_id)
                .build().execute(new DCallback<CoilingInfo>() {
            @Override
            public void onResponse(CoilingInfo info) {
                // isSuccess comes from BaseActivity; on failure nothing is shown and the views
                // keep their layout defaults.
                if (isSuccess(info)) {
                    showDate(info);
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                ToastUtils.showShortToast(App.getContext(), "加载失败，请稍后重试");
            }
        });
    }

    private void showDate(CoilingInfo info) {
        CoilingInfo.CoilingBean coiling = info.getCoiling();
        // 类型 "1" 为次卡
        boolean isTime = coiling.getType().equals("1");

        mTvName.setText(coiling.getName());
        mTvPrice.setText(coiling.getMoney());
        // Only count cards show a count, so a number of 10 displays "(10次)"; other types clear the
        // text.
        mTvTimes.setText(isTime ? "(" + coiling.getNumber() + "次)" : "");
        // The card type also picks the icon and the text colour that is applied to all four text
        // views below.
        GlideUtil.getInstance().ImageLoadNoDef(mContext, isTime ? R.mipmap.ic_coiling_tims : R.mipmap.ic_coiling_data, 0, mImgLogo);
        mTvName.setTextColor(this.getResources().getColor(isTime ? R.color.coiling_times : R.color.coiling_date));
        mTvPrice.setTextColor(this.getResources().getColor(isTime ? R.color.coiling_times : R.color.coiling_date));
        mTvPriceMsg.setTextColor(this.getResources().getColor(isTime ? R.color.coiling_times : R.color.coiling_date));
        mTvTimes.setTextColor(this.getResources().getColor(isTime ? R.color.coiling_times : R.color.coiling_date));
        mTvContext.setText(Html.fromHtml(coiling.getRemark()));

        List<String> payment = info.getPayment();
        // Rows are only made visible here and never hidden, so a channel's row keeps its layout
        // state unless the server lists "2" or "3"; other codes are ignored.
        if (payment != null && !payment.isEmpty()) {
            // "2" 支付宝, "3" 微信
            for (String apay : payment) {
                if (apay.equals("2")) {
                    mRbAli.setVisibility(View.VISIBLE);
                    mLlAli.setVisibility(View.VISIBLE);
                } else if (apay.equals("3")) {
                    mRbWeiXin.setVisibility(View.VISIBLE);
                    mLlWeiXin.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // The null check covers a destroy that happens before registerReceiver has run.
        if (null != receiver) {
            unregisterReceiver(receiver);
        }
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_weixin_pay:
                type = 3;
                mBtSubmit.setEnabled(true);
                break;
            case R.id.rb_ali_pay:
                type = 2;
                mBtSubmit.setEnabled(true);
                break;
            default:
                break;
        }
        // The submit background is set for any checked id, including ids that match neither case.
        mBtSubmit.setBackgroundResource(R.drawable.shape_btn_normal);
    }

    public void pay(String coilingset_id, final int type) {

        HttpConnect.post("https://platform.example/Api/Coiling/coilingPayment", mSpUtils, mContext)
                .addParams("coilingset_id", coilingset_id)
                .addParams("type", String.valueOf(type))
                .build().execute(new DCallback<Pay>() {
            @Override
            public void onResponse(Pay result) {
                if (isSuccess(result)) {
                    // The final type parameter is captured here, so the reply is routed by the
                    // channel chosen when the order was placed, even if the radios change in the
                    // meantime.
                    if (type == 2) {
                        aliPay(result.getAlipay_content());
                    } else if (type == 3) {
                        wxPay(result);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                ToastUtils.showShortToast(App.getContext(), "下单失败，请稍后重试");
            }
        });
    }

    private void aliPay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the Alipay flow ends, so it runs on this new thread and hands
                // its result map to mHandler instead of touching views.
                PayTask alipay = new PayTask(mContext);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                LogUtil.e("aaa", "run: result = " + result);
                Message msg = new Message();
                msg.obj = result;
                CoilingActivity.this.mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void wxPay(Pay result) {
        // Copies each field of the server's order reply into the request; sendReq passes it to the
        // WeChat client, and the outcome arrives through Receiver rather than as a return value.
        PayReq request = new PayReq(); //调起微信App的对象
        request.appId = result.getAppid();//微信支付ID
        request.partnerId = result.getPartnerid();// 商户号
        request.prepayId = result.getPrepayid();//预支付交易会话ID
        request.nonceStr = result.getNoncestr();//随机字符串
        request.timeStamp = result.getTimestamp();//时间戳
        request.packageValue = result.getPackageX();//扩展字段
        request.sign = result.getSign();//签名
        api.sendReq(request);
    }

    /**
     * Created with the no-argument constructor while the activity is being constructed, so it
     * handles messages on the main thread; its only messages are the Alipay result maps sent from
     * aliPay.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            @SuppressWarnings("unchecked")
            AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
            // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
            payResult.getResult();// 同步返回需要验证的信息

            // "9000" is the only status treated as success; any other status, including the
            // pending "8000", ends in the failure toast.
            String resultStatus = payResult.getResultStatus();
            // 判断resultStatus 为9000代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                new CautionDialog(CoilingActivity.this)
                        .build()
                        .setTitle(CoilingActivity.this.getResources().getString(R.string.app_tip))
                        .setMessage("购买成功,请在我的会员卡中查看...")
                        .goneBtnLeft()
                        .setRightBtnOnClickListener("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                CoilingActivity.this.finish();
                            }
                        })
                        .setCanceledOnTouchOutside(true)
                        .setCancelable(false)
                        .show();
            } else {
                // 判断resultStatus 为非“9000”则代表可能支付失败
                // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                ToastUtils.showShortToast(App.getContext(), "支付失败");
            }
        }
    };

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * 微信回调接收器
     */
    class Receiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing resultCode extra defaults to -2, the same code as a payment the user
            // cancelled, so it also produces the failure toast; other non-zero codes show nothing.
            int resultCode = intent.getIntExtra("resultCode", -2);
            // 根据不同的错误码提示不同的错误信息，只有errCode为0时，才表示成功。
            if (resultCode == 0) {
                //支付成功
                new CautionDialog(CoilingActivity.this)
                        .build()
                        .setTitle(CoilingActivity.this.getResources().getString(R.string.app_tip))
                        .setMessage("购买成功,请在我的会员卡中查看...")
                        .goneBtnLeft()
                        .setRightBtnOnClickListener("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                CoilingActivity.this.finish();
                            }
                        })
                        .setCanceledOnTouchOutside(false)
                        .setCancelable(false)
                        .show();
            } else if (resultCode == -2) {
                ToastUtils.showShortToast(mContext, "购票失败！");
            }
        }
    }
}
