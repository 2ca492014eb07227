/*
 * Shows each GoodsInfo of an order as a row with name, detail, count and price, setting the four
 * text views in convert.
 */
package cn.com.dravolio.chinesecinema.ui.adapters;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.bean.OrderGoodsInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class OrderGoodsListAdapter extends BaseQuickAdapter<OrderGoodsInfo.GoodsInfo, BaseViewHolder> {


    public OrderGoodsListAdapter(int layoutResId, List<OrderGoodsInfo.GoodsInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderGoodsInfo.GoodsInfo item) {
        // Count and price only get prefixes, so number 2 and price 15 show as ×2 and ¥15; the
        // price is not reformatted here.
        helper.setText(R.id.goodsNameTv, item.name).setText(R.id.goodsDetailTv, item.detail)
                .setText(R.id.goodsCountTv, "×" + item.number).setText(R.id.goodsPriceTv, "¥" + item.price);
    }


}
