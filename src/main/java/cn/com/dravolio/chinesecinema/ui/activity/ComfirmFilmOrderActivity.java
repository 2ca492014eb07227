/*
 * Shows a ticket order for the chosen seats, lets the user add recommended goods and pick a
 * coupon, then submits the order and opens the payment screen. onCreate binds views, init reads
 * the launching intent's extras, and showOrder fills the film details and starting totals; goods
 * and the coupon count then load asynchronously. Two running totals are kept side by side: paySum
 * at the regular price and payMember at member price. Goods counts, goodPrice, recPrice and the
 * coupon's discountPrice all feed the labels through getPayMeney, getPayMember and
 * getDiscountPrice. A chosen coupon returns through onActivityResult, and confirmation goes
 * through a dialog to one of two order requests whose success leads to toPayPage.
 */
package cn.com.dravolio.chinesecinema.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.App;
import cn.com.dravolio.chinesecinema.base.BaseActivity;
import cn.com.dravolio.chinesecinema.bean.CinemaPlay;
import cn.com.dravolio.chinesecinema.bean.Discount;
import cn.com.dravolio.chinesecinema.bean.DiscountInfo;
import cn.com.dravolio.chinesecinema.bean.FilmOrder;
import cn.com.dravolio.chinesecinema.bean.Goods;
import cn.com.dravolio.chinesecinema.bean.SelectSeat;
import cn.com.dravolio.chinesecinema.listener.DCallback;
import cn.com.dravolio.chinesecinema.ui.adapter.SetMealAdapter;
import cn.com.dravolio.chinesecinema.ui.dialog.DifferentColorsDialog;
import cn.com.dravolio.chinesecinema.ui.dialog.FilmAndGoodsConfirmDialog;
import cn.com.dravolio.chinesecinema.ui.widget.NoScrollListView;
import cn.com.dravolio.chinesecinema.ui.widget.TopMenu;
import cn.com.dravolio.chinesecinema.util.DateFormatUtil;
import cn.com.dravolio.chinesecinema.util.DateUtil;
import cn.com.dravolio.chinesecinema.util.HttpConnect;
import cn.com.dravolio.chinesecinema.util.ToastUtils;
import cn.com.dravolio.chinesecinema.util.Tool;
import cn.com.dravolio.chinesecinema.util.VALUtils;

import com.orhanobut.logger.Logger;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * Implements the adapter's item-change callback so plus and minus taps on a goods row update the
 * totals held here.
 */
public class ComfirmFilmOrderActivity extends BaseActivity implements SetMealAdapter.OnItemChange {
    /**
     * The fields from here to mVMLine are package-visible because the generated ViewBinder assigns
     * them directly; they are null before bind runs and again after unbind.
     */
    LinearLayout mLlConfirmOrder;
    TopMenu mTmConfirmFilmOrder;
    TextView mTvMemberPrice;
    TextView mTvOrderCountDown;
    TextView mTvDurationSum;
    TextView mTvOrderFilmDate;
    TextView mTvOrderFilmTime;
    TextView mTvOrderFilmCategory;
    TextView mTvOrderCinema;
    TextView mTvOrderRoom;
    TextView mTvOrderSeat;
    TextView mTvOrderFilmName;
    TextView mTvOrderGross;
    ImageView mIvOrderDiscountCoupon;
    TextView mTvOrderDiscount;
    ImageView mIvRecommendDiscountGoods;
    TextView mTvOrderRecommendDiscountGoods;
    TextView mTvRecommendDiscountGoodsPrice;
    TextView mTvSetMealNumber;
    Button mBtnSetMealSubtract;
    Button mBtnSetMealAdd;
    TextView mTvPaySum;
    TextView mTvPaymember;
    Button mBtnOrderConfirm;
    RelativeLayout mRlRecommend;
    View mVOrderDivider1;

    NoScrollListView mSeatNslv;
    RelativeLayout mRlDiscount;
    View mVDLine;
    RelativeLayout mRlMeme;
    View mVMLine;

    /**
     * Play time passed in by the caller; its member_price seeds payMember in init, and its
     * market_price (or member_price when that is zero) sets the per-seat regular price in
     * showOrder.
     */
    public CinemaPlay.PlayTimes currFilm;
    /**
     * The launching intent; it is later reused to start the recharge page and receives the good_id
     * extra after an order succeeds.
     */
    private Intent intent;
    private String cinemaName;
    /**
     * Intent for the coupon picker, built once in init and refilled with the current prices before
     * each launch.
     */
    private Intent discountIntent;
    private double ticketPrice;//电影票价格
    /**
     * Coupon id sent as coupon_id; an empty string means no coupon, and setitentValue splits it on
     * commas into an array for the coupon picker.
     */
    private String discountId = "";

    /**
     * Order ids from the buy response, joined with commas; set in setitentValue and read by
     * toPayPage, so setitentValue must run first.
     */
    private String orderIds;
    /**
     * Regular-price total: ticket price times seat count, plus the money each goods tap reports.
     * The coupon is not subtracted here but in getPayMeney.
     */
    private double paySum;
    /**
     * Total goods units across all rows; zero sends type "1" to the coupon picker, and any other
     * value sends "2".
     */
    private int number = 0;
    /**
     * Member-price total: the per-ticket member price times seats, plus each goods unit at its
     * discount plus the handling fee, as kept by addPrice and subtractPrice.
     */
    private double payMember;
    /**
     * Activity id from the intent. Above zero it hides the coupon and member rows, skips goods
     * loading and marks the order as ticket_robbing=1.
     */
    private long activtyId = 0;
    /**
     * Film id sent as film_id and kept in the buy_film_id preference while this screen is resumed.
     */
    private String currentId;
    private String selectSeats;
    private SelectSeat selectSeat;
    /**
     * Selected seats; each value is read as [row, seat], and the map size is the ticket count.
     */
    private HashMap<String, int[]> seats;
    private double discountPrice;//优惠价格
    private String seatId;
    /**
     * Last coupon returned by the picker, or null; while it is null, changePrice returns at once
     * and onItemLeftClick skips its coupon checks.
     */
    private DiscountInfo discountInfo;
    /**
     * Goods rows shown in the list; the adapter holds this same list, so count changes made here
     * appear after notifyDataSetChanged.
     */
    private ArrayList<Goods.GoodsInfo> goodsInfos = new ArrayList<>();
    private SetMealAdapter setMealAdapter;
    /**
     * Handling fee string from the goods response, set to "0" when the response has none; addPrice
     * and subtractPrice parse it once per goods unit.
     */
    String pounDage;//手续费
    private String goodsInfo;
    /**
     * Unit-price sums of the selected goods, split by type: recPrice collects rows whose type is
     * "4" and goodPrice all others. Both are passed to the coupon picker and decide when a coupon
     * is dropped.
     */
    private double goodPrice;//商品价格
    private double recPrice;//推荐商品价格

    /**
     * Delivery choice set by the goods dialog's two buttons: 0 for the self-take option and 1 for
     * the seat option. Because it is a field, the last choice carries over if the dialog is shown
     * again.
     */
    private int type = 0;

    /**
     * Show start time in milliseconds, set in showOrder from the film's start time in seconds.
     */
    private long start_time=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_film_order);
        // Views must be bound before init, which writes to them straight away.
        ButterKnife.bind(this);
        init();
        // Runs right after init, while goodPrice and recPrice are still zero, so only the ticket
        // type can be requested at this point.
        loadDiscountList();
    }

    /**
     * Appends the response's goods to goodsInfos, so each call adds rows rather than replacing
     * them.
     */
    void showGoods(Goods goods) {
        mSeatNslv.setFocusable(false);
        if (goods.goods != null) {
            for (Goods.GoodsInfo g : goods.goods) {
                // A row without its own discount (0.0) takes the response-wide discount; addPrice
                // later treats a discount of 0 as full price.
                g.discount = g.discount == 0.0 ? goods.discount : g.discount;
                g.zero = true;
                goodsInfos.add(g);
            }
        }
        // The adapter is built once around goodsInfos and wired back to this activity for plus and
        // minus callbacks; later calls only refresh it.
        if (setMealAdapter == null) {
            setMealAdapter = new SetMealAdapter(this, goodsInfos);
            setMealAdapter.setInCinema(false);
            setMealAdapter.setChangemoney(this);
            mSeatNslv.setAdapter(setMealAdapter);
        } else {
            setMealAdapter.notifyDataSetChanged();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only resultCode 1 from the coupon picker is handled; any other result leaves the current
        // coupon in place.
        if (resultCode == 1) {
            discountInfo = (DiscountInfo) data.getSerializableExtra("discountInfo");
            // A coupon_type 5 coupon is priced from the cheapest selected goods row instead of a
            // fixed amount; every other coupon goes through changeDiscunt.
            if (discountInfo != null && discountInfo.coupon_type == 5) {

                // If the label already shows that coupon type, the method returns before
                // recomputing anything.
                if (mTvOrderDiscount.getText().toString().equals("买一送一")) {
                    return;
                }
                // Finds the lowest-priced row with a positive count; when two prices are equal,
                // the earlier row is kept.
                Goods.GoodsInfo temp = null;
                for (int i = 0; i < goodsInfos.size(); i++) {

                    if (goodsInfos.get(i).number > 0) {

                        if (temp == null) {
                            temp = goodsInfos.get(i);
                        } else {

                            if (goodsInfos.get(i).price < temp.price) {
                                temp = goodsInfos.get(i);
                            }
                        }
                    }

                }
                discountId = discountInfo.id;
                String mo = "10";
                if (temp.discount != 0) {
                    mo = temp.discount + "";
                }
                // Worked example: a row priced 30 with discount 8 and handling fee "2" gives 8 ×
                // 0.1 = 0.8, then 30 × 0.8 = 24, plus 2 = 26 as discountPrice; a row with discount
                // 0 uses "10", which means full price.
                BigDecimal mb = VALUtils.multiply(mo, "0.1");
                BigDecimal zxj = VALUtils.multiply(temp.price + "", mb);
                BigDecimal k = VALUtils.add(zxj, pounDage == null ? "0" : pounDage);
                discountPrice = k.doubleValue();


                mTvOrderDiscount.setText("买一送一");
                // The regular total drops by the row's full price, while the member total drops by
                // discountPrice through getPayMember.
                mTvPaySum.setText(Tool.toPriceString(paySum - temp.price));
                mTvPaymember.setText(Tool.toPriceString(getPayMember()));

            } else {
                changeDiscunt(discountInfo);
            }

        }
    }

    /**
     * Regular total after the coupon, floored at zero: paySum 80 with discountPrice 10 gives 70,
     * and with discountPrice 90 gives 0.
     */
    public double getPayMeney() {
        return paySum < discountPrice ? 0 : paySum - discountPrice;
    }

    /**
     * Applies or clears a fixed-amount coupon and redraws the three price labels from the shared
     * totals; passing null resets to no coupon.
     */
    public void changeDiscunt(DiscountInfo discountInfo) {
        this.discountInfo = discountInfo;
        if (discountInfo != null) {
            discountId = discountInfo.id;
            discountPrice = discountInfo.price;
            mTvOrderDiscount.setText("减¥" + Tool.toPriceString(discountPrice));
        } else {
            discountId = "";
            discountPrice = 0;
            mTvOrderDiscount.setText("请选择优惠券");
        }
        mTvPaySum.setText((Tool.toPriceString(getPayMeney())));
        mTvPaymember.setText(Tool.toPriceString(getPayMember()));
        mTvMemberPrice.setText("会员立减 ¥" + Tool.toPriceString(getDiscountPrice()));
    }


    /**
     * Builds a JSON-like array of every row's id and count, zero counts included, for example
     * [{"id":3,"number":1},{"id":7,"number":0}]. It returns null when all counts sum to zero,
     * which includes an empty list.
     */
    private String goodsIdNo2Json() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("[");
        int sum = 0;
        for (Goods.GoodsInfo g : goodsInfos) {

            stringBuilder.append("{");
            stringBuilder.append(
                    "\"id\":" + g.id
                            + ",\"number\":" + g.number
            );
            stringBuilder.append("}").append(",");
            sum += g.number;
        }
        // Drops the trailing comma after the last object; it is skipped when nothing was appended.
        if (goodsInfos.size() > 0) {
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }
        stringBuilder.append("]");
        if (sum == 0) {
            return null;
        }
        return stringBuilder.toString();
    }


    /**
     * Value shown as the member saving. When payMember exceeds discountPrice it is paySum −
     * payMember + discountPrice, so paySum 80, payMember 60 and discountPrice 10 give 30;
     * otherwise it is the whole paySum.
     */
    public double getDiscountPrice() {
        return payMember > discountPrice ? paySum - payMember + discountPrice : paySum;
    }

    /**
     * Member total after the coupon, floored at zero in the same way as getPayMeney.
     */
    public double getPayMember() {
        return payMember < discountPrice ? 0 : payMember - discountPrice;
    }

    void loadGoods() {
        String urlpath = "https://api.cinema.example/Api//Common/getRecGoods";
        HttpConnect.post(urlpath, mSpUtils, mContext).build().execute(new DCallback<Goods>() {
            @Override
            public void onError(Call call, Exception e) {
                connectError();
            }

            @Override
            public void onResponse(Goods response) {
                if (isSuccess(response)) {
                    // Defaults a missing fee to "0" before the rows are shown and can be tapped.
                    pounDage = response.pounDage == null ? "0" : response.pounDage;
                    showGoods(response);
                }
            }
        });
    }

    /**
     * Adds one goods unit to payMember at its discount plus the handling fee: oldprice 20 with mp
     * 8 and fee "1" adds 20 × 0.8 + 1 = 17. An mp of 0 counts as 10, which means full price.
     * onItemRightClick does not use the returned string.
     */
    public String addPrice(double oldprice, double mp) {
        double discount = oldprice * ((mp == 0 ? 10 : mp) / 10);
        double pounDage_s = 0;
        if (this.pounDage != null) {
            pounDage_s = Double.parseDouble(this.pounDage);
        }
        payMember = payMember + discount + pounDage_s;
        return Tool.toPriceString(payMember);
    }


    /**
     * Reverse of addPrice with the same formula, so a plus followed by a minus on one row returns
     * payMember to its earlier value, apart from floating-point rounding.
     */
    public String subtractPrice(double oldprice, double mp) {
        double discount = oldprice * ((mp == 0 ? 10 : mp) / 10);
        double pounDage_s = 0;
        if (this.pounDage != null) {
            pounDage_s = Double.parseDouble(this.pounDage);
        }
        payMember = payMember - discount - pounDage_s;
        return Tool.toPriceString(payMember);
    }

    /**
     * Adds one unit to a row: the count, the regular total, the type-split unit sums and the
     * member total all move together, and then the labels refresh.
     */
    @Override
    public void onItemRightClick(int position, double money) {
        goodsInfos.get(position).number++;
        number++;
        paySum += money;

        Goods.GoodsInfo goodsInfo = goodsInfos.get(position);
        if ("4".equals(goodsInfo.type)) {
            recPrice += goodsInfo.price;
        } else {
            goodPrice += goodsInfo.price;
        }
        addPrice(goodsInfo.price, goodsInfos.get(position).discount);
        mTvPaySum.setText(Tool.toPriceString(getPayMeney()));
        mTvPaymember.setText(Tool.toPriceString(getPayMember()));


        // Recomputes a buy-one-get-one coupon, since the cheapest selected row may have changed.
        changePrice();

        setMealAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemLeftClick(int position, double money) {


        // While the buy-one-get-one coupon is applied, a decrement is refused when the total count
        // is 2 or fewer. For example, counts of 1 and 1 block the decrement, while counts of 2 and
        // 1 allow it.
        if (mTvOrderDiscount.getText().toString().equals("买一送一")) {
            int sum = 0;
            for (int i = 0; i < goodsInfos.size(); i++) {
                sum += goodsInfos.get(i).number;

            }
            if (sum <= 2) {
                ToastUtils.showShortToast("使用买一送一券，至少需购买2个商品！");
                return;
            }
        }

        goodsInfos.get(position).number--;
        number--;
        paySum -= money;
        Goods.GoodsInfo goodsInfo = goodsInfos.get(position);
        if ("4".equals(goodsInfo.type)) {
            recPrice -= goodsInfo.price;
        } else {
            goodPrice -= goodsInfo.price;
        }

        mTvPaySum.setText(Tool.toPriceString(getPayMeney()));
        subtractPrice(goodsInfo.price, goodsInfos.get(position).discount);
        mTvPaymember.setText(Tool.toPriceString(getPayMember()));
        setMealAdapter.notifyDataSetChanged();


        // After a decrement, a type 3 coupon is dropped once recPrice is at or below its
        // limitMoney when a type "4" row was reduced. A type 2 coupon is dropped in the same way
        // against goodPrice for other rows, and type 1 coupons are kept.
        if (discountInfo != null && discountInfo.type != 1) {
            if ("4".equals(goodsInfos.get(position).type)) {
                if (discountInfo.type == 3) {
                    if (discountInfo.limitMoney >= Tool.toPriceDouble(recPrice)) {
                        changeDiscunt(null);
                    }
                }
            } else {
                if (discountInfo.type == 2) {
                    if (discountInfo.limitMoney >= Tool.toPriceDouble(goodPrice)) {
                        changeDiscunt(null);
                    }
                }
            }
        }
        // If the coupon was just dropped, discountInfo is now null and changePrice returns at
        // once.
        changePrice();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Undoes the entry added to the preference in onResume.
        removeFilmId();
    }

    @Override
    public void onResume() {
        super.onResume();
        saveFilmId();
    }

    /**
     * Appends currentId to the comma-joined buy_film_id preference on every resume, so resuming
     * twice adds the id twice.
     */
    private void saveFilmId() {
        String old = mSpUtils.getString("buy_film_id", "");
        if ("".equals(old)) {
            mSpUtils.putString("buy_film_id", currentId);
        } else {
            mSpUtils.putString("buy_film_id", old + "," + currentId);
        }
    }

    /**
     * Keeps only the text before the first comma, or clears the value when there is no comma:
     * "a,b,c" becomes "a" and "a" becomes "".
     */
    private void removeFilmId() {
        String old = mSpUtils.getString("buy_film_id", "");
        if (!"".equals(old)) {
            int l = old.indexOf(",");
            if (l != -1)
                old = old.substring(0, old.indexOf(","));
            else old = "";
            mSpUtils.putString("buy_film_id", old);
        }

    }


    /**
     * The back press and the top-left icon both go through toolTipBox, which finishes the
     * activity.
     */
    @Override
    public void onBackPressed() {
        toolTipBox();
    }

    void init() {
        mTvOrderDiscount.setText("请选择优惠券");
        discountIntent = new Intent(mContext, DiscountActivity.class);
        discountIntent.putExtra("discountType", 1); //设置选中的标签
        intent = getIntent();

        currFilm = (CinemaPlay.PlayTimes) intent.getSerializableExtra("currfilm");
        cinemaName = intent.getStringExtra("cinemaName");
        activtyId = intent.getLongExtra("activtyId", 0);
        selectSeat = (SelectSeat) intent.getSerializableExtra("film");
        currentId = intent.getStringExtra("filmId");
        seats = (HashMap<String, int[]>) intent.getSerializableExtra("hashMap");
        goodsInfo = intent.getStringExtra("goodsInfo");
        selectSeats = intent.getStringExtra("selectSeats");

        // Activity orders hide the coupon and member-recharge rows together with their dividers.
        if (activtyId > 0) {
            mRlDiscount.setVisibility(View.GONE);
            mVDLine.setVisibility(View.GONE);
            mRlMeme.setVisibility(View.GONE);
            mVMLine.setVisibility(View.GONE);

        }

        // For one specific app id, only the member-recharge row and its divider are hidden.
        if ("com.fanc.jukestboss".equals(getAppId())) {
            mRlMeme.setVisibility(View.GONE);
            mVMLine.setVisibility(View.GONE);
        }

        mTmConfirmFilmOrder.setLeftIcon(R.mipmap.left);
        mTmConfirmFilmOrder.setTitle(mContext.getResources().getString(R.string.confirm_order));
        mTvDurationSum.setText("包含服务费：¥" + Tool.toPriceString(App.getserviceCharge()) + "/张");
        mTmConfirmFilmOrder.setLeftIconOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        toolTipBox();
                    }
                });


        // Sets the per-ticket member price before showOrder multiplies it by the seat count;
        // swapping these two steps would lose the seat multiplication.
        payMember = Tool.toPriceDouble(currFilm.member_price);
        showOrder(selectSeat);
        // Goods are offered only for orders that are not activity orders.
        if (activtyId <= 0) {
            loadGoods();
        }
    }

    /**
     * Called after a successful buy: stores the returned order ids for toPayPage and puts the
     * coupon ids and the goods JSON onto the two intents.
     */
    public void setitentValue(FilmOrder filmOrder) {
        discountIntent.putExtra("discountIds", discountId.split(","));
        intent.putExtra("good_id", goodsIdNo2Json());
        orderIds = TextUtils.join(",", filmOrder.orderform);
    }


    /**
     * Receives every listener the ViewBinder sets and dispatches on the clicked view's id.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_order_confirm:
                showDialog();

                break;
            case R.id.layout_discount_coupon:
                // The picker receives -1 in place of a goods or recommended-goods total of zero.
                if (goodPrice > 0) {
                    discountIntent.putExtra("goods_price", goodPrice);
                } else {
                    discountIntent.putExtra("goods_price", -1);
                }
                if (recPrice > 0) {
                    discountIntent.putExtra("recgoods_price", recPrice);
                } else {
                    discountIntent.putExtra("recgoods_price", -1);
                }
                discountIntent.putExtra("discountInfo", discountInfo);
                discountIntent.putExtra("ticket_price", ticketPrice);
                // Sends "1" when no goods units are selected and "2" otherwise, based on the total
                // unit count.
                discountIntent.putExtra("type", number == 0 ? "1" : "2");
                discountIntent.putExtra("good_id", Tool.goodsIdToJson(goodsInfos));
                discountIntent.putExtra("isloadAll", false);
                // Uses request code 0; the result is read in onActivityResult.
                startActivityForResult(discountIntent, 0);
                break;
            case R.id.layout_meber_recharge:
                // Opens page 6 through the private startActivity(int), which reuses the launching
                // intent.
                startActivity(6);
                break;
            case R.id.refundNote:
                Intent intent2 = new Intent(mContext, ReuseActivity.class);
                intent2.putExtra("pageId", 27);
                startActivity(intent2);
                break;
        }
    }

    /**
     * Hands the order ids, coupon id and activity id to the payment screen; orderIds must already
     * be set by setitentValue.
     */
    public void toPayPage() {

        Intent intent1 = new Intent(mContext, PayActivity.class);
        intent1.putExtra("orderform_id", orderIds);
        intent1.putExtra("discountIds", discountId);
        intent1.putExtra("activtyId", activtyId);
        intent1.putExtra("tab_position", 0);
        startActivity(intent1);
    }

    /**
     * Without selected goods it shows a ticket-only confirmation that leads to confirmOrder. With
     * goods it shows a dialog that also asks for self-take or seat delivery and leads to
     * confirmGoodsOrder.
     */
    void showDialog() {
        String goods = "";
        int num = 0;
        // Builds "name*count" entries joined by "、" and counts the rows with a nonzero count.
        for (int i = 0; i < goodsInfos.size(); i++) {
            if (goodsInfos.get(i).number != 0) {
                Goods.GoodsInfo goodsInfo = goodsInfos.get(i);
                if (goods.length() == 0) {
                    goods = goodsInfo.name + "*" + goodsInfo.number;
                } else {
                    goods = goods + "、" + goodsInfo.name + "*" + goodsInfo.number;
                }
                num++;
            }
        }
        if (num == 0) {
            String msgNo = "您购买的是" + cinemaName + "的电影票：\n";
            String msg1 = mTvOrderFilmDate.getText().toString() + mTvOrderFilmTime.getText().toString() + "《" + mTvOrderFilmName.getText().toString() + "》" + mTvOrderRoom.getText().toString() + " " + mTvOrderSeat.getText().toString();

            String showMessage = msgNo + msg1 + "\n请确认场次信息，祝您观影愉快！";

            SpannableString ss = new SpannableString(showMessage);
            // Offset 5 is the length of "您购买的是", so the first span colors exactly the cinema name;
            // the second span colors the film line msg1.
            ss.setSpan(new ForegroundColorSpan(Color.RED), 5, 5 + cinemaName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(Color.RED), msgNo.length(), msgNo.length() + msg1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            DifferentColorsDialog dialog = new DifferentColorsDialog(this);
            dialog.build()
                    .setmTvMsgCenter(ss)
                    .setTitle(getString(R.string.app_tip))
                    .setLeftBtnOnClickListener("取消",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            })
                    .setRightBtnOnClickListener("确定",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    confirmOrder();


                                }
                            })
                    .setCanceledOnTouchOutside(false)
                    .show();
        } else {
            String msgNo = "您购买的是" + cinemaName + "的电影票：\n";
            String msg1 = mTvOrderFilmDate.getText().toString() + mTvOrderFilmTime.getText().toString() + "《" + mTvOrderFilmName.getText().toString() + "》" + mTvOrderRoom.getText().toString() + " " + mTvOrderSeat.getText().toString();
            String msg2 = "卖品：\n" + goods;

            String showMessage = msgNo + msg1 + "\n" + msg2;

            SpannableString ss = new SpannableString(showMessage);
            ss.setSpan(new ForegroundColorSpan(Color.RED), 5, 5 + cinemaName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(Color.RED), msgNo.length(), msgNo.length() + msg1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);


            // The extra 5 skips the "\n" after msg1 and the four characters of "卖品：\n", so the
            // span starts at the first goods entry and covers the whole goods list.
            ss.setSpan(new ForegroundColorSpan(Color.RED), msgNo.length() + msg1.length() + 5, msgNo.length() + msg1.length() + goods.length() + 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);


            FilmAndGoodsConfirmDialog dialog = new FilmAndGoodsConfirmDialog(this);
            dialog.build()
                    .setmTvMsgCenter(ss)
                    .setmTvMsgCenter2("请确认场次信息，祝您观影愉快！")
                    .setTitle(getString(R.string.app_tip))
                    .setLeftBtnOnClickListener("取消",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            })
                    .setRightBtnOnClickListener("确定",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // 1 表示自取 2 商家送货
                                    String orderNumber = "";
                                    String startTime = "";
                                    String pickUp = "";

                                    // Self-take (type 0) asks for the current time plus 5 minutes
                                    // and sends no room text.
                                    if (type == 0) {
                                        Calendar calendar = Calendar.getInstance();
                                        calendar.setTime(new Date(System.currentTimeMillis()));
                                        calendar.add(Calendar.MINUTE, 5);// 5分钟之后的时间
                                        Date date5 = calendar.getTime();
                                        startTime = DateUtil.getDateString("yyyy-MM-dd HH:mm", date5.getTime()).trim();

                                    } else {
                                        // Seat delivery uses the film's start time while it is
                                        // still in the future, otherwise the current time plus 5
                                        // minutes, and sends the hall and seat text as the remark.
                                        if (start_time > System.currentTimeMillis()) {
                                            Calendar calendar = Calendar.getInstance();
                                            calendar.setTime(new Date(start_time));
                                            Date date = calendar.getTime();
                                            startTime = DateUtil.getDateString("yyyy-MM-dd HH:mm", date.getTime()).trim();
                                        } else {
                                            Calendar calendar = Calendar.getInstance();
                                            calendar.setTime(new Date(System.currentTimeMillis()));
                                            calendar.add(Calendar.MINUTE, 5);// 5分钟之后的时间
                                            Date date5 = calendar.getTime();
                                            startTime = DateUtil.getDateString("yyyy-MM-dd HH:mm", date5.getTime()).trim();
                                        }

                                        orderNumber = mTvOrderRoom.getText().toString() + mTvOrderSeat.getText().toString();
                                    }

                                    // Evaluates as (type + 1) and then converts to a string, so
                                    // type 0 sends "1" and type 1 sends "2".
                                    pickUp = type +1+ "";

                                    confirmGoodsOrder(orderNumber, startTime, pickUp);


                                }
                            })
                    .setMyselfTakeOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            type = 0;
                        }
                    })
                    .setMyselfSeatOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            type = 1;
                        }
                    })
                    .setCanceledOnTouchOutside(false)
                    .show();
        }
    }


    /**
     * Ticket-only submission. seat_id is the raw selectSeats string from the intent, and
     * ticket_robbing is 1 only for activity orders.
     */
    void confirmOrder() {
        seatId = selectSeats;
        showTextProgress("正在提交订单...");
        String urlpath = "https://api.cinema.example/Api/Order/buyTicket";
        HttpConnect.post(urlpath, mSpUtils, mContext)
                .addParams("film_id", currentId)
                .addParams("seat_id", seatId)
                .addParams("ticket_robbing", String.valueOf(activtyId > 0 ? 1 : 0))
                .addParams("activity_id", String.valueOf(activtyId))
                .addParams("goods_info", goodsInfo2Json())
                .addParams("coupon_id", discountId)
                .build().execute(new DCallback<FilmOrder>() {
            @Override
            public void onError(Call call, Exception e) {
                connectError();
            }

            @Override
            public void onResponse(FilmOrder response) {
                // On success the broadcast goes out first, and setitentValue must run before
                // toPayPage so that orderIds is set. On a failed response the screen closes after
                // showing the message.
                if (isSuccess(response)) {
                    sendBroadCast();
                    setitentValue(response);
                    toPayPage();
                    closeProgress();

                } else {
                    ToastUtils.showShortToast(mContext, response.message);
                    finish();
                }
            }
        });
    }

    /**
     * Sends the same request with the same callbacks as confirmOrder, plus remark,
     * distribution_time and pick_status taken from the goods dialog.
     */
    void confirmGoodsOrder(String room, String time, String type) {
        seatId = selectSeats;
        showTextProgress("正在提交订单...");
        String urlpath = "https://api.cinema.example/Api/Order/buyTicket";
        HttpConnect.post(urlpath, mSpUtils, mContext)
                .addParams("film_id", currentId)
                .addParams("seat_id", seatId)
                .addParams("ticket_robbing", String.valueOf(activtyId > 0 ? 1 : 0))
                .addParams("activity_id", String.valueOf(activtyId))
                .addParams("goods_info", goodsInfo2Json())
                .addParams("coupon_id", discountId)
                .addParams("remark", room)
                .addParams("distribution_time", time)
                .addParams("pick_status", type)
                .build().execute(new DCallback<FilmOrder>() {
            @Override
            public void onError(Call call, Exception e) {
                connectError();
            }

            @Override
            public void onResponse(FilmOrder response) {
                if (isSuccess(response)) {
                    sendBroadCast();
                    setitentValue(response);
                    toPayPage();
                    closeProgress();

                } else {
                    ToastUtils.showShortToast(mContext, response.message);
                    finish();
                }
            }
        });
    }

    /**
     * Unlike goodsIdNo2Json, it includes only rows with a nonzero count and returns "[]" rather
     * than null when none are selected, for example [{"id":3,"number":1}].
     */
    String goodsInfo2Json() {
        if (goodsInfos == null) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("[");
        int count = 0;
        for (int i = 0; i < goodsInfos.size(); i++) {
            if (goodsInfos.get(i).number != 0) {
                // The comma is written before every object after the first, so there is no
                // trailing comma to remove.
                if (count != 0) {
                    stringBuilder.append(",");
                }
                stringBuilder
                        .append("{")
                        .append("\"id\":").append(goodsInfos.get(i).id).append(",")
                        .append("\"number\":").append(goodsInfos.get(i).number)
                        .append("}");
                count++;
            }
        }
        stringBuilder.append("]");
        Logger.json(stringBuilder.toString());
        return stringBuilder.toString();
    }

    /**
     * Announces a successful order so other components can react to it.
     */
    void sendBroadCast() {
        Intent intent = new Intent();
        intent.setAction("chinesecinema.intent.action.CONFIRM_ORDER_SUCCESS");
        sendBroadcast(intent);
    }


    /**
     * Fills the film, time, hall and seat labels, then sets the starting totals from the seat
     * count.
     */
    void showOrder(SelectSeat selectSeat) {
        mLlConfirmOrder.setVisibility(View.VISIBLE);
        SelectSeat.Film film = selectSeat.film;
        mTvOrderFilmName.setText(film.name);
        String language = film.language == null ? "" : film.language;
        String tag = "";
        if (film.tags != null) {
            for (int i = 0; i < film.tags.size(); i++) {
                if (i == 0) {
                    tag += film.tags.get(i);
                } else {
                    tag = tag + " " + film.tags.get(i);
                }
            }
        }

        mTvOrderFilmCategory.setText("(" + language + tag + ")");
        // start_time is in seconds, hence the × 1000 for millisecond dates.
        mTvOrderFilmDate.setText(Tool.calculateDate(film.start_time * 1000L));
        mTvOrderFilmTime.setText(DateFormatUtil.getHHMm(new Date(film.start_time * 1000L)));
        start_time = film.start_time * 1000L;
        mTvOrderCinema.setText(cinemaName);
        mTvOrderRoom.setText(film.hall_name);
        StringBuilder sb = new StringBuilder();
        // Each seat value becomes "row排seat座", such as "5排8座", followed by a space for each seat
        // when several are chosen. HashMap iteration gives no fixed seat order.
        for (String s : seats.keySet()) {
            int[] intArray = seats.get(s);
            sb.append(intArray[0] + "排" + intArray[1] + "座");
            if (seats.size() > 1) {
                sb.append(" ");
            }
        }
        if (sb.lastIndexOf("，") > 0) {
            sb.deleteCharAt(sb.lastIndexOf("，"));
        }
        mTvOrderSeat.setText(sb.toString());
        mVOrderDivider1.setVisibility(View.GONE);

        // The per-seat regular price is market_price, or member_price when market_price is zero; a
        // price of 40 for 2 seats gives a paySum and ticketPrice of 80.
        paySum = Tool.toPriceDouble(currFilm != null ? currFilm.market_price == 0 ? currFilm.member_price : currFilm.market_price : 0);
        paySum = paySum * (seats == null ? 0 : seats.size());
        ticketPrice = paySum;
        mTvPaySum.setText(Tool.toPriceString(ticketPrice));
        // Turns the per-ticket member price from init into the total for all seats, so the saving
        // label shows paySum − payMember.
        payMember = payMember * (seats != null ? seats.size() : 0);
        mTvPaymember.setText(Tool.toPriceString(payMember));
        mTvOrderGross.setText(Tool.toPriceString(paySum));
        mTvMemberPrice.setText("会员立减 ¥" + Tool.toPriceString(paySum - payMember));
    }

    void toolTipBox() {
        finish();
    }

    /**
     * Reuses the launching intent, so its original extras travel to ReuseActivity along with
     * pageId.
     */
    private void startActivity(int pid) {
        intent.setClass(mContext, ReuseActivity.class);
        intent.putExtra("pageId", pid);
        startActivity(intent);
    }




    /**
     * Requests the coupon list to show how many coupons are available. types lists "1", "2" and
     * "3" for each of ticket, goods and recommended goods that has a positive total.
     */
    private void loadDiscountList() {
        String goodId = Tool.goodsIdToJson(goodsInfos);
        List<String> types = new ArrayList<>();
        if (ticketPrice > 0) {
            types.add("1");
        }
        if (goodPrice > 0) {
            types.add("2");
        }
        if (recPrice > 0) {
            types.add("3");
        }

        // 1.0 + "" yields "1.0", so coupon_type is sent as "1.0,5".
        String type = 1.0 + "";
        String url = "https://api.cinema.example/Api/Coupon/couponList";
        HttpConnect.post(url, mSpUtils, mContext)
                .addParams("user_id", mUser.id)
                .addParams("good_id", goodId == null ? "" : goodId)
                .addParams("coupon_type", type + ",5")
                .addParams("type", TextUtils.join(",", types))
                .addParams("size", "100")
                .build().execute(new DCallback<Discount>() {
            @Override
            public void onError(Call call, Exception e) {
                connectError();
            }

            @Override
            public void onResponse(Discount discount) {
                // Code 46005 is treated as having no coupons and is checked before the generic
                // success test.
                if (discount.code == 46005) {
                    mTvOrderDiscount.setText("没有优惠券");
                    return;
                }
                if (isSuccess(discount)) {
                    if (discount.list.size() == 0) {
                        mTvOrderDiscount.setText("没有优惠券");
                    } else {
                        mTvOrderDiscount.setText("有" + discount.list.size() + "张优惠券可用");
                    }
                }

            }
        });
    }


    /**
     * Re-applies a buy-one-get-one coupon after a count change, using the same cheapest-row
     * calculation as onActivityResult; other coupon types are left as they are.
     */
    private void changePrice() {

        if (discountInfo == null) {
            return;
        }
        // Detects the buy-one-get-one state from the coupon label text set in onActivityResult.
        if (mTvOrderDiscount.getText().toString().equals("买一送一")) {
            Goods.GoodsInfo temp = null;
            for (int i = 0; i < goodsInfos.size(); i++) {

                if (goodsInfos.get(i).number > 0) {

                    if (temp == null) {
                        temp = goodsInfos.get(i);
                    } else {

                        if (goodsInfos.get(i).price < temp.price) {
                            temp = goodsInfos.get(i);
                        }
                    }
                }

            }
            discountId = discountInfo.id;
            String mo = "10";
            if (temp.discount != 0) {
                mo = temp.discount + "";
            }
            BigDecimal mb = VALUtils.multiply(mo, "0.1");
            BigDecimal zxj = VALUtils.multiply(temp.price + "", mb);
            BigDecimal k = VALUtils.add(zxj, pounDage == null ? "0" : pounDage);
            discountPrice = k.doubleValue();


            mTvPaySum.setText(Tool.toPriceString(paySum - temp.price));
            mTvPaymember.setText(Tool.toPriceString(getPayMember()));

        }
    }
}
