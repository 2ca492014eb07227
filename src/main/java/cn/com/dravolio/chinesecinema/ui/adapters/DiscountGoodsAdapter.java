/*
 * Binds each DiscountGoodsEntity to a row with an image, name, price and checkbox, and reports
 * checkbox changes, with the row position, to an OnCheckedChangeLintener.
 */
package cn.com.dravolio.chinesecinema.ui.adapters;

import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.bean.entity.DiscountGoodsEntity;
import cn.com.dravolio.chinesecinema.util.GlideUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DiscountGoodsAdapter extends BaseQuickAdapter<DiscountGoodsEntity, BaseViewHolder> {




    public interface OnCheckedChangeLintener {
        void OnCheckClick(int position, boolean isChecked);
    }


    private OnCheckedChangeLintener onCheckedChangeLintener;

    public void setOnCheckedChangeLintener(OnCheckedChangeLintener onCheckedChangeLintener) {
        this.onCheckedChangeLintener = onCheckedChangeLintener;
    }

    public DiscountGoodsAdapter(int layoutResId, List<DiscountGoodsEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DiscountGoodsEntity item) {
        ImageView goodsIv = helper.getView(R.id.goodsIv);
        // item.discountGoods.images is appended to a fixed host prefix instead of being used as a
        // full URL.
        GlideUtil.getInstance().ImageLoad(mContext, "https://images.example" + item.discountGoods.images, 5, goodsIv, 200, 140);
        helper.setText(R.id.goodsName, item.discountGoods.name);
        helper.setText(R.id.goodsPrice, item.discountGoods.price + "");

        CheckBox checkBox = helper.getView(R.id.checkBox);
        // 复用的view上还挂着上一个位置的监听，先移除再设置选中状态
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(item.isSelect);
        // The position is captured when the row is bound. isSelect is not changed here: only the
        // position and the new state go to the listener, which must be set before the first tap.
        final int position = helper.getLayoutPosition();
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                onCheckedChangeLintener.OnCheckClick(position, isChecked);
            }
        });
    }

}
