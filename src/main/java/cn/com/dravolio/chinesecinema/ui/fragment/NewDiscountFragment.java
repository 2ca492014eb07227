/*
 * Lists the user's coupons for an order and lets the user pick at most one, which is returned to
 * the calling activity. The order's prices, purchased goods, seat counts, hall flag and any
 * earlier choice arrive as fragment arguments. loadDiscountList turns these into request
 * parameters, and showDiscount fills the adapter and checks the earlier choice again. A tap
 * reaches selectDiscount through onViewClick, which tests the coupon's rules, then either shows
 * the reason in a dialog or toggles the choice and finishes the activity with it.
 */
package cn.com.dravolio.chinesecinema.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.BaseFragment;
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

public class NewDiscountFragment extends BaseFragment implements OnViewClickListener {
    TopMenu mTmDiscount;
    MyListView mLvDiscount;
    RelativeLayout noCouponLayout;


    /**
     * These three prices default to -1 when absent; a value above 0 marks that category as present
     * in the order.
     */
    private double ticketPrice;
    private double goodsPrice;
    private double recPrice;

    private List<DiscountInfo> discountInfos = new ArrayList<>();
    private DiscountAdapter discountAdapter;
    private Intent intent;
    /**
     * This is the chosen coupon. It starts from the arguments, is used to pre-check the matching
     * row, and is set or nulled by selectDiscount before being returned.
     */
    private DiscountInfo discountInfo;
    private boolean isItemClick;
    private String goodsId = "";
    private ArrayList<Goods.GoodsInfo> goodsList = null;
    private int discountType;
    private String type;
    private boolean isloadAll = false;
    /**
     * Both counts default to -1, and the seat rule applies only when both are set.
     */
    private int seat_number;
    private int select_seat_number;
    private boolean is_special_hall;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_discount, container, false);
        ButterKnife.bind(this, view);
        // getArguments() must not be null here; init reads the same bundle for the remaining
        // values.
        final Bundle bundle = getArguments();
        goodsId = bundle.getString("good_id", "");
        goodsList = (ArrayList<Goods.GoodsInfo>) bundle.getSerializable("goodsList");
        init();
        return view;
    }

    public void onClick(View v) {
    }

    void init() {
        final Bundle bundle = getArguments();
        intent = getActivity().getIntent();
        type = bundle.getString("type");
        isloadAll = bundle.getBoolean("isloadAll", false);
        seat_number = bundle.getInt("seat_number", -1);
        select_seat_number = bundle.getInt("seat_select_number", -1);
        discountInfo = (DiscountInfo) bundle.getSerializable("discountInfo");
        discountType = bundle.getInt("discountType", 0);
        ticketPrice = bundle.getDouble("ticket_price", -1);
        ticketPrice = Tool.toPriceDouble(ticketPrice);
        goodsPrice = bundle.getDouble("goods_price", -1);
        goodsPrice = Tool.toPriceDouble(goodsPrice);
        is_special_hall=bundle.getBoolean("is_special_hall",false);
        recPrice = bundle.getDouble("recgoods_price", -1);
        recPrice = Tool.toPriceDouble(recPrice);
        loadDiscountList();
    }

    /**
     * Each price above 0 adds its category code, so ticket 35.0, goods 0 and recgoods 12.0 send
     * type "1,3".
     */
    private void loadDiscountList() {
        showProgress();
        List<String> typeList = new ArrayList<>();
        if (ticketPrice > 0) {
            typeList.add("1");
        }
        if (goodsPrice > 0) {
            typeList.add("2");
        }
        if (recPrice > 0) {
            typeList.add("3");
        }
        String coupon_type = "";
        // coupon_type stays empty unless discountType is positive, and isloadAll appends ",2,3,5".
        // For example, discountType 1 sends "1,2,3,5". The log line above prints the value before
        // this suffix is added.
        if (discountType > 0) {
            coupon_type = "" + discountType;
        }
        Log.e("优惠券", "COUPON_TYPE:" + coupon_type + "TYPE:" + TextUtils.join(",", typeList));
        if (isloadAll) {
            coupon_type += ",2,3,5";
        }
        HttpConnect.post("https://api.example/Api/Coupon/couponList", mSpUtils, mContext)
                .addParams("user_id", mUser.id)
                .addParams("good_id", goodsId != null ? goodsId : "")
                .addParams("coupon_type", coupon_type)
                .addParams("type", TextUtils.join(",", typeList))
                .addParams("size", "100")
                .build().execute(new DCallback<Discount>() {
            @Override
            public void onError(Call call, Exception e) {
                connectError();
            }

            @Override
            public void onResponse(Discount response) {
                // 46005 is handled as having no coupons: progress closes, the empty layout is
                // shown, and nothing else runs.
                if (response.code == 46005) {
                    closeProgress();
                    ToastUtils.showShortToast(mContext, "你还没有优惠券");
                    noCouponLayout.setVisibility(View.VISIBLE);
                    return;
                }

                if (isSuccess(response)) {
                    showDiscount(response.list);
                }

                closeProgress();
            }
        });
    }

    private void showDiscount(List<DiscountInfo> cards) {
        // A null or empty list also shows the empty layout and leaves the earlier rows untouched.
        if (cards == null || cards.size() == 0) {
            noCouponLayout.setVisibility(View.VISIBLE);
            return;
        }

        discountInfos.clear();
        for (DiscountInfo info : cards) {
            // The row whose id matches the earlier choice is checked, so a reopened screen shows
            // that choice.
            if (discountInfo != null && info.id.equals(discountInfo.id)) {
                info.isCheck = true;
            }

            discountInfos.add(info);
        }

        discountAdapter = new DiscountAdapter(getActivity(), discountInfos);
        discountAdapter.setOnViewClickListener(this);
        mLvDiscount.setAdapter(discountAdapter);

        mLvDiscount.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
    }


    /**
     * Keeps at most one coupon checked and toggles the tapped one. All flags are cleared first
     * while the last checked index is noted; that row stays off if it is the one tapped, otherwise
     * the tapped row is checked. For example, with row 2 checked, tapping 2 returns false and
     * leaves nothing checked, while tapping 4 returns true. position must be below the list size.
     */
    public boolean changeStatus(int position) {
        int i = -1;
        if (discountInfos.size() > position) {
            int s = discountInfos.size();
            for (int j = 0; j < s; j++) {
                if (discountInfos.get(j).isCheck) {
                    i = j;
                    discountInfos.get(j).isCheck = false;
                }
            }
        }

        if (i > -1 && i == position) {
            discountInfos.get(position).isCheck = false;
        } else {
            discountInfos.get(position).isCheck = true;
        }
        if (discountAdapter != null) {
            discountAdapter.notifyDataSetChanged();
        }
        return discountInfos.get(position).isCheck;
    }

    @Override
    public void onViewClick(View view, int position) {
        selectDiscount(position);
    }

    /**
     * Each failing rule overwrites msg, so the last failing rule's message is the one shown.
     */
    public boolean selectDiscount(int position) {
        String msg = null;
        final DiscountInfo discountInfo = discountInfos.get(position);
        // Minimum spend is checked against the price of the coupon's own category: type 1 ticket,
        // 2 goods, 3 recgoods. For example, limitMoney 50 with ticketPrice 35 refuses a type-1
        // coupon.
        if (discountInfo.limitMoney > 0) {

            if (discountInfo.type == 1) {
                if (ticketPrice < discountInfo.limitMoney) {
                    msg = "购买电影票满" + discountInfo.limitMoney + "元可用";
                }
                if(select_seat_number!=-1&&seat_number!=-1&&seat_number>=select_seat_number){
                    msg = "抢票禁止使用优惠券";
                }
            } else if (discountInfo.type == 2) {
                if (goodsPrice < discountInfo.limitMoney) {
                    msg = "购买卖品满" + discountInfo.limitMoney + "元可用";
                }
            } else if (discountInfo.type == 3) {
                if (recPrice < discountInfo.limitMoney) {
                    msg = "购买衍生品满" + discountInfo.limitMoney + "元可用";
                }
            }
        }

        // When both seat counts are known, type-1 coupons are refused once seat_number reaches
        // select_seat_number, for example 5 against 4.
        if(discountInfo.type == 1) {
            if (select_seat_number != -1 && seat_number != -1) {
                if (seat_number >= select_seat_number) {
                    msg = "抢票禁止使用优惠券";
                }
            }
        }
        // && binds tighter than ||, so this covers type-1 coupons with coupon_type 3 and any
        // coupon with coupon_type 4. In a special hall they are refused unless open_special_hall
        // is set.
        if(discountInfo.type == 1&&discountInfo.coupon_type==3||discountInfo.coupon_type==4){
            if(!discountInfo.open_special_hall&&is_special_hall){
                msg = "特殊影厅无法使用该优惠券";
            }
        }

        // When both goods lists are non-empty, at least one purchased id must appear among the
        // coupon's goods; the break leaves only the inner loop, but the flag stays true once set.
        if (discountInfo.coupon_type == 3 || discountInfo.coupon_type == 2) {
            if (goodsList != null && goodsList.size() != 0) {
                ArrayList<Goods.GoodsInfo> discountGoodsList = discountInfo.getGoods();
                if (discountGoodsList != null && discountGoodsList.size() != 0) {
                    boolean isGoodsPrice = false;
                    int i = 0;
                    while (i < goodsList.size()) {
                        int j = 0;
                        while (j < discountGoodsList.size()) {
                            if (goodsList.get(i).id.equals(discountGoodsList.get(j).id)) {
                                isGoodsPrice = true;
                                break;
                            }
                            j++;
                        }
                        i++;
                    }
                    if (!isGoodsPrice) {
                        msg = "未购买指定卖品";
                    }
                }
            }
        }
        // Each purchased entry whose id is in the coupon's goods counts once, and the count must
        // reach buy + give. For example, buy 2 and give 1 need 3 matching entries. Without coupon
        // goods, all purchased entries count toward the same sum.
        if (discountInfo.coupon_type == 5) {
            if (goodsList != null && goodsList.size() != 0) {
                ArrayList<Goods.GoodsInfo> discountGoodsList = discountInfo.getGoods();
                if (discountGoodsList != null && discountGoodsList.size() != 0) {
                    int i = 0;
                    int goodscount = 0;
                    while (i < goodsList.size()) {
                        boolean isGoodsPrice = false;
                        int j = 0;
                        while (j < discountGoodsList.size()) {
                            if (goodsList.get(i).id.equals(discountGoodsList.get(j).id)) {
                                isGoodsPrice = true;
                                break;
                            }
                            j++;
                        }
                        if (isGoodsPrice) {
                            goodscount += 1;
                        }
                        i++;
                    }
                    String goods_name = "";
                    for (int k = 0; k < discountGoodsList.size(); k++) {
                        if (k == 0) {
                            goods_name += discountGoodsList.get(k).name;
                        } else {
                            goods_name += "、" + discountGoodsList.get(k).name;
                        }
                    }

                    if (goodscount < (discountInfo.give + discountInfo.buy)) {
                        msg = "需要购买[" + goods_name + "] 满" + (discountInfo.give + discountInfo.buy) + "份，才能使用此券";
                    }

                } else {
                    if (goodsList.size() < (discountInfo.give + discountInfo.buy)) {
                        msg = "使用" + discountInfo.name + "，至少需购买" + (discountInfo.give + discountInfo.buy) + "个商品！";
                    }
                }
            }
        }

        // A refused coupon leaves the selection as it was, and the dialog's single button only
        // redraws the list.
        if (msg != null) {
            new CautionDialog(getActivity())
                    .build()
                    .setTitle(msg)
                    .goneBtnLeft()
                    .setRightBtnOnClickListener("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            discountAdapter.notifyDataSetChanged();

                        }
                    })
                    .setCanceledOnTouchOutside(true)
                    .show();
            return false;
        } else {
            // Tapping the coupon that is already chosen unchecks it, so null goes back and the
            // caller's choice is cleared.
            if (changeStatus(position)) {
                this.discountInfo = discountInfo;
            } else {
                this.discountInfo = null;
            }

            Intent intent = new Intent();
            intent.putExtra("discountInfo", this.discountInfo);
            // The caller receives result code 1 with the discountInfo extra, which is null when
            // the choice was cleared.
            getActivity().setResult(1, intent);

            getActivity().finish();
        }
        return true;
    }
}
