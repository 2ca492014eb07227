/*
 * Forces oval clipping in every constructor, so any square instance of this RoundedImageView draws
 * as a circle.
 */
package cn.com.dravolio.chinesecinema.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * 圆形图片：RoundedImageView固定为椭圆裁剪，正方形的View即为圆形
 */
public class CircleImageView extends RoundedImageView {

    public CircleImageView(Context context) {
        super(context);
        // Set after super, so it applies no matter what the parent constructor read from
        // attributes.
        setOval(true);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOval(true);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOval(true);
    }
}
