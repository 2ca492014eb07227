/*
 * Submits a purchase-order change through the shared Retrofit API. The IntegralOrderInfo response
 * goes to the caller's observer on the main thread.
 */
package cn.com.dravolio.chinesecinema.model;

import cn.com.dravolio.chinesecinema.base.BaseModel;
import cn.com.dravolio.chinesecinema.bean.info.IntegralOrderInfo;
import cn.com.dravolio.chinesecinema.listener.RxObserver;
import cn.com.dravolio.chinesecinema.retrofit.RetrofitManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class OrderModel extends BaseModel {


    /**
     * The request runs on the IO scheduler; the result or error is observed on the main thread.
     */
    public void changePurchaseOrder(Map<String,String> params , RxObserver<IntegralOrderInfo> mRxObserver){
        RetrofitManager.getSingleton().getHttpApi()
                .changePurchaseOrder(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mRxObserver);
    }
}
