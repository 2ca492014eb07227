/*
 * Confirms a set-meal purchase. It reads the goods, a member rate and a per-item fee from the
 * launching intent, then shows the unit price and a quantity of 1. It fetches the user's coupons
 * for this goods type and applies the first one. The quantity buttons, the coupon response and the
 * coupon-picker result each recompute a plain total (price × quantity − coupon) and a member total
 * through getPrice. hasDiscount and discountSum carry the current coupon between these paths, and
 * the coupon amount is read back from the label text. A PAY_SUCCESS broadcast closes the screen.
 */
package cn.com.dravolio.chinesecinema.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.BaseActivity;
import cn.com.dravolio.chinesecinema.bean.Discount;
import cn.com.dravolio.chinesecinema.bean.DiscountInfo;
import cn.com.dravolio.chinesecinema.bean.Goods;
import cn.com.dravolio.chinesecinema.listener.DCallback;
import cn.com.dravolio.chinesecinema.ui.widget.TopMenu;
import cn.com.dravolio.chinesecinema.util.HttpConnect;
import cn.com.dravolio.chinesecinema.util.ToastUtils;
import cn.com.dravolio.chinesecinema.util.Tool;
import cn.com.dravolio.chinesecinema.util.VALUtils;

import java.math.BigDecimal;
import java.util.List;

import okhttp3.Call;

public class PaySetMealActivtiy extends BaseActivity {

    @Bind(R.id.tm_confirm_set_meal)
    TopMenu mTmConfirmSetMeal;
    @Bind(R.id.tv_confirm_set_meal)
    TextView mTvConfirmSetMeal;
    @Bind(R.id.tv_confirm_price)
    TextView mTvConfirmPrice;
    @Bind(R.id.tv_confirm_meal_number)
    TextView mTvMealNumber;
    @Bind(R.id.btn_confirm_subtract)
    Button mBtnConfirmSubtract;
    @Bind(R.id.btn_confirm_add)
    Button mBtnConfirmAdd;
    @Bind(R.id.tv_discount_sum)
    TextView mTvDiscountSum;
    @Bind(R.id.rl_set_meal_discount)
    RelativeLayout mRlSetMealDiscount;
    @Bind(R.id.tv_confirm_total_price)
    TextView mTvConfirmTotalPrice;
    @Bind(R.id.btn_confirm_set_meal)
    Button mBtnConfirmSetMeal;
    @Bind(R.id.iv_more_discount)
    ImageView mIvMoreDiscount;
    @Bind(R.id.tv_confirm_total_yuan)
    TextView mTvConfirmTotalYuan;
    @Bind(R.id.tv_meal_cinema_name)
    TextView mTvMealCinemaName;
    @Bind(R.id.tv_confirm_member_price)
    TextView mTvConfirmMemberYuan;

    Goods.GoodsInfo goods;
    Intent intent;
    String discountId;
    /**
     * price feeds the plain total; oldprice, copied from goods.oldPrice, is what getPrice receives
     * for the member total.
     */
    double price, oldprice;
    /**
     * Quantity starts at 1. The add button caps it at 9, and subtract lowers it only while it is
     * non-zero.
     */
    int goodsNum = 1;
    private String discount;
    /**
     * Current coupon amount, 0 when none is applied.
     */
    double discountSum;
    /**
     * discounts is a rate in tenths that getPrice scales by 0.1, so "8" gives 0.8. pounDage is a
     * fee string. Both come from the intent and may be null or empty.
     */
    String discounts, pounDage;
    /**
     * True only while mTvDiscountSum holds text of the form prefix plus amount, which the quantity
     * handlers parse.
     */
    boolean hasDiscount;
    private BigDecimal memPay = new BigDecimal("0");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_set_meal);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    Receiver receiver;

    /**
     * Finishes this activity on any broadcast it receives; it is registered only for the
     * PAY_SUCCESS action.
     */
    class Receiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }

    }

    void registerReceiver() {

        receiver = new Receiver();
        IntentFilter filter = new IntentFilter("chinesecinema.intent.action.PAY_SUCCESS");
        this.registerReceiver(receiver, filter);

    }


    /**
     * Order matters: intent and goods are set first because initGoodsInfo and loadGoodsCoupons
     * both read them.
     */
    private void init() {
        intent = getIntent();
        goods = (Goods.GoodsInfo) intent.getSerializableExtra("goods");
        discounts = intent.getStringExtra("discount");
        pounDage = intent.getStringExtra("pounDage");
        mTmConfirmSetMeal.setLeftIcon(R.mipmap.left);
        mTmConfirmSetMeal.setTitle(mContext.getResources().getString(R.string.confirm_order));

        mTmConfirmSetMeal.setLeftIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initGoodsInfo();
        loadGoodsCoupons();
        registerReceiver();
    }

    private void initGoodsInfo() {
        mTvMealCinemaName.setText(intent.getStringExtra("cinemaName"));
        mTvConfirmSetMeal.setText(goods.name + "\n" + goods.detail);
        price = goods.price;
        oldprice = goods.oldPrice == 0 ? 0 : goods.oldPrice;
        // new BigDecimal(double) keeps the exact binary value, and setScale(2, HALF_UP) turns it
        // into two decimals, e.g. 19.9 becomes "19.90".
        mTvConfirmPrice.setText(new BigDecimal(price).setScale(2, BigDecimal.ROUND_HALF_UP) + "");

        mTvMealNumber.setText(goodsNum + "");
    }

    /**
     * Single handler for the four clickable views, dispatched by id. The local intent is filled
     * only in the discount-row and confirm cases.
     */
    @OnClick({R.id.btn_confirm_subtract, R.id.btn_confirm_add, R.id.rl_set_meal_discount, R.id.btn_confirm_set_meal})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.btn_confirm_subtract:
                // From 1, one tap gives 0 items. The plain total is then 0 − coupon, which shows
                // as "0" in both labels when a coupon exists.
                if (goodsNum != 0) {
                    mTvMealNumber.setText(--goodsNum + "");
                    if (hasDiscount) {
                        // The amount is recovered from the label text: "减¥5.00".substring(2) is
                        // "5.00", which parses to 5.0.
                        discount = mTvDiscountSum.getText().toString();
                        // skip the "减¥" prefix
                        discountSum = Double.parseDouble(discount.substring(2, discount.length()));
                    } else discountSum = 0;
                    // Example: price 30, 2 items, coupon 5 gives 60 − 5 = 55.00 for the plain
                    // total.
                    if (price * goodsNum - discountSum < 0) {
                        mTvConfirmTotalPrice.setText("0");
                        mTvConfirmMemberYuan.setText("0");
                    } else {
                        mTvConfirmTotalPrice.setText((new BigDecimal(price * goodsNum - discountSum).setScale(2, BigDecimal.ROUND_HALF_UP) + ""));
                        mTvConfirmMemberYuan.setText(getPrice(oldprice, goodsNum, discountSum));
                    }
                }
                break;
            case R.id.btn_confirm_add:
                // At 9 the tap only shows a toast and returns, so closeProgress at the end of the
                // method is skipped.
                if (goodsNum >= 9) {
                    ToastUtils.showShortToast(mContext, "该套餐最多能选择9份");
                    return;
                } else {
                    mTvMealNumber.setText(++goodsNum + "");
                    if (hasDiscount) {
                        discount = mTvDiscountSum.getText().toString();
                        // skip the "减¥" prefix
                        discountSum = Double.parseDouble(discount.substring(2, discount.length()));
                    } else discountSum = 0;
                    if (price * goodsNum - discountSum < 0) {
                        mTvConfirmTotalPrice.setText("0");
                    } else {
                        mTvConfirmTotalPrice.setText((new BigDecimal(price * goodsNum - discountSum).setScale(2, BigDecimal.ROUND_HALF_UP) + ""));
                        mTvConfirmMemberYuan.setText(getPrice(oldprice, goodsNum, discountSum));
                    }
                }
                break;
            case R.id.rl_set_meal_discount:
                // Opens the coupon picker for a result, passing the current coupon id, the goods
                // as JSON and a type of "3" for goods type "4", otherwise "2". loadGoodsCoupons
                // sends the same type. The choice returns through onActivityResult.
                intent.setClass(mContext, DiscountActivity.class);
                intent.putExtra("isSetMeal", true);
                intent.putExtra("discountIds", new String[]{discountId});
                intent.putExtra("good_id", Tool.goodsIdToJson(goods));
                intent.putExtra("discountType", "4".equals(goods.type) ? "3" : "2");
                startActivityForResult(intent, 0);
                break;
            case R.id.btn_confirm_set_meal:
                intent.putExtra("isOnlyGoods", true);
                intent.putExtra("goods", goodsIdNo2Json());
                intent.putExtra("coupon_id", discountId);
                startActivity(intent);
                break;
        }
        // Runs after every case except the capped add, which returns early.
        closeProgress();
    }

    /**
     * Builds the member total as a BigDecimal chain. The rate string (falling back to "10" when
     * discounts is null or empty) and "0.1" go to VALUtils.multiply, and that result is multiplied
     * with the price. VALUtils.add then adds the fee (falling back to "0"). The sum is multiplied
     * by the quantity, and the coupon is subtracted last. The result is stored in memPay and
     * returned rounded half up to two places. The price parameter shadows the field, and callers
     * pass oldprice.
     */
    private String getPrice(double price, int good_number, double discountSum) {
        String temp = (discounts == null || (discounts != null && "".equals(discounts))) ? "10" : discounts;
        BigDecimal discount = VALUtils.multiply(temp, "0.1");
        BigDecimal priceMemberBig = VALUtils.multiply(String.valueOf(price), discount);
        temp = (pounDage == null || (pounDage != null && "".equals(pounDage))) ? "0" : pounDage;
        BigDecimal priceBig = VALUtils.add(priceMemberBig, temp);
        BigDecimal count = VALUtils.multiply(priceBig, String.valueOf(good_number));
        memPay = count.subtract(new BigDecimal(discountSum));
        return memPay.setScale(2, BigDecimal.ROUND_HALF_UP) + "";
    }

    /**
     * Builds a one-element JSON array by hand. For example, id 12 and quantity 3 give
     * [{"id":12,"number":3}]; goods.id is inserted as is, without quotes.
     */
    private String goodsIdNo2Json() {
        String str = "\"id\":" + goods.id + ",\"number\":" + goodsNum;
        return "[{" + str + "}]";
    }


    /**
     * Shows progress, then posts the user id and the coupon type ("3" for goods type "4",
     * otherwise "2"). If a successful response holds at least one coupon, showDiscount applies the
     * first. Otherwise the totals are shown without a coupon and the progress closes. A request
     * error goes to connectError.
     */
    void loadGoodsCoupons() {
        showProgress();
        HttpConnect.post("https://platform.example/Api/Order/returnOrder", mSpUtils, mContext)
                .addParams("user_id", mUser.id)
                .addParams("type", "4".equals(goods.type) ? "3" : "2")
                .build().execute(new DCallback<Discount>() {
            @Override
            public void onError(Call call, Exception e) {
                connectError();
            }

            @Override
            public void onResponse(Discount discount) {
                if (isSuccess(discount)) {
                    if (discount.list != null && discount.list.size() >= 1) {
                        showDiscount(discount.list);
                    } else {
                        hasDiscount = false;
                        mTvDiscountSum.setText("减¥0");
                        mTvConfirmTotalYuan.setVisibility(View.VISIBLE);
                        mTvConfirmTotalPrice.setVisibility(View.VISIBLE);
                        // This branch does not reset discountSum, so the total subtracts whatever
                        // amount it already holds, 0 by default.
                        double total = price * goodsNum - discountSum;
                        mTvConfirmTotalPrice.setText((new BigDecimal(total).setScale(2, BigDecimal.ROUND_HALF_UP) + ""));
                        mTvConfirmMemberYuan.setText(getPrice(oldprice, goodsNum, discountSum));
                        ToastUtils.showShortToast(mContext, "你还没有优惠券");
                        closeProgress();
                    }
                } else {
                    // When isSuccess rejects the response, both totals ignore any coupon;
                    // hasDiscount keeps its previous value.
                    mTvConfirmTotalYuan.setVisibility(View.VISIBLE);
                    mTvConfirmTotalPrice.setVisibility(View.VISIBLE);
                    mTvConfirmTotalPrice.setText((new BigDecimal(price * goodsNum ).setScale(2, BigDecimal.ROUND_HALF_UP) + ""));
                    mTvConfirmMemberYuan.setText(getPrice(oldprice, goodsNum, 0));
                    closeProgress();

                }

            }
        });

    }

    /**
     * Takes the first coupon and writes its amount into the label with the two-character prefix.
     * It then parses the amount back out of the label, so discountSum matches the shown
     * two-decimal text. For example, an amount of 4.999 shows as "减¥5.00" and discountSum becomes
     * 5.0.
     */
    void showDiscount(List<DiscountInfo> discountInfos) {
        hasDiscount = true;
        discountId = discountInfos.get(0).id;
        mTvDiscountSum.setText("减¥" + (new BigDecimal(discountInfos.get(0).price).setScale(2, BigDecimal.ROUND_HALF_UP)));
        mTvConfirmTotalYuan.setVisibility(View.VISIBLE);
        mTvConfirmTotalPrice.setVisibility(View.VISIBLE);
        discount = mTvDiscountSum.getText().toString();
        discountSum = Double.parseDouble(discount.substring(2, discount.length()));
        // A coupon larger than the plain total shows "0" in both labels instead of a negative
        // amount, e.g. price 3, 1 item and coupon 5.
        if (price * goodsNum - discountSum < 0) {
            mTvConfirmTotalPrice.setText("0");
            mTvConfirmMemberYuan.setText("0");
        } else {
            mTvConfirmTotalPrice.setText((new BigDecimal(price * goodsNum - discountSum).setScale(2, BigDecimal.ROUND_HALF_UP) + ""));
            mTvConfirmMemberYuan.setText(getPrice(oldprice, goodsNum, discountSum));
        }
        closeProgress();
    }

    /**
     * Only resultCode 2 is handled, and requestCode is not checked. Any other result leaves the
     * current coupon as it is. An amount of 0 or less means no coupon: hasDiscount turns false, so
     * the quantity handlers stop parsing the label, whose text then has no prefix-plus-amount
     * form.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode == 2) {
            discountSum = data.getDoubleExtra("discountSum", 0);
            discountId = data.getStringExtra("discountId");
            if (discountSum <= 0) {
                hasDiscount = false;
                mTvDiscountSum.setText("没有优惠券");
            } else {
                hasDiscount = true;
                mTvDiscountSum.setText("减¥" + (new BigDecimal(discountSum).setScale(2, BigDecimal.ROUND_HALF_UP)));
            }
            if (price * goodsNum - discountSum < 0) {
                mTvConfirmTotalPrice.setText("0");
                mTvConfirmMemberYuan.setText("0");
            } else {
                mTvConfirmTotalPrice.setText((new BigDecimal(price * goodsNum - discountSum).setScale(2, BigDecimal.ROUND_HALF_UP) + ""));
                mTvConfirmMemberYuan.setText(getPrice(oldprice, goodsNum, discountSum));
            }
        }
    }
}
