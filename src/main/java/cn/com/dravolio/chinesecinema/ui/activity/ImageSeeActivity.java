/*
 * Full-screen viewer for one image: it loads the URL from the "url" extra into a zoomable
 * PhotoView and closes when the photo is tapped.
 */
package cn.com.dravolio.chinesecinema.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.util.DeviceUtil;
import cn.com.dravolio.chinesecinema.util.GlideUtil;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ImageSeeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_see);
        // Forces the window to fill the screen in both directions.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ButterKnife.bind(this);
        String url = getIntent().getStringExtra("url");
        // The target height is 7/10 of the screen width, so a 1080-pixel-wide screen requests 1080
        // by 756.
        GlideUtil.getInstance().ImageLoad(this, url, 0, image, DeviceUtil.getScreenWidth(this), DeviceUtil.getScreenWidth(this) * 7 / 10);
        image.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float v, float v1) {
                // Any tap on the photo dismisses the viewer.
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bound view reference after the activity is destroyed.
        ButterKnife.unbind(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    /**
     * Bound from R.id.image_see by the view binder during ButterKnife.bind.
     */
    PhotoView image;
}
