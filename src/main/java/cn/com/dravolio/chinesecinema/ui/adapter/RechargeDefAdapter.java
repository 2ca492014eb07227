/*
 * Shows recharge amounts as ¥-prefixed values, using the context and the untyped mDatas list it
 * inherits from BaseRecycleAdapter. Each item is cast to RechargeDef.Recharge, and its flag
 * chooses between the shape_tv_recharge and shape_tv_recharge_empty backgrounds.
 */
package cn.com.dravolio.chinesecinema.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.BaseRecycleAdapter;
import cn.com.dravolio.chinesecinema.bean.RechargeDef;
import cn.com.dravolio.chinesecinema.util.DeviceUtil;

import java.util.List;

/**
 * 充值
 */
public class RechargeDefAdapter extends BaseRecycleAdapter<RechargeDefAdapter.ViewHolder> {

    public RechargeDefAdapter(Context context, List mData) {
        super(context, mData);
    }

    @Override
    public ViewHolder onCreateViewHolders(ViewGroup parent, int viewType) {
        // With a null parent the inflater does not apply the layout params declared on the item's
        // root element.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_recharge, null);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolders(ViewHolder holder, int position) {
        // Every element of the list must be a RechargeDef.Recharge, or this cast throws.
        RechargeDef.Recharge recharge = (RechargeDef.Recharge) mDatas.get(position);
        holder.mTvValue.setText("¥" + recharge.value);
        if (recharge.flag) {
            holder.mTvValue.setBackgroundResource(R.drawable.shape_tv_recharge);
        } else {
            holder.mTvValue.setBackgroundResource(R.drawable.shape_tv_recharge_empty);
        }
    }

    class ViewHolder extends BaseRecycleAdapter.ViewHolder{

        TextView mTvValue;

        public ViewHolder(View itemView) {
            super(itemView);
            mTvValue = (TextView) itemView.findViewById(R.id.tv_value);
            // Each value box is one eighth of the screen width tall, using integer division; for
            // example, 135px on a 1080px-wide screen.
            mTvValue.getLayoutParams().height = DeviceUtil.getScreenWidth(RechargeDefAdapter.this.context) * 1 / 8;
        }

    }

}
