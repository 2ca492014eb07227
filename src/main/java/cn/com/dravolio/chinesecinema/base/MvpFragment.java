package cn.com.dravolio.chinesecinema.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.listener.retrofit.RetrofitCallBack;
import cn.com.dravolio.chinesecinema.retrofit.ExceptionHandle;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class MvpFragment<P extends BasePresenter> extends BaseFragment implements RetrofitCallBack {

    public P presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate sets mContext, which presenters are built from.
        presenter = initPresener();
        presenter.addView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutid(), container, false);
        // The views to bind exist only after the layout is inflated.
        ButterKnife.bind(this, view);
        initView();
        initData();
        return view;
    }

    @Override
    public void onCompleted() {
        closeProgress();
    }

    @Override
    public void onFail(ExceptionHandle.ResponeThrowable responeThrowable) {
        connectError();
    }

    /**
     * Ends the refresh animation for 0 and the load-more animation for 1.
     */
    public void finishRefresh(SmartRefreshLayout smartRefreshLayout, int i) {
        if (smartRefreshLayout != null) {
            if (i == 0) {
                smartRefreshLayout.finishRefresh();
            } else if (i == 1) {
                smartRefreshLayout.finishLoadMore();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the presenter from this view and cancels its requests, not other screens'.
        presenter.detattch();
    }

    public abstract void initData();

    public abstract void initView();

    protected abstract P initPresener();

    public abstract int getLayoutid();

}
