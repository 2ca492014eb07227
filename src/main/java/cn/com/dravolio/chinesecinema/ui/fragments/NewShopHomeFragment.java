/*
 * Shows a shop home screen: a slider banner, a shop-entry image button and a two-column grid of
 * recommended goods with an empty-state layout. initView wires the widgets and listeners.
 * initData, pull-to-refresh and the broadcast Receiver all run the same reload: fetch the
 * shop-entry image, then ask the presenter for slider and goods data. The presenter's results come
 * back through onSuccess, and onFail or onCompleted stops the refresh indicator. goodsList is the
 * same list instance the adapter displays, so it is changed in place and the adapter is then
 * notified.
 */
package cn.com.dravolio.chinesecinema.ui.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.MvpFragment;
import cn.com.dravolio.chinesecinema.bean.Result;
import cn.com.dravolio.chinesecinema.bean.Slider;
import cn.com.dravolio.chinesecinema.bean.info.RecGoodsBean;
import cn.com.dravolio.chinesecinema.bean.info.SliderInfo;
import cn.com.dravolio.chinesecinema.http.api.RecGoodApi;
import cn.com.dravolio.chinesecinema.http.api.SliderApi;
import cn.com.dravolio.chinesecinema.listener.DCallback;
import cn.com.dravolio.chinesecinema.presenter.ShopHomePresenter;
import cn.com.dravolio.chinesecinema.presenter.manager.SliderManager;
import cn.com.dravolio.chinesecinema.retrofit.ExceptionHandle;
import cn.com.dravolio.chinesecinema.ui.activity.LoginActivity;
import cn.com.dravolio.chinesecinema.ui.activitys.ShopMainActivity;
import cn.com.dravolio.chinesecinema.ui.adapter.RecGoodsAdapter;
import cn.com.dravolio.chinesecinema.util.DeviceUtil;
import cn.com.dravolio.chinesecinema.util.GlideImageLoader;
import cn.com.dravolio.chinesecinema.util.GlideUtil;
import cn.com.dravolio.chinesecinema.util.HttpConnect;
import cn.com.dravolio.chinesecinema.util.Tool;
import cn.com.dravolio.chinesecinema.util.UIUtils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class NewShopHomeFragment extends MvpFragment<ShopHomePresenter> {

    Banner mBanner;
    CollapsingToolbarLayout collapsingToolbarLayout;
    SmartRefreshLayout refreshLayout;

    AppBarLayout mAppBarLayout;
    TextView mTvTitle;

    ImageView shopBtn;

    RecyclerView recycle;

    RelativeLayout notdataLayout;

    private RecGoodsAdapter adapter;
    /**
     * The adapter receives this exact list in initRecylce, so code must clear and refill it rather
     * than assign a new list.
     */
    private List<RecGoodsBean.RecGoodsInfos> goodsList = new ArrayList<>();



    private SliderManager sliderManager;


    @Override
    protected ShopHomePresenter initPresener() {
        return new ShopHomePresenter(mContext);
    }

    @Override
    public void initView() {
        // The receiver's onReceive reloads the whole screen; onDestroy unregisters it.
        presenter.registerReceiver(new Receiver());
        // The fraction handed to changeAlpha is how far the app bar has collapsed. For example, an
        // offset of -150 with a total scroll range of 300 gives 0.5, and a fully collapsed bar
        // gives 1.
        mAppBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) ->
                mTvTitle.setTextColor(presenter.changeAlpha(
                        getResources().getColor(R.color.white),
                        Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange())));
        // Order matters: initRecylce must create the adapter before onSuccess notifies it, and
        // initBanner starts the banner before any update reaches it.
        initImage();
        initBanner();
        initRecylce();
        isShowTide();
        // The fragment itself handles pull-to-refresh through its onRefresh override. Load-more is
        // turned off, so only pull-down refresh is offered.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setEnableLoadMore(false);
        // Sets the toolbar to 16:9 of the screen width, with the integer division done first. A
        // width of 1080 gives 1080/16 = 67, then 67*9 = 603 rather than 607.5.
        collapsingToolbarLayout.getLayoutParams().height = DeviceUtil.getScreenWidth(mContext) / 16 * 9;
    }

    private void initImage() {
        // The shop image fills the screen width less 36dp at a 75:33 ratio. A width of 1008 gives
        // 1008*33/75 = 443. loadTBImage repeats this sizing.
        int mWidth = DeviceUtil.getScreenWidth(mContext) - UIUtils.dp2Px(36);
        int mHeight = mWidth * 33 / 75;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) shopBtn.getLayoutParams();
        params.width = mWidth;
        params.height = mHeight;
        shopBtn.setLayoutParams(params);
    }

    @Override
    public void initData() {
        showProgress();
        loadTBImage();
        // The slider and goods request maps are built from request beans that read mSpUtils, and
        // both are passed in a single call. Each result arrives separately in onSuccess.
        presenter.loadShopAll(Tool.beanToMap(new SliderApi(mSpUtils, "4")),
                Tool.beanToMap(new RecGoodApi(mSpUtils)));

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Repeats the initData sequence. The refresh indicator is cleared later by onFail or
        // onCompleted.
        super.onRefresh(refreshLayout);
        showProgress();
        loadTBImage();
        presenter.loadShopAll(Tool.beanToMap(new SliderApi(mSpUtils, "4")),
                Tool.beanToMap(new RecGoodApi(mSpUtils)));
    }


    /**
     * Reached only through the click listener set up by the view binder. A logged-in user goes to
     * ShopMainActivity with extra "type" = 1; anyone else goes to LoginActivity.
     */
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.shopBtn:
                if (isLogin()) {
                    intent.setClass(getActivity(), ShopMainActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                } else {
                    intent.setClass(getContext(), LoginActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void onSuccess(Object data) {
        // Dispatches on the runtime type of the result: slider data refreshes the banner, and
        // goods data rebuilds the grid list.
        if (data instanceof SliderInfo) {
            SliderInfo sliderInfo = (SliderInfo) data;
            mBanner.update(presenter.changeBannerData(sliderInfo.getContent().getSliders()));
        } else if (data instanceof RecGoodsBean) {
            RecGoodsBean goodsBean = (RecGoodsBean) data;
            goodsList.clear();
            // Moves the element at index 1 to the front and keeps the rest in order. For [A, B,
            // C]: i=0 gives [A], i=1 inserts B at the front giving [B, A], and i=2 gives [B, A,
            // C]. The net effect is that the first two items swap.
            for (int i = 0; i < goodsBean.content.size(); i++) {
                if (i == 1) {
                    goodsList.add(0, goodsBean.content.get(i));
                } else {
                    goodsList.add(goodsBean.content.get(i));
                }
            }
            // An empty result shows the empty-state layout. Otherwise the layout is hidden and a
            // "查看更多" entry with a fixed cover path is appended after the reorder, so n goods
            // become n+1 cells with that entry last.
            if (goodsList.size() <= 0) {
                notdataLayout.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
            } else {
                notdataLayout.setVisibility(View.GONE);
                goodsList.add(new RecGoodsBean.RecGoodsInfos("查看更多","","/Upload/goods_cover/more.png"));
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onFail(ExceptionHandle.ResponeThrowable throwable) {
        // onFail and onCompleted both stop the refresh indicator, so pull-to-refresh ends whether
        // the load fails or finishes.
        super.onFail(throwable);
        finishRefresh(refreshLayout, 0);
    }

    @Override
    public void onCompleted() {
        super.onCompleted();
        finishRefresh(refreshLayout, 0);
    }

    public void initBanner() {
        mBanner.setImageLoader(new GlideImageLoader());
        // Starts the banner with an empty list so it is already running when onSuccess calls
        // update. Pages change every 8000 ms.
        mBanner.setImages(presenter.changeBannerData(new ArrayList<>()));
        mBanner.setDelayTime(8000);
        mBanner.start();
        sliderManager = new SliderManager(mContext, this);
        // The banner position is used as an index into presenter.getSliders(), and the item there
        // is cast to Slider.SliderInfo. This relies on that list being in the same order as the
        // banner's pages.
        mBanner.setOnBannerListener(position -> {
            Slider.SliderInfo info = (Slider.SliderInfo) presenter.getSliders().get(position);
            sliderManager.toPage(info);
        });
    }

    public void initRecylce() {
        // Two-column vertical staggered grid. Turning off nested scrolling keeps the list from
        // dispatching nested scroll events to its parent.
        recycle.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        adapter = new RecGoodsAdapter(goodsList);
        recycle.setNestedScrollingEnabled(false);
        recycle.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in initView.
        presenter.unregisterReceiver();
    }

    class Receiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            getSPUtilsUser();
            showProgress();
            refreshLayout.setEnableLoadMore(false);
            loadTBImage();
            presenter.loadShopAll(Tool.beanToMap(new SliderApi(mSpUtils, "4")),
                    Tool.beanToMap(new RecGoodApi(mSpUtils)));
        }
    }

    /**
     * Fetches the configured shop-entry image path and loads it into shopBtn from the file host.
     * It uses the same size as initImage, so the image matches the button's layout. A failed
     * response or an empty path leaves the current image unchanged, and a network error goes to
     * connectError.
     */
    private void loadTBImage() {
        HttpConnect.post("https://api.example/Api/config/homePageSet", mSpUtils, mContext)
                .build().execute(new DCallback<Slider.SliderInfo>() {

            @Override
            public void onError(Call call, Exception e) {
                connectError();
            }

            @Override
            public void onResponse(Slider.SliderInfo slider) {
                if (isSuccess(slider) && !TextUtils.isEmpty(slider.getGoods_index_image())) {
                    int mWidth = DeviceUtil.getScreenWidth(mContext) - UIUtils.dp2Px(36);
                    int mHeight = mWidth * 33 / 75;
                    GlideUtil.getInstance().ImageLoad(mContext,
                            "https://files.example" + slider.getGoods_index_image(), 15, shopBtn,
                            mWidth, mHeight);
                }
            }
        });
    }

    /**
     * 设置潮服店铺是否显示
     */
    public void isShowTide() {
        // A true result hides the shop button and false shows it. An unsuccessful response or a
        // network error leaves its visibility as it was.
        HttpConnect.post("https://api.example/Api/config/getV", mSpUtils, mContext)
                .addParams("source", "android_tide_hidden").addParams("bool","1")
                .build().execute(new DCallback<Result>() {

            @Override
            public void onResponse(Result result) {
                if (result.isSuccessful()) {
                    if (result.result) {
                        shopBtn.setVisibility(View.GONE);
                    } else {
                        shopBtn.setVisibility(View.VISIBLE);
                    }
                }
            }
            @Override
            public void onError(Call call, Exception e) {
            }
        });
    }

    @Override
    public int getLayoutid() {
        return R.layout.fragment_new_home_shop;
    }


}
