/*
 * Runs the points-store screen as a fragment that hands almost all of its work to
 * IntegralStorePresenter. initView registers a broadcast receiver through the presenter and makes
 * this fragment the refresh layout's pull-down and pull-up listener. It then passes itself to the
 * presenter and has it build the tabs and the pager. Refresh and load-more both call
 * presenter.loadingData, with 0 or 1. Request replies arrive in onReturnSomething, which asks the
 * presenter to end the refresh state. onDestroy unregisters the receiver that initView registered,
 * so those two calls form a pair.
 */
package cn.com.dravolio.chinesecinema.ui.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.BaseFragment;
import cn.com.dravolio.chinesecinema.base.MvpFragment;
import cn.com.dravolio.chinesecinema.bean.info.SliderInfo;
import cn.com.dravolio.chinesecinema.presenter.IntegralStorePresenter;
import cn.com.dravolio.chinesecinema.retrofit.ExceptionHandle;
import cn.com.dravolio.chinesecinema.ui.widget.MyViewPager;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * 积分商城
 */

public class IntegralStoreFragment extends MvpFragment<IntegralStorePresenter> implements BaseFragment.OnReturn {
    MyViewPager mMvpIntegral;
    SmartRefreshLayout refreshLayout;
    TabLayout mTab;

    @Override
    public int getLayoutid() {
        return R.layout.fragment_integral_store;
    }

    @Override
    protected IntegralStorePresenter initPresener() {
        return new IntegralStorePresenter(mContext);
    }

    @Override
    public void initView() {
        presenter.registerReceiver(new Receiver());
        //下拉/上拉刷新监听
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Lets the content move with the footer while loading more.
        refreshLayout.setEnableFooterTranslationContent(true);
        refreshLayout.setOnRefreshListener(this);
        // Hands this fragment to the presenter before the tabs and pager are set up on the next
        // line.
        presenter.initTabData(this);
        // The child fragment manager makes the pager's pages nested fragments owned by this
        // fragment.
        presenter.initTab(mMvpIntegral, mTab, getChildFragmentManager());
    }

    @Override
    public void initData() {
    }

    /**
     * The view binder routes the back view here. Finishing the host activity closes the store
     * screen.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                getActivity().finish();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so any result of 10 reloads the prizes, whatever the
        // request code.
        if (resultCode == 10) {
            presenter.loadPrize();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        super.onLoadMore(refreshlayout);
        // Load-more passes 1 and refresh passes 0. The presenter tells the two apart by this
        // argument.
        presenter.loadingData(1);
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        presenter.loadingData(0);
    }


    class Receiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

        }
    }


    //请求回调接口，结束刷新状态
    @Override
    public void onReturnSomething(int arg0, boolean isRefresh, String message) {
        // Only arg0 goes to the presenter. isRefresh and message are not used.
        presenter.finishRefresh(refreshLayout, arg0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.unregisterReceiver();
    }

    @Override
    public void onFail(ExceptionHandle.ResponeThrowable throwable) {
        super.onFail(throwable);
    }

    @Override
    public void onSuccess(Object data) {
        if (data instanceof SliderInfo) {
            SliderInfo sliderInfo = (SliderInfo) data;
        }
    }

    @Override
    public void onCompleted() {
        super.onCompleted();
    }
}
