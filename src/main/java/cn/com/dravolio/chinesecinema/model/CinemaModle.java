/*
 * Fetches the cinema list for the given query parameters. The request runs on an IO thread, and
 * its result or error reaches the caller's RxObserver on the Android main thread.
 */
package cn.com.dravolio.chinesecinema.model;

import cn.com.dravolio.chinesecinema.base.BaseModel;
import cn.com.dravolio.chinesecinema.bean.CinemaInfo;
import cn.com.dravolio.chinesecinema.listener.RxObserver;
import cn.com.dravolio.chinesecinema.retrofit.RetrofitManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class CinemaModle extends BaseModel {

    public void getCinemaList(Map<String, String> params, RxObserver<CinemaInfo> mRxObserver) {
        RetrofitManager.getSingleton()
                .getHttpApi().getCinemaList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mRxObserver);
    }
}
