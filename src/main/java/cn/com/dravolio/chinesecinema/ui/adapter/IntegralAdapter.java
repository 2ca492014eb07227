/*
 * Fills rows of a points-store list from IntegralStore.Goods items. shop_type picks the category
 * label and whether the goods text is the name or the detail, then the score and cover image are
 * set. Rows are recycled through a ViewHolder kept as the view's tag and bound by ButterKnife.
 */
package cn.com.dravolio.chinesecinema.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.BaseAdapter;
import cn.com.dravolio.chinesecinema.bean.IntegralStore;
import cn.com.dravolio.chinesecinema.util.GlideUtil;

import java.util.List;

/**
 * 积分商城
 */

public class IntegralAdapter extends BaseAdapter {

    public IntegralAdapter(Context context, List data) {
        super(context, data);
    }

    @Override

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.item_integral, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        IntegralStore.Goods goods = (IntegralStore.Goods) getItem(position);
        // shop_type is a string compared by value. "1" and "2" get their own labels, and anything
        // else, null included, falls through to the souvenir label without throwing.
        if ("1".equals(goods.shop_type)) {
            holder.mTvIntegralCategory.setText(R.string.film_ticket);
            holder.mTvIntegralGoods.setText(goods.name);
        } else if ("2".equals(goods.shop_type)) {
            holder.mTvIntegralCategory.setText(R.string.set_meal);
            // Type "2" shows the detail text instead of the name.
            holder.mTvIntegralGoods.setText(goods.detail);
        } else {
            holder.mTvIntegralCategory.setText(R.string.souvenir);
            holder.mTvIntegralGoods.setText(goods.name);
        }
        holder.mTvItemIntegral.setText(goods.score);
        GlideUtil.getInstance().ImageLoad(getContext(), "https://images.example" + goods.cover, 0, holder.mIvItemIntegral);
        return convertView;
    }

    /**
     * Its fields are package-visible so IntegralAdapter$ViewHolder$$ViewBinder can assign them
     * during ButterKnife.bind.
     */
    static class ViewHolder {
        ImageView mIvItemIntegral;
        TextView mTvIntegralCategory;
        TextView mTvIntegralGoods;
        TextView mTvItemIntegral;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
