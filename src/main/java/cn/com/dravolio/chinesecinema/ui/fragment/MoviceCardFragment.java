/*
 * Lists special cards and reloads the whole list on pull-to-refresh. The first load and every
 * refresh both call loadingData, which posts to the card-list endpoint and replaces the adapter's
 * list with the response. An empty-state layout appears when the result reports failure or holds
 * no cards.
 */
package cn.com.dravolio.chinesecinema.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.BaseFragment;
import cn.com.dravolio.chinesecinema.bean.SpecialCardListBean;
import cn.com.dravolio.chinesecinema.listener.DCallback;
import cn.com.dravolio.chinesecinema.ui.adapter.SpecialCardAdapter;
import cn.com.dravolio.chinesecinema.util.HttpConnect;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MoviceCardFragment extends BaseFragment {
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.recycle)
    RecyclerView recyclerView;
    @Bind(R.id.notdata_layout)
    RelativeLayout notdataLayout;
    private LinearLayoutManager layoutManager;
    private SpecialCardAdapter adapter;
    /**
     * Shared by reference with the adapter; loadingData clears and refills it in place.
     */
    private List<SpecialCardListBean.SpecialCard> list=new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_movice_card, container, false);
        ButterKnife.bind(this, view);
        initView();
        initData();

        return view;
    }

    private void initView() {
        refreshLayout.setOnRefreshListener(this);
        // Only refresh is enabled, because the card list comes from one request with no paging.
        refreshLayout.setEnableLoadMore(false);
        adapter=new SpecialCardAdapter(mContext,list);
        layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        super.onRefresh(refreshlayout);
        loadingData();
    }

    private void initData() {
        loadingData();
    }

    public void loadingData(){
        showProgress();
        HttpConnect.post("https://api.example/Api/special_card/cardList",mSpUtils,getActivity()).build()
                .execute(new DCallback<SpecialCardListBean>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // On a network error only connectError runs; the progress and refresh
                        // animations are not stopped here.
                        connectError();
                    }

                    @Override
                    public void onResponse(SpecialCardListBean obj) {
                        // The spinner and the refresh animation stop on any response, successful
                        // or not, before the result is checked.
                        closeProgress();
                        refreshLayout.finishRefresh();
                        // A non-empty list hides the empty state. A null or empty list shows it
                        // and still clears the old cards.
                        if (obj.isSuccessful()){
                            if (obj.list!=null&&obj.list.size()>0){
                                notdataLayout.setVisibility(View.GONE);
                            }else{
                                notdataLayout.setVisibility(View.VISIBLE);
                            }
                            // 刷新时替换旧数据，避免重复
                            list.clear();
                            if (obj.list!=null){
                                list.addAll(obj.list);
                            }
                            adapter.notifyDataSetChanged();
                        }else{
                            // On a failed result the previous cards stay in the list while the
                            // empty-state layout is made visible.
                            notdataLayout.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    public void onClick(View view){
    }
}
