/*
 * Renders each row of a points store list from an IntegralStore.Goods held in the base adapter's
 * mDatas. onCreateViewHolders inflates item_integral, and the holder's constructor hands its
 * fields to ButterKnife, which the ViewBinder fills. onBindViewHolders then derives four things
 * from the goods: the stock text and sold-out label, the price line, the category label and cover
 * image by type, and the row background by stock.
 */
package cn.com.dravolio.chinesecinema.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.App;
import cn.com.dravolio.chinesecinema.base.BaseRecycleAdapter;
import cn.com.dravolio.chinesecinema.bean.IntegralStore;
import cn.com.dravolio.chinesecinema.util.GlideUtil;

import java.math.BigDecimal;
import java.util.List;

public class IntegralRAdapter extends BaseRecycleAdapter<IntegralRAdapter.ViewHolder> {


    public IntegralRAdapter(Context context, List mDatas) {
        super(context, mDatas);
    }


    @Override
    public IntegralRAdapter.ViewHolder onCreateViewHolders(ViewGroup parent, int viewType) {
        // Inflates against parent with attachToRoot false, so the row gets the list's layout
        // params without being attached here.
        View view = LayoutInflater.from(context).inflate(
                R.layout.item_integral, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolders(ViewHolder holder, int position) {
        // mDatas is a raw list, so this cast fails at runtime if it holds anything other than
        // IntegralStore.Goods.
        IntegralStore.Goods goods = (IntegralStore.Goods) mDatas.get(position);
        holder.mTvItemIntegral.setText(goods.score);
        holder.mTvItemnum.setText(goods.num);
        // num must be a decimal integer string; null, an empty string or any other text makes
        // Integer.parseInt throw and aborts the bind. Zero shows the sold-out label, and any other
        // value, even a negative one, hides it.
        if (Integer.parseInt(goods.num) == 0) {
            holder.goods_clear.setVisibility(View.VISIBLE);
        } else {
            holder.goods_clear.setVisibility(View.GONE);
        }


        // A zero price shows points only, e.g. score 100 gives "100T币"; otherwise a money part is
        // appended.
        if(goods.price == 0){
            holder.mTvItemPrice.setText(goods.score+ "T币");

        }else {

            double priceNum = goods.price;
            // BigDecimal.valueOf goes through Double.toString, so 12.345 stays 12.345 and rounds
            // to 12.35, giving "100T币 + ¥12.35"; a price of 8 shows as 8.00.
            BigDecimal integeral = BigDecimal.valueOf(priceNum);
            BigDecimal setScale = integeral.setScale(2, integeral.ROUND_HALF_UP); //四舍五入，保留两位小数
            holder.mTvItemPrice.setText(goods.score + "T币 + \u00A5" + setScale);
        }

        // Types "1" and "3" and the fallback all load the cover with the same arguments; only "2"
        // passes a different mode and a 200 by 140 size. Any type outside "1" to "3", including
        // null, gets the souvenir label. The cover path is appended to a fixed host prefix.
        if ("1".equals(goods.type)) {
            holder.mTvIntegralCategory.setText(R.string.film_ticket);
            holder.mTvIntegralGoods.setText(goods.name);
            GlideUtil.getInstance().ImageLoad(App.getContext(), "https://oss.cinema.example" + goods.cover, 0, holder.mIvItemIntegral);
        } else if ("2".equals(goods.type)) {
            holder.mTvIntegralCategory.setText(R.string.set_meal);
            holder.mTvIntegralGoods.setText(goods.name);
            GlideUtil.getInstance().ImageLoad(App.getContext(), "https://oss.cinema.example" + goods.cover, 1, holder.mIvItemIntegral, 200, 140);
        } else if ("3".equals(goods.type)) {
            holder.mTvIntegralCategory.setText(R.string.coupon);
            holder.mTvIntegralGoods.setText(goods.name);
            GlideUtil.getInstance().ImageLoad(App.getContext(), "https://oss.cinema.example" + goods.cover, 0, holder.mIvItemIntegral);
        } else {
            holder.mTvIntegralCategory.setText(R.string.souvenir);
            holder.mTvIntegralGoods.setText(goods.name);
            GlideUtil.getInstance().ImageLoad(App.getContext(), "https://oss.cinema.example" + goods.cover, 0, holder.mIvItemIntegral);
        }

        // Checked separately from the sold-out label: a positive count gives a white background,
        // while zero or negative gives line_bg.
        if (Integer.parseInt(goods.num) > 0) {
            holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.white));
        } else {
            holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.line_bg));
        }
    }

    /**
     * The fields have package access so the ViewBinder in this package can assign them.
     */
    class ViewHolder extends BaseRecycleAdapter.ViewHolder {

        ImageView mIvItemIntegral;
         TextView mTvIntegralCategory;
         TextView mTvIntegralGoods;
         TextView mTvItemIntegral;
         TextView mTvItemnum;
         TextView mTvItemPrice;

        TextView goods_clear;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
