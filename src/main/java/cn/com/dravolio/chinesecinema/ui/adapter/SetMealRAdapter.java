/*
 * Shows a list of Goods.GoodsInfo items as rows with an image, name, prices and stock, and gives
 * each row either a buy button or add and subtract counters. onCreateHolder picks one of two row
 * layouts from the constructor's flag. onBindViewData fills each row from settings that the owner
 * sets through setters: couponType decides how prices show, isInCinema decides between the button
 * and the counters, and inPage decides where a buy tap goes. Counter taps pass the row's position
 * and price to the OnItemChange listener and leave goods.number as it is, so the shown count
 * changes only when the row is bound again.
 */
package cn.com.dravolio.chinesecinema.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.RecycleAdapter;
import cn.com.dravolio.chinesecinema.bean.Goods;
import cn.com.dravolio.chinesecinema.ui.activity.CommentDetailActivity;
import cn.com.dravolio.chinesecinema.ui.activity.LoginActivity;
import cn.com.dravolio.chinesecinema.ui.activity.PaySetMealActivtiy;
import cn.com.dravolio.chinesecinema.util.GlideUtil;
import cn.com.dravolio.chinesecinema.util.SPUtils;
import cn.com.dravolio.chinesecinema.util.UIUtils;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SetMealRAdapter extends RecycleAdapter<RecycleAdapter.ViewHolder> {
    /**
     * Raw list; onBindViewData casts each element to Goods.GoodsInfo, so an element of any other
     * type throws ClassCastException when its row binds.
     */
    public List mDatas;
    /**
     * Starts true, so rows show the buy button until setInCinema(false) switches them to the
     * counter controls.
     */
    private boolean isInCinema = true;
    /**
     * Called without a null check from both counter click handlers, so it must be set before
     * counters are shown, which happens when isInCinema is false.
     */
    private OnItemChange changemoney;
    private String cinemaName;
    private Map<String, Integer> numMap = new HashMap<>();
    private boolean goodsFlag = false;
    /**
     * Chooses the row layout in onCreateHolder: true inflates item_set_meal_shop, false inflates
     * item_set_meal.
     */
    private boolean flag = false;
    private boolean isFree = false;//是否是免费状态
    /**
     * Read inside the click handler rather than at bind time, so changing it also affects rows
     * that are already on screen.
     */
    private int inPage = 0;
    /**
     * 2 shows 0.00 as the price; 3 hides the discounted price and the vip badge; any other value
     * shows both goods.price and the discounted price.
     */
    private int couponType;//用于价格显示判断
    private SPUtils mSpUtils;


    /**
     * Keeps the caller's list reference rather than a copy, so later changes to datas show up on
     * the next bind.
     */
    public SetMealRAdapter(Context context, List datas, boolean flag) {
        super(context);
        this.mDatas = datas;
        this.flag = flag;
        mSpUtils = new SPUtils(context);
    }

    public void setFree(boolean free) {
        isFree = free;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public void setInPage(int inPage) {
        this.inPage = inPage;
    }

    public void clearNumMap() {
        numMap.clear();
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    public interface OnItemChange {
        /**
         * "Right" is the add control and "left" is the subtract control; price is the undiscounted
         * goods.price, whatever couponType is.
         */
        void onItemRightClick(int pos, double price);

        void onItemLeftClick(int pos, double price);
    }

    public void setChangemoney(OnItemChange changemoney) {
        this.changemoney = changemoney;
    }

    @Override
    public void onBindViewData(final ViewHolder baseHolder, final int position) {
        // onCreateHolder only ever creates SetMealViewHolder instances, and this cast depends on
        // that.
        final SetMealViewHolder holder = (SetMealViewHolder) baseHolder;
        final Goods.GoodsInfo goods = (Goods.GoodsInfo) mDatas.get(position);
        // goods.images is appended as a path to the fixed image host; the target size is 130 by 90
        // dp, converted to pixels for this device.
        GlideUtil.getInstance().ImageLoad(mContext, "https://images.example" + goods.images, 5,
                holder.mIvSetMeal, UIUtils.dip2px(mContext, 130), UIUtils.dip2px(mContext, 90));
        holder.mTvSetMeal.setText(goods.name);
        // Every branch sets both the sold-out label and the count color, because a recycled holder
        // otherwise keeps the previous row's state. Only a limited item with limitNum 0 gets the
        // visible label and grey count.
        if (goods.isLimit) {
            if (goods.limitNum == 0) {
                holder.goods_clear.setVisibility(View.VISIBLE);
                holder.mTvSetMealNumber.setTextColor(Color.parseColor("#aaaaaa"));
            } else {
                holder.goods_clear.setVisibility(View.GONE);
                holder.mTvSetMealNumber.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            }
        } else {
            holder.goods_clear.setVisibility(View.GONE);
            holder.mTvSetMealNumber.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        }
        if (couponType == 2) {//代表是兑换券，此时显示价格要改为0
            holder.mTvSetMealPrice.setText(new BigDecimal(0).setScale(2, BigDecimal.ROUND_HALF_UP) + "");
        }else {
            // The price is rounded to two places, half up: a price of 12.5 shows as "12.50".
            holder.mTvSetMealPrice.setText(new BigDecimal(goods.price).setScale(2, BigDecimal.ROUND_HALF_UP) + "");
        }
        // The old price always shows the undiscounted goods.price with a yen sign, struck through
        // by the holder's constructor; couponType does not change it.
        holder.mTvSetMealOldPrice.setText("¥" + new BigDecimal(goods.price).setScale(2, BigDecimal.ROUND_HALF_UP));
        if (couponType == 3) {
            holder.mTvSetMealDiscount.setVisibility(View.GONE);
            holder.vipIv.setVisibility(View.GONE);
        } else {
            holder.mTvSetMealDiscount.setVisibility(View.VISIBLE);
            holder.vipIv.setVisibility(View.VISIBLE);
            // discount is counted in tenths: price 40 with discount 8 gives 40 * 8 / 10 = 32.00. A
            // discount of 0 is read as 10.
            double net = goods.price * (goods.discount != 0 ? goods.discount : 10) / 10;
            holder.mTvSetMealDiscount.setText("¥" + new BigDecimal(net).setScale(2, BigDecimal.ROUND_HALF_UP));
        }
        holder.mTvLimitNumber.setVisibility(goods.isLimit ? View.VISIBLE : View.GONE);
        // The stock text is set even when the view is hidden, so it is already correct if a later
        // bind shows it.
        holder.mTvLimitNumber.setText("库存：" + goods.limitNum);
        if (isInCinema) {
            holder.mBtnSetMeal.setVisibility(View.VISIBLE);
            holder.mRlSetMealNumber.setVisibility(View.GONE);
            // A new listener is set on every bind, which replaces the one from the holder's
            // previous row, so the captured goods and position belong to this row.
            holder.mBtnSetMeal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // Users who are not logged in always go to LoginActivity, whatever inPage is.
                    // If inPage is neither 0 nor 1, a logged-in tap does nothing.
                    if (isLogin()) {
                        // 0: open the payment page, 1: hand the click to the view click listener
                        switch (inPage) {
                            case 0:
                                intent.setClass(mContext, PaySetMealActivtiy.class);
                                intent.putExtra("goods", goods);
                                intent.putExtra("cinemaName", cinemaName);
                                mContext.startActivity(intent);
                                break;
                            case 1:
                                onViewClickListener.onViewClick(v, position);
                                break;
                        }
                    } else {
                        intent.setClass(mContext, LoginActivity.class);
                        mContext.startActivity(intent);
                    }

                }
            });

        } else {
            holder.mBtnSetMeal.setVisibility(View.GONE);
            // When goodsFlag is set, the row shows only a read-only "N（份）" count. Otherwise it
            // shows the counter controls, and tapping the image opens the item's detail page.
            if (goodsFlag) {
                holder.mGoodsNumber.setVisibility(View.VISIBLE);
                holder.mGoodsNumber.setText(goods.number + "（份）");
            } else {
                holder.mRlSetMealNumber.setVisibility(View.VISIBLE);
                holder.mIvSetMeal.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setClass(mContext, CommentDetailActivity.class);
                        intent.putExtra("goods_info", goods);
                        mContext.startActivity(intent);
                    }
                });
            }
            holder.mTvSetMealNumber.setText(goods.number + "");
            // With a count of 0, only the add control remains visible; the subtract control and
            // the count come back once the number is above 0.
            holder.mBtnSetMealSubtract.setVisibility(goods.number > 0 ? View.VISIBLE : View.GONE);
            holder.mTvSetMealNumber.setVisibility(goods.number > 0 ? View.VISIBLE : View.GONE);
            holder.mBtnSetMealAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The add is checked against stock: with limitNum 3, a number of 2 passes
                    // because 2+1 <= 3, and a number of 3 fails, so the tap is ignored. Only
                    // visibility changes here; the listener is what changes the count.
                    if (goods.isLimit) {
                        if (goods.number + 1 <= goods.limitNum) {
                            holder.mBtnSetMealSubtract.setVisibility(View.VISIBLE);
                            holder.mTvSetMealNumber.setVisibility(View.VISIBLE);
                            changemoney.onItemRightClick(position, goods.price);
                        }
                    } else {
                        holder.mBtnSetMealSubtract.setVisibility(View.VISIBLE);
                        holder.mTvSetMealNumber.setVisibility(View.VISIBLE);
                        changemoney.onItemRightClick(position, goods.price);
                    }

                }

            });

            holder.mBtnSetMealSubtract.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // At 0 the tap is ignored. At 1, the subtract control and the count are hidden
                    // ahead of the listener's call, since the count is about to reach 0.
                    if (goods.number > 0) {
                        if (goods.number == 1) {
                            holder.mBtnSetMealSubtract.setVisibility(View.GONE);
                            holder.mTvSetMealNumber.setVisibility(View.GONE);
                        }
                        changemoney.onItemLeftClick(position, goods.price);
                    }
                }
            });

        }
    }

    @Override
    public ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        if (flag) {
            return new SetMealViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_set_meal_shop, parent, false));

        } else {
            return new SetMealViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_set_meal, parent, false));
        }
    }

    @Override
    public ViewHolder getEmptyHolder(ViewGroup parent) {
        // The empty state uses a plain ViewHolder with layout_empty, not a SetMealViewHolder.
        return new ViewHolder(getItemView(parent, R.layout.layout_empty, false));
    }

    public void setInCinema(boolean inCinema) {
        isInCinema = inCinema;
    }

    class SetMealViewHolder extends ViewHolder {
        ImageView mIvSetMeal;
        TextView mTvSetMeal;
        TextView mTvSetMealPrice;
        Button mBtnSetMeal;
        TextView mGoodsNumber;
        TextView mTvSetMealNumber;
        TextView mTvSetMealDiscount;
        ImageView vipIv;
        RelativeLayout mBtnSetMealSubtract;
        RelativeLayout mBtnSetMealAdd;
        RelativeLayout mRlSetMealNumber;
        TextView mTvSetMealOldPrice;
        TextView mTvLimitNumber;
        TextView goods_clear;
        Button setMealSubtract;
        Button setMealAdd;

        public SetMealViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The strike-through flag is OR-ed into the paint's existing flags, so flags that are
            // already set stay on.
            mTvSetMealOldPrice.getPaint().setFlags(mTvSetMealOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//加中间横线
        }
    }

    /**
     * 设置所选影院名称
     *
     * @param cinemaName
     */
    public void setCinemaName(String cinemaName) {
        this.cinemaName = cinemaName;
    }

    public boolean isLogin() {
        // Reads the stored "is_login" flag; when the key is missing it defaults to false, which
        // counts as logged out.
        return mSpUtils.getBoolean("is_login", false);
    }
}
