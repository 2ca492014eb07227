/*
 * Builds one settings row: a horizontal, vertically centred layout that inflates widget_item_view
 * into itself and keeps references to its left icon, text and right icon, so callers can fill each
 * one by resource id. Every constructor ends in init, so all three views exist before any setter
 * can be called.
 */
package cn.com.dravolio.chinesecinema.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dravolio.chinesecinema.R;

/**
 * 设置页的一行：左侧图标、标题文字、右侧图标（通常是箭头）
 */
public class ItemView extends LinearLayout {
    private ImageView mIvIcon;
    private TextView mTvText;
    private ImageView mIvRight;

    public ItemView(Context context) {
        super(context);
        init(context);
    }

    public ItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Inflating with this as the root attaches the layout's views as children of this row,
        // which is why findViewById on this finds them next.
        View.inflate(context, R.layout.widget_item_view, this);
        mIvIcon = (ImageView) findViewById(R.id.iv_item_view_icon);
        mTvText = (TextView) findViewById(R.id.tv_item_view_text);
        mIvRight = (ImageView) findViewById(R.id.iv_item_view_right);
    }

    public void setIcon(int resId) {
        mIvIcon.setImageResource(resId);
    }

    public void setRightIcon(int resId) {
        mIvRight.setImageResource(resId);
    }

    public void setText(int resId) {
        mTvText.setText(resId);
    }
}
