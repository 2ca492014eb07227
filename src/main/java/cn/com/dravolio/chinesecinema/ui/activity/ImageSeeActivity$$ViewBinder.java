/*
 * Fills ImageSeeActivity's single PhotoView field from the layout id image_see when the activity
 * binds, and clears it on unbind.
 */
package cn.com.dravolio.chinesecinema.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;

public class ImageSeeActivity$$ViewBinder<T extends ImageSeeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.image_see, "field 'image'");
        target.image = finder.castView(view, R.id.image_see, "field 'image'");
    }

    @Override
    public void unbind(T target) {
        target.image = null;
    }
}
