/*
 * Shows special cards as cover images loaded with Glide, and opens SpecialCardDetailActivity when
 * a cover is tapped. Each element of the list is cast to SpecialCardListBean.SpecialCard when its
 * row binds, and only the card's id is passed on to the detail page.
 */
package cn.com.dravolio.chinesecinema.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.BaseRecycleAdapter;
import cn.com.dravolio.chinesecinema.bean.SpecialCardListBean;
import cn.com.dravolio.chinesecinema.ui.activity.SpecialCardDetailActivity;

import com.bumptech.glide.Glide;

import java.util.List;

public class SpecialCardAdapter extends BaseRecycleAdapter<SpecialCardAdapter.SpecialCardHolder> {

    public SpecialCardAdapter(Context context, List datas) {
        super(context, datas);
    }

    @Override
    public SpecialCardHolder onCreateViewHolders(ViewGroup parent, int viewType) {
        View view =
            LayoutInflater.from(context).inflate(R.layout.item_special_card, parent, false);

        return new SpecialCardHolder(view);
    }

    @Override
    public void onBindViewHolders(SpecialCardHolder holder, int position) {
        SpecialCardListBean.SpecialCard specialCard =
            (SpecialCardListBean.SpecialCard) mDatas.get(position);

        // cover is appended as a path to the fixed image host and loaded again on every bind,
        // which replaces any image the recycled holder still shows.
        Glide.with(context)
            .load("https://images.example" + specialCard.cover)
            .into(holder.img);

        // The lambda captures this row's card and replaces the previous listener, so the detail
        // page receives the id of the card on screen under the "id" extra.
        holder.img.setOnClickListener(v -> {
            Intent intent = new Intent(context, SpecialCardDetailActivity.class);
            intent.putExtra("id", specialCard.id);
            context.startActivity(intent);
        });
    }

    public class SpecialCardHolder extends BaseRecycleAdapter.ViewHolder {

        public ImageView img;

        public SpecialCardHolder(View v) {
            super(v);
            // A plain findViewById lookup returns null if item_special_card has no view with
            // R.id.img, and img would then fail in onBindViewHolders.
            img = (ImageView) v.findViewById(R.id.img);
        }
    }
}
