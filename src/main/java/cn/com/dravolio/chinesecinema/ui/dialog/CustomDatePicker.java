/*
 * Shows a bottom-anchored dialog of five NumberPicker wheels whose combined value always stays
 * between a start time and an end time. The shared Calendar selected holds the current choice.
 * Each wheel change runs readPickers to copy the wheels into it, then refreshPickers to clamp it
 * into the range and rebuild each wheel's bounds from the wheels above it. show seeds selected
 * from text and opens the dialog. Confirm reads the wheels once more and passes the formatted time
 * to the handler; cancel only closes.
 */
package cn.com.dravolio.chinesecinema.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.NumberPicker;

import cn.com.dravolio.chinesecinema.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 底部弹出的日期时间选择框：年、月、日、时、分五个滚轮，可选范围为构造时给的起止时间。
 * All times are "yyyy-MM-dd HH:mm" text; the chosen one goes to ResultHandler.handle in the same
 * form.
 */
public class CustomDatePicker {
    /**
     * Parsing and output both use this pattern with Locale.CHINA, so text given to the constructor
     * and to show must match it; seconds are never represented.
     */
    private static final String FORMAT = "yyyy-MM-dd HH:mm";

    /**
     * Called only from the confirm button, never on cancel or when the dialog is closed any other
     * way.
     */
    public interface ResultHandler {
        void handle(String time);
    }

    private final ResultHandler handler;
    private final Calendar startTime;
    private final Calendar endTime;
    /**
     * Working value shared by all wheels and by the result. After show it has zero seconds and
     * milliseconds, because it is only filled from parse results, from start or end, or by fields
     * set down to the minute. Without that, a choice equal to end to the minute could compare as
     * after it and be clamped.
     */
    private final Calendar selected = Calendar.getInstance();
    private final Dialog dialog;
    private final NumberPicker mNpYear;
    private final NumberPicker mNpMonth;
    private final NumberPicker mNpDay;
    private final NumberPicker mNpHour;
    private final NumberPicker mNpMinute;
    /**
     * Remembered so that setRange can apply looping again each time it changes a wheel's bounds.
     */
    private boolean isLoop = false;

    /**
     * @param startDate 最早可选时间，格式 yyyy-MM-dd HH:mm
     * @param endDate   最晚可选时间，格式 yyyy-MM-dd HH:mm
     */
    public CustomDatePicker(Context context, ResultHandler resultHandler, String startDate, String endDate) {
        this.handler = resultHandler;
        // An unparsable bound falls back to the current time (see parse), so a bad start or end
        // collapses that side of the range to now.
        startTime = parse(startDate);
        endTime = parse(endDate);

        dialog = new Dialog(context);
        // The title feature has to be requested before setContentView; Android rejects feature
        // requests once content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.widget_custom_date_picker);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        mNpYear = (NumberPicker) dialog.findViewById(R.id.np_date_picker_year);
        mNpMonth = (NumberPicker) dialog.findViewById(R.id.np_date_picker_month);
        mNpDay = (NumberPicker) dialog.findViewById(R.id.np_date_picker_day);
        mNpHour = (NumberPicker) dialog.findViewById(R.id.np_date_picker_hour);
        mNpMinute = (NumberPicker) dialog.findViewById(R.id.np_date_picker_minute);

        NumberPicker.OnValueChangeListener changeListener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Reading first captures the wheel just turned together with the others, then the
                // refresh may clamp the result. Example: end 2021-02-10 18:00 and selection
                // 2020-05-01; turning the year to 2021 gives 2021-05-01, which is after end and
                // becomes 2021-02-10 18:00.
                readPickers();
                refreshPickers();
            }
        };
        for (NumberPicker picker : new NumberPicker[]{mNpYear, mNpMonth, mNpDay, mNpHour, mNpMinute}) {
            picker.setOnValueChangedListener(changeListener);
            // Keeps the wheel's inner text field from taking focus, so values change only by
            // scrolling and no keyboard opens.
            picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        }

        dialog.findViewById(R.id.tv_date_picker_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without calling the handler; selected keeps the last wheel values until
                // the next show overwrites it.
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.tv_date_picker_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                readPickers();
                // Formats with the same pattern and locale that parse uses, so the handler gets
                // text that the constructor and show accept back.
                handler.handle(new SimpleDateFormat(FORMAT, Locale.CHINA).format(selected.getTime()));
                dialog.dismiss();
            }
        });
    }

    /**
     * Returns the parsed time, or the current time when the text does not match, with seconds and
     * milliseconds zeroed in both cases.
     */
    private static Calendar parse(String time) {
        Calendar calendar = Calendar.getInstance();
        try {
            Date date = new SimpleDateFormat(FORMAT, Locale.CHINA).parse(time);
            calendar.setTime(date);
        } catch (ParseException e) {
            // Text that is not "yyyy-MM-dd HH:mm" leaves the current time.
        }
        // Zeroing makes every time compared in refreshPickers a whole minute; this matters on the
        // fallback path, where the current time carries seconds.
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    /**
     * 弹出选择框，滚轮停在给定时间（超出范围时停在最近的一端）
     */
    public void show(String time) {
        // Copies the value, not the Calendar object, so selected stays separate from the parsed
        // result. refreshPickers must run before dialog.show so the wheels have bounds and values
        // when they appear.
        selected.setTimeInMillis(parse(time).getTimeInMillis());
        refreshPickers();
        dialog.show();
    }

    /**
     * 滚轮是否循环滚动
     */
    public void setIsLoop(boolean isLoop) {
        // Applies to the wheels at once; setRange applies the flag again on every later bound
        // change.
        this.isLoop = isLoop;
        for (NumberPicker picker : new NumberPicker[]{mNpYear, mNpMonth, mNpDay, mNpHour, mNpMinute}) {
            picker.setWrapSelectorWheel(isLoop);
        }
    }

    /**
     * 是否显示时、分滚轮；不显示时结果的时分保持show时给的值
     */
    public void showSpecificTime(boolean show) {
        mNpHour.setVisibility(show ? View.VISIBLE : View.GONE);
        mNpMinute.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void readPickers() {
        int year = mNpYear.getValue();
        // The wheels show months 1 to 12, while Calendar counts them 0 to 11.
        int month = mNpMonth.getValue() - 1;
        Calendar probe = Calendar.getInstance();
        // clear plus day 1 gives a probe at the start of the chosen month, whose actual maximum is
        // that month's length, e.g. 29 for February 2020.
        probe.clear();
        probe.set(year, month, 1);
        // A day beyond the new month's length falls back to its last day (31 March -> 30 April).
        int day = Math.min(mNpDay.getValue(), probe.getActualMaximum(Calendar.DAY_OF_MONTH));
        // Without the day limit above, the lenient Calendar would turn 31 April into 1 May. Only
        // fields down to the minute are set, so the zeroed seconds stay.
        selected.set(year, month, day, mNpHour.getValue(), mNpMinute.getValue());
    }

    /**
     * Clamps the selection into the range, then gives every wheel the bounds that the wheels
     * before it allow: in the first year the month wheel starts at the first month, and so on.
     */
    private void refreshPickers() {
        // Clamping first ensures that the field values read below lie inside the range, so each
        // value given to setRange falls within the bounds it is given.
        if (selected.before(startTime)) {
            selected.setTimeInMillis(startTime.getTimeInMillis());
        } else if (selected.after(endTime)) {
            selected.setTimeInMillis(endTime.getTimeInMillis());
        }
        int year = selected.get(Calendar.YEAR);
        int month = selected.get(Calendar.MONTH);
        int day = selected.get(Calendar.DAY_OF_MONTH);
        int hour = selected.get(Calendar.HOUR_OF_DAY);
        setRange(mNpYear, startTime.get(Calendar.YEAR), endTime.get(Calendar.YEAR), year);

        // atStart and atEnd stay true only while every wheel above sits on the start's or end's
        // value; only then does the next wheel take that field as a bound. Example: start
        // 2020-03-15 08:30, end 2021-02-10 18:00, selection 2020-03-20 10:00 gives years
        // 2020–2021, months 3–12, days 15–31, and hours 0–23, because day 20 is not day 15.
        boolean atStart = year == startTime.get(Calendar.YEAR);
        boolean atEnd = year == endTime.get(Calendar.YEAR);
        setRange(mNpMonth, atStart ? startTime.get(Calendar.MONTH) + 1 : 1,
                atEnd ? endTime.get(Calendar.MONTH) + 1 : 12, month + 1);

        // month is compared 0-based against the Calendar field; the +1 above applies only to the
        // wheel.
        atStart = atStart && month == startTime.get(Calendar.MONTH);
        atEnd = atEnd && month == endTime.get(Calendar.MONTH);
        // Outside the end month, the top of the day range is the length of the selected month
        // after the clamp.
        setRange(mNpDay, atStart ? startTime.get(Calendar.DAY_OF_MONTH) : 1,
                atEnd ? endTime.get(Calendar.DAY_OF_MONTH) : selected.getActualMaximum(Calendar.DAY_OF_MONTH), day);

        atStart = atStart && day == startTime.get(Calendar.DAY_OF_MONTH);
        atEnd = atEnd && day == endTime.get(Calendar.DAY_OF_MONTH);
        setRange(mNpHour, atStart ? startTime.get(Calendar.HOUR_OF_DAY) : 0,
                atEnd ? endTime.get(Calendar.HOUR_OF_DAY) : 23, hour);

        atStart = atStart && hour == startTime.get(Calendar.HOUR_OF_DAY);
        atEnd = atEnd && hour == endTime.get(Calendar.HOUR_OF_DAY);
        setRange(mNpMinute, atStart ? startTime.get(Calendar.MINUTE) : 0,
                atEnd ? endTime.get(Calendar.MINUTE) : 59, selected.get(Calendar.MINUTE));
    }

    /**
     * Bounds are set before the value, so the value is placed within the new range and not the
     * wheel's previous one.
     */
    private void setRange(NumberPicker picker, int min, int max, int value) {
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        // Changing the bounds resets the wheel's looping on older systems.
        picker.setWrapSelectorWheel(isLoop);
    }
}
