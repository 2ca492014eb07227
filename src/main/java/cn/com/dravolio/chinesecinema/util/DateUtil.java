/*
 * Converts between yyyy-MM-dd style strings, Calendar objects, epoch milliseconds and epoch
 * seconds, and tests whether two instants fall on the same local day. Many inputs are second-based
 * timestamps held as text, which are multiplied by 1000 before use. Each method builds its own
 * SimpleDateFormat or Calendar in the default time zone, and the same-day tests all reduce to
 * toDay. On bad input the methods differ: some return null, some return 0 or "0", and others let
 * the exception escape.
 */
package cn.com.dravolio.chinesecinema.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateUtil {

	public static final long MILLIS_IN_DAY=24*60*60*1000;
    public static final int SECONDS_IN_DAY=24 * 60 * 60;

	/**
	 * 21,599,999 ms, one millisecond short of six hours; time1 and sameTime subtract it to shift a
	 * timestamp back.
	 */
	public static final long MILLIS_IN_DAY1=6*60*60*1000-1;
    public static final long SECONDS_IN_DAY1= 6*60*60;

    public static final long ONE_DAY = 24*60*60*1000;


	/**
	 * Prints 2014-01-01, 2013-12-31 and 2014-01-02. Each step gets a fresh Calendar because
	 * getBeforeDay and getAfterDay change the one passed in.
	 */
	public static void main(String[] args) {

		// 当前时间

		Calendar cal = setCalendar(2014, 1, 1);
		System.out.print("当前时间:");
		System.out.println(printCalendar(cal));

		// 前一天时间

		Calendar cal2 = setCalendar(2014, 1, 1);
		System.out.print("前一天:");
		System.out.println(printCalendar(getBeforeDay(cal2)));

		// 后一天时间

		Calendar cal4 = setCalendar(2014, 1, 1);
		System.out.print("后一天:");
		System.out.println(printCalendar(getAfterDay(cal4)));
	}

	/** 日期变量转成对象 */

	public static Calendar setCalendar(int year, int month, int day) {

		// getInstance starts from the current moment, so the result keeps the current time of day;
		// only year, month and day are set.
		Calendar calendar = Calendar.getInstance();
		// Calendar months start at 0, hence month - 1. The default Calendar is lenient, so an
		// out-of-range day rolls over: (2014, 2, 30) gives 2 March 2014.
		calendar.set(year, month - 1, day);
		return calendar;
	}

	/** 前一天 */

	private static Calendar getBeforeDay(Calendar cal) {

		// Changes and returns the same Calendar. Setting DATE to 0 rolls back to the last day of
		// the previous month, so 1 January becomes 31 December.
		int day = cal.get(Calendar.DATE);
		cal.set(Calendar.DATE, day - 1);
		return cal;
	}

	/** 后一天 */

	private static Calendar getAfterDay(Calendar cal) {
		int day = cal.get(Calendar.DATE);
		cal.set(Calendar.DATE, day + 1);
		return cal;
	}

	/** Calendar对象可转出String等 */

	public static String printCalendar(Calendar cal) {

		int year = cal.get(Calendar.YEAR);
		// Adds back the 1 that the zero-based month removes. Month and day are padded to two
		// digits but the year is not, e.g. 2014-03-05.
		int month = cal.get(Calendar.MONTH) + 1;
		int day = cal.get(Calendar.DATE);

		StringBuffer str = new StringBuffer();
		str.append(year);
		str.append("-");
		if (month < 10) {
			str.append("0");
		}
		str.append(month);
		str.append("-");
		if (day < 10) {
			str.append("0");
		}
		str.append(day);
		return str.toString();
	}


	public static String AfterDay(int year, int month, int day) {
		Calendar cal;
			cal = setCalendar(year, month, day);
			cal = getAfterDay(cal);
		return printCalendar(cal);
	}

	public static String AfterDay(String date) {
		Calendar cal;
		try {
			// Needs at least three numeric parts and ignores extra ones, but a time part fails:
			// for "2014-01-31 10:00", d[2] is "31 10:00", parseInt throws and null is returned, as
			// it is for a null date.
			String[] d = date.split("-");

			int year = Integer.parseInt(d[0]);
			int month = Integer.parseInt(d[1]);
			int day = Integer.parseInt(d[2]);

			cal = setCalendar(year, month, day);
			cal = getAfterDay(cal);
		} catch (Exception e) {
			return null;
		}
		return printCalendar(cal);
	}

	public static String toBeforeDay(int year, int month, int day) {
		Calendar cal;
			cal = setCalendar(year, month, day);
			cal = getBeforeDay(cal);
		return printCalendar(cal);
	}

	public static String toBeforeDay(String date) {
		Calendar cal;
		try {
			String[] d = date.split("-");

			int year = Integer.parseInt(d[0]);
			int month = Integer.parseInt(d[1]);
			int day = Integer.parseInt(d[2]);

			cal = setCalendar(year, month, day);
			cal = getBeforeDay(cal);
		} catch (Exception e) {
			return null;
		}
		return printCalendar(cal);
	}

	public static boolean isSameDayOfMillis(long ms1, long ms2) {
		// The interval test rejects instants a full day or more apart, and the day indexes then
		// decide, so 23:00 and 01:00 on the next local day are two hours apart yet give false.
		long interval = ms1 - ms2;
		return interval < MILLIS_IN_DAY && interval > -MILLIS_IN_DAY
				&& toDay(ms1) == toDay(ms2);
	}

	public static boolean isSameDayOfMillis(String ms1, String ms2) {
		long millis1 = Long.parseLong(ms1);
		long millis2 = Long.parseLong(ms2);

		long interval = millis1 - millis2;
		return interval < MILLIS_IN_DAY && interval > -MILLIS_IN_DAY
				&& toDay(millis1) == toDay(millis2);
	}

	public static boolean isSameDayOfMillis10(String ms1, String ms2) {
		long millis1 = Long.parseLong(ms1) * 1000;
		long millis2 = Long.parseLong(ms2) * 1000;

		long interval = millis1 - millis2;
		return interval < MILLIS_IN_DAY && interval > -MILLIS_IN_DAY
				&& toDay(millis1) == toDay(millis2);
	}

	/**
	 * Takes values already in milliseconds, so it behaves exactly like isSameDayOfMillis(long,
	 * long).
	 */
	public static boolean isSameDayOfMillis10(long ms1, long ms2) {
		long interval = ms1 - ms2;
		return interval < MILLIS_IN_DAY && interval > -MILLIS_IN_DAY
				&& toDay(ms1) == toDay(ms2);
	}

	public static long getTimesmorning() {
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.MILLISECOND, 0);
		return cal.getTimeInMillis()/1000;
	}

	private static long toDay(long ms) {
		// Adds this instant's local zone offset, daylight saving included, then divides by a day's
		// length, so every instant of one local day gets the same index. In UTC+8, 00:30 local is
		// 16:30 UTC the day before, and the added eight hours move it back into the local day.
		return (ms + TimeZone.getDefault().getOffset(ms)) / MILLIS_IN_DAY;
	}

	/**
	 * 把指定格式：yyyy-MM-dd的日期转变成星期
	 * @param date
	 * @return
	 * @throws Exception
	 */
	public static String dayForWeek(String date) throws Exception {
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
		Calendar c = Calendar.getInstance();
		c.setTime(f.parse(date));
		int weekday = c.get(Calendar.DAY_OF_WEEK);
		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. This moves Sunday to 7 and shifts
		// the rest down so Monday is 1, as getWeekStr expects; a Wednesday, 4, becomes 3 and gives
		// "周三".
		if(weekday==1){
			weekday=7;
		}else{
			weekday=weekday-1;
		}
		return getWeekStr(weekday);
	}


    public static int getDateType(String startTime) {
        // startTime is in epoch seconds; yesterday gives 0 and earlier days go negative.
        long ms1 = Long.parseLong(startTime) * 1000;
        long ms2 = System.currentTimeMillis();

        // Local day indexes are compared, so the year is taken into account. Today gives 1 and
        // tomorrow gives 2.
        long day = toDay(ms1)-toDay(ms2)+1;

        return (int) day;
    }

    public static int currDayOfYear(long ms1) {
        // %tj prints the day of the year as three digits, e.g. "032" for 1 February, which
        // parseInt turns into 32.
        int day1 = Integer.parseInt(String.format("%tj", new Date(ms1)));
        return day1;
    }

    /**
     * Turns epoch seconds into the local midnight of the same day, still in seconds, by formatting
     * to yyyy-MM-dd and parsing that back.
     */
    public static String currDate(String startTime){
        long ms1 = Long.parseLong(startTime) * 1000;
        String date = stampToDate1(ms1);
        date = dateToStamp1(date);
        return date;
    }

    public static String time(String startTime){
        long ms1 = Long.parseLong(startTime) * 1000;
        return String.valueOf(ms1);
    }

    public static String time1(String startTime){
       // For "86400": 86,400,000 - 21,599,999 = 64,800,001 ms, and integer division gives 64800
       // seconds.
       long ms1 = Long.parseLong(startTime) * 1000-MILLIS_IN_DAY1;
        ms1 = ms1/1000;
       return String.valueOf(ms1);
    }

    /**
     * ms1 is first moved to the local midnight M of its day. With an unchanged zone offset, ms2 in
     * whole seconds then matches from 06:00:00 that day to 05:59:59 the next, since subtracting
     * MILLIS_IN_DAY1 maps that window onto [M, M + 24h).
     */
    public static boolean sameTime(String ms1,String ms2){
        long millis1 = Long.parseLong(currDate(ms1))*1000;
        long millis2 = Long.parseLong(ms2) * 1000-MILLIS_IN_DAY1;

        return isSameDayOfMillis10(millis1,millis2);
    }
    /**
     * Here millis1 is used as milliseconds as given and is not moved to midnight; only ms2 is
     * converted from seconds and shifted.
     */
    public static boolean sameTime(long millis1,long ms2){
        long millis2 = ms2 * 1000-MILLIS_IN_DAY1;
        return isSameDayOfMillis10(millis1,millis2);
    }

    /**
     * Formats ms1 - time as a local date, takes that date's midnight in seconds and adds time
     * back. With time 0 it is the start, in seconds, of ms1's local day.
     */
    public static long todayForStart(long time, long ms1) {
        // 定义一个时间格式器
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // 取偏移time后的日期，然后用简单日期格式器格式化
        String date = sdf.format(new Date(ms1-time));
        long today = date2Stamp(date)+time;
        return today;
    }
    public static long todayForEnd(long time, long ms1) {
        // 定义一个时间格式器
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // 取偏移time后的日期，然后用简单日期格式器格式化
        String date = sdf.format(new Date(ms1-time));
        long today = date2Stamp(date)+time+SECONDS_IN_DAY;
        return today;
    }

	/*
     * 将时间转换为时间戳
     */
    public static String dateToStamp(String s) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // ts stays 0 when parsing fails, so bad input yields "0". parse reads from the start and
        // may ignore trailing text.
        long ts = 0;
        try {
            Date date = simpleDateFormat.parse(s);
            ts = date.getTime()/1000;
        } catch (Exception e) {
            ;
        }
        String res = String.valueOf(ts);
        return res;
    }

    public static String dateToStamp1(String s) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        long ts = 0;
        try {
            Date date = simpleDateFormat.parse(s);
            ts = date.getTime()/1000;
        } catch (Exception e) {
            ;
        }
        String res = String.valueOf(ts);
        return res;
    }

    public static long date2Stamp(String s) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        long ts = 0;
        try {
            Date date = simpleDateFormat.parse(s);
            ts = date.getTime()/1000;
        } catch (Exception e) {
            ;
        }
        return ts;
    }

    public static String dateToStamp3(String s) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        long ts = 0;
        try {
            Date date = simpleDateFormat.parse(s);
            ts = date.getTime()/1000;
        } catch (Exception e) {
            ;
        }
        String res = String.valueOf(ts);
        return res;
    }

    public static long dateToStamp4(String s) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        long ts = 0;
        try {
            Date date = simpleDateFormat.parse(s);
            ts = date.getTime()/1000;
        } catch (Exception e) {
            ;
        }
        return ts;
    }


    /**
     * A bare HH:mm parses to that time on the epoch day in the local zone, and the hour is read
     * back, so "09:45" gives 9. The lenient parser rolls "25:10" over, giving 1.
     */
    public static int getHour(String stime) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        Date d1 = null;
        try {
            d1 = format.parse(stime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar c1 = Calendar.getInstance();
        c1.setTime(d1);
        return c1.get(Calendar.HOUR_OF_DAY);
    }


    public static int getMinute(String stime) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        Date d1 = null;
        try {
            d1 = format.parse(stime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar c1 = Calendar.getInstance();
        c1.setTime(d1);
        return c1.get(Calendar.MINUTE);
    }


    public static boolean isBelong(Date date, String beginTime, String endTime) {
        boolean flag = false;
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        Date now = null;
        Date begin = null;
        Date end = null;
        try {
            // Formatting to HH:mm and parsing back drops the date, seconds and milliseconds, so
            // all three values sit on the same day and only clock times are compared.
            now = format.parse(format.format(date));
            begin = format.parse(beginTime);
            end = format.parse(endTime);
        } catch (Exception e) {
            e.printStackTrace();
            return flag;
        }

        // Both bounds are exclusive: with 08:00 to 22:00, 08:00 gives false and 08:01 gives true.
        // A range past midnight such as 22:00 to 02:00 has begin after end and never matches.
        flag = belongCalendar(now, begin, end);
        return flag;
    }

    public static boolean belongCalendar(Date nowTime, Date beginTime, Date endTime) {
        Calendar date = Calendar.getInstance();
        date.setTime(nowTime);

        Calendar begin = Calendar.getInstance();
        begin.setTime(beginTime);

        Calendar end = Calendar.getInstance();
        end.setTime(endTime);

        if (date.after(begin) && date.before(end)) {
            return true;
        } else {
            return false;
        }
    }

    public static long getTime(String user_time) {
        SimpleDateFormat d = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = null;
        try {
            date = d.parse(user_time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }

    public static String stampToDate(String s) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long lt = Long.parseLong(s) * 1000;
        Date date = new Date(lt);
        String res = simpleDateFormat.format(date);
        return res;
    }

    /**
     * 毫秒转换
     * @param s
     * @param parm
     * @return
     */
    public static String stampToDate(long s,String parm) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(parm);
        Date date = new Date(s);
        String res = simpleDateFormat.format(date);
        return res;
    }

    /**
     * 毫秒转换
     * @param s
     * @return
     */
    public static String stampToDate1(long s) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(s);
        String res = simpleDateFormat.format(date);
        return res;
    }

    /**
     * 毫秒转换
     * @param s
     * @return
     */
    public static String stampToDate2(long s) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = new Date(s);
        String res = simpleDateFormat.format(date);
        return res;
    }

    /**
     * The values, not the names, decide the output: YMD gives only the time with seconds, and HMS
     * and HM both give hours and minutes.
     */
    public static interface KEY{
        String YMD_HMS = "yyyy-MM-dd HH:mm:ss";
        String YMD = "HH:mm:ss";
        String YMD_HM = "yyyy-MM-dd HH:mm";
        String HMS = "HH:mm";
        String HM = "HH:mm";
    }

    public static long getDateLong(String parm, long stampTime) {
        // Formatting then parsing with the same pattern truncates stampTime to that pattern's
        // precision, so yyyy-MM-dd gives local midnight in milliseconds. A time-only pattern lands
        // on the epoch day, and a parse failure gives 0.
        String str = stampToDate(stampTime, parm);
        SimpleDateFormat sdf = new SimpleDateFormat(parm);
        try {
            Date date = sdf.parse(str);
            return date.getTime();
        }catch (ParseException e) {
            return 0;
        }

    }

    public static String getDateString(String parm, long stampTime) {
        String str = stampToDate(stampTime, parm);
        return str;
    }

    public static int getMinute(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return c.get(Calendar.MINUTE);
    }

    public static String getWeek(long ms1){
        Calendar curr = Calendar.getInstance();
        curr.setTimeInMillis(ms1);

        String currDay = String.valueOf(curr.get(Calendar.DAY_OF_WEEK));
        if ("1".equals(currDay))
            currDay = "日";
        else if ("2".equals(currDay))
            currDay = "一";
        else if ("3".equals(currDay))
            currDay = "二";
        else if ("4".equals(currDay))
            currDay = "三";
        else if ("5".equals(currDay))
            currDay = "四";
        else if ("6".equals(currDay))
            currDay = "五";
        else if ("7".equals(currDay))
            currDay = "六";
        return "星期" + currDay;
    }

    public static String getWeekStr(int week){
        // Expects Monday as 1 through Sunday as 7; any other value falls through and returns "".
        String str = "";
        switch (week){
            case 1: str="周一";break;
            case 2: str="周二";break;
            case 3: str="周三";break;
            case 4: str="周四";break;
            case 5: str="周五";break;
            case 6: str="周六";break;
            case 7: str="周日";break;
        }
        return str;
    }


}
