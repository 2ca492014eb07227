/*
 * A title bar that inflates view_topmenu into itself and binds its children with Butter Knife. The
 * left and right sides each show text or an icon, and every setter hides the other view on that
 * side. Background colour, resource and alpha calls are sent to the inner rl_top_menu_bg layout
 * rather than to the bar itself.
 */
package cn.com.dravolio.chinesecinema.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;

public class TopMenu extends RelativeLayout {

    /**
     * These package-private fields are assigned by the view binder in initView and are null before
     * it runs.
     */
    ImageView mIvLeftIcon;

    TextView mTvLeftText;

    TextView mTvTitle;

    TextView mTvRightText;

    ImageView mIvRightIcon;

    RelativeLayout mRlTopMenuBg;

    /**
     * Both constructors call initView, so every child field is bound once construction ends.
     */
    public TopMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TopMenu(Context context) {
        super(context);
        initView();
    }

    /**
     * Redirected to the inner background layout, so the colour lands on that child view and not on
     * TopMenu itself.
     */
    @Override
    public void setBackgroundColor(int color) {
        mRlTopMenuBg.setBackgroundColor(color);
    }

    @Override
    public void setBackgroundResource(int resid) {
        mRlTopMenuBg.setBackgroundResource(resid);
    }

    public void setBackgroundAlpha(float alpha){
            mRlTopMenuBg.setAlpha(alpha);
    }

    private void initView() {
        // Passing this as root attaches the layout's children here, which ButterKnife.bind needs
        // in order to find them by id.
        View.inflate(getContext(), R.layout.view_topmenu, this);
        ButterKnife.bind(this);
    }

    public void setTitle(String titleStr) {
        mTvTitle.setText(titleStr);
    }

    public void setTitle(int titleId) {
        mTvTitle.setText("");
    }

    /**
     * Shows text in the left slot in place of the icon.
     */
    public void setLeftText(String leftTextStr) {
        mIvLeftIcon.setVisibility(GONE);
        mTvLeftText.setText(leftTextStr);
        mTvLeftText.setVisibility(VISIBLE);
    }

    public void setRightText(String rightTextStr) {
        mIvRightIcon.setVisibility(GONE);
        mTvRightText.setText(rightTextStr);
        mTvRightText.setVisibility(VISIBLE);
    }

    /**
     * setCompoundDrawables uses each drawable's existing bounds, so callers must set those bounds
     * first.
     */
    public void setRightTextIcon(Drawable drawableLeft, Drawable drawableTop, Drawable drawableRight, Drawable drawableBottom, int drawablePadding) {
        mIvRightIcon.setVisibility(GONE);
        mTvRightText.setCompoundDrawables(drawableLeft, drawableTop, drawableRight, drawableBottom);
        mTvRightText.setCompoundDrawablePadding(drawablePadding);
        mTvRightText.setVisibility(VISIBLE);
    }

    public void setRightText(int rightTextId) {
        mIvRightIcon.setVisibility(GONE);
        mTvRightText.setText("");
        mTvRightText.setVisibility(VISIBLE);
    }

    public void setRightIcon(int iconId) {
        mTvRightText.setVisibility(GONE);
        mIvRightIcon.setImageResource(iconId);
        mIvRightIcon.setVisibility(VISIBLE);
    }

    public void setLeftIcon(int iconId) {
        mTvLeftText.setVisibility(GONE);
        mIvLeftIcon.setImageResource(iconId);
        mIvLeftIcon.setVisibility(VISIBLE);
    }

    /**
     * Each listener stays on its own child view, so switching a side between text and icon keeps
     * both listeners in place.
     */
    public void setLeftIconOnClickListener(OnClickListener listener) {
        mIvLeftIcon.setOnClickListener(listener);
    }

    public void setRightIconOnClickListener(OnClickListener listener) {
        mIvRightIcon.setOnClickListener(listener);
    }

    public void setLeftTextOnClickListener(OnClickListener listener) {
        mTvLeftText.setOnClickListener(listener);
    }

    public void setRightTextOnClickListener(OnClickListener listener) {
        mTvRightText.setOnClickListener(listener);
    }

    /**
     * Hides both views on the left.
     */
    public void hideLeftView() {
        mTvLeftText.setVisibility(GONE);
        mIvLeftIcon.setVisibility(GONE);
    }

    public void hideRightView() {
        mTvRightText.setVisibility(GONE);
        mIvRightIcon.setVisibility(GONE);
    }
}
