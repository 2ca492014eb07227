package cn.com.dravolio.chinesecinema.base;

/**
 * presenter基类
 */
public abstract class BasePresenter<V> {

    public V view;

    public void addView(V view) {
        this.view = view;
    }

    public void detattch() {
        view = null;
    }
}
