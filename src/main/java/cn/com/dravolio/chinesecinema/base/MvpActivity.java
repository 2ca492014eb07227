/*
 * Base screen that creates a presenter and registers itself as its view, then inflates the layout,
 * binds views and runs subclass setup. As a Retrofit callback, it closes the progress indicator on
 * completion and shows a connection error on failure.
 */
package cn.com.dravolio.chinesecinema.base;

import android.os.Bundle;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.listener.retrofit.RetrofitCallBack;
import cn.com.dravolio.chinesecinema.retrofit.ExceptionHandle;

public abstract class MvpActivity<P extends BasePresenter> extends BaseActivity implements RetrofitCallBack {

    public P presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so the presenter exists by the time initView and initData
        // run.
        initBefore(savedInstanceState);
        setContentView(getLayout());
        // Binding must follow setContentView, since annotated views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    public void onCompleted() {
        closeProgress();
    }


    @Override
    public void onFail(ExceptionHandle.ResponeThrowable responeThrowable) {
        connectError();

    }

    public void initBefore(Bundle savedInstanceState) {
        presenter = initPresener();
        presenter.addView(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the presenter from this view and cancels its requests, not other screens'.
        presenter.detattch();

    }

    public abstract void initData();

    public abstract void initView();

    protected abstract P initPresener();

    public abstract int getLayout();


}
