/*
 * Shows a scrollable city list with sticky letter headers and a letter index bar on the right, and
 * returns the city the user taps to the calling screen. initView sets up the title bar and builds
 * the list pieces in initRecycle. initData then fills the views twice: once at once from an empty
 * list plus the located city name, and again in onSuccess when the presenter's city request
 * returns. Touching a letter scrolls the list, and scrolling moves the highlighted letter.
 */
package cn.com.dravolio.chinesecinema.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.App;
import cn.com.dravolio.chinesecinema.base.MvpActivity;
import cn.com.dravolio.chinesecinema.bean.CityBean;
import cn.com.dravolio.chinesecinema.bean.info.CityInfo;
import cn.com.dravolio.chinesecinema.http.api.CityListApi;
import cn.com.dravolio.chinesecinema.listener.OnRecycleItemListener;
import cn.com.dravolio.chinesecinema.presenter.CityPresenter;
import cn.com.dravolio.chinesecinema.ui.adapter.CityAdapter;
import cn.com.dravolio.chinesecinema.ui.widget.TopMenu;
import cn.com.dravolio.chinesecinema.util.DeviceUtil;
import cn.com.dravolio.chinesecinema.util.Tool;
import cn.com.dravolio.chinesecinema.widget.FloatingItemDecoration;
import cn.com.dravolio.chinesecinema.widget.LetterNavigationView;

import java.util.ArrayList;
import java.util.List;

public class CityActivity extends MvpActivity<CityPresenter> implements LetterNavigationView.OnTouchListener, OnRecycleItemListener {
    TopMenu mTmCity;
    LetterNavigationView mLnMenu;
    RecyclerView mRvCity;
    RelativeLayout loadingLayout;
    private CityAdapter adapter;
    private FloatingItemDecoration itemDecoration;
    private LinearLayoutManager layoutManager;
    private String cityName;

    @Override
    public void initView() {
        mTmCity.setTitle("城市列表");
        mTmCity.setLeftIcon(R.mipmap.left);
        mTmCity.setLeftIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CityActivity.this.finish();
            }
        });
        mLnMenu.setOnTouchListener(this);
        initRecycle();
    }

    @Override
    public void initData() {
        // App.location is null when no location was obtained, and the placeholder text then stands
        // in as the city name; OnItemClick later rejects it.
        if (App.location == null) {
            cityName = "定位失败";
        } else {
            cityName = App.location.getCity();
        }
        // The request is answered later in onSuccess; until then initList sets the index bar,
        // headers and adapter from the located city alone.
        presenter.getCityList(Tool.beanToMap(new CityListApi(mSpUtils)));
        List<String> list = new ArrayList<>();
        initList(list, cityName);
    }

    @Override
    protected CityPresenter initPresener() {
        return new CityPresenter();
    }

    /**
     * 字母被点击事件
     */
    @Override
    public void onTouchListener(String s, boolean index) {
        // Delegates to the presenter, which positions the layout manager at the section for the
        // touched letter s; the boolean is not used.
        presenter.MoveRecycleByValue(layoutManager, s);
    }

    @Override
    public void onSuccess(Object o) {
        CityInfo info = (CityInfo) o;
        // Nothing is refreshed when the shared success check fails or the reply has no city list,
        // so the earlier location-only data stays on screen.
        if (isSuccessPublic(info) && info.getContent().getCity_list() != null) {
            presenter.initCityData(info.getContent().getCity_list(), cityName);
            mLnMenu.setData(presenter.getmLetterDatas());//初始化右侧Menu数据
            itemDecoration.setKeys(presenter.getmTitles());
            adapter.notifyDataSetChanged();
            // Sizes the index bar as (screen height minus 30dp) times presenter.getSize() over 26,
            // multiplying before the integer division; e.g. a 1920px screen at 3x density with a
            // size of 13 gives (1920 - 90) * 13 / 26 = 915px.
            mLnMenu.getLayoutParams().height = (DeviceUtil.getScreenHeight(mContext) - DeviceUtil.dpTopx(mContext, 30)) * presenter.getSize() / 26;
        }
    }

    /**
     * Runs the same refresh steps as onSuccess, so initRecycle must already have created
     * itemDecoration and adapter.
     */
    public void initList(List<String> data, String cityName) {
        presenter.initCityData(data, this.cityName);
        mLnMenu.setData(presenter.getmLetterDatas());//初始化右侧Menu数据
        itemDecoration.setKeys(presenter.getmTitles());
        adapter.notifyDataSetChanged();
        mLnMenu.getLayoutParams().height = (DeviceUtil.getScreenHeight(mContext) - DeviceUtil.dpTopx(mContext, 30)) * presenter.getSize() / 26;
    }

    public void initRecycle() {
        itemDecoration = new FloatingItemDecoration(mContext);
        itemDecoration.setmTitleHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45, getResources().getDisplayMetrics()));
        itemDecoration.setBackColor(R.color.white);
        // The adapter keeps the list object that presenter.getmDatas() returns now; later
        // refreshes only call notifyDataSetChanged, so they rely on that same list being updated.
        adapter = new CityAdapter(this, presenter.getmDatas());
        adapter.setOnRecycleItemListener(this);
        layoutManager = new LinearLayoutManager(this);
        mRvCity.setLayoutManager(layoutManager);
        mRvCity.addItemDecoration(itemDecoration);
        mRvCity.setAdapter(adapter);
        /**
         * 根据RecyclerView滑动位置返回从Menu中应该选中的item的位置
         */
        mRvCity.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //凡该RecyclerView因手势拖拽等原因进行滚动，均会调用此方法
                if (layoutManager instanceof LinearLayoutManager) {
                    int first = layoutManager.findFirstVisibleItemPosition();
                    int last = layoutManager.findLastVisibleItemPosition();
                    int topPosition = presenter.getPositionByRecycleScolling(first, last);
                    // Only positive positions move the highlight, and only when they differ from
                    // the current one; a result of 0 leaves the selection as it is.
                    if (topPosition > 0) {
                        if (topPosition != mLnMenu.getSelectorPosition()) {
                            mLnMenu.changeSelectItem(topPosition);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void OnItemClick(View view, int position) {
        //获取点击数据 data
        String data = ((CityBean) adapter.getmDatas().get(position)).getCityName();
        // Tapping the location-failure placeholder does nothing, so it is never returned as a
        // city.
        if ("定位失败".equals(data)) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("city", data);
        // The chosen city goes back in the "city" extra with RESULT_CANCELED, so the caller must
        // read the extra rather than test for RESULT_OK.
        setResult(RESULT_CANCELED, intent);
        this.finish();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_city;
    }

    public RelativeLayout getLoadingLayout() {
        return loadingLayout;
    }
}
