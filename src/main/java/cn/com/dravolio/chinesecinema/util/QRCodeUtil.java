/*
 * Encodes text into a QR code with zxing's QRCodeWriter, then copies the resulting module matrix
 * pixel by pixel into an ARGB bitmap of the requested size.
 */
package cn.com.dravolio.chinesecinema.util;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * 生成二维码（zxing）
 */
public class QRCodeUtil {

    /**
     * A black-on-white QR code of width x height pixels; null for empty content.
     */
    public static Bitmap create2DCoderBitmap(String content, int width, int height) {
        if (content == null || content.length() == 0) {
            return null;
        }
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            // UTF-8 lets Chinese text be encoded, and a margin of 1 keeps the quiet zone around
            // the code narrow.
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            // The array is row-major: with width 200, the module at x 5, y 2 goes to index 2*200+5
            // = 405.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = matrix.get(x, y) ? 0xff000000 : 0xffffffff;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }
}
