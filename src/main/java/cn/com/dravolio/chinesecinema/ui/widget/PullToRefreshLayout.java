/*
 * Moves its content and two tip bars together by a signed offset, driven by a small state machine
 * in dispatchTouchEvent. Moves change pullDownY or pullUpY and switch between INIT and a release
 * state depending on the tip height. releasePull turns a release state into REFRESHING or LOADING,
 * holds the bar open at its height and calls the listener. refreshFinish or loadmoreFinish then
 * sets the result text, and finish closes the bar after a short delay. onLayout reads the two
 * distances after every requestLayout and places the bars and content from them.
 */
package cn.com.dravolio.chinesecinema.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载的布局。
 * The content is the first child that implements Pullable. When it can be pulled down, a pull
 * uncovers a tip bar above it; released beyond the bar's height it starts a refresh. Pulling up
 * at its end works the same way for load-more. The caller ends either with refreshFinish or
 * loadmoreFinish (SUCCEED or FAIL); the result shows briefly, then the bar closes.
 */
public class PullToRefreshLayout extends RelativeLayout {
    /**
     * Any value other than SUCCEED shows the failure text.
     */
    public static final int SUCCEED = 0;
    public static final int FAIL = 1;

    /**
     * INIT means idle or pulled less than the tip height. The RELEASE states mean pulled far
     * enough. REFRESHING and LOADING wait for the caller, and DONE shows the result until hideTask
     * runs.
     */
    private static final int INIT = 0;
    private static final int RELEASE_TO_REFRESH = 1;
    private static final int REFRESHING = 2;
    private static final int RELEASE_TO_LOAD = 3;
    private static final int LOADING = 4;
    private static final int DONE = 5;
    // 手指移动距离与拉出距离之比
    private static final float RATIO = 2f;
    // 刷新结果显示的时长
    private static final long RESULT_SHOW_TIME = 500;

    /**
     * Changed through changeState, except in finish, where DONE is set without touching the tip
     * texts.
     */
    private int state = INIT;
    private OnRefreshListener mListener;
    private TextView mHeadView;
    private TextView mFootView;
    /**
     * Both the bar height and the pull threshold. Example: at density 2 this is 100 px, which with
     * RATIO 2 takes 200 px of finger travel.
     */
    private int mTipHeight;
    // 下拉距离（>=0）与上拉距离（<=0）
    private float pullDownY = 0;
    private float pullUpY = 0;
    /**
     * Y of the previous event, so each move adds only its own step.
     */
    private float lastY;

    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }

    public PullToRefreshLayout(Context context) {
        super(context);
        init(context);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mTipHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50,
                getResources().getDisplayMetrics());
        mHeadView = createTipView(context);
        mFootView = createTipView(context);
        // Added before the children of the layout file; onLayout places them outside the content.
        addView(mHeadView, new LayoutParams(LayoutParams.MATCH_PARENT, mTipHeight));
        addView(mFootView, new LayoutParams(LayoutParams.MATCH_PARENT, mTipHeight));
        // Puts the idle texts into both bars before the first layout.
        changeState(INIT);
    }

    private TextView createTipView(Context context) {
        TextView tip = new TextView(context);
        tip.setGravity(Gravity.CENTER);
        tip.setTextColor(Color.GRAY);
        tip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        return tip;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    /**
     * 刷新结束
     *
     * @param refreshResult SUCCEED 成功，FAIL 失败
     */
    public void refreshFinish(int refreshResult) {
        // The text is set before finish; when no bar is open, finish switches to INIT, which
        // replaces it with the idle text at once.
        mHeadView.setText(refreshResult == SUCCEED ? "刷新成功" : "刷新失败");
        finish();
    }

    /**
     * 加载更多结束
     *
     * @param refreshResult SUCCEED 成功，FAIL 失败
     */
    public void loadmoreFinish(int refreshResult) {
        mFootView.setText(refreshResult == SUCCEED ? "加载成功" : "加载失败");
        finish();
    }

    /**
     * Removing a pending hideTask first means a second finish call restarts the delay instead of
     * adding a second close.
     */
    private void finish() {
        removeCallbacks(hideTask);
        if (pullDownY > 0 || pullUpY < 0) {
            // The result text stays visible for a moment before the bar closes.
            state = DONE;
            postDelayed(hideTask, RESULT_SHOW_TIME);
        } else {
            changeState(INIT);
        }
    }

    /**
     * Closes both bars; INIT restores the idle texts, and requestLayout moves the content back.
     */
    private final Runnable hideTask = new Runnable() {
        @Override
        public void run() {
            pullDownY = 0;
            pullUpY = 0;
            changeState(INIT);
            requestLayout();
        }
    };

    /**
     * DONE falls to the default branch, which keeps the result text on screen.
     */
    private void changeState(int to) {
        state = to;
        switch (to) {
            case INIT:
                mHeadView.setText("下拉刷新");
                mFootView.setText("上拉加载更多");
                break;
            case RELEASE_TO_REFRESH:
                mHeadView.setText("释放立即刷新");
                break;
            case REFRESHING:
                mHeadView.setText("正在刷新...");
                break;
            case RELEASE_TO_LOAD:
                mFootView.setText("释放立即加载");
                break;
            case LOADING:
                mFootView.setText("正在加载...");
                break;
            default:
                break;
        }
    }

    /**
     * Head and foot are plain TextViews, so the search finds the layout file's content. Without a
     * Pullable child, moves pass through unchanged.
     */
    private Pullable getPullable() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof Pullable) {
                return (Pullable) child;
            }
        }
        return null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Pullable pullable = getPullable();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // The pull is half the finger travel: a 60 px move opens the bar by 30 px.
                float dy = (ev.getY() - lastY) / RATIO;
                lastY = ev.getY();
                // lastY is updated before this check, so the next move still measures a single
                // step.
                if (pullable == null) {
                    break;
                }
                boolean pulling = false;
                // An open down-pull keeps following the finger in both directions. A new one
                // starts only with no up-pull open, a downward move, no load running and the
                // content able to be pulled down.
                if (pullDownY > 0 || (pullUpY == 0 && dy > 0 && state != LOADING && pullable.canPullDown())) {
                    // The clamp at 0 lets an upward move close the bar without turning into an
                    // up-pull in the same step.
                    pullDownY = Math.max(0, pullDownY + dy);
                    pulling = true;
                } else if (pullUpY < 0 || (dy < 0 && state != REFRESHING && pullable.canPullUp())) {
                    pullUpY = Math.min(0, pullUpY + dy);
                    pulling = true;
                }
                if (pulling) {
                    // During REFRESHING, LOADING or DONE the bar follows the finger but keeps its
                    // text. Example with a 100 px tip: pullDownY 120 gives RELEASE_TO_REFRESH, and
                    // dropping back to 80 returns to INIT.
                    if (state == INIT || state == RELEASE_TO_REFRESH || state == RELEASE_TO_LOAD) {
                        if (pullDownY > 0) {
                            changeState(pullDownY >= mTipHeight ? RELEASE_TO_REFRESH : INIT);
                        } else if (pullUpY < 0) {
                            changeState(-pullUpY >= mTipHeight ? RELEASE_TO_LOAD : INIT);
                        } else {
                            changeState(INIT);
                        }
                    }
                    // onLayout reads the new distances and moves the views.
                    requestLayout();
                    // The content gets a cancel, so a pull never ends as a click on a row.
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Up and cancel both end the pull, so a gesture taken over by the system still
                // settles the bar.
                releasePull();
                break;
            default:
                break;
        }
        // The content still receives every event, or the cancel in place of a pull move.
        super.dispatchTouchEvent(ev);
        // Every event is taken, so the moves of a pull keep coming here.
        return true;
    }

    /**
     * A release in a RELEASE state starts the action with the bar held open exactly at tip height.
     * A release during REFRESHING or LOADING snaps an open bar back to tip height, or leaves it
     * closed if the user pushed it shut. INIT closes both bars. DONE is left to hideTask.
     */
    private void releasePull() {
        if (state == RELEASE_TO_REFRESH) {
            changeState(REFRESHING);
            pullDownY = mTipHeight;
            requestLayout();
            // The listener runs after the state and bar are set, so it may call refreshFinish
            // right away and still get the delayed close.
            if (mListener != null) {
                mListener.onRefresh(this);
            }
        } else if (state == RELEASE_TO_LOAD) {
            changeState(LOADING);
            pullUpY = -mTipHeight;
            requestLayout();
            if (mListener != null) {
                mListener.onLoadMore(this);
            }
        } else if (state == REFRESHING) {
            pullDownY = pullDownY > 0 ? mTipHeight : 0;
            requestLayout();
        } else if (state == LOADING) {
            pullUpY = pullUpY < 0 ? -mTipHeight : 0;
            requestLayout();
        } else if (state == INIT) {
            pullDownY = 0;
            pullUpY = 0;
            requestLayout();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // super lays every child out at its normal place on each pass, so the offset added below
        // never piles up over repeated layouts.
        super.onLayout(changed, l, t, r, b);
        // Down-pulls are positive and up-pulls negative, and the move handling changes one only
        // while the other is zero, so the sum is the signed pull.
        int offset = (int) (pullDownY + pullUpY);
        int width = r - l;
        int height = b - t;
        // The head bar sits just above the content and the foot bar just below the layout; both
        // move with the pull.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == mHeadView) {
                // At offset 0 the head lies fully above the top edge. Example with a 100 px tip:
                // offset 60 places it from -40 to 60, so 60 px of it shows.
                child.layout(0, offset - mTipHeight, width, offset);
            } else if (child == mFootView) {
                // At offset -100 with a 100 px tip, the foot spans the bottom 100 px of the
                // layout.
                child.layout(0, height + offset, width, height + offset + mTipHeight);
            } else if (offset != 0) {
                child.layout(child.getLeft(), child.getTop() + offset, child.getRight(), child.getBottom() + offset);
            }
        }
    }
}
