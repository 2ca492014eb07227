/*
 * Checks the app version through VersionModel. When the server reports that the installed version
 * is lower, it hands the result to a lazily created UpdataAppManager; otherwise it shows an
 * up-to-date toast. Responses reach the attached view through the inner CustomObserver. It
 * forwards success, failure and completion, and registers each subscription with
 * SubscriptionManager.
 */
package cn.com.dravolio.chinesecinema.presenter;

import android.app.Activity;

import cn.com.dravolio.chinesecinema.bean.VersionBean;
import cn.com.dravolio.chinesecinema.disposable.SubscriptionManager;
import cn.com.dravolio.chinesecinema.listener.RxObserver;
import cn.com.dravolio.chinesecinema.listener.retrofit.RetrofitCallBack;
import cn.com.dravolio.chinesecinema.model.VersionModel;
import cn.com.dravolio.chinesecinema.presenter.manager.UpdataAppManager;
import cn.com.dravolio.chinesecinema.retrofit.ExceptionHandle;
import cn.com.dravolio.chinesecinema.util.ToastUtils;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class AboutUsPresenter extends Presenter {

    private VersionModel versionModel = new VersionModel();

    private UpdataAppManager updataManager;

    public void checkVersion(Map<String ,String > prams){
        versionModel.checkVersion(prams, new CustomObserver<>());
    }


    /**
     * Only the exact string "lower" in info.result triggers the update prompt. Any other value,
     * null included, counts as up to date. The manager is created once, with the first Activity
     * passed, and reused on later calls.
     */
    public void checkAppVersion(VersionBean info, Activity context) {
        if ("lower".equals(info.result)) {
            if (updataManager == null)
                updataManager = new UpdataAppManager(context);
            updataManager.pleaseUpLoad(info, true);
        } else {

            ToastUtils.showShortToast("现在是最新版本");
        }

    }

    /**
     * Does nothing when no update check has created a manager yet.
     */
    public void closeManege(){
        if (updataManager != null)
            updataManager.closeManager();
    }

    public class CustomObserver<T> extends RxObserver<T> {

        /**
         * view is cast to RetrofitCallBack, so the attached view must implement it or a
         * ClassCastException is thrown. The raw cast passes the result through unchecked.
         */
        @Override
        public void OnSuccess(T result) {
            ((RetrofitCallBack) view).onSuccess(result);
        }
        @Override
        public void OnFail(ExceptionHandle.ResponeThrowable e) {
            view.onFail(e);
        }

        @Override
        public void OnCompleted() {
            view.onCompleted();
        }

        @Override
        public void OnDisposable(Disposable disposable) {
            // Each subscription's disposable is stored in the singleton SubscriptionManager, so it
            // can be disposed outside this observer.
            SubscriptionManager.getInstance().add(disposable);
        }
    }




}
