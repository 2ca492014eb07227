/*
 * Lists the goods in a set meal for a RecyclerView built on RecycleAdapter, with the item count
 * taken from goodsInfos. flag, set before binding, decides what each row shows. Flag 0 shows the
 * name, list price, a red member price and the quantity. Flag 1 shows the name, the detail text,
 * and the price in the discount slot. Any other value leaves those texts as the layout defines
 * them.
 */
package cn.com.dravolio.chinesecinema.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.RecycleAdapter;
import cn.com.dravolio.chinesecinema.bean.Goods;
import cn.com.dravolio.chinesecinema.util.GlideUtil;
import cn.com.dravolio.chinesecinema.util.Tool;

import java.math.BigDecimal;
import java.util.List;

public class PaySetMealAdapter extends RecycleAdapter<PaySetMealAdapter.SetMealHolder> {

    private List<Goods.GoodsInfo> goodsInfos;
    private int flag;
    /**
     * The list is kept as given, not copied, and must not be null because getCount reads its size.
     */
    public PaySetMealAdapter(Context context, List<Goods.GoodsInfo> goodsInfos) {
        super(context);
        this.goodsInfos = goodsInfos;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    @Override
    public int getCount() {
        return goodsInfos.size();
    }
    //获取每一个Item view holder 绑定控件
    @Override
    public PaySetMealAdapter.SetMealHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = getItemView(parent, R.layout.item_setmeal);
        PaySetMealAdapter.SetMealHolder viewHolder = new PaySetMealAdapter.SetMealHolder(view);
        return viewHolder;
    }

    //fill data
    @Override
    public void onBindViewData(PaySetMealAdapter.SetMealHolder holder, int position) {
        Goods.GoodsInfo goodsInfo=goodsInfos.get(position);
        // The image path is appended to a fixed host and loaded into the holder's image view at
        // 200 by 140.
        GlideUtil.getInstance().ImageLoad(mContext,"https://oss.cinema.example"+goodsInfo.images,0,holder.mIvSetMeal,200,140);
        if(flag==0) {//套餐结算展示
            holder.mTvSetMeal.setText(goodsInfo.name);
            holder.mTvSetMealPrice.setText("¥" + Tool.toPriceString(goodsInfo.price));
            //添加会员会员价
            double memberPrcie = goodsInfo.price * (goodsInfo.discount != 0 ? goodsInfo.discount : 10) / 10.0;
            holder.mTvSetMealDiscount.setText("会员价：¥" + new BigDecimal(memberPrcie).setScale(2, BigDecimal.ROUND_HALF_UP));
            holder.mGoodsNumber.setText(goodsInfo.number + "（份）");
            // Size and colour are set on every flag 0 bind; flag 1 sets the size back to 14 but
            // keeps whatever colour the view already has.
            holder.mTvSetMealDiscount.setTextSize(10);
            holder.mTvSetMealDiscount.setTextColor(Color.RED);
        }else if(flag==1){//套餐详情展示
            holder.mTvSetMeal.setText(goodsInfo.name);
            holder.mTvSetMealPrice.setText(goodsInfo.detail);
            holder.mTvSetMealDiscount.setText("¥"+Tool.toPriceString(goodsInfo.price));
            holder.mTvSetMealDiscount.setTextSize(14);
        }

    }

    @Override
    public SetMealHolder getEmptyHolder(ViewGroup parent) {
        return null;
    }

    //判断是否添加 header
    @Override
    public int getHeaderCount() {
        return -1;
    }


    static class SetMealHolder extends RecycleAdapter.ViewHolder {
        ImageView mIvSetMeal;//图片
        TextView mTvSetMeal;//标题
        TextView mTvSetMealPrice;//描述
        Button mBtnSetMeal;//按钮
        TextView mGoodsNumber;//商品笔数
        TextView mTvSetMealNumber;//商品数量
        TextView mTvSetMealDiscount;//商品折扣
        Button mBtnSetMealSubtract;//减
        Button mBtnSetMealAdd;//加
        RelativeLayout mRlSetMealNumber;

        public SetMealHolder(View view) {
            super(view);
        }
    }
}
