/*
 * Exact decimal arithmetic on BigDecimal. String operands go through the string constructor, so a
 * value such as 0.1 keeps its exact decimal value.
 */
package cn.com.dravolio.chinesecinema.util;

import java.math.BigDecimal;

/**
 * 金额的精确运算（BigDecimal），参数可为数字字符串
 */
public class VALUtils {

    /**
     * A non-numeric string makes the constructor throw NumberFormatException, and a null one
     * throws NullPointerException. Nothing is rounded: 2.50 times 3 gives 7.50.
     */
    public static BigDecimal add(BigDecimal v1, String v2) {
        return v1.add(new BigDecimal(v2));
    }

    public static BigDecimal multiply(String v1, String v2) {
        return new BigDecimal(v1).multiply(new BigDecimal(v2));
    }

    public static BigDecimal multiply(String v1, BigDecimal v2) {
        return new BigDecimal(v1).multiply(v2);
    }

    public static BigDecimal multiply(BigDecimal v1, String v2) {
        return v1.multiply(new BigDecimal(v2));
    }

    public static BigDecimal subtract(BigDecimal v1, String v2) {
        return v1.subtract(new BigDecimal(v2));
    }

    public static BigDecimal subtract(String v1, String v2) {
        return new BigDecimal(v1).subtract(new BigDecimal(v2));
    }
}
