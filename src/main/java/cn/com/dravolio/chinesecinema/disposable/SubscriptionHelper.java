/*
 * Declares operations to add one RxJava Disposable, cancel one, or cancel all of them.
 */
package cn.com.dravolio.chinesecinema.disposable;

import io.reactivex.disposables.Disposable;

/**
 * Disposable帮助类
 */

public interface SubscriptionHelper<T> {

    void add(Disposable disposable);

    void cancel(Disposable disposable);

    void cancelall();

}
