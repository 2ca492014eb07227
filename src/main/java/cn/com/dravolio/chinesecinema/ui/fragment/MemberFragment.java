/*
 * Shows the member's balance, points and coupon count, and reloads them on pull-to-refresh or when
 * an exchange-success broadcast arrives. onCreateView binds the views, then init starts two POST
 * requests (profile and coupon list) and installs the refresh listener. Each callback from either
 * request calls finish. finish acts only while the layout is refreshing, and it cancels a delayed
 * handler message that works as a 12-second refresh timeout. Tapping a row opens ReuseActivity
 * with a page id.
 */
package cn.com.dravolio.chinesecinema.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.BaseFragment;
import cn.com.dravolio.chinesecinema.bean.Discount;
import cn.com.dravolio.chinesecinema.bean.Myself;
import cn.com.dravolio.chinesecinema.listener.DCallback;
import cn.com.dravolio.chinesecinema.ui.activity.ReuseActivity;
import cn.com.dravolio.chinesecinema.util.HttpConnect;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import okhttp3.Call;

public class MemberFragment extends BaseFragment {

    TextView    mTvIntegral;
    TextView    mTvBalance;
    TextView    mTvDiscount;
    LinearLayout    mllBalance;
    LinearLayout    mllIntegral;
    LinearLayout    mllDiscount;

    SmartRefreshLayout refreshLayout;
    Receiver receiver;
    /**
     * A Handler with no Looper argument uses the creating thread's looper, here the main thread,
     * so handleMessage can touch the refresh layout.
     */
    Handler handler =new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A timeout message reaches this point only when no request ended the refresh in time,
            // so it stops the spinner as failed.
            finish(false);
        }
    };
    /**
     * Holds the remaining balance from the last successful profile response; it stays null until
     * one arrives and is passed on when the balance row is tapped.
     */
    String balance;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_menber,container,false);
        // Binding must come before init, because init uses refreshLayout and the callbacks write
        // to the text views.
        ButterKnife.bind(this,view);
        init();
        // The receiver is registered each time the view is created and unregistered in
        // onDestroyView, which keeps the two calls paired.
        registerReciever();
        return view;
    }

    private void init() {
        loadMyself();
        loadDiscountList();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The timeout is armed only for a pull-to-refresh; the first load in init does not
                // arm it, and finish ignores that load because the layout is not refreshing then.
                handler.sendEmptyMessageDelayed(0,12000);
                loadMyself();
                loadDiscountList();
            }
        });
    }

    public void finish(boolean success){
        // finish is called by both request callbacks and by the timeout, and the first load calls
        // it too. Returning when the layout is not refreshing makes every call after the first one
        // a no-op.
        if (refreshLayout.getState() != RefreshState.Refreshing){
            return;
        }
        // Cancels the pending timeout so it cannot later end a refresh that has already been
        // finished.
        handler.removeMessages(0);
        refreshLayout.finishRefresh(success);
    }
    void registerReciever(){
        receiver = new Receiver();
        IntentFilter filter = new IntentFilter("chinesecinema.intent.action.EXCHANGE_SUCCESS");
        mContext.registerReceiver(receiver,filter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and the reset mean the receiver is unregistered only once, even if
        // onDestroyView runs again.
        if (receiver != null) {
            mContext.unregisterReceiver(receiver);
            receiver = null;
        }
    }
    /**
     * 我的页面控件事件处理
     * @param view
     */
    public void onClick(View view) {
        Intent intent = new Intent();
        // The ids 6, 16 and 14 are passed as the "pageId" extra; ReuseActivity picks the page from
        // that value.
        switch (view.getId()) {

            case R.id.ll_member_balance://会员余额
                // If the profile has not loaded yet, balance is null and the extra is null.
                intent.putExtra("balance",balance);
                startActivity(6, intent);

                break;
            case R.id.ll_member_integral://会员积分
                startActivity(16, intent);
                break;
            case R.id.ll_member_discount://优惠券
                startActivity(14, intent);
                break;
            default:
                break;
        }
    }

    void showMyself(Myself myself){
        // When the response has no balance object, none of the fields is changed and the old
        // values stay on screen.
        if (myself.balance!=null) {
            balance = myself.balance.remain;
            if("MI 5s Plus".equals(android.os.Build.MODEL)){
                mTvBalance.setText("¥" + myself.balance.remain);
            }else{
                mTvBalance.setText("¥" + myself.balance.remain);
            }
            mTvIntegral.setText(myself.balance.score);
        }
    }

    void loadMyself(){
        // Posts to the profile endpoint. On success it ends the refresh as successful and fills in
        // the views. A failed check or a network error ends the refresh as failed.
        HttpConnect.post("https://api.example/Api/User/myself",mSpUtils,mContext).build().execute(new DCallback<Myself>() {
            @Override
            public void onError(Call call, Exception e) {
                connectError();
                finish(false);
            }
            @Override
            public void onResponse(Myself myself) {
                if (isSuccess(myself)){
                    finish(true);
                    showMyself(myself);
                }else {
                    finish(false);
                }
                closeProgress();
            }
        });
    }

    private void loadDiscountList() {
        // showProgress is called only here; closeProgress is called from this request's response
        // and from the profile response.
        showProgress();
        HttpConnect.post("https://api.example/Api/Coupon/couponList",mSpUtils,mContext).addParams("user_id",mUser.id)
                .addParams("size","100").build().execute(new DCallback<Discount>() {
            @Override
            public void onError(Call call, Exception e) {
                connectError();
                finish(false);
            }
            @Override
            public void onResponse(Discount response) {
                // Code 46005 means an empty coupon list. It is checked before isSuccess, so it
                // shows "0 张" and counts as a successful refresh rather than a failure.
                if (response.code == 46005){//没有优惠券数据
                    closeProgress();
                    mTvDiscount.setText("0 张");
                    finish(true);
                    return;
                }
                if (isSuccess(response)){
                    finish(true);
                    mTvDiscount.setText(response.list.size()+" 张");
                }else {
                    finish(false);
                }
                closeProgress();
            }
        });
    }

    /**
     * An exchange-success broadcast reloads only the profile (balance and points); the coupon
     * count is not reloaded.
     */
    class Receiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            loadMyself();
        }
    }

    /**
     * 跳转到对应的ACTIVITY
     *
     * @param pageId 要跳转的ACTIVITY ID
     * @param intent
     */
    private void startActivity(int pageId, Intent intent) {
        // Every page goes through ReuseActivity; the extras already on the intent, such as
        // balance, are kept and pageId is added.
        intent.setClass(mContext, ReuseActivity.class);
        intent.putExtra("pageId", pageId);
        startActivity(intent);
    }
}
