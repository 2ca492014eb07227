/*
 * Gives the information-detail comment list its own type; every constructor only forwards to
 * NoScrollListView, so it measures all its rows the same way.
 */
package cn.com.dravolio.chinesecinema.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 资讯详情的评论列表，与NoScrollListView相同
 */
public class InformationDetailListView extends NoScrollListView {

    public InformationDetailListView(Context context) {
        super(context);
    }

    public InformationDetailListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InformationDetailListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
