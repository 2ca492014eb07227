/*
 * Drives a PullToRefreshLayout holding a PullableListView with synthetic touch events and checks
 * one full refresh cycle. A long downward drag starts a refresh through the listener, and the list
 * sits below the open bar while refreshing. After refreshFinish and some time on the main looper,
 * the list returns to the top. Layout is forced by hand between steps so child positions can be
 * read.
 */
package cn.com.dravolio.chinesecinema.ui.widget;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PullToRefreshLayoutTest {

    @Test
    public void aPullPastTheBarRefreshesAndTheBarClosesAfterTheResult() {
        // setup() takes the activity through create, start and resume, giving a live context with
        // a window for setContentView.
        Activity context = Robolectric.buildActivity(Activity.class).setup().get();
        PullToRefreshLayout layout = new PullToRefreshLayout(context);
        PullableListView list = new PullableListView(context);
        // -1 is MATCH_PARENT, so the list fills the layout in both directions.
        layout.addView(list, new PullToRefreshLayout.LayoutParams(-1, -1));
        // Records listener calls in order, so the assertion can check that only the refresh
        // callback ran.
        final List<String> calls = new ArrayList<>();
        layout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                calls.add("refresh");
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                calls.add("loadMore");
            }
        });
        // Attached, so the delayed close runs on the main looper.
        context.setContentView(layout);
        layOut(layout);

        // The bar is 50 dp and the pull is half the finger's move: 120 dp of move pulls 60 dp.
        float dp = context.getResources().getDisplayMetrics().density;
        long now = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 10, 10 + 120 * dp, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 10, 10 + 120 * dp, 0));
        // A second pass places the children for the refreshing state before list.getTop() is read.
        layOut(layout);
        assertEquals(Arrays.asList("refresh"), calls);
        // While refreshing the content stays below the open bar.
        assertEquals((int) (50 * dp), list.getTop());

        layout.refreshFinish(PullToRefreshLayout.SUCCEED);
        // Advances the main looper's clock by 600 ms, running the callbacks posted in that time,
        // such as the close that refreshFinish schedules.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        layOut(layout);
        assertEquals(0, list.getTop());
    }

    /**
     * Measures with exact specs and lays out at a fixed 480 by 800 px, so results do not depend on
     * the activity window's size.
     */
    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }
}
