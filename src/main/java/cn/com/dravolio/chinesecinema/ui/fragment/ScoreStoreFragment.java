/*
 * Shows the points-store goods as a list loaded page by page from one of two endpoints, chosen by
 * setNearBy, and opens the exchange screen for items still in stock. init runs from onCreateView
 * after binding; it registers a broadcast receiver, builds the list and starts a full load.
 * loadData, loadingData and the receiver all end in loadShopList or loadBossShopList, whose
 * callbacks pass rows to showShopList. That method replaces or appends to goodses, the list the
 * adapter draws, and advances page. A tag travels through every step: 1 means load more, and any
 * other value (0 or 9 here) means reload from scratch.
 */
package cn.com.dravolio.chinesecinema.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.BaseFragment;
import cn.com.dravolio.chinesecinema.base.BaseRecycleAdapter;
import cn.com.dravolio.chinesecinema.bean.IntegralStore;
import cn.com.dravolio.chinesecinema.listener.DCallback;
import cn.com.dravolio.chinesecinema.ui.activity.ExchangeActivity;
import cn.com.dravolio.chinesecinema.ui.activity.ReuseActivity;
import cn.com.dravolio.chinesecinema.ui.adapter.IntegralRAdapter;
import cn.com.dravolio.chinesecinema.util.HttpConnect;
import cn.com.dravolio.chinesecinema.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 积分商城页面
 */
public class ScoreStoreFragment extends BaseFragment {
    /**
     * Shared by reference with the adapter, so every change is followed by notifyDataSetChanged.
     */
    List<IntegralStore.Goods> goodses = new ArrayList<>();

    private IntegralRAdapter integralRAdapter;
    RadioButton mRbScore;

    RecyclerView recyclerView;
    RelativeLayout notdataLayout;

    int size;
    /**
     * Next page to request; showShopList increments it after each page it accepts.
     */
    int page;
    /**
     * Selects bossShopList when true and shoplist when false on the next load.
     */
    boolean isNearBy;


    ReuseActivity.MyOnTouchListener onTouchListener;
    Receiver receiver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_score_r, container, false);
        ButterKnife.bind(this, root);
        init();
        return root;
    }

    /**
     * @param tag 0 : 表示群刷  1：加载更多
     */
    public void loadingData(int tag) {
        // Requests are made only while the fragment is visible to the user; otherwise nothing
        // happens, and the spinner is not finished either.
        if (isVisibleToUser) {
            // Fewer than 10 loaded rows is taken to mean there is no further page, so load-more
            // just stops the spinner without sending a request.
            if (tag == 1 && goodses.size() < 10) {
                finishiRefreshLayout(tag);
                return;
            }
            // A full reload restarts from page 0; load-more keeps the current page.
            if (tag != 1) {
                page = 0;
            }
            loadData(tag);
        }
    }

    private void initRecycle() {
        integralRAdapter = new IntegralRAdapter(getActivity(), goodses);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLinearLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(integralRAdapter);
        integralRAdapter.setItemClickListener(new BaseRecycleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecycleAdapter.ViewHolder holder, int position) {
                // num holds the stock count as text; Integer.parseInt throws if it is not a whole
                // number.
                int n = Integer.parseInt(goodses.get(position).num);
                if (n > 0) {
                    Intent intent = new Intent(mContext, ExchangeActivity.class);
                    IntegralStore.Goods goods = goodses.get(position);
                    // Both the whole goods object and its id are passed to ExchangeActivity.
                    intent.putExtra("goods", goodses.get(position));
                    intent.putExtra("goodsId", goods.id);
                    startActivity(intent);
                } else {
                    ToastUtils.makePicTextShortToast(getActivity(), "来晚了，商品已经兑换完了!");
                }
            }

            @Override
            public void onFootClick(BaseRecycleAdapter.ViewHolder holder, int position) {

            }

            @Override
            public void onHeadClick(BaseRecycleAdapter.ViewHolder holder, int position) {

            }
        });

    }

    private void init() {
        registerReceiver();
        initRecycle();
        // Tag 9 counts as a full reload, so the first result replaces the list.
        loadData(9);
        onTouchListener = new ReuseActivity.MyOnTouchListener() {
            float lastX=0;
            float lastY=0;
            float x;
            float y;
            @Override
            public boolean onTouch(MotionEvent ev) {
                int action = ev.getAction();
                switch (action) {
                    // 0 and 2 are the MotionEvent codes for ACTION_DOWN and ACTION_MOVE.
                    case 0://down
                        lastX = ev.getX();
                        lastY = ev.getY();
                        break;
                    case 2://move
                        x = ev.getX();
                        y = ev.getY();
                        float deltaX = Math.abs(x - lastX);
                        float deltaY = Math.abs(y - lastY);
                        break;
                }

                // Returning false leaves every event unconsumed, so touches keep reaching the
                // views underneath.
                return false;
            }
        };
    }

    public void setNearBy(boolean status) {
        isNearBy = status;
    }

    public void loadData(int tag) {
        if (isNearBy) {
            loadBossShopList(tag);
        } else {
            loadShopList(tag);
        }
    }

    void loadShopList(final int tag) {
        HttpConnect.post("https://platform.cinema.example/Api/Score/shoplist", mSpUtils, mContext, page + "", size + "").build().execute(new DCallback<IntegralStore>() {
            @Override
            public void onError(Call call, Exception e) {
                connectError();
                // The refresh layout is finished on failure too, so a failed pull does not keep
                // spinning.
                finishiRefreshLayout(tag);
            }

            @Override
            public void onResponse(IntegralStore integralStore) {
                // Ends the pull gesture before any other check, so every path below stops the
                // spinner.
                finishiRefreshLayout(tag);
                // After onDestroyView unbinds the views this field is null, so a late response
                // only closes the progress dialog.
                if (notdataLayout == null) {
                    closeProgress();
                    return;
                }
                // Code 46005 means the cinema has no goods; the empty-state view is shown and the
                // current list is left as it is.
                if (integralStore.code == 46005) {
                    ToastUtils.showShortToast(mContext, "该影院没有T币商品信息！");
                    notdataLayout.setVisibility(View.VISIBLE);
                    closeProgress();
                    return;
                }

                if (isSuccess(integralStore)) {
                    // An empty first page clears the list and shows the empty state. An empty
                    // later page goes to showShopList, which ignores it for load-more.
                    if (page == 0 && (integralStore.list == null || integralStore.list.size() <= 0)) {
                        goodses.clear();
                        integralRAdapter.notifyDataSetChanged();
                        notdataLayout.setVisibility(View.VISIBLE);
                    } else {
                        notdataLayout.setVisibility(View.GONE);
                        showShopList(integralStore.list, tag);
                    }
                }
                closeProgress();
            }
        });
    }

    void loadBossShopList(final int tag) {
        HttpConnect.post("https://platform.cinema.example/Api/Score/bossShopList", mSpUtils, mContext, page + "", size + "").build().execute(new DCallback<IntegralStore>() {
            @Override
            public void onError(Call call, Exception e) {
                connectError();
                finishiRefreshLayout(tag);
            }

            @Override
            public void onResponse(IntegralStore integralStore) {
                finishiRefreshLayout(tag);
                if (notdataLayout == null) {
                    closeProgress();
                    return;
                }
                // Same handling as loadShopList, except that code 46005 shows the toast without
                // revealing the empty-state view.
                if (integralStore.code == 46005) {
                    ToastUtils.showShortToast(mContext, "该影院没有T币商品信息！");
                    closeProgress();
                    return;
                }
                if (isSuccess(integralStore)) {
                    if (page == 0 && (integralStore.list == null || integralStore.list.size() <= 0)) {
                        goodses.clear();
                        integralRAdapter.notifyDataSetChanged();
                        notdataLayout.setVisibility(View.VISIBLE);
                    } else {
                        notdataLayout.setVisibility(View.GONE);
                        showShopList(integralStore.list, tag);
                    }
                }
                closeProgress();
            }
        });
    }

    void registerReceiver() {
        // Prevents a second registration when init runs again for a recreated view.
        if (receiver != null) {
            return;
        }
        receiver = new Receiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("chinesecinema.intent.action.EXCHANGE_SUCCESS");
        filter.addAction("chinesecinema.intent.action.CHANGE_CINEMA");
        // Registered on mContext and removed only in onDestroy, so it can trigger reloads while
        // the views are unbound; the notdataLayout checks in the callbacks handle that case.
        mContext.registerReceiver(receiver, filter);
    }

    void showShopList(List<IntegralStore.Goods> goods, int tag) {
        if (goods != null) {
            // Load-more appends, and an empty page returns without touching page, so the same page
            // is asked for next time.
            if (tag == 1) {//加载更多
                if (goods.isEmpty()) {//没有了
                    finishiRefreshLayout(tag);
                    return;
                }
            } else {
                // Any other tag replaces the whole list.
                goodses.clear();
            }
            goodses.addAll(goods);
            integralRAdapter.notifyDataSetChanged();
            // Example: a reload from page 0 that returns 10 goods leaves 10 rows and page 1; a
            // load-more that returns 10 more leaves 20 rows and page 2.
            page++;
        } else if (tag != 1) {
            goodses.clear();
            integralRAdapter.notifyDataSetChanged();
            page++;
        }
    }

    public ScoreStoreFragment setRbScore(RadioButton mRbScore) {
        // Stores the radio button and returns this so the call can be chained after construction.
        this.mRbScore = mRbScore;
        return this;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears recyclerView and notdataLayout; callbacks that arrive later see the null
        // notdataLayout and stop early.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in init; the receiver stays registered across view
        // recreation until this point.
        mContext.unregisterReceiver(receiver);
    }

    class Receiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Resets to the first page before a full reload from whichever endpoint isNearBy
            // selects.
            page = 0;
            loadData(9);//兑换成功或切换影院广播
        }
    }


}
