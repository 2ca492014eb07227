/*
 * Lists set meals either as items to buy or as quantity steppers. getView reuses rows through a
 * ViewHolder kept in each view's tag, then shows the image, name, list price and a discounted
 * price. It then branches on isInCinema. When true, a buy button opens the payment screen for one
 * unit of the item, or the login screen if isLogin is false. When false, the add and subtract
 * controls enforce the item's limit and minimum and report each change through OnItemChange.
 * getMemberPrice computes the discounted-plus-fee amount sent to the payment screen.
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

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class SetMealAdapter extends BaseAdapter {
    /**
     * Defaults to buy-button mode; set it to false before rows are built to show quantity steppers
     * instead.
     */
    private boolean isInCinema = true;
    private boolean goodsFlag = false;
    private String totalPrice;
    private String memberPrice;

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setMemberPrice(String memberPrice) {
        this.memberPrice = memberPrice;
    }

    /**
     * Fee string that getMemberPrice adds to the discounted price; setPounDage may replace it,
     * including with null.
     */
    private String pounDage="";

    /**
     * 折扣
     * @param price 市场价
     * @param discount 折扣
     * @return 折后价加手续费，保留两位小数
     */
    public  String getMemberPrice(String price, double discount) {
        BigDecimal discountDecimal;
        // A discount of 0 uses the factor 10 × 0.1 = 1, which is full price; otherwise the factor
        // is discount × 0.1, so a discount of 8 gives 0.8.
        if (discount == 0.0) {
            discountDecimal = VALUtils.multiply("10","0.1");
        } else {
            discountDecimal = VALUtils.multiply( "" + discount,"0.1");
        }
        BigDecimal marketPriceDecimal = VALUtils.multiply(price, discountDecimal);
        BigDecimal pounDage;
       // A null fee adds "0", which leaves the discounted price unchanged.
       if (this.pounDage == null){
            pounDage = VALUtils.add(marketPriceDecimal,"0");
        }else {
            pounDage = VALUtils.add(marketPriceDecimal,this.pounDage);
        }
        //四舍五入
       BigDecimal b2 = pounDage.setScale(2, BigDecimal.ROUND_HALF_UP);
       return  b2+"";
    }

    public void setPounDage(String pounDage) {
        this.pounDage = pounDage;
    }

    public void setGoodsFlag(boolean goodsFlag) {
        this.goodsFlag = goodsFlag;
    }

    public void setInCinema(boolean inCinema) {
        isInCinema = inCinema;
    }

    public SetMealAdapter(Context context, List mDatas) {
        super(context, mDatas);
    }
    /**
     * Receives the stepper taps. It must be set before rows in stepper mode are tapped, because
     * the click handlers call it without a null check.
     */
    private OnItemChange changemoney;
    private String cinemaName;

    public void setCinemaName(String cinemaName) {
        this.cinemaName = cinemaName;
    }

    public void setChangemoney(OnItemChange changemoney) {

        this.changemoney = changemoney;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means a fresh row, which is inflated with its holder stored in the
        // tag; otherwise the stored holder is reused.
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.item_set_meal, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The list is untyped, so each element must be a Goods.GoodsInfo.
        final Goods.GoodsInfo info = (Goods.GoodsInfo) getItem(position);
        GlideUtil.getInstance().ImageLoad(getContext(), "https://oss.cinema.example" + info.images, 5, holder.mIvSetMeal, 200, 140);
        holder.mTvSetMeal.setText(info.name);
        holder.mTvSetMealPrice.setText(Tool.toPriceString(info.price));
        // Shown discount price is price × discount / 10 in double (a discount of 0 counts as 10),
        // rounded HALF_UP to two places.
        // Example: price 30, discount 8 gives "¥24.00".
        double price = info.price * (info.discount == 0 ? 10 : info.discount) / 10.0;
        BigDecimal bigDecimal = new BigDecimal(price);
        bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
        holder.mTvSetMealDiscount.setText("¥" +bigDecimal );

        if (isInCinema) {
            holder.mBtnSetMeal.setVisibility(View.VISIBLE);
            holder.mRlSetMealNumber.setVisibility(View.GONE);
            holder.mBtnSetMeal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // The same info object is added to the list and then given number 1, so every
                    // extra that carries it sees one unit. totalprice is that unit price, and
                    // memberprice is its discounted price plus the fee.
                    if (isLogin()) {
                        Goods goodsInfo = new Goods();
                        goodsInfo.discount = info.discount;
                        List<Goods.GoodsInfo> list = new ArrayList<>();
                        list.add(info);
                        info.number = 1;
                        intent.setClass(getContext(), PaySetMealShopActivtiy.class);
                        intent.putExtra("goods", info);
                        intent.putExtra("goodsInfo",goodsInfo);
                        intent.putExtra("goodslist", (Serializable) list);
                        intent.putExtra("totalprice", ""+info.price);
                        intent.putExtra("cinemaName", cinemaName);
                        intent.putExtra("type","2");
                        intent.putExtra("memberprice",getMemberPrice(String.valueOf(info.price),info.discount));
                        getContext().startActivity(intent);
                    } else {
                        intent.setClass(getContext(), LoginActivity.class);
                        getContext().startActivity(intent);
                    }
                }
            });
        } else {
            holder.mBtnSetMeal.setVisibility(View.GONE);
            // Both branches show the stepper row with the current count. With goodsFlag set, the
            // separate count label is also filled as "n（份）" but kept hidden.
            if (goodsFlag){
                holder.mGoodsNumber.setVisibility(View.GONE);
                holder.mGoodsNumber.setText(info.number+"（份）");
                holder.mRlSetMealNumber.setVisibility(View.VISIBLE);
                holder.mTvSetMealNumber.setText("" + info.number);
            }else {
                holder.mRlSetMealNumber.setVisibility(View.VISIBLE);
                holder.mTvSetMealNumber.setText("" + info.number);
            }

            holder.mTvSetMealNumber.setText(""+info.number);


            holder.mBtnSetMealAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For limited items an increase is requested only while number + 1 stays
                    // within limitNum; with limitNum 3 and number 3 the tap is ignored. The
                    // adapter never changes number itself; the listener gets the position and unit
                    // price.
                    if (info.isLimit) {
                        if (info.number + 1 <= info.limitNum) {
                            changemoney.onItemRightClick(position, info.price);
                        }
                    } else {
                        changemoney.onItemRightClick(position, info.price);
                    }

                }

            });

            holder.mBtnSetMealSubtract.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With zero set, the count may fall to 0; otherwise it stops at 1, so a count
                    // of 1 ignores the tap.
                    if ( info.zero) {
                        if (info.number > 0) {
                            changemoney.onItemLeftClick(position, info.price);
                        }
                    }else {
                        if (info.number>1) {
                            changemoney.onItemLeftClick(position, info.price);

                        }
                    }
                }
            });
        }
        return convertView;
    }
    /**
     * Held in each row's tag, so the ButterKnife lookups run once per inflated row.
     */
    static class ViewHolder {
        ImageView mIvSetMeal;
        TextView mTvSetMeal;
        TextView mTvSetMealPrice;
        TextView mGoodsNumber;
        TextView mTvSetMealNumber;
        RelativeLayout mBtnSetMealSubtract;
        TextView mTvSetMealDiscount;
        Button mBtnSetMeal;
        RelativeLayout mBtnSetMealAdd;
        RelativeLayout mRlSetMealNumber;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Left means decrease and right means increase, matching the subtract and add controls in
     * getView.
     */
    public interface OnItemChange {
        void onItemLeftClick(int position, double price);

        void onItemRightClick(int position, double price);
    }

}
