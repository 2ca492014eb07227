// Stands in for aigestudio's DatePicker: a month grid with previous/next buttons; a tapped day is
// reported as "year-month-day" (month from 1, no zero padding).
package cn.aigestudio.datepicker.views;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.aigestudio.datepicker.cons.DPMode;

import java.util.Calendar;

public class DatePicker extends LinearLayout {

    public interface OnDatePickedListener {
        void onDatePicked(String date);
    }

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    private final TextView title;
    private final GridLayout grid;
    private int year;
    private int month;
    private DPMode mode = DPMode.SINGLE;
    private OnDatePickedListener listener;

    public DatePicker(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        Button prev = new Button(context);
        prev.setText("<");
        Button next = new Button(context);
        next.setText(">");
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        bar.addView(prev);
        bar.addView(title, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        bar.addView(next);
        addView(bar);
        grid = new GridLayout(context);
        grid.setColumnCount(7);
        addView(grid);
        prev.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setDate(month == 1 ? year - 1 : year, month == 1 ? 12 : month - 1);
            }
        });
        next.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setDate(month == 12 ? year + 1 : year, month == 12 ? 1 : month + 1);
            }
        });
        Calendar now = Calendar.getInstance();
        setDate(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1);
    }

    /** Shows the month; month counts from 1. */
    public void setDate(int year, int month) {
        this.year = year;
        this.month = month;
        title.setText(year + "-" + month);
        grid.removeAllViews();
        int cell = getResources().getDisplayMetrics().widthPixels / 8;
        for (String w : WEEK) {
            grid.addView(cell(w, cell));
        }
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        for (int i = 1; i < c.get(Calendar.DAY_OF_WEEK); i++) {
            grid.addView(cell("", cell));
        }
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int d = 1; d <= days; d++) {
            final String date = year + "-" + month + "-" + d;
            TextView day = cell(String.valueOf(d), cell);
            day.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mode == DPMode.SINGLE && listener != null) {
                        listener.onDatePicked(date);
                    }
                }
            });
            grid.addView(day);
        }
    }

    private TextView cell(String text, int size) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.DKGRAY);
        view.setLayoutParams(new GridLayout.LayoutParams(new ViewGroup.LayoutParams(size, size)));
        return view;
    }

    public void setMode(DPMode mode) {
        this.mode = mode;
    }

    public void setOnDatePickedListener(OnDatePickedListener listener) {
        this.listener = listener;
    }
}
