/*
 * Reads an Alipay authorization result map into three strings. Keys other than result_code and
 * auth_code are ignored, and a later duplicate key overwrites an earlier one.
 */
package cn.com.dravolio.chinesecinema.pay;

import java.util.Map;

/**
 * 支付宝授权结果：resultStatus，以及result（"k=v&k=v"）中的result_code和auth_code
 */
public class AliAuthResult {

    private String resultStatus;
    private String resultCode;
    private String authCode;

    /**
     * @param removeBrackets strip the quotes around each value in result
     */
    public AliAuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        // A null map, or a map without result, leaves the affected fields null instead of
        // throwing.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        if (result == null) {
            return;
        }
        for (String pair : result.split("&")) {
            // Only the first = splits a pair, so a value containing = stays whole; a pair with no
            // = is skipped.
            int i = pair.indexOf('=');
            if (i < 0) {
                continue;
            }
            String key = pair.substring(0, i);
            String value = pair.substring(i + 1);
            // Example: auth_code="abc" with removeBrackets gives abc, while a value made of a
            // single quote is too short and is kept as is.
            if (removeBrackets && value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                value = value.substring(1, value.length() - 1);
            }
            if ("result_code".equals(key)) {
                resultCode = value;
            } else if ("auth_code".equals(key)) {
                authCode = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }
}
