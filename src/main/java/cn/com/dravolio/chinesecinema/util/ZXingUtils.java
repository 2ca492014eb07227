/*
 * Passes straight through to QRCodeUtil, so it also returns null for empty content or an encoding
 * failure.
 */
package cn.com.dravolio.chinesecinema.util;

import android.graphics.Bitmap;

/**
 * Same encoder as QRCodeUtil.
 */
public class ZXingUtils {

    public static Bitmap Create2DCode(String content, int width, int height) {
        return QRCodeUtil.create2DCoderBitmap(content, width, height);
    }
}
