/*
 * Runs the points-store screen, which has two tabs backed by two ScoreStoreFragment instances
 * (store and nearby merchants), an image banner built from slider data, and a receiver for
 * cinema-change broadcasts. Calls have an order: initTabData must run before initTab because it
 * builds list_title, and initBanner must run before loadPrize because it creates sliderManager.
 * The sliders list is cached state shared by the banner images and the click handler, so index
 * positions match between the two.
 */
package cn.com.dravolio.chinesecinema.presenter;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.com.dravolio.chinesecinema.base.BaseFragment;
import cn.com.dravolio.chinesecinema.bean.Slider;
import cn.com.dravolio.chinesecinema.model.SliderModel;
import cn.com.dravolio.chinesecinema.presenter.manager.SliderManager;
import cn.com.dravolio.chinesecinema.ui.adapter.CinemaTabAdapter;
import cn.com.dravolio.chinesecinema.ui.fragment.ScoreStoreFragment;
import cn.com.dravolio.chinesecinema.ui.widget.MyViewPager;
import cn.com.dravolio.chinesecinema.util.GlideImageLoader;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class IntegralStorePresenter extends Presenter {


    public IntegralStorePresenter(Activity activity) {
        super( activity );

    }

    private FragmentPagerAdapter fAdapter;
    private ScoreStoreFragment scoreStore, nearbyStore;
    private List<Slider.SliderInfo> sliders;
    private List<String> list_title;
    private List<Fragment> fragments = new ArrayList<>();
    SliderModel sliderModel = new SliderModel();

    /**
     * Sends the same page index to both tabs, skipping any fragment not yet created by
     * initTabData.
     */
    public void loadingData(int pageIndex) {
        if(scoreStore!=null){
            scoreStore.loadingData(pageIndex);
        }
        if(nearbyStore!=null){
            nearbyStore.loadingData(pageIndex);
        }
    }
    public void loadSlider(Map<String,String> map){
        sliderModel.loadSlider(map,new CustomObserver<>());
    }
    public void initTab(MyViewPager viewPager, TabLayout tabLayout, FragmentManager fm){
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Reads list_title, so initTabData must have run first or this throws a
        // NullPointerException.
        tabLayout.addTab(tabLayout.newTab().setText(list_title.get(0)));
        tabLayout.addTab(tabLayout.newTab().setText(list_title.get(1)));
        fAdapter = new CinemaTabAdapter(fm, fragments, list_title);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        viewPager.setAdapter(fAdapter);
        // setupWithViewPager links the tabs to the pager's pages so that swiping and tab selection
        // stay in step.
        tabLayout.setupWithViewPager(viewPager);
    }

    public void initTabData(BaseFragment.OnReturn onReturn){
        scoreStore = new ScoreStoreFragment();
        scoreStore.setOnReturn(onReturn);
        // The two fragments differ only in the nearBy flag: false for the store tab and true for
        // the nearby tab.
        scoreStore.setNearBy(false);
        nearbyStore = new ScoreStoreFragment();
        nearbyStore.setOnReturn(onReturn);
        nearbyStore.setNearBy(true);

        fragments.add(scoreStore);
        fragments.add(nearbyStore);
        list_title = new ArrayList<String>();
        list_title.add("T币商城");
        list_title.add("附近商家");
    }

    private BroadcastReceiver receiver;
    public void unregisterReceiver() {
        // The field is not cleared, so a later registerReceiver call is still ignored after
        // unregistering.
        if (receiver != null) {
            mContext.unregisterReceiver(receiver);
        }
    }
    public void registerReceiver(BroadcastReceiver receiver) {
        // Only the first receiver is registered, and later calls return without doing anything.
        if (this.receiver != null) {
            return;
        }
        this.receiver = receiver;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("chinesecinema.intent.action.CHANGE_CINEMA");
        mContext.registerReceiver(this.receiver, intentFilter);
    }
    private SliderManager sliderManager;
    public void initBanner(Banner banner, Fragment fragment){
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(changeBannerData(sliders));
        // The banner switches pages every 8000 ms.
        banner.setDelayTime(8000);
        banner.start();
        sliderManager = new SliderManager(mContext, fragment);
        /*设置图片被点击的监听 */
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // position indexes the cached sliders list, which is the list the banner URLs were
                // built from.
                Slider.SliderInfo sliderInfo = sliders.get(position);
                sliderManager.toPage(sliderInfo);
            }
        });
    }

    public void updateBanner(Banner banner, List<Slider.SliderInfo> sliders){
        banner.update(changeBannerData(sliders));
    }

    public List<String> changeBannerData(List<Slider.SliderInfo> data) {
        // On the first call the cache is created. When data is a different list, the cache is
        // cleared and refilled from it. When data is the cached list itself, it is left as it is,
        // because clearing it first would empty the source.
        if (sliders == null) {
            sliders = new ArrayList<>();
        } else if (sliders != data) {
            sliders.clear();
        }
        if (data != null && data != sliders) {
            sliders.addAll(data);
        }

        List<String> strings = new ArrayList<>();
        for (int i = 0; i < sliders.size(); i++) {
            // Each banner URL is the fixed host prefix followed by the slider's picture path.
            strings.add("https://oss.cinema.example" + sliders.get(i).getPicture());
        }
        return strings;
    }
    //刷新
    public void finishRefresh(SmartRefreshLayout smartRefreshLayout, int i){
        if (smartRefreshLayout != null) {
            // 0 ends a pull-to-refresh and 1 ends a load-more, while other values and a null
            // layout are ignored.
            if (i == 0) {
                smartRefreshLayout.finishRefresh();
            } else if (i == 1) {
                smartRefreshLayout.finishLoadMore();
            }
        }
    }

    public void loadPrize(){
        // sliderManager is created only in initBanner, so this call needs initBanner to have run
        // first.
        sliderManager.loadPrize();
    }
}
