/*
 * Loads shop and goods data through the shared Retrofit API. The combined loaders join two
 * requests with Observable.concat and feed both responses to one observer typed Object. The single
 * loaders subscribe one request each. Every chain runs on the IO scheduler and delivers on the
 * Android main thread.
 */
package cn.com.dravolio.chinesecinema.model;

import cn.com.dravolio.chinesecinema.base.BaseModel;
import cn.com.dravolio.chinesecinema.bean.info.GoodsInfo;
import cn.com.dravolio.chinesecinema.bean.info.RecGoodsInfo;
import cn.com.dravolio.chinesecinema.bean.info.SucessInfo;
import cn.com.dravolio.chinesecinema.http.HttpApi;
import cn.com.dravolio.chinesecinema.listener.RxObserver;
import cn.com.dravolio.chinesecinema.retrofit.RetrofitManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class GoodsModel extends BaseModel {


    /**
     * The observer receives the slider response and then the goods-category response. Because it
     * is typed Object, it has to tell the two results apart by their runtime type.
     */
    public void loadShopAll(Map<String ,String> sliderParams , Map<String ,String> otherParams ,
                            Map<String ,String> CategoryParams , RxObserver<Object> mRxObserver){
        HttpApi api = RetrofitManager.getSingleton()
                .getHttpApi();
        // concat subscribes to the category request only after the slider request completes. The
        // two calls therefore run one after another, not in parallel. If the first emits an error,
        // the stream ends before the second request is made.
        Observable.concat(api.loadSlider(sliderParams)
                ,api.getGoodsCategory(CategoryParams))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mRxObserver);
    }

    /**
     * Category-only overload. The observer is still typed Object, like the combined loaders,
     * though it receives only category results here.
     */
    public void loadShopAll(Map<String ,String> CategoryParams , RxObserver<Object> mRxObserver){
        HttpApi api = RetrofitManager.getSingleton()
                .getHttpApi();
        api.getGoodsCategory(CategoryParams);
        api.getGoodsCategory(CategoryParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mRxObserver);
    }

    /**
     * Emits the recommended-goods response first and the goods list second. The goods request
     * starts only once the recommended-goods request completes, and an error in the first stops
     * the stream.
     */
    public void loadGoodsAll(Map<String ,String> recGoodsParams ,
                             Map<String ,String> goodsParams , RxObserver<Object> mRxObserver){
        HttpApi api = RetrofitManager.getSingleton()
                .getHttpApi();
        Observable.concat(api.getRecGoods(recGoodsParams)
                ,api.loadGoods(goodsParams))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mRxObserver);
    }

    /**
     * Pairs the slider with getRecGoodsGoods, a different endpoint from the getRecGoods used in
     * loadGoodsAll. The slider result arrives first.
     */
    public void loadShopAll(Map<String ,String> sliderParams , Map<String ,String> recGoodsParams , RxObserver<Object> mRxObserver){
        HttpApi api = RetrofitManager.getSingleton()
                .getHttpApi();
        Observable.concat(api. loadSlider(sliderParams)
                ,api.getRecGoodsGoods(recGoodsParams))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mRxObserver);
    }


    /**
     * Single-request loaders follow: each subscribes one endpoint and passes its typed result to
     * the observer on the main thread.
     */
    public void loadGoods(Map<String ,String> params , RxObserver<GoodsInfo> mRxObserver){
        RetrofitManager.getSingleton()
                .getHttpApi().loadGoods(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mRxObserver);
    }

    public void getRecGoods(Map<String ,String> params , RxObserver<RecGoodsInfo> mRxObserver){
        RetrofitManager.getSingleton()
                .getHttpApi().getRecGoods(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mRxObserver);
    }

    /**
     * Sends couponExGoods with the given parameters and delivers a SucessInfo.
     */
    public void couponExGoods(Map<String ,String> params , RxObserver<SucessInfo> mRxObserver){
        RetrofitManager.getSingleton()
                .getHttpApi().couponExGoods(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mRxObserver);
    }

}
