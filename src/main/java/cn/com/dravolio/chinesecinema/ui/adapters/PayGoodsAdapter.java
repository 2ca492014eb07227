/*
 * Shows each goods item of a payment order with its name, quantity, regular and member unit price,
 * and a cover image loaded through GlideUtil from a fixed host plus the item's cover path.
 */
package cn.com.dravolio.chinesecinema.ui.adapters;

import android.widget.ImageView;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.bean.PayOrder;
import cn.com.dravolio.chinesecinema.util.GlideUtil;
import cn.com.dravolio.chinesecinema.util.PriceUtil;
import cn.com.dravolio.chinesecinema.util.UIUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PayGoodsAdapter extends BaseQuickAdapter<PayOrder.GoodsInfo, BaseViewHolder> {


    public PayGoodsAdapter(int layoutResId, List<PayOrder.GoodsInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PayOrder.GoodsInfo item) {
        // Both prices go through PriceUtil.toPriceString after conversion to double, then get a ¥
        // prefix; the quantity gets a × prefix.
        helper.setText(R.id.goodsName, item.name).setText(R.id.goodsDetail, "×" + item.number)
              .setText(R.id.goodsPriceTv, "¥" + PriceUtil.toPriceString(item.unit_price.doubleValue())).setText(R.id.goodsVipPriceTv, "¥" + PriceUtil.toPriceString(item.unit_member_price.doubleValue()));
        ImageView imageView = (ImageView) helper.getView(R.id.goodsIv);
        // The image target size is 90 by 60 dp, converted to pixels for the current screen
        // density.
        GlideUtil.getInstance().ImageLoad(mContext, "https://oss.example" + item.cover, 7, imageView, UIUtils.dip2px(mContext, 90), UIUtils.dip2px(mContext, 60));
    }


}
