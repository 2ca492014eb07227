/*
 * Shows exchange records through the recycler-style base adapter. onCreateViewHolders inflates
 * item_exchange and wraps it in a ViewHolder filled by ButterKnife. onBindViewHolders writes the
 * record at the given position in mDatas into that holder: its name, its score, an icon chosen by
 * shop type and a formatted creation time.
 */
package cn.com.dravolio.chinesecinema.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.BaseRecycleAdapter;
import cn.com.dravolio.chinesecinema.bean.ExchangeList;
import cn.com.dravolio.chinesecinema.ui.widget.CircleImageView;
import cn.com.dravolio.chinesecinema.util.DateFormatUtil;

import java.util.Date;
import java.util.List;

public class ExChangeRAdapter extends BaseRecycleAdapter<ExChangeRAdapter.ViewHolder> {
    public ExChangeRAdapter(Context context, List mList) {
        super(context, mList);
    }

    @Override
    public ViewHolder onCreateViewHolders(ViewGroup parent, int viewType) {
        // With a null parent the inflater leaves the row root's layout_ attributes unapplied.
        View view= LayoutInflater.from(context).inflate(R.layout.item_exchange,null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolders(ViewHolder holder, int position) {
        // mDatas must hold ExchangeList.ExchangeRecord items; any other element throws
        // ClassCastException here.
        ExchangeList.ExchangeRecord data=(ExchangeList.ExchangeRecord) mDatas.get(position);
        holder.mTvExchangeGoods.setText(data.name);
        holder.mTvExchangeScore.setText(data.score);
        // Type 1 maps to the film-ticket icon and 2 to the set-meal icon; every other value maps
        // to the souvenir icon.
        if(data.shop_type==1){
            holder.mCivItemExchange.setImageResource(R.mipmap.film_ticket);
        }else if(data.shop_type==2){
            holder.mCivItemExchange.setImageResource(R.mipmap.set_meal);
        }else {
            holder.mCivItemExchange.setImageResource(R.mipmap.souvenir);
        }
        // Seconds become milliseconds: "1500000000" times 1000 gives 1500000000000. A non-numeric
        // or null created_time throws NumberFormatException.
        holder.mTvExchangeDate.setText(DateFormatUtil.getDateStr(new Date(Long.parseLong(data.created_time)*1000)));
    }
    /**
     * An inner class, not a static one, so each holder keeps a reference to its adapter.
     * ButterKnife.bind reaches ExChangeRAdapter$ViewHolder$$ViewBinder for the four view lookups.
     */
    class ViewHolder extends BaseRecycleAdapter.ViewHolder {
        CircleImageView mCivItemExchange;
        TextView mTvExchangeGoods;
        TextView mTvExchangeScore;
        TextView mTvExchangeDate;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
