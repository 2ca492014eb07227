package cn.com.dravolio.chinesecinema.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.com.dravolio.chinesecinema.AppDriver;
import cn.com.dravolio.chinesecinema.MainActivity;
import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.ui.fragment.MoviceCardFragment;
import cn.com.dravolio.chinesecinema.ui.fragment.MyFragment;
import cn.com.dravolio.chinesecinema.ui.fragment.MyMemberFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


import static cn.com.dravolio.chinesecinema.AppDriver.dialogWith;
import static cn.com.dravolio.chinesecinema.AppDriver.fragment;
import static cn.com.dravolio.chinesecinema.AppDriver.item;
import static cn.com.dravolio.chinesecinema.AppDriver.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Money on the My tab: top up, pay at the counter, bills, movie cards. */
@RunWith(RobolectricTestRunner.class)
public class MoneyJobsTest {

    /** My → top up → the top-up code option, a code and its password: "充值成功", the page closes and the balance grows by the code's 100. */
    @Test
    public void topUpWithACodeIsAccepted() {
        MyFragment my = myTab();
        double before = balance(my);
        Activity recharge = topUpWithCode(my, "CZ100", "1234");
        AppDriver.waitFor("the top-up", recharge::isFinishing);
        assertEquals("充值成功", ShadowToast.getTextOfLatestToast());
        assertEquals(before + 100, balance(my), 0.001);
    }

    /** A typed amount paid with Alipay, which answers not paid: the balance stays as it was. */
    @Test
    public void topUpWithATypedAmountUnpaidByAlipayLeavesTheBalance() {
        MyFragment my = myTab();
        double before = balance(my);
        Activity recharge = topUp(my);
        ((EditText) recharge.findViewById(R.id.et_sum)).setText("50");
        tap(recharge.findViewById(R.id.ll_ali_pay));
        tap(recharge.findViewById(R.id.btn_recharge_confirm));
        AppDriver.waitFor("Alipay's answer", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before, balance(my), 0.001);
    }

    /** A wrong password for the code: the server's refusal is shown and the page stays. */
    @Test
    public void topUpWithAWrongPasswordIsRefused() {
        Activity recharge = topUpWithCode(myTab(), "CZ100", "0000");
        AppDriver.waitFor("the refusal", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("充值码或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(recharge.isFinishing());
    }

    /** My → top up → the top-up code option → confirm → the code and password typed in its form. */
    private static Activity topUpWithCode(MyFragment my, String code, String password) {
        Activity recharge = topUp(my);
        tap(recharge.findViewById(R.id.ll_ali_card));
        tap(recharge.findViewById(R.id.btn_recharge_confirm));
        View form = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) form.findViewById(R.id.view_input_messge)).setText(code);
        ((EditText) form.findViewById(R.id.view_input_password)).setText(password);
        tap(form.findViewById(R.id.view_sure));
        return recharge;
    }

    /** My → top up, once its options have arrived (the first one, WeChat, chosen). */
    private static Activity topUp(MyFragment my) {
        tap(my.getView().findViewById(R.id.btn_recharge));
        Activity recharge = AppDriver.next(my.getActivity());
        RadioButton weixin = recharge.findViewById(R.id.rb_weixin_pay);
        AppDriver.waitFor("the top-up options", weixin::isChecked);
        return recharge;
    }

    /** The balance the My tab shows, loaded anew as a pull to refresh does. */
    private static double balance(MyFragment my) {
        SwipeRefreshLayout pull = my.getView().findViewById(R.id.sr_fresh_layout);
        pull.setRefreshing(true);
        my.onRefresh();
        AppDriver.waitFor("the balance", () -> !pull.isRefreshing());
        return Double.parseDouble(((TextView) my.getView().findViewById(R.id.tv_balance)).getText().toString());
    }

    /** My → pay at the counter: an amount within the balance, confirmed, is paid from it. */
    @Test
    public void payAtTheCounterFromTheBalance() {
        MyFragment my = myTab();
        double before = balance(my);
        tap(item(my.getView().findViewById(R.id.my_menu_recycle), 0).findViewById(R.id.view_parent));
        Activity counter = AppDriver.next(my.getActivity());
        TextView balance = counter.findViewById(R.id.tv_account_balance);
        AppDriver.waitFor("the balance", () -> balance.getText().length() > 0);
        // other jobs' payments share the balance: pay one yuan of it
        ((EditText) counter.findViewById(R.id.et_sum)).setText("1");
        tap(counter.findViewById(R.id.btn_login));
        AppDriver.waitFor("the confirmation", () -> dialogWith(R.id.dialog_msg_center) != null);
        Dialog confirm = dialogWith(R.id.dialog_msg_center);
        assertEquals("确认支付吗", ((TextView) confirm.findViewById(R.id.dialog_msg_center)).getText().toString());
        tap(confirm.findViewById(R.id.btn_right));
        AppDriver.waitFor("the payment", counter::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(before - 1, balance(my), 0.001);
    }

    /** An amount above the balance is stopped before anything is sent. */
    @Test
    public void payAtTheCounterAboveTheBalanceIsStopped() {
        MyFragment my = myTab();
        tap(item(my.getView().findViewById(R.id.my_menu_recycle), 0).findViewById(R.id.view_parent));
        Activity counter = AppDriver.next(my.getActivity());
        TextView balance = counter.findViewById(R.id.tv_account_balance);
        AppDriver.waitFor("the balance", () -> balance.getText().length() > 0);
        ((EditText) counter.findViewById(R.id.et_sum)).setText("100000");
        tap(counter.findViewById(R.id.btn_login));
        assertEquals("余额不足，请充值", ShadowToast.getTextOfLatestToast());
        assertFalse(counter.isFinishing());
    }

    /** My → bills lists the user's bills; manage, select all, delete empties the list. */
    @Test
    public void billsAreListedAndDeleted() {
        MyFragment my = myTab();
        tap(item(my.getView().findViewById(R.id.my_menu_recycle), 1).findViewById(R.id.view_parent));
        Activity bills = AppDriver.next(my.getActivity());
        assertEquals(MyBillActivity.class, bills.getClass());
        ListView list = bills.findViewById(R.id.lv_bill);
        AppDriver.waitFor("the bills", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        tap(bills.findViewById(R.id.menu_tv_righttext));
        tap(bills.findViewById(R.id.btn_selected_bill));
        tap(bills.findViewById(R.id.btn_delete_bill));
        AppDriver.waitFor("the bills deleted", () -> list.getAdapter().getCount() == 0);
    }

    /** My → movie cards lists the user's card and bundle; the card's detail uses it once and shows the new last use. */
    @Test
    public void movieCardIsUsedOnce() {
        MyFragment my = myTab();
        tap(my.getView().findViewById(R.id.login_menu_discount));
        FragmentActivity cards = AppDriver.next(my.getActivity());
        RecyclerView bundles = fragment(cards, MyMemberFragment.class).getView().findViewById(R.id.rv_my_member);
        AppDriver.waitFor("the bundle", () -> item(bundles, 1) != null && AppDriver.screen(bundles).contains("观影三次卡"));
        RecyclerView list = fragment(cards, MoviceCardFragment.class).getView().findViewById(R.id.recycle);
        AppDriver.waitFor("the movie cards", () -> item(list, 0) != null && item(list, 0).findViewById(R.id.img) != null);
        tap(item(list, 0).findViewById(R.id.img));
        Activity detail = AppDriver.next(cards);
        TextView lastUse = detail.findViewById(R.id.tv_last_use_time);
        AppDriver.waitFor("the card's detail", () -> lastUse.getText().length() > 0);
        String before = lastUse.getText().toString();
        tap(detail.findViewById(R.id.btn_use));
        tap(dialogWith(R.id.tv_commom_dialog_submit).findViewById(R.id.tv_commom_dialog_submit));
        AppDriver.waitFor("the use confirmed", () -> dialogWith(R.id.tv_commom_dialog_content) != null
                && ((TextView) dialogWith(R.id.tv_commom_dialog_content).findViewById(R.id.tv_commom_dialog_content)).getText().toString().equals("使用成功"));
        tap(dialogWith(R.id.tv_commom_dialog_submit).findViewById(R.id.tv_commom_dialog_submit));
        AppDriver.waitFor("the detail reloaded", () -> !lastUse.getText().toString().equals(before));
        assertFalse(lastUse.getText().toString().contains("1970"));
    }

    /** Logs in, starts the app and shows the My tab. */
    private static MyFragment myTab() {
        AppDriver.login();
        MainActivity main = AppDriver.start();
        tap(main.findViewById(R.id.ll_my));
        return fragment(main, MyFragment.class);
    }
}
