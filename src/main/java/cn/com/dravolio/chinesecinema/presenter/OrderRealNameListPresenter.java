/*
 * Creates, lists, updates and deletes real-name records through the shared Retrofit API. Each call
 * runs on the IO scheduler and reports to the caller's observer on the main thread. The public
 * list and page fields are paging state that callers keep up to date.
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

public class OrderRealNameListPresenter extends Presenter {
    /**
     * Nothing in this class fills this list, so callers collect fetched records in it.
     */
    public List<RealNameBean.RealNameInfo> list = new ArrayList<>();
    /**
     * Starts at 0 and is never changed here, so the caller must change it to fetch any later page.
     */
    public int page = 0;
    /**
     * 创建实名信息
     */
    public void createRealName(String name, String id, String mobile, String email, int type, RxObserver<ResultBean<IsOkBean>> observer){
        RetrofitManager.getSingleton().getHttpApi().addRealName( "group_id",name,id,mobile,email,type )
                .subscribeOn( Schedulers.io() ).observeOn( AndroidSchedulers.mainThread() )
                .subscribe( observer );
    }

    /**
     * 获取实名信息列表
     */
    public void getRealNameList(String member_id,RxObserver<ResultBean<RealNameBean>> observer){
        // Requests the current page with a fixed page size of 10.
        RetrofitManager.getSingleton().getHttpApi().getRealNameList( "group_id",member_id,page,10 )
                .subscribeOn( Schedulers.io() ).observeOn( AndroidSchedulers.mainThread() )
                .subscribe( observer );
    }

    /**
     * 修改实名信息
     */
    public void changeRealNameInfo(String id,String member_id,String name,String identification_number,String mobile,int type,RxObserver<ResultBean<IsOkBean>> observer){
        RetrofitManager.getSingleton().getHttpApi().changeRealNameInfo( "group_id",id,member_id,name,identification_number,mobile,type )
                .subscribeOn( Schedulers.io() ).observeOn( AndroidSchedulers.mainThread() )
                .subscribe( observer );
    }

    /**
     * 删除实名信息
     */
    public void deleteRealNameInfo(String id,String member_id,RxObserver<ResultBean<IsOkBean>> observer){
        // Success or failure is reported only through the observer's ResultBean<IsOkBean>.
        RetrofitManager.getSingleton().getHttpApi().deleteRealNameInfo( "group_id",id,member_id )
                .subscribeOn( Schedulers.io() ).observeOn( AndroidSchedulers.mainThread() )
                .subscribe( observer );
    }
}
