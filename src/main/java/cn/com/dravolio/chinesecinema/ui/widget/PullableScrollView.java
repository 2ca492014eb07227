/*
 * Reports to a pull-to-refresh container whether the scroll view is at its top or its bottom edge;
 * only the downward pull has a switch.
 */
package cn.com.dravolio.chinesecinema.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 可下拉刷新、上拉加载的ScrollView，放在PullToRefreshLayout中使用
 */
public class PullableScrollView extends ScrollView implements Pullable {
    private boolean canPullDown = true;

    public PullableScrollView(Context context) {
        super(context);
    }

    public PullableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setCanPullDown(boolean canPullDown) {
        this.canPullDown = canPullDown;
    }

    /**
     * 滚动到顶部时可以下拉
     */
    @Override
    public boolean canPullDown() {
        return canPullDown && getScrollY() == 0;
    }

    /**
     * 滚动到底部（或内容不满一屏）时可以上拉
     */
    @Override
    public boolean canPullUp() {
        if (getChildCount() == 0) {
            return true;
        }
        // The largest scroll position is child height minus view height; when the content is
        // shorter than the view this is negative, so a scroll of 0 already passes.
        return getScrollY() >= getChildAt(0).getHeight() - getMeasuredHeight();
    }
}
