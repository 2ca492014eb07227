/*
 * Shows a month calendar for sign-ins and fills it with fixed entries for the current month. init
 * builds the list, hands it to the grid view, and registers callbacks for month changes plus a tap
 * handler for single days. The month callbacks append to the same list field the view was given,
 * and a day tap only shows a toast.
 */
package cn.com.dravolio.chinesecinema.ui.activity;

import android.os.Bundle;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.BaseActivity;

import com.gavin.city.library.component.MonthView;
import com.gavin.city.library.entity.CalendarInfo;
import com.gavin.city.library.views.GridCalendarView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SignActivity extends BaseActivity{
    GridCalendarView circleCalendarView;
    /**
     * Shared between init and the month callbacks, which keep appending to it. Nothing here clears
     * it, so entries from earlier months pile up.
     */
    List<CalendarInfo> list = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign);
        ButterKnife.bind(this);
        init();
    }

    private void init(){
        Calendar calendar = Calendar.getInstance();
         int year = calendar.get(Calendar.YEAR);
         // Calendar.MONTH counts from zero, so adding one gives 1 to 12; for example, March is 2
         // and becomes 3.
         int month = calendar.get(Calendar.MONTH)+1;
        // The entries are not in day order, and day 28 differs from the others in its last
        // argument; the list is passed on as it is.
        list.add(new CalendarInfo(year,month, 4,1));
        list.add(new CalendarInfo(year,month, 6,1));
        list.add(new CalendarInfo(year,month, 12,1));
        list.add(new CalendarInfo(year,month, 16,1));
        list.add(new CalendarInfo(year,month, 28,2));
        list.add(new CalendarInfo(year,month, 1,1));
        list.add(new CalendarInfo(year,month, 11,1));
        list.add(new CalendarInfo(year,month, 19,1));
        list.add(new CalendarInfo(year,month, 21,1));

        circleCalendarView = (GridCalendarView) findViewById(R.id.circleMonthView);
        circleCalendarView.setCalendarInfos(list);
        circleCalendarView.setCalendarOnClick(new GridCalendarView.CalendarOnClick() {
            // Each of the three callbacks appends the same five days for the year and month it is
            // given. Duplicates are not checked, so repeated calls for one month add those days
            // again.
            @Override
            public void onLeftClick(int year, int month) {
                list.add(new CalendarInfo(year,month, 11,2));
                list.add(new CalendarInfo(year,month, 19,1));
                list.add(new CalendarInfo(year,month, 2,1));
                list.add(new CalendarInfo(year,month, 21,1));
                list.add(new CalendarInfo(year,month, 1,1));
            }
            @Override
            public void onRightClick(int year, int month) {
                list.add(new CalendarInfo(year,month, 11,2));
                list.add(new CalendarInfo(year,month, 19,1));
                list.add(new CalendarInfo(year,month, 2,1));
                list.add(new CalendarInfo(year,month, 21,1));
                list.add(new CalendarInfo(year,month, 1,1));
            }
            @Override
            public void monthLisener(int year, int month) {
                list.add(new CalendarInfo(year,month, 11,2));
                list.add(new CalendarInfo(year,month, 19,1));
                list.add(new CalendarInfo(year,month, 2,1));
                list.add(new CalendarInfo(year,month, 21,1));
                list.add(new CalendarInfo(year,month, 1,1));
            }
        });
        circleCalendarView.setDateClick(new MonthView.IDateClick() {
            @Override
            public void onClickOnDate(int year, int month, int day) {
                // Shows year-month-day exactly as the view passes them, joined by dashes with no
                // zero padding.
                Toast.makeText(SignActivity.this, "点击了" + year +"-" + month + "-"+day,
                        Toast.LENGTH_SHORT).show();
            }
        });
    }
}
