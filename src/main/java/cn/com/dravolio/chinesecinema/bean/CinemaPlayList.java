/*
 * Groups the show times that share one day key. An instance is built from a first show and
 * extended through addList or addListAll. The constructor gets a day type for mTime from DateUtil
 * and builds the display label sTime from a weekday, a relative-day word and a month-day date.
 * toString prints the key, the label and each show in order.
 */
package cn.com.dravolio.chinesecinema.bean;

import cn.com.dravolio.chinesecinema.util.DateFormatUtil;
import cn.com.dravolio.chinesecinema.util.DateUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CinemaPlayList implements Serializable {
    public List<CinemaPlay.PlayTimes> list;
    public int timeType;
    public String mTime;
    public String sTime;
    public boolean b;

    /**
     * mTime must be a numeric string in seconds, because it is multiplied by 1000 for the
     * millisecond date calls, so "1500" becomes 1500000. A null or non-numeric value throws
     * NumberFormatException.
     */
    public CinemaPlayList(String mTime, CinemaPlay.PlayTimes item) {
        this.list = new ArrayList<>();
        this.b = false;
        this.mTime = mTime;
        this.timeType = DateUtil.getDateType(mTime);
        list.add(item);

        String day = "";

        // Only day types 1, 2 and 3 get the words for today, tomorrow and the day after; any other
        // value leaves day empty, so the label holds just the weekday and the date.
        switch (timeType) {
            case 1:
                day = "今天";
                break;
            case 2:
                day = "明天";
                break;
            case 3:
                day = "后天";
                break;
        }
        this.sTime = DateUtil.getWeek(Long.parseLong(mTime)*1000) + "\n" + day + DateFormatUtil.getFormatDate(Long.parseLong(mTime)*1000, "MM月dd日");
    }

    public int getTimeType() {
        return timeType;
    }

    public void setTimeType(int timeType) {
        this.timeType = timeType;
    }

    public String getmTime() {
        return mTime;
    }

    public void setmTime(String mTime) {
        this.mTime = mTime;
    }

    public String getsTime() {
        return sTime;
    }

    public void setsTime(String sTime) {
        this.sTime = sTime;
    }

    public List<CinemaPlay.PlayTimes> getList() {
        return list;
    }

    public void addList(CinemaPlay.PlayTimes item) {
        this.list.add(item);
    }

    public void addListAll(List<CinemaPlay.PlayTimes> list) {
        this.list.addAll(list);
    }

    @Override
    public String toString() {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("CinemaPlayList" + "{");
        stringBuffer.append("mTime=" + mTime + ",");
        stringBuffer.append("sTime=" + sTime + ",");
        stringBuffer.append("list" + "[");
        for (CinemaPlay.PlayTimes item : list) {
            stringBuffer.append("{");
            stringBuffer.append(item.toString());
            stringBuffer.append("}");
            stringBuffer.append(",");
        }
        // Removes the comma after the last item, so two items end as {…},{…}]. With an empty list
        // the last character is '[', which the size check keeps in place.
        if (list.size() > 0) {
            stringBuffer.deleteCharAt(stringBuffer.length() - 1);
        }
        stringBuffer.append("]");
        stringBuffer.append("}");
        stringBuffer.append("\n");
        return stringBuffer.toString();
    }
}
