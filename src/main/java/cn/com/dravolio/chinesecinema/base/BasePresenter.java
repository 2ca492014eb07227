package cn.com.dravolio.chinesecinema.base;

import cn.com.dravolio.chinesecinema.disposable.SubscriptionManager;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * presenter基类
 */
public abstract class BasePresenter<V> {

    public V view;

    /**
     * This presenter's own subscriptions, also kept in SubscriptionManager; detattch cancels these
     * alone, so other screens' requests still reach them.
     */
    protected final List<Disposable> disposables = new ArrayList<>();

    public void addView(V view) {
        this.view = view;
    }

    public void detattch() {
        view = null;
        for (Disposable disposable : disposables) {
            SubscriptionManager.getInstance().cancel(disposable);
        }
        disposables.clear();
    }
}
