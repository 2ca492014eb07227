/*
 * An ImageView that follows the finger once a move passes the touch slop and stays inside its
 * parent. Otherwise it hands touches to ImageView, so a short tap still clicks. lastX and lastY
 * hold the previous raw screen point, and isDrag decides on release whether the gesture was a
 * drag.
 */
package cn.com.dravolio.chinesecinema.widget.floatbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;

/**
 * 可拖动的悬浮按钮：拖动时跟随手指（不超出父布局），没有拖动时按普通点击处理
 */
public class DragFloatActionButton extends ImageView {
    private float lastX;
    private float lastY;
    private boolean isDrag;

    public DragFloatActionButton(Context context) {
        super(context);
    }

    public DragFloatActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragFloatActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Raw screen coordinates are used because view-relative ones would shift each time setX
        // moves the view.
        float rawX = event.getRawX();
        float rawY = event.getRawY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                isDrag = false;
                lastX = rawX;
                lastY = rawY;
                break;
            case MotionEvent.ACTION_MOVE:
                // Before a drag starts, lastX and lastY stay at the down point, so the distance
                // grows until it passes the slop.
                float dx = rawX - lastX;
                float dy = rawY - lastY;
                // Moves shorter than the touch slop still count as a tap.
                if (!isDrag && Math.hypot(dx, dy) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    break;
                }
                isDrag = true;
                float x = getX() + dx;
                float y = getY() + dy;
                if (getParent() instanceof View) {
                    View parent = (View) getParent();
                    // In a parent 1080 px wide, a button 150 px wide keeps its x between 0 and
                    // 930.
                    x = Math.max(0, Math.min(parent.getWidth() - getWidth(), x));
                    y = Math.max(0, Math.min(parent.getHeight() - getHeight(), y));
                }
                setX(x);
                setY(y);
                lastX = rawX;
                lastY = rawY;
                break;
            case MotionEvent.ACTION_UP:
                if (isDrag) {
                    // A drag ends without a click.
                    setPressed(false);
                    return true;
                }
                break;
            default:
                break;
        }
        // Downs and short moves reach ImageView, so pressed state and click handling work as on a
        // normal button.
        super.onTouchEvent(event);
        return true;
    }
}
