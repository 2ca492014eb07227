/*
 * Shows exchange records in a list, one item_exchange row per record. getView reuses a recycled
 * row when one is passed in and reads its holder from the view tag. Otherwise it inflates the
 * layout and lets ButterKnife fill a new holder. It then writes the record's name, its score, an
 * icon chosen by shop type and a formatted creation time into the holder.
 */
package cn.com.dravolio.chinesecinema.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.BaseAdapter;
import cn.com.dravolio.chinesecinema.bean.ExchangeList;
import cn.com.dravolio.chinesecinema.ui.widget.CircleImageView;
import cn.com.dravolio.chinesecinema.util.DateFormatUtil;

import java.util.Date;
import java.util.List;

public class ExChangeAdapter extends BaseAdapter {
    public ExChangeAdapter(Context context, List mList) {
        super(context, mList);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder=null;
        // Storing the holder as the tag lets later calls with this recycled row skip both
        // inflation and view lookup.
        if(view==null){
            view=getLayoutInflater().inflate(R.layout.item_exchange,null);
            holder=new ViewHolder(view);
            view.setTag(holder);
        }else{
            holder= (ViewHolder) view.getTag();
        }
        // The base adapter's item must be an ExchangeList.ExchangeRecord; any other type throws
        // ClassCastException.
        ExchangeList.ExchangeRecord data= (ExchangeList.ExchangeRecord) getItem(i);
        holder.mTvExchangeGoods.setText(data.name);
        holder.mTvExchangeScore.setText(data.score);
        // shop_type 1 gives the film-ticket icon and 2 the set-meal icon; every other value, 0
        // included, falls to the souvenir icon.
        if(data.shop_type==1){
            holder.mCivItemExchange.setImageResource(R.mipmap.film_ticket);
        }else if(data.shop_type==2){
            holder.mCivItemExchange.setImageResource(R.mipmap.set_meal);
        }else {
            holder.mCivItemExchange.setImageResource(R.mipmap.souvenir);
        }
        // created_time is parsed as whole seconds and multiplied by 1000 for Date's milliseconds,
        // so "1500000000" becomes 1500000000000. A null or non-numeric string throws
        // NumberFormatException.
        holder.mTvExchangeDate.setText(DateFormatUtil.getDateStr(new Date(Long.parseLong(data.created_time)*1000)));
        return view;
    }

    static class ViewHolder {
        CircleImageView mCivItemExchange;
        TextView mTvExchangeGoods;
        TextView mTvExchangeScore;
        TextView mTvExchangeDate;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
