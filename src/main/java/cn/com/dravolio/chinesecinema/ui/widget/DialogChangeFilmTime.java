/*
 * Shows a full-width dialog anchored to the bottom of the screen, with three day tabs, a
 * horizontal strip of dates and a list of showtimes drawn by FilmTimesAdapter. Two data paths feed
 * it. On the first, the constructor or setAdapter() copies per-date lists into dateList, and a new
 * times adapter is built whenever a date is picked. On the second, setTableText(ArrayList) with
 * setPlayTimes() keeps one adapter over a shared times list that is refilled in place. Every times
 * adapter gets the stored isExchange and currentId and reports item button taps through onclick()
 * to the registered OnItemView.
 */
package cn.com.dravolio.chinesecinema.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.bean.CinemaPlay;
import cn.com.dravolio.chinesecinema.bean.CinemaPlayList;
import cn.com.dravolio.chinesecinema.ui.adapter.FilmTimesAdapter;
import cn.com.dravolio.chinesecinema.ui.adapter.PlayDateAdapter;
import cn.com.dravolio.chinesecinema.util.DateFormatUtil;

import java.util.ArrayList;
import java.util.List;

public class DialogChangeFilmTime implements View.OnClickListener,FilmTimesAdapter.ItemBtnClick
{
    private Dialog dialog;
    public TextView mTvToday;
    public TextView mTvTomorrow;
    public TextView mTvAfterTomorrow;
    public View mVDivider1;
    public View mVDivider2;
    public View mVDivider3;
    /**
     * The horizontal strip of dates. Its adapter is replaced by showPlayPlan() or by
     * setTableText(ArrayList).
     */
    private RecyclerView mRvPlayDate;
    /**
     * Shows whichever FilmTimesAdapter was attached last.
     */
    private ListView mLv;
    private Activity mContext;
    private WindowManager windowManager;
    private BaseAdapter adapter;
    DisplayMetrics metrics;
    private LinearLayout mLlBg;
    private View.OnClickListener listener;
    /**
     * days, playTimes and times serve only the setTableText(ArrayList)/setPlayTimes() path.
     * playTimes holds one list per day, and times is the single list the adapter displays,
     * refilled when a day is tapped.
     */
    ArrayList<String> days;
    ArrayList<ArrayList<CinemaPlay.PlayTimes>> playTimes;
    ArrayList<CinemaPlay.PlayTimes> times;
    OnItemView itemView;

    /**
     * Called by FilmTimesAdapter's item button and forwarded to the registered OnItemView. It is
     * ignored if none is set.
     */
    @Override
    public void onclick(CinemaPlay.PlayTimes playTimes, CinemaPlay.PlayTimes times,int isExchange) {
        if (itemView!=null)itemView.onClick(playTimes,times,isExchange);
    }

    public interface OnItemView {
        void onClick(CinemaPlay.PlayTimes playTimes,CinemaPlay.PlayTimes times,int isExchange);
    }

    /**
     * The dates for the constructor/setAdapter() path. The caller's entries are copied in rather
     * than the list being kept.
     */
    List<CinemaPlayList> dateList = new ArrayList<>();

    String currentId;

    FilmTimesAdapter filmTimesAdapter;

    /**
     * Builds the whole dialog at once, so data passed here shows with no further calls. A null
     * list leaves dateList empty, so the strip is empty and no times adapter is attached.
     */
    public DialogChangeFilmTime(Activity context, List<CinemaPlayList> list, String currentId)
    {
        this.mContext = context;
        this.currentId = currentId;
        if (list!=null)
            this.dateList.addAll(list);
        init();
    }

    /**
     * Stored so that every FilmTimesAdapter created later receives the same value.
     */
    int isExchange;

    public DialogChangeFilmTime setIsExchange(int isExchange) {
        this.isExchange = isExchange;
        // The adapter that exists now receives the value, as do adapters created later by
        // playTodayTimes() or setPlayTimes().
        if (filmTimesAdapter!=null) filmTimesAdapter.setIsExchange(isExchange);
        return this;
    }

    /**
     * Screen metrics are read first because the background layout takes the full screen width.
     */
    private void init()
    {
        windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        View view = View.inflate(mContext, R.layout.dialog_change_film_time, null);
        mTvToday = (TextView) view.findViewById(R.id.tv_dialog_today);
        mTvTomorrow = (TextView) view.findViewById(R.id.tv_dialog_tomorrow);
        mTvAfterTomorrow = (TextView) view.findViewById(R.id.tv_dialog_after_tomorrow);
        mVDivider1 = view.findViewById(R.id.v_divider1);
        mVDivider2 = view.findViewById(R.id.v_divider2);
        mVDivider3 = view.findViewById(R.id.v_divider3);
        mRvPlayDate = (RecyclerView) view.findViewById(R.id.rv_play_date_in_dialog);
        mLv = (ListView) view.findViewById(R.id.lv_dialog_film_time);
        mLlBg = (LinearLayout) view.findViewById(R.id.dialog_ll_bg);
        dialog = new Dialog(mContext, R.style.DialogStyle);
        dialog.setContentView(view);
        // The width equals metrics.widthPixels, for example 1080 on a 1080-pixel-wide screen.
        // Together with BOTTOM gravity below, the dialog spans the bottom edge.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(metrics.widthPixels, FrameLayout.LayoutParams.WRAP_CONTENT);
        mLlBg.setLayoutParams(params);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        allocationTimes();
    }

    public DialogChangeFilmTime setItemView(OnItemView itemView) {
        this.itemView = itemView;
        return this;
    }

    /**
     * Tapping a date rebuilds filmTimesAdapter from that date's list and attaches it. The position
     * indexes dateList, so this relies on the strip being built from dateList itself, as
     * allocationTimes() does.
     */
    private void showPlayPlan(List<CinemaPlayList> list)
    {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvPlayDate.setLayoutManager(layoutManager);
        PlayDateAdapter adapter = new PlayDateAdapter(mContext, list);
        adapter.setInDialog(false);
        mRvPlayDate.setAdapter(adapter);
        adapter.setOnClickListener(new PlayDateAdapter.OnClickListener()
        {
            @Override
            public void onClick(View view, int position)
            {
                playTodayTimes(dateList.get(position).getList());
                // Needed because playTodayTimes() only creates the adapter; without this line the
                // list keeps showing the previous date.
                mLv.setAdapter(filmTimesAdapter);
            }
        });
    }

    /**
     * Resets the strip and shows the first date's times. With an empty dateList, only the strip is
     * set and the ListView keeps its current adapter.
     */
    void allocationTimes()
    {
        showPlayPlan(dateList);
        if (dateList.size()>0) {
            playTodayTimes(dateList.get(0).getList());
            mLv.setAdapter(filmTimesAdapter);
        }
    }

    /**
     * Each call replaces filmTimesAdapter, so later setIsExchange() and setCurrentId() calls reach
     * only the newest adapter. The values pushed here come from the dialog's stored fields.
     */
    private void playTodayTimes(List<CinemaPlay.PlayTimes> list)
    {
        filmTimesAdapter = new FilmTimesAdapter(mContext, list);
        filmTimesAdapter.setInDialog(true);
        filmTimesAdapter.setIsExchange(isExchange);
        filmTimesAdapter.setCurrentId(currentId);
        filmTimesAdapter.setActivity(mContext);
        filmTimesAdapter.setItemBtnClick(this);
    }

    /**
     * Appends to the dates already held instead of replacing them. For example, 3 dates at
     * construction plus 2 here gives 5. The strip is then rebuilt and the first date shown.
     */
    public DialogChangeFilmTime setAdapter(List<CinemaPlayList> list)
    {
        if (list!=null)
            this.dateList.addAll(list);
        allocationTimes();
        return this;
    }

    /**
     * Sets the three tab labels as given and marks the first tab selected.
     */
    public DialogChangeFilmTime setTableText(String today, String tomorrow, String afterTomorrow)
    {
        mTvToday.setText(today);
        mTvTomorrow.setText(tomorrow);
        mTvAfterTomorrow.setText(afterTomorrow);
        setSelected(mTvToday);
        return this;
    }

    /**
     * Computes the labels from the current date through setPlayDate(), then selects the first tab.
     */
    public DialogChangeFilmTime setTableText()
    {
        setPlayDate();
        setSelected(mTvToday);
        return this;
    }

    /**
     * notifyDataSetChanged() redraws the existing adapter with the new id. If no adapter exists
     * yet, the stored id is applied when one is created.
     */
    public DialogChangeFilmTime setCurrentId(String currentId)
    {
        this.currentId = currentId;
        if (filmTimesAdapter!=null) {
            filmTimesAdapter.setCurrentId(currentId);
            filmTimesAdapter.notifyDataSetChanged();
        }
        return this;
    }

    /**
     * Replaces the date strip with plain day strings. Its click handler refills times from
     * playTimes and refreshes filmTimesAdapter. So setPlayTimes() must be called before a day is
     * tapped, and days and playTimes must line up by index.
     */
    public DialogChangeFilmTime setTableText(ArrayList<String> arrayList)
    {
        days = arrayList;
        PlayDateAdapter adapter = new PlayDateAdapter(mContext, days);
        adapter.setInDialog(true);
        adapter.setOnClickListener(new PlayDateAdapter.OnClickListener()
        {
            @Override
            public void onClick(View view, int position)
            {
                times.clear();
                times.addAll(playTimes.get(position));
                filmTimesAdapter.notifyDataSetChanged();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvPlayDate.setLayoutManager(layoutManager);
        mRvPlayDate.setAdapter(adapter);
        return this;
    }

    public DialogChangeFilmTime setPlayTimes(ArrayList<ArrayList<CinemaPlay.PlayTimes>> bean)
    {
        playTimes = bean;
        // Throws if bean is empty. The first day is copied, so refilling times never changes bean.
        // Unlike playTodayTimes(), this adapter gets no in-dialog flag.
        times = new ArrayList<CinemaPlay.PlayTimes>(playTimes.get(0));
        filmTimesAdapter = new FilmTimesAdapter(mContext, times);
        filmTimesAdapter.setIsExchange(isExchange);
        filmTimesAdapter.setCurrentId(currentId);
        filmTimesAdapter.setActivity(mContext);
        filmTimesAdapter.setItemBtnClick(this);
        // Replaces any adapter attached by the date-list path.
        mLv.setAdapter(filmTimesAdapter);
        return this;
    }

    /**
     * Builds the three tab labels from month and day numbers, handling rollover at month and year
     * ends by hand. The year is read only for February's leap test.
     */
    private void setPlayDate()
    {
        int year = DateFormatUtil.getCurrentYear();
        int month = DateFormatUtil.getCurrentMonth();
        int currentDay = DateFormatUtil.getCurrentDay();
        mTvToday.setText("今天" + month + "月" + currentDay + "日");
        // There is no default case, so a month outside 1..12 leaves the second and third labels
        // unchanged.
        switch (month)
        {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                // On day 30 of a 31-day month, tomorrow is the 31st. The day after is the 1st of
                // the next month, or January 1 when the month is 12.
                if (currentDay == 30)
                {
                    mTvTomorrow.setText("明天" + month + "月" + (currentDay + 1) + "日");
                    if (month != 12)
                        mTvAfterTomorrow.setText("后天" + (month + 1) + "月" + 1 + "日");
                    else
                        mTvAfterTomorrow.setText("后天" + 1 + "月" + 1 + "日");
                }
                else if (currentDay == 31)
                {
                    // On the 31st both labels roll over. For example, December 31 gives 1/1 and
                    // 1/2.
                    if (month != 12)
                    {
                        mTvTomorrow.setText("明天" + (month + 1) + "月" + 1 + "日");
                        mTvAfterTomorrow.setText("后天" + (month + 1) + "月" + 2 + "日");
                    }
                    else
                    {
                        mTvTomorrow.setText("明天" + 1 + "月" + 1 + "日");
                        mTvAfterTomorrow.setText("后天" + 1 + "月" + 2 + "日");
                    }
                }
                else
                {
                    mTvTomorrow.setText("明天" + month + "月" + (currentDay + 1) + "日");
                    mTvAfterTomorrow.setText("后天" + month + "月" + (currentDay + 2) + "日");
                }
                break;
            case 2:
                // Gregorian leap rule: 2000 is a leap year (divisible by 400), 1900 is not
                // (divisible by 100 only), and 2024 is.
                if (year % 400 == 0 || (year % 4 == 0 && year % 100 != 0))
                {
                    if (currentDay == 28)
                    {
                        mTvTomorrow.setText("明天" + month + "月" + (currentDay + 1) + "日");
                        mTvAfterTomorrow.setText("后天" + (month + 1) + "月" + 1 + "日");
                    }
                    else if (currentDay == 29)
                    {
                        mTvTomorrow.setText("明天" + (month + 1) + "月" + 1 + "日");
                        mTvAfterTomorrow.setText("后天" + (month + 1) + "月" + 2 + "日");
                    }
                    else
                    {
                        mTvTomorrow.setText("明天" + month + "月" + (currentDay + 1) + "日");
                        mTvAfterTomorrow.setText("后天" + month + "月" + (currentDay + 2) + "日");
                    }
                }
                else
                {
                    // A non-leap February ends on the 28th. For example, 2/27 gives 2/28 and 3/1,
                    // and 2/28 gives 3/1 and 3/2.
                    switch (currentDay)
                    {
                        case 27:
                            mTvTomorrow.setText("明天" + month + "月" + (currentDay + 1) + "日");
                            mTvAfterTomorrow.setText("后天" + (month + 1) + "月" + 1 + "日");
                            break;
                        case 28: {
                            mTvTomorrow.setText("明天" + (month + 1) + "月" + 1 + "日");
                            mTvAfterTomorrow.setText("后天" + (month + 1) + "月" + 2 + "日");
                            break;
                        }
                        default:
                            mTvTomorrow.setText("明天" + month + "月" + (currentDay + 1) + "日");
                            mTvAfterTomorrow.setText("后天" + month + "月" + (currentDay + 2) + "日");
                            break;
                    }
                }
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                // For 30-day months, 4/29 gives 4/30 and 5/1, and 4/30 gives 5/1 and 5/2.
                if (currentDay == 29)
                {
                    mTvTomorrow.setText("明天" + month + "月" + (currentDay + 1) + "日");
                    mTvAfterTomorrow.setText("后天" + (month + 1) + "月" + 1 + "日");
                }
                else if (currentDay == 30)
                {
                    mTvTomorrow.setText("明天" + (month + 1) + "月" + 1 + "日");
                    mTvAfterTomorrow.setText("后天" + (month + 1) + "月" + 2 + "日");
                }
                else
                {
                    mTvTomorrow.setText("明天" + month + "月" + (currentDay + 1) + "日");
                    mTvAfterTomorrow.setText("后天" + month + "月" + (currentDay + 2) + "日");
                }
                break;
        }
    }

    /**
     * All three tabs are cleared before the given view is selected. A view other than the three
     * leaves no tab marked.
     */
    public DialogChangeFilmTime setSelected(TextView view)
    {
        mTvToday.setSelected(false);
        mTvTomorrow.setSelected(false);
        mTvAfterTomorrow.setSelected(false);
        view.setSelected(true);
        return this;
    }

    /**
     * This object becomes the tab click handler, so onClick() can forward each tap to the caller
     * and then update the selection.
     */
    public DialogChangeFilmTime setTableOnClickListener(View.OnClickListener onClickListener)
    {
        listener = onClickListener;
        mTvToday.setOnClickListener(this);
        mTvTomorrow.setOnClickListener(this);
        mTvAfterTomorrow.setOnClickListener(this);
        return this;
    }

    public DialogChangeFilmTime show()
    {
        dialog.show();
        return this;
    }

    public DialogChangeFilmTime dismiss()
    {
        dialog.dismiss();
        return this;
    }

    /**
     * Changes nothing and returns this.
     */
    public DialogChangeFilmTime setTableOnClickListener()
    {
        return this;
    }

    public DialogChangeFilmTime setCanceledOnTouchOutside(boolean b)
    {
        dialog.setCanceledOnTouchOutside(b);
        return this;
    }

    /**
     * The caller's listener runs before the tapped tab becomes the selected one.
     */
    @Override
    public void onClick(View v)
    {
        listener.onClick(v);
        setSelected(((TextView) v));
    }
}
