/*
 * Shows a paged list of news items, fetched by POSTing a page index and a page size to the news
 * endpoint. Page zero is requested as soon as the view is created, and again whenever one of three
 * app broadcasts arrives. A host calls loadingData with 1 for the next page or any other value to
 * start over. The response either replaces or extends newses, which the adapter displays. Each
 * request ends by calling finishiRefreshLayout with the refreshType it was started with.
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
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.BaseFragment;
import cn.com.dravolio.chinesecinema.base.BaseRecycleAdapter;
import cn.com.dravolio.chinesecinema.bean.Information;
import cn.com.dravolio.chinesecinema.listener.DCallback;
import cn.com.dravolio.chinesecinema.ui.activity.InformatonDetailActivity;
import cn.com.dravolio.chinesecinema.ui.activity.ReuseActivity;
import cn.com.dravolio.chinesecinema.ui.adapter.InformationRAdapter;
import cn.com.dravolio.chinesecinema.util.HttpConnect;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class InformationFragment extends BaseFragment {
    RecyclerView mRecyclerView;
    InformationRAdapter adapter;
    LinearLayoutManager linearLayoutManager;
    /**
     * The adapter gets this same list instance, so it must be changed in place (clear, addAll) and
     * followed by notifyDataSetChanged for the screen to follow.
     */
    List<Information.News> newses = new ArrayList<>();
    /**
     * Zero-based index of the next page to request; it is reset to 0 before a reload and
     * incremented only after a page is added.
     */
    int page = 0;
    int size = 10;
    Intent intent;
    Receiver receiver;

    /**
     * Each of the three registered actions reloads from page zero with refreshType 9, which is not
     * 1, so showInformation replaces the list.
     */
    class Receiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            freshUser();
            page = 0;
            loadInformation(9);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_information, container, false);

        ButterKnife.bind(this, view);
        init();
        initRecycle();
        return view;
    }

    // refreshType 1 loads the next page, anything else reloads from the first page
    public void loadingData(int refreshType) {
        // While hidden, nothing is requested and finishiRefreshLayout is not called.
        if (!isVisibleToUser)
            return;
        if (refreshType == 1) {
            // Fewer than 10 items means no full page has come back, so there is no next page: with
            // 7 items the load-more ends at once without a request.
            if (newses.size() < 10) {
                finishiRefreshLayout(1);
                return;
            }
        }
        if (refreshType != 1) {
            page = 0;
        }
        loadInformation(refreshType);
    }

    private void init() {
        intent = new Intent(mContext, ReuseActivity.class);
        loadInformation(9);
        registerReceiver();
    }

    private void initRecycle() {

        adapter = new InformationRAdapter(mContext, newses);

        linearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setFocusable(false);
        adapter.setItemClickListener(new BaseRecycleAdapter.OnItemClickListener() {


            @Override
            public void onItemClick(BaseRecycleAdapter.ViewHolder holder, int position) {
                // Taps that land while the list is still scrolling or settling are ignored.
                if (mRecyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE)
                    return;
                Intent intent = new Intent(mContext, InformatonDetailActivity.class);
                intent.putExtra("news_id", newses.get(position).id);
                intent.putExtra("type", 1);
                startActivity(intent);
            }

            @Override
            public void onHeadClick(BaseRecycleAdapter.ViewHolder holder, int position) {

            }

            @Override
            public void onFootClick(BaseRecycleAdapter.ViewHolder holder, int position) {

            }
        });
    }

    private void registerReceiver() {
        receiver = new Receiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("chinesecinema.intent.action.LOGIN_SUCCESS");
        filter.addAction("chinesecinema.intent.action.READ_NUMBER");
        filter.addAction("chinesecinema.intent.action.CHANGE_CINEMA");
        mContext.registerReceiver(receiver, filter);
    }

    private void loadInformation(final int refreshType) {
        // page and size are sent as strings; after a reload and one load-more, the next request
        // asks for page 2.
        HttpConnect.post("https://platform.example/Api/Common/news", mSpUtils, mContext, page + "", size + "").build().execute(new DCallback<Information>() {
            @Override
            public void onError(Call call, Exception e) {
                connectError();
                finishiRefreshLayout(refreshType);
            }

            @Override
            public void onResponse(Information response) {
                // The refresh state is finished before the success check, so a rejected response
                // still ends the gesture.
                finishiRefreshLayout(refreshType);
                if (isSuccess(response))
                    showInformation(response, refreshType);
            }
        });
    }

    private void showInformation(Information information, int refreshType) {
        if (information == null)
            return;
        if (information.news == null)
            return;

        // On load-more, an empty page leaves both the list and page unchanged; any other
        // refreshType replaces the list.
        if (refreshType == 1) {
            if (information.news.isEmpty()) {
                finishiRefreshLayout(refreshType);
                return;
            }
        } else {
            newses.clear();
        }

        newses.addAll(information.news);
        adapter.notifyDataSetChanged();
        // Because page advances only here, an error or an empty page retries the same page next
        // time.
        page++;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration made from onCreateView, so each created view registers one
        // receiver and releases it here.
        mContext.unregisterReceiver(receiver);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
