package cn.com.dravolio.chinesecinema.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.com.dravolio.chinesecinema.AppDriver;
import cn.com.dravolio.chinesecinema.MainActivity;
import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.ui.fragment.CinemaFragment;
import cn.com.dravolio.chinesecinema.ui.fragments.ShoppingCartFragment;
import cn.com.dravolio.chinesecinema.ui.widget.SeatTable;
import cn.com.dravolio.chinesecinema.util.HttpConnect;
import cn.com.dravolio.chinesecinema.util.SPUtils;

import com.google.gson.JsonParser;
import cn.com.dravolio.chinesecinema.listener.StringCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Buying a ticket: showtime, seats, cart, payment, viewers, reminder and the orders afterwards. */
@RunWith(RobolectricTestRunner.class)
public class TicketJobsTest {

    /**
     * From the app's start as the logged-in user: the buy button of the first film showing opens
     * CinemaActivity; returns it once its showtimes are listed.
     */
    private CinemaActivity openShowtimes(MainActivity main) {
        RecyclerView films = filmList(main);
        AppDriver.waitFor("the films showing", () -> films.getAdapter() != null && films.getAdapter().getItemCount() > 0);
        films.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        films.layout(0, 0, 1000, 3000);
        films.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_buy_ticket).performClick();
        CinemaActivity cinema = AppDriver.next(main);
        ViewPager days = cinema.findViewById(R.id.film_time_viewpager);
        AppDriver.waitFor("the showtimes", () -> days.getAdapter() != null && days.getAdapter().getCount() > 0);
        return cinema;
    }

    private RecyclerView filmList(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CinemaFragment && fragment.getView() != null) {
                return fragment.getView().findViewById(R.id.recycle);
            }
        }
        throw new AssertionError("no film list");
    }

    /** Taps the choose-seat button of the first showtime on the first day's page. */
    private void tapFirstShowtime(CinemaActivity cinema) {
        ViewPager days = cinema.findViewById(R.id.film_time_viewpager);
        ListView times = days.getChildAt(0).findViewById(R.id.listview);
        View row = times.getAdapter().getView(0, null, times);
        row.findViewById(R.id.btn_choose_and_buy).performClick();
    }

    /** Taps a seat of the map (0-based table row and column) with a finger's down and up. */
    private void tapSeat(SeatTable table, int row, int column, int columns) {
        float density = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().density;
        float gap = 6 * density;
        float contentWidth = columns * (30 * density + gap);
        float left = 24 * density + (table.getWidth() - 24 * density - contentWidth) / 2;
        float x = left + column * (30 * density + gap) + 15 * density;
        float y = 40 * density + row * (27 * density + gap) + 13 * density;
        long now = SystemClock.uptimeMillis();
        table.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        table.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The seat screen of the first showtime, with its map drawn at a fixed size. */
    private SeatActivity openSeats(MainActivity main) {
        CinemaActivity cinema = openShowtimes(main);
        tapFirstShowtime(cinema);
        SeatActivity seats = AppDriver.next(cinema);
        AppDriver.waitFor("the seat map", () -> seats.mSeatTable.getSeatType(0, 0) != SeatTable.SEAT_TYPE_NONE);
        seats.mSeatTable.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        seats.mSeatTable.layout(0, 0, 1000, 600);
        seats.mSeatTable.draw(new Canvas(Bitmap.createBitmap(1000, 600, Bitmap.Config.ARGB_8888)));
        return seats;
    }

    /** Taps the first two free seats side by side in a row, then the confirm button. */
    private void pickTwoSeats(SeatActivity seats) {
        SeatTable table = seats.mSeatTable;
        for (int r = 0; r < 20; r++) {
            for (int c = 0; c + 1 < 11; c++) {
                if (table.getSeatType(r, c) == SeatTable.SEAT_TYPE_AVAILABLE && table.getSeatType(r, c + 1) == SeatTable.SEAT_TYPE_AVAILABLE) {
                    tapSeat(table, r, c, 11);
                    tapSeat(table, r, c + 1, 11);
                    seats.findViewById(R.id.seat_btn_confirm).performClick();
                    return;
                }
            }
        }
        throw new AssertionError("no two free seats");
    }

    /** Locks two seats of the first showtime and checks out the cart's ticket; returns PayActivity's intent. */
    private Intent checkOut(MainActivity main) {
        SeatActivity seats = openSeats(main);
        pickTwoSeats(seats);
        AppDriver.waitFor("the lock", () -> new SPUtils(seats).getFilmTicket() != null);
        main.findViewById(R.id.ll_shopping_cart).performClick();
        AppDriver.waitFor("the cart", () -> ((ViewPager) main.findViewById(R.id.viewPager_main)).getCurrentItem() == 2);
        View cart = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ShoppingCartFragment) cart = fragment.getView();
        }
        AppDriver.idleFor(100);
        cart.findViewById(R.id.btn_order_confirm).performClick();
        dialogWith(R.id.btn_right).findViewById(R.id.btn_right).performClick();
        return started(main, PayActivity.class);
    }

    /** Waits for the activity to start one of the given class (passing over others it starts) and returns that Intent. */
    private Intent started(Activity from, Class<?> type) {
        AtomicReference<Intent> found = new AtomicReference<>();
        AppDriver.waitFor("a started " + type.getSimpleName(), () -> {
            for (Intent next; found.get() == null && (next = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (type.getName().equals(next.getComponent().getClassName())) found.set(next);
            }
            return found.get() != null;
        });
        return found.get();
    }

    /** The latest dialog still showing that holds the view (a progress dialog may show above it). */
    private Dialog dialogWith(int id) {
        Dialog found = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(id) != null) found = dialog;
        }
        assertNotNull("no dialog shows the view", found);
        return found;
    }

    /** PayActivity of a new order, with the terms agreed and the given pay method chosen, its pay button tapped. */
    private PayActivity pay(MainActivity main, int method) {
        PayActivity pay = AppDriver.follow(checkOut(main));
        AppDriver.waitFor("the order info", () -> ((TextView) pay.findViewById(R.id.tv_pay_film_name)).length() > 0);
        ((CheckBox) pay.findViewById(R.id.checkBox)).setChecked(true);
        ((RadioButton) pay.findViewById(method)).setChecked(true);
        pay.findViewById(R.id.btn_pay).performClick();
        dialogWith(R.id.view_sure).findViewById(R.id.view_sure).performClick();
        return pay;
    }

    /** The user's balance as the server tells it (User/myself). */
    private double remain() {
        AtomicReference<String> answer = new AtomicReference<>();
        HttpConnect.post("https://backend.example/Api/User/myself", new SPUtils(RuntimeEnvironment.getApplication()), null).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        throw new AssertionError(e);
                    }

                    @Override
                    public void onResponse(String response) {
                        answer.set(response);
                    }
                });
        AppDriver.waitFor("myself", () -> answer.get() != null);
        return JsonParser.parseString(answer.get()).getAsJsonObject().getAsJsonObject("content")
                .getAsJsonObject("balance").get("remain").getAsDouble();
    }

    /** J15: the buy button of a film, then a showtime's choose-seat button, opens the seat map of that showtime. */
    @Test
    public void pickAShowtime() {
        MainActivity main = AppDriver.start();
        AppDriver.login();
        CinemaActivity cinema = openShowtimes(main);
        tapFirstShowtime(cinema);
        Intent seat = shadowOf(cinema).getNextStartedActivity();
        assertEquals(SeatActivity.class.getName(), seat.getComponent().getClassName());
        assertNotNull(seat.getStringExtra("currentId"));
        assertNotNull(seat.getSerializableExtra("dateList"));
    }

    /** J16: two seats side by side tapped on the map and confirmed are locked and kept as the cart's ticket. */
    @Test
    public void pickSeatsAndLockThem() {
        MainActivity main = AppDriver.start();
        AppDriver.login();
        SeatActivity seats = openSeats(main);
        tapSeat(seats.mSeatTable, 0, 0, 11);
        tapSeat(seats.mSeatTable, 0, 1, 11);
        assertEquals(2, seats.mSeatTable.selects.size());
        seats.findViewById(R.id.seat_btn_confirm).performClick();
        AppDriver.waitFor("the lock", () -> new SPUtils(seats).getFilmTicket() != null);
        Intent back = shadowOf(seats).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
    }

    /** J17: the cart's ticket, confirmed, becomes an order on the server and opens PayActivity with its id. */
    @Test
    public void checkOutTheCart() {
        MainActivity main = AppDriver.start();
        AppDriver.login();
        Intent pay = checkOut(main);
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertTrue(pay.getStringExtra("orderform_id").matches("\\d+"));
        assertEquals(0, pay.getIntExtra("tab_position", -1));
    }

    /** J18: paying from the balance debits it by the member price and opens my orders. */
    @Test
    public void payFromTheBalance() {
        MainActivity main = AppDriver.start();
        AppDriver.login();
        double before = remain();
        PayActivity pay = pay(main, R.id.rb_balance);
        dialogWith(R.id.confirmExit).findViewById(R.id.confirmExit).performClick();
        AppDriver.waitFor("the payment", () -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(new SPUtils(pay).getBoolean("is_monitoring", false));
        Intent orders = shadowOf(pay).getNextStartedActivity();
        assertEquals(ReuseActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals(7, orders.getIntExtra("pageId", 0));
        assertTrue(remain() < before);
    }

    /** J18: Alipay answers unpaid, so the order stays unpaid and the balance untouched. */
    @Test
    public void alipayAnswersUnpaid() {
        MainActivity main = AppDriver.start();
        AppDriver.login();
        double before = remain();
        pay(main, R.id.rb_ali);
        AppDriver.waitFor("Alipay's answer", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before, remain(), 0.001);
    }
}
