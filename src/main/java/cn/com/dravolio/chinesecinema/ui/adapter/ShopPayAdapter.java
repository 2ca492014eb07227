/*
 * Shows a list of PayShopInfo entries as buttons, styled as selected or normal from each entry's
 * isSelect flag, and reports taps by position to an optional ItemClickListener. The adapter never
 * changes the selection itself: moving the highlight means updating the entries' isSelect flags
 * and binding the rows again.
 */
package cn.com.dravolio.chinesecinema.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.BaseRecycleAdapter;
import cn.com.dravolio.chinesecinema.bean.info.PayShopInfo;

import java.util.List;

public class ShopPayAdapter extends BaseRecycleAdapter<ShopPayAdapter.ViewHolder> {

    /**
     * Optional; while it is null, taps on the buttons are ignored.
     */
    ItemClickListener itemClickListener;

    public ShopPayAdapter(Context context, List datas) {
        super(context, datas);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolders(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_shoppay_cinema, parent, false));
    }

    @Override
    public void onBindViewHolders(ViewHolder holder, final int position) {
        // Each element must be a PayShopInfo, or this cast throws when the row binds.
        PayShopInfo payShopInfo = (PayShopInfo) mDatas.get(position);
        holder.btn.setText(payShopInfo.getStr());
        // Both branches set the background and the text color, so a recycled button never keeps
        // the previous entry's style.
        if (payShopInfo.isSelect()) {
            holder.btn.setBackgroundResource(R.drawable.shape_pay_shop_select);
            holder.btn.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.btn.setBackgroundResource(R.drawable.shape_pay_shop_normal);
            holder.btn.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        }
        // The position captured at bind time is what the listener receives for this button.
        holder.btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }


    class ViewHolder extends BaseRecycleAdapter.ViewHolder {
        Button btn;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }
}
