/*
 * Lists the current user's coupons. initView attaches an adapter to a list shared with this
 * fragment and puts the adapter in setInMy(true) mode. initData posts a coupon-list request with
 * the user id. The response then either empties the list, fills it, or shows the no-coupon layout.
 * Data arrives through that HTTP callback, so the presenter-driven onSuccess hook does nothing.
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

public class NewUseDiscountFragment extends MvpFragment<NewCanUseDiscountPresenter> {

    ListView listView;
    RelativeLayout noCouponLayout;

    private NewUseDiscountAdapter discountAdapter;
    /**
     * The adapter holds this same instance, so showDiscount changes its contents in place before
     * notifying.
     */
    private List<DiscountInfo> discountInfoList = new ArrayList<>();


    @Override
    protected NewCanUseDiscountPresenter initPresener() {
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

    private void init(){
        discountAdapter = new NewUseDiscountAdapter(mContext, discountInfoList);
        discountAdapter.setInMy(true);
        listView.setAdapter(discountAdapter);
    }

    private void loadDiscountList(){
        showProgress();
        // mUser must be set before this runs, because mUser.id is read while the request is built.
        HttpConnect.post("https://api.example/Api/Coupon/couponList", mSpUtils, mContext)
                .addParams("user_id",mUser.id).addParams("status","2").addParams("size","100")
                .build().execute(new DCallback<Discount>() {

            @Override
            public void onError(Call call, Exception e) {
                connectError();
            }

            @Override
            public void onResponse(Discount discount) {
                // Code 46005 is checked before isSuccess. It closes the progress dialog and
                // empties the list without showing the no-coupon layout.
                if(discount.code==46005){
                    closeProgress();
                    discountInfoList.clear();
                    discountAdapter.notifyDataSetChanged();
                    return;
                }
                if(isSuccess(discount)){
                    showDiscount(discount.list);
                }
                closeProgress();
            }
        });
    }

    private void showDiscount(List<DiscountInfo> discount) {
        // A null or empty list shows the no-coupon layout but keeps whatever entries were shown
        // before. A non-empty list replaces the contents.
        if(discount==null || discount.size()==0){
            noCouponLayout.setVisibility(View.VISIBLE);
        }else {
            discountInfoList.clear();
            discountInfoList.addAll(discount==null ? new ArrayList<>() : discount);
            discountAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getLayoutid() {
        return R.layout.fragment_use_discount;
    }

    @Override
    public void onSuccess(Object data) {
    }

}
