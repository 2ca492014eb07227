/*
 * Loads two slider responses in sequence, one for each parameter map, and passes both to a single
 * observer on the Android main thread.
 */
package cn.com.dravolio.chinesecinema.model;

import cn.com.dravolio.chinesecinema.base.BaseModel;
import cn.com.dravolio.chinesecinema.http.HttpApi;
import cn.com.dravolio.chinesecinema.listener.RxObserver;
import cn.com.dravolio.chinesecinema.retrofit.RetrofitManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class IntegralModel extends BaseModel {

    public void loadingAll(Map<String ,String> sliderPrams , Map<String ,String> otherparams , RxObserver<Object> mRxObserver){
        HttpApi api = RetrofitManager.getSingleton()
                .getHttpApi();
        // concat subscribes to the otherparams request only after the sliderPrams request
        // completes, so the observer sees the sliderPrams result first. An error in the first
        // request means the second is never made.
        Observable.concat(api.loadSlider(sliderPrams) , api. loadSlider(otherparams))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mRxObserver);
    }

}
