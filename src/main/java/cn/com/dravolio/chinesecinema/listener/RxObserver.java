/*
 * RxJava 2 Observer base that forwards each lifecycle event to an abstract hook and logs traffic
 * under TAG_RX. onNext calls OnSuccess first and only then serializes the value with Gson for the
 * log. As a result, an exception from OnSuccess skips the log, and a null value logs "null".
 * onError converts the Throwable through ExceptionHandle before calling OnFail.
 */
package cn.com.dravolio.chinesecinema.listener;

import cn.com.dravolio.chinesecinema.retrofit.ExceptionHandle;
import cn.com.dravolio.chinesecinema.util.LogUtil;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class RxObserver<T> implements Observer<T> {
    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public void onSubscribe(Disposable d) {
        OnDisposable(d);
    }

    @Override
    public void onComplete() {
        OnCompleted();
    }

    @Override
    public void onNext(T value) {
        OnSuccess(value);
        Gson gson = new Gson();
        String json = "null";
        if (value != null) {
            json = gson.toJson(value);
            json = value.getClass().getSimpleName() + "--> " + json;
        }
        LogUtil.e("TAG_RX", json);
    }

    @Override
    public void onError(Throwable e) {
        // OnFail receives the converted ResponeThrowable, not the raw Throwable, and the original
        // message is only logged.
        ExceptionHandle.ResponeThrowable r = ExceptionHandle.handleException(e);
        OnFail(r);
        LogUtil.e("TAG_RX", e.getMessage());
    }

    public abstract void OnDisposable(Disposable d);

    public abstract void OnSuccess(T t);

    public abstract void OnCompleted();

    public abstract void OnFail(ExceptionHandle.ResponeThrowable responeThrowable);

}
