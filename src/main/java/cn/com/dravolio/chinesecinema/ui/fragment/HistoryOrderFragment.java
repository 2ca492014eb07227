/*
 * Shows the user's past orders in a list with pull-to-refresh and paged load-more, and opens a
 * detail screen when an order is tapped. init makes the first request and wires the refresh,
 * item-click and touch listeners. loadHistoryOrderList posts the page and size to the server and
 * routes the reply, and showHistoryOrderList either builds the list and adapter or replaces or
 * appends rows. isPullDown and isPullUp record which gesture started the request, and each reply
 * path clears whichever flag is set so the layout's indicator finishes. The touch listener is
 * registered with the host ReuseActivity in init and removed in onDestroyView.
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
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.BaseFragment;
import cn.com.dravolio.chinesecinema.bean.OrderList;
import cn.com.dravolio.chinesecinema.listener.DCallback;
import cn.com.dravolio.chinesecinema.ui.activity.MyDetailActivity;
import cn.com.dravolio.chinesecinema.ui.activity.ReuseActivity;
import cn.com.dravolio.chinesecinema.ui.adapter.HistoryOrderAdapter;
import cn.com.dravolio.chinesecinema.ui.widget.NoScrollListView;
import cn.com.dravolio.chinesecinema.ui.widget.PullToRefreshLayout;
import cn.com.dravolio.chinesecinema.ui.widget.PullableScrollView;
import cn.com.dravolio.chinesecinema.util.HttpConnect;
import cn.com.dravolio.chinesecinema.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 历史订单Fragment
 */

public class HistoryOrderFragment extends BaseFragment {
    /**
     * Filled by the generated view binder from the inflated layout and set to null again when the
     * view is destroyed.
     */
    NoScrollListView mLvOrder;
    WebView mWvOrder;
    LinearLayout mLlOrderRemarks;
    PullToRefreshLayout mPtrlOrder;
    public PullableScrollView mSvOrder;

    HistoryOrderAdapter historyOrderAdapter;
    List<OrderList.Order> historyOrders;

    /**
     * Records which gesture started the pending request. Both are false for the first load from
     * init, so its reply only builds the list and finishes neither the refresh nor the load-more
     * indicator.
     */
    boolean isPullDown;
    boolean isPullUp;
    /**
     * Zero-based page index sent to the server. Load-more raises it before the request, and the
     * error and failed-reply paths lower it again so a retry asks for the same page.
     */
    int page;
    /**
     * Page size sent to the server; 0 stands for the default of 10 chosen in loadHistoryOrderList.
     */
    int size;

    ReuseActivity.MyOnTouchListener onTouchListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_list, container, false);
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {
        mWvOrder.setVisibility(View.GONE);
        // Clearing the list makes the first successful reply take the build branch of
        // showHistoryOrderList.
        historyOrders = null;
        page = 0;
        loadHistoryOrderList(0, 0);

        mPtrlOrder.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                isPullDown = true;
                isPullUp = false;

                page = 0;
                size = 0;
                loadHistoryOrderList(page, size);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                isPullDown = false;
                isPullUp = true;

                // Example: with pages 0 and 1 loaded, page becomes 2 and the request asks for page
                // 2 with size 10. If that request fails, page drops back to 1.
                ++page;
                loadHistoryOrderList(page, size);
            }
        });

        mLvOrder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, MyDetailActivity.class);
                // A tapped order counts as a film ticket when either its orderform_type or its
                // score_type is 1. The detail screen also gets the order id and a fixed pageId of
                // 1001.
                if (1 == historyOrders.get(position).orderform_type ||
                        1 == historyOrders.get(position).score_type) {
                    intent.putExtra("isFilmTicket", true);
                } else {
                    intent.putExtra("isFilmTicket", false);
                }
                intent.putExtra("orderId", historyOrders.get(position).orderform_id);
                intent.putExtra("pageId", 1001);
                startActivity(intent);
            }
        });

        // Block pull-down while the finger moves mostly horizontally
        onTouchListener = new ReuseActivity.MyOnTouchListener() {
            float x;
            float y;
            // lastX and lastY are set only on ACTION_DOWN, so each move is compared with where the
            // touch began, not with the previous move.
            float lastX = 0;
            float lastY = 0;

            @Override
            public boolean onTouch(MotionEvent ev) {
                switch (ev.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastX = ev.getX();
                        lastY = ev.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        x = ev.getX();
                        y = ev.getY();
                        // Pull-down is blocked when horizontal travel is at least half the
                        // vertical travel. For example, dx 20 and dy 30 give 20 >= 15 and block
                        // it, while dx 10 and dy 30 give 10 < 15 and allow it.
                        if (Math.abs(x - lastX) >= (Math.abs(y - lastY)) / 2) {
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
    }

    private void loadHistoryOrderList(int page, int size) {
        // The size parameter shadows the field. A value of 0 becomes 10, so the first load and
        // every refresh request ten orders.
        size = 0 == size ? 10 : size;
        HttpConnect.post("https://api.cinema.example/Api/Order/getGoodsList",
                mSpUtils, mContext, (page + ""), (size + "")).build().
                execute(new DCallback<OrderList>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        if (isPullDown) {
                            mPtrlOrder.refreshFinish(1);
                            isPullDown = false;
                        }

                        if (isPullUp) {
                            mPtrlOrder.loadmoreFinish(1);
                            isPullUp = false;
                            --HistoryOrderFragment.this.page;
                        }
                    }

                    @Override
                    public void onResponse(OrderList response) {
                        // 46005: no (more) orders
                        if (response.code == 46005) {
                            // Code 46005 is checked before isSuccess and ends the gesture as a
                            // failure. Only a load-more shows the toast saying there are no more
                            // orders.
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

                        // Any other code that isSuccess rejects ends the gesture the same way as a
                        // network error, including lowering page after a failed load-more.
                        if (isSuccess(response)) {
                            showHistoryOrderList(response.list);
                        } else {
                            if (isPullDown) {
                                mPtrlOrder.refreshFinish(1);
                                isPullDown = false;
                            }

                            if (isPullUp) {
                                mPtrlOrder.loadmoreFinish(1);
                                isPullUp = false;
                                --HistoryOrderFragment.this.page;
                            }
                            closeProgress();
                        }
                    }
                });
    }

    private void showHistoryOrderList(List<OrderList.Order> list) {
        boolean created = false;
        // A null or empty backing list is rebuilt from the reply with a new adapter. created
        // records this so the load-more branch below does not add the same rows a second time.
        if (null == historyOrders || historyOrders.size() <= 0) {
            historyOrders = new ArrayList<>(list);
            historyOrderAdapter = new HistoryOrderAdapter(mContext, historyOrders);
            mLvOrder.setAdapter(historyOrderAdapter);
            created = true;
        }

        // A refresh replaces the contents in place, so the adapter stays bound to the same list
        // object.
        if (isPullDown) {
            historyOrders.clear();
            historyOrders.addAll(list);
            historyOrderAdapter.notifyDataSetChanged();
            isPullDown = false;
            mPtrlOrder.refreshFinish(0);
        } else if (isPullUp) {
            if (!created) {
                historyOrders.addAll(list);
            }
            historyOrderAdapter.notifyDataSetChanged();
            isPullUp = false;
            mPtrlOrder.loadmoreFinish(0);
        }
    }

    /**
     * Removes the touch listener added in init, then clears the bound view fields.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ((ReuseActivity) mContext).unregisterMyOnTouchListener(onTouchListener);
        ButterKnife.unbind(this);
    }
}
