/*
 * Wraps two Retrofit endpoints. One queries coiling information and the other submits a coiling
 * payment. Both subscribe on the IO scheduler and deliver to the given observer on the main
 * thread.
 */
package cn.com.dravolio.chinesecinema.model;

import cn.com.dravolio.chinesecinema.base.BaseModel;
import cn.com.dravolio.chinesecinema.bean.CoillingInfo;
import cn.com.dravolio.chinesecinema.bean.info.PayInfo;
import cn.com.dravolio.chinesecinema.listener.RxObserver;
import cn.com.dravolio.chinesecinema.retrofit.RetrofitManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class CoillingModel extends BaseModel {

    /**
     * Nothing is returned; the CoillingInfo response or the error reaches only the observer passed
     * in.
     */
    public void getCoilingInfo( Map<String ,String> params , RxObserver<CoillingInfo> mRxObserver){
        RetrofitManager.getSingleton()
                .getHttpApi().getCoilingInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mRxObserver);
    }

    /**
     * Posts the payment parameters and hands the resulting PayInfo to the observer on the main
     * thread. Each call builds a new chain and so sends a new request.
     */
    public void coilingPayment( Map<String ,String> params , RxObserver<PayInfo> mRxObserver){
        RetrofitManager.getSingleton()
                .getHttpApi().coilingPayment(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mRxObserver);
    }

}
