/*
 * Lets a pull-to-refresh container ask whether this list rests at its top or bottom edge; either
 * check can be turned off with its setter, and an empty list allows both pulls.
 */
package cn.com.dravolio.chinesecinema.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * 可下拉刷新、上拉加载的ListView，放在PullToRefreshLayout中使用
 */
public class PullableListView extends ListView implements Pullable {
    private boolean canPullDown = true;
    private boolean canPullUp = true;

    public PullableListView(Context context) {
        super(context);
    }

    public PullableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setCanPullDown(boolean canPullDown) {
        this.canPullDown = canPullDown;
    }

    public void setCanPullUp(boolean canPullUp) {
        this.canPullUp = canPullUp;
    }

    /**
     * 列表为空，或第一项完整显示在顶部时可以下拉
     */
    @Override
    public boolean canPullDown() {
        if (!canPullDown) {
            return false;
        }
        if (getCount() == 0) {
            return true;
        }
        View first = getChildAt(0);
        // Child 0 is the first visible row, not item 0, so the position must also be 0; a top of 0
        // or more means that row is not partly scrolled out.
        return getFirstVisiblePosition() == 0 && first != null && first.getTop() >= 0;
    }

    /**
     * 列表为空，或最后一项完整显示在底部时可以上拉
     */
    @Override
    public boolean canPullUp() {
        if (!canPullUp) {
            return false;
        }
        if (getCount() == 0) {
            return true;
        }
        // Children are numbered from the first visible row; e.g. with rows 5 to 12 showing, the
        // last one is child 7.
        View last = getChildAt(getLastVisiblePosition() - getFirstVisiblePosition());
        return getLastVisiblePosition() == getCount() - 1 && last != null
                && last.getBottom() <= getMeasuredHeight();
    }
}
