/*
 * Robolectric tests that walk the points store as a user would: each test starts logged in, opens
 * one store item with openItem, and then taps through the exchange, its confirmation dialogs and
 * the success notice. Each test checks the texts shown, the saved preferences and the intent of
 * the next activity started. The helpers keep no state of their own. They find views and dialogs
 * through Robolectric's shadows and poll with AppDriver.waitFor until the server's asynchronous
 * replies have filled the screens. pickSeat expects a ticket item's ExchangeActivity, and caution
 * searches every shown dialog because a progress dialog may be open as well.
 */
package cn.com.dravolio.chinesecinema.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.dravolio.chinesecinema.AppDriver;
import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.util.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The points store, exchanging points for a ticket, goods or a coupon, and the cash part. */
@RunWith(RobolectricTestRunner.class)
public class PointsJobsTest {

    @Before
    public void logIn() {
        // Runs before every test, so each test begins with a logged-in user.
        AppDriver.login();
    }

    /** The store lists the server's items; an item opens its detail. */
    @Test
    public void storeListsItemsAndOpensOne() {
        ExchangeActivity item = openItem(false, 0);
        assertEquals("2D电影兑换票", text(item, R.id.tv_exchange_name));
        assertEquals("300", text(item, R.id.tv_exchange_integral));
    }

    /** A free ticket item: pick the recommended seat, exchange, the ticket is noted for the reminder. */
    @Test
    public void exchangesPointsForATicket() {
        ExchangeActivity item = openItem(false, 0);
        SeatExchangeActivity seats = pickSeat(item);
        assertEquals("星河远航", text(seats, R.id.seat_tv_film_name_exchange));
        assertEquals("国语[2D, 科幻]", text(seats, R.id.seat_tv_language_exchange));
        seats.findViewById(R.id.seat_btn_confirm_exchange).performClick();
        // The ticket's success notice is matched by its message text, while the coupon and goods
        // notices are matched by their titles.
        AppDriver.waitFor("the exchange", () -> caution(R.id.tv_dialog_caution_message, "电影票兑换成功") != null);
        SPUtils sp = new SPUtils(RuntimeEnvironment.getApplication());
        // After a ticket exchange, a film id and the monitoring flag are saved in the preferences;
        // these are what the showtime reminder relies on.
        assertFalse(sp.getString("buy_film_id", "").isEmpty());
        assertTrue(sp.getBoolean("is_monitoring", false));
    }

    /** A coupon item from the second tab: confirm, the success notice leads to my coupons. */
    @Test
    public void exchangesPointsForACoupon() {
        ExchangeActivity item = openItem(true, 1);
        assertEquals("10元观影券", text(item, R.id.tv_exchange_name));
        item.findViewById(R.id.btn_exchange).performClick();
        // The newest dialog is the confirmation opened by the exchange button, and its right
        // button confirms the exchange.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        AppDriver.waitFor("the coupon exchange", () -> caution(R.id.tv_dialog_caution_title, "优惠券兑换成功") != null);
        caution(R.id.tv_dialog_caution_title, "优惠券兑换成功").findViewById(R.id.btn_right).performClick();
        Intent next = shadowOf(item).getNextStartedActivity();
        assertEquals(ReuseActivity.class.getName(), next.getComponent().getClassName());
        // The success notice's button opens ReuseActivity on page 14, the user's coupons.
        assertEquals(14, next.getIntExtra("pageId", 0));
    }

    /** Free goods need a pickup time first; with one chosen they are exchanged, then my orders. */
    @Test
    public void exchangesPointsForGoodsOnceAPickupTimeIsChosen() {
        ExchangeActivity item = openItem(false, 2);
        assertEquals("爆米花(大)", text(item, R.id.tv_exchange_name));
        item.findViewById(R.id.btn_exchange).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        // Confirming without a pickup time yields only this toast, and the test continues on the
        // same screen.
        assertEquals("请选择自取时间", ShadowToast.getTextOfLatestToast());

        item.findViewById(R.id.ll_confirm_date).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // The date picker's confirm button is found by the platform's OK label, searched through
        // the dialog's decor view.
        button(picker.getWindow().getDecorView(), item.getString(android.R.string.ok)).performClick();
        assertFalse(text(item, R.id.tv_confirm_date).isEmpty());
        // Lets pending main-thread work run before the exchange is tried a second time.
        AppDriver.idleFor(100);
        item.findViewById(R.id.btn_exchange).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        AppDriver.waitFor("the goods exchange", () -> caution(R.id.tv_dialog_caution_title, "卖品兑换成功") != null);
        caution(R.id.tv_dialog_caution_title, "卖品兑换成功").findViewById(R.id.btn_right).performClick();
        // Page 7 of ReuseActivity is my orders, where the goods exchange leads.
        assertEquals(7, shadowOf(item).getNextStartedActivity().getIntExtra("pageId", 0));
    }

    /** Goods sent by courier: the address typed goes with the exchange and shows in the order's details. */
    @Test
    public void exchangesPointsForGoodsByCourier() {
        ExchangeActivity item = openItem(true, 2);
        assertEquals("可乐(中) 快递到家", text(item, R.id.tv_exchange_name));
        View courier = item.findViewById(R.id.rb_payshop_courier);
        // The courier option is shown only for this item; choosing it reveals the address field.
        assertEquals(View.VISIBLE, courier.getVisibility());
        courier.performClick();
        EditText address = item.findViewById(R.id.tv_payshop_content);
        assertEquals(View.VISIBLE, address.getVisibility());
        address.setText("北京市朝阳区建国路1号");
        item.findViewById(R.id.btn_exchange).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        AppDriver.waitFor("the goods exchange", () -> caution(R.id.tv_dialog_caution_title, "卖品兑换成功") != null);
        caution(R.id.tv_dialog_caution_title, "卖品兑换成功").findViewById(R.id.btn_right).performClick();
        // The typed address comes back as the remark of the newest goods order, read from the
        // activity that was started.
        assertEquals("北京市朝阳区建国路1号", AppDriver.newestGoodsOrderRemark(shadowOf(item).getNextStartedActivity()));
    }

    /** A ticket with a cash part becomes an order, paid from the balance, then my orders. */
    @Test
    public void paysTheCashPartOfAPointsTicket() {
        ExchangeActivity item = openItem(false, 1);
        SeatExchangeActivity seats = pickSeat(item);
        seats.findViewById(R.id.seat_btn_confirm_exchange).performClick();
        // A ticket with a cash part starts the pay screen instead of showing a success notice.
        AppDriver.waitFor("the order", () -> shadowOf(seats).peekNextStartedActivity() != null);
        IntegralPayActivity pay = AppDriver.next(seats);
        // The price and the preselected balance option both arrive asynchronously, so each is
        // awaited before paying.
        AppDriver.waitFor("the order's price", () -> "¥10.00".equals(text(pay, R.id.tv_pay_money)));
        AppDriver.waitFor("the balance option", () -> ((android.widget.RadioButton) pay.findViewById(R.id.rb_balance)).isChecked());
        pay.findViewById(R.id.btn_pay).performClick();
        AppDriver.waitFor("the payment", () -> shadowOf(pay).peekNextStartedActivity() != null);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(pay).getNextStartedActivity();
        assertEquals(7, next.getIntExtra("pageId", 0));
    }

    /** The store (caller: MemberFragment's points row, pageId 16), the tab's item at position opened. */
    private static ExchangeActivity openItem(boolean nearby, int position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReuseActivity.class).putExtra("pageId", 16);
        ReuseActivity store = AppDriver.follow(intent);
        // A one-element array lets the lambda below store the list it finds, because a lambda
        // cannot assign a local variable.
        RecyclerView[] list = new RecyclerView[1];
        ViewPager tabs = store.findViewById(R.id.mvp_integral);
        // Tab 1 holds the nearby items and tab 0 the others; the fragment's view exists only once
        // the pager has attached it.
        Fragment tab = ((FragmentPagerAdapter) tabs.getAdapter()).getItem(nearby ? 1 : 0);
        AppDriver.waitFor("the store's items", () -> {
            list[0] = tab.getView() == null ? null : tab.getView().findViewById(R.id.recycle);
            // The list must hold more items than the position; for example, position 2 needs at
            // least 3 items.
            return list[0] != null && list[0].getAdapter().getItemCount() > position;
        });
        // Measuring and laying out the list creates its view holders; without this,
        // findViewHolderForAdapterPosition returns null. The 4000-pixel height leaves room for the
        // first few rows.
        list[0].measure(0, 0);
        list[0].layout(0, 0, 1080, 4000);
        list[0].findViewHolderForAdapterPosition(position).itemView.performClick();
        ExchangeActivity item = AppDriver.next(store);
        // The item's name is filled in by the server's reply, so an empty name means the detail
        // has not loaded yet.
        AppDriver.waitFor("the item's detail", () -> !text(item, R.id.tv_exchange_name).isEmpty());
        return item;
    }

    /** Exchange on a ticket item, then the recommended seat on the seat screen it opens. */
    private static SeatExchangeActivity pickSeat(ExchangeActivity item) {
        item.findViewById(R.id.btn_exchange).performClick();
        AppDriver.waitFor("the seat screen", () -> shadowOf(item).peekNextStartedActivity() != null);
        SeatExchangeActivity seats = AppDriver.next(item);
        Button best = seats.findViewById(R.id.seat_btn_best_exchange);
        // The recommended-seat button gets its click listener only once the seat map has loaded.
        AppDriver.waitFor("the seat map", () -> best.hasOnClickListeners());
        best.performClick();
        // Choosing the recommended seat must enable the confirm button, otherwise the exchange
        // cannot go on.
        assertTrue(seats.findViewById(R.id.seat_btn_confirm_exchange).isEnabled());
        return seats;
    }

    /**
     * Searches depth-first from the given view and returns the first Button whose text equals the
     * label, or null if there is none; contentEquals lets the String be compared with the button's
     * CharSequence text.
     */
    private static Button button(View view, String label) {
        if (view instanceof Button && label.contentEquals(((Button) view).getText())) return (Button) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = button(((ViewGroup) view).getChildAt(i), label);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The showing CautionDialog whose text view of that id starts so, or null. */
    private static Dialog caution(int id, String start) {
        // The isShowing check skips any listed dialog that is no longer on screen, so an earlier
        // notice with the same text does not match.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView t = d.findViewById(id);
            if (d.isShowing() && t != null && t.getText().toString().startsWith(start)) return d;
        }
        return null;
    }

    /**
     * Asserting that the view exists makes a wrong id fail as a clear assertion rather than a
     * NullPointerException.
     */
    private static String text(Activity a, int id) {
        TextView v = a.findViewById(id);
        assertNotNull(v);
        return v.getText().toString();
    }
}
