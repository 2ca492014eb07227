/*
 * Lists the user's invalid coupons in a ListView. onCreate binds the views and then init runs: it
 * sets up the top bar, reads the intent extras and requests the coupon list. The response is
 * copied into discountInfos, marking the coupon passed in the extras as checked, and an adapter is
 * built over that same list. changeStatus later edits the isCheck flags in place to keep a single
 * selection, then refreshes the adapter. discountInfos is the state that showDiscount, the adapter
 * and changeStatus share.
 */
package cn.com.dravolio.chinesecinema.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.BaseActivity;
import cn.com.dravolio.chinesecinema.bean.Discount;
import cn.com.dravolio.chinesecinema.bean.DiscountInfo;
import cn.com.dravolio.chinesecinema.listener.DCallback;
import cn.com.dravolio.chinesecinema.listener.OnViewClickListener;
import cn.com.dravolio.chinesecinema.ui.adapters.InvalidDiscountAdapter;
import cn.com.dravolio.chinesecinema.ui.widget.TopMenu;
import cn.com.dravolio.chinesecinema.util.HttpConnect;
import cn.com.dravolio.chinesecinema.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 无效优惠券列表
 */
public class InvalidDiscountActivity extends BaseActivity implements OnViewClickListener {

    TopMenu mTmDiscount;
    ListView mLvDiscount;


    private List<DiscountInfo> discountInfos = new ArrayList<>();
    private InvalidDiscountAdapter discountAdapter;
    private Intent intent;
    private String type;
    private DiscountInfo discountInfo;//选中的Discount
    private boolean isloadAll = false;//是否加载全部数据
    private int discountType;//优惠券类型
    private boolean isItemClick;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_invalid_discount);
        // Binding has to come before init, because init dereferences mTmDiscount right away.
        ButterKnife.bind(this);
        init();
    }


    void init() {
        mTmDiscount.setVisibility(View.VISIBLE);
        mTmDiscount.setLeftIcon(R.mipmap.left);
        mTmDiscount.setTitle("无效优惠券");

        mTmDiscount.setLeftIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        intent = getIntent();
        // Missing extras fall back to null, false and 0. A null discountInfo means no item is
        // pre-checked.
        type = intent.getStringExtra("type");
        isloadAll = intent.getBooleanExtra("isloadAll", false);
        discountInfo = (DiscountInfo) intent.getSerializableExtra("discountInfo");
        discountType = intent.getIntExtra("discountType", 0);
        loadDiscountList();
    }

    private void loadDiscountList() {

        showProgress();
        // Sends the user id with failure "1" and size "100". The progress indicator shown just
        // above is closed in onResponse.
        HttpConnect.post("https://api.cinema.example/Api/Coupon/couponList", mSpUtils, mContext)
                .addParams("user_id", mUser.id)
                .addParams("failure", "1")
                .addParams("size", "100")
                .build()
                .execute(new DCallback<Discount>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // Transport failures go to the base class's connectError, which does not
                        // pass through the closeProgress calls below.
                        connectError();
                    }

                    @Override
                    public void onResponse(Discount discount) {
                        // 46005: 用户没有优惠券
                        if (discount.code == 46005) {
                            closeProgress();
                            ToastUtils.showShortToast(mContext, "你还没有优惠券");
                            return;
                        }
                        // The list is rendered only on success, but the progress is closed in both
                        // cases.
                        if (isSuccess(discount)) {
                            showDiscount(discount.list);
                        }
                        closeProgress();
                    }
                });
    }

    private void showDiscount(List<DiscountInfo> list) {
        // A null or empty list returns early, leaving any earlier list and adapter on screen.
        if (list == null || list.size() == 0) {
            return;
        }

        discountInfos.clear();

        for (DiscountInfo discountInfo : list) {
            // Items are matched to the coupon passed in by id, so the pre-selected coupon shows as
            // checked even though it is a different object.
            if (this.discountInfo != null && discountInfo.id.equals(this.discountInfo.id)) {
                discountInfo.isCheck = true;
            }
            discountInfos.add(discountInfo);
        }

        // A new adapter is built on each call, but it wraps the same discountInfos instance that
        // changeStatus edits.
        discountAdapter = new InvalidDiscountAdapter(this, discountInfos);
        discountAdapter.setOnViewClickListener(this);
        mLvDiscount.setAdapter(discountAdapter);
        mLvDiscount.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
    }

    @Override
    public void onViewClick(View view, int type) {
    }

    /**
     * Toggles a single selection and returns the new state of position. Example: item 2 is checked
     * and position is 5, so item 2 is cleared, selsectIndex becomes 2, item 5 is checked and true
     * is returned. Calling again with 5 clears item 5, selsectIndex equals position and false is
     * returned. position must be a valid index, because the size check guards only the clearing
     * loop.
     */
    public boolean changeStatus(int position) {
        int selsectIndex = -1;
        if (discountInfos.size() > position) {//如果改变的是本地的集合,改变本地控件状态
            int size = discountInfos.size();
            for (int i = 0; i < size; i++) {
                // If several items were checked, all are cleared and selsectIndex ends at the last
                // one.
                if (discountInfos.get(i).isCheck) {//如果发现已经选择的状态,取消
                    discountInfos.get(i).isCheck = false;
                    selsectIndex = i;
                }
            }
        }
        if (selsectIndex > -1) {
            if (selsectIndex == position) {
                discountInfos.get(position).isCheck = false;
            } else {
                discountInfos.get(position).isCheck = true;
            }
        } else {
            discountInfos.get(position).isCheck = true;
        }

        if (discountAdapter != null) {
            discountAdapter.notifyDataSetChanged();
        }
        return discountInfos.get(position).isCheck;
    }
}
