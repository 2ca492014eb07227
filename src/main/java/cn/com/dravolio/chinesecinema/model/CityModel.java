/*
 * Fetches the city list through the shared Retrofit API. The request runs on the IO scheduler, and
 * the caller's observer gets the result or error on the Android main thread.
 */
package cn.com.dravolio.chinesecinema.model;

import cn.com.dravolio.chinesecinema.base.BaseModel;
import cn.com.dravolio.chinesecinema.bean.info.CityInfo;
import cn.com.dravolio.chinesecinema.listener.RxObserver;
import cn.com.dravolio.chinesecinema.retrofit.RetrofitManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class CityModel extends BaseModel {

    /**
     * The chain is built and subscribed on each call, so every call issues a new request.
     */
    public void getCityList(Map<String ,String> params , RxObserver<CityInfo> mRxObserver){
        RetrofitManager.getSingleton()
                .getHttpApi().getCityList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mRxObserver);
    }

}
