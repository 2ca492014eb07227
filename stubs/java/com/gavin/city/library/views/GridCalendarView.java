// Stands in for the gavin calendar library's GridCalendarView: a month title with previous/next
// buttons over a MonthView, starting at the current month.
package com.gavin.city.library.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gavin.city.library.component.MonthView;
import com.gavin.city.library.entity.CalendarInfo;

import java.util.Calendar;
import java.util.List;

public class GridCalendarView extends LinearLayout {

    public interface CalendarOnClick {
        void onLeftClick(int year, int month);

        void onRightClick(int year, int month);

        void monthLisener(int year, int month);
    }

    private final TextView title;
    private final MonthView monthView;
    private int year;
    private int month;
    private CalendarOnClick calendarOnClick;

    public GridCalendarView(Context context) {
        this(context, null);
    }

    public GridCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        Button left = new Button(context);
        left.setText("<");
        Button right = new Button(context);
        right.setText(">");
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        bar.addView(left);
        bar.addView(title, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        bar.addView(right);
        addView(bar);
        monthView = new MonthView(context);
        addView(monthView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        left.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showMonth(month == 1 ? year - 1 : year, month == 1 ? 12 : month - 1);
                if (calendarOnClick != null) {
                    calendarOnClick.onLeftClick(year, month);
                }
            }
        });
        right.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showMonth(month == 12 ? year + 1 : year, month == 12 ? 1 : month + 1);
                if (calendarOnClick != null) {
                    calendarOnClick.onRightClick(year, month);
                }
            }
        });
        Calendar now = Calendar.getInstance();
        showMonth(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1);
    }

    private void showMonth(int year, int month) {
        this.year = year;
        this.month = month;
        title.setText(year + "年" + month + "月");
        monthView.setMonth(year, month);
    }

    /** The list is kept, not copied: days added to it later show at the next draw. */
    public void setCalendarInfos(List<CalendarInfo> infos) {
        monthView.setCalendarInfos(infos);
    }

    public void setCalendarOnClick(CalendarOnClick calendarOnClick) {
        this.calendarOnClick = calendarOnClick;
    }

    public void setDateClick(MonthView.IDateClick dateClick) {
        monthView.setDateClick(dateClick);
    }
}
