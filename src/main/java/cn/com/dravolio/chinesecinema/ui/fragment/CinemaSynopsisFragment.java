/*
 * Runs the cinema home screen: a collapsing header with the selected cinema's name, an image
 * slider, a scrolling announcement line, an optional invitation image, and two tabbed child film
 * lists inside a pull-to-refresh layout. onCreateView binds the views, builds the tabs through
 * initControls, and then calls init, which starts the banner, the network requests and a broadcast
 * receiver. Refresh and load-more gestures are passed to both child fragments, which report back
 * through onReturnSomething to end the gesture. A cinema-change broadcast reruns the invitation,
 * cinema and slider requests. The sliders list backs both the banner images and the banner click
 * handling, so their positions must stay aligned.
 */
package cn.com.dravolio.chinesecinema.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.BaseFragment;
import cn.com.dravolio.chinesecinema.base.BasePopwindow;
import cn.com.dravolio.chinesecinema.bean.AnnouncementListBean;
import cn.com.dravolio.chinesecinema.bean.IsOK;
import cn.com.dravolio.chinesecinema.bean.Slider;
import cn.com.dravolio.chinesecinema.bean.Theatre;
import cn.com.dravolio.chinesecinema.bean.UserRecConfigBean;
import cn.com.dravolio.chinesecinema.listener.AppBarStateChangeListener;
import cn.com.dravolio.chinesecinema.listener.DCallback;
import cn.com.dravolio.chinesecinema.listener.OnCloseListener;
import cn.com.dravolio.chinesecinema.presenter.manager.SliderManager;
import cn.com.dravolio.chinesecinema.ui.UiManeger;
import cn.com.dravolio.chinesecinema.ui.activity.CinamesActivity;
import cn.com.dravolio.chinesecinema.ui.activity.ImageSeeActivity;
import cn.com.dravolio.chinesecinema.ui.activity.InvitationActivity;
import cn.com.dravolio.chinesecinema.ui.activity.LoginActivity;
import cn.com.dravolio.chinesecinema.ui.activity.ReuseActivity;
import cn.com.dravolio.chinesecinema.ui.adapter.CinemaTabAdapter;
import cn.com.dravolio.chinesecinema.ui.dialog.CommomDialog;
import cn.com.dravolio.chinesecinema.ui.dialog.DifferentColorsDialog;
import cn.com.dravolio.chinesecinema.ui.popu.ComplaintPopu;
import cn.com.dravolio.chinesecinema.util.DeviceUtil;
import cn.com.dravolio.chinesecinema.util.GlideImageLoader;
import cn.com.dravolio.chinesecinema.util.GlideUtil;
import cn.com.dravolio.chinesecinema.util.HttpConnect;
import cn.com.dravolio.chinesecinema.util.LogUtil;
import cn.com.dravolio.chinesecinema.util.ToastUtils;
import cn.com.dravolio.chinesecinema.util.UIUtils;

import com.bumptech.glide.Glide;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.superluo.textbannerlibrary.ITextBannerItemClickListener;
import com.superluo.textbannerlibrary.TextBannerView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Both child film fragments get this instance as their OnReturn listener, so their load results
 * arrive in onReturnSomething.
 */
public class CinemaSynopsisFragment extends BaseFragment implements BaseFragment.OnReturn {
    TextView main_addr;
    Banner mBanner;
    CollapsingToolbarLayout collapsingToolbarLayout;
    AppBarLayout barLayout;
    TabLayout tab_FindFragment_title;
    ViewPager viewPager;
    TextView message;
    SmartRefreshLayout refreshLayout;
    ImageView invitationImg;
    ImageView imgad;
    TextBannerView announcementBanner;
    ConstraintLayout clAnnouncement;
    /**
     * Root of the inflated layout. It is also the anchor the complaint popup is shown against.
     */
    View view;
    private ComplaintPopu complaintPopu;
    /**
     * The host activity is captured in onCreate, which runs before onCreateView. Receiver
     * registration, all requests and the popup rely on it being set by the time init runs.
     */
    private Activity mContext;

    private CinemaFragment cinemaFragment;
    private UpcomingFragment releaseFragment;
    private FragmentPagerAdapter fAdapter;
    private List<Fragment> list_fragment;
    private List<String> list_title;

    Receiver receiver;
    private SliderManager sliderManager;

    /**
     * Starts as null, and changeBannerData creates it on first use. Banner item positions index
     * straight into it, so it is only refilled in place, never replaced.
     */
    private List<Slider.SliderInfo> sliders;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
    }

    @Override
    public void onReturnSomething(int property, boolean isplay, String cinemaId) {
        if (refreshLayout != null) {
            if (property == 0) {
                refreshLayout.finishRefresh();

            } else if (property == 1) {
                refreshLayout.finishLoadMore();
                if (cinemaId != null) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        super.onRefresh(refreshlayout);
        // Both children reload page 0. getSliders then refreshes the slider banner and the cinema
        // header.
        if (cinemaFragment != null) {
            cinemaFragment.loadingData(0);

        }

        if (releaseFragment != null) {
            releaseFragment.loadingData(0);

        }
        getSliders();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        super.onLoadMore(refreshlayout);
        // finishLoadMore with a delay makes the footer close after 12000 ms even if neither child
        // reports back through onReturnSomething.
        refreshlayout.finishLoadMore(12000);
        if (cinemaFragment != null) {
            cinemaFragment.loadingData(1);
        }
        if (releaseFragment != null) {
            releaseFragment.loadingData(1);


        }
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        // Pairs with the registration made in init. It is normally released in onDestroyView
        // already, so this only releases one still registered.
        if (receiver != null) {
            mContext.unregisterReceiver(receiver);
            receiver = null;
        }
        // A popup that is still showing is dismissed here so it is not left attached after the
        // fragment is destroyed.
        if (complaintPopu != null) {
            if (complaintPopu.isShowing()) {
                complaintPopu.dismiss();
            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_cinema_synopsis, container, false);
        // Binding must come before initControls and init, because both read the bound view fields.
        ButterKnife.bind(this, view);
        initControls();
        init();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The receiver is unregistered here because its handler touches views that are unbound
        // just below. Setting it to null keeps onDestroy from unregistering it a second time,
        // which the platform rejects with an IllegalArgumentException.
        if (receiver != null) {
            mContext.unregisterReceiver(receiver);
            receiver = null;
        }
        ButterKnife.unbind(this);
    }

    private void registerReceiver() {
        receiver = new Receiver();
        IntentFilter intentFilter = new IntentFilter();
        // Only this action is received. The new cinema's id is expected in the cinemaId extra.
        intentFilter.addAction("chinesecinema.intent.action.CHANGE_CINEMA");
        mContext.registerReceiver(receiver, intentFilter);

    }

    class Receiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // For a cinema change, the invitation image, the cinema header data and the slider are
            // reloaded.
            changeId = intent.getStringExtra("cinemaId");
            showInvitationImg(changeId);
            freshUser();
            getFilmData(0);
            loadSlider();
            // Clears any no-more-data state left by an earlier load-more, so paging works again
            // for the new cinema.
            refreshLayout.setNoMoreData(false);
        }
    }

    void init() {
        // initBanner runs first so that sliders exists and the banner is started, empty, before
        // getSliders fills it.
        initBanner();
        getAnnouncementList();
        // Load-more stays off here, so until it is enabled again only pull-to-refresh reaches this
        // fragment.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(CinemaSynopsisFragment.this);//刷新监听器
        refreshLayout.setOnLoadMoreListener(CinemaSynopsisFragment.this);//加载监听器
        refreshLayout.setEnableFooterTranslationContent(true);
        // The invitation check uses the cinema id stored for the logged-in user.
        showInvitationImg(mSpUtils.getUser().cinema_id);
        registerReceiver();
        getSliders();
        //主界面选择我的影厅 点击事件
        main_addr.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //选择影厅
                Intent intent = new Intent(mContext, CinamesActivity.class);
                startActivity(intent);
            }
        });

        barLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // Expanded shows the name's background shape and collapsed removes it (resource
                // 0). Intermediate states leave whichever background was set last.
                if (state == State.EXPANDED) {
                    main_addr.setBackgroundResource(R.drawable.shape_cinema_name_bg);
                } else if (state == AppBarStateChangeListener.State.COLLAPSED) {
                    main_addr.setBackgroundResource(0);
                }
            }
        });

        message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //意见反馈 popUP
                if (isLogin()) {
                    // complaintPopu is assigned at the end of init. Clicks can only arrive after
                    // init returns, so it is set by the time this runs.
                    complaintPopu.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
            }
        });

        // The text the user submits from the popup goes to submitComplait, which checks it for
        // being empty.
        complaintPopu = new ComplaintPopu(mContext, false, new BasePopwindow.OnComplaint() {

            @Override
            public void onSure(View v, String content) {
                submitComplait(content);
            }
        });
    }

    //是否显示邀请图
    private void showInvitationImg(String cinemaId) {
        // The layout params object is fetched now, and its height is written later in the
        // callback. The base height is screen width divided by 1.5, for example 1080 px giving 720
        // px, and another 100 dp are added when the invitation image is shown.
        ViewGroup.LayoutParams layoutParams = collapsingToolbarLayout.getLayoutParams();
        String url = "https://platform.cinema.example/Api/config/getUserRecConfig";
        HttpConnect.post(url, mSpUtils, mContext)
                .build()
                .execute(new DCallback<UserRecConfigBean>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        layoutParams.height = (int) (DeviceUtil.getScreenWidth(mContext) / 1.5);
                        invitationImg.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(UserRecConfigBean response) {
                        Log.d("~~~~~response~~~~~", response.toString());
                        if (response.isSuccessful() && response.open) {
                            layoutParams.height = (int) (DeviceUtil.getScreenWidth(mContext) / 1.5) + UIUtils.dp2Px(100);
                            invitationImg.setVisibility(View.VISIBLE);
                            // The cover image is loaded only when a cover path is given, joined
                            // onto the image host. Without one, the view is shown but nothing is
                            // loaded into it.
                            if (!TextUtils.isEmpty(response.cover))
                                GlideUtil.getInstance().ImageLoad(mContext, "https://oss.cinema.example" + response.cover, 0, invitationImg);
                            // The click handler captures this response, so the invitation screen
                            // gets the text from the latest successful check. Users who are not
                            // logged in are sent to login instead.
                            invitationImg.setOnClickListener(v -> {
                                if (isLogin()) {
                                    Intent intent = new Intent(mContext, InvitationActivity.class);
                                    intent.putExtra("text", response.text);
                                    startActivity(intent);

                                } else {
                                    Intent intent = new Intent();
                                    intent.setClass(getActivity(), LoginActivity.class);
                                    startActivity(intent);
                                }
                            });
                        } else {
                            layoutParams.height = (int) (DeviceUtil.getScreenWidth(mContext) / 1.5);
                            invitationImg.setVisibility(View.GONE);
                        }
                    }
                });
    }

    private void getSliders() {
        // Reloads the slider and page 0 of the cinema data. This is used both at startup and on
        // pull-to-refresh.
        loadSlider();
        getFilmData(0);
    }

    private void getFilmData(int pageNum) {
        LogUtil.v("cinemaId", mSpUtils.getUser().cinema_id + "~~~~~~~~~~~~~~~~~~1~~~~~~~~~~~~~~~~~");
        // pageNum and 10 are passed to HttpConnect as extra arguments together with type 1. Only
        // page 0 is requested in this fragment.
        HttpConnect.post("https://platform.cinema.example/Api/Common/cinema", mSpUtils, mContext, String.valueOf(pageNum), String.valueOf(10)).addParams("type", "1")
                .build()
                .execute(new DCallback<Theatre>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        connectError();
                    }

                    @Override
                    public void onResponse(Theatre theatre) {
                        if (isSuccess(theatre)) {
                            // The returned cinema becomes the current one: it is stored in
                            // HttpConnect, used to update the push tags, shown in the header and
                            // saved to preferences under Cinema_title and Cinema_id.
                            HttpConnect.setCinemaInfo(theatre.cinema.getCinema_id(), theatre.cinema.getTitle(), theatre.cinema);
                            new UiManeger().setJPushTags(mContext);
                            // If the fragment was hidden before the response arrived, star is
                            // called here for the returned cinema.
                            if (isHidden) {
                                star(theatre.cinema.getCinema_id());
                            }

                            setAddress(theatre.cinema.getTitle());
                            mSpUtils.putString("Cinema_title", theatre.cinema.getTitle());
                            mSpUtils.putString("Cinema_id", theatre.cinema.getCinema_id());
                        }
                        // The progress indicator is closed on every response, successful or not.
                        // The error path instead goes through connectError.
                        closeProgress();
                    }
                });


    }

    void showDialog(String text) {
        SpannableString ss = new SpannableString("已登录 " + text);
        // The fixed prefix is four characters long (three characters and a space), so the red span
        // runs from 4 to text.length() + 4 and covers exactly text. For a five-character text,
        // that is 4 to 9.
        ss.setSpan(new ForegroundColorSpan(Color.RED), 4, text.length() + 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        DifferentColorsDialog dialog = new DifferentColorsDialog(getActivity());
        dialog.build()
                .setmTvMsgCenter(ss)
                .setTitle(getString(R.string.app_tip))
                .goneBtnLeft()
                .setTitleGravity()
                .setRightBtnOnClickListener("知道了", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .setCanceledOnTouchOutside(true)
                .show();
    }

    private void initBanner() {
        mBanner.setImageLoader(new GlideImageLoader());
        // sliders is still null at this point, so this creates the empty list and the banner
        // starts with no images until loadSlider answers.
        mBanner.setImages(changeBannerData(sliders));
        mBanner.setDelayTime(8000);
        mBanner.start();
        sliderManager = new SliderManager(mContext, this);
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The position indexes sliders directly. This works because updateBanner builds
                // the image list from that same list in the same order.
                Slider.SliderInfo sliderInfo = sliders.get(position);
                sliderManager.toPage(sliderInfo);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 10 from any launched activity makes the slider manager call loadPrize.
        if (resultCode == 10) {
            sliderManager.loadPrize();
        }
    }

    public void updateBanner(List<Slider.SliderInfo> list) {
        // Requests can answer after the view is unbound, and the null check makes such late slider
        // responses do nothing.
        if (mBanner == null) {
            return;
        }
        mBanner.update(changeBannerData(list));
    }

    /**
     * Replaces the contents of sliders in place so banner click positions keep matching. A null
     * list yields an empty banner. Passing sliders itself keeps it as it is.
     */
    public List<String> changeBannerData(List<Slider.SliderInfo> list) {
        if (sliders == null) {
            sliders = new ArrayList<>();
        } else if (sliders != list) {
            sliders.clear();
        }
        // For example, if sliders holds 3 items and list holds 2, sliders is cleared, refilled
        // with the 2, and 2 image URLs are returned.
        if (list != null && list != sliders) {
            sliders.addAll(list);
        }
        List<String> images = new ArrayList<>();
        // Each image entry is the slider's picture path joined onto the image host, in the same
        // order as sliders.
        for (int i = 0; i < sliders.size(); i++) {
            images.add("https://oss.cinema.example" + sliders.get(i).getPicture());
        }
        return images;
    }

    private void submitComplait(String content) {
        // Only an exactly empty string is rejected. Whitespace-only text is sent to the server.
        if ("".equals(content)) {

            ToastUtils.showShortToast(mContext, mContext.getString(R.string.complaint_not_null));
            return;
        }
        // Progress is shown before the request and closed in onResponse. On error, connectError
        // runs instead.
        showProgress();
        HttpConnect.post("https://platform.cinema.example/Api/User/complaint", mSpUtils, mContext)
                .addParams("content", content)
                .build()
                .execute(new DCallback<IsOK>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        connectError();
                    }

                    @Override
                    public void onResponse(IsOK ok) {
                        if (isSuccess(ok)) {
                            ToastUtils.showShortToast(mContext, mContext.getString(R.string.send_success));
                            // The popup closes only after a successful submit, so after a failure
                            // the user's text is still there.
                            complaintPopu.dismiss();
                        }
                        closeProgress();

                    }
                });
    }


    private void loadSlider() {
        String url = "https://platform.cinema.example/Api/Common/slider_18521";
        HttpConnect.post(url, mSpUtils, mContext)
                .addParams("type", String.valueOf(1))
                .build()
                .execute(new DCallback<Slider>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        connectError();
                        // A failed or unsuccessful slider request empties the banner, so old
                        // slides and their click targets do not stay.
                        updateBanner(new ArrayList<Slider.SliderInfo>());
                    }

                    @Override
                    public void onResponse(Slider slider) {
                        if (isSuccess(slider)) {

                            // On success, the response's slider list replaces the contents of
                            // sliders in place through updateBanner.
                            updateBanner(slider.sliders);
                        } else {
                            updateBanner(new ArrayList<Slider.SliderInfo>());
                        }

                    }
                });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            isHidden = true;
            // When the fragment is hidden and a cinema id is already stored in HttpConnect, star
            // is sent for it straight away. getFilmData covers the case where the id arrives
            // later.
            if (HttpConnect.cinema_id != null && !"".equals(HttpConnect.cinema_id))
                star(HttpConnect.cinema_id);
        } else {
            isHidden = false;
        }
    }

    /**
     * Set in onHiddenChanged and read by getFilmData's callback to decide whether to send star.
     */
    boolean isHidden = false;

    private void star(String cinemaId) {
        // A null id skips the request. Note that the id is only checked here and is not added to
        // the request.
        if (cinemaId == null) {
            return;
        }
        HttpConnect.post("https://platform.cinema.example/Api/User/star", mSpUtils, mContext).build()
                .execute(new DCallback<IsOK>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        connectError();

                    }


                    @Override
                    public void onResponse(IsOK response) {
                        // The success result is not used apart from whatever isSuccess does
                        // itself. Progress is closed either way.
                        isSuccess(response);
                        closeProgress();
                    }
                });
    }

    private void setAddress(String cinema) {
        // String.valueOf turns a null title into the text "null" instead of throwing.
        main_addr.setText(String.valueOf(cinema));
    }


    private void initControls() {

        cinemaFragment = new CinemaFragment();
        // Both children report refresh and load-more results back through onReturnSomething on
        // this fragment.
        cinemaFragment.setOnReturn(this);
        releaseFragment = new UpcomingFragment();
        releaseFragment.setOnReturn(this);
        list_fragment = new ArrayList<>();
        list_fragment.add(cinemaFragment);
        list_fragment.add(releaseFragment);
        list_title = new ArrayList<>();
        // Titles and fragments are matched by list index, so the first title labels the first
        // fragment.
        list_title.add(getString(R.string.movice_being_hit));
        list_title.add(getString(R.string.movice_coming_soon));
        tab_FindFragment_title.setTabMode(TabLayout.MODE_FIXED);
        tab_FindFragment_title.addTab(tab_FindFragment_title.newTab().setText(list_title.get(0)));
        tab_FindFragment_title.addTab(tab_FindFragment_title.newTab().setText(list_title.get(1)));
        fAdapter = new CinemaTabAdapter(getChildFragmentManager(), list_fragment, list_title);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tab_FindFragment_title));
        viewPager.setAdapter(fAdapter);
        // setupWithViewPager clears the tabs added above and rebuilds them from the adapter's page
        // titles. The earlier addTab calls and the page-change listener are therefore replaced by
        // this call.
        tab_FindFragment_title.setupWithViewPager(viewPager);


    }

    private void startActivity(int pageId) {
        Intent intent = new Intent();
        intent.setClass(mContext, ReuseActivity.class);
        intent.putExtra("pageId", pageId);
        // This resolves to the fragment's startActivity(Intent) overload, not back to this method,
        // because the argument is an Intent.
        startActivity(intent);
    }

    /**
     * 获取公告栏信息
     */
    private void getAnnouncementList() {
        HttpConnect.post("https://platform.cinema.example/Api/config/announcementList", mSpUtils, getActivity())
                .build()
                .execute(new DCallback<AnnouncementListBean>() {

                    @Override
                    public void onResponse(AnnouncementListBean response) {
                        // A null or empty list hides the whole announcement area. Otherwise, each
                        // announcement's title becomes one scrolling banner line.
                        if (response.list != null && response.list.size() > 0) {
                            Glide.with(mContext)
                                    .load("https://media.cinema.example/announcement.png").into(imgad);
                            List<String> contents = new ArrayList<>();
                            for (AnnouncementListBean.Announcement announcement : response.list) {
                                contents.add(announcement.title);
                            }
                            announcementBanner.setDatas(contents);
                            announcementBanner.setItemOnClickListener(new ITextBannerItemClickListener() {
                                @Override
                                public void onItemClick(String text, int position) {
                                    // The position indexes response.list, which matches the order
                                    // the titles were added in. Items without an image open a
                                    // dialog showing the text, and items with an image open the
                                    // image viewer.
                                    String image = response.list.get(position).image;
                                    if (TextUtils.isEmpty(image)) {
                                        CommomDialog dialog = new CommomDialog(getContext(), text, new OnCloseListener() {
                                            @Override
                                            public void onPositive(Dialog dialog) {
                                                dialog.dismiss();
                                            }

                                            @Override
                                            public void onNegative(Dialog dialog) {
                                                dialog.dismiss();
                                            }
                                        });
                                        dialog.setTitle("公告");
                                        dialog.show();
                                    } else {
                                        Intent intent = new Intent(getContext(), ImageSeeActivity.class);
                                        intent.putExtra("url", "https://oss.cinema.example" + image);
                                        startActivity(intent);
                                    }
                                }
                            });
                        } else {
                            clAnnouncement.setVisibility(View.GONE);
                        }
                    }

                    // Errors are ignored, so the announcement area stays as it was laid out.
                    @Override
                    public void onError(Call call, Exception e) {

                    }
                });
    }
}
