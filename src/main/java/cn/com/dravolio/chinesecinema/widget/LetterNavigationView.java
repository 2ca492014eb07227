/*
 * A vertical letter index drawn in equal rows across the view's height. setData supplies the
 * letters, and onDraw paints each one centred in its row, with the selected one in blue.
 * onTouchEvent maps the finger's y position to a row, selects it and reports that letter to the
 * listener, with touching set to true while the finger is down or moving and false on release.
 * changeSelectItem moves the highlight without calling the listener.
 */
package cn.com.dravolio.chinesecinema.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市列表右侧的字母导航条：字母竖排等分高度，触摸或滑过时选中对应字母并回调
 */
public class LetterNavigationView extends View {
    private List<String> mData = new ArrayList<>();
    /**
     * Index into mData of the highlighted letter.
     */
    private int selectorPosition = 0;
    private Paint mPaint;
    private OnTouchListener mListener;

    public interface OnTouchListener {
        /**
         * @param letter   触摸到的字母
         * @param touching 手指是否仍按在导航条上
         */
        void onTouchListener(String letter, boolean touching);
    }

    public LetterNavigationView(Context context) {
        super(context);
        init();
    }

    public LetterNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LetterNavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
    }

    public void setData(List<String> data) {
        mData = data == null ? new ArrayList<String>() : data;
        // Keeps the selection in range for the new list. An empty list also sets it to 0, which is
        // harmless because onDraw and onTouchEvent return early when the list is empty.
        if (selectorPosition >= mData.size()) {
            selectorPosition = 0;
        }
        // requestLayout is needed because the wrap_content height depends on the letter count.
        requestLayout();
        invalidate();
    }

    /**
     * Expects an index within the letter list, because a release reads the letter at this index.
     */
    public void changeSelectItem(int position) {
        selectorPosition = position;
        invalidate();
    }

    public int getSelectorPosition() {
        return selectorPosition;
    }

    public void setOnTouchListener(OnTouchListener listener) {
        mListener = listener;
    }

    /**
     * wrap_content gives a 24 dp wide bar with 20 dp per letter.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int width = (int) (24 * density) + getPaddingLeft() + getPaddingRight();
        // Example: 26 letters at density 2 ask for 1040 px plus padding, and resolveSize caps that
        // at the parent's limit.
        int height = (int) (20 * density * mData.size()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData.isEmpty()) {
            return;
        }
        // Rows divide the actual height: 520 px shared by 26 letters gives rows of 20 px.
        float itemHeight = (float) getHeight() / mData.size();
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        float baseline = itemHeight / 2 - (metrics.ascent + metrics.descent) / 2;
        for (int i = 0; i < mData.size(); i++) {
            mPaint.setColor(i == selectorPosition ? Color.parseColor("#1296db") : Color.DKGRAY);
            canvas.drawText(mData.get(i), getWidth() / 2f, itemHeight * i + baseline, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData.isEmpty()) {
            return super.onTouchEvent(event);
        }
        // The touched row is the y position's share of the height, kept inside the list.
        int position = (int) (event.getY() / getHeight() * mData.size());
        // Dragging outside the bar gives y below 0 or past the height. For example, y 530 of 520
        // px with 26 letters gives 26, which is clamped to 25.
        position = Math.max(0, Math.min(mData.size() - 1, position));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Moves within the same row do not repeat the callback, but every down does, so
                // tapping the letter already selected still reports it.
                if (position != selectorPosition || event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    changeSelectItem(position);
                    if (mListener != null) {
                        mListener.onTouchListener(mData.get(position), true);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mListener != null) {
                    // The release reports the last selected letter, not the row under the finger.
                    mListener.onTouchListener(mData.get(selectorPosition), false);
                }
                return true;
            default:
                return true;
        }
    }
}
