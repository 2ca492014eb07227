// Stands in for codbking's DatePickDialog: year/month/day/hour/minute wheels, a message line with
// the picked time, and an OK button that hands the Date to the OnSureLisener.
package com.codbking.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.codbking.widget.bean.DateType;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

public class DatePickDialog extends Dialog {

    private int yearLimit = 10;
    private long startTime = System.currentTimeMillis();
    private boolean limitDate;
    private DateType type = DateType.TYPE_YMDHM;
    private String messageFormat = "yyyy-MM-dd HH:mm";
    private OnChangeLisener onChangeLisener;
    private OnSureLisener onSureLisener;
    // Kept for the callers that pass them; no caller in the app does, and the wheels ignore them.
    private ArrayList<Integer> timeList;
    private Map<Integer, Integer> startMap;
    private Map<Integer, Integer> endMap;

    private final Calendar picked = Calendar.getInstance();
    private final NumberPicker[] wheels = new NumberPicker[5]; // year, month, day, hour, minute
    private TextView message;

    public DatePickDialog(Context context) {
        super(context);
    }

    public void setYearLimt(int yearLimit) {
        this.yearLimit = yearLimit;
    }

    public void setTitle(String title) {
        super.setTitle(title);
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /** When true, no time before the start time can be picked. */
    public void setLimitDate(boolean limitDate) {
        this.limitDate = limitDate;
    }

    public void setType(DateType type) {
        this.type = type;
    }

    public void setMessageFormat(String messageFormat) {
        this.messageFormat = messageFormat;
    }

    public void setOnChangeLisener(OnChangeLisener onChangeLisener) {
        this.onChangeLisener = onChangeLisener;
    }

    public void setOnSureLisener(OnSureLisener onSureLisener) {
        this.onSureLisener = onSureLisener;
    }

    public void setTimeList(ArrayList<Integer> timeList) {
        this.timeList = timeList;
    }

    public void setStartMap(Map<Integer, Integer> startMap) {
        this.startMap = startMap;
    }

    public void setEndMap(Map<Integer, Integer> endMap) {
        this.endMap = endMap;
    }

    @Override
    public void show() {
        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        message = new TextView(context);
        message.setGravity(Gravity.CENTER);
        root.addView(message);
        LinearLayout row = new LinearLayout(context);
        picked.setTimeInMillis(startTime);
        for (int i = 0; i < wheels.length; i++) {
            NumberPicker wheel = new NumberPicker(context);
            wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    readWheels();
                    if (onChangeLisener != null) {
                        onChangeLisener.onChanged(picked.getTime());
                    }
                }
            });
            wheels[i] = wheel;
            row.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(row);
        LinearLayout buttons = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText(android.R.string.cancel);
        Button ok = new Button(context);
        ok.setText(android.R.string.ok);
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(ok, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onSureLisener != null) {
                    onSureLisener.onSure(picked.getTime());
                }
            }
        });
        setContentView(root);
        updateWheels();
        super.show();
    }

    /** Takes the wheels' values, keeping the day within the month and the time after the start. */
    private void readWheels() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(wheels[0].getValue(), wheels[1].getValue() - 1, 1, wheels[3].getValue(), wheels[4].getValue());
        c.set(Calendar.DAY_OF_MONTH, Math.min(wheels[2].getValue(), c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        if (limitDate && c.getTimeInMillis() < startTime) {
            c.setTimeInMillis(startTime);
        }
        picked.setTimeInMillis(c.getTimeInMillis());
        updateWheels();
    }

    private void updateWheels() {
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(startTime);
        int startYear = start.get(Calendar.YEAR);
        setRange(wheels[0], limitDate ? startYear : startYear - yearLimit, startYear + yearLimit, picked.get(Calendar.YEAR));
        setRange(wheels[1], 1, 12, picked.get(Calendar.MONTH) + 1);
        setRange(wheels[2], 1, picked.getActualMaximum(Calendar.DAY_OF_MONTH), picked.get(Calendar.DAY_OF_MONTH));
        setRange(wheels[3], 0, 23, picked.get(Calendar.HOUR_OF_DAY));
        setRange(wheels[4], 0, 59, picked.get(Calendar.MINUTE));
        message.setText(new SimpleDateFormat(messageFormat, Locale.getDefault()).format(picked.getTime()));
    }

    private static void setRange(NumberPicker wheel, int min, int max, int value) {
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setValue(value);
    }
}
