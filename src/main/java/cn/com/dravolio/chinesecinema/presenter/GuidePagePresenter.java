/*
 * Drives the guide page by combining an app version check, a countdown timer and an update prompt.
 * Timer ticks and the finish event go to the view through PageTimer, and network results reach the
 * view through CustomObserver. A "lower" version result stops the countdown and opens the update
 * manager. The timer must be created with initTimer before startTimer has any effect, and every
 * other timer method does nothing while the timer is null.
 */
package cn.com.dravolio.chinesecinema.presenter;

import android.Manifest;
import android.app.Activity;

import cn.com.dravolio.chinesecinema.base.BasePresenter;
import cn.com.dravolio.chinesecinema.bean.VersionBean;
import cn.com.dravolio.chinesecinema.disposable.SubscriptionManager;
import cn.com.dravolio.chinesecinema.listener.RxObserver;
import cn.com.dravolio.chinesecinema.listener.retrofit.GuideCallBack;
import cn.com.dravolio.chinesecinema.model.VersionModel;
import cn.com.dravolio.chinesecinema.presenter.manager.UpdataAppManager;
import cn.com.dravolio.chinesecinema.retrofit.ExceptionHandle;
import cn.com.dravolio.chinesecinema.util.CountDownTimerUtil;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class GuidePagePresenter extends BasePresenter<GuideCallBack> {
    private CountDownTimerUtil timer;
    /**
     * Lists the storage permissions that callers can request.
     */
    public String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    private VersionModel versionModel = new VersionModel();

    /**
     * 更新App
     */
    public void checkVersion(Map<String, String> map) {
        versionModel.checkVersion(map, new CustomObserver<>());
    }

    public void pause() {
        if (timer != null) {
            timer.pause();
        }
    }

    public void resume() {
        if (timer != null) timer.resume();
    }

    public void startTimer() {
        if (timer != null) {
            timer.start();
        }
    }

    public GuidePagePresenter initTimer(long total) {
        // Ticks arrive at a 1000 ms interval, and returning this allows chaining such as
        // initTimer(3000).startTimer().
        timer = new PageTimer(total, 1000);
        return this;
    }

    public void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            // Unlike closeTimer, this drops the instance, so a later resume or start does nothing
            // until initTimer is called again.
            timer = null;
        }
    }

    public void closeTimer() {
        if (timer != null) {
            timer.cancel();
        }
    }

    private UpdataAppManager updataManager;

    /**
     * 检查App数据版本
     *
     * @param activity
     */
    public void checkAppVersion(VersionBean versionBean, Activity activity) {
        String result = versionBean.result;
        // Any result other than "lower" leaves the timer running and shows no prompt.
        if ("lower".equals(result)) {
            // 需要更新
            if (timer != null) {
                // Stopping the countdown keeps the guide page from finishing underneath the update
                // prompt.
                timer.cancel();
            }
            // The manager is created once and reused on later checks.
            if (updataManager == null) {
                updataManager = new UpdataAppManager(activity);
            }
            updataManager.pleaseUpLoad(versionBean, true);
        }
    }

    public void closeManege() {
        if (updataManager != null) {
            updataManager.closeManager();
        }
    }

    class PageTimer extends CountDownTimerUtil {

        public PageTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long time, int mSecond) {
            view.onTick(time);
        }

        @Override
        public void onFinish() {
            view.onFinish();
        }
    }

    public class CustomObserver<T> extends RxObserver<T> {

        @Override
        public void OnSuccess(T result) {
            view.onSuccess(result);
        }

        @Override
        public void OnFail(ExceptionHandle.ResponeThrowable error) {
            view.onFail(error);
        }

        @Override
        public void OnCompleted() {
            view.onCompleted();
        }

        /**
         * Each subscription is tracked both app-wide and in this presenter's disposables.
         */
        @Override
        public void OnDisposable(Disposable disposable) {
            SubscriptionManager.getInstance().add(disposable);
            disposables.add(disposable);
        }
    }

}
