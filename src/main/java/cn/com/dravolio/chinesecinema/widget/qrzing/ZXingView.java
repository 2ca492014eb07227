/*
 * Adds nothing to QRCodeView: both constructors pass their arguments, including the AttributeSet,
 * up unchanged.
 */
package cn.com.dravolio.chinesecinema.widget.qrzing;

import android.content.Context;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;

/**
 * 扫码页的扫描View；相机、扫描框和图片解码都由QRCodeView完成
 */
public class ZXingView extends QRCodeView {

    public ZXingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZXingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
