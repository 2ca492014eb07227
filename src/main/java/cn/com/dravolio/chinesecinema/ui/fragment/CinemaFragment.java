/*
 * Shows the current cinema's hot films in a two-column grid, loads them page by page from the
 * cinema endpoint, and keeps one advertising image for that cinema on disk. onCreateView binds the
 * views, sends the first request with flag 9, registers a broadcast receiver, and then builds the
 * grid. The grid's footer button and the bound button both open the complaint screen, or the login
 * screen for a user who is not signed in. Each successful reply goes through initFilmData, which
 * replaces the list, or appends to it for flag 1, then advances page and calls loadAdAddress.
 * loadAdAddress starts the image download through downloadAd2Sdcard. Broadcasts, and loadingData
 * with any flag other than 1, restart from page 0.
 */
package cn.com.dravolio.chinesecinema.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.BaseFragment;
import cn.com.dravolio.chinesecinema.bean.Cinema;
import cn.com.dravolio.chinesecinema.bean.Film;
import cn.com.dravolio.chinesecinema.bean.Slider;
import cn.com.dravolio.chinesecinema.bean.Theatre;
import cn.com.dravolio.chinesecinema.listener.DCallback;
import cn.com.dravolio.chinesecinema.listener.FileCallBack;
import cn.com.dravolio.chinesecinema.ui.activity.DialogComplainActivtiy;
import cn.com.dravolio.chinesecinema.ui.activity.LoginActivity;
import cn.com.dravolio.chinesecinema.ui.adapter.MovicesAdapter;
import cn.com.dravolio.chinesecinema.util.FileUtils;
import cn.com.dravolio.chinesecinema.util.HttpConnect;
import cn.com.dravolio.chinesecinema.util.SPUtils;

import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class CinemaFragment extends BaseFragment {
    @Bind(R.id.rl_complain)
    RelativeLayout mRlComplain;
    @Bind(R.id.recycle)
    RecyclerView mRecyclerView;
    @Bind(R.id.noDataLayout)
    RelativeLayout noDataLayout;
    MovicesAdapter adapter;
    GridLayoutManager gridLayoutManager;
    Intent intent;
    String changeId = "";
    /**
     * The adapter works on this list directly, so it is cleared and refilled in place and never
     * replaced.
     */
    private List<Film> films = new ArrayList<>();
    Cinema cinema;
    /**
     * Index of the next page to request: each cinema request sends it, every non-null list applied
     * in initFilmData advances it, and reloads set it back to 0.
     */
    int page;
    int size = 100;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cinema, container, false);
        ButterKnife.bind(this, view);
        init();
        initRecycle();
        return view;
    }

    /**
     * Creates the adapter before setFooterView, because that method hands the footer to the
     * adapter.
     */
    private void initRecycle() {
        adapter = new MovicesAdapter(films, getActivity());
        gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        setFooterView(mRecyclerView);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the preference helper and re-reads the stored user on every resume, so mUser is
        // refreshed each time the fragment comes back to the front.
        mSpUtils = new SPUtils(mContext);
        mUser = mSpUtils.getUser();
    }

    private void init() {
        intent = new Intent();
        // Any flag other than 1 means a reload, so this first load replaces the list instead of
        // appending to it.
        getFilmData(9);
        registerReceiver();
    }

    Receiver receiver;

    /**
     * All five actions lead to the same reload in Receiver. onDestroyView unregisters this
     * receiver, so each registration here is paired with that call.
     */
    private void registerReceiver() {
        receiver = new Receiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("chinesecinema.intent.action.STAR_SUCCESS");
        intentFilter.addAction("chinesecinema.intent.action.CANCEL_STAR");
        intentFilter.addAction("chinesecinema.intent.action.LOGIN_SUCCESS");
        intentFilter.addAction("chinesecinema.intent.action.CHANGE_CINEMA");
        intentFilter.addAction("chinesecinema.intent.action.DISCONNECT");
        mContext.registerReceiver(receiver, intentFilter);
    }

    private void setFooterView(RecyclerView recyclerView) {
        View footerView = LayoutInflater.from(getActivity()).inflate(R.layout.cinema_recycle_footer, recyclerView, false);
        footerView.findViewById(R.id.btn_complain).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                if (isLogin()) {
                    intent
                            .setClass(getActivity(), DialogComplainActivtiy.class);
                } else {
                    intent.setClass(getActivity(), LoginActivity.class);
                }
                startActivity(intent);
            }
        });
        adapter.setFooterView(footerView);
    }

    class Receiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            freshUser();
            changeId = intent.getStringExtra("cinemaId");
            page = 0;
            getFilmData(9);
        }
    }

    /**
     * Posts the current page with a page size of 10. flag is passed on to finishiRefreshLayout and
     * initFilmData so they know whether this was an append (1) or a reload.
     */
    private void getFilmData(final int flag) {
        showProgress();
        HttpConnect.post("https://platform.example/Api/Common/cinema", mSpUtils, mContext, "" + page, "10")
                .build()
                .execute(new DCallback<Theatre>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        connectError();
                        finishiRefreshLayout(flag);
                    }

                    @Override
                    public void onResponse(Theatre theatre) {
                        // A null view field means onDestroyView has already unbound the views, so
                        // a late reply only closes the progress and leaves the views alone.
                        if (noDataLayout == null) {
                            closeProgress();
                            return;
                        }
                        if (isSuccess(theatre)) {
                            // The cinema is kept because loadAdAddress needs its id.
                            cinema = theatre.cinema;
                            initFilmData(theatre.hot_films, flag);
                        } else {
                            finishiRefreshLayout(flag, "没有更多数据了...");
                            // A failed append keeps the films already shown. A failed reload, or a
                            // failed append onto an empty list, shows the empty layout.
                            if (flag != 1 || films.isEmpty()) {
                                noDataLayout.setVisibility(View.VISIBLE);
                            }
                        }
                        closeProgress();
                    }
                });
    }

    private void loadAdAddress() {
        // Runs only until one download has been started, and only once a cinema id is known.
        if (!isLoaded && cinema != null && cinema.getCinema_id() != null) {
            HttpConnect.post("https://platform.example/Api/config/adPage", mSpUtils, mContext, "0", "10")
                    .addParams("cinema_id", cinema.getCinema_id())
                    .build()
                    .execute(new DCallback<Slider.SliderInfo>() {
                        @Override
                        public void onResponse(final Slider.SliderInfo info) {
                            // The stored slider is removed first and written back only for code 0.
                            mSpUtils.removeSlider();
                            if (info.code == 0) {
                                mSpUtils.putSlider(info);
                            }
                            if (isSuccess(info) && info.getPicture() != null && 0 < info.getPicture().length()) {
                                // The picture path is appended to the storage host to form the
                                // URL. isLoaded is set as soon as the download starts, not when it
                                // finishes.
                                downloadAd2Sdcard("https://oss.example" + info.getPicture(), info);
                                isLoaded = true;
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e) {
                        }
                    });
        }
    }

    boolean isLoaded;

    private void downloadAd2Sdcard(final String url, final Slider.SliderInfo info) {
        String path;
        // The public Downloads folder is used when external storage is available, otherwise the
        // FileUtils download directory. The stored image name is looked up in the same folder.
        if (FileUtils.isSDCardAvailable()) {
            path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        } else {
            path = FileUtils.getDownloadDir();
        }
        // The file name is the text after the last slash, so .../ad/banner.jpg gives banner.jpg. A
        // name with no dot is not downloaded.
        final String fileName = url.substring(url.lastIndexOf("/") + 1);
        if (!fileName.contains(".")) {
            return;
        }
        // Skip the download if the same ad image is already stored, otherwise drop the old one
        String name = mSpUtils.getString("ad_image", "");
        // If the stored name points at no file on disk, the key is kept and the download still
        // goes ahead.
        if (!"".equals(name)) {
            File file = new File(path, name);
            if (file.isFile() && file.exists()) {
                if (name.equals(fileName)) {
                    return;
                } else {
                    file.delete();
                    mSpUtils.removeKey("ad_image");
                }
            }
        }
        // Only a completed download records the file name and slider, so a failed download stores
        // nothing.
        OkHttpUtils.get().url(url).build().execute(new FileCallBack(path, fileName) {
            @Override
            public void onResponse(File response) {
                mSpUtils.putString("ad_image", fileName);
                mSpUtils.putSlider(info);
            }

            @Override
            public void inProgress(float progress, long total) {
            }

            @Override
            public void onError(Call call, Exception e) {
            }
        });
    }

    /**
     * Applies one page of results. It shows the empty layout for a null or empty list unless an
     * append finds films already shown, then appends or replaces, advances the page and tries
     * the ad load.
     */
    private void initFilmData(List<Film> list, int flag) {
        if ((list == null || list.size() == 0) && (flag != 1 || films.isEmpty())) {
            noDataLayout.setVisibility(View.VISIBLE);
        } else {
            noDataLayout.setVisibility(View.GONE);
        }
        if (list != null) {
            // flag 1 appends the next page, any other flag replaces the list
            if (flag == 1) {
                // An empty append returns before page advances and before loadAdAddress runs.
                if (list.size() <= 0) {
                    finishiRefreshLayout(flag, "没有更多数据了...");
                    return;
                }
            } else {
                films.clear();
            }
            finishiRefreshLayout(flag);
            films.addAll(list);
            adapter.notifyDataSetChanged();
            // page advances even when a reload returns an empty list; a reload at page 0 with no
            // films leaves page at 1.
            page++;
        }
        // Also reached for a null list, so the ad can still be requested once a cinema is known.
        loadAdAddress();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the view fields to null, which the reply callback checks. The receiver
        // registered in init is removed here.
        ButterKnife.unbind(this);
        mContext.unregisterReceiver(receiver);
    }

    @OnClick(R.id.btn_complain)
    public void onClick() {
        Intent intent = new Intent();
        if (isLogin()) {
            intent.setClass(getActivity(), DialogComplainActivtiy.class);
        } else {
            intent.setClass(getActivity(), LoginActivity.class);
        }
        startActivity(intent);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Does nothing while the fragment is not visible. Pages hold 10 films, so a load-more (flag 1)
     * with fewer than 10 films shown means the first page was not full. For example, 7 films ends
     * the load with the no-more message. Any other flag reloads from page 0.
     */
    public void loadingData(int flag) {
        if (isVisibleToUser) {
            if (flag == 1 && films.size() < 10) {
                finishiRefreshLayout(flag, "没有更多数据了...");
                return;
            }
            if (flag != 1)
                page = 0;
            getFilmData(flag);
        }
    }
}
