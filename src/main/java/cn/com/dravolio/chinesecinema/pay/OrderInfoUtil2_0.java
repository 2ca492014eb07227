/*
 * Builds and signs the parameters of an Alipay app-pay order. buildOrderParamMap supplies the
 * fixed fields and a current timestamp. buildOrderParam and getSign each sort and read the map on
 * their own, so both must see the same contents, or the signature covers different pairs from the
 * order string.
 */
package cn.com.dravolio.chinesecinema.pay;

import android.util.Base64;

import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 支付宝订单参数：参数表、按key排序的参数串与RSA/RSA2签名
 */
public class OrderInfoUtil2_0 {

    public static Map<String, String> buildOrderParamMap(String appId, boolean rsa2) {
        Map<String, String> params = new HashMap<>();
        params.put("app_id", appId);
        params.put("charset", "utf-8");
        params.put("method", "alipay.trade.app.pay");
        // Must agree with the rsa2 flag later passed to getSign, which uses the same flag to
        // choose between SHA256 and SHA1.
        params.put("sign_type", rsa2 ? "RSA2" : "RSA");
        // Formatted in the device's default time zone, to the second.
        params.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        params.put("version", "1.0");
        return params;
    }

    /**
     * key=value pairs sorted by key, values URL-encoded, joined by "&".
     */
    public static String buildOrderParam(Map<String, String> map) {
        return join(map, true);
    }

    /**
     * "sign=" and the URL-encoded signature of the sorted, unencoded pairs.
     */
    public static String getSign(Map<String, String> map, String rsaKey, boolean rsa2) {
        try {
            // rsaKey is a Base64 PKCS#8 private key; a malformed key throws into the catch below.
            PrivateKey key = KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(rsaKey, Base64.DEFAULT)));
            Signature signature = Signature.getInstance(rsa2 ? "SHA256WithRSA" : "SHA1WithRSA");
            signature.initSign(key);
            signature.update(join(map, false).getBytes("UTF-8"));
            String sign = Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
            return "sign=" + URLEncoder.encode(sign, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "sign=";
        }
    }

    private static String join(Map<String, String> map, boolean encode) {
        List<String> keys = new ArrayList<>(map.keySet());
        // Keys are sorted in String order, so the signed text does not depend on HashMap iteration
        // order.
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            String value = map.get(key);
            try {
                // URLEncoder turns spaces into +. The signed text in getSign uses the raw values,
                // while buildOrderParam uses the encoded ones.
                sb.append(key).append('=').append(encode ? URLEncoder.encode(value, "UTF-8") : value);
            } catch (Exception e) {
                sb.append(key).append('=').append(value);
            }
        }
        return sb.toString();
    }
}
