/*
 * Binds each ordered goods item to a row by writing its name and its quantity; the layout id and
 * list are handed to BaseQuickAdapter, which calls convert per item.
 */
package cn.com.dravolio.chinesecinema.ui.adapters;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.bean.NewOrderGoodsInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class OrderGoodsAdapter extends BaseQuickAdapter<NewOrderGoodsInfo.NewGoodsInfo, BaseViewHolder> {


    public OrderGoodsAdapter(int layoutResId, List<NewOrderGoodsInfo.NewGoodsInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewOrderGoodsInfo.NewGoodsInfo item) {
        // The count is prefixed with a multiplication sign, so 3 shows as ×3.
        helper.setText(R.id.goodsName, item.name).setText(R.id.goodsNumber, "×" + item.num);
    }


}
