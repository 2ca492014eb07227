/*
 * Scrolls a RecyclerView on its own by reposting one Runnable through the view's message queue
 * every 16 ms. start and stop share the running flag, and each removes any pending post first, so
 * at most one task is queued. Detaching from the window stops polling.
 */
package cn.com.dravolio.chinesecinema.ui.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 自动滚动的RecyclerView：start后每帧滚动几个像素，直到列表滚到尽头或stop
 */
public class AutoPollRecyclerView extends RecyclerView {
    /**
     * About one frame at 60 frames per second; with STEP 2 that is roughly 125 px per second on
     * each scrolling axis.
     */
    private static final long TIME_AUTO_POLL = 16;
    private static final int STEP = 2;
    private boolean running;

    private final Runnable autoPollTask = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            // Polling ends at the end of the list, in whichever direction the layout scrolls; a
            // list that has no rows laid out yet keeps waiting for them.
            if (getChildCount() > 0 && !canScrollHorizontally(1) && !canScrollVertically(1)) {
                running = false;
                return;
            }
            // Both axes get the step; RecyclerView scrolls only along the axes its layout manager
            // supports.
            scrollBy(STEP, STEP);
            postDelayed(this, TIME_AUTO_POLL);
        }
    };

    public AutoPollRecyclerView(Context context) {
        super(context);
    }

    public AutoPollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoPollRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void start() {
        // Clearing first keeps repeated start calls from queuing a second task and doubling the
        // speed.
        stop();
        running = true;
        postDelayed(autoPollTask, TIME_AUTO_POLL);
    }

    public void stop() {
        running = false;
        removeCallbacks(autoPollTask);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops before the view leaves the window, so no posted task keeps running for a detached
        // list.
        stop();
        super.onDetachedFromWindow();
    }
}
