/*
 * Reads the URL list, the film name and the start position from the Intent, then builds one
 * PhotoView page per URL. The title line is kept in step with the page by the page-change
 * listener, plus one direct call for the start page.
 */
package cn.com.dravolio.chinesecinema.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.util.DeviceUtil;
import cn.com.dravolio.chinesecinema.util.GlideUtil;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Full-screen pager over the "urls" extra, opened at "position". The top line shows "filmName"
 * (when given) and the page number. Tapping a picture closes the screen.
 */
public class FilmLargeImageActivity extends AppCompatActivity {

    ViewPager mVpLargeImage;
    TextView mTvLargeImageTitle;

    ArrayList<String> urls;
    String filmName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_film_large_image);
        mVpLargeImage = (ViewPager) findViewById(R.id.vp_large_image);
        mTvLargeImageTitle = (TextView) findViewById(R.id.tv_large_image_title);
        Intent intent = getIntent();
        // urls must be a non-null, non-empty list. Its size is used for the modulo below and for
        // the page count, so an empty list fails with a division by zero.
        urls = intent.getStringArrayListExtra("urls");
        filmName = intent.getStringExtra("filmName");
        // The adapter is set before setCurrentItem; without an adapter, ViewPager would ignore the
        // requested position.
        mVpLargeImage.setAdapter(new ImagePagerAdapter());
        mVpLargeImage.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTitle(position);
            }
        });
        // FilmActivity's stills strip repeats endlessly and passes its raw row position
        mVpLargeImage.setCurrentItem(intent.getIntExtra("position", 0) % urls.size());
        // When the start page is 0, the current item does not change, so onPageSelected never runs
        // for it; this call sets the title for the start page.
        showTitle(mVpLargeImage.getCurrentItem());
    }

    private void showTitle(int position) {
        // Example: position 2 of 5 shows "3/5", or "Name  3/5" when a film name was given.
        String number = (position + 1) + "/" + urls.size();
        mTvLargeImageTitle.setText(filmName == null ? number : filmName + "  " + number);
    }

    /**
     * Puts the picture for one entry of urls into its page.
     */
    protected void showImage(PhotoView photoView, String url) {
        // Loaded at the screen width, 70% as high, as ImageSeeActivity does.
        int width = DeviceUtil.getScreenWidth(this);
        // The height is 7/10 of the width by integer division, so a screen 1080 wide gives 756.
        GlideUtil.getInstance().ImageLoad(this, url, 0, photoView, width, width * 7 / 10);
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is the PhotoView itself, so views are matched to pages by identity.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(container.getContext());
            showImage(photoView, urls.get(position));
            photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    finish();
                }
            });
            // Each page fills the pager in both directions.
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Called for pages that ViewPager no longer keeps near the current one; the adapter
            // holds no other reference to them.
            container.removeView((View) object);
        }
    }

}
