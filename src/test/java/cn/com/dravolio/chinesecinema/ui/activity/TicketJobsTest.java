package cn.com.dravolio.chinesecinema.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.com.dravolio.chinesecinema.AppDriver;
import cn.com.dravolio.chinesecinema.MainActivity;
import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.bean.CinemaPlay;
import cn.com.dravolio.chinesecinema.listener.StringCallback;
import cn.com.dravolio.chinesecinema.ui.activitys.RealNameListAcyivity;
import cn.com.dravolio.chinesecinema.ui.activitys.ShopMainActivity;
import cn.com.dravolio.chinesecinema.ui.adapter.MovicesAdapter;
import cn.com.dravolio.chinesecinema.ui.fragment.CinemaFragment;
import cn.com.dravolio.chinesecinema.ui.fragment.HistoryOrderFragment;
import cn.com.dravolio.chinesecinema.ui.fragment.OrderTicketFragment;
import cn.com.dravolio.chinesecinema.ui.fragments.NewShopHomeFragment;
import cn.com.dravolio.chinesecinema.ui.fragments.ShopFragment;
import cn.com.dravolio.chinesecinema.ui.fragments.ShoppingCartFragment;
import cn.com.dravolio.chinesecinema.ui.widget.SeatTable;
import cn.com.dravolio.chinesecinema.util.HttpConnect;
import cn.com.dravolio.chinesecinema.util.SPUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

import static cn.com.dravolio.chinesecinema.AppDriver.dialogWith;
import static cn.com.dravolio.chinesecinema.AppDriver.fragment;
import static cn.com.dravolio.chinesecinema.AppDriver.item;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Buying a ticket: showtime, seats, cart, payment, viewers, reminder and the orders afterwards. */
@RunWith(RobolectricTestRunner.class)
public class TicketJobsTest {

    /**
     * From the app's start: the buy button of the first film showing opens
     * CinemaActivity; returns it once its showtimes are listed.
     */
    private CinemaActivity openShowtimes(MainActivity main) {
        RecyclerView films = filmList(main);
        // the list's footer row comes before the films do
        AppDriver.waitFor("the films showing", () -> films.getAdapter() != null && films.getAdapter().getItemCount() > 0
                && films.getAdapter().getItemViewType(0) == MovicesAdapter.TYPE_NORMAL);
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
        Fragment fragment = fragment(main, CinemaFragment.class);
        if (fragment != null && fragment.getView() != null) {
            return fragment.getView().findViewById(R.id.recycle);
        }
        throw new AssertionError("no film list");
    }

    /**
     * Swipes to the last day's page and taps the choose-seat button of its first showtime (a show
     * more than 2 hours ahead whatever the time of day, so it can be refunded).
     */
    /** Whether tapAShowtime picks today's last show rather than the first one of the last day. */
    private boolean todaysShow;

    private void tapAShowtime(CinemaActivity cinema) {
        ViewPager days = cinema.findViewById(R.id.film_time_viewpager);
        days.setCurrentItem(todaysShow ? 0 : days.getAdapter().getCount() - 1);
        AppDriver.idleFor(500);
        ListView times = null;
        long chosen = todaysShow ? Long.MAX_VALUE : 0;
        for (int i = 0; i < days.getChildCount(); i++) {
            ListView page = days.getChildAt(i).findViewById(R.id.listview);
            long start = Long.parseLong(((CinemaPlay.PlayTimes) page.getAdapter().getItem(0)).start_time);
            if (todaysShow ? start < chosen : start > chosen) {
                chosen = start;
                times = page;
            }
        }
        // today's last show is the late one, always still to come
        View row = times.getAdapter().getView(todaysShow ? times.getCount() - 1 : 0, null, times);
        row.findViewById(R.id.btn_choose_and_buy).performClick();
    }

    /** Columns of the first film's hall on the seat map: 10 seats and an aisle. */
    private static final int COLUMNS = 11;

    /** Taps a seat of the map (0-based table row and column) with a finger's down and up. */
    private void tapSeat(SeatTable table, int row, int column) {
        // At scale 1 a seat is 30 x 27 dp with 6 dp gaps, right of a 24 dp row-number column and
        // below a 40 dp screen strip; the columns are centred in the width.
        float density = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().density;
        float gap = 6 * density;
        float contentWidth = COLUMNS * (30 * density + gap);
        float left = 24 * density + (table.getWidth() - 24 * density - contentWidth) / 2;
        float x = left + column * (30 * density + gap) + 15 * density;
        float y = 40 * density + row * (27 * density + gap) + 13 * density;
        long now = SystemClock.uptimeMillis();
        table.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        table.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The seat screen of the last day's first showtime, with its map drawn at a fixed size. */
    private SeatActivity openSeats(MainActivity main) {
        CinemaActivity cinema = openShowtimes(main);
        tapAShowtime(cinema);
        SeatActivity seats = AppDriver.next(cinema);
        AppDriver.waitFor("the seat map", () -> seats.mSeatTable.getSeatType(0, 0) != SeatTable.SEAT_TYPE_NONE);
        seats.mSeatTable.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        seats.mSeatTable.layout(0, 0, 1000, 600);
        seats.mSeatTable.draw(new Canvas(Bitmap.createBitmap(1000, 600, Bitmap.Config.ARGB_8888)));
        return seats;
    }

    /** Taps the first two free seats side by side in a row. */
    private void pickTwoSeats(SeatActivity seats) {
        SeatTable table = seats.mSeatTable;
        for (int r = 0; r < 20; r++) {
            for (int c = 0; c + 1 < COLUMNS; c++) {
                if (table.getSeatType(r, c) == SeatTable.SEAT_TYPE_AVAILABLE && table.getSeatType(r, c + 1) == SeatTable.SEAT_TYPE_AVAILABLE) {
                    tapSeat(table, r, c);
                    tapSeat(table, r, c + 1);
                    return;
                }
            }
        }
        throw new AssertionError("no two free seats");
    }

    /**
     * Locks two seats of that showtime, adds the shop's first snack when asked, and checks out
     * the cart; returns PayActivity's intent.
     */
    private Intent checkOut(MainActivity main, boolean snack) {
        SeatActivity seats = openSeats(main);
        pickTwoSeats(seats);
        seats.findViewById(R.id.seat_btn_confirm).performClick();
        AppDriver.waitFor("the lock", () -> new SPUtils(seats).getFilmTicket() != null);
        if (snack) {
            addSnack(main);
        } else {
            main.findViewById(R.id.ll_shopping_cart).performClick();
        }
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

    /** The ticket order list of my orders (ReuseActivity page 7), once it shows an order. */
    private ListView ticketOrders(ReuseActivity reuse) {
        OrderTicketFragment tickets = null;
        for (Fragment page : reuse.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments()) {
            if (page instanceof OrderTicketFragment) tickets = (OrderTicketFragment) page;
        }
        ListView list = tickets.getView().findViewById(R.id.lv_order);
        AppDriver.waitFor("my ticket orders", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        return list;
    }

    /** The refund dialog telling the refund fee, when it shows. */
    private Dialog refundDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView message = dialog.findViewById(R.id.tv_dialog_caution_message);
            if (dialog.isShowing() && message != null && message.getText().toString().contains("退票手续费")) return dialog;
        }
        return null;
    }

    /** Shop tab → first category → shop → add its first item → confirm, which returns to the cart. */
    private void addSnack(MainActivity main) {
        AppDriver.idleFor(100);
        main.findViewById(R.id.ll_shop).performClick();
        RecyclerView tiles = fragment(main, NewShopHomeFragment.class).getView().findViewById(R.id.recycle);
        AppDriver.waitFor("the shop's categories", () -> tiles.getAdapter().getItemCount() > 1);
        item(tiles, 0).findViewById(R.id.goodsIv).performClick();
        ShopMainActivity shop = AppDriver.follow(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        View page = fragment(shop, ShopFragment.class).getView();
        RecyclerView goods = page.findViewById(R.id.recycle);
        AppDriver.waitFor("the goods", () -> item(goods, 0) != null && item(goods, 0).findViewById(R.id.btn_set_meal_add) != null);
        // the shop asks for two categories at once and a later reply resets the counts: let both arrive
        long settle = System.currentTimeMillis() + 2000;
        AppDriver.waitFor("the shop to settle", () -> System.currentTimeMillis() > settle);
        item(goods, 0).findViewById(R.id.btn_set_meal_add).performClick();
        AppDriver.idleFor(100);
        page.findViewById(R.id.btn_order_confirm).performClick();
        AppDriver.idleFor(100);
    }

    /** PayActivity of a new order, with the terms agreed and the given pay method chosen, its pay button tapped. */
    private PayActivity pay(MainActivity main, int method) {
        PayActivity pay = AppDriver.follow(checkOut(main, false));
        AppDriver.waitFor("the order info", () -> ((TextView) pay.findViewById(R.id.tv_pay_film_name)).length() > 0);
        // the member card can be chosen once its info has come
        AppDriver.waitFor("the card info", () -> method != R.id.rb_card || ((TextView) pay.findViewById(R.id.tv_card_sum)).length() > 0);
        ((CheckBox) pay.findViewById(R.id.checkBox)).setChecked(true);
        ((RadioButton) pay.findViewById(method)).setChecked(true);
        pay.findViewById(R.id.btn_pay).performClick();
        dialogWith(R.id.view_sure).findViewById(R.id.view_sure).performClick();
        if (method == R.id.rb_balance) {
            // the balance is paid through a dialog showing the balance and the price
            dialogWith(R.id.confirmExit).findViewById(R.id.confirmExit).performClick();
        }
        return pay;
    }

    /** The content of the server's answer to a request with the user's token alone. */
    private JsonObject content(String path) {
        AtomicReference<String> answer = new AtomicReference<>();
        HttpConnect.post("https://backend.example/Api/" + path, new SPUtils(RuntimeEnvironment.getApplication()), null).build()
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
        AppDriver.waitFor(path, () -> answer.get() != null);
        return JsonParser.parseString(answer.get()).getAsJsonObject().getAsJsonObject("content");
    }

    /** The user's balance as the server tells it. */
    private double remain() {
        return content("User/myself").getAsJsonObject("balance").get("remain").getAsDouble();
    }

    /** What is left on the user's member card, as the server tells it. */
    private double cardRemain() {
        return content("User/getCardInfo").getAsJsonObject("cardInfo").get("remain").getAsDouble();
    }

    /** The buy button of a film, then a showtime's choose-seat button, opens the seat map of that showtime. */
    @Test
    public void pickAShowtime() {
        MainActivity main = AppDriver.start();
        AppDriver.login();
        CinemaActivity cinema = openShowtimes(main);
        tapAShowtime(cinema);
        Intent seat = shadowOf(cinema).getNextStartedActivity();
        assertEquals(SeatActivity.class.getName(), seat.getComponent().getClassName());
        assertNotNull(seat.getStringExtra("currentId"));
        assertNotNull(seat.getSerializableExtra("dateList"));
    }

    /** A showtime tapped by a guest leads to login instead of the seat map. */
    @Test
    public void guestPickingAShowtimeIsSentToLogin() {
        MainActivity main = AppDriver.start();
        CinemaActivity cinema = openShowtimes(main);
        tapAShowtime(cinema);
        assertEquals(LoginActivity.class.getName(), shadowOf(cinema).getNextStartedActivity().getComponent().getClassName());
    }

    /** Two seats side by side tapped on the map and confirmed are locked and kept as the cart's ticket. */
    @Test
    public void pickSeatsAndLockThem() {
        MainActivity main = AppDriver.start();
        AppDriver.login();
        SeatActivity seats = openSeats(main);
        pickTwoSeats(seats);
        assertEquals(2, seats.mSeatTable.selects.size());
        seats.findViewById(R.id.seat_btn_confirm).performClick();
        AppDriver.waitFor("the lock", () -> new SPUtils(seats).getFilmTicket() != null);
        Intent back = shadowOf(seats).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
    }

    /** The cart's ticket and a snack, confirmed, become one order on the server; PayActivity opens with its id and the snack. */
    @Test
    public void checkOutTheCart() {
        MainActivity main = AppDriver.start();
        AppDriver.login();
        Intent pay = checkOut(main, true);
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertTrue(pay.getStringExtra("orderform_id").matches("\\d+"));
        assertEquals(0, pay.getIntExtra("tab_position", -1));
        assertTrue(pay.getDoubleExtra("goods_price", 0) > 0);
        assertEquals(1, ((ArrayList<?>) pay.getSerializableExtra("goodsList")).size());
    }

    /**
     * Paying from the balance, confirmed in its dialog, debits it and opens my orders; the main
     * screen turns to the My tab.
     */
    @Test
    public void payFromTheBalance() {
        MainActivity main = AppDriver.start();
        AppDriver.login();
        double before = remain();
        PayActivity pay = pay(main, R.id.rb_balance);
        AppDriver.waitFor("the payment", () -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(new SPUtils(pay).getBoolean("is_monitoring", false));
        Intent orders = shadowOf(pay).getNextStartedActivity();
        assertEquals(ReuseActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals(7, orders.getIntExtra("pageId", 0));
        assertTrue(remain() < before);
        AppDriver.waitFor("the My tab", () -> ((ViewPager) main.findViewById(R.id.viewPager_main)).getCurrentItem() == 4);
    }

    /** Paying by member card takes no balance dialog and debits the card. */
    @Test
    public void payByMemberCard() {
        MainActivity main = AppDriver.start();
        AppDriver.login();
        double before = cardRemain();
        PayActivity pay = pay(main, R.id.rb_card);
        AppDriver.waitFor("the payment", () -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(7, started(pay, ReuseActivity.class).getIntExtra("pageId", 0));
        assertTrue(cardRemain() < before);
    }

    /** Alipay answers unpaid, so the balance is untouched and the server still offers the order for payment. */
    @Test
    public void alipayAnswersUnpaid() {
        MainActivity main = AppDriver.start();
        AppDriver.login();
        double before = remain();
        PayActivity pay = pay(main, R.id.rb_ali);
        AppDriver.waitFor("Alipay's answer", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before, remain(), 0.001);
        // the request the pay button sends again: only an unpaid order is offered to Alipay
        assertNotNull(content("Order/payOrder?type=2&orderform_id=" + pay.getIntent().getStringExtra("orderform_id")).get("alipay_content"));
    }

    /**
     * A ticket paid by member card is in my orders (the page the payment opens); its row opens
     * the order details, and its refund button, confirmed, returns it and opens the bills.
     */
    @Test
    public void myOrdersDetailsAndRefund() {
        MainActivity main = AppDriver.start();
        AppDriver.login();
        double before = cardRemain();
        ReuseActivity reuse = AppDriver.follow(started(pay(main, R.id.rb_card), ReuseActivity.class));
        ListView list = ticketOrders(reuse);

        list.performItemClick(null, 0, 0);
        Activity detail = AppDriver.next(reuse);
        AppDriver.waitFor("the order details", () -> ((TextView) detail.findViewById(R.id.filmNameTv)).length() > 0);
        assertEquals("星河远航", ((TextView) detail.findViewById(R.id.filmNameTv)).getText().toString());
        // the ticket's QR code is sized square from the screen's width
        View qr = detail.findViewById(R.id.qrcodeIv);
        assertEquals(qr.getLayoutParams().height, qr.getLayoutParams().width);

        list.getAdapter().getView(0, null, list).findViewById(R.id.btn_order).performClick();
        AppDriver.waitFor("the refund fee", () -> refundDialog() != null);
        Matcher fee = Pattern.compile("手续费([0-9.]+)元").matcher(((TextView) refundDialog().findViewById(R.id.tv_dialog_caution_message)).getText());
        assertTrue(fee.find());
        refundDialog().findViewById(R.id.btn_right).performClick();
        assertEquals(MyBillActivity.class.getName(), started(reuse, MyBillActivity.class).getComponent().getClassName());
        assertTrue(reuse.isFinishing());
        // the card got back what was paid less the fee shown
        assertEquals(before - Double.parseDouble(fee.group(1)), cardRemain(), 0.001);
    }

    /**
     * A ticket for a show two days ahead, then one for today's, each followed by my orders, which
     * the payment opens: the next start of MainActivity reminds of today's show alone, with its seats.
     */
    @Test
    public void showtimeReminder() {
        MainActivity main = AppDriver.start();
        AppDriver.login();
        ticketOrders(AppDriver.follow(started(pay(main, R.id.rb_balance), ReuseActivity.class)));
        todaysShow = true;
        PayActivity pay = pay(main, R.id.rb_balance);
        String seats = ((TextView) pay.findViewById(R.id.ll_pay_order_seat)).getText().toString();
        ticketOrders(AppDriver.follow(started(pay, ReuseActivity.class)));
        AppDriver.follow(new Intent(pay, MainActivity.class));
        List<Dialog> reminders = new ArrayList<>();
        AppDriver.waitFor("the reminder", () -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) if (dialog.isShowing() && dialog.findViewById(R.id.tv_remind_time) != null) reminders.add(dialog);
            return !reminders.isEmpty();
        });
        assertEquals(1, reminders.size());
        Dialog remind = reminders.get(0);
        assertTrue(((TextView) remind.findViewById(R.id.tv_remind_time)).getText().toString().startsWith("距离开场"));
        assertEquals("星河远航", ((TextView) remind.findViewById(R.id.tv_play_film_name)).getText().toString());
        assertEquals(seats, ((TextView) remind.findViewById(R.id.tv_play_seat)).getText().toString().trim());
    }

    /** "Common viewers" in My opens the list; a viewer filled in and created is added to it by the server and shows its name. */
    @Test
    public void addARealNameViewer() {
        MainActivity main = AppDriver.start();
        AppDriver.login();
        main.findViewById(R.id.ll_my).performClick();
        AppDriver.idleFor(100);
        RecyclerView grid = main.findViewById(R.id.my_menu_recycle);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1000, 2000);
        grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.view_parent).performClick();
        RealNameListAcyivity viewers = AppDriver.next(main);
        RecyclerView list = viewers.findViewById(R.id.recycle);
        // the list loads through the refresh layout's animated auto-refresh
        AppDriver.waitFor("the viewers", () -> {
            AppDriver.idleFor(100);
            return list.getAdapter().getItemCount() > 0;
        });
        int before = list.getAdapter().getItemCount();
        AppDriver.idleFor(1000);

        viewers.findViewById(R.id.createBtn).performClick();
        Dialog create = dialogWith(R.id.nameEdt);
        ((EditText) create.findViewById(R.id.nameEdt)).setText("李四");
        ((EditText) create.findViewById(R.id.codeEdt)).setText("110101199001011234");
        ((EditText) create.findViewById(R.id.phoneEdt)).setText("13900139000");
        create.findViewById(R.id.createBtn).performClick();
        AppDriver.waitFor("the new viewer", () -> {
            AppDriver.idleFor(100);
            return list.getAdapter().getItemCount() == before + 1;
        });
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertEquals("李四", ((TextView) item(list, before).findViewById(R.id.nameTv)).getText().toString());
    }

    /** In delete mode an order ticked and deleted leaves my orders. */
    @Test
    public void deleteAnOrder() {
        MainActivity main = AppDriver.start();
        AppDriver.login();
        ReuseActivity reuse = AppDriver.follow(started(pay(main, R.id.rb_card), ReuseActivity.class));
        ListView list = ticketOrders(reuse);
        int before = list.getAdapter().getCount();
        reuse.findViewById(R.id.menu_iv_righticon).performClick();
        list.getAdapter().getView(0, null, list).findViewById(R.id.img_chack).performClick();
        reuse.findViewById(R.id.btn_delete_bill).performClick();
        AppDriver.waitFor("the order deleted", () -> list.getAdapter().getCount() == before - 1);
    }

    /** My → my orders → history: an order's row opens its details (MyDetailActivity page 1001). */
    @Test
    public void historyOrderDetails() {
        MainActivity main = AppDriver.start();
        AppDriver.login();
        main.findViewById(R.id.ll_my).performClick();
        AppDriver.idleFor(100);
        main.findViewById(R.id.login_menu_orders).performClick();
        ReuseActivity reuse = AppDriver.next(main);
        ((TabLayout) reuse.findViewById(R.id.tl_order)).getTabAt(2).select();
        ListView list = fragment(reuse, HistoryOrderFragment.class).getView().findViewById(R.id.lv_order);
        AppDriver.waitFor("the history", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        list.performItemClick(null, 0, 0);
        Intent open = shadowOf(reuse).getNextStartedActivity();
        assertEquals(1001, open.getIntExtra("pageId", 0));
        Activity detail = AppDriver.follow(open);
        TextView orderNo = detail.findViewById(R.id.tv_order_no);
        AppDriver.waitFor("the order details", () -> orderNo.length() > 0);
    }
}
