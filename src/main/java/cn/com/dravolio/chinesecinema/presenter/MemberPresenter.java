/*
 * Loads member card data from a JSON request body through MemberModel and hands a successful
 * result to the view, after logging it as JSON. Failure, completion and disposable callbacks are
 * empty, so the view is only called on success.
 */
package cn.com.dravolio.chinesecinema.presenter;

import cn.com.dravolio.chinesecinema.bean.CoillingInfo;
import cn.com.dravolio.chinesecinema.listener.RxObserver;
import cn.com.dravolio.chinesecinema.model.MemberModel;
import cn.com.dravolio.chinesecinema.retrofit.ExceptionHandle;
import cn.com.dravolio.chinesecinema.util.LogUtil;

import com.google.gson.Gson;

import io.reactivex.disposables.Disposable;

public class MemberPresenter extends Presenter {

    private MemberModel memberModel;

    public MemberPresenter() {
        memberModel = new MemberModel();
    }

    public void loadCoillings(String json){
        memberModel.loadCoillings(json, new RxObserver<CoillingInfo>() {
            @Override
            public void OnSuccess(CoillingInfo result) {
                // The result is converted to JSON here only for the log line, and the view
                // receives the original object.
                Gson gson = new Gson();
                LogUtil.e("TAG_RX","OnSuccess"+gson.toJson(result));
                view.onSuccess(result);
            }

            @Override
            public void OnFail(ExceptionHandle.ResponeThrowable error) {

            }

            @Override
            public void OnCompleted() {

            }

            @Override
            public void OnDisposable(Disposable disposable) {

            }
        });

    }
}
