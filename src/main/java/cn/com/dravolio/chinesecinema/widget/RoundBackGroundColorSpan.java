/*
 * Draws a run of text as a label: getSize reserves its width, and draw paints a rounded box, then
 * the text inside it, both sized from the paint's text size.
 */
package cn.com.dravolio.chinesecinema.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * 圆角背景色的文字标签，如“惠”“抢”角标：文字画在一块圆角色块上
 */
public class RoundBackGroundColorSpan extends ReplacementSpan {
    private final int bgColor;
    private final int textColor;

    public RoundBackGroundColorSpan(int bgColor, int textColor) {
        this.bgColor = bgColor;
        this.textColor = textColor;
    }

    /**
     * The span is as wide as its text plus a padding of half the text size on each side.
     */
    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Example: text 15 px wide at text size 20 takes 35 px.
        return (int) (paint.measureText(text, start, end) + paint.getTextSize());
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, Paint paint) {
        int oldColor = paint.getColor();
        // Half the text size serves both as the side padding and as the corner radius.
        float padding = paint.getTextSize() / 2;
        float width = paint.measureText(text, start, end) + padding * 2;
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // The box spans from ascent to descent around the baseline y, not the full line from top
        // to bottom.
        RectF rect = new RectF(x, y + metrics.ascent, x + width, y + metrics.descent);
        paint.setColor(bgColor);
        canvas.drawRoundRect(rect, padding, padding, paint);
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x + padding, y, paint);
        // The paint is shared with the surrounding text, so its colour is restored afterwards.
        paint.setColor(oldColor);
    }
}
