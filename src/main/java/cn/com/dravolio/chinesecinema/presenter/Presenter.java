/*
 * Base for the app's presenters: it holds the Activity and provides CustomObserver. CustomObserver
 * routes each network result to the view kept by BasePresenter, and records every subscription in
 * SubscriptionManager and in this presenter's disposables. isContentEmpty gives subclasses one
 * null test for a response and its content.
 */
package cn.com.dravolio.chinesecinema.presenter;

import android.app.Activity;
import android.util.Log;

import cn.com.dravolio.chinesecinema.base.BasePresenter;
import cn.com.dravolio.chinesecinema.base.RetrofitBean;
import cn.com.dravolio.chinesecinema.disposable.SubscriptionManager;
import cn.com.dravolio.chinesecinema.listener.RxObserver;
import cn.com.dravolio.chinesecinema.listener.retrofit.RetrofitCallBack;
import cn.com.dravolio.chinesecinema.retrofit.ExceptionHandle;
import cn.com.dravolio.chinesecinema.util.Tool;

import io.reactivex.disposables.Disposable;

public abstract class Presenter extends BasePresenter<RetrofitCallBack> {
    Activity mContext;

    /**
     * Subclasses built this way, such as RealNameListPresenter, leave mContext null.
     */
    Presenter(){}

    Presenter(Activity context) {
        mContext = context;
    }

    /**
     * Forwards every result to the attached view, and registers each subscription with
     * SubscriptionManager and with this presenter.
     */
    public class CustomObserver<T> extends RxObserver<T> {

        @Override
        public void OnSuccess(T t) {
            // Logs the result as text before forwarding it to the view.
            Log.e("TAG_PP", Tool.toString(t));
            view.onSuccess(t);
        }

        @Override
        public void OnFail(ExceptionHandle.ResponeThrowable e) {
            view.onFail(e);
            Log.e("TAG_PP", String.valueOf(e.getMessage()));
        }

        @Override
        public void OnCompleted() {
            view.onCompleted();
        }

        @Override
        public void OnDisposable(Disposable d) {
            SubscriptionManager.getInstance().add(d);
            disposables.add(d);
        }
    }

    /**
     * 判断接口返回的数据是否含有返回数据
     * @param retrofitBean
     * @return
     */
    public boolean isContentEmpty(RetrofitBean retrofitBean) {
        // True for a null bean as well as for a bean whose content is null.
        return retrofitBean == null || retrofitBean.getContent() == null;
    }
}
