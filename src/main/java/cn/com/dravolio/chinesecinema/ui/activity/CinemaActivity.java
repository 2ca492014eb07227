/*
 * Shows one cinema's films in a swipeable gallery and their showtimes grouped by day, and sends a
 * chosen showing to seat selection. onCreate binds the views and init reads the intent extras,
 * then starts up to three independent requests: set-meal goods (only when isExchange is 0), the
 * service charge, and the play times. Each successful play-times response sorts the showings,
 * rebuilds dateList with one entry per day, and rebuilds the date tabs and the per-day pager. Only
 * the first successful response builds the title and the gallery. Picking another film in the
 * gallery reloads the play times for it. A pay-success broadcast closes the screen.
 */
package cn.com.dravolio.chinesecinema.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.App;
import cn.com.dravolio.chinesecinema.base.BaseActivity;
import cn.com.dravolio.chinesecinema.bean.Cinema;
import cn.com.dravolio.chinesecinema.bean.CinemaPlay;
import cn.com.dravolio.chinesecinema.bean.CinemaPlayList;
import cn.com.dravolio.chinesecinema.bean.Goods;
import cn.com.dravolio.chinesecinema.bean.ServiceCharge;
import cn.com.dravolio.chinesecinema.listener.DCallback;
import cn.com.dravolio.chinesecinema.ui.adapter.EcoGalleryAdapter;
import cn.com.dravolio.chinesecinema.ui.adapter.FilmTimesAdapter;
import cn.com.dravolio.chinesecinema.ui.adapter.PlayDateAdapter;
import cn.com.dravolio.chinesecinema.ui.adapter.SetMealAdapter;
import cn.com.dravolio.chinesecinema.ui.widget.AutoHeightViewPager;
import cn.com.dravolio.chinesecinema.ui.widget.NoScrollListView;
import cn.com.dravolio.chinesecinema.ui.widget.TopMenu;
import cn.com.dravolio.chinesecinema.util.DateUtil;
import cn.com.dravolio.chinesecinema.util.DeviceUtil;
import cn.com.dravolio.chinesecinema.util.GlideUtil;
import cn.com.dravolio.chinesecinema.util.HttpConnect;
import cn.com.dravolio.chinesecinema.util.ToastUtils;
import cn.com.dravolio.chinesecinema.util.Tool;
import cn.com.dravolio.chinesecinema.util.UIUtils;

import ecogallery.EcoGallery;
import ecogallery.EcoGalleryAdapterView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.Call;

/**
 * Implements FilmTimesAdapter.ItemBtnClick, so every showtime adapter built here reports taps to
 * onclick.
 */
public class CinemaActivity extends BaseActivity implements FilmTimesAdapter.ItemBtnClick {


    /**
     * View fields are filled by ButterKnife.bind in onCreate and must stay non-private for the
     * binder to assign them.
     */
    TopMenu mTmCinema;
    EcoGallery mEgFilm;
    TextView mTvFilmNameInGallrey;
    NoScrollListView mNslvFilmTime;
    NoScrollListView mNslvSetMeal;
    ImageView mIvFuzzy;
    LinearLayout mLlCinemaContent;
    TextView mTvSetMeal;
    RecyclerView mRvPlayDate;
    AutoHeightViewPager filmTimeViewpager;
    private ViewPager.OnPageChangeListener pageChangeListener;
    LinearLayout llJzyVip;
    Intent intent;
    private String movie_id;
    /**
     * Raw list of cover URLs, kept index-for-index with shownFilms in showGallery so one gallery
     * position picks both the cover and the film.
     */
    private List list;
    private int isExchange;
    private String shopId;
    private boolean isSingle;
    private boolean isPay;
    /**
     * Index of the film whose showtimes are loaded; the gallery callback compares against it so
     * that reselecting the same film starts no request.
     */
    int pos;
    /**
     * Cover URL of the selected film, forwarded to SeatActivity.
     */
    private String filmIv = "";
    private List<Drawable> fuzzyDrawables = new ArrayList<>();
    private Bitmap bitmap;
    private Cinema cinema;

    private int flag;
    private PlayDateAdapter playDateAdapter;
    private FilmTimesAdapter filmTimesAdapter;
    private SetMealAdapter setMealAdapter;
    private int currentIndex;
    private List<CinemaPlay.Film> films;
    private String movie_number;
    private double price;

    /**
     * One CinemaPlayList per day of showings, cleared and refilled in place by allocationTimes;
     * the same instance is handed to every adapter and to SeatActivity.
     */
    private ArrayList<CinemaPlayList> dateList = new ArrayList<>();
    private int couponEx;
    private ArrayList<Goods.GoodsInfo> goods = new ArrayList<>();
    /**
     * Stays true until the first successful play-times response, so later reloads for another film
     * update only the showtimes and not the gallery.
     */
    private boolean isFirst = true;
    private double discount;
    Receiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, and bind before init, since init uses
        // mTmCinema and the other bound views.
        setContentView(R.layout.activity_cinema);
        // Window.setStatusBarColor exists only from API 21.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
        }
        ButterKnife.bind(this);

        init();
        registerReceiver();
    }

    void registerReceiver() {
        receiver = new Receiver();
        // The receiver stays registered until onDestroy unregisters it.
        IntentFilter filter = new IntentFilter("chinesecinema.intent.action.PAY_SUCCESS");
        registerReceiver(receiver, filter);
    }
    class Receiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            fuzzyDrawables.clear();
            if (bitmap != null)
                bitmap.recycle();
            finish();
        }
    }
    @Override
    public void onclick(CinemaPlay.PlayTimes playTimes, CinemaPlay.PlayTimes currentPlay, int pos) {
        Intent intent=new Intent();

        if (!isLogin()){
            intent.setClass(mContext,LoginActivity.class);
            startActivity(intent);
            return;
        }
        intent.setClass(mContext, SeatActivity.class);
        // The ArrayList extras go through the Serializable overload of putExtra, so every
        // CinemaPlayList and GoodsInfo must be serializable.
        intent.putExtra("dateList", dateList);
        intent.putExtra("currentId", playTimes.id);
        intent.putExtra("cinemaName", HttpConnect.cinema_title);
        intent.putExtra("goodsInfos",goods);
        intent.putExtra("currentPlay",currentPlay);
        intent.putExtra("filmIv",filmIv);
        intent.putExtra("isExchange",isExchange);
        intent.putExtra("isPay",isPay);
        intent.putExtra("id",shopId);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null)
            handler = null;
        // The back-button listener and onBackPressed may already have set the list to null, hence
        // the check.
        if (fuzzyDrawables != null){
            fuzzyDrawables.clear();
            fuzzyDrawables = null;
        }
        if (bitmap != null){
            bitmap.recycle();
        }
        ButterKnife.unbind(this);
        // Pairs with the registerReceiver call made in onCreate.
        unregisterReceiver(receiver);
    }

    private void init() {
        showProgress();
        intent = getIntent();
        // Missing extras take the defaults given here: 0 for the numbers, false for the flags,
        // null for the strings.
        price = intent.getDoubleExtra("price", 0);
        couponEx = intent.getIntExtra("coupon_ex", 0);
        isSingle = intent.getBooleanExtra("single", false);
        movie_id = getIntent().getStringExtra("movieId");
        movie_number = getIntent().getStringExtra("movie_number");
        isExchange = getIntent().getIntExtra("isExchange", 0);
        isPay = getIntent().getBooleanExtra("isPay", false);
        shopId = getIntent().getStringExtra("id");
        flag = getIntent().getIntExtra("flag", 0);

        discount = getIntent().getDoubleExtra("discount", 0);
        mTmCinema.setLeftIcon(R.mipmap.left);
        mTmCinema.setLeftIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fuzzyDrawables != null) {
                    fuzzyDrawables.clear();
                    fuzzyDrawables = null;
                }
                finish();
            }
        });

        // Set-meal goods are requested only when isExchange is 0.
        if (isExchange == 0)
            loadGoods();
        // The requests finish in any order. showGoodses sets the cinema name when cinema already
        // exists, and showCinemaAndFilms sets it when setMealAdapter already exists, so either
        // order gives the set-meal adapter the name.
        loadServiceCharge();
        loadPlayTimes(movie_id);
        initJzy();
    }


    /**
     * 画廊显示电影
     *
     * @param films
     */
    private void showGallery(final List<CinemaPlay.Film> films) {
        // With isSingle only the film matching movie_id is shown and pos is 0; otherwise every
        // film is shown and pos is the matching index. Example: films A, B, C with movie_id B
        // gives three covers and pos 1 normally, or just B and pos 0 when single. Without a match
        // pos keeps its earlier value.
        list = new ArrayList<>();
        fuzzyDrawables = new ArrayList<>();
        this.films = films;
        final List<CinemaPlay.Film> shownFilms = new ArrayList<>();
        for (int i = 0; i < films.size(); i++) {// 如果传了电影id就显示电影
            CinemaPlay.Film film = films.get(i);
            if (movie_id.equals(film.id)) {
                pos = i;
                if (isSingle) {
                    pos = 0;
                    list.add("https://oss.cinema-platform.example" + film.cover);
                    shownFilms.add(film);
                }
            }
            if (!isSingle) {
                list.add("https://oss.cinema-platform.example" + film.cover);
                shownFilms.add(film);
            }
        }


        EcoGalleryAdapter adapter = new EcoGalleryAdapter(mContext, list);
        mEgFilm.setAdapter(adapter);
        mEgFilm.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
        // pos already equals the index being selected, so this selection starts no new request in
        // the listener.
        mEgFilm.setSelection(pos);
        mEgFilm.setOnItemSelectedListener(new EcoGalleryAdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(EcoGalleryAdapterView<?> parent, View view, final int position, long id) {
                // position indexes both list and shownFilms, which were filled in step.
                currentIndex = position;
                // 显示模糊
                GlideUtil.getInstance().ImageLoad(mContext, (String) list.get(position), mIvFuzzy, DeviceUtil.getScreenWidth(mContext), UIUtils.dp2Px(160));
                    filmIv = (String) list.get(position);
                mTvFilmNameInGallrey.setText(Html.fromHtml(shownFilms.get(position).name));
                // Only a change of film triggers a reload, and pos is updated first so a repeated
                // callback for the same film is ignored.
                if (pos != position) {
                    closeProgress();
                    showProgress();
                    pos = position;
                    loadPlayTimes(shownFilms.get(position).id);
                }
            }

            @Override
            public void onNothingSelected(EcoGalleryAdapterView<?> parent) {

            }
        });
        closeProgress();
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Expects msg.obj to be a Drawable.
            mIvFuzzy.setBackground((Drawable) msg.obj);
        }
    };

    // 加载电影和院线
    void loadPlayTimes(String id) {
            loadPlayTimesByToken(id);

    }

    // 登陆的
    void loadPlayTimesByToken(String id) {
        // coiling_id carries shopId only when isExchange is 6 and shopId is non-null, else an
        // empty string; a null movie_number is sent as the text "null" by String.valueOf.
        HttpConnect.post("https://platform.cinema-platform.example/Api/Common/cinemaPlay", mSpUtils, mContext).addParams("movie_id", id).addParams("coupon_ex", couponEx + "").addParams("coiling_id", shopId != null && isExchange == 6 ? shopId : "").addParams("movie_number", String.valueOf(movie_number)).build().execute(new DCallback<CinemaPlay>() {
            @Override
            public void onError(Call call, Exception e) {
                connectError();
            }

            @Override
            public void onResponse(CinemaPlay cinemaPlay) {
                if (isSuccess(cinemaPlay)) {
                    // Stops a late response from touching views once the activity is finishing.
                    if (isFinishing())
                        return;
                    if (isFirst) {
                            showCinemaAndFilms(cinemaPlay.detail, cinemaPlay.film);
                        isFirst = false;
                    }
                    // Runs on every successful response, including reloads after a gallery change.
                    allocationTimes(cinemaPlay.list);
                } else {
                    ToastUtils.showShortToast(mContext, cinemaPlay.message);
                    closeProgress();
                    return;
                }
            }
        });
    }


    void showCinemaAndFilms(Cinema body, List<CinemaPlay.Film> film) {
        // Falls back to App.cinema when the response carries no detail.
        cinema = body != null ? body : App.cinema;
        mTmCinema.setTitle(HttpConnect.cinema_title);
        if (setMealAdapter != null)
            setMealAdapter.setCinemaName(HttpConnect.cinema_title);
        cinemaInfo(body);
        if (film != null && film.size() > 0) {
            showGallery(film);
        }
    }

    /**
     * 分配所有的场次安排showtime
     *
     * @param list showtime
     */

    void allocationTimes(List<CinemaPlay.PlayTimes> list) {
        // Showings are sorted by start time, and each is compared only with the last day group by
        // DateUtil.sameTime: a match joins that group, otherwise a new group starts. Example:
        // sorted t1, t2, t3 where t2 matches t1's group and t3 does not gives [t1, t2] and [t3].
        // Sorting first keeps interleaved times from opening a second group for the same day.
        dateList.clear();
        list = quickSort(list);
        for (CinemaPlay.PlayTimes times : list) {
            if (dateList.size() <= 0 || !DateUtil.sameTime(dateList.get(dateList.size() - 1).getmTime(), times.start_time)) {
                String string2 = DateUtil.currDate(DateUtil.time1(times.start_time));
                dateList.add(new CinemaPlayList(string2, times));
            } else {
                dateList.get(dateList.size() - 1).addList(times);
                // Flag b turns true once a showing joining an existing group has a rushbuy id; the
                // first showing of a group goes through the constructor instead.
                if (!dateList.get(dateList.size() - 1).b && times.rushbuy != null && times.rushbuy.rushbuy_id != null)
                    dateList.get(dateList.size() - 1).b = true;
            }
        }
        // The tabs and pager are rebuilt even for an empty schedule; the first-day adapter and the
        // set-meal list are set only when a day exists.
        showPlayPlan(dateList);
        if (dateList.size() > 0) {
            playTodayTimes(dateList.get(0).getList());
            mNslvFilmTime.setAdapter(filmTimesAdapter);
            mNslvSetMeal.setVisibility(View.VISIBLE);
        }
        closeProgress();
    }

    /**
     * 显示出排期表
     */
    private void showPlayPlan(List<CinemaPlayList> dateList) {
            // setViewPager runs before playDateAdapter is created here, which works because its
            // page listener reads the adapter only when a page is later selected.
            setViewPager();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvPlayDate.setLayoutManager(linearLayoutManager);
         playDateAdapter = new PlayDateAdapter(this, dateList);
        playDateAdapter.setInDialog(false);
        mRvPlayDate.setAdapter(playDateAdapter);
        playDateAdapter.setOnClickListener(new PlayDateAdapter.OnClickListener() {
            @Override
            public void onClick(View v, int pos) {
                // Tapping a date tab pages the pager; onPageSelected then moves the tab highlight.
                filmTimeViewpager.setCurrentItem(pos);

            }
        });
    }


    /**
     * 显示今日的
     *
     * @param list
     */
    private void playTodayTimes(List<CinemaPlay.PlayTimes> list) {
        // Adapter for the first day's showings, fed with the same exchange, discount and price
        // settings as the pager pages.
        filmTimesAdapter = new FilmTimesAdapter(mContext, list);
        filmTimesAdapter.setItemBtnClick(this);
        filmTimesAdapter.setIsExchange(isExchange);
        filmTimesAdapter.setDiscount(discount);
        filmTimesAdapter.setInDialog(false);
        filmTimesAdapter.setPlayTimes(dateList);
        filmTimesAdapter.setPrice(price);

    }

    // 获取服务费
    void loadServiceCharge() {
        // On success the charge is kept in App and stored as a formatted price string; a
        // non-success response is ignored.
        HttpConnect.post("https://platform.cinema-platform.example/Api/Config/getPoundage", mSpUtils, mContext).build().execute(new DCallback<ServiceCharge>() {
            @Override
            public void onError(Call call, Exception e) {
                connectError();
            }

            @Override
            public void onResponse(ServiceCharge serviceCharge) {
                if (isSuccess(serviceCharge)) {
                    App.serviceCharge = serviceCharge;
                    mSpUtils.putString("serviceCharge", "" + Tool.toPriceString(serviceCharge.poundage));
                }
            }
        });
    }

    // 获取套餐
    void loadGoods() {
        HttpConnect.post("https://platform.cinema-platform.example/Api//Common/getRecGoods", mSpUtils, mContext).build().execute(new DCallback<Goods>() {
            @Override
            public void onError(Call call, Exception e) {
                connectError();
            }

            @Override
            public void onResponse(Goods goods) {
                // A non-success response leaves the set-meal list unset.
                if (isSuccess(goods))
                    showGoodses(goods.goods, goods);
            }
        });
    }

    // 显示套餐
    void showGoodses(List<Goods.GoodsInfo> goodses, Goods goods) {
        // The label is only ever made visible here, never hidden.
        if (goodses.size() > 0)
            mTvSetMeal.setVisibility(View.VISIBLE);
        this.goods.clear();
        for (Goods.GoodsInfo info : goods.goods) {
            // An item with discount 0 takes the package-level discount: item 0 with package 0.9
            // becomes 0.9, while item 0.8 stays 0.8.
            info.discount = info.discount == 0 ? goods.discount : info.discount;
            this.goods.add(info);
        }
        // Created here so a later showCinemaAndFilms can still set the cinema name on it.
        setMealAdapter = new SetMealAdapter(this, this.goods);
        if (cinema != null)
            setMealAdapter.setCinemaName(cinema.getTitle());
        setMealAdapter.setPounDage(goods.pounDage);
        mNslvSetMeal.setAdapter(setMealAdapter);
    }

    /**
     * 显示院线信息
     *
     * @param cinema
     */
    private void cinemaInfo(final Cinema cinema) {
        // Puts the address icon in the top menu's right slot, built with the size arguments 45 and
        // 45.
        mTmCinema.setRightTextIcon(null, null, Tool.getTextIcon(mContext, R.mipmap.adress, 1, 1, 45, 45), null, View.GONE);
        mTmCinema.setRightTextOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
            }

        });
    }

    @Override
    public void onBackPressed() {
        // super finishes the activity first; the drawable list and bitmap are released afterwards.
        super.onBackPressed();
        if (fuzzyDrawables != null){
            fuzzyDrawables.clear();
            fuzzyDrawables = null;
        }

        if (bitmap != null){
            bitmap.recycle();
        }
    }


    /**
     * Sorts the given list in place in ascending start-time order and returns the same list.
     * Collections.sort is stable, so showings with equal start times keep their response order.
     */
    public List<CinemaPlay.PlayTimes> quickSort(List<CinemaPlay.PlayTimes> priceList) {
        Collections.sort(priceList, new Comparator<CinemaPlay.PlayTimes>() {
            @Override
            public int compare(CinemaPlay.PlayTimes o1, CinemaPlay.PlayTimes o2) {
                if (o1.getStart_time() > o2.getStart_time()) {
                    return 1;
                } else if (o1.getStart_time() == o2.getStart_time()) {
                    return 0;
                } else {
                    return -1;
                }
            }
        });
        return priceList;
    }


    /**
     * Builds one page per day, each a ListView with its own FilmTimesAdapter. All page views are
     * created up front and kept in listViews, and instantiateItem only reattaches the stored view.
     */
    public void setViewPager() {
        // Removes the pages left from the previous load before new ones are added.
        filmTimeViewpager.removeAllViews();
        final List<View> listViews = new ArrayList<>();
        for (int i = 0; i < dateList.size(); i++) {
            View glistview1 = getLayoutInflater().inflate(R.layout.item_listview, null);
            FilmTimesAdapter adapter = new FilmTimesAdapter(CinemaActivity.this, dateList.get(i).getList());
            adapter.setItemBtnClick(CinemaActivity.this);
            adapter.setPay(isPay);
            adapter.setIsExchange(isExchange);
            adapter.setInDialog(false);
            adapter.setPlayTimes(dateList);
            adapter.setDiscount(discount);
            adapter.setPrice(price);
            ListView listView = (ListView) glistview1.findViewById(R.id.listview);
            listView.setAdapter(adapter);
            // Disables nested scrolling on API 21 and later, where the method exists.
            if (Build.VERSION.SDK_INT >= 21) {
                listView.setNestedScrollingEnabled(false);
            }
            // Gives the pager each day's list and its row count for page i.
            filmTimeViewpager.setObjectForPosition(listView,i,dateList.get(i).getList().size());
            listViews.add(glistview1);
        }
        filmTimeViewpager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return dateList.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View inflate = listViews.get(position);
                filmTimeViewpager.addView(inflate);
                return inflate;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                filmTimeViewpager.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                return arg0 == arg1;
            }
        });
        // Drops the listener from an earlier load so reloads do not stack listeners.
        if (pageChangeListener != null) {
            filmTimeViewpager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

               // Resizes the pager for the selected day, then highlights the matching date tab.
               filmTimeViewpager.resetHeight(position);

                playDateAdapter.selete(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        filmTimeViewpager.addOnPageChangeListener(pageChangeListener);
    }
    private void initJzy(){
        // The member section stays hidden.
        llJzyVip.setVisibility(View.GONE);
    }
}
