/*
 * Copies resultStatus and result out of the Alipay pay result map; a null map leaves both getters
 * returning null.
 */
package cn.com.dravolio.chinesecinema.pay;

import java.util.Map;

/**
 * 支付宝支付结果：resultStatus为"9000"表示支付成功
 */
public class AliPayResult {

    private String resultStatus;
    private String result;

    public AliPayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
