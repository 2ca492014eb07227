/*
 * Backs a ticket payment screen by fetching payment details and creating orders through
 * CoillingModel, then launching WeChat or Alipay payment for the result. Alipay runs on a worker
 * thread and posts its result map to the caller's Handler, whose handler is expected to pass the
 * message to handleMessage. WeChat reports back through a broadcast, which the caller's receiver
 * forwards to onReceive. Both success paths show the same one-button dialog, and that button
 * finishes the activity.
 */
package cn.com.dravolio.chinesecinema.presenter;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.App;
import cn.com.dravolio.chinesecinema.bean.Pay;
import cn.com.dravolio.chinesecinema.model.CoillingModel;
import cn.com.dravolio.chinesecinema.pay.AliPayResult;
import cn.com.dravolio.chinesecinema.ui.widget.CautionDialog;
import cn.com.dravolio.chinesecinema.util.LogUtil;
import cn.com.dravolio.chinesecinema.util.ToastUtils;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

public class CoillingDetailPresenter extends Presenter {
    private CoillingModel coillingModel;
    public CoillingDetailPresenter(Activity mContext) {
        this.mContext = mContext;
        coillingModel = new CoillingModel();
    }

    /**
     * 获取线下购票支付详情
     */
    public void getCoilingInfo(Map<String, String> map){
        // The result goes to the presenter's CustomObserver and not to any caller-supplied
        // callback.
        coillingModel.getCoilingInfo( map, new CustomObserver<>() );
    }

    /**
     * 生成订单
     */
    public void coilingPayment(Map<String, String> map){
        coillingModel.coilingPayment( map,new CustomObserver<>());
    }

    /**
     * Stays null until initWeixin runs, so wxPay needs initWeixin to have been called first.
     */
    private IWXAPI api;

    public void initWeixin(){
        api = WXAPIFactory.createWXAPI(mContext, "YOUR_WX_APP_ID",true);
        // Registering the app id with WeChat is needed before sendReq can hand a payment request
        // to the WeChat client.
        api.registerApp("YOUR_WX_APP_ID");
    }



    /**
     * 吊起微信支付
     *
     * @param mPay
     */
    public void wxPay(Pay mPay) {
        // Every field comes straight from the server-built Pay object; the sign covers these
        // values, so none of them may be changed here.
        PayReq request = new PayReq();
        request.appId = mPay.getAppid();
        request.partnerId = mPay.getPartnerid();
        request.prepayId = mPay.getPrepayid();
        request.nonceStr = mPay.getNoncestr();
        request.timeStamp = mPay.getTimestamp();
        request.packageValue = mPay.getPackageX();
        request.sign = mPay.getSign();
        api.sendReq(request);
    }


    /**
     * 支付宝
     */
    public void aliPay(Handler mHandler, String orderInfo) {
        // payV2 blocks until the user leaves the Alipay page, so it has to run off the main
        // thread.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(mContext);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(orderInfo, true);
                LogUtil.e( "aaa","run: result = " + result );
                // The result map travels in msg.obj, which handleMessage later casts back to
                // Map<String, String>.
                Message msg = new Message();
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private BroadcastReceiver receiver;
    /**
     * 广播监听
     *
     * @param receiver
     */
    public void registerReceiver(BroadcastReceiver receiver) {
        // The receiver is stored so that unregisterReceiver can remove the same instance, and a
        // null argument registers nothing.
        this.receiver = receiver;
        if (this.receiver != null) {
            // Only broadcasts with this action reach the receiver.
            IntentFilter intentFilter = new IntentFilter("chinesecinema.intent.action.WX_PAY_RESULT");
            mContext.registerReceiver(this.receiver, intentFilter);
        }
    }

    public void unregisterReceiver() {
        // The field is not cleared afterwards, so each registerReceiver call should be matched by
        // a single unregisterReceiver call.
        if (receiver != null) {
            mContext.unregisterReceiver(receiver);
        }
    }

    public void handleMessage(Message msg) {
        // msg must be the message posted by aliPay, otherwise the cast fails.
        AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
        /*
           对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
         */
        String resultInfo = payResult.getResult(); // 同步返回需要验证的信息
        String resultStatus = payResult.getResultStatus();
        // 判断resultStatus 为9000则代表支付成功
        if (TextUtils.equals(resultStatus, "9000")) {
            // The left button is hidden and the dialog can't be cancelled, so tapping the right
            // button is the only way out, and it closes the activity.
            new CautionDialog(mContext).build()
                    .setTitle(mContext.getResources().getString(R.string.app_tip))
                    .setMessage("购买成功,请在我的会员卡中查看...")
                    .goneBtnLeft()
                    .setRightBtnOnClickListener("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mContext.finish();
                        }
                    })
                    .setCanceledOnTouchOutside( true )
                    .setCancelable( false )
                    .show();
        } else {
            // 其他状态值则为支付失败
            ToastUtils.showShortToast(App.getContext(),"支付失败");
        }
    }

    public void onReceive(Intent intent) {
        // A missing extra defaults to -2, so it counts as a failure.
        int result = intent.getIntExtra("resultCode", -2);

        // 0 shows the success dialog and -2 shows a failure toast, while any other code such as -1
        // shows nothing.
        if (result == 0) {
            new CautionDialog(mContext).build()
                    .setTitle(mContext.getResources().getString(R.string.app_tip))
                    .setMessage("购买成功,请在我的会员卡中查看...")
                    .goneBtnLeft()
                    .setRightBtnOnClickListener("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mContext.finish();
                        }
                    })
                    .setCanceledOnTouchOutside( false )
                    .setCancelable( false )
                    .show();
        } else if (result == -2) {
            ToastUtils.showShortToast(mContext,"购票失败！");
        }
    }
}
