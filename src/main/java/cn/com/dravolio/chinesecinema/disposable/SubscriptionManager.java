/*
 * Keeps one process-wide CompositeDisposable behind a lazily created singleton, so subscriptions
 * added here can be dropped one at a time or all at once.
 */
package cn.com.dravolio.chinesecinema.disposable;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 管理Disposable
 */
public class SubscriptionManager implements SubscriptionHelper<Object> {

    private static SubscriptionManager subscriptionManager;
    private CompositeDisposable mDisposables = new CompositeDisposable();

    /**
     * Synchronized so two first callers cannot create two instances, each with its own disposable
     * set.
     */
    public static synchronized SubscriptionManager getInstance() {
        if (subscriptionManager == null) {
            subscriptionManager = new SubscriptionManager();
        }
        return subscriptionManager;
    }

    @Override
    public void add(Disposable disposable) {
        if (disposable != null) {
            mDisposables.add(disposable);
        }
    }

    @Override
    public void cancel(Disposable disposable) {
        if (disposable != null) {
            // On a CompositeDisposable, remove also disposes what it removes; a null argument is
            // ignored.
            mDisposables.remove(disposable);
        }
    }

    /**
     * Disposes of every subscription added so far; later adds still work.
     */
    @Override
    public void cancelall() {
        mDisposables.clear();
    }
}
