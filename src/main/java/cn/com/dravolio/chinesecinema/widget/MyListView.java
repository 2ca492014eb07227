/*
 * A NoScrollListView under another name. Its constructors only pass their arguments up, so all
 * measuring and scrolling behaviour comes from the parent class.
 */
package cn.com.dravolio.chinesecinema.widget;

import android.content.Context;
import android.util.AttributeSet;

import cn.com.dravolio.chinesecinema.ui.widget.NoScrollListView;

/**
 * 优惠券列表，与NoScrollListView相同
 */
public class MyListView extends NoScrollListView {

    public MyListView(Context context) {
        super(context);
    }

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
