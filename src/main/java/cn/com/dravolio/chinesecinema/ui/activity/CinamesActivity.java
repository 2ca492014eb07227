/*
 * Shows the cinemas of a city and lets the user choose one as current. initView sets up the title
 * bar, the list and a receiver for FRUSHLOCATION broadcasts. Cinema lists are requested through
 * presenter.getCinemaList with a CinameListApi built from mSpUtils and a city name. Requests come
 * from initData, from each location broadcast and from the city picked in CityActivity, and each
 * answer arrives in onSuccess. onSuccess refills mDatas and, when no cinema is stored yet, saves
 * the first one and broadcasts CHANGE_CINEMA. Tapping a row stores that cinema, broadcasts
 * CHANGE_CINEMA and returns to MainActivity.
 */
package cn.com.dravolio.chinesecinema.ui.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import cn.com.dravolio.chinesecinema.MainActivity;
import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.App;
import cn.com.dravolio.chinesecinema.base.MvpActivity;
import cn.com.dravolio.chinesecinema.bean.Cinema;
import cn.com.dravolio.chinesecinema.bean.CinemaInfo;
import cn.com.dravolio.chinesecinema.http.api.CinameListApi;
import cn.com.dravolio.chinesecinema.listener.OnRecycleItemListener;
import cn.com.dravolio.chinesecinema.presenter.CinemaPresenter;
import cn.com.dravolio.chinesecinema.ui.UiManeger;
import cn.com.dravolio.chinesecinema.ui.adapter.CinemaAdapter;
import cn.com.dravolio.chinesecinema.ui.widget.TopMenu;
import cn.com.dravolio.chinesecinema.util.HttpConnect;
import cn.com.dravolio.chinesecinema.util.LogUtil;
import cn.com.dravolio.chinesecinema.util.Tool;

import java.util.ArrayList;
import java.util.List;

/**
 * 影院列表
 */
public class CinamesActivity extends MvpActivity<CinemaPresenter> implements OnRecycleItemListener {
    RecyclerView mRvCinemas;
    TopMenu mTmCinema;

    /**
     * Cleared and refilled in place by onSuccess rather than replaced; OnItemClick reads rows from
     * it by adapter position.
     */
    private List<Cinema> mDatas = new ArrayList<>();
    private CinemaAdapter adapter;
    /**
     * Created and registered in initView, unregistered in onDestroy; the null check there covers
     * an activity destroyed before initView ran.
     */
    private BroadcastReceiver receiver;
    /**
     * Stays empty when App.location is null or has no city; the title bar then shows the
     * placeholder text instead.
     */
    private String city = "";//当前城市的名字

    @Override
    public void initView() {
        // Runs first so the permission result can trigger a location fetch early.
        getPersimmions();
        mTmCinema.setLeftIcon(R.mipmap.left);
        mTmCinema.setTitle(getResources().getString(R.string.cinema_detail));
        Drawable drawable = getResources().getDrawable(R.drawable.ic_gf_triangle_arrow);
        // Gives the arrow a 19 x 9 pixel box, from (1,1) to (20,10).
        drawable.setBounds(1, 1, 20, 10);
        mTmCinema.setRightTextIcon(null, null, drawable, null, 3);
        city = App.location == null ? "" : App.location.getCity();//缺少地址对象会报空指针
        mTmCinema.setRightText(Tool.isEmptyString(city) ? "城市" : city);
        mTmCinema.setRightTextOnClickListener(new View.OnClickListener() {//城市
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mContext, CityActivity.class);
                // Request code 1 is the one onActivityResult checks.
                startActivityForResult(intent, 1);
            }
        });
        mTmCinema.setLeftIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initRecycle();
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                //广播接收到位置更新时,如果没有已经选择的影院，将记录的经纬度传入一次
                if (App.location != null && TextUtils.isEmpty(mSpUtils.getUser().cinema_id)) {
                    mSpUtils.setLocation(App.location.getLongitude(), App.location.getLatitude());
                }
                city = App.location == null ? "" : App.location.getCity();
                mTmCinema.setRightText(Tool.isEmptyString(city) ? "城市" : city);
                // Every location broadcast re-requests the list, so the rows follow the newest
                // city.
                presenter.getCinemaList(Tool.beanToMap(new CinameListApi(mSpUtils, city)));
                LogUtil.v("cinemaId", mSpUtils.getUser().cinema_id + "~~~~~~~~~~~~~~~~~~3~~~~~~~~~~~~~~~~~");
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction("chinesecinema.intent.action.FRUSHLOCATION");
        mContext.registerReceiver(receiver, filter);

    }

    @Override
    public void initData() {
        // city may still be "" here if no location was known when initView ran.
        presenter.getCinemaList(Tool.beanToMap(new CinameListApi(mSpUtils, city)));
    }

    @Override
    protected CinemaPresenter initPresener() {
        return new CinemaPresenter();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_cinames;
    }

    @Override
    public void onSuccess(Object bean) {
        // The cast requires the presenter to deliver a CinemaInfo; any other type throws
        // ClassCastException.
        CinemaInfo cinemaInfo = (CinemaInfo) bean;
        if (cinemaInfo != null && cinemaInfo.getContent() != null) {
            // A null list leaves the rows already shown in place.
            if (cinemaInfo.getContent().getCinema_list() != null) {
                mDatas.clear();
                mDatas.addAll(cinemaInfo.getContent().getCinema_list());
                adapter.notifyDataSetChanged();
                // When no cinema is stored, the first row becomes the current cinema; an empty
                // list leaves it unset.
                if (TextUtils.isEmpty(mSpUtils.getUser().cinema_id) && mDatas.size() > 0) {
                    mSpUtils.putString("user_cinema_id", mDatas.get(0).getCinema_id());
                    Intent intent = new Intent("chinesecinema.intent.action.CHANGE_CINEMA");
                    intent.putExtra("cinemaId", mDatas.get(0).getCinema_id());
                    sendBroadcast(intent);
                }
            }
        }
    }

    //初始化recycle
    private void initRecycle() {
        // The adapter gets the stored cinema id and the login state only once, here.
        adapter = new CinemaAdapter(mContext, mDatas, mUser.cinema_id, isLogin());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRvCinemas.setLayoutManager(layoutManager);
        mRvCinemas.setAdapter(adapter);
        mRvCinemas.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        adapter.setOnRecycleItemListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode 0 is Activity.RESULT_CANCELED. The city field is left unchanged; only the
        // title bar and the list follow the picked name.
        if (requestCode == 1 && resultCode == 0) {
            if (data != null) {
                String cityname = data.getStringExtra("city");
                if (cityname != null) {
                    mTmCinema.setRightText(cityname);
                    presenter.getCinemaList(Tool.beanToMap(new CinameListApi(mSpUtils, cityname)));
                }
            }
        }
    }

    /**
     * 点击影院列表中的一项影院
     */
    @Override
    public void OnItemClick(View view, int postion) {
        // postion comes from the adapter and indexes mDatas directly, so the two must hold the
        // same rows.
        final String cinema_id = mDatas.get(postion).getCinema_id();
        String cinemaName = mDatas.get(postion).getTitle();
        Intent intent = new Intent();
        intent.setClass(mContext, MainActivity.class);
        // CLEAR_TOP with SINGLE_TOP closes the activities above an existing MainActivity and hands
        // the intent to that instance rather than creating a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("isChangeCinema", true);
        intent.putExtra("cinemaId", cinema_id);
        startActivity(intent);
        HttpConnect.setCinemaInfo(cinema_id, mDatas.get(postion).getTitle());
        new UiManeger().setJPushTags(mContext);
        mSpUtils.putString("user_cinema_id", cinema_id);
        mSpUtils.putString("user_cinema_name", cinemaName);
        Intent sendIntent = new Intent("chinesecinema.intent.action.CHANGE_CINEMA");
        sendIntent.putExtra("cinemaId", cinema_id);
        sendBroadcast(sendIntent);
        LogUtil.v("cinemaId", mSpUtils.getUser().cinema_id + "~~~~~~~~~~~~~~~~~2~~~~~~~~~~~~~~~~~~");
    }

    /**
     * 127 only tags the request; onRequestPermissionsResult does not check it.
     */
    private final int SDK_PERMISSION_REQUEST = 127;

    private void getPersimmions() {
        // Runtime permission requests exist only on API 23 and above.
        if (Build.VERSION.SDK_INT >= 23) {
            ArrayList<String> permissions = new ArrayList<String>();
            /***
             * 定位权限为必须权限，用户如果禁止，则每次进入都会申请
             */
            // 定位精确位置
            if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
            if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }

            // When both permissions are already granted nothing is requested, so the result
            // callback and its location fetch do not run from here.
            if (permissions.size() > 0) {
                requestPermissions(permissions.toArray(new String[permissions.size()]), SDK_PERMISSION_REQUEST);
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Fetches a location whatever the request code or grant outcome.
        App.getApp().getLocation();
    }

    @Override
    protected void onDestroy() {
        // Matches the registration in initView.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        super.onDestroy();
    }
}
