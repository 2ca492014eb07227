/*
 * Requests a member's coiling list from the shared Retrofit API and delivers it to the caller's
 * observer on the main thread.
 */
package cn.com.dravolio.chinesecinema.model;

import cn.com.dravolio.chinesecinema.base.BaseModel;
import cn.com.dravolio.chinesecinema.bean.CoillingInfo;
import cn.com.dravolio.chinesecinema.listener.RxObserver;
import cn.com.dravolio.chinesecinema.retrofit.RetrofitManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MemberModel extends BaseModel {

    public void loadCoillings(String memberId , RxObserver<CoillingInfo> mRxObserver){
        // The literal "1" is passed as the first argument of getUserCoilingList, ahead of
        // memberId, on every call.
        RetrofitManager.getSingleton().getHttpApi()
                .getUserCoilingList("1", memberId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mRxObserver);
    }
}
