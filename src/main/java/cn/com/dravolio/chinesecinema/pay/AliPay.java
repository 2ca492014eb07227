/*
 * Prepares a signed payment order string, and turns payment and authorization results that arrive
 * as Handler messages into toasts. payV2 first requires an app ID and at least one private key,
 * and shows a warning dialog otherwise. It then builds the order parameters, signs them and joins
 * the two parts. The Handler picks a result parser by message code, and each parser reads a status
 * map from msg.obj.
 */
package cn.com.dravolio.chinesecinema.pay;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import cn.com.dravolio.chinesecinema.base.App;
import cn.com.dravolio.chinesecinema.util.ToastUtils;

import java.util.Map;

public class AliPay {
    // 商户PID
    public static final String PID = "";
    /**
     * Either key passes the configuration check in payV2, but the signing step there always passes
     * RSA2_PRIVATE.
     */
    public static final String RSA_PRIVATE = "";
    public static final String RSA2_PRIVATE = "";
    // 商户收款账号
    public static final String TARGET_ID = "";
    // 商户appId
    public static final String APPID = "";

    /**
     * Message codes matched in mHandler's switch. A message with any other what value falls to the
     * default branch and is ignored.
     */
    private static final int SDK_PAY_FLAG = 1;

    private static final int SDK_AUTH_FLAG = 2;


    public void payV2(View v) {

        // Continues only when APPID is set and at least one of the two keys is set. Otherwise a
        // warning dialog is shown and no order is built.
        if (TextUtils.isEmpty(APPID) || (TextUtils.isEmpty(RSA_PRIVATE) && TextUtils.isEmpty(RSA2_PRIVATE))) {
            new AlertDialog.Builder(App.getContext()).setTitle("警告").setMessage("需要配置APPID | RSA_PRIVATE")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialoginterface, int i) {
                        }
                    }).show();
            return;
        }

        // The same parameter map feeds both buildOrderParam and getSign. The signature then
        // matches the encoded parameters it is joined to with "&".
        Map<String, String> params = OrderInfoUtil2_0.buildOrderParamMap(APPID, false);
        String orderParam = OrderInfoUtil2_0.buildOrderParam(params);
        String sign = OrderInfoUtil2_0.getSign(params, RSA2_PRIVATE, false);
        String orderInfo = orderParam + "&" + sign;
    }

    /**
     * Created with the no-argument constructor, so it is bound to the Looper of the thread that
     * constructs AliPay. Result toasts are shown on that thread.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.showShortToast(App.getContext(), "支付成功");
                    } else {
                        ToastUtils.showShortToast(App.getContext(), "支付失败");
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AliAuthResult authResult = new AliAuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        // The auth code is included in the toast whether authorization succeeds or
                        // fails.
                        ToastUtils.showShortToast(App.getContext(), "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()));
                    } else {
                        // 其他状态值则为授权失败
                        ToastUtils.showShortToast(App.getContext(), "授权失败" + String.format("authCode:%s", authResult.getAuthCode()));

                    }
                    break;
                }

                default:
                    break;
            }
        }

        ;
    };

}
