/*
 * A ViewPager that sizes itself to one registered page view. The caller registers each page's view
 * with an integer multiplier through setObjectForPosition. onMeasure then measures the current
 * page's view with unbounded height, multiplies that height by the page's multiplier and sets a
 * floor of 500 px. resetHeight selects the page and copies the last measured width and height into
 * LinearLayout params. Touch paging can be turned off, and removeAllViews also clears the
 * registrations.
 */
package cn.com.dravolio.chinesecinema.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;

/**
 * 功能描述：按当前页内容自动调整高度的ViewPager
 */
public class AutoHeightViewPager extends ViewPager {
    private int current = 0;
    private int height = 0;
    private int width = 0;
    /**
     * The map and the list are both indexed by page position. setObjectForPosition fills both, and
     * removeAllViews clears both.
     */
    private HashMap<Integer, View> mChildrenViews;// 每个itme对应的View
    private LinkedList<Integer> sizeList;// 每个item对应的大小
    /**
     * When false, touch events are consumed without paging.
     */
    private boolean scrollble = true;//是否可滚动

    public AutoHeightViewPager(Context context) {
        super(context);
        mChildrenViews = new LinkedHashMap<>();
        sizeList = new LinkedList<>();
    }

    public AutoHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mChildrenViews = new LinkedHashMap<>();
        sizeList = new LinkedList<>();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // If no view is registered for current, the previous height and width are kept.
        if (mChildrenViews.size() >= current) {
            View view = mChildrenViews.get(current);
            int k = -1;
            if (sizeList.size() > current) {
                k = sizeList.get(current);
            }
            if (view != null) {
                // An UNSPECIFIED height spec lets the page report its full natural height.
                view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                if (k != -1) {
                    // A page measuring 300 px with a multiplier of 2 gives a height of 600.
                    height = view.getMeasuredHeight() * k;
                } else {
                    height = view.getMeasuredHeight();
                }
                width = view.getMeasuredWidth();
            }

            // Heights under 500 px are raised, so a 200 px page with multiplier 1 still gets 500.
            if (height < 500) {
                height = 500;
            }
        }

        int hSpecMode = MeasureSpec.EXACTLY;
        int hSpecSize = height;
        int heightMeasureSpec2 = MeasureSpec.makeMeasureSpec(hSpecSize, hSpecMode);
        // Both dimensions are forced to EXACTLY, so the pager takes the page's measured width and
        // the computed height.
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec2);
    }

    /**
     * 设置当前页并按其大小重设布局参数
     */
    public void resetHeight(int item) {
        // Uses the width and height from the most recent measure pass, not from a new one for this
        // item.
        current = item;
        if (mChildrenViews.size() >= current) {
            // The cast requires the parent to supply LinearLayout params; any other type throws
            // ClassCastException.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
            } else {
                layoutParams.height = height;
                layoutParams.width = width;
            }
            this.setLayoutParams(layoutParams);
        }
    }

    /**
     * 设置索引其View，同时记录放大率
     */
    public void setObjectForPosition(View view, int position, int bulk) {
        mChildrenViews.put(position, view);
        // LinkedList.add(index, …) inserts and shifts later entries. position must be no larger
        // than the list size, or it throws IndexOutOfBoundsException.
        sizeList.add(position, bulk);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning true tells the parent the event was handled, so the pager neither drags nor
        // flips.
        if (!scrollble) return true;//不可滚动，则直接bypass
        return super.onTouchEvent(ev);
    }

    public boolean isScrollble() {
        return scrollble;
    }

    public void setScrollble(boolean scrollble) {
        this.scrollble = scrollble;
    }

    @Override
    public void removeAllViews() {
        // The registrations are cleared so onMeasure does not keep measuring views that have been
        // removed.
        mChildrenViews.clear();
        sizeList.clear();
        super.removeAllViews();
    }
}
