package cn.com.dravolio.chinesecinema.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.RecycleAdapter;
import cn.com.dravolio.chinesecinema.bean.CityBean;

import java.util.List;

/**
 * One row per city name. The letter headers are drawn by the list's FloatingItemDecoration, not
 * by this adapter. It keeps the list it is given, so the owner's changes show after a notify.
 */
public class CityAdapter extends RecycleAdapter<CityAdapter.CityHolder> {

    private List<CityBean> mDatas;

    public CityAdapter(Context context, List<CityBean> mDatas) {
        super(context);
        this.mDatas = mDatas;
    }

    public List<CityBean> getmDatas() {
        return mDatas;
    }

    @Override
    public CityHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CityHolder(initViewHolder(parent, R.layout.item_city_name));
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public void onBindViewData(CityHolder holder, int position) {
        holder.mTvCityName.setText(mDatas.get(position).getCityName());
    }

    static class CityHolder extends RecycleAdapter.ViewHolder {

        TextView mTvCityName;

        public CityHolder(View itemView) {
            super(itemView);
            mTvCityName = (TextView) itemView.findViewById(R.id.tv_city_name);
        }
    }

}
