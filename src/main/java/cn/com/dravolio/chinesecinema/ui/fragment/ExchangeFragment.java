/*
 * Lists the user's exchange records page by page in a RecyclerView. init registers a broadcast
 * receiver once, sets up the adapter over the shared records list and loads page 0. In
 * loadingData, type 1 appends the next page, and any other type resets page to 0 so the reply
 * replaces the list. Every reply goes through showExchangeRecord, which advances page only when
 * rows come back. A broadcast of either registered action restarts from page 0.
 */
package cn.com.dravolio.chinesecinema.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.BaseFragment;
import cn.com.dravolio.chinesecinema.bean.ExchangeList;
import cn.com.dravolio.chinesecinema.listener.DCallback;
import cn.com.dravolio.chinesecinema.ui.activity.ReuseActivity;
import cn.com.dravolio.chinesecinema.ui.adapter.ExChangeRAdapter;
import cn.com.dravolio.chinesecinema.util.HttpConnect;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ExchangeFragment extends BaseFragment {

    @Bind(R.id.recycle)
    RecyclerView recyclerView;


    Receiver receiver;

    ReuseActivity.MyOnTouchListener onTouchListener;
    /**
     * Index of the next page to request. It starts at 0 and goes up by one for each non-empty page
     * received.
     */
    int page;
    int size = 10;
    /**
     * Shared with the adapter and refilled in place.
     */
    List<ExchangeList.ExchangeRecord> records = new ArrayList<>();
    ExChangeRAdapter exChangeRAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_score_r, container, false);
        ButterKnife.bind(this, view);
        init();
        return view;
    }


    /**
     * Does nothing unless the fragment is visible. For type 1 with fewer than 10 records, for
     * example 7 after the first page, it only ends the refresh without sending a request. The
     * threshold is the literal 10, not size.
     */
    public void loadingData(int type) {
        if (isVisibleToUser) {
            if (type == 1 && records.size() < 10) {
                finishiRefreshLayout(type);
                return;
            } else {
                if (type != 1) {
                    page = 0;
                }
                loadingExchange(type);


            }
        }

    }

    private void init() {
        // The null check stops a second registration when the view is rebuilt, because the
        // receiver is only unregistered in onDestroy.
        if (receiver == null) registerReceiver();
        initRecycle();
        page = 0;
        // Any type other than 1 makes the reply replace the list; 9 is used for this first load.
        loadingExchange(9);
        onTouchListener = new ReuseActivity.MyOnTouchListener() {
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
                        float x = ev.getX();
                        float y = ev.getY();
                        float x1 = Math.abs(x - lastX);
                        float y1 = Math.abs(y - lastY);

                        break;

                }


                // Always returns false, so the listener never consumes a touch.
                return false;
            }
        };
    }


    public void loadingExchange(final int type) {
        // The current page and size are read when the request is built, so callers must set page
        // first. Both errors and responses end the refresh for this type, and a successful reply
        // then goes to showExchangeRecord.
        HttpConnect.post("https://cinema-api.example/Api/Score/exchangeRecord", mSpUtils, mContext, "" + page, "" + size)
                .build().execute(new DCallback<ExchangeList>() {
            @Override
            public void onError(Call call, Exception e) {
                connectError();
                finishiRefreshLayout(type);
            }

            @Override
            public void onResponse(ExchangeList response) {
                finishiRefreshLayout(type);
                if (isSuccess(response)) {
                    showExchangeRecord(response.list, type);
                }
                closeProgress();
            }
        });

    }


    private void initRecycle() {
        exChangeRAdapter = new ExChangeRAdapter(getActivity(), records);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(exChangeRAdapter);
    }

    /**
     * A null or empty page does not advance page, so the next load-more asks for the same page;
     * on a refresh it still clears the list.
     */
    void showExchangeRecord(List<ExchangeList.ExchangeRecord> recodes, int type) {
        if (type != 1) records.clear();
        if (recodes != null && recodes.size() > 0) {
            this.records.addAll(recodes);
            page++;
        }
        exChangeRAdapter.notifyDataSetChanged();

    }


    /**
     * Registers on mContext for the two actions below; each one triggers a reload from page 0.
     */
    void registerReceiver() {
        receiver = new Receiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("chinesecinema.intent.action.EXCHANGE_SUCCESS");
        filter.addAction("chinesecinema.intent.action.CHANGE_CINEMA");
        mContext.registerReceiver(receiver, filter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver. The receiver stays registered from the first init to here,
        // across view rebuilds.
        mContext.unregisterReceiver(receiver);
    }


    class Receiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Resetting page first makes loadingExchange ask for page 0, and type 9 makes the
            // reply replace the list.
            page = 0;
            loadingExchange(9);

        }
    }
}
