/*
 * Shows a read-only list of the coupons the server returns for status 3. initView attaches a
 * NewUseDiscountAdapter that wraps discountInfoList, and initData fetches the list once. The reply
 * either empties the list under code 46005 or refills it in place when isSuccess accepts it. There
 * are no click handlers and no other requests.
 */
package cn.com.dravolio.chinesecinema.ui.fragments;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.MvpFragment;
import cn.com.dravolio.chinesecinema.bean.Discount;
import cn.com.dravolio.chinesecinema.bean.DiscountInfo;
import cn.com.dravolio.chinesecinema.listener.DCallback;
import cn.com.dravolio.chinesecinema.presenter.NewCanUseDiscountPresenter;
import cn.com.dravolio.chinesecinema.ui.adapter.NewUseDiscountAdapter;
import cn.com.dravolio.chinesecinema.util.HttpConnect;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 已过期优惠券列表
 */
public class NewGuoQiDiscountFragment extends MvpFragment<NewCanUseDiscountPresenter> {
    ListView listView;
    RelativeLayout noCouponLayout;

    //适配器
    private NewUseDiscountAdapter discountAdapter;
    //优惠卷信息列表
    private List<DiscountInfo> discountInfoList =new ArrayList<>();

    @Override
    public int getLayoutid() {
        return R.layout.fragment_use_discount;
    }

    @Override
    protected NewCanUseDiscountPresenter initPresener() {
        // Uses the usable-coupon presenter type. No presenter method is called in this fragment.
        return new NewCanUseDiscountPresenter();
    }

    @Override
    public void initView() {
        init();
    }

    @Override
    public void initData() {
        loadDiscountList();
    }

    /**
     * 初始化
     */
    private void init() {
        discountAdapter = new NewUseDiscountAdapter(mContext, discountInfoList);
        // The adapter keeps discountInfoList itself, so that list is only cleared and refilled,
        // never reassigned.
        discountAdapter.setInMy(true);
        listView.setAdapter(discountAdapter);
    }

    /**
     * 优惠卷列表
     */
    private void loadDiscountList() {
        showProgress();
        // status 3 is the only difference between this request and the usable list's request,
        // which sends no status.
        HttpConnect.post("https://api.cinema.example/Api/Coupon/couponList",mSpUtils,mContext)
                .addParams("user_id",mUser.id)
                .addParams("status","3")
                .addParams("size","100")
                .build()
                .execute(new DCallback<Discount>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        connectError();
                    }

                    @Override
                    public void onResponse(Discount discount) {
                        // 46005 is checked before isSuccess. It clears the shown list and reveals
                        // the no-coupon layout.
                        if (discount.code==46005){
                            closeProgress();
                            discountInfoList.clear();
                            discountAdapter.notifyDataSetChanged();
                            noCouponLayout.setVisibility(View.VISIBLE);
                            return;
                        }
                        // Any other rejected reply leaves the list as it was.
                        if (isSuccess(discount)) {
                            showDiscount(discount.list);
                        }
                        closeProgress();
                    }
                });
    }

    private void showDiscount(List<DiscountInfo> list) {
       // An empty or null list only shows the no-coupon layout. The previous entries remain.
       if (list==null||list.size()==0){
           noCouponLayout.setVisibility(View.VISIBLE);
           return;
       }
       discountInfoList.clear();
       discountInfoList.addAll(list==null?new ArrayList<DiscountInfo>():list);
       discountAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccess(Object o) {
    }
}
