/*
 * Shows a film's still images in a grid, and on a tap opens the large-image screen at the tapped
 * position. setImages has to run before the view is created, because the adapter is built from the
 * images field at that point. The film name and image list are read again at tap time and passed
 * on as intent extras.
 */
package cn.com.dravolio.chinesecinema.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.BaseFragment;
import cn.com.dravolio.chinesecinema.ui.activity.FilmLargeImageActivity;
import cn.com.dravolio.chinesecinema.ui.adapter.FilmImageAdapter;

import java.util.ArrayList;

/**
 * 电影详情 - 剧照
 */

public class FilmImageFragment extends BaseFragment {

    GridView mGvFilmImage;
    ArrayList<String> images;
    String filmName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_film_image, container, false);
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {
        final FilmImageAdapter adapter = new FilmImageAdapter(mContext, images, true);
        mGvFilmImage.setAdapter(adapter);
        mGvFilmImage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getContext(), FilmLargeImageActivity.class);
                intent.putExtra("filmName", filmName);
                // The full URL list goes along with the tapped position, so the large-image screen
                // can start at that image and page through the rest.
                intent.putExtra("urls", images);
                intent.putExtra("position", position);
                intent.putExtra("isInFilm", false);
                startActivity(intent);
            }
        });
    }

    /**
     * Stores the caller's list reference, so later changes to that list are seen both by the
     * adapter built in init and by the click handler.
     */
    public void setImages(ArrayList<String> images) {
        this.images = images;
    }

    public void setFilmName(String filmName) {
        this.filmName = filmName;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
