// Stands in for the gavin calendar library's DateUtils: the day's name relative to today.
package com.gavin.city.library.utils;

import java.util.Calendar;

public class DateUtils {

    private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    private static final String[] NEAR = {"今天", "明天", "后天"};

    /** "今天", "明天" or "后天" for the next days, else the weekday, followed by a space. */
    public static String getDateDetail(long millis) {
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(millis);
        Calendar today = Calendar.getInstance();
        for (int i = 0; i < NEAR.length; i++) {
            if (today.get(Calendar.YEAR) == day.get(Calendar.YEAR)
                    && today.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR)) {
                return NEAR[i] + " ";
            }
            today.add(Calendar.DAY_OF_YEAR, 1);
        }
        return WEEK[day.get(Calendar.DAY_OF_WEEK) - 1] + " ";
    }
}
