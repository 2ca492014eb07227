/*
 * Hosts the information screen: a collapsing header with an image banner, and two tabbed child
 * lists (activities first, news second) inside a pull-to-refresh layout. Views are bound in
 * onCreateView, but the rest of the setup waits until the fragment first becomes visible. Refresh
 * and load-more gestures are forwarded to both children as loadingData(0) or loadingData(1). The
 * children hold this fragment as their OnReturn, and onReturnSomething ends the gesture. Banner
 * slides are requested at setup and again on three app broadcasts, and the sliders field keeps
 * them in the same order as the banner images.
 */
package cn.com.dravolio.chinesecinema.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.BaseFragment;
import cn.com.dravolio.chinesecinema.bean.Slider;
import cn.com.dravolio.chinesecinema.listener.DCallback;
import cn.com.dravolio.chinesecinema.presenter.manager.SliderManager;
import cn.com.dravolio.chinesecinema.ui.activity.ReuseActivity;
import cn.com.dravolio.chinesecinema.ui.adapter.CinemaTabAdapter;
import cn.com.dravolio.chinesecinema.util.DeviceUtil;
import cn.com.dravolio.chinesecinema.util.GlideImageLoader;
import cn.com.dravolio.chinesecinema.util.HttpConnect;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class InformationMainFragment extends BaseFragment implements BaseFragment.OnReturn {
    TabLayout tabLayout;
    ViewPager viewPager;
    CollapsingToolbarLayout collapsingToolbarLayout;
    SmartRefreshLayout refreshLayout;
    private InformationFragment informationFragment;
    private ActiviticesFragment activiticesFragment;
    private List<Fragment> list_fragment = new ArrayList<Fragment>();
    private List<String> list_title = new ArrayList<String>();
    private FragmentPagerAdapter fAdapter;
    private Intent intent;
    private Receiver receiver;
    AppBarLayout mAppBarLayout;
    TextView mTvTitle;

    /*轮播*/
    Banner mBanner;
    /**
     * Filled only through changeBannerData, so position i among the banner images is
     * sliders.get(i), which the click handler depends on.
     */
    private List<Slider.SliderInfo> sliders;
    private List<String> urls;
    private int page;
    private int size;
    private SliderManager sliderManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_information_main, container, false);
        ButterKnife.bind(this, view);
        /*设置监听器*/
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Lets the content move up with the load-more footer as it is dragged.
        refreshLayout.setEnableFooterTranslationContent(true);

        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // i is 0 when the header is fully expanded and -totalScrollRange when it is
                // collapsed, so y runs from 0 to 1; a range of 300 with i = -150 gives 0.5, a
                // half-transparent white title.
                float y = Math.abs(i * 1f) / appBarLayout.getTotalScrollRange();
                mTvTitle.setTextColor(changeAlpha(getResources().getColor(R.color.white), y));
            }
        });
        return view;
    }

    public int changeAlpha(int color, float fraction) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        // Only the alpha channel is scaled, and the result is truncated: 255 * 0.5 gives 127,
        // while red, green and blue are kept.
        int alpha = (int) (Color.alpha(color) * fraction);
        return Color.argb(alpha, red, green, blue);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        super.onRefresh(refreshLayout);
        // 0 makes each created child reload from its first page.
        if(informationFragment!=null)
            informationFragment.loadingData(0);
        if(activiticesFragment!=null)
            activiticesFragment.loadingData(0);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        super.onLoadMore(refreshlayout);
        if(informationFragment!=null)
            informationFragment.loadingData(1);
        if(activiticesFragment!=null)
            activiticesFragment.loadingData(1);
    }

    // refreshType 0 ends a refresh, 1 ends a load-more
    @Override
    public void onReturnSomething(int refreshType, boolean isRefreshAll, String url) {
        // refreshLayout is null once the view has been unbound, and a child's request can still
        // finish after that.
        if (refreshLayout == null) {
            return;
        }
        // Any refreshType other than 0 or 1 leaves the indicator running.
        if (refreshType == 0) {
            refreshLayout.finishRefresh();
        } else if (refreshType == 1) {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // receiver is nulled afterwards so that a later onDestroyView does not unregister it a
        // second time.
        if (receiver != null) {
            mContext.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    public void loadingData(int refreshType) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isFirstVisible is cleared so init runs once; init uses the bound views, so it relies on
        // onCreateView having run before the fragment first becomes visible.
        if (isVisibleToUser && isFirstVisible) {
            isFirstVisible = false;
            init();
        }
    }

    private void init() {
        // The banner is started before loadingSilde so the response has a banner to update, and
        // initFragmentData runs before the tabs because they read list_title entries 0 and 1.
        initBanner();
        intent = new Intent(mContext, ReuseActivity.class);
        loadingSilde();
        initFragmentData();
        // The header height is 9/16 of the screen width, with the division done first: a width of
        // 1080 gives 1080 / 16 = 67, then 67 * 9 = 603.
        collapsingToolbarLayout.getLayoutParams().height = DeviceUtil.getScreenWidth(mContext) / 16 * 9;
        tabLayout.setTabMode(TabLayout.MODE_FIXED);//设置tab模式，当前为系统默认模式
        tabLayout.addTab(tabLayout.newTab().setText(list_title.get(0)));//添加tab选项卡
        tabLayout.addTab(tabLayout.newTab().setText(list_title.get(1)));
        fAdapter = new CinemaTabAdapter(getChildFragmentManager(), list_fragment, list_title);
        viewPager.setAdapter(fAdapter);
        tabLayout.setupWithViewPager(viewPager);//将TabLayout和ViewPager关联起来。
        registerReceiver();
    }

    public void initFragmentData() {
        activiticesFragment = new ActiviticesFragment();
        // Each child gets this fragment as OnReturn so it can end the gesture here; both lists are
        // filled in the same order, so index 0 is activities and index 1 is news.
        activiticesFragment.setOnReturn(this);
        list_fragment.add(activiticesFragment);
        list_title.add(getString(R.string.information_film_activitices));

        informationFragment = new InformationFragment();
        informationFragment.setOnReturn(this);
        list_fragment.add(informationFragment);
        list_title.add(getString(R.string.information));
    }

    private void registerReceiver() {
        receiver = new Receiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("chinesecinema.intent.action.LOGIN_SUCCESS");
        filter.addAction("chinesecinema.intent.action.READ_NUMBER");
        filter.addAction("chinesecinema.intent.action.CHANGE_CINEMA");
        mContext.registerReceiver(receiver, filter);
    }

    class Receiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // getStringExtra gives null when the broadcast carries no cinemaId, so changeId can
            // become null.
            changeId = intent.getStringExtra("cinemaId");
            freshUser();
            loadingSilde();
        }

    }

    private void loadingSilde() {
        HttpConnect.post("https://platform.example/Api/Common/slider_18521", mSpUtils, mContext)
                .addParams("type", String.valueOf(2))
                .build()
                .execute(new DCallback<Slider>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        connectError();
                        // A failed request empties the banner rather than keeping the old slides,
                        // and an unsuccessful response does the same below.
                        updateBanner(new ArrayList<Slider.SliderInfo>());
                    }

                    @Override
                    public void onResponse(Slider response) {
                        if (isSuccess(response)) {
                            updateBanner(response.sliders);
                        } else {
                            updateBanner(new ArrayList<Slider.SliderInfo>());
                        }
                    }
                });
    }

    private void initBanner() {
        mBanner.setImageLoader(new GlideImageLoader());
        mBanner.setDelayTime(8000);
        // sliders is still null here, so this creates the empty field and starts the banner with
        // no images.
        mBanner.setImages(changeBannerData(sliders));
        mBanner.start();
        sliderManager = new SliderManager(mContext, this);
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                Slider.SliderInfo sliderInfo = sliders.get(position);
                sliderManager.toPage(sliderInfo);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // sliderManager is created in initBanner, so this path relies on setup having run.
        if (resultCode == 10) {
            sliderManager.loadPrize();
        }
    }

    public void updateBanner(List<Slider.SliderInfo> sliders) {
        // mBanner is nulled by unbind in onDestroyView, and the slider callback can still arrive
        // afterwards.
        if (mBanner == null) {
            return;
        }
        // changeBannerData replaces the sliders contents before the images are swapped, so clicks
        // resolve against the new slides.
        mBanner.update(changeBannerData(sliders));
    }

    /**
     * Refills the sliders field in place from news, where null gives an empty list. It returns one
     * URL per slider, so banner position i maps to sliders.get(i). Passing the field itself keeps
     * it as it is.
     */
    public List<String> changeBannerData(List<Slider.SliderInfo> news) {
        // With 5 old slides and a 3-item news list, the field is cleared, the 3 items are copied
        // in, and 3 URLs are returned.
        if (sliders == null) {
            sliders = new ArrayList<>();
        } else if (sliders != news) {
            sliders.clear();
        }
        if (news != null && news != sliders) {
            sliders.addAll(news);
        }
        List<String> list_path = new ArrayList<>();
        for (int i = 0; i < sliders.size(); i++) {
            // Each URL is the fixed host prefix joined directly to getPicture, with nothing
            // inserted between them.
            list_path.add("https://oss.example" + sliders.get(i).getPicture());
        }
        return list_path;
    }

}
