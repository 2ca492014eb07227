/*
 * Sends the version check built from params through the shared Retrofit HttpApi. It subscribes on
 * the IO scheduler and observes on the main thread, so the RxObserver can update views directly.
 */
package cn.com.dravolio.chinesecinema.model;

import cn.com.dravolio.chinesecinema.base.BaseModel;
import cn.com.dravolio.chinesecinema.bean.info.VersionInfo;
import cn.com.dravolio.chinesecinema.listener.RxObserver;
import cn.com.dravolio.chinesecinema.retrofit.RetrofitManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class VersionModel extends BaseModel {

    public void checkVersion(Map<String, String> params, RxObserver<VersionInfo> mRxObserver) {
        RetrofitManager.getSingleton()
                .getHttpApi().checkVersion(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mRxObserver);
    }
}
