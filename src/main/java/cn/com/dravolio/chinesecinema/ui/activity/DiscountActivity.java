/*
 * Lists the user's coupons for an order and lets the user pick one to send back to the calling
 * screen. onCreate reads the goods id and goods list from the intent. init then reads the rest of
 * the extras (prices, seat counts, current coupon and coupon type) and calls loadDiscountList,
 * which posts a query whose filters depend on which prices are positive. showDiscount fills the
 * adapter and pre-checks the coupon that was passed in. When the adapter reports a click through
 * onViewClick, selectDiscount checks the coupon's rules against the prices and goods. It then
 * either shows a caution dialog, or toggles the selection, returns it with result code 1 and
 * finishes.
 */
package cn.com.dravolio.chinesecinema.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.BaseActivity;
import cn.com.dravolio.chinesecinema.bean.Discount;
import cn.com.dravolio.chinesecinema.bean.DiscountInfo;
import cn.com.dravolio.chinesecinema.bean.Goods;
import cn.com.dravolio.chinesecinema.listener.DCallback;
import cn.com.dravolio.chinesecinema.listener.OnViewClickListener;
import cn.com.dravolio.chinesecinema.ui.adapters.DiscountAdapter;
import cn.com.dravolio.chinesecinema.ui.widget.CautionDialog;
import cn.com.dravolio.chinesecinema.ui.widget.TopMenu;
import cn.com.dravolio.chinesecinema.util.HttpConnect;
import cn.com.dravolio.chinesecinema.util.ToastUtils;
import cn.com.dravolio.chinesecinema.util.Tool;
import cn.com.dravolio.chinesecinema.widget.MyListView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 我的优惠券
 */
public class DiscountActivity extends BaseActivity implements OnViewClickListener {
    TopMenu mTmDiscount;
    MyListView mLvDiscount;

    RelativeLayout noCouponLayout;

    /**
     * List shared with DiscountAdapter; changeStatus flips isCheck on these same objects and then
     * asks the adapter to redraw.
     */
    private List<DiscountInfo> discountInfos = new ArrayList<>();
    private DiscountAdapter discountAdapter;
    private String type;
    /**
     * Coupon currently chosen. It starts as the one the caller passed in, selectDiscount replaces
     * or clears it, and it is the value put in the result intent.
     */
    private DiscountInfo discountInfo;
    private boolean isloadAll;
    //是否被选中
    private boolean isItemClick;
    /**
     * Seat counts from the caller, -1 when absent; when both are present and seat_number >=
     * select_seat_number, ticket coupons are refused.
     */
    private int seat_number;
    private int select_seat_number;
    //优惠券类型
    private int discountType;
    //电影票价
    private double ticketPrice;
    //卖品价格
    private double goodsPrice;
    //衍生品
    private double recPrice;
    private Intent intent;
    /**
     * Becomes null if the intent has no good_id, which is why the request falls back to an empty
     * string.
     */
    private String goodsId = ""; // 需要使用优惠券的商品goodsId
    private ArrayList<Goods.GoodsInfo> goodsList = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_my_discount);
        ButterKnife.bind(this);

        goodsId = getIntent().getStringExtra("good_id");
        // Null when no goods list was sent; the goods-based coupon checks in selectDiscount are
        // then skipped.
        goodsList = (ArrayList<Goods.GoodsInfo>) getIntent().getSerializableExtra("goodsList");

        init();
    }

    void init() {
        mTmDiscount.setVisibility(View.VISIBLE);
        mTmDiscount.setLeftIcon(R.mipmap.left);
        mTmDiscount.setTitle(mContext.getResources().getString(R.string.discount_coupon));
        mTmDiscount.setRightIcon(R.mipmap.discount_explain);
        mTmDiscount.setLeftIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mTmDiscount.setRightIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ExplainActivity.class);
                intent.putExtra("pageId", 14);
                startActivity(intent);
            }
        });
        intent = getIntent();
        type = intent.getStringExtra("type");
        isloadAll = intent.getBooleanExtra("isloadAll", false);
        seat_number = intent.getIntExtra("seat_number", -1);
        select_seat_number = intent.getIntExtra("seat_select_number", -1);
        discountInfo = (DiscountInfo) intent.getSerializableExtra("discountInfo");
        discountType = intent.getIntExtra("discountType", 0);
        // A missing price extra defaults to -1 before it passes through Tool.toPriceDouble;
        // loadDiscountList includes a category only when its converted price is positive.
        ticketPrice = Tool.toPriceDouble(intent.getDoubleExtra("ticket_price", -1));
        goodsPrice = Tool.toPriceDouble(intent.getDoubleExtra("goods_price", -1));
        recPrice = Tool.toPriceDouble(intent.getDoubleExtra("recgoods_price", -1));

        loadDiscountList();
    }

    /**
     * 根据参数进行不同的查询
     */
    private void loadDiscountList() {
        showProgress();
        List<String> selType = new ArrayList<>();
        // Each category with a positive price adds its code: 1 for tickets, 2 for goods, 3 for
        // derivative goods. For example, ticket 35.0, goods 0 and derivatives 12.0 give a type of
        // "1,3".
        if (ticketPrice > 0) {
            selType.add("1");
        }
        if (goodsPrice > 0) {
            selType.add("2");
        }
        if (recPrice > 0) {
            selType.add("3");
        }

        String couponType = "";
        // couponType holds only the caller's discountType, or stays empty when that value is 0 or
        // less.
        if (discountType > 0) {
            couponType += discountType + "";
        }

        Log.e("优惠券", "COUPON_TYPE:" + couponType + "TYPE:" + TextUtils.join(",", selType));

        // With isloadAll the fixed list is appended, so discountType 1 gives "1,2,3,5" and
        // discountType 0 gives ",2,3,5".
        if (isloadAll) {
            couponType += ",2,3,5";
        }

        // size asks for up to 100 coupons in one request, and this activity makes no follow-up
        // request for more.
        HttpConnect.post("https://platform.cinema.example/Api/Coupon/couponList", mSpUtils, mContext)
                .addParams("user_id", mUser.id)
                .addParams("good_id", goodsId != null ? goodsId : "")
                .addParams("coupon_type", couponType)
                .addParams("type", TextUtils.join(",", selType))
                .addParams("size", "100")
                .build()
                .execute(new DCallback<Discount>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        connectError();
                    }

                    @Override
                    public void onResponse(Discount discount) {
                        // Code 46005 is handled before isSuccess: it shows a no-coupons toast and
                        // the empty layout, closes the progress indicator itself and returns.
                        if (discount.code == 46005) {
                            closeProgress();
                            ToastUtils.showShortToast(mContext, "你还没有优惠券");
                            noCouponLayout.setVisibility(View.VISIBLE);
                            return;
                        }
                        if (isSuccess(discount)) {
                            showDiscount(discount.list);
                        }
                        // Runs whether or not isSuccess passed, so the indicator always closes
                        // after a non-46005 response.
                        closeProgress();
                    }
                });
    }

    /**
     * 加载优惠
     *
     * @param discounts
     */
    private void showDiscount(List<DiscountInfo> discounts) {
        // A null or empty list only shows the empty-state layout and leaves any earlier adapter in
        // place.
        if (discounts == null || discounts.size() == 0) {
            noCouponLayout.setVisibility(View.VISIBLE);
            return;
        }
        //处理后的结果
        discountInfos.clear();
        for (DiscountInfo discount : discounts) {
            // Matches coupons to the caller's current choice by id, so the coupon already applied
            // appears checked.
            if (discountInfo != null && discount.id.equals(discountInfo.id)) {
                discount.isCheck = true;
            }
            discountInfos.add(discount);
        }
        discountAdapter = new DiscountAdapter(this, discountInfos);
        discountAdapter.setOnViewClickListener(this);
        mLvDiscount.setAdapter(discountAdapter);
        // Row clicks do nothing here; selection arrives from the adapter through onViewClick.
        mLvDiscount.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });

    }

    public void onClick(View v) {

    }

    /**
     * 改变优惠券选中状态
     *
     * @param position
     */
    public boolean changeStatus(int position) {
        // Clears every checked flag and remembers the last checked index, then toggles the clicked
        // row. If row 2 was checked, clicking 2 leaves nothing checked, while clicking 4 leaves
        // only row 4 checked. Returns the new state of the row at position.
        final int discountSize = discountInfos.size();
        int isSelected = -1;
        // position must be a valid index, because the get(position) calls below run whether or not
        // this branch is taken.
        if (discountInfos.size() > position) {
            for (int i = 0; i < discountSize; i++) {
                if (discountInfos.get(i).isCheck) {
                    discountInfos.get(i).isCheck = false;
                    isSelected = i;
                }
            }
        }
        if (isSelected > -1 && isSelected == position) {
            discountInfos.get(position).isCheck = false;
        } else {
            discountInfos.get(position).isCheck = true;
        }
        if (discountAdapter != null) {
            discountAdapter.notifyDataSetChanged();
        }
        return discountInfos.get(position).isCheck;
    }

    /***
     * 适配器的点击事件
     * @param v:点击的view
     * @param position:位置
     */
    @Override
    public void onViewClick(View v, int position) {
        selectDiscount(position);
    }

    /**
     * 选择优惠券
     *
     * @param position
     */
    public boolean selectDiscount(int position) {
        // err holds at most one message, and each later failing check overwrites it, so the last
        // rule that fails is the one shown.
        final DiscountInfo selectInfo = discountInfos.get(position);
        String err = null;
        // Minimum-spend rule: the price in the coupon's category must reach limitMoney. For
        // example, limitMoney 30 with a ticketPrice of 25 fails, while 30 passes.
        if (selectInfo.limitMoney > 0) {
            if (selectInfo.type == 1) { // 电影票类型
                err = ticketPrice < selectInfo.limitMoney ? "购买电影票满" + selectInfo.limitMoney + "元可用" : null;
                if (select_seat_number != -1 && seat_number != -1 && seat_number >= select_seat_number) {
                    err = "抢票禁止使用优惠券";
                }
            } else if (selectInfo.type == 2) { // 卖品类型
                err = goodsPrice < selectInfo.limitMoney ? "购买卖品满" + selectInfo.limitMoney + "元可用" : null;
            } else if (selectInfo.type == 3) { // 衍生品类型
                err = recPrice < selectInfo.limitMoney ? "购买衍生品满" + selectInfo.limitMoney + "元可用" : null;
            }
        }

        // 抢票禁用优惠券
        if (selectInfo.type == 1 && select_seat_number != -1 && seat_number != -1 && seat_number >= select_seat_number) {
            err = "抢票禁止使用优惠券";
        }

        // 特定商品才能使用的优惠券
        if (selectInfo.coupon_type == 3 || selectInfo.coupon_type == 2) {
            if (goodsList != null && goodsList.size() != 0) {
                ArrayList<Goods.GoodsInfo> couponGoodsList = selectInfo.getGoods(); // 优惠券限制购买的特定商品
                boolean canUseCoupon = false;
                if (couponGoodsList != null && couponGoodsList.size() != 0) {
                    // The labelled break leaves both loops at the first matching id.
                    l:
                    for (int i = 0; i < goodsList.size(); i++) {
                        for (int j = 0; j < couponGoodsList.size(); j++) {
                            if (goodsList.get(i).id.equals(couponGoodsList.get(j).id)) {
                                canUseCoupon = true; // 购买的商品中有符合优惠券条件的,优惠券可用
                                break l;
                            }
                        }
                    }
                    if (!canUseCoupon) {
                        err = "未购买指定卖品";
                    }
                }
            }
        }

        // 满赠优惠券
        if (selectInfo.coupon_type == 5) {
            if (goodsList != null && goodsList.size() != 0) {
                ArrayList<Goods.GoodsInfo> couponGoodsList = selectInfo.getGoods(); // 优惠券限制购买的特定商品
                if (couponGoodsList != null && couponGoodsList.size() != 0) {
                    int size = 0;
                    for (int i = 0; i < goodsList.size(); i++) {
                        boolean have = false;
                        for (int j = 0; j < couponGoodsList.size(); j++) {
                            if (goodsList.get(i).id.equals(couponGoodsList.get(j).id)) {
                                have = true;
                                break;
                            }
                        }
                        if (have) {
                            ++size;
                        }
                    }
                    // Joins the coupon goods' names with "、" for the message.
                    String goodsName = "";
                    for (int i = 0; i < couponGoodsList.size(); i++) {
                        if (i == 0) {
                            goodsName += couponGoodsList.get(i).name;
                        } else {
                            goodsName += "、" + couponGoodsList.get(i).name;
                        }
                    }
                    if (size < selectInfo.give + selectInfo.buy) {
                        err = "需要购买[" + goodsName + "] 满" + (selectInfo.give + selectInfo.buy) + "份，才能使用此券";
                    }
                } else {
                    // When the coupon lists no goods, any goods count, so the length of goodsList
                    // itself must reach buy + give.
                    if (goodsList.size() < selectInfo.give + selectInfo.buy) {
                        err = "使用" + selectInfo.name + "，至少需购买" + (selectInfo.give + selectInfo.buy) + "个商品！";
                    }
                }
            }
        }

        // On failure the dialog's confirm button only redraws the list; the selection is unchanged
        // and the activity stays open.
        if (err != null) {
            CautionDialog cautionDialog = new CautionDialog(this);
            cautionDialog.build()
                    .setTitle(err)
                    .goneBtnLeft()
                    .setRightBtnOnClickListener("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            discountAdapter.notifyDataSetChanged();
                        }
                    })
                    .setCanceledOnTouchOutside(true)
                    .show();
            return false;
        } else {
            // changeStatus toggles, so picking the coupon that is already chosen deselects it and
            // sends null back to the caller.
            if (changeStatus(position)) {
                discountInfo = selectInfo; // 被选中
            } else {
                discountInfo = null; // 取消选中
            }
        }

        Intent intent = new Intent();
        intent.putExtra("discountInfo", discountInfo);
        // Result code 1 is sent with the chosen coupon, or with null after a deselection.
        setResult(1, intent);
        finish();
        return true;
    }
}
