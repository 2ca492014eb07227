package cn.com.dravolio.chinesecinema.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.dravolio.chinesecinema.AppDriver;
import cn.com.dravolio.chinesecinema.MainActivity;
import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.bean.Goods;
import cn.com.dravolio.chinesecinema.bean.NewOrderGoodsInfo;
import cn.com.dravolio.chinesecinema.ui.activitys.OrderProgressActivity;
import cn.com.dravolio.chinesecinema.ui.activitys.ShopMainActivity;
import cn.com.dravolio.chinesecinema.ui.fragment.CinemaFragment;
import cn.com.dravolio.chinesecinema.ui.fragment.MyFragment;
import cn.com.dravolio.chinesecinema.ui.fragment.CommentGoodsFragment;
import cn.com.dravolio.chinesecinema.ui.fragments.NewShopHomeFragment;
import cn.com.dravolio.chinesecinema.ui.fragments.ShopFragment;
import cn.com.dravolio.chinesecinema.ui.fragments.ShoppingCartFragment;
import cn.com.dravolio.chinesecinema.util.QRCodeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static cn.com.dravolio.chinesecinema.AppDriver.dialogWith;
import static cn.com.dravolio.chinesecinema.AppDriver.fragment;
import static cn.com.dravolio.chinesecinema.AppDriver.item;
import static cn.com.dravolio.chinesecinema.AppDriver.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shop: scanning codes, browsing and adding goods, buying them, reviewing them. */
@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest {

    /**
     * On My, the scan icon opens ScanActivity; a QR image of a goods order's pickup code,
     * picked from the album, opens that order's progress.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void scannedPickupCodeOpensTheGoodsOrder() throws Exception {
        // the pickup code of the seeded paid order G1001
        Activity scan = scanPicked("8899001234567");
        AppDriver.waitFor("the order progress", () -> shadowOf(scan).peekNextStartedActivity() != null);
        Intent progress = shadowOf(scan).getNextStartedActivity();
        assertEquals(OrderProgressActivity.class.getName(), progress.getComponent().getClassName());
        NewOrderGoodsInfo info = (NewOrderGoodsInfo) progress.getSerializableExtra("result");
        assertEquals("G1001", info.order_sn);
    }

    /** A coupon's QR code (a red packet's JSON) opens the coupon page with the scanned text. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void scannedCouponOpensTheCouponPage() throws Exception {
        String coupon = "{\"name\":\"扫码红包\",\"info\":\"影票券\",\"status\":1,\"qrCode\":\"QR-TICKET\",\"cinema\":\"1\"}";
        Activity scan = scanPicked(coupon);
        AppDriver.waitFor("the coupon page", scan::isFinishing);
        Intent page = shadowOf(scan).getNextStartedActivity();
        assertEquals(ReuseActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(14, page.getIntExtra("pageId", -1));
        assertEquals(coupon, page.getStringExtra("result"));
    }

    /**
     * My → scan icon (camera permission granted) → ScanActivity → album: the picked image is a QR
     * code of the text, made with the app's own encoder.
     */
    private static Activity scanPicked(String text) throws Exception {
        AppDriver.login();
        MainActivity main = AppDriver.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        tap(main.findViewById(R.id.ll_my));
        MyFragment my = fragment(main, MyFragment.class);
        tap(my.getView().findViewById(R.id.menu_iv_righticon));
        Activity scan = AppDriver.next(main);
        assertEquals(ScanActivity.class, scan.getClass());

        Bitmap code = QRCodeUtil.create2DCoderBitmap(text, 300, 300);
        File file = new File(scan.getCacheDir(), "code.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            code.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        tap(scan.findViewById(R.id.menu_tv_righttext));
        Intent pick = shadowOf(scan).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(scan).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        return scan;
    }

    /**
     * The shop tab's category tile opens the shop on that category; a goods item added and
     * confirmed lands in the cart: the cart tab is shown with its red count.
     */
    @Test
    public void goodsAddedInTheShopLandInTheCart() {
        AppDriver.login();
        MainActivity main = AppDriver.start();
        addFirstGoodsToCart(main);
        TextView redPoint = main.findViewById(R.id.red_point_tv);
        assertEquals(View.VISIBLE, redPoint.getVisibility());
        assertEquals("1", redPoint.getText().toString());
        assertEquals(2, ((ViewPager) main.findViewById(R.id.viewPager_main)).getCurrentItem());
    }

    /** Goods in the cart, confirmed for pickup, become a goods order that PayActivity opens. */
    @Test
    public void goodsInTheCartBecomeAnOrderToPay() {
        AppDriver.login();
        MainActivity main = AppDriver.start();
        addFirstGoodsToCart(main);
        ShoppingCartFragment cart = fragment(main, ShoppingCartFragment.class);
        tap(cart.getView().findViewById(R.id.btn_order_confirm));
        // the cart's own loads may show their progress dialog over it: look for the confirmation
        AppDriver.waitFor("the order confirmation", () -> dialogWith(R.id.dialog_msg_center) != null);
        tap(dialogWith(R.id.dialog_msg_center).findViewById(R.id.btn_right));
        AppDriver.waitFor("the pay screen", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent pay = shadowOf(main).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(1, pay.getIntExtra("tab_position", -1));
        assertTrue(pay.getStringExtra("orderform_id"), pay.getStringExtra("orderform_id").startsWith("G"));
    }

    /**
     * A film's buy button opens its cinema screen; the first set meal there, bought and
     * confirmed for pickup now, becomes a goods order that PayActivity opens with its amount.
     */
    @Test
    public void setMealBoughtInTheCinemaBecomesAnOrderToPay() {
        AppDriver.login();
        MainActivity main = AppDriver.start();
        RecyclerView films = fragment(main, CinemaFragment.class).getView().findViewById(R.id.recycle);
        AppDriver.waitFor("the films showing", () -> item(films, 0) != null && item(films, 0).findViewById(R.id.btn_buy_ticket) != null);
        tap(item(films, 0).findViewById(R.id.btn_buy_ticket));
        CinemaActivity cinema = AppDriver.next(main);
        ListView meals = cinema.findViewById(R.id.nslv_set_meal);
        AppDriver.waitFor("the set meals", () -> meals.getAdapter() != null && meals.getAdapter().getCount() > 0);
        Goods.GoodsInfo meal = (Goods.GoodsInfo) meals.getAdapter().getItem(0);
        tap(meals.getAdapter().getView(0, null, meals).findViewById(R.id.btn_set_meal));
        PaySetMealShopActivtiy order = AppDriver.next(cinema);
        tap(order.findViewById(R.id.btn_confirm_set_meal));
        AppDriver.waitFor("the order confirmation", () -> dialogWith(R.id.dialog_msg_center) != null);
        String summary = ((TextView) dialogWith(R.id.dialog_msg_center).findViewById(R.id.dialog_msg_center)).getText().toString();
        assertTrue(summary, summary.contains(meal.name + "*1"));
        tap(dialogWith(R.id.dialog_msg_center).findViewById(R.id.btn_right));
        AppDriver.waitFor("the pay screen", () -> shadowOf(order).peekNextStartedActivity() != null);
        Intent pay = shadowOf(order).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(1, pay.getIntExtra("tab_position", -1));
        assertTrue(pay.getStringExtra("orderform_id"), pay.getStringExtra("orderform_id").startsWith("G"));
        TextView amount = AppDriver.<PayActivity>follow(pay).findViewById(R.id.tv_pay_money);
        AppDriver.waitFor("the order's amount", () -> String.format("¥%.2f", meal.price).equals(amount.getText().toString()));
    }

    /**
     * My → reviews → the goods tab lists a bought item; its review, sent with text, closes the
     * review screen with result 107 and the server's message.
     */
    @Test
    public void boughtGoodsGetReviewed() {
        AppDriver.login();
        MainActivity main = AppDriver.start();
        tap(main.findViewById(R.id.ll_my));
        MyFragment my = fragment(main, MyFragment.class);
        tap(my.getView().findViewById(R.id.login_menu_appraise));
        Activity reviews = AppDriver.next(main);
        ((TabLayout) reviews.findViewById(R.id.tab_title)).getTabAt(1).select();
        CommentGoodsFragment goods = fragment((FragmentActivity) reviews, CommentGoodsFragment.class);
        RecyclerView list = goods.getView().findViewById(R.id.recycle);
        AppDriver.waitFor("the goods to review", () -> item(list, 0) != null && item(list, 0).findViewById(R.id.btn_grade) != null);
        tap(item(list, 0).findViewById(R.id.btn_grade));
        Activity review = AppDriver.next(reviews);
        ((EditText) review.findViewById(R.id.et_comment)).setText("爆米花很香，可乐很冰");
        tap(review.findViewById(R.id.btn_confirm));
        AppDriver.waitFor("the review sent", review::isFinishing);
        assertEquals(107, shadowOf(review).getResultCode());
        assertNotNull(shadowOf(review).getResultIntent().getStringExtra("msg"));
    }

    /** A screen (关于我们) that ends while the shop opens leaves the shop's goods to arrive. */
    @Test
    public void shopLoadsThoughAnotherScreenEndsMeanwhile() {
        MainActivity main = AppDriver.start();
        tap(main.findViewById(R.id.ll_shop));
        RecyclerView tiles = fragment(main, NewShopHomeFragment.class).getView().findViewById(R.id.recycle);
        AppDriver.waitFor("the shop's categories", () -> tiles.getAdapter().getItemCount() > 1);
        ActivityController<ReuseActivity> aboutUs = Robolectric.buildActivity(ReuseActivity.class,
                new Intent().putExtra("pageId", 18)).setup();
        tap(item(tiles, 0).findViewById(R.id.goodsIv));
        ShopMainActivity shop = AppDriver.follow(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        aboutUs.pause().stop().destroy();
        RecyclerView goods = fragment(shop, ShopFragment.class).getView().findViewById(R.id.recycle);
        AppDriver.waitFor("the category's goods", () -> item(goods, 0) != null && item(goods, 0).findViewById(R.id.btn_set_meal_add) != null);
    }

    /** Shop tab → first category tile → shop → add the first item → confirm. */
    private static void addFirstGoodsToCart(MainActivity main) {
        tap(main.findViewById(R.id.ll_shop));
        NewShopHomeFragment home = fragment(main, NewShopHomeFragment.class);
        RecyclerView tiles = home.getView().findViewById(R.id.recycle);
        AppDriver.waitFor("the shop's categories", () -> tiles.getAdapter().getItemCount() > 1);
        tap(item(tiles, 0).findViewById(R.id.goodsIv));
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(0, open.getIntExtra("type", -1));
        ShopMainActivity shop = AppDriver.follow(open);
        ShopFragment shopFragment = fragment(shop, ShopFragment.class);
        RecyclerView goods = shopFragment.getView().findViewById(R.id.recycle);
        String category = ((TextView) item(tiles, 0).findViewById(R.id.goodsTv)).getText().toString();
        TextView title = shopFragment.getView().findViewById(R.id.tv_menu_title);
        // until then the list shows its empty row
        AppDriver.waitFor("the category's goods", () -> category.equals(title.getText().toString())
                && item(goods, 0) != null && item(goods, 0).findViewById(R.id.btn_set_meal_add) != null);
        // the shop asks for the first category's goods and the tapped one's at once; a later reply
        // resets the counts, so let both arrive before adding
        long settle = System.currentTimeMillis() + 2000;
        AppDriver.waitFor("the shop to settle", () -> System.currentTimeMillis() > settle);
        tap(item(goods, 0).findViewById(R.id.btn_set_meal_add));
        tap(shopFragment.getView().findViewById(R.id.btn_order_confirm));
        assertEquals(MainActivity.class.getName(), shadowOf(shop).getNextStartedActivity().getComponent().getClassName());
        AppDriver.waitFor("the cart", () -> ((ViewPager) main.findViewById(R.id.viewPager_main)).getCurrentItem() == 2);
    }
}
