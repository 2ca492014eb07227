/*
 * Binds card entries to card-style RecyclerView rows. onBindViewHolders reads one
 * CoilingList.CoilingBean per position and fills the title, price and count text. The type code
 * then picks the background image and text colour through CoilingHolder.setView. A tap on a row's
 * pay label is passed, with its position, to the single OnClickListener set by setOnClickListener.
 * Rows are created and bound through BaseRecycleAdapter's onCreateViewHolders and
 * onBindViewHolders hooks, and the holder uses the outer adapter's context.
 */
package cn.com.dravolio.chinesecinema.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.BaseRecycleAdapter;
import cn.com.dravolio.chinesecinema.bean.CoilingList;
import cn.com.dravolio.chinesecinema.util.DeviceUtil;
import cn.com.dravolio.chinesecinema.util.GlideUtil;

import java.util.List;

public class CoilingAdapter extends BaseRecycleAdapter<CoilingAdapter.CoilingHolder> {
    /**
     * Pay-tap callback; it stays null until setOnClickListener is called, and until then taps do
     * nothing.
     */
    OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }


    public CoilingAdapter(Context context, List datas) {
        super(context, datas);
    }

    @Override
    public CoilingHolder onCreateViewHolders(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_movice_card, parent, false);
        CoilingHolder coilingHolder = new CoilingHolder(view);
        return coilingHolder;
    }

    @Override
    public void onBindViewHolders(CoilingHolder holder, int position) {
        // Every element of mDatas must be a CoilingList.CoilingBean, or this cast throws.
        CoilingList.CoilingBean coiling = (CoilingList.CoilingBean) mDatas.get(position);
        boolean isTimesType = coiling.getType().equals("1");
        holder.mTvTitle.setText(coiling.getName());
        holder.mTvprice.setText(coiling.getMoney());
        // Only type "1" shows a use count, e.g. number 10 gives "(10次)"; other types set empty
        // text so a recycled holder doesn't keep an earlier row's count.
        holder.mTvTimes.setText(isTimesType ? "(" + coiling.getNumber() + "次)" : "");
        // A fresh listener replaces the previous one on every bind, so a tap reports the position
        // from the latest bind.
        holder.mTvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null) {
                    onClickListener.onViewClick(view, position);
                }
            }
        });

        // The type picks the image and one colour for all five labels; any type other than "1" or
        // "2" falls back to the member icon with the times colour.
        if ("1".equals(coiling.getType())) {//次抵卡的
            holder.setView(R.mipmap.ic_coiling_tims, R.color.coiling_times);
        } else if ("2".equals(coiling.getType())) {//日期抵卡
            holder.setView(R.mipmap.ic_coiling_data, R.color.coiling_date);
        } else {//其他类型
            holder.setView(R.drawable.icon_member, R.color.coiling_times);
        }
    }

    public interface OnClickListener {
        void onViewClick(View view, int position);
    }

    /**
     * Kept non-static so the constructor and setView can use the adapter's context.
     */
    public class CoilingHolder extends BaseRecycleAdapter.ViewHolder {
        TextView mTvprice;
        TextView mTvpriceMsg;
        TextView mTvTitle;
        TextView mTvTimes;
        TextView mTvPay;
        ImageView mImgBg;

        /**
         * Looks the views up once, then sizes the row from the screen width with integer division,
         * e.g. a 1080-pixel-wide screen gives 1080 * 11 / 19 = 625 pixels.
         */
        public CoilingHolder(View itemView) {
            super(itemView);
            mTvprice = itemView.findViewById(R.id.item_coiling_price);
            mTvpriceMsg = itemView.findViewById(R.id.item_price_msg);
            mTvTitle = itemView.findViewById(R.id.item_coiling_title);
            mTvTimes = itemView.findViewById(R.id.item_coiling_tims);
            mTvPay = itemView.findViewById(R.id.item_coiling_pay);
            mImgBg = itemView.findViewById(R.id.item_coiling_bg);
            //卡片高度按屏幕宽度 19:11 计算
            itemView.getLayoutParams().height = DeviceUtil.getScreenWidth(context) * 11 / 19;
        }

        /**
         * Loads imgRes into the background image through GlideUtil and sets the same resolved
         * colour on the title, price, price message, count and pay labels.
         */
        public void setView(int imgRes, int colorRes) {
            GlideUtil.getInstance().ImageLoadNoDef(context, imgRes, 0, mImgBg);
            mTvTitle.setTextColor(context.getResources().getColor(colorRes));
            mTvprice.setTextColor(context.getResources().getColor(colorRes));
            mTvpriceMsg.setTextColor(context.getResources().getColor(colorRes));
            mTvTimes.setTextColor(context.getResources().getColor(colorRes));
            mTvPay.setTextColor(context.getResources().getColor(colorRes));
        }
    }

}
