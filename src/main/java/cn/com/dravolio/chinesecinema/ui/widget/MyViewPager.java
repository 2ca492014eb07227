/*
 * Wraps ViewPager with a noScroll switch that is checked on every touch. While the switch is on,
 * the pager neither intercepts nor handles touches, so swipes never change pages.
 */
package cn.com.dravolio.chinesecinema.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可禁止左右滑动的ViewPager；禁止后只能用setCurrentItem切换页面
 */
public class MyViewPager extends ViewPager {
    /**
     * Off by default, so the pager swipes normally until setNoScroll(true) is called.
     */
    private boolean noScroll = false;

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While swiping is off the touches are left to the pages' own views.
        return !noScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false leaves the gesture unconsumed, so it can go back up to the parent.
        return !noScroll && super.onTouchEvent(ev);
    }
}
