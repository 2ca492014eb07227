/*
 * Lists upcoming films in a two-column grid inside a SmartRefreshLayout: pulling down reloads from
 * page 0, and load-more asks for the next page. The first load, both gestures and the receiver's
 * broadcasts all reach okHttpPost, and its successful replies go to initFilmData. initFilmData
 * appends when the layout is in the Loading state and replaces the list otherwise. It then
 * advances page and closes both indicators through finishRefreshLoading. page and films are shared
 * by all of these paths.
 */
package cn.com.dravolio.chinesecinema.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.BaseFragment;
import cn.com.dravolio.chinesecinema.bean.Film;
import cn.com.dravolio.chinesecinema.bean.FilmList;
import cn.com.dravolio.chinesecinema.listener.DCallback;
import cn.com.dravolio.chinesecinema.ui.activity.DialogComplainActivtiy;
import cn.com.dravolio.chinesecinema.ui.activity.LoginActivity;
import cn.com.dravolio.chinesecinema.ui.adapter.MovicesAdapter;
import cn.com.dravolio.chinesecinema.util.HttpConnect;
import cn.com.dravolio.chinesecinema.util.SPUtils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class CinemaReleaseFragment extends BaseFragment implements OnRefreshListener {
    @Bind(R.id.rl_complain)
    RelativeLayout mRlComplain;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.recycle)
    RecyclerView mRecyclerView;
    /**
     * Page size sent with each request; 0, the field's default, becomes 10 in okHttpPost.
     */
    int size;
    /**
     * Next page to request: every successful reply advances it, and refresh and broadcasts set it
     * back to 0.
     */
    int page;
    MovicesAdapter adapter;
    GridLayoutManager gridLayoutManager;
    Intent intent;
    String changeId;
    private List<Film> films = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cinema_release, container, false);
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void initRecycle() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Lets the list content move up with the footer while more is loading.
        refreshLayout.setEnableFooterTranslationContent(true);
        adapter = new MovicesAdapter(films, getActivity());
        gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        setFooterView(mRecyclerView);
        mRecyclerView.setAdapter(adapter);


    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        super.onLoadMore(refreshlayout);
        // Sets the load-more indicator to close after 12 seconds if no reply closes it first.
        refreshlayout.finishLoadMore(12000);
        // With fewer than 10 films the first page was not full, so load-more asks for page 0
        // again. initFilmData then clears the short list before appending, so 6 films shown and 6
        // returned leaves 6, not 12.
        page = films.size() < 10 ? 0 : page;
        loadingData(page, size);
    }

    public void loadingData(int page, int size) {
        getFilmData(page, size);
    }

    public void finishRefreshLoading(boolean success) {
        // Removing any queued message 0 stops a later failure-close from running after this call.
        handler.removeMessages(0);
        if (success) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        } else {
            refreshLayout.finishLoadMore(false);
            refreshLayout.finishRefresh(false);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        super.onRefresh(refreshlayout);
        // Same 12-second fallback as load-more, followed by a reload from page 0.
        refreshlayout.finishRefresh(12000);
        page = 0;
        loadingData(page, size);
    }

    /**
     * Message 0 closes both indicators as failed; message 1 closes only the load-more indicator.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                finishRefreshLoading(false);
            } else if (msg.what == 1) {
                refreshLayout.finishLoadMore();
            }
        }
    };
    int[] location = new int[2];

    @Override
    public void onResume() {
        super.onResume();
        mSpUtils = new SPUtils(mContext);
        mUser = mSpUtils.getUser();
    }

    private void init() {
        // The adapter exists before the first request is sent. Calling getFilmData(0, 0) asks for
        // page 0 at the default size.
        initRecycle();
        intent = new Intent();

        getFilmData(0, 0);
        registerReceiver();
    }

    Receiver receiver;

    /**
     * onDestroyView unregisters this receiver, so each registration here is paired with that call.
     */
    private void registerReceiver() {
        receiver = new Receiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("chinesecinema.intent.action.STAR_SUCCESS");
        intentFilter.addAction("chinesecinema.intent.action.CANCEL_STAR");
        intentFilter.addAction("chinesecinema.intent.action.LOGIN_SUCCESS");
        intentFilter.addAction("chinesecinema.intent.action.CHANGE_CINEMA");
        intentFilter.addAction("chinesecinema.intent.action.DISCONNECT");
        mContext.registerReceiver(receiver, intentFilter);
    }

    private void setFooterView(RecyclerView recyclerView) {
        View footerView = LayoutInflater.from(getActivity()).inflate(R.layout.cinema_recycle_footer, recyclerView, false);
        footerView.findViewById(R.id.btn_complain).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                if (isLogin()) {
                    intent.setClass(getActivity(), DialogComplainActivtiy.class);
                } else {
                    intent.setClass(getActivity(), LoginActivity.class);
                }
                startActivity(intent);
            }
        });
        adapter.setFooterView(footerView);
    }

    class Receiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            freshUser();
            changeId = intent.getStringExtra("cinemaId");

            page = 0;
            loadingData(page, size);
        }
    }


    /**
     * The progress shown here is closed in okHttpPost's onResponse.
     */
    private void getFilmData(final int page, final int size) {
        showProgress();
        okHttpPost("https://platform.example/Api/Common/upComing", page, size);

    }

    private void okHttpPost(final String url, final int page, final int size) {
        // A size of 0 falls back to the default page size
        int pageSize = size;
        if (pageSize == 0)
            pageSize = 10;
        HttpConnect.post(url, mSpUtils, mContext, "" + page, "" + pageSize)
                .addParams("page", "" + page)
                .addParams("size", "" + pageSize)
                .build()
                .execute(new DCallback<FilmList>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        connectError();
                        finishRefreshLoading(false);
                    }

                    @Override
                    public void onResponse(FilmList filmList) {
                        if (isSuccess(filmList)) {
                            // Only the upcoming-films URL feeds initFilmData; a successful reply
                            // for any other URL only closes the progress.
                            if (url.equals("https://platform.example/Api/Common/upComing")) {
                                initFilmData(filmList.film);
                            }
                        } else {
                            // A failed reply keeps the current films and closes both indicators as
                            // failed.
                            finishRefreshLoading(false);
                        }
                        closeProgress();
                    }
                });
    }

    private void initFilmData(List<Film> list) {
        // The Loading state marks a load-more. Any other state, including the first load and a
        // refresh, replaces the list.
        if (refreshLayout.getState() == RefreshState.Loading) {
            // An empty or null page during load-more leaves the list unchanged, although page
            // still advances below.
            if (list != null && list.size() > 0) {
                if (films.size() < 10) {
                    films.clear();
                }
                films.addAll(list);
                adapter.notifyDataSetChanged();
            }
        } else {
            films.clear();
            if (list != null) {
                films.addAll(list);
            }
            adapter.notifyDataSetChanged();
        }
        // Advances after every successful reply; the first load sends page 0 and leaves page at 1
        // for the next load-more.
        page++;
        finishRefreshLoading(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the view fields to null. The receiver registered in init is removed here.
        ButterKnife.unbind(this);
        mContext.unregisterReceiver(receiver);
    }

    @OnClick(R.id.btn_complain)
    public void onClick() {
        Intent intent = new Intent();
        if (isLogin()) {
            intent.setClass(getActivity(), DialogComplainActivtiy.class);
        } else {
            intent.setClass(getActivity(), LoginActivity.class);
        }
        startActivity(intent);
    }
}
