/*
 * Callback contract that pairs a request's completion, failure and success events with countdown
 * ticks and a finish signal.
 */
package cn.com.dravolio.chinesecinema.listener.retrofit;

import cn.com.dravolio.chinesecinema.retrofit.ExceptionHandle;

public interface GuideCallBack<T> {
    void onCompleted();
    void onFail(ExceptionHandle.ResponeThrowable e);
    void onSuccess(T result);
    void onTick(long millisUntilFinished);
    void onFinish();
}
