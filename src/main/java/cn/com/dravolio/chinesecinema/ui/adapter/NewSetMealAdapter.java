/*
 * Fills list rows from a list of Goods.GoodsInfo, in one of two modes chosen by isInCinema. In the
 * default mode each row shows a buy button. For a logged-in user it opens PaySetMealShopActivtiy
 * with that single item at quantity 1 and a computed member price; otherwise it opens
 * LoginActivity. In the other mode the row shows a quantity counter whose add and subtract
 * controls only report the row position and unit price to the OnItemChange listener, so that
 * listener must be set before they are tapped. The setters change state read by getView, so they
 * affect rows bound after the call.
 */
package cn.com.dravolio.chinesecinema.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.BaseAdapter;
import cn.com.dravolio.chinesecinema.bean.Goods;
import cn.com.dravolio.chinesecinema.ui.activity.LoginActivity;
import cn.com.dravolio.chinesecinema.ui.activity.PaySetMealShopActivtiy;
import cn.com.dravolio.chinesecinema.util.GlideUtil;
import cn.com.dravolio.chinesecinema.util.Tool;
import cn.com.dravolio.chinesecinema.util.VALUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class NewSetMealAdapter extends BaseAdapter {
    /**
     * True by default, so rows show the buy button until setInCinema(false) is called.
     */
    private boolean isInCinema = true;
    private String cinemaName;
    private String totalPrice;
    private String memberPrice;
    private boolean goodsFlag = false;
    /**
     * Added as a flat amount after the discount in getMemberPrice, where null counts as 0.
     */
    private String pounDage = "";
    private OnItemChange changemoney;

    public NewSetMealAdapter(Context context, List data) {
        super(context, data);
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setMemberPrice(String memberPrice) {
        this.memberPrice = memberPrice;
    }

    public void setPounDage(String pounDage) {
        this.pounDage = pounDage;
    }

    public void setGoodsFlag(boolean goodsFlag) {
        this.goodsFlag = goodsFlag;
    }

    public void setChangemoney(OnItemChange changemoney) {
        this.changemoney = changemoney;
    }

    //计算会员价
    public String getMemberPrice(String str, double discount) {
        // Discount is in tenths. For str "50" and discount 8, the factor is 8.0 × 0.1 = 0.8,
        // giving 40. A discount of 0 becomes 10, giving a factor of 1 and the full price.
        BigDecimal discountEnd = VALUtils.multiply(str, VALUtils.multiply(discount != 0 ? discount + "" : "10", "0.1"));
        // The fee is added before rounding. With pounDage "2", 40 becomes 42 and is then scaled to
        // 42.00, rounding half up.
        discountEnd = VALUtils.add(discountEnd, this.pounDage == null ? "0" : this.pounDage).setScale(2, BigDecimal.ROUND_HALF_UP);
        return (discountEnd + "");
    }

    //region ViewHolder
    static class ViewHolder {
        ImageView mIvSetMeal;
        TextView mTvSetMeal;
        TextView mTvSetMealPrice;
        Button mBtnSetMeal;
        TextView mGoodsNumber;
        TextView mTvSetMealNumber;
        TextView mTvSetMealDiscount;
        RelativeLayout mBtnSetMealSubtract;
        RelativeLayout mBtnSetMealAdd;
        RelativeLayout mRlSetMealNumber;

        /**
         * All ten fields are resolved here through the view binder, so a layout lacking any of the
         * ids fails when the holder is built.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
    //endregion

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NewSetMealAdapter.ViewHolder holder = null;
        // A recycled row view already carries its holder in its tag, so the view lookups run only
        // once per inflated row.
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.item_new_set_meal, parent, false);
            holder = new NewSetMealAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (NewSetMealAdapter.ViewHolder) convertView.getTag();
        }

        // Every item in the adapter's data must be a Goods.GoodsInfo, or this cast throws.
        final Goods.GoodsInfo goods = (Goods.GoodsInfo) getItem(position);
        // goods.images is a path appended to a fixed base address.
        GlideUtil.getInstance().ImageLoad(getContext(), "https://oss.example" + goods.images, 5, holder.mIvSetMeal, 200, 140);
        holder.mTvSetMeal.setText(goods.name);
        holder.mTvSetMealPrice.setText(Tool.toPriceString(goods.price));
        // Example: price 30, discount 8 shows ¥24.00. As in getMemberPrice, a discount of 0 is
        // read as 10 here, so it shows the full price.
        holder.mTvSetMealDiscount.setText("¥" + new BigDecimal(goods.price * (goods.discount != 0 ? goods.discount : 10) / 10).setScale(2, BigDecimal.ROUND_HALF_UP));

        if (isInCinema) {
            holder.mBtnSetMeal.setVisibility(View.VISIBLE);
            holder.mRlSetMealNumber.setVisibility(View.GONE);
            // The listener is set again on every bind, replacing the one a recycled view carried,
            // so the captured goods is always the current row's item.
            holder.mBtnSetMeal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    if (isLogin()) {
                        // This wrapper carries only the discount to the next screen.
                        Goods goodsInfo = new Goods();
                        goodsInfo.discount = goods.discount;
                        ArrayList<Goods.GoodsInfo> nGoodslist = new ArrayList<Goods.GoodsInfo>();
                        nGoodslist.add(goods);
                        // The quantity is set to 1 on the list item itself, so the change persists
                        // in the adapter's data.
                        goods.number = 1;
                        intent.setClass(getContext(), PaySetMealShopActivtiy.class);
                        intent.putExtra("goods", goods);
                        intent.putExtra("goodsInfo", goodsInfo);
                        intent.putExtra("goodslist", nGoodslist);
                        // With quantity 1, the total equals the unit price. The member price is
                        // derived from oldPrice, not price.
                        intent.putExtra("totalprice", "" + goods.price);
                        intent.putExtra("cinemaName", cinemaName);
                        intent.putExtra("type", "2");
                        intent.putExtra("memberprice", getMemberPrice(String.valueOf(goods.oldPrice), goods.discount));
                        getContext().startActivity(intent);
                    } else {
                        intent.setClass(getContext(), LoginActivity.class);
                        getContext().startActivity(intent);
                    }
                }
            });
        } else {
            holder.mBtnSetMeal.setVisibility(View.GONE);
            // Both branches show the counter; goodsFlag additionally hides the per-row count
            // label.
            if(goodsFlag) {
                holder.mGoodsNumber.setVisibility(View.GONE);
                holder.mGoodsNumber.setText(goods.number + "（份）");
                holder.mRlSetMealNumber.setVisibility(View.VISIBLE);
                holder.mTvSetMealNumber.setText(goods.number + "");
            }else {
                holder.mRlSetMealNumber.setVisibility(View.VISIBLE);
                holder.mTvSetMealNumber.setText(goods.number + "");
            }
            holder.mTvSetMealNumber.setText(goods.number + "");
            // The adapter never changes goods.number itself; the listener must update the data and
            // refresh the list.
            holder.mBtnSetMealAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (goods.isLimit) {
                        // With limitNum 3, a tap at number 2 is reported, while a tap at number 3
                        // (4 > 3) is ignored.
                        if ((goods.number + 1) <= goods.limitNum) {
                            changemoney.onItemRightClick(position, goods.price);
                        }
                    } else {
                        changemoney.onItemRightClick(position, goods.price);
                    }
                }
            });
            holder.mBtnSetMealSubtract.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps at quantity 0 are ignored, so a decrease below zero is never reported.
                    if (goods.number > 0) {
                        changemoney.onItemLeftClick(position, goods.price);
                    }
                }
            });
        }
        return convertView;
    }

    /**
     * Rows already on screen keep their old mode until getView runs for them again.
     */
    public void setInCinema(boolean inCinema) {
        isInCinema = inCinema;
    }

    public void setCinemaName(String cinemaName) {
        this.cinemaName = cinemaName;
    }

    /**
     * Right means add one and left means remove one. money is the item's unit price, not a running
     * total.
     */
    public interface OnItemChange {
        void onItemRightClick(int position, double money);

        void onItemLeftClick(int position, double money);
    }
}
