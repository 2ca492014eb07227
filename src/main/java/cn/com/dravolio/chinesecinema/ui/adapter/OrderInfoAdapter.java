/*
 * Shows the goods lines of one order in a RecyclerView. onCreateViewHolders inflates
 * item_order_info and binds its widgets through ButterKnife. onBindViewHolders then fills the
 * image, name, quantity and price of each row from the matching entry in mDatas.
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
import cn.com.dravolio.chinesecinema.bean.OrderDetail;
import cn.com.dravolio.chinesecinema.util.GlideUtil;

import java.util.List;

/**
 * RecyclerView adapter listing the goods lines of one order, one row per OrderDetail.Goods.
 */
public class OrderInfoAdapter extends BaseRecycleAdapter<OrderInfoAdapter.ViewHolder> {

    /**
     * Set through setType; nothing shown here reads it.
     */
    int type;

    public void setType(int type) {
        this.type = type;
    }

    public OrderInfoAdapter(Context context, List data) {
        super(context, data);
    }

    @Override
    public OrderInfoAdapter.ViewHolder onCreateViewHolders(ViewGroup parent, int viewType) {
        // Inflating against parent with attach false gives the row layout params from the
        // RecyclerView while leaving attachment to the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_info, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolders(ViewHolder holder, int position) {
        // Every entry in mDatas must be an OrderDetail.Goods, or this cast throws
        // ClassCastException.
        OrderDetail.Goods info = (OrderDetail.Goods) mDatas.get(position);
        // Unlike OrderGoodsAdapter, the image is requested without a target size.
        GlideUtil.getInstance().ImageLoad(App.getContext(), "https://oss.images.example" + info.cover, 0, holder.mImgGoods);
        holder.mTvGoods.setText(info.name);
        holder.mTvDescribe.setText("数量：" + info.number);
        // The price is concatenated as stored, with no rounding or formatting.
        holder.mTvPrice.setText("价格：¥" + info.price);
    }


    class ViewHolder extends BaseRecycleAdapter.ViewHolder {
        ImageView mImgGoods;
        TextView mTvGoods;
        TextView mTvDescribe;
        TextView mTvPrice;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
