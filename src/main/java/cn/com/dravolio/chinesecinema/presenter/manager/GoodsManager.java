/*
 * Works out which delivery options a goods order can offer, and lets the user pick a pickup or
 * delivery time in a date dialog that checks the choice against time windows. Both show overloads
 * fill a four-flag array and tighten the shared mStartTime and mEndTime pickup bounds, in epoch
 * seconds, which the second showTime enforces. sendEnable stores a start and end time of day in
 * startTime and endTime; getDateInterval formats them and both showTime overloads check them when
 * type is 2, so sendEnable should run first. The bounds are never reset, so repeated show calls on
 * one instance keep narrowing them.
 */
package cn.com.dravolio.chinesecinema.presenter.manager;

import android.app.Activity;
import android.widget.TextView;

import cn.com.dravolio.chinesecinema.bean.Distribution;
import cn.com.dravolio.chinesecinema.bean.Goods;
import cn.com.dravolio.chinesecinema.bean.IntegralStore;
import cn.com.dravolio.chinesecinema.util.DateUtil;
import cn.com.dravolio.chinesecinema.util.ToastUtils;
import cn.com.dravolio.chinesecinema.util.Tool;

import com.codbking.widget.DatePickDialog;
import com.codbking.widget.OnSureLisener;
import com.codbking.widget.bean.DateType;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class GoodsManager {
    Activity mContext;
    /**
     * Last flag array built by either show overload; see show for what each index means.
     */
    public boolean[] showItem;
    /**
     * Latest non-zero start pickup time seen by show, in epoch seconds, raised to the current time
     * when it is in the past; 0 means no lower bound.
     */
    long mStartTime = 0;
    /**
     * Earliest non-zero end pickup time seen by show, in epoch seconds; 0 means no upper bound.
     */
    long mEndTime = 0;

    public GoodsManager(Activity context) {
        mContext = context;
    }

    /**
     * 商品列表
     */
    public boolean[] show(ArrayList<Goods.GoodsInfo> goodslist) {
        long current = System.currentTimeMillis() / 1000L;
        // Index 0 stays true, index 1 turns true once any item allows distribution, index 2 is set
        // from the courier flag, and index 3 starts true and turns false once the earliest end
        // pickup time has passed.
        boolean[] showItem1 = new boolean[]{true, false, false, true};
        if (goodslist != null && !goodslist.isEmpty()) {
            ArrayList<Goods.GoodsInfo> data = goodslist;
            for (Goods.GoodsInfo info : data) {
                if (info.isDistribution) {
                    showItem1[1] = true;
                    showItem1[2] = false;
                }
                // Recomputed for every item, so its final value comes from the last item alone,
                // and it is false whenever index 1 is already set.
                if (info.isCourier && !showItem1[1]) {
                    showItem1[2] = true;
                } else {
                    showItem1[2] = false;
                }
                if (info.startPickupTime != 0 && info.startPickupTime > mStartTime)
                    mStartTime = info.startPickupTime;
                // mEndTime == 0 lets the first non-zero end time be taken; after that only earlier
                // ones replace it, e.g. end times 500, 0, 300 leave mEndTime at 300.
                if (info.endPickupTime != 0 && (mEndTime == 0 || info.endPickupTime < mEndTime))
                    mEndTime = info.endPickupTime;
            }
            // Example: mEndTime 300 and current 400 hide option 3; items with no end times leave
            // it shown.
            if (mEndTime != 0 && current > mEndTime)
                showItem1[3] = false;
            // Clamping to now makes the second showTime reject any moment before this call as
            // well.
            if (mStartTime < current)
                mStartTime = current;
        }

        showItem = showItem1;
        return showItem1;
    }

    /**
     * 积分商城商品
     */
    public boolean[] show(IntegralStore.Goods goods) {
        // Same flag rules as the list overload, applied to one item; a null goods gives the
        // default {true, false, false, true} and leaves the bounds untouched.
        boolean[] showItem = new boolean[]{true, false, false, true};
        if (goods != null) {
            long current = System.currentTimeMillis() / 1000L;
            if (goods.isDistribution) {
                showItem[1] = true;
                showItem[2] = false;
            }
            if (goods.isCourier && !showItem[1]) {
                showItem[2] = true;
            } else {
                showItem[2] = false;
            }
            if (goods.startPickupTime != 0 && goods.startPickupTime > mStartTime)
                mStartTime = goods.startPickupTime;
            if (goods.endPickupTime != 0 && (mEndTime == 0 || goods.endPickupTime < mEndTime))
                mEndTime = goods.endPickupTime;
            if (mEndTime != 0 && current > mEndTime)
                showItem[3] = false;
            if (mStartTime < current)
                mStartTime = current;
        }

        this.showItem = showItem;
        return showItem;
    }

    // 选择时间
    public void showTime(final int type, final TextView mTvDate,final List<Distribution.time> timeList) {
        DatePickDialog dialog = new DatePickDialog(mContext);
        //设置上下年分限制
        dialog.setYearLimt(5);
        //设置标题
        dialog.setTitle("选择时间");
        // Picks the earliest start at least five minutes ahead whose minute is a multiple of five;
        // seconds are left as they are.
        int i = DateUtil.getMinute(new Date(System.currentTimeMillis() + 300000L));
        if (i % 5 == 0) {
            dialog.setStartTime(System.currentTimeMillis() + 300000L);
        } else if (i <= 55) {
            int a = 0;
            // Example: at minute 7, i is 12, a becomes 3 and the start is 8 minutes ahead, at
            // minute 15.
            for (int j = 1; j < 5; j++) {
                if ((i + j) % 5 == 0) {
                    a = j;
                    break;
                }
            }
            dialog.setStartTime(System.currentTimeMillis() + (5 + a) * 60 * 1000L);
        } else {
            // Only i of 56 to 59 reaches here, since 55 is a multiple of five; e.g. i 57 gives 8
            // minutes, landing on minute 0 of the next hour.
            dialog.setStartTime(System.currentTimeMillis() + (65 - i) * 60 * 1000L);
        }
        //设置类型
        dialog.setLimitDate(true);
        dialog.setType(DateType.TYPE_YMDHM);
        dialog.setMessageFormat("yyyy-MM-dd HH:mm");
        dialog.setOnChangeLisener(null);
        //设置选择回调
        dialog.setOnSureLisener(new OnSureLisener() {

            @Override
            public void onSure(Date date) {
                long dis = date.getTime() / 1000L;
                if (timeList != null){
                    boolean isBelong=false;
                    // Lists every allowed range, joined by "、", for the toast shown when the date
                    // fits none of them.
                    String msg="预约时间为：";
                    for (int k = 0; k <timeList.size(); k++) {
                        if (k==0) {
                            msg+=timeList.get(k).start+"~"+timeList.get(k).end;
                        }else{
                            msg+="、"+timeList.get(k).start+"~"+timeList.get(k).end;
                        }
                        if(DateUtil.isBelong(date,timeList.get(k).start,timeList.get(k).end)) isBelong=true;
                    }
                    // An empty list puts no limit on the choice; a non-empty one needs the date to
                    // lie in at least one range.
                    if (timeList.size() > 0){
                        if (!isBelong){
                            ToastUtils.showShortToast(mContext,msg);
                            return;
                        }
                    }
                }
                // Only the time of day is compared, against the window stored by the last
                // sendEnable call; a miss under type 2 also clears the text field.
                long time = DateUtil.getDateLong("HH:mm", date.getTime());
                if (type == 2) {
                    if (startTime < time && (endTime == 0 || time < endTime))
                        mTvDate.setText(DateUtil.getDateString("yyyy-MM-dd HH:mm", date.getTime()));
                    else {
                        ToastUtils.showShortToast(mContext, "请选择有效时间...");
                        mTvDate.setText("");
                    }
                } else
                    mTvDate.setText(DateUtil.getDateString("yyyy-MM-dd HH:mm", date.getTime()));
            }
        });
        //显示
        dialog.show();
    }

    /**
     * Time-of-day window set by sendEnable and read by getDateInterval and the type 2 checks;
     * endTime 0 means no end.
     */
    private long startTime, endTime;

    /**
     * @return 现在时间小于开始时间或者现在时间大于结束时间返回false
     */
    public boolean sendEnable(long stime, long etime) {
        // stime and etime are epoch seconds, hence the * 1000; the comparison is strict, so a
        // current time equal to the start is refused.
        long time = DateUtil.getDateLong("HH:mm", System.currentTimeMillis());
        startTime = DateUtil.getDateLong("HH:mm", stime * 1000);
        endTime = DateUtil.getDateLong("HH:mm", etime * 1000);
        if (startTime < time && (endTime == 0 || time < endTime))
            return true;
        else
            return false;
    }

    /**
     *
     * @return 获取营业时间
     */
    public String getDateInterval() {
        // Formats the window as (start-end), with fixed text in place of the end when endTime is
        // 0.
        return "(" + DateUtil.getDateString("HH:mm", startTime) + "-" + (endTime == 0 ? "以后时间" : DateUtil.getDateString("HH:mm", endTime)) + ")";
    }


    /**
     * Dialog variant whose selectable times are configured through typelist and the two maps, and
     * whose choice must also fall within the mStartTime and mEndTime bounds left by show.
     */
    public void showTime(final int type, final TextView mTvDate,final ArrayList<Integer> typelist,Map<Integer, Integer> startMap, Map<Integer, Integer> endMap) {
        DatePickDialog dialog = new DatePickDialog(mContext);
        //设置上下年分限制
        dialog.setYearLimt(5);
        //设置标题
        dialog.setTitle("选择时间");
        //设置时间
        dialog.setTimeList(typelist);
        dialog.setStartMap(startMap);
        dialog.setEndMap(endMap);
        dialog.setStartTime(System.currentTimeMillis()+300000L);
        //设置类型
        dialog.setLimitDate(true);
        dialog.setType(DateType.TYPE_YMDHM);
        dialog.setMessageFormat("yyyy-MM-dd HH:mm");
        dialog.setOnChangeLisener(null);
        //设置选择回调
        dialog.setOnSureLisener(new OnSureLisener() {

            @Override
            public void onSure(Date date) {
                long time = date.getTime()/1000;
                // && binds tighter than ||, so this reads (lower bound set and time before it) or
                // (upper bound set and time after it); a bound of 0 is ignored.
                if (mStartTime > 0 &&time < mStartTime || mEndTime > 0 && time > mEndTime) {
                    // The toast shows the current time as the start when mStartTime is 0, and ~
                    // for an open end.
                    ToastUtils.showShortToast("选择区间：（"+DateUtil.getDateString("yyyy-MM-dd HH:mm", mStartTime==0 ? System.currentTimeMillis() : mStartTime * 1000L)+","+(mEndTime==0?"~":DateUtil.getDateString("yyyy-MM-dd HH:mm", mEndTime * 1000L))+")");
                    return;
                }
                int dayInYear = Tool.getDayInYear(date.getTime());
                // Only results 0 to 19 from Tool.getDayInYear are accepted; anything else is
                // refused with a toast.
                if (dayInYear < 0 || dayInYear >= 20) {
                    ToastUtils.showShortToast(mContext, "请选择20天以内的日期...");
                    return;
                }
                // From here the same time-of-day check as the other overload applies.
                long time1 = DateUtil.getDateLong("HH:mm", date.getTime());
                if (type == 2) {
                    if (startTime < time1 && (endTime == 0 || time1 < endTime))
                        mTvDate.setText(DateUtil.getDateString("yyyy-MM-dd HH:mm", date.getTime()));
                    else {
                        ToastUtils.showShortToast(mContext, "请选择有效时间...");
                        mTvDate.setText("");
                    }
                } else
                    mTvDate.setText(DateUtil.getDateString("yyyy-MM-dd HH:mm", date.getTime()));
            }
        });
        //显示
        dialog.show();
    }
}
