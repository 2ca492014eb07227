package cn.com.dravolio.chinesecinema.listener;

/**
 * Same callbacks as RxObserver (OnSuccess, OnFail, OnCompleted, OnDisposable).
 */
public abstract class RxObservers<T> extends RxObserver<T> {
}
