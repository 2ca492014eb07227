package cn.com.dravolio.chinesecinema;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.dravolio.chinesecinema.bean.User;
import cn.com.dravolio.chinesecinema.listener.DCallback;
import cn.com.dravolio.chinesecinema.ui.fragment.OrderGoodsFragment;
import cn.com.dravolio.chinesecinema.util.HttpConnect;
import cn.com.dravolio.chinesecinema.util.SPUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app as a user would under Robolectric: starts the launcher activity, taps, and waits
 * on the main looper while the backend stand-in answers.
 */
public class AppDriver {

    /** Runs the main looper until the condition holds (20 s at most). */
    public static void waitFor(String what, Callable<Boolean> condition) {
        long end = System.nanoTime() + 20_000_000_000L;
        try {
            while (!condition.call()) {
                if (System.nanoTime() > end) fail("timed out waiting for " + what);
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the main looper's clock run on, as time passes on a device. */
    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Starts the activity an Intent names, as the system does for startActivity. */
    public static <T extends Activity> T follow(Intent intent) {
        assertNotNull("no activity was started", intent);
        try {
            @SuppressWarnings("unchecked")
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The next activity the given one started, started in turn. */
    public static <T extends Activity> T next(Activity from) {
        return follow(shadowOf(from).getNextStartedActivity());
    }

    /**
     * Starts the app from the manifest's launcher activity, accepts the consent dialog (the user's
     * part) and follows it to MainActivity.
     */
    public static MainActivity start() {
        // ButterKnife's click debouncer is a static flag that a posted task turns back on; a test
        // that ended before that task ran would leave the next test's first click swallowed
        try {
            java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // a new process: no cinema chosen yet (the tests share one JVM, and these are static)
        HttpConnect.setCinemaInfo("", "", null);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        assertNotNull("no launcher activity", info);
        launch.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        Activity guide = follow(launch);
        Dialog consent = ShadowDialog.getLatestDialog();
        if (consent != null && consent.isShowing()) {
            consent.findViewById(R.id.confirmExit).performClick();
        }
        idleFor(3000);
        MainActivity main = next(guide);
        assertEquals(MainActivity.class, main.getClass());
        return main;
    }

    /**
     * Logs the seeded user in as LoginFragment does: Login/login, then the user and is_login kept
     * in SPUtils and the user's cinema chosen. Returns the user with its token.
     */
    public static User login() {
        SPUtils sp = new SPUtils(RuntimeEnvironment.getApplication());
        AtomicReference<User> answer = new AtomicReference<>();
        HttpConnect.post("https://backend.example/Api/Login/login", sp, null)
                .addParams("mobile", "13800138000")
                .addParams("password", "123456")
                .addParams("group_id", "1")
                .build()
                .execute(new DCallback<User>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        throw new AssertionError(e);
                    }

                    @Override
                    public void onResponse(User response) {
                        answer.set(response);
                    }
                });
        waitFor("the login", () -> answer.get() != null);
        User user = answer.get();
        assertEquals(user.message, 0, user.code);
        sp.putUser(user);
        sp.putBoolean("is_login", true);
        HttpConnect.setCinemaInfo(user.cinema_id, user.cinema_name);
        return user;
    }

    /** My orders as the intent opens them, the newest goods order's details: the remark they show. */
    public static String newestGoodsOrderRemark(Intent myOrders) {
        FragmentActivity orders = follow(myOrders);
        ListView list = fragment(orders, OrderGoodsFragment.class).getView().findViewById(R.id.lv_order);
        waitFor("my goods orders", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        list.performItemClick(null, 0, 0);
        TextView remark = next(orders).findViewById(R.id.remarkTv);
        waitFor("the order's details", () -> remark.length() > 0);
        return remark.getText().toString();
    }

    /** Taps the view and lets the main looper run. */
    public static void tap(View view) {
        assertNotNull(view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row view at the adapter position, laid out first, or null. */
    public static View item(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /**
     * The latest showing dialog that holds the view, or null: a progress dialog may sit over it,
     * and other dialogs (MainActivity's notification prompt) may lie under it.
     */
    public static Dialog dialogWith(int id) {
        Dialog found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(id) != null) found = d;
        }
        return found;
    }

    /** The first fragment of the type in the activity, searched through child fragments too, or null. */
    public static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) {
        return find(activity.getSupportFragmentManager().getFragments(), type);
    }

    private static <F extends Fragment> F find(List<Fragment> fragments, Class<F> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) return type.cast(f);
            F inner = find(f.getChildFragmentManager().getFragments(), type);
            if (inner != null) return inner;
        }
        return null;
    }

    /** Every text shown under the view, one per line, with the class of its view. */
    public static String screen(View view) {
        StringBuilder out = new StringBuilder();
        dump(view, "", out);
        return out.toString();
    }

    private static void dump(View view, String indent, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        out.append(indent).append(view.getClass().getSimpleName());
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" \"").append(((TextView) view).getText()).append('"');
        }
        out.append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) dump(group.getChildAt(i), indent + "  ", out);
        }
    }
}
