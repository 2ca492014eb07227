/*
 * Price helpers that total goods prices, derive a member price from a ten-point discount plus a
 * fee, and round doubles half-up to two decimals.
 */
package cn.com.dravolio.chinesecinema.util;

import cn.com.dravolio.chinesecinema.bean.Goods;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

public class PriceUtil {
    public static double totalPrice(List<Goods.GoodsInfo> items) {
        // A plain double sum of each item's price; an empty list gives 0.
        double sum = 0;
        for (Goods.GoodsInfo item : items) {
            sum += item.price;
        }
        return sum;
    }

    // 计算会员价，折扣为 0 时按 10（不打折）处理
    public static String memberPrice(double price, double discount, String fee) {
        // For example, price 50, discount 8 and fee "2" give a rate of 0.8, so 50 × 0.8 + 2 =
        // 42.00.
        String dis = discount != 0d ? discount + "" : "10";
        BigDecimal rate = VALUtils.multiply(dis, "0.1");
        fee = fee == null ? "0" : fee;
        return VALUtils.add(VALUtils.multiply(price + "", rate), fee).setScale(2, BigDecimal.ROUND_HALF_UP) + "";
    }

    public static double toPriceDouble(double price) {
        // new BigDecimal(double) keeps the exact binary value, so 2.675, which is stored just
        // below 2.675, rounds to 2.67.
        return new BigDecimal(price).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static String toPriceString(double price) {
        BigDecimal decimal = new BigDecimal(price);
        new DecimalFormat("#.00");
        return decimal.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
    }
}
