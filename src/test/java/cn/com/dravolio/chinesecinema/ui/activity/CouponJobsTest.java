/*
 * Robolectric tests for coupon flows, each run with a logged-in user. Screens are reached either
 * through explicit intents or through taps whose recorded intents AppDriver follows. List rows are
 * read by building them from the adapter with getView instead of through laid-out children.
 * Confirmation dialogs are found by caution, which matches shown dialogs by the start of a text
 * view. Ticket redemption walks from film to showtime to a seat map tapped at computed
 * coordinates, then to a viewer picker whose result is handed back by hand, and ends on the orders
 * page. setBirthdayToToday sends the profile request directly so the birthday check passes.
 */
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
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.dravolio.chinesecinema.AppDriver;
import cn.com.dravolio.chinesecinema.MainActivity;
import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.App;
import cn.com.dravolio.chinesecinema.bean.DiscountInfo;
import cn.com.dravolio.chinesecinema.bean.IsOK;
import cn.com.dravolio.chinesecinema.listener.DCallback;
import cn.com.dravolio.chinesecinema.ui.activitys.NewDiscountActivity;
import cn.com.dravolio.chinesecinema.ui.activitys.PaySetMealActivity;
import cn.com.dravolio.chinesecinema.ui.fragment.CinemaSynopsisFragment;
import cn.com.dravolio.chinesecinema.ui.fragment.DiscountFragment;
import cn.com.dravolio.chinesecinema.ui.fragments.NewCanUseDiscountFragment;
import cn.com.dravolio.chinesecinema.ui.widget.SeatTable;
import cn.com.dravolio.chinesecinema.util.HttpConnect;
import cn.com.dravolio.chinesecinema.util.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Call;

import static cn.com.dravolio.chinesecinema.AppDriver.fragment;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** My coupons, redeeming coupons, the birthday gift and expiring-coupon nudge, inviting a friend. */
@RunWith(RobolectricTestRunner.class)
public class CouponJobsTest {

    /**
     * Runs before every test because each coupon screen needs a session.
     */
    @Before
    public void logIn() {
        AppDriver.login();
    }

    /** A code adds a coupon to the usable list; a counter coupon, verified, leaves it. */
    @Test
    public void addsACouponByCodeAndVerifiesOne() {
        // as MyFragment.onrecycleItem opens my coupons
        NewDiscountActivity coupons = AppDriver.follow(new Intent(RuntimeEnvironment.getApplication(), NewDiscountActivity.class));
        ListView list = fragment(coupons, NewCanUseDiscountFragment.class).getView().findViewById(R.id.listview);
        AppDriver.waitFor("my coupons", () -> list.getAdapter().getCount() > 0);
        // The count before redeeming is the baseline for both later checks.
        int before = list.getAdapter().getCount();
        ((EditText) coupons.findViewById(R.id.discountEdit)).setText("CODE2024");
        coupons.findViewById(R.id.dhTv).performClick();
        // A valid code adds exactly one coupon to the usable list.
        AppDriver.waitFor("the added coupon", () -> list.getAdapter().getCount() == before + 1);
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());

        int counter = -1;
        // Keeps the index of the last coupon whose coupon_type is 4, the counter-verified kind.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((DiscountInfo) list.getAdapter().getItem(i)).coupon_type == 4) counter = i;
        }
        // The row built by getView binds its use button to that position, so the click works
        // without the list being laid out.
        list.getAdapter().getView(counter, null, list).findViewById(R.id.useBtn).performClick();
        // The confirmation dialog is matched by its message start; its right button confirms.
        caution(R.id.tv_dialog_caution_message, "是否确认核销").findViewById(R.id.btn_right).performClick();
        // Back at the baseline count: one coupon added, one verified and removed.
        AppDriver.waitFor("the verified coupon gone", () -> list.getAdapter().getCount() == before);
    }

    /**
     * A ticket coupon: a film, its first showtime, a seat tapped, a viewer chosen; the ticket is
     * redeemed and the success notice leads to my orders.
     */
    @Test
    public void redeemsATicketCoupon() {
        DiscountFragment discounts = openDiscounts();
        ListView coupons = discounts.getView().findViewById(R.id.lv_discount);
        // Finds the ticket coupon by its name in the adapter data and taps its use label.
        coupons.getAdapter().getView(position(coupons, "电影兑换券"), null, coupons).findViewById(R.id.tv_discount_user).performClick();
        ExchangeCinemaActivity films = AppDriver.next(discounts.getActivity());
        ListView filmList = films.findViewById(R.id.listview);
        AppDriver.waitFor("the films", () -> filmList.getAdapter() != null && filmList.getAdapter().getCount() > 0);
        // performItemClick calls the list's item listener for position 0 as a tap on that row
        // would.
        filmList.performItemClick(filmList.getAdapter().getView(0, null, filmList), 0, 0);
        CinemaActivity cinema = AppDriver.next(films);
        ViewPager days = cinema.findViewById(R.id.film_time_viewpager);
        // The pager must also have created its first page, since its child views are read next.
        AppDriver.waitFor("the showtimes", () -> days.getAdapter() != null && days.getAdapter().getCount() > 0 && days.getChildCount() > 0);
        // The first child is the first day's page, holding that day's showtimes.
        ListView times = days.getChildAt(0).findViewById(R.id.listview);
        times.getAdapter().getView(0, null, times).findViewById(R.id.btn_choose_and_buy).performClick();
        SeatActivity seats = AppDriver.next(cinema);
        SeatTable table = seats.mSeatTable;
        // The map has loaded once seat (0,0) is no longer SEAT_TYPE_NONE.
        AppDriver.waitFor("the seat map", () -> table.getSeatType(0, 0) != SeatTable.SEAT_TYPE_NONE);
        // Measuring, laying out and drawing at 1000 by 600 gives the table a real width, which
        // tapFreeSeat's x coordinates use.
        table.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        table.layout(0, 0, 1000, 600);
        table.draw(new Canvas(Bitmap.createBitmap(1000, 600, Bitmap.Config.ARGB_8888)));
        tapFreeSeat(table);
        AppDriver.idleFor(100);

        // The first confirm has a seat but no viewer, so it opens the viewer picker.
        seats.findViewById(R.id.seat_btn_confirm).performClick();
        Intent pick = shadowOf(seats).getNextStartedActivity();
        Activity viewers = AppDriver.follow(pick);
        RecyclerView people = viewers.findViewById(R.id.recycle);
        // the list loads through the refresh layout's animated auto-refresh: let its clock run
        AppDriver.waitFor("the viewers", () -> {
            AppDriver.idleFor(100);
            return people.getAdapter() != null && people.getAdapter().getItemCount() > 0;
        });
        // Laying out the list creates the view holder read next.
        people.measure(0, 0);
        people.layout(0, 0, 1000, 2000);
        // Tapping a viewer sets the picker's result intent.
        people.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout).performClick();
        // The result is delivered to the seat screen by hand, with RESULT_OK.
        shadowOf(seats).receiveResult(pick, Activity.RESULT_OK, shadowOf(viewers).getResultIntent());
        AppDriver.idleFor(100);

        // The second confirm, now with a viewer, redeems the ticket.
        seats.findViewById(R.id.seat_btn_confirm).performClick();
        AppDriver.waitFor("the redeemed ticket", () -> caution(R.id.tv_dialog_caution_title, "购买成功") != null);
        caution(R.id.tv_dialog_caution_title, "购买成功").findViewById(R.id.btn_right).performClick();
        // The success dialog's right button opens the orders page, pageId 7.
        assertEquals(7, shadowOf(seats).getNextStartedActivity().getIntExtra("pageId", 0));
    }

    /** Taps the first free seat of the map with a finger's down and up. */
    private static void tapFreeSeat(SeatTable table) {
        int columns = 0;
        while (table.getSeatType(0, columns) != SeatTable.SEAT_TYPE_NONE) columns++;
        // Converts dp values to pixels for this screen's density.
        float density = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().density;
        // Rows end where column 0 reports SEAT_TYPE_NONE.
        for (int r = 0; table.getSeatType(r, 0) != SeatTable.SEAT_TYPE_NONE; r++) {
            for (int c = 0; c < columns; c++) {
                if (table.getSeatType(r, c) != SeatTable.SEAT_TYPE_AVAILABLE) continue;
                float gap = 6 * density;
                // Seats are 30dp wide with a 6dp gap and centred in the width left after a 24dp
                // margin. At density 1 with width 1000 and 10 columns, left is 24 + (1000 − 24 −
                // 360) / 2 = 332.
                float left = 24 * density + (table.getWidth() - 24 * density - columns * (30 * density + gap)) / 2;
                // Aims at the seat's centre: column 2 gives 332 + 2 × 36 + 15 = 419.
                float x = left + c * (30 * density + gap) + 15 * density;
                // Rows start 40dp down with a 27dp height plus gap: row 1 gives y = 40 + 33 + 13 =
                // 86.
                float y = 40 * density + r * (27 * density + gap) + 13 * density;
                long now = SystemClock.uptimeMillis();
                // A down followed 50 ms later by an up at the same point forms a tap.
                table.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
                table.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
                // The tap must select exactly one seat.
                assertEquals(1, table.selects.size());
                return;
            }
        }
        // Reached when no seat reports SEAT_TYPE_AVAILABLE.
        throw new AssertionError("no free seat");
    }

    /** A goods coupon opens the set-meal screen; sent by courier to a typed address it is redeemed, then my orders. */
    @Test
    public void redeemsAGoodsCoupon() {
        DiscountFragment discounts = openDiscounts();
        ListView list = discounts.getView().findViewById(R.id.lv_discount);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            // Joins the row's text from AppDriver.screen with its remark so that any field
            // rendered as "null" fails, naming the row.
            String shown = AppDriver.screen(row) + ((TextView) row.findViewById(R.id.remark_tv)).getText();
            assertFalse(shown, shown.contains("null"));
        }
        int popcorn = position(list, "爆米花兑换券");
        list.getAdapter().getView(popcorn, null, list).findViewById(R.id.tv_discount_user).performClick();
        Intent started = shadowOf(discounts.getActivity()).getNextStartedActivity();
        assertEquals(PaySetMealActivity.class.getName(), started.getComponent().getClassName());
        PaySetMealActivity meal = AppDriver.follow(started);
        // The set-meal screen shows the coupon's goods detail.
        assertEquals("*  焦糖口味", ((TextView) meal.findViewById(R.id.rl_set_meal_deital)).getText().toString());
        View courier = meal.findViewById(R.id.rb_payshop_courier);
        // The courier option must be offered for this coupon.
        assertEquals(View.VISIBLE, courier.getVisibility());
        courier.performClick();
        ((EditText) meal.findViewById(R.id.tv_payshop_content)).setText("上海市徐汇区漕溪北路2号");
        meal.findViewById(R.id.btn_confirm_set_meal).performClick();
        // peekNextStartedActivity leaves the intent in place so it can be taken on the next line.
        AppDriver.waitFor("the redemption", () -> shadowOf(meal).peekNextStartedActivity() != null);
        Intent orders = shadowOf(meal).getNextStartedActivity();
        assertEquals(7, orders.getIntExtra("pageId", 0));
        // The typed address must come back as the remark of the newest goods order.
        assertEquals("上海市徐汇区漕溪北路2号", AppDriver.newestGoodsOrderRemark(orders));
        AppDriver.waitFor("the coupon used", () -> {
            // Each poll reopens the list, and openDiscounts itself waits for a non-empty list, so
            // the check sees freshly loaded coupons.
            DiscountFragment again = openDiscounts();
            ListView l = again.getView().findViewById(R.id.lv_discount);
            for (int i = 0; i < l.getAdapter().getCount(); i++) {
                if ("爆米花兑换券".equals(((DiscountInfo) l.getAdapter().getItem(i)).name)) return false;
            }
            return true;
        });
    }

    /** In the birthday month the My tab offers the gift, and a coupon ending within a day is nudged. */
    @Test
    public void offersTheBirthdayGiftAndNudgesAnExpiringCoupon() {
        // The birthday is set before the app starts so the My tab's check sees it.
        setBirthdayToToday();
        // Static fields can keep values from an earlier test in the same JVM, so both flags are
        // set to false before start.
        App.birthDay = false;
        App.expiredCoupon = false;
        MainActivity main = AppDriver.start();
        main.findViewById(R.id.ll_my).performClick();
        AppDriver.waitFor("the birthday gift", () -> caution(R.id.tv_dialog_caution_title, "生日礼包") != null);
        caution(R.id.tv_dialog_caution_title, "生日礼包").findViewById(R.id.btn_right).performClick();
        // Accepting the gift is confirmed by its toast.
        AppDriver.waitFor("the gift taken", () -> "生日礼包已放入您的卡包".equals(ShadowToast.getTextOfLatestToast()));

        // The expiry dialog is awaited only after the gift is handled, and its right button opens
        // my coupons.
        AppDriver.waitFor("the expiry nudge", () -> caution(R.id.tv_dialog_caution_title, "过期通知") != null);
        caution(R.id.tv_dialog_caution_title, "过期通知").findViewById(R.id.btn_right).performClick();
        assertEquals(NewDiscountActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** The home page's invitation picture opens the form; a friend's number sends the coupon, then my coupons. */
    @Test
    public void invitesAFriend() {
        MainActivity main = AppDriver.start();
        View invitation = fragment(main, CinemaSynopsisFragment.class).getView().findViewById(R.id.img);
        // The picture becomes visible only after the home data loads.
        AppDriver.waitFor("the invitation picture", () -> invitation.getVisibility() == View.VISIBLE);
        invitation.performClick();
        Activity form = AppDriver.next(main);
        assertEquals(InvitationActivity.class, form.getClass());
        ((EditText) form.findViewById(R.id.et_phone_num)).setText("13900139000");
        form.findViewById(R.id.btn_confirm).performClick();
        // Sending the invitation starts my coupons once the request returns.
        AppDriver.waitFor("the invitation sent", () -> shadowOf(form).peekNextStartedActivity() != null);
        assertEquals(NewDiscountActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }

    /** Saves today's date as the user's birthday, as the profile screen does. */
    private static void setBirthdayToToday() {
        // Set in the callback and polled by waitFor, since the request completes asynchronously.
        AtomicBoolean done = new AtomicBoolean();
        // Sends the profile change with the session from SPUtils and today's date from the device
        // clock in yyyy-MM-dd form.
        HttpConnect.post("https://platform.cinema-api.example/Api/User/modifyProfile", new SPUtils(RuntimeEnvironment.getApplication()), null)
                .addParams("birth_day", new SimpleDateFormat("yyyy-MM-dd").format(new Date()))
                .build()
                .execute(new DCallback<IsOK>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // A network failure fails the test rather than timing out.
                        throw new AssertionError(e);
                    }

                    @Override
                    public void onResponse(IsOK response) {
                        // A code of 0 means success; the message becomes the failure text
                        // otherwise.
                        assertEquals(response.message, 0, response.code);
                        done.set(true);
                    }
                });
        AppDriver.waitFor("the birthday saved", done::get);
    }

    /** My coupons as MemberFragment's coupon row opens them (ReuseActivity pageId 14), once listed. */
    private static DiscountFragment openDiscounts() {
        // pageId 14 makes ReuseActivity show the coupon list.
        ReuseActivity reuse = AppDriver.follow(new Intent(RuntimeEnvironment.getApplication(), ReuseActivity.class).putExtra("pageId", 14));
        // A one-element array lets the lambda store the fragment it finds.
        DiscountFragment[] found = new DiscountFragment[1];
        AppDriver.waitFor("the coupons", () -> {
            // The fragment attaches after the activity starts, so each poll rescans the manager
            // and needs both its view and a non-empty list.
            for (Fragment f : reuse.getSupportFragmentManager().getFragments()) {
                if (f instanceof DiscountFragment && f.getView() != null) found[0] = (DiscountFragment) f;
            }
            return found[0] != null && ((ListView) found[0].getView().findViewById(R.id.lv_discount)).getAdapter().getCount() > 0;
        });
        return found[0];
    }

    /**
     * Returns the first adapter index whose DiscountInfo name matches exactly, failing the test
     * when there is none.
     */
    private static int position(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(((DiscountInfo) list.getAdapter().getItem(i)).name)) return i;
        }
        throw new AssertionError("no coupon " + name);
    }

    /** The showing CautionDialog whose text view of that id starts so, or null. */
    private static Dialog caution(int id, String start) {
        // The shown list can include dialogs already dismissed, hence the isShowing check.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView t = d.findViewById(id);
            // Matches by text start, so a title followed by more text still counts.
            if (d.isShowing() && t != null && t.getText().toString().startsWith(start)) return d;
        }
        // null lets callers use this as a wait condition.
        return null;
    }
}
