/*
 * Shows one integral-store item and lets the user redeem it. onCreate reads the goods from the
 * intent and hands it to a GoodsManager. init then wires the title bar, the
 * pickup/seat-delivery/courier radio group and the hall popup, and starts loading the item detail
 * and, when delivery applies, the delivery config that fills the hall list and allowed times.
 * showGoodsDetail fills the views and binds the exchange button, which branches on the item type:
 * type "1" opens a cinema or seat screen, type "2" collects delivery details and then creates a
 * paid order or exchanges directly, and any other type exchanges a coupon. A successful exchange
 * shows a dialog, broadcasts an action this screen also listens for, and closes; the receiver
 * registered in init is unregistered in onDestroy.
 */
package cn.com.dravolio.chinesecinema.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.BaseActivity;
import cn.com.dravolio.chinesecinema.bean.Distribution;
import cn.com.dravolio.chinesecinema.bean.ExchangeTicket;
import cn.com.dravolio.chinesecinema.bean.IntegralOrder;
import cn.com.dravolio.chinesecinema.bean.IntegralStore;
import cn.com.dravolio.chinesecinema.bean.IsOK;
import cn.com.dravolio.chinesecinema.bean.ShopGoodsDetail;
import cn.com.dravolio.chinesecinema.listener.DCallback;
import cn.com.dravolio.chinesecinema.listener.PopuOnItemListener;
import cn.com.dravolio.chinesecinema.presenter.manager.GoodsManager;
import cn.com.dravolio.chinesecinema.ui.popu.ListPopu;
import cn.com.dravolio.chinesecinema.ui.widget.CautionDialog;
import cn.com.dravolio.chinesecinema.ui.widget.TopMenu;
import cn.com.dravolio.chinesecinema.util.DateFormatUtil;
import cn.com.dravolio.chinesecinema.util.GlideUtil;
import cn.com.dravolio.chinesecinema.util.HttpConnect;
import cn.com.dravolio.chinesecinema.util.ToastUtils;
import cn.com.dravolio.chinesecinema.util.UIUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

/**
 * View fields below are package-visible because the generated ViewBinder assigns them directly;
 * making them private would break binding.
 */
public class ExchangeActivity extends BaseActivity {

    TopMenu mTmExchange;
    TextView mTvExchangeName;
    TextView mTvExchangeDetail;
    TextView mTvExchangeIntegral;
    TextView tvExchangeIntegral1;
    TextView mTvExchangeCurrency;
    TextView tvExchangeCinema1;
    TextView mTvExchangeCinema;
    TextView tvExchangeTime1;
    TextView mTvExchangeTime;
    TextView tvDetailExplain;
    TextView mTvDetailContent;
    TextView mTvDetailnum;
    TextView mTvDetailPrice;
    Button mBtnExchange;
    RadioGroup rgPayType;
    EditText mEtConfirmRoom;
    EditText mEtConfirmCol;
    EditText mEtConfirmRow;
    RadioButton mRbSend;
    RadioButton mRbCourier;
    TextView mTvPayShopContent;
    TextView mTvDate;
    TextView mTextView;
    LinearLayout llPayLocal;
    LinearLayout mLlDate;
    LinearLayout mLlService;
    ImageView iv;
    /**
     * Created in registerReciever and released in onDestroy. It finishes this screen when an
     * exchange or payment success broadcast arrives.
     */
    Receiver receiver;
    /**
     * Halls offered for seat delivery. It is replaced in place by loadingDistribution and read by
     * index when a popup row is tapped, so the popup and this list must stay in the same order.
     */
    private List<Distribution.CinameHall> mDatas = new ArrayList<>();
    private ListPopu listPopu;
    /**
     * Last hall chosen in the popup. The submitted remark is built from mTextView's text, not from
     * this object.
     */
    private Distribution.CinameHall cinameHall;
    /**
     * Allowed delivery times; null until loadingDistribution succeeds and sendEnable passes. It is
     * passed as-is to goodsManager.showTime.
     */
    private List<Distribution.time> timeList;
    private String[] urls;
    String cinemaName;
    /**
     * 1 = self pickup, 2 = seat delivery, 3 = courier. It starts at 1 to match the default option,
     * changes only in the radio group listener, and is sent as pick_status.
     */
    private int serviceType = 1;
    /**
     * Item summary from the launching intent. Its cover field supplies the image URL, while the
     * other displayed values come from the detail response.
     */
    IntegralStore.Goods goods;
    GoodsManager goodsManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange);
        ButterKnife.bind(this);
        // The cast requires the caller to put an IntegralStore.Goods under "goods"; a different
        // Serializable would throw ClassCastException here.
        goods = (IntegralStore.Goods) getIntent().getSerializableExtra("goods");
        goodsManager = new GoodsManager(mContext);
        // Must run before init, because init reads goodsManager.showItem to decide which delivery
        // options to offer.
        goodsManager.show(goods);

        // Runs after ButterKnife.bind, since init uses the bound views immediately.
        init();
    }

    // Index 0: self pickup, 1: delivery to seat, 2: courier; courier is only offered when delivery is not
    public boolean[] show(IntegralStore.Goods goods) {
        // Self pickup always starts enabled. For example, isDistribution true with isCourier true
        // gives {true, true, false}, and isDistribution false with isCourier true gives {true,
        // false, true}. A null goods keeps {true, false, false}.
        boolean[] showView = new boolean[]{true, false, false};
        if (goods != null) {
            if (goods.isDistribution) {
                showView[1] = true;
                showView[2] = false;
            }
            if (goods.isCourier) {
                if (showView[1]) {
                    showView[2] = false;
                } else {
                    showView[2] = true;
                }
            } else {
                showView[2] = false;
            }
        }
        return showView;
    }

    public void init() {
        mTmExchange.setLeftIcon(R.mipmap.left);
        mTmExchange.setTitle(mContext.getResources().getString(R.string.integral_store));
        mTmExchange.setBackgroundResource(R.color.integral_shop);
        mTmExchange.setLeftIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The delivery config is requested only when seat delivery is an option; otherwise mDatas
        // and timeList stay empty or null.
        if (goodsManager.showItem[1]) {
            loadingDistribution();
        }
        // Courier is only made visible here, never hidden, so its layout default applies when
        // showItem[2] is false.
        if (goodsManager.showItem[2]) {
            mRbCourier.setVisibility(View.VISIBLE);
        }
        // The id comes from a separate "goodsId" extra rather than from the goods object. Both
        // extras must be supplied by the caller.
        loadGoodsDetail(getIntent().getStringExtra("goodsId"));
        // Registered here and unregistered in onDestroy, so init must run exactly once per
        // instance; a second call would leak the first receiver.
        registerReciever();
        rgPayType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Clears any time picked under the previous mode, because pickup and delivery use
                // different hints and time rules and a stale value would pass the empty check on
                // submit.
                mTvDate.setText("");
                switch (checkedId) {
                    case R.id.rb_payshop_selt:
                        mTvDate.setHint("请选择自取时间");
                        llPayLocal.setVisibility(View.GONE);
                        mLlDate.setVisibility(View.VISIBLE);
                        mTvPayShopContent.setVisibility(View.GONE);
                        serviceType = 1;
                        break;
                    case R.id.rb_payshop_sever:
                        // The delivery hint appends goodsManager.getDateInterval(), so the text
                        // shown depends on that manager's state.
                        mTvDate.setHint("请选择送餐时间" + goodsManager.getDateInterval());
                        llPayLocal.setVisibility(View.VISIBLE);
                        mLlDate.setVisibility(View.VISIBLE);
                        mTvPayShopContent.setVisibility(View.GONE);
                        serviceType = 2;
                        break;
                    case R.id.rb_payshop_courier:
                        // Courier hides both the seat fields and the date row, so no time is
                        // collected; the submit handler skips the time check for this mode.
                        serviceType = 3;
                        mTvPayShopContent.setVisibility(View.VISIBLE);
                        llPayLocal.setVisibility(View.GONE);
                        mLlDate.setVisibility(View.GONE);
                        break;
                }
            }
        });
        // The popup is built once and refreshed with mDatas each time the hall selector is tapped,
        // in onClick.
        listPopu = new ListPopu(ExchangeActivity.this, UIUtils.dp2Px(100), new PopuOnItemListener() {

            @Override
            public void onPopuItemClick(View view, int postion) {
                // postion indexes mDatas, which matches the list the popup was last given by
                // updataView.
                cinameHall = mDatas.get(postion);
                mTextView.setText(cinameHall.name);
                listPopu.dismiss();
            }
        });
        // Restores the right-pointing arrow whenever the popup closes, whether by a row tap or by
        // dismissing it, undoing the down arrow set in onClick.
        listPopu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Drawable drawable = getResources().getDrawable(
                        R.drawable.icon_to_right);
                // setCompoundDrawables draws nothing unless bounds are set, so the drawable is
                // sized to its minimum width and height first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mTextView.setCompoundDrawables(null, null, drawable,
                        null);
            }
        });
    }

    /**
     * Both actions close this screen: the exchange success action is sent by alert here, and the
     * payment success action by code elsewhere.
     */
    void registerReciever() {
        receiver = new Receiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("chinesecinema.intent.action.EXCHANGE_SUCCESS");
        filter.addAction("chinesecinema.intent.action.PAY_SUCCESS");
        registerReceiver(receiver, filter);
    }

    /**
     * showProgress here is paired with closeProgress in onResponse; the error path only calls
     * connectError.
     */
    void loadGoodsDetail(String goodsId) {
        showProgress();
        HttpConnect.post("https://platform.cinema.example/Api/Score/shopGoodsDetail", mSpUtils, mContext)
                .addParams("id", goodsId)
                .build()
                .execute(new DCallback<ShopGoodsDetail>() {

                    @Override
                    public void onError(Call call, Exception e) {
                        connectError();
                    }

                    @Override
                    public void onResponse(ShopGoodsDetail response) {
                        // The views are filled only when isSuccess accepts the response; on
                        // failure the screen keeps its layout defaults but the progress indicator
                        // still closes.
                        if (isSuccess(response)) {
                            showGoodsDetail(response.cinema_name, response.shop);
                        }
                        closeProgress();
                    }
                });
    }

    /**
     * Besides filling the views, this stores cinemaName for loadSeat and binds the exchange
     * button. The button does nothing until this has run once.
     */
    void showGoodsDetail(String cinemaName, ShopGoodsDetail.IntegralGoods goods) {
        this.cinemaName = cinemaName;
        mTvExchangeCinema.setText(cinemaName);
        mTvExchangeName.setText(goods.name);
        // Only type "2" (physical goods with delivery) reveals the service section. Types "1" and
        // "3" leave it in its layout state.
        if ("1".equals(goods.type)) {

        } else if ("2".equals(goods.type)) {
            mLlService.setVisibility(View.VISIBLE);
        } else if ("3".equals(goods.type)) {
        }
        mTvExchangeName.setText(goods.name);
        // The cover path is taken from the intent's goods (this.goods), not from the response's
        // goods parameter that shadows it here.
        GlideUtil.getInstance().ImageLoad(this, "https://oss.cinema.example" + this.goods.cover, 0, iv);
        mTvDetailnum.setText(goods.num);
        // Price is rounded half-up to two decimals for display, e.g. 12.5 becomes "¥12.50" and
        // 9.995 becomes "¥10.00".
        mTvDetailPrice.setText("¥" + BigDecimal.valueOf(goods.price).setScale(2, BigDecimal.ROUND_HALF_UP));
        mTvExchangeIntegral.setText(goods.score);
        // OR-ing in the strike-through flag keeps the paint's other flags, so the original
        // currency price is shown crossed out.
        mTvExchangeCurrency.getPaint().setFlags(mTvExchangeCurrency.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        mTvExchangeCurrency.setText("¥" + goods.goods_price);
        mTvExchangeCinema.setText(cinemaName);
        // start_time and end_time are Unix seconds, multiplied by 1000 for Date's milliseconds;
        // e.g. "1000" becomes 1,000,000 ms. A non-numeric string throws NumberFormatException.
        String startTime = DateFormatUtil.getDateStr(new Date(Long.parseLong(goods.start_time) * 1000));
        String endTime = DateFormatUtil.getDateStr(new Date(Long.parseLong(goods.end_time) * 1000));
        mTvExchangeTime.setText(startTime + "至" + endTime);
        mTvDetailContent.setText(goods.shop_detail);
        // The listener captures the response's goods, so each tap uses the values from the latest
        // detail load.
        mBtnExchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("1".equals(goods.type)) {
                    // An empty, null or "0" shop_goods_id sends the user to pick a cinema.
                    // Otherwise the seat is checked on the server first via loadSeat.
                    if (goods.shop_goods_id == null || "".equals(goods.shop_goods_id) || "0".equals(goods.shop_goods_id)) {
                        Intent intent = new Intent(mContext, ExchangeCinemaActivity.class);
                        intent.putExtra("id", goods.id);
                        // isPay tells the next screen whether money is due on top of the integral,
                        // true for any price above 0.
                        intent.putExtra("isPay", goods.price > 0 ? true : false);
                        startActivity(intent);
                    } else {
                        loadSeat(goods.id, goods.price);
                    }
                } else if ("2".equals(goods.type)) {

                    // Seat and time fields are read only when the right button is pressed, so the
                    // user can still edit them while the dialog is open.
                    CautionDialog cautionDialog = new CautionDialog(ExchangeActivity.this);
                    cautionDialog.build()
                            .setTitle(getResources().getString(R.string.app_tip))
                            .setMessage("确认兑换该商品吗?")
                            .setMessageGravity(Gravity.CENTER_HORIZONTAL)
                            .setLeftBtnOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            })
                            .setLeftBtnOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    finish();
                                }
                            })
                            .setRightBtnOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // For courier mode the date row is hidden and its text is
                                    // cleared on mode switch, so this is usually empty and is sent
                                    // empty.
                                    String distributionTime = mTvDate.getText().toString().trim();
                                    String remark = "";
                                    // Seat delivery needs all three of hall, row and column; any
                                    // blank field stops submission with a toast and no request is
                                    // sent.
                                    if (serviceType == 2) {
                                        String hall = mTextView.getText().toString();
                                        String row = mEtConfirmRow.getText().toString();
                                        String col = mEtConfirmCol.getText().toString();
                                        if (TextUtils.isEmpty(hall) || TextUtils.isEmpty(row) || TextUtils.isEmpty(col)) {
                                            ToastUtils.showShortToast(mContext, "请详细填写配送信息");
                                            return;
                                        }
                                        // For example, hall "3", row "5" and column "8" give the
                                        // remark "3厅5排8座".
                                        remark = hall + "厅" + row + "排" + col + "座";
                                    } else if (serviceType == 3) {
                                        remark = mTvPayShopContent.getText().toString().trim();
                                        if (TextUtils.isEmpty(remark)) {
                                            ToastUtils.showShortToast(mContext, "请详细填写配送信息");
                                            return;
                                        }
                                    }
                                    // The time is required only for pickup and seat delivery;
                                    // courier passes through with an empty time.
                                    if (TextUtils.isEmpty(distributionTime)) {
                                        if (serviceType == 1) {
                                            ToastUtils.showShortToast(mContext, "请选择自取时间");
                                            return;
                                        } else if (serviceType == 2) {
                                            ToastUtils.showShortToast(mContext, "请选择送餐时间");
                                            return;
                                        }
                                    }
                                    // A positive price goes through order creation and payment,
                                    // while a zero price is exchanged directly with the same
                                    // remark, time and pick_status.
                                    if (goods.price > 0) {
                                        createdOrder(goods, remark, distributionTime, serviceType + "");
                                    } else {
                                        exchangeGoods(goods, remark, distributionTime, serviceType + "");
                                    }
                                }
                            })
                            .setCanceledOnTouchOutside(true)
                            .show();
                } else {
                    // Any type other than "1" and "2" is treated as a coupon; it needs no delivery
                    // data and the exchange is sent as soon as the user confirms.
                    CautionDialog cautionDialog = new CautionDialog(ExchangeActivity.this);
                    cautionDialog.build()
                            .setTitle(getResources().getString(R.string.app_tip))
                            .setMessage("确认兑换该优惠券吗?")
                            .setMessageGravity(Gravity.CENTER_HORIZONTAL)
                            .setLeftBtnOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            })
                            .setLeftBtnOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    finish();
                                }
                            })
                            .setRightBtnOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // shop_type is passed on so alert can choose its message and
                                    // target page after success.
                                    exchangeCoupon(goods.id, goods.shop_type);
                                }
                            })
                            .setCanceledOnTouchOutside(true)
                            .show();
                }
            }
        });
    }

    /**
     * Reached only through the ViewBinder's click listeners, which are attached to just the hall
     * text and the date row.
     */
    public void onClick(View view) {
        int id = view.getId();
        // The date row opens the time picker. The hall text switches to a down arrow and opens the
        // popup 2 px below it, with the current mDatas.
        if (id != R.id.ll_confirm_date) {
            if (id == R.id.text_hall) {
                Drawable drawable = getResources().getDrawable(R.drawable.icon_to_down);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mTextView.setCompoundDrawables(null, null, drawable, null);
                listPopu.updataView(mDatas);
                listPopu.showAsDropDown(mTextView, 0, 2);
            }
        } else {
            // serviceType lets the manager choose between pickup and delivery time rules; timeList
            // may still be null if the delivery config has not loaded.
            goodsManager.showTime(serviceType, mTvDate, timeList);
        }
    }

    /**
     * Used for paid items: the server creates an order and this screen opens IntegralPayActivity
     * with its order_id. This screen stays open and closes on the payment success broadcast.
     */
    public void createdOrder(ShopGoodsDetail.IntegralGoods goods, String remark, String disstributeTime, String status) {
        showProgress();
        HttpConnect.post("https://platform.cinema.example/Api/Score/integral_Generating_order", mSpUtils, mContext)
                .addParams("shop_id", goods.id)
                .addParams("remark", remark)
                .addParams("distribution_time", disstributeTime)
                .addParams("pick_status", status)
                .build()
                .execute(new DCallback<IntegralOrder>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        connectError();
                    }

                    @Override
                    public void onResponse(IntegralOrder response) {
                        if (isSuccess(response)) {
                            Intent intent = new Intent();
                            intent.setClass(mContext, IntegralPayActivity.class);
                            intent.putExtra("isOnlyGoods", true);
                            intent.putExtra("order_id", response.order_id);
                            // shop_id comes from the launch intent's "goodsId" extra, not from
                            // goods.id passed to this method.
                            intent.putExtra("shop_id", getIntent().getStringExtra("goodsId"));
                            startActivity(intent);
                        } else {
                            ToastUtils.showShortToast(mContext, response.message);
                        }
                        closeProgress();
                    }
                });
    }

    /**
     * The server checks whether a ticket exchange is possible before the seat screen opens; price
     * only sets the isPay flag for that screen.
     */
    void loadSeat(String id, double price) {
        showProgress();
        HttpConnect.post("https://platform.cinema.example/Api/Score/exchangeTicket", mSpUtils, mContext)
                .addParams("id", id)
                .build()
                .execute(new DCallback<ExchangeTicket>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        connectError();
                    }

                    @Override
                    public void onResponse(ExchangeTicket response) {
                        // closeProgress is called in both branches because, unlike the other
                        // requests, it is not placed after the if/else.
                        if (isSuccess(response)) {
                            Intent intent = new Intent(mContext, SeatExchangeActivity.class);
                            intent.putExtra("isPay", price > 0 ? true : false);
                            intent.putExtra("id", id);
                            intent.putExtra("cinemaName", cinemaName);
                            startActivity(intent);
                            closeProgress();
                        } else {
                            ToastUtils.showShortToast(mContext, response.message);
                            closeProgress();
                        }
                    }
                });
    }

    /**
     * Used for free items. Success with is_ok shows the confirmation dialog; success with is_ok
     * false does nothing visible beyond closing the progress.
     */
    void exchangeGoods(ShopGoodsDetail.IntegralGoods goods, String remark, String disstributeTime, String status) {
        showProgress();
        HttpConnect.post("https://platform.cinema.example/Api/Score/exchangeGoods", mSpUtils, mContext)
                .addParams("id", goods.id)
                .addParams("remark", remark)
                .addParams("distribution_time", disstributeTime)
                .addParams("pick_status", status)
                .build()
                .execute(new DCallback<IsOK>() {

                    @Override
                    public void onError(Call call, Exception e) {
                        connectError();
                    }

                    @Override
                    public void onResponse(IsOK response) {
                        if (isSuccess(response)) {
                            if (response.is_ok) {
                                alert(goods.shop_type);
                            }
                        } else {
                            ToastUtils.showShortToast(mContext, response.message);
                        }
                        closeProgress();
                    }
                });
    }

    /**
     * Decides whether the seat-delivery option is shown and supplies its halls and times. Delivery
     * stays offered only if the config enables it, the current time passes sendEnable, and a hall
     * list is present.
     */
    private void loadingDistribution() {
        showProgress();
        HttpConnect.post("https://platform.cinema.example/Api/Config/is_distribution", mSpUtils, mContext)
                .build()
                .execute(new DCallback<Distribution>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        connectError();
                    }

                    @Override
                    public void onResponse(Distribution response) {
                        if (isSuccess(response)) {
                            // Visibility is changed only when food delivery is enabled (value 1).
                            // Otherwise mRbSend keeps whatever state it already had.
                            if (response.isFoodDelivery() == 1) {
                                boolean showSend = true;
                                // When outside the allowed window, timeList is not replaced and
                                // delivery is hidden.
                                if (goodsManager.sendEnable(response.getStartTime(), response.getEndTime())) {
                                    if (showSend) {
                                        timeList = response.getAllow_time();
                                    }
                                } else {
                                    showSend = false;
                                }
                                if (showSend) {
                                    // A null hall list hides delivery, since a seat remark needs a
                                    // hall. An empty non-null list still shows it.
                                    if (response.getHall() != null) {
                                        mDatas.clear();
                                        mDatas.addAll(response.getHall());
                                    } else {
                                        showSend = false;
                                    }
                                }
                                if (showSend) {
                                    mRbSend.setVisibility(View.VISIBLE);
                                } else {
                                    mRbSend.setVisibility(View.GONE);
                                }
                            }
                        }
                        closeProgress();
                    }
                });
    }

    /**
     * Same response handling as exchangeGoods, but sends only the coupon id with no delivery
     * fields.
     */
    void exchangeCoupon(String id, String shopType) {
        showProgress();
        HttpConnect.post("https://platform.cinema.example/Api/Score/exchangeCoupon", mSpUtils, mContext)
                .addParams("id", id)
                .build()
                .execute(new DCallback<IsOK>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        connectError();
                    }

                    @Override
                    public void onResponse(IsOK response) {
                        if (isSuccess(response)) {
                            if (response.is_ok) {
                                alert(shopType);
                            }
                        } else {
                            ToastUtils.showShortToast(mContext, response.message);
                        }
                        closeProgress();
                    }
                });
    }

    /**
     * Inner (non-static) so onReceive can call the activity's finish; it ignores which of the two
     * registered actions arrived.
     */
    class Receiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    }

    /**
     * shopType "1" and "3" get their own messages; any other value, including null, gets the
     * default goods message.
     */
    void alert(String shopType) {
        String message = "卖品兑换成功，相应的T币将自动扣除，将在“我的订单”里面查看";
        if ("1".equals(shopType)) {
            message = "观影套餐兑换成功，相应的T币将自动扣除，观影套餐将在“我的订单”里面查看";
        } else if ("3".equals(shopType)) {
            message = "优惠券兑换成功，相应的T币将自动扣除，优惠券将在“我的优惠券”里面查看";
        }
        CautionDialog cautionDialog = new CautionDialog(ExchangeActivity.this);
        cautionDialog.build()
                .setTitle(message)
                .setLeftBtnOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .setRightBtnOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This screen's own receiver also gets this broadcast and calls finish, as
                        // will any other ExchangeActivity instance still registered.
                        Intent intent = new Intent("chinesecinema.intent.action.EXCHANGE_SUCCESS");
                        sendBroadcast(intent);
                        // Opens ReuseActivity with pageId 14 when shopType is "3" and 7 otherwise.
                        startActivity("3".equals(shopType) ? 14 : 7);
                        finish();
                    }
                })
                .setCanceledOnTouchOutside(true)
                .show();
    }

    /**
     * Unregisters before super.onDestroy so the receiver registered in init does not leak with the
     * activity.
     */
    @Override
    protected void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    /**
     * Overloads Activity.startActivity by parameter type; passing an int picks this method, which
     * always targets ReuseActivity.
     */
    private void startActivity(int pageId) {
        Intent intent = new Intent();
        intent.setClass(mContext, ReuseActivity.class);
        intent.putExtra("pageId", pageId);
        startActivity(intent);
    }
}
