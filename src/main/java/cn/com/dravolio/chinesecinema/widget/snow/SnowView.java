/*
 * Animates a fixed set of falling, drifting icon flakes. changeIcom rebuilds the flakes on the UI
 * thread, and onDraw both paints them and moves them on, then schedules the next frame, so drawing
 * also drives the animation.
 */
package cn.com.dravolio.chinesecinema.widget.snow;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 首页飘落图标效果：把给定的图标随机撒在View中，不断向下飘落，落出底部后从顶部重新出现。
 * It takes no touches, so the page below stays usable.
 */
public class SnowView extends View {
    /**
     * Twenty flakes are made however many icons there are: with 3 icons they cycle 0, 1, 2, 0, …
     * by i % size.
     */
    private static final int FLAKE_COUNT = 20;
    /**
     * 30 ms per frame is about 33 frames a second.
     */
    private static final long FRAME_TIME = 30;
    private final List<Flake> flakes = new ArrayList<>();
    private final Random random = new Random();

    private static class Flake {
        Bitmap icon;
        float x;
        float y;
        float speed;
        float drift;
    }

    public SnowView(Context context) {
        super(context);
    }

    public SnowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SnowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 更换飘落的图标；可在任意线程调用，空的图片被跳过
     */
    public void changeIcom(List<Bitmap> icons) {
        // Nulls are filtered on the calling thread into a new list, so the posted task never reads
        // the caller's list.
        final List<Bitmap> usable = new ArrayList<>();
        if (icons != null) {
            for (Bitmap icon : icons) {
                if (icon != null) {
                    usable.add(icon);
                }
            }
        }
        post(new Runnable() {
            @Override
            public void run() {
                flakes.clear();
                if (!usable.isEmpty()) {
                    for (int i = 0; i < FLAKE_COUNT; i++) {
                        Flake flake = new Flake();
                        flake.icon = usable.get(i % usable.size());
                        // Width and height are taken as at least 1, so flakes still get a position
                        // before the view has been laid out.
                        flake.x = random.nextFloat() * Math.max(getWidth(), 1);
                        // Start spread over the height above the view, so they fall in one by one.
                        flake.y = -random.nextFloat() * Math.max(getHeight(), 1);
                        // Each frame, a flake falls 2 to 6 px and drifts sideways between -1 and 1
                        // px.
                        flake.speed = 2 + random.nextFloat() * 4;
                        flake.drift = random.nextFloat() * 2 - 1;
                        flakes.add(flake);
                    }
                }
                invalidate();
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (flakes.isEmpty() || getVisibility() != VISIBLE) {
            return;
        }
        for (Flake flake : flakes) {
            canvas.drawBitmap(flake.icon, flake.x, flake.y, null);
            flake.y += flake.speed;
            flake.x += flake.drift;
            // A flake that leaves at the bottom or either side restarts just above the top, at a
            // new random x.
            if (flake.y > getHeight() || flake.x < -flake.icon.getWidth() || flake.x > getWidth()) {
                flake.y = -flake.icon.getHeight();
                flake.x = random.nextFloat() * getWidth();
            }
        }
        // The next frame is asked for only after one was drawn, so a hidden view stops moving.
        postInvalidateDelayed(FRAME_TIME);
    }
}
