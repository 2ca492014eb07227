/*
 * Loads slider data through the shared Retrofit API. By extending MemberModel, it also inherits
 * loadCoillings.
 */
package cn.com.dravolio.chinesecinema.model;

import cn.com.dravolio.chinesecinema.bean.info.SliderInfo;
import cn.com.dravolio.chinesecinema.listener.RxObserver;
import cn.com.dravolio.chinesecinema.retrofit.RetrofitManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class SliderModel extends MemberModel {

    /**
     * A new chain is built for each call, so each call sends a new request and delivers the
     * SliderInfo on the main thread.
     */
    public void loadSlider(Map<String,String> params , RxObserver<SliderInfo> mRxObserver){
        RetrofitManager.getSingleton().getHttpApi()
                .loadSlider(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mRxObserver);
    }


}
