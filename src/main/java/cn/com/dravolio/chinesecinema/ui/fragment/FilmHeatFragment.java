/*
 * Shows a list of film heat entries. Once its view is bound, it requests page 0 with a page size
 * of 10 from the film heat endpoint, picking one of two loaders by login state. On a successful
 * reply it wraps the returned list in a fresh adapter. Both loaders send the same request and
 * handle the reply the same way. Progress is shown before each request and closed on the response
 * path, while the error path only calls connectError.
 */
package cn.com.dravolio.chinesecinema.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.BaseFragment;
import cn.com.dravolio.chinesecinema.bean.FilmHeat;
import cn.com.dravolio.chinesecinema.listener.DCallback;
import cn.com.dravolio.chinesecinema.ui.adapter.TotalPriceRAdapter;
import cn.com.dravolio.chinesecinema.util.HttpConnect;

import java.util.List;

import okhttp3.Call;

/**
 * 影院 - 电影热度
 */

public class FilmHeatFragment extends BaseFragment {

    RecyclerView mRecyclerView;
    private TotalPriceRAdapter filmHeatAdapter;
    private List<FilmHeat.FilmHeatInfo> heatInfos;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_total_price, container, false);
        // Binding has to come before initData, because showFilmHeat writes to mRecyclerView, which
        // is only set by this call.
        ButterKnife.bind(this, view);
        initData();
        return view;
    }

    private void initData() {
        loadFilmHeat();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, mRecyclerView is null until the view is created and bound again.
        ButterKnife.unbind(this);
    }

    void loadFilmHeat() {
        // Both branches pass (0, 0), so the request always asks for the first page with the
        // default size.
        if (isLogin())
            loadHeatByToken(0, 0);
        else
            loadheatByGroupId(0, 0);
    }

    void loadHeatByToken(int page, int pageSize) {
        // A page size of 0 stands for the default. For example, (0, 0) is sent as page "0" and
        // size "10".
        if (pageSize == 0)
            pageSize = 10;
        showProgress();
        // Page and size are turned into strings by concatenation before being handed to
        // HttpConnect.post together with the shared preferences and context.
        HttpConnect.post("https://api.cinema-app.example/Api/Common/filmHeatList", mSpUtils, mContext,
                page + "", pageSize + "")
                .build().execute(new DCallback<FilmHeat>() {
            @Override
            public void onError(Call call, Exception e) {
                connectError();
            }

            @Override
            public void onResponse(FilmHeat response) {
                // Only a successful reply replaces the list; after a failed check the previous
                // adapter and its rows stay on screen.
                if (isSuccess(response)) {
                    showFilmHeat(response.list);
                }
                closeProgress();
            }
        });
    }

    /**
     * Does the same as loadHeatByToken: same endpoint, same arguments, same 10-item default and
     * same handling of the reply.
     */
    void loadheatByGroupId(int page, int pageSize) {
        if (pageSize == 0)
            pageSize = 10;
        showProgress();
        HttpConnect.post("https://api.cinema-app.example/Api/Common/filmHeatList", mSpUtils, mContext,
                page + "", pageSize + "")
                .build().execute(new DCallback<FilmHeat>() {
            @Override
            public void onError(Call call, Exception e) {
                connectError();
            }

            @Override
            public void onResponse(FilmHeat response) {
                if (isSuccess(response)) {
                    showFilmHeat(response.list);
                }
                closeProgress();
            }
        });
    }

    /**
     * Keeps the list reference and builds a new adapter on each call, with total price display
     * turned off, and shows it in the list.
     */
    void showFilmHeat(List<FilmHeat.FilmHeatInfo> infos) {
        this.heatInfos = infos;
        filmHeatAdapter = new TotalPriceRAdapter(mContext, this.heatInfos);
        filmHeatAdapter.setShowTotalPrice(false);
        // A new layout manager is set on each call as well, together with the new adapter.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(filmHeatAdapter);
    }
}
