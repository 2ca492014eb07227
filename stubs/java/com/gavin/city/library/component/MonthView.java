// Stands in for the gavin calendar library's MonthView: draws one month as a 7-column grid,
// circles the marked days (type 1 and type 2 in two colours) and reports a tapped day.
package com.gavin.city.library.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.gavin.city.library.entity.CalendarInfo;

import java.util.Calendar;
import java.util.List;

public class MonthView extends View {

    public interface IDateClick {
        void onClickOnDate(int year, int month, int day);
    }

    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mark = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int year;
    private int month;
    private List<CalendarInfo> infos;
    private IDateClick dateClick;

    public MonthView(Context context) {
        super(context);
        text.setTextAlign(Paint.Align.CENTER);
        text.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    /** month counts from 1. */
    public void setMonth(int year, int month) {
        this.year = year;
        this.month = month;
        invalidate();
    }

    public void setCalendarInfos(List<CalendarInfo> infos) {
        this.infos = infos;
        invalidate();
    }

    public void setDateClick(IDateClick dateClick) {
        this.dateClick = dateClick;
    }

    private Calendar first() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, width / 7 * 6);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Calendar c = first();
        int offset = c.get(Calendar.DAY_OF_WEEK) - 1;
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        float cell = getWidth() / 7f;
        for (int d = 1; d <= days; d++) {
            int i = offset + d - 1;
            float cx = (i % 7 + 0.5f) * cell;
            float cy = (i / 7 + 0.5f) * cell;
            int type = markOf(d);
            if (type != 0) {
                mark.setColor(type == 1 ? Color.parseColor("#FF9800") : Color.parseColor("#4CAF50"));
                canvas.drawCircle(cx, cy, cell * 0.4f, mark);
            }
            text.setColor(type != 0 ? Color.WHITE : Color.DKGRAY);
            canvas.drawText(String.valueOf(d), cx, cy - (text.ascent() + text.descent()) / 2, text);
        }
    }

    private int markOf(int day) {
        int type = 0;
        if (infos != null) {
            for (CalendarInfo info : infos) {
                if (info.year == year && info.month == month && info.day == day) {
                    type = info.type;
                }
            }
        }
        return type;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float cell = getWidth() / 7f;
            int i = (int) (event.getY() / cell) * 7 + (int) (event.getX() / cell);
            Calendar c = first();
            int day = i - (c.get(Calendar.DAY_OF_WEEK) - 1) + 1;
            if (day >= 1 && day <= c.getActualMaximum(Calendar.DAY_OF_MONTH) && dateClick != null) {
                dateClick.onClickOnDate(year, month, day);
            }
        }
        return true;
    }
}
