/*
 * Drives the app with synthetic touches on a fixed 360 x 740 dp xhdpi screen, through the main
 * tabs, login, a film's page, buying, recharge and logout, and checks the whole window after each
 * step. touch and reached both send a down event at a view's centre, idle, and test pressed before
 * they release or cancel; settle then idles and redraws so that replies and scrolling have landed
 * before the next check. check walks the view tree and collects one text fault per failing
 * control. Views under a scrolling container are exempt from the off-screen rule, because they may
 * lie past the edge until scrolled.
 */
package cn.com.dravolio.chinesecinema;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.dravolio.chinesecinema.ui.activity.CinemaActivity;
import cn.com.dravolio.chinesecinema.ui.activity.FilmActivity;
import cn.com.dravolio.chinesecinema.ui.activity.LoginActivity;
import cn.com.dravolio.chinesecinema.ui.activity.ReuseActivity;
import cn.com.dravolio.chinesecinema.ui.adapter.MovicesAdapter;
import cn.com.dravolio.chinesecinema.ui.fragment.CinemaFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Walks the screens near the start by touch on a 360 x 740 dp phone: every control shown there has
 * a size, lies on the screen, shows a word or a shape, and is the view a touch on it reaches.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class ScreenWalkTest {

    /**
     * The first half runs as a guest. The second half logs in and starts MainActivity again, so
     * the My tab is built with the logged-in controls that recharge and logout need.
     */
    @Test
    public void screensNearTheStartAreUsableByTouch() {
        MainActivity main = AppDriver.start();
        RecyclerView films = AppDriver.fragment(main, CinemaFragment.class).getView().findViewById(R.id.recycle);
        // The first row must be a film row, not the footer; otherwise getChildAt(0) at the film
        // tap below would have no movice_layout.
        AppDriver.waitFor("the films", () -> films.getChildCount() > 0 && films.getAdapter().getItemViewType(0) == MovicesAdapter.TYPE_NORMAL);
        // Layout and drawing have to finish first: usable reads positions and sizes, and settle's
        // bitmap needs a non-zero window size.
        settle(main.getWindow().getDecorView());
        usable(main);
        // Each tab is reached by a real touch, which also asserts that the touch lands on it, and
        // then the tab's screen is checked.
        for (int tab : new int[]{R.id.ll_shop, R.id.ll_shopping_cart, R.id.ll_information, R.id.ll_my}) {
            touch(main, main.findViewById(tab));
            usable(main);
        }
        // ll_my was the last tab touched, so the guest's login button is the one on screen.
        touch(main, main.findViewById(R.id.btn_my_login));
        usable(this.<LoginActivity>next(main));

        // Going back to the cinema tab puts the film list on screen again, so the first film row
        // can be tapped.
        touch(main, main.findViewById(R.id.ll_cinema));
        touch(main, films.getChildAt(0).findViewById(R.id.movice_layout));
        FilmActivity film = next(main);
        usable(film);
        touch(film, film.findViewById(R.id.btn_buy));
        usable(this.<CinemaActivity>next(film));

        // A fresh start after AppDriver.login is needed because the already-running MainActivity
        // still shows the guest layout.
        AppDriver.login();
        main = AppDriver.start();
        touch(main, main.findViewById(R.id.ll_my));
        usable(main);
        touch(main, main.findViewById(R.id.btn_recharge));
        usable(this.<ReuseActivity>next(main));
        // Logout starts no activity and instead shows a confirmation dialog. The dialog is found
        // by its right-hand button and its own window is checked.
        touch(main, main.findViewById(R.id.btn_logout));
        Dialog confirm = AppDriver.dialogWith(R.id.btn_right);
        assertNotNull("no logout dialog", confirm);
        usable(confirm.getWindow().getDecorView());
    }

    /**
     * Takes the activity that `from` started and settles its window before returning, so the
     * caller checks a screen that is laid out and drawn.
     */
    private <T extends Activity> T next(Activity from) {
        T activity = AppDriver.next(from);
        settle(activity.getWindow().getDecorView());
        return activity;
    }

    /**
     * Lets the backend stand-in answer and draws the window frame by frame, as a device does (a
     * pager's or list's scrolling moves on as it draws).
     */
    private static void settle(View root) {
        // Bitmap.createBitmap rejects a zero width or height, so root must already be laid out.
        Canvas frame = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        // Twenty-five rounds of 40 ms looper time give 1000 ms of app time in all. The 20 ms real
        // sleep each round lets work on other threads post its results.
        for (int i = 0; i < 25; i++) {
            AppDriver.idleFor(40);
            SystemClock.sleep(20);
            root.draw(frame);
        }
    }

    /** A tap where the view lies on the screen, as a finger gives it. */
    private static void touch(Activity activity, View view) {
        // A missing id fails here with a clear assertion rather than a NullPointerException later.
        assertNotNull(view);
        View root = activity.getWindow().getDecorView();
        // Window coordinates suit root here, because root is the decor view and it receives the
        // dispatched events.
        int[] at = centre(view);
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0], at[1], 0);
        root.dispatchTouchEvent(down);
        // 150 ms is longer than the platform tap timeout, which delays the pressed state for views
        // inside scrolling containers.
        AppDriver.idleFor(150);
        // A pressed descendant also counts, so a control whose inner child takes the touch still
        // passes.
        assertEquals(name(view) + " is not reached by a touch", true, pressed(view));
        // An up event at the same point 200 ms after the down completes a click, and its handlers
        // run in the idle that follows.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, at[0], at[1], 0));
        shadowOf(Looper.getMainLooper()).idle();
        settle(root);
    }

    private static void usable(Activity activity) {
        usable(activity.getWindow().getDecorView());
    }

    /** Fails with each control on the window that is 0 px, off the screen, blank or covered. */
    private static void usable(View root) {
        // Faults accumulate across the whole tree so that one failure lists every bad control in
        // its message; an empty list passes.
        List<String> faults = new ArrayList<>();
        check(root, root, false, faults);
        assertEquals(faults.toString(), 0, faults.size());
    }

    private static void check(View root, View view, boolean scrolled, List<String> faults) {
        // Returning here skips an invisible or gone view together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        // A control is an enabled view with a click listener. A non-empty TextView is checked for
        // size and position as well, but only controls are checked for showing something and for
        // being reached.
        boolean control = view.hasOnClickListeners() && view.isEnabled();
        if (control || (view instanceof TextView && ((TextView) view).length() > 0)) {
            int[] at = new int[2];
            view.getLocationInWindow(at);
            Rect shown = new Rect();
            // The checks form an else-if chain, so only the first failing reason is reported for
            // each view. Off screen means any edge outside root: on this 720 x 1480 px window, a
            // view at x=700 and 40 px wide ends at 740 and fails.
            if (view.getWidth() == 0 || view.getHeight() == 0) {
                faults.add(name(view) + " is 0 px");
            } else if (!scrolled && (at[0] < 0 || at[1] < 0 || at[0] + view.getWidth() > root.getWidth()
                    || at[1] + view.getHeight() > root.getHeight())) {
                faults.add(name(view) + " is off the screen");
            } else if (control && !shows(view)) {
                faults.add(name(view) + " shows no word or shape");
            } else if (control && view.getGlobalVisibleRect(shown) && shown.width() == view.getWidth()
                    && shown.height() == view.getHeight() && !reached(root, view)) {
                // The press test runs only when the whole view is visible, because a clipped
                // view's centre may lie outside its visible part.
                faults.add(name(view) + " is covered");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Once set, inner stays true for every descendant. A vertical scroller counts only
            // when it can scroll either way, whereas horizontal scroll views, pagers and recycler
            // views always count.
            boolean inner = scrolled || view.canScrollVertically(1) || view.canScrollVertically(-1)
                    || view instanceof HorizontalScrollView || view instanceof ViewPager || view instanceof RecyclerView;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                // a pager's other pages are off the screen until it turns to them
                if (view instanceof ViewPager && child.getLeft() != view.getScrollX()) continue;
                check(root, child, inner, faults);
            }
        }
    }

    /** Presses the window where the control lies and lets go without a click. */
    private static boolean reached(View root, View view) {
        // Uses ACTION_CANCEL instead of ACTION_UP, so the press is tested without firing a click.
        // The idle afterwards lets the cancel clear the pressed state.
        int[] at = centre(view);
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0], at[1], 0));
        AppDriver.idleFor(150);
        boolean pressed = pressed(view);
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_CANCEL, at[0], at[1], 0));
        shadowOf(Looper.getMainLooper()).idle();
        return pressed;
    }

    /**
     * Searches depth-first and returns true at the first pressed view among the view and its
     * descendants.
     */
    private static boolean pressed(View view) {
        if (view.isPressed()) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) if (pressed(group.getChildAt(i))) return true;
        }
        return false;
    }

    /**
     * A view shows something if it has a background, a compound drawable, text or a hint, is a
     * compound button, has an image drawable, or has any child that shows. Any other leaf counts
     * only if it is neither a TextView nor a plain View.
     */
    private static boolean shows(View view) {
        if (view.getVisibility() != View.VISIBLE || view.getWidth() == 0 || view.getHeight() == 0) return false;
        if (view.getBackground() != null) return true;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            for (Object d : text.getCompoundDrawables()) if (d != null) return true;
            if (text.length() > 0 || text.getHint() != null || view instanceof android.widget.CompoundButton) return true;
        }
        if (view instanceof ImageView) return ((ImageView) view).getDrawable() != null;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) if (shows(group.getChildAt(i))) return true;
            return false;
        }
        return !(view instanceof TextView) && view.getClass() != View.class;
    }

    /**
     * Integer division rounds down: a view at x=10 that is 101 px wide gives x=60.
     */
    private static int[] centre(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new int[]{at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2};
    }

    /**
     * An id of 0 or less, such as View.NO_ID, falls back to the class name. A typical result is
     * "btn_buy at 0,1300 720x120".
     */
    private static String name(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return (view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : view.getClass().getSimpleName())
                + " at " + at[0] + "," + at[1] + " " + view.getWidth() + "x" + view.getHeight();
    }
}
