/*
 * Fetches the details of one film-ticket or T-coin order for a given order group through the
 * shared Retrofit API.
 */
package cn.com.dravolio.chinesecinema.presenter;

import cn.com.dravolio.chinesecinema.bean.OrderTicketInfo;
import cn.com.dravolio.chinesecinema.bean.ResultBean;
import cn.com.dravolio.chinesecinema.listener.RxObserver;
import cn.com.dravolio.chinesecinema.retrofit.RetrofitManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class FilmTicketOrderDetailsPresenter extends Presenter {

    /**
     * 根据订单组ID获取T币订单/选座电影票订单详情
     */
    public void getFilmTicketDetails(String group_id, String new_type, String initiative, RxObserver<ResultBean<OrderTicketInfo>> observer){
        // The request runs on the IO scheduler, and the observer gets its callbacks on the Android
        // main thread.
        RetrofitManager.getSingleton().getHttpApi().getFilmTicketDetails( "group_id",group_id,new_type,initiative)
                .subscribeOn( Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe( observer );
    }
}
