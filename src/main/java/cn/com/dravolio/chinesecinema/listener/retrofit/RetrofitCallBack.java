/*
 * Callback contract through which a request reports its typed result on success, a failure, or
 * completion.
 */
package cn.com.dravolio.chinesecinema.listener.retrofit;

import cn.com.dravolio.chinesecinema.retrofit.ExceptionHandle;

public interface RetrofitCallBack<T> {

    void onCompleted();

    void onFail(ExceptionHandle.ResponeThrowable e);

    void onSuccess(T result);

}
