/*
 * Shows image URLs in a list, loading each into a single ImageView per row. The isMore constructor
 * flag picks the row layout, item_image_more or item_image, when a row is first inflated. Recycled
 * rows keep the layout they were first inflated with. Each bind loads the item, which must be a
 * String URL.
 */
package cn.com.dravolio.chinesecinema.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.BaseAdapter;
import cn.com.dravolio.chinesecinema.util.GlideUtil;
import cn.com.dravolio.chinesecinema.util.UIUtils;

import java.util.List;

public class FilmImageAdapter extends BaseAdapter{
    boolean isMore;
    public FilmImageAdapter(Context context,  List mList, boolean isMore) {
        super(context, mList);
        this.isMore=isMore;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder=null;
        if(view==null){
            if(isMore){
                // item_image_more is inflated without a parent, so its root's layout_ attributes
                // are not applied; item_image is inflated against the parent without being
                // attached.
                view=getLayoutInflater().inflate(R.layout.item_image_more,null);
            }else{
                view=getLayoutInflater().inflate(R.layout.item_image,parent,false);
            }
            holder=new ViewHolder();
            holder.iv=view.findViewById(R.id.iv_item_film_image);
            view.setTag(holder);
        }else{
            holder= (ViewHolder) view.getTag();
        }
        // A non-String item throws ClassCastException here.
        GlideUtil.getInstance().ImageLoad(getContext(),(String)(getItem(position)),0,holder.iv,UIUtils.dp2Px(82),UIUtils.dp2Px(92));
        return view;
    }
    class ViewHolder{
         ImageView iv;
    }
}
