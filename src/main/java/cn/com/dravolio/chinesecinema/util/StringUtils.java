package cn.com.dravolio.chinesecinema.util;

/**
 * 字符串判空
 */
public class StringUtils {

    /**
     * Same rule as Tool.isEmpty(String): null, empty or whitespace only.
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || Tool.isEmpty(str.toString());
    }
}
