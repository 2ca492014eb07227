/*
 * Exercises SeatTable against a fixed 2 by 4 hall built in setUp. Its SeatChecker logs each
 * checked and unCheck call into events, together with the selection size at that moment. Tests
 * compare events and table.selects after taps or direct chooseBastSeat and removeSeat calls, which
 * shows the order the table keeps: a seat enters or leaves selects before the checker hears of it.
 * The checker looks up each seat in seatMap and, for the couple seat halves, chooses or removes
 * the partner column, so one call on the table reaches both halves.
 */
package cn.com.dravolio.chinesecinema.ui.widget;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import cn.com.dravolio.chinesecinema.bean.SelectSeat;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A hall of 2 rows and 4 columns: (0,1) is an aisle, (0,3) is sold, (1,0) and (1,1) are the left
 * and right halves of a couple seat, the rest are free. The checker works as SeatActivity's does:
 * checking one half of a couple seat checks the other half through the table.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SeatTableTest {
    /**
     * Rebuilt for each test by setUp; the anonymous checker reads this field, so it calls back
     * into the same table that invoked it.
     */
    private SeatTable table;
    private final List<String> events = new ArrayList<>();
    /**
     * Keyed by row * 4 + column + 1 with zero-based row and column, the same key the checker
     * computes.
     */
    private final Map<Integer, SelectSeat.Seat> seatMap = new HashMap<>();

    @Before
    public void setUp() {
        // Gson reads this JSON leniently, so unquoted names and single quotes parse. x is the
        // one-based row and y the one-based column.
        SelectSeat.Seat[] seats = new Gson().fromJson("["
                + "{x:1,y:1,columnValue:1,type:'danren',seatStatus:'ok'},"
                + "{x:1,y:3,columnValue:3,type:'danren',seatStatus:'ok'},"
                + "{x:2,y:1,columnValue:2,type:'shuangren',seatStatus:'ok'},"
                + "{x:2,y:2,columnValue:3,type:'shuangren',seatStatus:'ok'},"
                + "{x:2,y:3,columnValue:5,type:'danren',seatStatus:'ok'},"
                + "{x:2,y:4,columnValue:6,type:'danren',seatStatus:'ok'}]", SelectSeat.Seat[].class);
        for (SelectSeat.Seat seat : seats) {
            // For seat x:2, y:3 the key is 1 * 4 + 3 = 7, which the checker reaches for row 1,
            // column 2 as 1 * 4 + 2 + 1.
            seatMap.put((seat.x - 1) * 4 + seat.y, seat);
        }
        table = new SeatTable(RuntimeEnvironment.getApplication());
        table.setData(2, 4, RuntimeEnvironment.getApplication(), null);
        table.setLineNumbers(new ArrayList<>(Arrays.asList("1", "2")), 0);
        table.setSeatMap(seatMap);
        table.setSeatChecker(new SeatTable.SeatChecker() {
            @Override
            public boolean isValidSeat(int row, int column) {
                return !(row == 0 && column == 1);
            }

            @Override
            public int isSold(int row, int column) {
                return row == 0 && column == 3 ? 0 : -1;
            }

            @Override
            public void checked(int row, int column) {
                events.add("checked " + row + "," + column + " of " + table.selects.size());
                SelectSeat.Seat seat = seatMap.get(row * 4 + column + 1);
                // A flag of 1 chooses column seat.y, the column right of this one since column
                // equals y - 1, and a flag of 2 chooses column y - 2, the one to its left.
                // Checking the partner calls back here again, yet
                // bothHalvesOfACoupleSeatGoTogether expects no third event, so the table does not
                // re-check a seat already selected.
                if (seat.getFlag() == 1) {
                    table.chooseBastSeat(seat.x - 1, seat.y);
                } else if (seat.getFlag() == 2) {
                    table.chooseBastSeat(seat.x - 1, seat.y - 2);
                }
            }

            @Override
            public void unCheck(int row, int column) {
                events.add("unCheck " + row + "," + column + " of " + table.selects.size());
                // Mirrors checked: removing one half removes the other, and the log in
                // bothHalvesOfACoupleSeatGoTogether shows unCheck reaches each half once.
                SelectSeat.Seat seat = seatMap.get(row * 4 + column + 1);
                if (seat.getFlag() == 1) {
                    table.removeSeat(seat.x - 1, seat.y);
                } else if (seat.getFlag() == 2) {
                    table.removeSeat(seat.x - 1, seat.y - 2);
                }
            }

            @Override
            public String[] checkedSeatTxt(int row, int column) {
                return new String[]{row + 1 + "排", column + 1 + "座"};
            }
        });
    }

    /**
     * Sends a down and an up 50 ms apart at a seat's centre, computed from the view width and the
     * display density. With density 1 and width 1000, contentWidth is 144 and left is 24 + (1000 -
     * 24 - 144) / 2 = 440. Seat (1,2) then lands at x = 440 + 72 + 15 = 527, y = 40 + 33 + 13 =
     * 86.
     */
    private void tapSeat(int row, int column) {
        // At scale 1 a seat is 30 x 27 dp with 6 dp gaps, right of a 24 dp number column and
        // below a 40 dp screen strip; the 4 columns are centred in the width.
        float density = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().density;
        float gap = 6 * density;
        float contentWidth = 4 * (30 * density + gap);
        float left = 24 * density + (table.getWidth() - 24 * density - contentWidth) / 2;
        float x = left + column * (30 * density + gap) + 15 * density;
        float y = 40 * density + row * (27 * density + gap) + 13 * density;
        long now = SystemClock.uptimeMillis();
        table.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        table.onTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void tappingAFreeSeatSelectsItAndTappingAgainReleasesIt() {
        // The view is measured, laid out and drawn once before tapping, since tapSeat reads
        // getWidth().
        table.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        table.layout(0, 0, 1000, 600);
        table.draw(new Canvas(Bitmap.createBitmap(1000, 600, Bitmap.Config.ARGB_8888)));

        tapSeat(1, 2);
        assertEquals(SeatTable.SEAT_TYPE_SELECTED, table.getSeatType(1, 2));
        tapSeat(1, 2);
        assertEquals(SeatTable.SEAT_TYPE_AVAILABLE, table.getSeatType(1, 2));
        // Taps on the aisle and on the sold seat change nothing.
        tapSeat(0, 1);
        tapSeat(0, 3);
        // Only the two taps on (1,2) reach the checker; the sizes show the seat was in selects
        // when checked ran and gone when unCheck ran.
        assertEquals(Arrays.asList("checked 1,2 of 1", "unCheck 1,2 of 0"), events);
    }

    @Test
    public void seatTypesTellOutsideAisleSoldAndFree() {
        // Columns -1 and 4 fall outside 0..3 and give SEAT_TYPE_NONE rather than an error.
        assertEquals(SeatTable.SEAT_TYPE_NONE, table.getSeatType(0, -1));
        assertEquals(SeatTable.SEAT_TYPE_NONE, table.getSeatType(0, 4));
        assertEquals(SeatTable.SEAT_TYPE_NOT_AVAILABLE, table.getSeatType(0, 1));
        assertEquals(SeatTable.SEAT_TYPE_SOLD, table.getSeatType(0, 3));
        assertEquals(SeatTable.SEAT_TYPE_AVAILABLE, table.getSeatType(0, 0));
    }

    @Test
    public void noSeatIsCheckedBeyondTheMaximum() {
        table.setMaxSelected(1);
        table.chooseBastSeat(0, 0);
        // With the maximum at 1, this choice is refused: selects stays at one and no second
        // checked event is logged.
        table.chooseBastSeat(0, 2);
        assertEquals(1, table.selects.size());
        assertEquals(SeatTable.SEAT_TYPE_AVAILABLE, table.getSeatType(0, 2));
        assertEquals(Arrays.asList("checked 0,0 of 1"), events);
    }

    @Test
    public void bothHalvesOfACoupleSeatGoTogether() {
        // The checker answers the check of (1,0) by choosing (1,1), so selects ends at 2; removing
        // (1,1) likewise releases (1,0).
        table.chooseBastSeat(1, 0);
        assertEquals(2, table.selects.size());
        table.removeSeat(1, 1);
        assertEquals(0, table.selects.size());
        assertEquals(Arrays.asList("checked 1,0 of 1", "checked 1,1 of 2",
                "unCheck 1,1 of 1", "unCheck 1,0 of 0"), events);
    }

    @Test
    public void aSoldSeatLeavesTheSelectionWithoutUnCheckAndCannotBeChosenAgain() {
        table.chooseBastSeat(0, 0);
        // soldSeat reports true for a selected seat, after which the seat reads as sold; the
        // events hold no unCheck, so the checker is not told of the release.
        assertTrue(table.soldSeat(0, 0));
        assertEquals(SeatTable.SEAT_TYPE_SOLD, table.getSeatType(0, 0));
        // Choosing the sold seat again leaves it out of selects.
        table.chooseBastSeat(0, 0);
        assertFalse(table.selects.contains(1));
        assertEquals(Arrays.asList("checked 0,0 of 1"), events);
    }
}
