/*
 * Adapts a list of image URLs for a BaseAdapter-backed gallery. Recycled rows are reused, and each
 * row's ImageView is loaded from its URL through GlideUtil.
 */
package cn.com.dravolio.chinesecinema.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.util.GlideUtil;

import java.util.List;

/**
 * Film posters for the EcoGallery, one image per URL.
 */
public class EcoGalleryAdapter extends BaseAdapter {

    private Context context;
    private List<String> urls;

    public EcoGalleryAdapter(Context context, List<String> urls) {
        this.context = context;
        this.urls = urls;
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public Object getItem(int position) {
        return urls.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids. The adapter reports no stable ids, so an id only identifies a
        // row within the current list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflated against the gallery, so the row gets the gallery's own layout params.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_eco_gallery, parent, false);
        }
        // The root view of item_eco_gallery must be an ImageView, or this cast fails.
        ImageView imageView = (ImageView) convertView;
        // Every bind reloads the image, so a recycled row shows the URL for its new position.
        GlideUtil.getInstance().ImageLoad(context, urls.get(position), 0, imageView);
        return convertView;
    }

}
