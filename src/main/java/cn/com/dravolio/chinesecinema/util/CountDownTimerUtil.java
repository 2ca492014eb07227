package cn.com.dravolio.chinesecinema.util;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * A countdown on the main thread that can be paused and resumed. onTick gets the milliseconds
 * left and the whole seconds left (rounded up); onFinish runs once the time is used up.
 */
public abstract class CountDownTimerUtil {

    private final long mMillisInFuture;
    private final long mCountdownInterval;
    private long mStopTimeInFuture;
    private long mMillisLeft;
    private boolean mRunning;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (!mRunning) {
                return;
            }
            long left = mStopTimeInFuture - SystemClock.elapsedRealtime();
            if (left <= 0) {
                mRunning = false;
                mMillisLeft = 0;
                onFinish();
                return;
            }
            onTick(left, (int) ((left + 999) / 1000));
            mHandler.postDelayed(this, Math.min(left, mCountdownInterval));
        }
    };

    public CountDownTimerUtil(long millisInFuture, long countDownInterval) {
        mMillisInFuture = millisInFuture;
        mCountdownInterval = countDownInterval;
        mMillisLeft = millisInFuture;
    }

    /**
     * Starts from the full time.
     */
    public synchronized void start() {
        mMillisLeft = mMillisInFuture;
        run();
    }

    public synchronized void cancel() {
        mRunning = false;
        mHandler.removeCallbacks(mTick);
    }

    /**
     * Keeps the time left; resume goes on from there.
     */
    public synchronized void pause() {
        if (!mRunning) {
            return;
        }
        mMillisLeft = Math.max(0, mStopTimeInFuture - SystemClock.elapsedRealtime());
        cancel();
    }

    public synchronized void resume() {
        if (mRunning || mMillisLeft <= 0) {
            return;
        }
        run();
    }

    private void run() {
        mHandler.removeCallbacks(mTick);
        mRunning = true;
        mStopTimeInFuture = SystemClock.elapsedRealtime() + mMillisLeft;
        mHandler.post(mTick);
    }

    public abstract void onTick(long millisUntilFinished, int second);

    public abstract void onFinish();
}
