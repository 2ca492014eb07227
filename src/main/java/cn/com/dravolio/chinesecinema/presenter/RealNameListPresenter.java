/*
 * Wraps the real-name requests. Each method builds a call through the RetrofitManager singleton's
 * API, subscribes on the io scheduler and delivers on the Android main thread. Results go to the
 * observer the caller passes in, not to CustomObserver. The public list and page fields are left
 * to the caller to fill and advance; only getRealNameList reads page.
 */
package cn.com.dravolio.chinesecinema.presenter;

import cn.com.dravolio.chinesecinema.bean.IsOkBean;
import cn.com.dravolio.chinesecinema.bean.RealNameBean;
import cn.com.dravolio.chinesecinema.bean.ResultBean;
import cn.com.dravolio.chinesecinema.listener.RxObserver;
import cn.com.dravolio.chinesecinema.retrofit.RetrofitManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 实名认证列表
 */
public class RealNameListPresenter extends Presenter{
    /**
     * None of the methods here read or write this list; the caller keeps the loaded entries in it.
     */
    public List<RealNameBean.RealNameInfo> list = new ArrayList<>();
    /**
     * Sent as the page argument of getRealNameList with a fixed size of 10; the caller changes it
     * between calls.
     */
    public int page = 0;

    /**
     * 实名认证添加
     * @param group_id 集团id
     * @param name 姓名
     * @param id_card 身份证
     * @param phone 手机号
     * @param type 电影票类型
     */
    public void createRealName(String group_id, String name, String id_card, String phone, int type,
                               RxObserver<ResultBean<IsOkBean>> subscriber){
        // Each call passes the literal string "group_id" ahead of the group_id value.
        RetrofitManager.getSingleton().getHttpApi().addRealName("group_id",group_id,name,id_card,phone,type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 实名认证列表
     * @param group_id 集团id
     */
    public void getRealNameList(String group_id, RxObserver<ResultBean<RealNameBean>> subscriber){
        RetrofitManager.getSingleton().getHttpApi().getRealNameList("group_id",group_id,page,10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 实名认证修改
     * @param name 姓名
     * @param id_card 身份证
     * @param phone 手机号
     * @param tel 座机号码
     * @param type 电影票类型
     */
    public void changeRealNameInfo(String group_id, String name, String id_card, String phone, String tel, int type,
                                   RxObserver<ResultBean<IsOkBean>> subscriber){
        RetrofitManager.getSingleton().getHttpApi().changeRealNameInfo("group_id",group_id,name,id_card,phone,tel,type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 实名认证删除
     * @param group_id 集团id
     */
    public void deleteRealNameInfo(String group_id, String tel,
                                   RxObserver<ResultBean<IsOkBean>> subscriber){
        // Only group_id and tel are sent with this request.
        RetrofitManager.getSingleton().getHttpApi().deleteRealNameInfo("group_id",group_id,tel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
