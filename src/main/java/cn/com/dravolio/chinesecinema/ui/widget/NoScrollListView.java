/*
 * Replaces the height spec with an unbounded AT_MOST one, so the ListView grows to the full height
 * of all its rows and leaves scrolling to an outer container.
 */
package cn.com.dravolio.chinesecinema.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 不滚动的ListView：按全部条目的高度测量，用于嵌在ScrollView中
 */
public class NoScrollListView extends ListView {

    public NoScrollListView(Context context) {
        super(context);
    }

    public NoScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with the largest size a spec can carry makes the list measure every row.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // The top two bits of a MeasureSpec hold the mode, leaving 30 bits for size, and shifting
        // MAX_VALUE right by two gives the largest 30-bit value. The width keeps the parent's
        // spec.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
