/*
 * Drives the checkout screen for goods redeemed with a coupon. The constructor reads the goods
 * list, coupon id and coupon type from the launching Intent, and submit picks one of two network
 * calls by that type; their results reach the view through CustomObserver. The same goods list
 * feeds the RecyclerView adapter, the detail text and the pickup-option flags. A delivery window
 * (startTime, endTime, serviceType) gates both the date picker and isShowSend, and a popup lets
 * the user pick a hall from mDatas. initRecycler must run before updata, and initListPopu before
 * puDataListPppu, since each creates the object the later call uses.
 */
package cn.com.dravolio.chinesecinema.presenter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.bean.Distribution;
import cn.com.dravolio.chinesecinema.bean.Goods;
import cn.com.dravolio.chinesecinema.http.api.CouponExGoodsApi;
import cn.com.dravolio.chinesecinema.http.api.ExOrderApi;
import cn.com.dravolio.chinesecinema.listener.PopuOnItemListener;
import cn.com.dravolio.chinesecinema.model.GoodsModel;
import cn.com.dravolio.chinesecinema.model.OrderModel;
import cn.com.dravolio.chinesecinema.ui.activity.IntegralPayActivity;
import cn.com.dravolio.chinesecinema.ui.adapter.PaySetMealAdapter;
import cn.com.dravolio.chinesecinema.ui.popu.ListPopu;
import cn.com.dravolio.chinesecinema.util.ActivityManage;
import cn.com.dravolio.chinesecinema.util.DateUtil;
import cn.com.dravolio.chinesecinema.util.SPUtils;
import cn.com.dravolio.chinesecinema.util.ToastUtils;
import cn.com.dravolio.chinesecinema.util.Tool;
import cn.com.dravolio.chinesecinema.util.UIUtils;

import com.codbking.widget.DatePickDialog;
import com.codbking.widget.OnSureLisener;
import com.codbking.widget.bean.DateType;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PaySetMealpresenter extends Presenter {
    private PaySetMealAdapter adapter;
    private ListPopu listPopu;
    /**
     * 所有放映厅
     */
    private List<Distribution.CinameHall> mTables = new ArrayList<>();
    //筛选后放映厅
    public List<Distribution.CinameHall> mDatas = new ArrayList<>();

    /**
     * When set to 2, a confirmed date must also fall inside the startTime/endTime window; any
     * other value accepts any date that passes the 20-day check.
     */
    private int serviceType = 1;
    /**
     * Bounds of the delivery window that picked times are compared against; an endTime of 0 means
     * there is no upper limit.
     */
    public long startTime;
    private long endTime;
    //当前放映厅
    private Distribution.CinameHall cinameHall;

    private List<Goods.GoodsInfo> goodsInfos;
    private String couponId;//优惠券id
    /**
     * Selects the submit path: 2 for couponExGoods, 3 for changePurchaseOrder, and -1 when the
     * Intent has no such extra.
     */
    private int coupon_type;
    private GoodsModel couponModel = new GoodsModel();
    private OrderModel orderModel = new OrderModel();

    public PaySetMealpresenter(Activity context) {
        super(context);
        // Registers the activity with ActivityManage before the extras are read.
        ActivityManage.addActivity(context);
        Intent intent = context.getIntent();
        goodsInfos = (List<Goods.GoodsInfo>) intent.getSerializableExtra("goodsInfos");
        couponId = intent.getStringExtra("coupon_id");
        coupon_type = intent.getIntExtra("coupon_type", -1);
        // A missing extra becomes an empty list, so later size() calls and loops need no null
        // check.
        if (goodsInfos == null) {
            goodsInfos = new ArrayList<>();
        }

    }

    /**
     * 批量礼券兑换商品
     */
    public void couponExGoods(CouponExGoodsApi api) {
        // Only the first item's id is sent; with an empty list the goods id is left unset.
        api.setCoupon_id(couponId);
        if (goodsInfos.size() > 0) {
            api.setGoods_id(goodsInfos.get(0).id);
        }
        // The request bean is flattened into a map; the reply, any failure and completion all go
        // to the attached view.
        couponModel.couponExGoods(Tool.beanToMap(api), new CustomObserver<>());
    }

    /**
     * 提交商品订单，兑换优惠券的时候用
     */
    public void changePurchaseOrder(ExOrderApi exOrderApi) {
        exOrderApi.setCoupon_id(couponId);
        if (goodsInfos.size() > 0) {
            exOrderApi.setGoods_id(goodsInfos.get(0).id);
        }
        orderModel.changePurchaseOrder(Tool.beanToMap(exOrderApi), new CustomObserver<>());
    }

    /**
     * 按优惠券类型提交兑换
     */
    public void submit(SPUtils spUtils, String courier_fee, String msg, String over_weight) {
        // Any other coupon_type, including the -1 default, sends nothing; for type 3 the fixed "2"
        // fills the sixth constructor argument.
        if (coupon_type == 2) {
            couponExGoods(new CouponExGoodsApi(spUtils, "", "", courier_fee, msg, over_weight));
        } else if (coupon_type == 3) {
            changePurchaseOrder(new ExOrderApi(spUtils, "", "", "", "", "2", courier_fee, msg, over_weight));
        }
    }

    /**
     * 跳去支付界面
     * @param orderId
     */
    public void toPay(String orderId) {
        Intent intent = new Intent();
        intent.setClass(mContext, IntegralPayActivity.class);
        intent.putExtra("order_id", orderId);
        // shop_id carries the coupon id, and is added only when there is at least one item.
        if (goodsInfos.size() > 0) {
            intent.putExtra("shop_id", couponId);
        }
        // Copies the tab_position the caller arrived with, defaulting to 0.
        intent.putExtra("tab_position", mContext.getIntent().getIntExtra("tab_position", 0));
        intent.putExtra("order_type", 3);
        mContext.startActivity(intent);
    }

    /**
     * 初始化列表
     */
    public void initRecycler(RecyclerView recyclerView) {
        // Must run before updata, which calls notifyDataSetChanged on this adapter.
        adapter = new PaySetMealAdapter(mContext, goodsInfos);
        adapter.setFlag(1);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 拼接详情
     */
    public String getDetail() {
        // Builds one "*  detail" line per item joined by newlines; items A and B give "*  A\n*
        // B", and an empty list gives "".
        StringBuffer sb = new StringBuffer();
        if (goodsInfos != null) {
            for (Goods.GoodsInfo goodsInfo : goodsInfos) {
                if (sb.length() > 0) {
                    sb.append("\n");
                }
                sb.append("*  ");
                sb.append(goodsInfo.detail);
            }
        }
        return sb.toString();
    }

    /**
     * 是否显示取餐方式入口
     * 配送优选，不支持不显示
     */
    public boolean[] show() {
        // Index 0 is always true. Index 1 becomes true once any item has isDistribution and then
        // stays true, which forces index 2 false for that item and every later one. Until then,
        // index 2 is reset on each item to that item's isCourier, so it ends up reflecting the
        // last item checked.
        boolean[] show = new boolean[]{true, false, false};
        if (goodsInfos != null && !goodsInfos.isEmpty()) {
            for (Goods.GoodsInfo goodsInfo : goodsInfos) {
                if (goodsInfo.isDistribution) {
                    show[1] = true;
                    show[2] = false;
                }
                if (goodsInfo.isCourier && !show[1]) {
                    show[2] = true;
                } else {
                    show[2] = false;
                }
            }
        }

        return show;
    }

    public void updata() {
        // Guards the list, but adapter is still null unless initRecycler ran first.
        if (goodsInfos == null) {
            goodsInfos = new ArrayList<>();
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 选择配送时间
     *
     * @param mTvDate
     */
    public void showSelectDate(TextView mTvDate) {
        DatePickDialog dialog = new DatePickDialog(mContext);
        //设置上下年分限制
        dialog.setYearLimt(5);
        //设置标题
        dialog.setTitle("选择时间");
        // The minute is read from the time five minutes ahead of now.
        int minute = getMinute(new Date(System.currentTimeMillis() + 5 * 60 * 1000));
        //设置选中时间
        if (minute > 55 && minute < 60) {
            for (int i = 1; i < 5; i++) {
                if ((minute + i) % 5 == 0) {
                    dialog.setStartTime(System.currentTimeMillis() + (i + 5) * 60 * 1000);
                    break;
                }
            }
        } else {
            dialog.setStartTime(System.currentTimeMillis() + 5 * 60 * 1000);
        }
        //设置最大时间
        dialog.setLimitDate(true);
        //设置类型
        dialog.setType(DateType.TYPE_YMDHM);
        //设置消息体的显示格式，日期格式
        dialog.setMessageFormat("yyyy-MM-dd HH:mm");
        //设置选择回调
        dialog.setOnChangeLisener(null);
        //设置点击确定按钮回调
        dialog.setOnSureLisener(new OnSureLisener() {
            @Override
            public void onSure(Date date) {
                // Rejects any date for which Tool.getDayInYear gives a negative value or 20 or
                // more, before any window check.
                int day = Tool.getDayInYear(date.getTime());
                if (day < 0 || day >= 20) {
                    ToastUtils.showShortToast(mContext, "请选择20天以内的日期...");
                    return;
                }
                // The picked time is reduced through the "HH:mm" pattern before it is compared
                // with startTime and endTime.
                long time = DateUtil.getDateLong("HH:mm", date.getTime());
                if (serviceType == 2) {
                    // With endTime 0 only the lower bound applies. Both bounds are exclusive, so a
                    // time equal to startTime is refused and the field is cleared.
                    if (startTime < time && (endTime == 0 || time < endTime)) {
                        mTvDate.setText(DateUtil.getDateString("yyyy-MM-dd HH:mm", date.getTime()));
                    } else {
                        ToastUtils.showShortToast(mContext, "请选择有效时间...");
                        mTvDate.setText("");
                    }
                } else {
                    mTvDate.setText(DateUtil.getDateString("yyyy-MM-dd HH:mm", date.getTime()));
                }
            }
        });
        dialog.show();
    }

    /**
     * 初始化选择厅
     *
     * @param textView
     */
    public void initListPopu(TextView textView) {
        // Creates listPopu, which puDataListPppu needs. A click stores mDatas at that position as
        // cinameHall, shows its name and closes the popup.
        int width = UIUtils.dp2Px(100);
        listPopu = new ListPopu(mContext, width, new PopuOnItemListener() {
            @Override
            public void onPopuItemClick(View view, int position) {
                cinameHall = mDatas.get(position);
                textView.setText(cinameHall.name);
                listPopu.dismiss();
            }
        });
        // On any dismissal the arrow icon is reset to point right, undoing the down arrow set when
        // the popup opened.
        listPopu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Drawable drawable = mContext.getResources().getDrawable(
                        R.drawable.icon_to_right);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                textView.setCompoundDrawables(null, null, drawable, null);
            }
        });
    }

    /**
     * @param textView
     */
    public void puDataListPppu(TextView textView) {
        // Swaps the arrow to point down, refreshes the popup from mDatas and shows it 2 pixels
        // below the TextView.
        Drawable drawable = mContext.getResources().getDrawable(
                R.drawable.icon_to_down);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, null, drawable, null);
        listPopu.updataView(mDatas);
        listPopu.showAsDropDown(textView, 0, 2);
    }

    /**
     * 把传递过来的放映厅分类
     *
     * @param list
     * @param tables
     */
    public void puDataList(List<Distribution.CinameHall> list, List<Distribution.CinameHall> tables) {
        // Copies both lists into the existing fields instead of keeping the caller's lists, so
        // later changes to the caller's lists do not reach the popup.
        mDatas.clear();
        mDatas.addAll(list);
        mTables.clear();
        mTables.addAll(tables);
    }

    /**
     * 更新该显示配送信息
     *
     * @param startTime 起始时间
     * @param date      配送厅列表
     */
    public boolean isShowSend(long startTime, List<Distribution.CinameHall> date, List<Distribution.CinameHall> tables) {
        boolean isShowSend = false;
        // The startTime parameter shadows the field. It must fall strictly after this.startTime
        // and, unless endTime is 0, strictly before this.endTime. A null date list returns false
        // and leaves the hall lists untouched even when the time fits.
        if (this.startTime < startTime && (this.endTime == 0 || startTime < this.endTime)) {
            if (date != null) {
                isShowSend = true;
                puDataList(date, tables);
            }
        }
        return isShowSend;
    }

    public String setSendHid() {
        // Builds the hint from the window: start 10:00 and end 14:00 give "请选择送餐时间(10:00-14:00)",
        // and an endTime of 0 puts "以后时间" in place of the end.
        StringBuilder sb = new StringBuilder();
        sb.append("请选择送餐时间(");
        sb.append(DateUtil.getDateString("HH:mm", startTime));
        sb.append("-");
        sb.append(endTime == 0 ? "以后时间" : DateUtil.getDateString("HH:mm", endTime));
        sb.append(")");
        return sb.toString();
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public int getServiceType() {
        return serviceType;
    }

    /**
     * Returns the minute of the hour, 0 to 59, in the device's default time zone.
     */
    public static int getMinute(Date date) {
        Calendar instance = Calendar.getInstance();
        instance.setTime(date);
        return instance.get(Calendar.MINUTE);
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
