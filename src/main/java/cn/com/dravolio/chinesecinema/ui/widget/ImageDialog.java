package cn.com.dravolio.chinesecinema.ui.widget;

import cn.com.dravolio.chinesecinema.ui.activity.FilmLargeImageActivity;
import cn.com.dravolio.chinesecinema.util.DeviceUtil;
import cn.com.dravolio.chinesecinema.util.ZXingUtils;

import uk.co.senab.photoview.PhotoView;

/**
 * The image pager of FilmLargeImageActivity, opened from lists. With the extra "type" 1 each entry
 * of "urls" is QR text, drawn as a QR code instead of loaded.
 */
public class ImageDialog extends FilmLargeImageActivity {

    @Override
    protected void showImage(PhotoView photoView, String url) {
        if (getIntent().getIntExtra("type", 0) == 1) {
            int size = DeviceUtil.getScreenWidth(this) * 7 / 10;
            photoView.setImageBitmap(ZXingUtils.Create2DCode(url, size, size));
        } else {
            super.showImage(photoView, url);
        }
    }

}
