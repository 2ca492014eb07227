/*
 * Draws sticky group headers for a RecyclerView from a map of adapter positions to titles.
 * getItemOffsets reserves a gap one title high above each group's first item, and onDraw paints
 * that title into the gap as items scroll. onDrawOver then paints the current group's title pinned
 * at the top, over the items. All three read the same keys map and mTitleHeight.
 */
package cn.com.dravolio.chinesecinema.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * 城市列表的字母分组标题：每组第一项上方留出标题栏，列表顶部悬停当前组的标题，
 * 下一组标题到达时把它顶上去。
 * keys maps the adapter position of each group's first item to the group title.
 */
public class FloatingItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Stays empty until setKeys is called, and with no keys nothing is offset or drawn.
     */
    private Map<Integer, String> keys = new HashMap<>();
    private int mTitleHeight;
    private final Context mContext;
    private final Paint mBackPaint;
    private final Paint mTextPaint;
    private final float mTextLeft;

    public FloatingItemDecoration(Context context) {
        mContext = context;
        float density = context.getResources().getDisplayMetrics().density;
        // The header is 30 dp high and the text is inset 15 dp, both scaled by density: at density
        // 3 the header is 90 px.
        mTitleHeight = (int) (30 * density);
        mTextLeft = 15 * density;
        mBackPaint = new Paint();
        mBackPaint.setColor(Color.parseColor("#f2f2f2"));
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(Color.DKGRAY);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15,
                context.getResources().getDisplayMetrics()));
    }

    public void setKeys(Map<Integer, String> keys) {
        // Null becomes an empty map, so the draw methods need no null checks. The given map is
        // stored, not copied, so later changes to it show on the next draw.
        this.keys = keys == null ? new HashMap<Integer, String>() : keys;
    }

    public void setmTitleHeight(int titleHeight) {
        mTitleHeight = titleHeight;
    }

    /**
     * @param colorRes 标题栏背景色的资源id
     */
    public void setBackColor(int colorRes) {
        mBackPaint.setColor(ContextCompat.getColor(mContext, colorRes));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (keys.containsKey(position)) {
            outRect.set(0, mTitleHeight, 0, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            String title = keys.get(parent.getChildAdapterPosition(child));
            if (title != null) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // The header sits just above the child's top margin, inside the gap that
                // getItemOffsets reserved.
                int bottom = child.getTop() - params.topMargin;
                drawTitle(c, left, right, bottom - mTitleHeight, title);
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildCount() == 0 || keys.isEmpty()) {
            return;
        }
        View first = parent.getChildAt(0);
        int firstPosition = parent.getChildAdapterPosition(first);
        if (firstPosition == RecyclerView.NO_POSITION) {
            return;
        }
        // The pinned title is the one of the group the first visible item belongs to.
        String title = null;
        // Walks back from the first visible position to the nearest key at or before it. With keys
        // {0:A, 12:B} and first position 15, it stops at 12 and pins B.
        for (int p = firstPosition; p >= 0 && title == null; p--) {
            title = keys.get(p);
        }
        if (title == null) {
            return;
        }
        int top = parent.getPaddingTop();
        // When the next group starts right below, its title pushes the pinned one up.
        if (keys.containsKey(firstPosition + 1) && first.getBottom() < top + mTitleHeight) {
            // Example: with a header of 90 and the first child's bottom at 40, the header is drawn
            // from -50 to 40 and slides out as the child scrolls away.
            top = first.getBottom() - mTitleHeight;
        }
        drawTitle(c, parent.getPaddingLeft(), parent.getWidth() - parent.getPaddingRight(), top, title);
    }

    private void drawTitle(Canvas c, int left, int right, int top, String title) {
        c.drawRect(left, top, right, top + mTitleHeight, mBackPaint);
        Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
        // Ascent is negative, so subtracting half of ascent plus descent moves the baseline below
        // the bar's middle and centres the glyphs vertically.
        float baseline = top + mTitleHeight / 2f - (metrics.ascent + metrics.descent) / 2;
        c.drawText(title, left + mTextLeft, baseline, mTextPaint);
    }
}
