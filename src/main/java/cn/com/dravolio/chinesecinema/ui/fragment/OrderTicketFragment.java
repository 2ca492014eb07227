/*
 * Shows the user's ticket orders in a paged list that is refreshed by pulling down and extended by
 * pulling up, and lets the user delete, inspect or refund orders. A pull gesture sets the
 * isPullDown or isPullUp flag and the page counter, then loadOrderList posts the page request. Its
 * callback either merges the result through showOrderList or finishes the gesture and rolls the
 * page back. A row tap opens the order details, and the adapter's view click leads through a
 * refund-fee query and a confirmation dialog to returnOrder. The delete bar posts the selected ids
 * and reloads page 0.
 */
package cn.com.dravolio.chinesecinema.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.BaseFragment;
import cn.com.dravolio.chinesecinema.bean.IsOK;
import cn.com.dravolio.chinesecinema.bean.OrderList;
import cn.com.dravolio.chinesecinema.bean.RefundFee;
import cn.com.dravolio.chinesecinema.bean.Result;
import cn.com.dravolio.chinesecinema.listener.DCallback;
import cn.com.dravolio.chinesecinema.listener.OnViewClickListener;
import cn.com.dravolio.chinesecinema.ui.activity.MyBillActivity;
import cn.com.dravolio.chinesecinema.ui.activity.ReuseActivity;
import cn.com.dravolio.chinesecinema.ui.activitys.FilmTicketOrderDetailsActivity;
import cn.com.dravolio.chinesecinema.ui.adapter.OrderTicketAdapter;
import cn.com.dravolio.chinesecinema.ui.widget.CautionDialog;
import cn.com.dravolio.chinesecinema.ui.widget.DProgressDialog;
import cn.com.dravolio.chinesecinema.ui.widget.NoScrollListView;
import cn.com.dravolio.chinesecinema.ui.widget.PullToRefreshLayout;
import cn.com.dravolio.chinesecinema.ui.widget.PullableScrollView;
import cn.com.dravolio.chinesecinema.util.HttpConnect;
import cn.com.dravolio.chinesecinema.util.ToastUtils;
import cn.com.dravolio.chinesecinema.util.Tool;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 订单列表
 */

public class OrderTicketFragment extends BaseFragment implements OnViewClickListener {
    NoScrollListView mLvOrder;
    WebView mWvOrder;
    LinearLayout mLlOrderRemarks;
    PullToRefreshLayout mPtrlOrder;
    PullableScrollView mSvOrder;

    public Button mBtnSelectedBill;
    public Button mBtnDeleteBill;
    LinearLayout mLlDeleteBill;

    OrderTicketAdapter orderAdapter;
    /**
     * Whether the delete bar and the adapter's delete mode are on. It is changed only through
     * setDeleteState.
     */
    boolean isDelete = false;
    List<OrderList.Order> orders = new ArrayList<>();
    /**
     * These two flags record which gesture the pending request belongs to. showOrderList uses them
     * to replace or append the list, and each callback path clears the flag it finishes.
     * isPullDown starts true, so the first load in init replaces the empty list.
     */
    boolean isPullUp;
    boolean isPullDown = true;
    /**
     * page is the index of the last page requested. size stays 0 because loadOrderList assigns
     * only its own parameter, so every request asks for the default of 10.
     */
    int page;
    int size;
    /**
     * Kept so that onDestroyView can unregister the same instance that init registered with the
     * host activity.
     */
    ReuseActivity.MyOnTouchListener onTouchListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_list, container, false);
        //init contentView
        ButterKnife.bind(this, view);
        //init data
        init();
        return view;
    }

    private void init() {
        // Runs after ButterKnife.bind in onCreateView, because every step here uses the bound
        // views. The adapter is built on the orders list itself, so changes to orders appear after
        // notifyDataSetChanged.
        orderAdapter = new OrderTicketAdapter(mContext, orders);
        orderAdapter.setOnViewClickListener(this);
        mLvOrder.setAdapter(orderAdapter);
        //订单列表
        showProgress();
        loadOrderList(0, 0);
        // 刷新操作
        mPtrlOrder.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {//下拉
                isPullDown = true;
                isPullUp = false;
                // A refresh restarts paging at 0, so the next load-more asks for page 1.
                page = 0;
                size = 0;
                loadOrderList(page, size);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {//上拉
                isPullDown = false;
                isPullUp = true;
                // page is incremented before the request is sent. If the request fails, the error
                // paths decrement it again: a failed page 2 leaves page at 1, and the next pull-up
                // asks for page 2 again.
                loadOrderList(++page, size);
            }
        });
        mLvOrder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, FilmTicketOrderDetailsActivity.class);
                // position indexes orders directly, which holds because the adapter shows that
                // same list.
                intent.putExtra("orderId", orders.get(position).orderform_id);
                intent.putExtra("filmIv", orders.get(position).cover);
                startActivity(intent);
            }
        });
        onTouchListener = new ReuseActivity.MyOnTouchListener() {
            float lastX = 0;
            float lastY = 0;
            float x;
            float y;
            @Override
            public boolean onTouch(MotionEvent ev) {
                int action = ev.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        lastX = ev.getX();
                        lastY = ev.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        x = ev.getX();
                        y = ev.getY();
                        // Compares the horizontal and vertical movement since the last ACTION_DOWN
                        // and turns pull-down off when the horizontal distance is at least half
                        // the vertical one. For example, dx 30 and dy 50 gives 30 >= 25, so
                        // pull-down is off; dx 20 and dy 50 gives 20 < 25, so it stays on. The
                        // listener always returns false.
                        if (Math.abs(x - lastX) >= Math.abs(y - lastY) / 2f) {
                            mSvOrder.setCanPullDown(false);
                        } else {
                            mSvOrder.setCanPullDown(true);
                        }
                        break;
                }
                return false;
            }
        };
        ((ReuseActivity) mContext).registerMyOnTouchListener(onTouchListener);
        mBtnSelectedBill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderAdapter != null) {
                    // Passes true to the adapter's setDeleteAll. The ids that the delete button
                    // sends come from the adapter's getSeleteIds.
                    orderAdapter.setDeleteAll(true);
                }
            }
        });
        mBtnDeleteBill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> seleteIds = orderAdapter.getSeleteIds();
                // An empty selection stops here with a toast, and no request is sent.
                if (seleteIds.isEmpty()) {
                    ToastUtils.showShortToast(getContext(), "请选择需要删除的订单");
                    return;
                }
                // Turns the list's text form into a comma-separated list with no brackets or
                // spaces, so [12, 15] becomes 12,15. Any space inside an id would be removed too.
                String s = seleteIds.toString().replace("[", "").replace("]","").replace(" ","");
                HttpConnect.post("https://platform.cinema.example/Api/order/deleteOrders", mSpUtils, mContext)
                        .addParams("orderform_id", s)
                        .build()
                        .execute(new DCallback<IsOK>() {
                            @Override
                            public void onError(Call call, Exception e) {
                                connectError();
                            }

                            @Override
                            public void onResponse(IsOK response) {
                                // On success the list reloads from page 0 with isPullDown set, so
                                // the result replaces the current orders, and delete mode is
                                // switched off.
                                if (isSuccess(response)) {
                                    isPullDown = true;
                                    page = 0;
                                    loadOrderList(0, 0);
                                    setDeleteState(false);
                                }
                                closeProgress();
                            }
                        });
            }
        });
    }

    //加载订单请求
    private void loadOrderList(int i, int size){
        // A size of 0 means the default page size of 10. Both the page index i and the size are
        // sent as strings in the request.
        if (size == 0) {
            size = 10;
        }
        HttpConnect.post("https://platform.cinema.example/Api/Order/getTicketList",
                mSpUtils, mContext, i + "", size + "")
                .build().execute(new DCallback<OrderList>() {
            @Override
            public void onError(Call call, Exception e) {
                connectError();
                // Once the activity is finishing or the views are unbound, the gesture cannot be
                // finished, so only connectError runs.
                if (mContext==null||mContext.isFinishing()||mPtrlOrder==null){
                    return;
                }
                // Finishes whichever gesture is pending with status 1 and clears its flag. A
                // failed pull-up also rolls page back so the same page is asked for again.
                if (isPullDown) {
                    mPtrlOrder.refreshFinish(1);
                    isPullDown = false;
                }
                if (isPullUp) {
                    mPtrlOrder.loadmoreFinish(1);
                    isPullUp = false;
                    page--;
                }
            }
            @Override
            public void onResponse(OrderList response) {
                // mPtrlOrder is null after onDestroyView, so a response that arrives later does
                // nothing.
                if(mPtrlOrder==null){
                    return;
                }
                // Code 46005 finishes the pending gesture with status 1 and closes the progress.
                // For a pull-up it also shows a toast saying there are no more orders, and page is
                // left as it is.
                if (response.code == 46005) {
                    if (isPullDown) {
                        mPtrlOrder.refreshFinish(1);
                        isPullDown = false;
                    }
                    if (isPullUp) {
                        mPtrlOrder.loadmoreFinish(1);
                        ToastUtils.showShortToast(mContext, "你没有更多订单信息！");
                        isPullUp = false;
                    }
                    closeProgress();
                    return;
                }
                if (isSuccess(response)) {
                    showOrderList(response.list);
                    showOrderRemark("orderformExplain");
                } else {
                    if (isPullDown) {
                        mPtrlOrder.refreshFinish(1);
                        isPullDown = false;
                    }
                    if (isPullUp) {
                        mPtrlOrder.loadmoreFinish(1);
                        isPullUp = false;
                        page--;
                    }
                    closeProgress();
                }
            }
        });
    }

    private void showOrderRemark(String url) {
        // JavaScript is enabled before loading so that the page's scripts run. The given path is
        // appended to the fixed base URL.
        mWvOrder.getSettings().setJavaScriptEnabled(true);
        mWvOrder.loadUrl("https://platform.cinema.example/" + url);
    }

    private void showOrderList(List<OrderList.Order> list) {
        if (mContext.isFinishing()) return;
        // Pull-down replaces the whole list and pull-up appends to it, and each finishes its
        // gesture with status 0. If neither flag is set, the list stays as it was.
        if (isPullDown) {
            orders.clear();
            orders.addAll(list);
            orderAdapter.notifyDataSetChanged();
            isPullDown = false;
            mPtrlOrder.refreshFinish(0);
        } else if (isPullUp) {
            orders.addAll(list);
            orderAdapter.notifyDataSetChanged();
            isPullUp = false;
            mPtrlOrder.loadmoreFinish(0);
        }
        // The ticket ids are saved while is_monitoring is true.
        if (mSpUtils.getBoolean("is_monitoring", false)) {
            // Runs after the merge, so the saved ids reflect the full current list.
            saveBuyFilmId();
        }
    }

    // 保存电影票订单号，以逗号分隔
    private void saveBuyFilmId() {
        // Collects the ids of orders with orderform_type 1 or, failing that, score_type 1, each
        // followed by a comma, then drops the last comma. For example, ids 7 (type 1), 9 (neither)
        // and 11 (score_type 1) give 7,11. With no match, the empty string is stored.
        StringBuilder stringBuilder = new StringBuilder();
        for (OrderList.Order order : orders) {
            if (order.orderform_type == 1) {
                stringBuilder.append(order.orderform_id + ",");
            } else if (order.score_type == 1) {
                stringBuilder.append(order.orderform_id + ",");
            }
        }
        String s = stringBuilder.toString();
        if (s.length() > 0) {
            s = s.substring(0, s.length() - 1);
        }
        mSpUtils.putString("buy_film_id", s);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The web view is destroyed and the touch listener unregistered before unbinding, because
        // ButterKnife.unbind sets mWvOrder and the other view fields to null.
        mWvOrder.destroy();
        ((ReuseActivity) mContext).unregisterMyOnTouchListener(onTouchListener);
        ButterKnife.unbind(this);
    }

    @Override
    public void onViewClick(View view, int position) {
        // A film ticket (type 1) with is_return 1 gets only a notice dialog, whose single button
        // does nothing. Every other order goes on to the refund-fee query.
        OrderList.Order order = orders.get(position);
        if (order.orderform_type == 1
                && order.is_return == 1) {      // is_return 1，表示不可退影票；0：可退影票
            /*类型,   0:饮食商品, 1:电影票*/
            new CautionDialog(getContext()).build()
                    .setTitle(getResources().getString(R.string.app_tip))
                    .setMessage("尊敬的顾客您好！电影开始后无法退票，给你造成不便，敬请谅解！")
                    .goneBtnLeft()
                    .setRightBtnOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    })
                    .setCanceledOnTouchOutside(true)
                    .show();
        } else {
            loadRefundFree(order);
        }
    }

    /**
     * 获取退票手续费
     */
    public void loadRefundFree(final OrderList.Order order) {
        // The progress shown here is closed in onResponse. Only code 0 opens the confirmation
        // dialog; any other code just closes the progress.
        showProgress();
        HttpConnect.post("https://platform.cinema.example/Api/Order/refundFee", mSpUtils, mContext)
                .addParams("orderform_id", order.orderform_id)
                .build()
                .execute(new DCallback<RefundFee>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        connectError();
                    }

                    @Override
                    public void onResponse(RefundFee response) {
                        closeProgress();
                        if (response.code == 0) {
                            long l = System.currentTimeMillis();
                            // start_time is read as seconds and converted to milliseconds, and its
                            // difference from now is truncated to whole minutes. A start 3,600
                            // seconds away gives 60, and a film that has already started gives a
                            // negative number. A start_time that is not a plain number makes
                            // parseLong throw.
                            long l1 = Long.parseLong(order.start_time) * 1000;
                            int i = (int) ((l1 - l) / 1000 / 60);
                            new CautionDialog(getContext()).build()
                                    .setTitle(getResources().getString(R.string.app_tip))
                                    .setMessage("尊敬的顾客您好！本次退票距离影片开场还有" + i
                                            + "分钟，将扣减退票手续费" + Tool.toPriceString(response.getDeduction()) + "元，" +
                                            "其余款项将在24小时内退回您的支付账号中。")
                                    .setLeftBtnOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                        }
                                    })
                                    .setRightBtnOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Only the right button confirms the refund; it passes
                                            // the order's id and type to returnOrder.
                                            returnOrder(order.orderform_id, order.orderform_type);
                                        }
                                    })
                                    .setCanceledOnTouchOutside(true)
                                    .show();
                        }
                    }
                });
    }

    private void returnOrder(String id, int orderform_type) {
        final DProgressDialog dProgressDialog = new DProgressDialog(getContext());
        // Type 1 selects the ticket-refund progress text; any other type selects the goods-return
        // text.
        if(1 == orderform_type) {
            dProgressDialog.setText("正在退票...");
        }else {
            dProgressDialog.setText("正在退货...");
        }
        dProgressDialog.show();
        HttpConnect.post("https://platform.cinema.example/Api/Order/returnOrder", mSpUtils, mContext)
                .addParams("orderform_id", id)
                .build()
                .execute(new DCallback<Result>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        if (dProgressDialog != null) {
                            dProgressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onResponse(Result response) {
                        // Success needs both code 0 and result true: it opens MyBillActivity,
                        // dismisses the dialog and finishes the host activity. Code 0 with result
                        // false shows info, any other code shows message, and both of these leave
                        // the page open.
                        if (response.code == 0) {
                            if (response.result) {
                                //成功后跳转
                                Intent intent = new Intent(getContext(), MyBillActivity.class);
                                getContext().startActivity(intent);
                                dProgressDialog.dismiss();
                                //退货和退票后需退出当前页面
                                mContext.finish();
                            } else {
                                ToastUtils.showShortToast(getContext(), response.info);
                                dProgressDialog.dismiss();
                            }
                        } else {
                            ToastUtils.showShortToast(getContext(), response.message);
                            dProgressDialog.dismiss();
                        }
                    }
                });
    }

    public void setDeleteState(boolean isDelete) {
        // Stores the mode, shows or hides the delete bar, and passes the mode to the adapter. The
        // null checks let this run before the views are bound or the adapter exists, or after
        // unbind.
        this.isDelete = isDelete;
        if (mLlDeleteBill != null) {
            if (isDelete) {
                mLlDeleteBill.setVisibility(View.VISIBLE);
            } else {
                mLlDeleteBill.setVisibility(View.GONE);
            }
        }
        if (orderAdapter != null) {
            orderAdapter.setDelete(isDelete);
        }
    }
}
