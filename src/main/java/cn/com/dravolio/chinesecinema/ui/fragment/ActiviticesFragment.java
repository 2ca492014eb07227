/*
 * Shows a paged list of activity news and entry points to the activity screens. onCreateView binds
 * the views, starts the first request, sets up the RecyclerView and registers a receiver for
 * reading-count and cinema-change broadcasts. Every request goes through initDate, which finishes
 * the refresh layout and passes successful data to showInformation. A token of 1 appends the next
 * page, and any other token replaces the list. page and newses are shared by the loader, the
 * adapter and the receiver.
 */
package cn.com.dravolio.chinesecinema.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.BaseFragment;
import cn.com.dravolio.chinesecinema.base.BaseRecycleAdapter;
import cn.com.dravolio.chinesecinema.bean.Information;
import cn.com.dravolio.chinesecinema.listener.DCallback;
import cn.com.dravolio.chinesecinema.ui.activity.InformatonDetailActivity;
import cn.com.dravolio.chinesecinema.ui.activity.ReuseActivity;
import cn.com.dravolio.chinesecinema.ui.activity.ShakeActivity;
import cn.com.dravolio.chinesecinema.ui.adapter.ActiviticesRAdapter;
import cn.com.dravolio.chinesecinema.util.HttpConnect;
import cn.com.dravolio.chinesecinema.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 活动主页
 */
public class ActiviticesFragment extends BaseFragment {
    RecyclerView mRecyclerView;
    LinearLayout invis;
    /**
     * The same list instance is handed to the adapter, so changes made here appear after
     * notifyDataSetChanged and item positions index it directly.
     */
    List<Information.News> newses = new ArrayList<>();
    private ActiviticesRAdapter adapter;
    LinearLayoutManager linearLayoutManager;
    /**
     * Zero-based page to request next. It goes up by one after each successful load and returns to
     * 0 on a refresh or a broadcast.
     */
    int page = 0;
    int size = 10;
    Receiver receiver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_total_price, container, false);
        ButterKnife.bind(this, view);
        init();
        registerReceiver();
        return view;
    }

    /**
     * 加载数据
     *
     * @param token 请求类型
     */
    public void loadingData(int token) {
        // Token 1 means load more and keeps the current page; any other value restarts from page
        // 0. For example, after two loads page is 2, so a load-more asks for page 2 while a
        // refresh asks for page 0.
        if (token != 1) page = 0;
        initDate(token);
    }

    /**
     * 初始化资源
     */
    public void init() {
        // Token 9 is not 1, so this first load replaces the list.
        initDate(9);
        initRecycle();
    }

    /**
     * 活动点击
     *
     * @param view view
     */
    public void Onclick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.activitice_shake:
                intent.setClass(mContext, ShakeActivity.class);
                startActivity(intent);
                break;
            case R.id.activitice_scratch:
               // Goes through the private overload, which opens ReuseActivity with pageId 23.
               startActivity(23,intent);
                break;
            case R.id.activitice_appointment:
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Overload that takes a page id. The one-argument call inside it resolves to the framework's
     * Fragment.startActivity(Intent).
     */
    private void startActivity(int pageId, Intent intent) {
        intent.setClass(mContext, ReuseActivity.class);
        intent.putExtra("pageId", pageId);
        startActivity(intent);
    }

    /**
     * 获得活动列表数据
     *
     * @param token
     */
    private void initDate(final int token) {
        // Page and size are sent as strings, and category is always sent as "3".
        HttpConnect.post("https://api.cinema.example/Api/Common/newsList", mSpUtils, mContext, "" + page, "" + size).addParams("category", "3").build().execute(new DCallback<Information>() {
            @Override
            public void onError(Call call, Exception e) {
                connectError();
                // finishiRefreshLayout runs on failure as well as on response, whatever the
                // result.
                finishiRefreshLayout(token);

            }

            @Override
            public void onResponse(Information information) {
                finishiRefreshLayout(token);
                if (isSuccess(information))
                    showInformation(information, token);
            }
        });
    }

    /**
     * 初始化recycle
     */
    private void initRecycle() {
        adapter = new ActiviticesRAdapter(mContext, newses);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(adapter);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        mRecyclerView.addItemDecoration(dividerItemDecoration);
        adapter.setItemClickListener(new BaseRecycleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecycleAdapter.ViewHolder holder, int postion) {
                Intent intent = new Intent(mContext, InformatonDetailActivity.class);
                // The adapter shows newses, so postion indexes it directly; the detail screen is
                // also told the item comes from activities.
                intent.putExtra("news_id", newses.get(postion).id);
                intent.putExtra("isActivitices", true);
                startActivity(intent);
            }

            @Override
            public void onHeadClick(BaseRecycleAdapter.ViewHolder holder, int postion) {

            }

            @Override
            public void onFootClick(BaseRecycleAdapter.ViewHolder holder, int postion) {

            }
        });
    }

    /**
     * 注册广播
     */
    private void registerReceiver() {
        receiver = new Receiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("chinesecinema.intent.action.READ_NUMBER");
        filter.addAction("chinesecinema.intent.action.CHANGE_CINEMA");
        mContext.registerReceiver(receiver, filter);
    }

    /**
     * 获得数据后设置给ui
     *
     * @param information
     * @param token
     */
    private void showInformation(Information information, int token) {
        // For a load-more with no items, nothing is appended and page stays the same, so the next
        // load-more asks for the same page again.
        if (token == 1) {
            if (information.list == null || information.list.isEmpty()) {
                finishiRefreshLayout(token);
                return;
            }
        } else {
            // Any other token clears the list first, so a refresh shows only the newly loaded
            // page.
            newses.clear();
        }
        if (information != null && information.list != null) {
            newses.addAll(information.list);
            page++;
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the registration in onCreateView, so each created view registers one
        // receiver and unregisters it.
        mContext.unregisterReceiver(receiver);
    }

    class Receiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Both broadcast actions take this path. The cinemaId extra (null when absent) is
            // stored, and the preferences and user are reloaded. The list then restarts from page
            // 0 with a replacing load, so the request uses the current values.
            changeId = intent.getStringExtra("cinemaId");

            mSpUtils = new SPUtils(mContext);
            mUser = mSpUtils.getUser();
            page = 0;
            initDate(9);

        }
    }
}
