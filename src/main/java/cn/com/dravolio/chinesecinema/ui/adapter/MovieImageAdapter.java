/*
 * Shows a list of image URLs in a RecyclerView that appears endless by cycling through the same
 * images. It implements BaseRecycleAdapter's onCreateViewHolders and onBindViewHolders hooks using
 * that class's context and mDatas. The item count is pinned at Integer.MAX_VALUE and each position
 * is folded back onto the list with a modulo.
 */
package cn.com.dravolio.chinesecinema.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.BaseRecycleAdapter;
import cn.com.dravolio.chinesecinema.util.GlideUtil;
import cn.com.dravolio.chinesecinema.util.UIUtils;

import java.util.List;

public class MovieImageAdapter extends BaseRecycleAdapter<MovieImageAdapter.ViewHolder> {

    public MovieImageAdapter(Context context, List list) {
        super(context, list);
    }

    @Override
    public ViewHolder onCreateViewHolders(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_image,null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolders(ViewHolder holder, int position) {
        // An empty list would make the modulo divide by zero, so binding stops and the holder's
        // image is left unset.
        if (mDatas.size() == 0)
            return;
        // Wraps the position onto the list; e.g. with 4 images, position 9 gives 9 % 4 = 1.
        int p = position % mDatas.size();
        String url = (String) mDatas.get(p);

        // Loaded at 135×96 dp; the 15 is passed through to GlideUtil as given.
        GlideUtil.getInstance().ImageLoad(context, url, 15, holder.mIv, UIUtils.dp2Px(135), UIUtils.dp2Px(96));
    }

    @Override
    public int getItemCount() {
        // effectively endless, images repeat cyclically
        return Integer.MAX_VALUE;
    }

    class ViewHolder extends BaseRecycleAdapter.ViewHolder {
        ImageView mIv;
        public ViewHolder(View itemView) {
            super(itemView);
            mIv = (ImageView)itemView.findViewById(R.id.iv_item_film_image);
        }
    }

}
