/*
 * Shows a paged list of goods orders fetched from the server, with pull-to-refresh, load-more,
 * batch deletion and per-order return requests. init wires the bound views and starts the first
 * load. loadHistoryOrderList posts a page request and hands a successful list to
 * showHistoryOrderList, which installs the adapter or replaces or extends orderList according to
 * the isPullDown and isPullUp flags. Those flags and page are state shared by every request path;
 * the handlers read and clear them, and page is stepped back when some load-more failures occur. A
 * touch listener registered on the host ReuseActivity decides whether the scroll view may pull
 * down, and it is unregistered in onDestroyView.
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

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.BaseFragment;
import cn.com.dravolio.chinesecinema.bean.IsOK;
import cn.com.dravolio.chinesecinema.bean.OrderList;
import cn.com.dravolio.chinesecinema.bean.Result;
import cn.com.dravolio.chinesecinema.listener.DCallback;
import cn.com.dravolio.chinesecinema.listener.OnViewClickListener;
import cn.com.dravolio.chinesecinema.ui.activity.MyBillActivity;
import cn.com.dravolio.chinesecinema.ui.activity.MyDetailActivity;
import cn.com.dravolio.chinesecinema.ui.activity.ReuseActivity;
import cn.com.dravolio.chinesecinema.ui.adapter.OrderGoodsAdapter;
import cn.com.dravolio.chinesecinema.ui.widget.CautionDialog;
import cn.com.dravolio.chinesecinema.ui.widget.DProgressDialog;
import cn.com.dravolio.chinesecinema.ui.widget.NoScrollListView;
import cn.com.dravolio.chinesecinema.ui.widget.PullToRefreshLayout;
import cn.com.dravolio.chinesecinema.ui.widget.PullableScrollView;
import cn.com.dravolio.chinesecinema.util.HttpConnect;
import cn.com.dravolio.chinesecinema.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class OrderGoodsFragment extends BaseFragment implements OnViewClickListener{

    @Bind(R.id.lv_order)
    NoScrollListView mLvOrder;

    @Bind(R.id.wv_order)
    WebView mWvOrder;

    @Bind(R.id.ll_order_remarks)
    LinearLayout mLlOrderRemarks;

    @Bind(R.id.ptrl_order)
    PullToRefreshLayout mPtrlOrder;

    @Bind(R.id.sv_order)
    public PullableScrollView mSvOrder;
    @Bind(R.id.btn_selected_bill)
    public Button mBtnSelectedBill;
    @Bind(R.id.btn_delete_bill)
    public Button mBtnDeleteBill;
    @Bind(R.id.ll_delete_bill)
    LinearLayout mLlDeleteBill;

    /**
     * The list the adapter is built over. showHistoryOrderList replaces the reference only while
     * it is empty, and afterwards changes it in place so the adapter keeps showing the same list.
     */
    List<OrderList.Order> orderList;
    OrderGoodsAdapter orderGoodsAdapter;

    /**
     * page starts at 0, grows on load-more and steps back when that load fails. size stays 0, which loadHistoryOrderList turns
     * into 10.
     */
    int page, size;
    /**
     * The refresh listener sets isPullDown and the load-more listener sets isPullUp. The response
     * or error handlers clear the flag once they finish the matching layout animation, and both
     * false means the initial load.
     */
    boolean isPullUp, isPullDown;
    /**
     * Mirrors the last value passed to setDeleteState.
     */
    boolean isDelete = false;

    /**
     * Kept in a field so onDestroyView unregisters the same instance that init registered.
     */
    ReuseActivity.MyOnTouchListener onTouchListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_list, container, false);
        // Must come before init, which reads the bound fields.
        ButterKnife.bind(this, view);

        init();

        return view;
    }

    private void init() {
        orderList = new ArrayList<>();
        page = 0;
        mWvOrder.setVisibility(View.GONE);

        // The first load sets neither flag, so showHistoryOrderList only installs the adapter on
        // a copy of the returned list.
        loadHistoryOrderList(0, 0);

        mPtrlOrder.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout arg0) {
                isPullDown = true;
                isPullUp = false;

                // A refresh restarts from the first page, and zeroing size makes the request ask
                // for the default of 10 rows.
                page = 0;
                size = 0;

                loadHistoryOrderList(page, size);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout arg0) {
                isPullDown = false;
                isPullUp = true;

                // page is advanced before the request is sent. The error path and the non-success
                // path of loadHistoryOrderList subtract one again, so a failed load from page 2
                // briefly makes page 3 and then leaves it at 2.
                page += 1;
                loadHistoryOrderList(page, size);
            }
        });

        mLvOrder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, MyDetailActivity.class);
                // Reads the order at the clicked position from orderList, the same list the
                // adapter was built over.
                intent.putExtra("orderId", orderList.get(position).orderform_id);
                intent.putExtra("pageId", 1004);
                startActivity(intent);
            }
        });

        onTouchListener = new ReuseActivity.MyOnTouchListener() {

            // lastX and lastY hold the ACTION_DOWN point, so each move compares the total
            // displacement since the finger went down.
            float x,y, lastX = 0, lastY = 0;

            @Override
            public boolean onTouch(MotionEvent pEvent) {
                switch (pEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastX = pEvent.getX();
                        lastY = pEvent.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        x = pEvent.getX();
                        y = pEvent.getY();
                        // For example, moving 30 across and 50 down gives 30 >= 25, so pull-down
                        // is disabled; moving 20 across and 50 down gives 20 < 25, so it is
                        // allowed. Vertical travel must be more than twice the horizontal travel
                        // before a refresh can start.
                        if ((Math.abs(x - lastX)) >= ((Math.abs(y - lastY)) / 2)) {
                            mSvOrder.setCanPullDown(false);     //左右滑动，不刷新
                        } else {
                            mSvOrder.setCanPullDown(true);      //上下滑动，刷新
                        }
                        break;
                }
                // Returns false for every event; the listener's only effect is on mSvOrder.
                return false;
            }

        };
        ((ReuseActivity) mContext).registerMyOnTouchListener(onTouchListener);

        mBtnSelectedBill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the first successful load creates the adapter, select-all does nothing.
                if(orderGoodsAdapter != null) orderGoodsAdapter.setDeleteAll(true);
            }
        });

        mBtnDeleteBill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> seleteIds = orderGoodsAdapter.getSeleteIds();
                if(seleteIds.size() <= 0) {
                    ToastUtils.showShortToast(getContext(),"请选择需要删除的订单");
                    return;
                }
                // Joins the ids with commas, for example ["12","34"], whose toString is "[12,
                // 34]", becomes "12,34". Spaces inside an id are removed as well.
                String orderIds = seleteIds.toString().replace("[", "").replace("]", "").replace(" ", "");

                HttpConnect.post("https://platform.example/Api/order/deleteOrders", mSpUtils, mContext)
                        .addParams("orderform_id", orderIds)
                        .build()
                        .execute(new DCallback<IsOK>() {
                            @Override
                            public void onError(Call call, Exception e) {
                                connectError();
                            }

                            @Override
                            public void onResponse(IsOK isOK) {
                                // On success the list is reloaded from page 0 as a refresh, so the
                                // deleted orders disappear and refreshFinish is called on the
                                // layout. Delete mode is then switched off.
                                if(isSuccess(isOK)) {
                                    isPullDown = true;
                                    page = 0;
                                    loadHistoryOrderList(0, 0);
                                    setDeleteState(false);
                                }
                                closeProgress();
                            }
                        });
            }
        });

    }

    /**
     * 加载历史订单
     */
    private void loadHistoryOrderList(int page, int paramSize) {
        // A paramSize of 0 means the default of 10 rows. The page parameter shadows the field,
        // which is why the callbacks write OrderGoodsFragment.this.page.
        if (paramSize == 0) {
            paramSize = 10;
        }

        HttpConnect.post("https://platform.example/Api/Order/getGoodsList", mSpUtils, mContext, "" + page, "" + paramSize)
                .build()
                .execute(new DCallback<OrderList>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // Finishes whichever animation is pending with status 1 and clears its
                        // flag; a failed load-more also moves page back by one. The initial load
                        // has neither flag set, so nothing happens here for it.
                        if (isPullDown) {
                            mPtrlOrder.refreshFinish(1);
                            isPullDown = false;
                        }
                        if (isPullUp) {
                            mPtrlOrder.loadmoreFinish(1);
                            OrderGoodsFragment.this.page -= 1;
                            isPullUp = false;
                        }
                    }

                    @Override
                    public void onResponse(OrderList orders) {
                        // The 46005 reply ends the pending animation with status 1, and for
                        // load-more it also shows a toast. page is not stepped back on this path.
                        if (orders.code == 46005) {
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

                        if (isSuccess(orders)) {
                            showHistoryOrderList(orders.list);
                        } else {
                            // A non-success reply is handled like a network error, except that the
                            // progress dialog is also closed.
                            if (isPullDown) {
                                mPtrlOrder.refreshFinish(1);
                                isPullDown = false;
                            }
                            if (isPullUp) {
                                mPtrlOrder.loadmoreFinish(1);
                                OrderGoodsFragment.this.page -= 1;
                                isPullUp = false;
                            }

                            closeProgress();
                        }
                    }
                });
    }

    /**
     * 显示历史订单
     * @param orders
     */
    private void showHistoryOrderList(List<OrderList.Order> orders) {
        if (orderList == null) {
            orderList = new ArrayList<>();
        }

        // An empty list is replaced by a new list, filled here only on the first load, and a fresh
        // adapter is bound to it.
        if (orderList.size() <= 0) {
            orderList = new ArrayList<>();
            // On refresh or load-more the new list stays empty here and the branch below fills it,
            // so the returned orders are not added twice.
            if (!isPullDown && !isPullUp) orderList.addAll(orders);
            orderGoodsAdapter = new OrderGoodsAdapter(mContext, orderList);
            mLvOrder.setAdapter(orderGoodsAdapter);
            orderGoodsAdapter.setOnViewClickListener(this);
        }

        // A refresh replaces the contents in place and a load-more appends to them. With 10 rows
        // shown, a load-more returning 10 gives 20 rows, while a refresh returning 10 leaves 10.
        // The initial load matches neither branch.
        if (isPullDown) {
            orderList.clear();
            orderList.addAll(orders);
            orderGoodsAdapter.notifyDataSetChanged();
            isPullDown = false;
            mPtrlOrder.refreshFinish(0);
        } else if (isPullUp) {
            orderList.addAll(orders);
            orderGoodsAdapter.notifyDataSetChanged();
            isPullUp = false;
            mPtrlOrder.loadmoreFinish(0);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ((ReuseActivity) mContext).unregisterMyOnTouchListener(onTouchListener);
        ButterKnife.unbind(this);
    }

    @Override
    public void onViewClick(View view, int position) {
        // Called by the adapter, which receives this fragment as its listener when it is created
        // in showHistoryOrderList.
        OrderList.Order order = orderList.get(position);
        // Type 1 with is_return 1 shows a notice whose only button does nothing, and type 1 with
        // any other is_return does nothing. Every other type goes to the return confirmation.
        if (order.orderform_type == 1) {
            if (order.is_return == 1) {
                new CautionDialog(getContext()).build().setTitle(getResources().getString(R.string.app_tip))
                        .setMessage("尊敬的顾客您好！该卖品现在无法退货，给你造成不便，敬请谅解！")
                        .goneBtnLeft().setRightBtnOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).setCanceledOnTouchOutside(true).show();

            }
        } else {
            loadRefundFree(order);
        }
    }

    /**
     * 退货
     * @param order
     */
    public void loadRefundFree(final OrderList.Order order) {
        // The left button's handler is empty, so only the right button sends the return request
        // for this order.
        new CautionDialog(getContext()).build().setTitle(getResources().getString(R.string.app_tip))
                .setMessage("尊敬的顾客您好！您是否要退掉"+order.name)
                .setLeftBtnOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                    }
                })
                .setRightBtnOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        returnOrder(order.orderform_id, order.orderform_type);
                    }
                }).setCanceledOnTouchOutside(true).show();
    }

    /**
     * 退货
     *
     * @param orderformId
     * @param orderform_type
     */
    private void returnOrder(String orderformId, int orderform_type) {
        final DProgressDialog mProgressDialog = new DProgressDialog(getContext());
        // When reached through onViewClick, only types other than 1 arrive here, so that path
        // shows the second text.
        if (1 == orderform_type) {
            mProgressDialog.setText("正在退票...");
        } else {
            mProgressDialog.setText("正在退货...");
        }
        mProgressDialog.show();

        HttpConnect.post("https://platform.example/Api/Order/refundGood", mSpUtils, mContext).addParams("orderform_id", orderformId).build().execute(new DCallback<Result>() {
            @Override
            public void onError(Call call, Exception e) {
                if (null != mProgressDialog) {
                    mProgressDialog.dismiss();
                }
            }

            @Override
            public void onResponse(Result result) {
                // Code 0 with result true opens MyBillActivity and finishes the host activity.
                // Code 0 with result false shows info, and any other code shows message. Every
                // branch dismisses the progress dialog.
                if (result.code == 0) {
                    if (result.result) {
                        Intent intent = new Intent(getContext(), MyBillActivity.class);
                        getContext().startActivity(intent);
                        mProgressDialog.dismiss();
                        mContext.finish();
                    } else {
                        ToastUtils.showShortToast(getContext(), result.info);
                        mProgressDialog.dismiss();
                    }
                } else {
                    ToastUtils.showShortToast(getContext(), result.message);
                    mProgressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Toggles delete mode by showing or hiding the delete bar and passing the flag to the adapter.
     * The null checks let it run before the views are bound or the adapter exists, in which case
     * only isDelete changes.
     */
    public void setDeleteState(boolean delete){
        this.isDelete = delete;
        if(mLlDeleteBill != null)  {
            if(delete) mLlDeleteBill.setVisibility(View.VISIBLE);
            else mLlDeleteBill.setVisibility(View.GONE);
        }
        if(orderGoodsAdapter != null) orderGoodsAdapter.setDelete(delete);
    }
}
