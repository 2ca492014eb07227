/*
 * Turns timestamps and Dates into display strings and reads the current calendar fields. Every
 * formatting method funnels into getFormatDate, which hands milliseconds and a pattern to
 * DateUtil.stampToDate, so seconds inputs are first multiplied by 1000.
 */
package cn.com.dravolio.chinesecinema.util;

import java.util.Calendar;
import java.util.Date;

/**
 * 日期格式化。服务器时间多为秒（10位），Date和getFormatDate用毫秒；都按本机时区显示。
 */
public class DateFormatUtil {

    /**
     * 秒 → "yyyy-MM-dd HH:mm"
     */
    public static String formatTimestamp(String seconds) {
        return formatTimeTen(seconds, "yyyy-MM-dd HH:mm");
    }

    /**
     * 10位（秒）时间戳 → pattern
     */
    public static String formatTimeTen(String seconds, String pattern) {
        // Parsing the trimmed string throws NumberFormatException for anything but an integer, and
        // a null string fails; e.g. "1000" becomes 1000000 ms.
        return getFormatDate(Long.parseLong(seconds.trim()) * 1000L, pattern);
    }

    /**
     * 毫秒 → pattern
     */
    public static String getFormatDate(long millis, String pattern) {
        return DateUtil.stampToDate(millis, pattern);
    }

    public static String getStrDate4Date(Date date, String pattern) {
        return getFormatDate(date.getTime(), pattern);
    }

    /**
     * 今天，"yyyy-MM-dd"
     */
    public static String getDateStr() {
        return getDateStr(new Date());
    }

    public static String getDateStr(Date date) {
        return getStrDate4Date(date, "yyyy-MM-dd");
    }

    public static String getDateStr1(Date date) {
        return getStrDate4Date(date, "yyyy.MM.dd");
    }

    public static String getDateTimeStr(Date date) {
        return getStrDate4Date(date, "yyyy-MM-dd HH:mm:ss");
    }

    public static String getDateTimeStrs(Date date) {
        return getStrDate4Date(date, "yyyy-MM-dd HH:mm");
    }

    public static String getHHMm(Date date) {
        return getStrDate4Date(date, "HH:mm");
    }

    public static String getHm(Date date) {
        // H is not zero-padded, so 9:05 rather than 09:05.
        return getStrDate4Date(date, "H:mm");
    }

    public static String getMD(Date date) {
        return getStrDate4Date(date, "MM月dd日");
    }

    /**
     * "星期一" … "星期日"
     */
    public static String getDayOfWeek(Date date) {
        return DateUtil.getWeek(date.getTime());
    }

    public static String getCustomMonth(Date date) {
        return getStrDate4Date(date, "MM");
    }

    public static String getCustomDay(Date date) {
        return getStrDate4Date(date, "dd");
    }

    /**
     * Whole calendar days from start to end (0 on the same day, negative when end is earlier).
     */
    public static int getTimeDistance(Date start, Date end) {
        long startDay = DateUtil.getDateLong("yyyy-MM-dd", start.getTime());
        long endDay = DateUtil.getDateLong("yyyy-MM-dd", end.getTime());
        // Both dates pass through the "yyyy-MM-dd" pattern in DateUtil.getDateLong; the gap is
        // divided by ONE_DAY as a double and rounded, so a gap that is not an exact multiple of a
        // day, such as 47 hours, still gives the nearest whole number (2).
        return (int) Math.round((endDay - startDay) / (double) DateUtil.ONE_DAY);
    }

    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * 1 … 12
     */
    public static int getCurrentMonth() {
        // Calendar.MONTH counts from 0 for January, so one is added.
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static int getCurrentDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }
}
