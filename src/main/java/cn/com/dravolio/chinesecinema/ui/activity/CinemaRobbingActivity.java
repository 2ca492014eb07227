/*
 * Shows one cinema's screenings for a grab-ticket activity: a gallery of films, a horizontal strip
 * of play dates and a pager holding one showtime list per date. init reads the launch extras,
 * requests the service charge and calls loadPlayTimes. That call fills the title and gallery from
 * App.cinema and the passed film list, then requests showtimes for movie_id and activtyId. The
 * response is sorted by start time and grouped by day into dateList, the shared state that the
 * pager pages, the date strip and the seat-screen intent all read. Choosing another film in the
 * gallery updates movie_id, pos and activtyId and repeats the request; tapping a showtime opens
 * seat selection or login.
 */
package cn.com.dravolio.chinesecinema.ui.activity;

import android.app.Activity;
import android.content.Intent;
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
import cn.com.dravolio.chinesecinema.bean.RobbingTicket;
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

public class CinemaRobbingActivity extends BaseActivity implements FilmTimesAdapter.ItemBtnClick {

    TopMenu mTmCinema;
    EcoGallery mEgFilm;
    TextView mTvFilmNameInGallrey;
    NoScrollListView mNslvFilmTime;
    NoScrollListView mNslvSetMeal;
    ImageView mIvFuzzy;
    LinearLayout mLlCinemaContent;
    TextView mTvSetMeal;
    RecyclerView mRvPlayDate;

    private boolean isSingle;
    /**
     * Updated on each change of gallery selection and matched against each film's movie_id in
     * showGallery to find the starting position.
     */
    private String movie_id;//用于查询影程
    Bitmap bitmap;
    Cinema cinema;
    private String shopId;
    /**
     * 活动参与id值
     */
    private long activtyId;
    /**
     * Set to this in init and used as the context for adapters and image loading.
     */
    Activity mActivity;
    private Intent intent;
    /**
     * Set to null by the back icon, onBackPressed and onDestroy, and recreated in showGallery;
     * each use checks for null first.
     */
    List<Drawable> fuzzyDrawables = new ArrayList<>();
    /**
     * One CinemaPlayList per day, in start-time order. allocationTimes clears and refills it, and
     * it is read by the pager, the date strip and the seat-screen intent.
     */
    ArrayList<CinemaPlayList> dateList = new ArrayList<CinemaPlayList>();

    /**
     * Recommended goods with missing discounts filled in, passed to SetMealAdapter and to the seat
     * screen.
     */
    ArrayList<Goods.GoodsInfo> goods = new ArrayList<Goods.GoodsInfo>();
    private SetMealAdapter setMealAdapter;
    /**
     * isPay and isExchange are launch flags forwarded unchanged into every FilmTimesAdapter and
     * into the seat-screen intent.
     */
    private boolean isPay;
    private int isExchange;
    private int flag;
    /**
     * Replaced in init by the serializable extra, which is null when absent; showCinemaAndFilms
     * then skips the gallery.
     */
    private ArrayList<RobbingTicket.CinemaInfo> robbingList = new ArrayList<>();
    /**
     * Index of the film the gallery treats as current; each selection is compared with it to
     * decide whether showtimes must be reloaded.
     */
    int pos;
    private int currentIndex;
    /**
     * Cover image URLs in robbingList order, so one gallery position indexes both lists.
     */
    List<String> list;
    private PlayDateAdapter playDateAdapter;
    private FilmTimesAdapter filmTimesAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must precede ButterKnife.bind, because the binder looks the views up in
        // this layout, and init relies on the bound fields.
        setContentView(R.layout.activity_cinema);

        // Window.setStatusBarColor exists only from API 21.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
        }
        ButterKnife.bind(this);
        init();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler = null;
        }
        if (fuzzyDrawables != null) {
            fuzzyDrawables.clear();
            fuzzyDrawables = null;
        }
        if (bitmap != null) {
            bitmap.recycle();
        }
        ButterKnife.unbind(this);
    }

    /**
     * Uses the message object, which must be a Drawable, as the header background. Created while
     * the activity is constructed on the main thread, so it handles messages on that thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mIvFuzzy.setBackground((Drawable) msg.obj);
        }
    };

    /**
     * Absent extras default to false, 0 or null; movieId is expected, since showGallery compares
     * it with each film's id.
     */
    private void init() {
        showProgress();
        mActivity = this;
        intent = getIntent();
        isSingle = intent.getBooleanExtra("single", false);
        movie_id = intent.getStringExtra("movieId");
        activtyId = intent.getLongExtra("activtyId", 0);
        isExchange = intent.getIntExtra("isExchange", 0);
        isPay = intent.getBooleanExtra("isPay", false);
        shopId = intent.getStringExtra("id");
        flag = intent.getIntExtra("flag", 0);
        robbingList = (ArrayList<RobbingTicket.CinemaInfo>) intent.getSerializableExtra("robbingList");
        mTmCinema.setLeftIcon(R.mipmap.left);
        mTmCinema.setLeftIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (fuzzyDrawables != null) {
                    fuzzyDrawables.clear();
                    fuzzyDrawables = null;
                }
                finish();
            }
        });

        // The service-charge request and the showtime request run independently, and nothing here
        // orders their responses.
        loadServiceCharge();//查询手续费
        //展示影院及影讯
        loadPlayTimes(movie_id, activtyId);
    }

    /**
     * 展示影片画廊，并在切换影片时重新加载影讯
     *
     * @param robbingList
     */
    private void showGallery(List<RobbingTicket.CinemaInfo> robbingList) {
        // When several films match movie_id, the last match sets pos, and pos keeps its old value
        // when none matches. Example: films with movie ids 5, 8, 9 and movie_id "8" give pos 1 and
        // that film's activity_id.
        list = new ArrayList<>();//获取图片的地址的list
        fuzzyDrawables = new ArrayList<>();
        for (int i = 0; i < robbingList.size(); i++) {
            RobbingTicket.CinemaInfo cinemaInfo = robbingList.get(i);
            if (movie_id.equals("" + cinemaInfo.movie_id)) {
                pos = i;
                movie_id = "" + cinemaInfo.movie_id;
                activtyId = cinemaInfo.activity_id;
            }
            // Each cover path is appended to a fixed host prefix.
            list.add("https://oss.ticketing.example" + cinemaInfo.cover);
        }
        EcoGalleryAdapter ecoGalleryAdapter = new EcoGalleryAdapter(mActivity, list);
        mEgFilm.setAdapter(ecoGalleryAdapter);
        mEgFilm.setGravity(Gravity.CENTER);
        mEgFilm.setSelection(pos);
        // Each selection refreshes the header image, the film title and activtyId. Only a change
        // of position reloads showtimes, so selecting the current pos again starts no request.
        mEgFilm.setOnItemSelectedListener(new EcoGalleryAdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(EcoGalleryAdapterView<?> parent, View view, int position, long l) {
                currentIndex = position;
                // The header image is loaded at screen width by 160dp.
                GlideUtil.getInstance().ImageLoad(mActivity, list.get(position), mIvFuzzy, DeviceUtil.getScreenWidth(mActivity), UIUtils.dp2Px(160));
                // The film name is parsed as HTML, so markup in it is rendered rather than shown
                // as text.
                mTvFilmNameInGallrey.setText(Html.fromHtml(robbingList.get(position).name));
                activtyId = robbingList.get(position).activity_id;
                if (pos != position) {
                    closeProgress();
                    showProgress();
                    pos = position;
                    movie_id = "" + robbingList.get(position).movie_id;
                    // loadPlayTimes also runs showCinemaAndFilms, which rebuilds this gallery and
                    // reselects pos, already updated to the new position.
                    loadPlayTimes("" + robbingList.get(position).movie_id, activtyId);
                }
            }

            @Override
            public void onNothingSelected(EcoGalleryAdapterView<?> parent) {

            }
        });
        closeProgress();
    }


    /**
     * App.cinema must be set before this is called, since showCinemaAndFilms reads its title.
     * Because that call runs first, a 0 argument falls back to the activity id showGallery just
     * took from the film matching movie_id. Example: loadPlayTimes("12", 0) with the field at 7
     * requests activity 7.
     */
    void loadPlayTimes(String movie_id, long activtyId) {
        //App.cinema保存在软件的全局变量中
        showCinemaAndFilms(App.cinema, robbingList);
        loadingPlayTime(movie_id, activtyId == 0 ? this.activtyId : activtyId);
    }

    /**
     * 仅加载影讯
     */
    public void loadingPlayTime(String movie_id, long activtyId) {
        // Sends movie_id and activity_id as form parameters; a network error goes to connectError,
        // and a reply with a failure status shows an empty schedule and the server's message.
        showProgress();
        HttpConnect.post("https://platform.ticketing.example/Api/Common/getGrabTicketsFilm", mSpUtils, mContext)
                .addParams("movie_id", movie_id)
                .addParams("activity_id", String.valueOf(activtyId))
                .build().execute(new DCallback<CinemaPlay>() {

            @Override
            public void onError(Call call, Exception e) {
                connectError();
            }

            @Override
            public void onResponse(CinemaPlay playTimes) {
                closeProgress();
                if (isSuccess(playTimes)) {
                    // A successful response that arrives after the activity began finishing is
                    // dropped before any view is touched.
                    if (isFinishing()) return;
                    allocationTimes(playTimes.list, activtyId);
                } else {
                    // Grouping an empty list clears dateList, so the pager and date strip show no
                    // days instead of the previous film's schedule.
                    allocationTimes(new ArrayList<CinemaPlay.PlayTimes>(), activtyId);
                    ToastUtils.showShortToast(CinemaRobbingActivity.this.mContext, playTimes.message);
                    closeProgress();
                }

            }
        });
    }

    /**
     * @param cinema 影院
     * @param films  //影片
     */
    void showCinemaAndFilms(Cinema cinema, List<RobbingTicket.CinemaInfo> films) {
        this.cinema = cinema;
        mTmCinema.setTitle(cinema.getTitle());//影院名称
        // setMealAdapter exists only after showGoodses has run; otherwise showGoodses applies the
        // name when it creates the adapter.
        if (setMealAdapter != null) setMealAdapter.setCinemaName(cinema.getTitle());
        cinemaInfo(cinema);//影院地址信息
        // A null or empty film list leaves the gallery as it was.
        if (films != null && films.size() > 0) {//展示影片画廊
            showGallery(films);
        }
    }

    /**
     * 按播放日期将影讯分组，供ListView显示
     *
     * @param list 影讯列表
     */
    void allocationTimes(List<CinemaPlay.PlayTimes> list, long mActivtyId) {
        // Since the list is sorted first, each day's showtimes form one run, so comparing with the
        // last group alone is enough. Example: day 1 at 10:00, day 1 at 14:00, day 2 at 09:00 give
        // two groups, the first holding two showtimes; the label comes from DateUtil.time1 passed
        // through currDate.
        dateList.clear();
        List<CinemaPlay.PlayTimes> playTimeses = quickSort(list);
        for (CinemaPlay.PlayTimes times : playTimeses) {
            if (dateList.size() > 0) {//只要数据不为空就进行日期比对
                if (DateUtil.sameTime(dateList.get(dateList.size() - 1).getmTime(), times.start_time)) {
                    dateList.get(dateList.size() - 1).addList(times);
                } else {
                    String day = DateUtil.time1(times.start_time);
                    day = DateUtil.currDate(day);
                    dateList.add(new CinemaPlayList(day, times));
                }
            } else {
                String day = DateUtil.time1(times.start_time);
                day = DateUtil.currDate(day);
                dateList.add(new CinemaPlayList(day, times));
            }
        }
        // The pager and date strip are rebuilt from scratch on every reload.
        showPlayPlan(dateList);
        closeProgress();
    }

    private void showPlayPlan(List<CinemaPlayList> dateList) {
        // The pager is built first. Its page listener reads the playDateAdapter field when a page
        // is selected, so it reaches the adapter created just below.
        setViewPager();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvPlayDate.setLayoutManager(linearLayoutManager);
        playDateAdapter = new PlayDateAdapter(this, dateList);
        playDateAdapter.setInDialog(false);
        mRvPlayDate.setAdapter(playDateAdapter);
        playDateAdapter.setOnClickListener(new PlayDateAdapter.OnClickListener() {
            @Override
            public void onClick(View view, int position) {
            }
        });
    }

    private void playTodayTimes(List<CinemaPlay.PlayTimes> list) {
        // Configures a FilmTimesAdapter the same way setViewPager configures each page's adapter.
        filmTimesAdapter = new FilmTimesAdapter(mActivity, list);
        filmTimesAdapter.setItemBtnClick(this);//监听点击的每一项item
        filmTimesAdapter.setPay(isPay);
        filmTimesAdapter.setIsExchange(isExchange);
        filmTimesAdapter.setInDialog(false);
        filmTimesAdapter.setPlayTimes(dateList);
    }

    /**
     * 加载服务费
     */
    void loadServiceCharge() {

        // On success the charge is stored in the global App.serviceCharge. On failure the earlier
        // value stays.
        HttpConnect.post("https://platform.ticketing.example/Api/Config/getPoundage", mSpUtils, mContext)
                .build().execute(new DCallback<ServiceCharge>() {
            @Override
            public void onError(Call call, Exception e) {
                connectError();
            }

            @Override
            public void onResponse(ServiceCharge charge) {
                if (isSuccess(charge)) {
                    App.serviceCharge = charge;
                }
            }
        });
    }

    /**
     * 加载推荐套餐商品
     */
    void loadGoods() {
        // On success both the goods list and the whole response are handed on, because the
        // response also carries the default discount and the service fee.
        HttpConnect.post("https://platform.ticketing.example/Api//Common/getRecGoods", mSpUtils, mContext)
                .build().execute(new DCallback<Goods>() {

            @Override
            public void onError(Call call, Exception e) {
                connectError();
            }

            @Override
            public void onResponse(Goods ds) {
                if (isSuccess(ds)) {
                    showGoodses(ds.goods, ds);
                }
            }
        });
    }

    void showGoodses(List<Goods.GoodsInfo> goods, Goods ds) {
        // The heading is only ever shown here, never hidden. This check reads the goods parameter
        // while the copy loop reads ds.goods; loadGoods passes the same list for both.
        if (goods.size() > 0) {
            mTvSetMeal.setVisibility(View.VISIBLE);
        }
        this.goods.clear();
        for (Goods.GoodsInfo info : ds.goods) {
            // Items without their own discount take the response-wide one. Example: ds.discount
            // 0.8 turns an item's 0.0 into 0.8, while an item at 0.9 keeps 0.9.
            if (info.discount == 0.0) {
                info.discount = ds.discount;
            }
            this.goods.add(info);
        }
        setMealAdapter = new SetMealAdapter(this, this.goods);
        if (cinema != null) setMealAdapter.setCinemaName(cinema.getTitle());
        setMealAdapter.setPounDage(ds.pounDage);
        mNslvSetMeal.setAdapter(setMealAdapter);
    }

    private void cinemaInfo(Cinema cinema) {
        // Places a 50 by 50 address icon on the right of the top menu.
        mTmCinema.setRightTextIcon(null, null,
                Tool.getTextIcon(mContext, R.mipmap.address, 1, 1, 50, 50),
                null, View.GONE);
        mTmCinema.setRightTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the activity, then the drawables are dropped and the bitmap
        // recycled if one is set.
        super.onBackPressed();
        if (fuzzyDrawables != null) {
            fuzzyDrawables.clear();
            fuzzyDrawables = null;
        }
        if (bitmap != null) {
            bitmap.recycle();
        }
    }

    /**
     * 按开始时间升序排序
     */
    public List<CinemaPlay.PlayTimes> quickSort(List<CinemaPlay.PlayTimes> playTimes) {
        // Collections.sort is stable and sorts in place, so the caller's list is reordered, the
        // same list is returned, and showtimes with equal start times keep their response order.
        Collections.sort(playTimes, new Comparator<CinemaPlay.PlayTimes>() {
            @Override
            public int compare(CinemaPlay.PlayTimes play_time, CinemaPlay.PlayTimes t1) {
                if (play_time.getStart_time() > t1.getStart_time()) {
                    return 1;
                } else if (play_time.getStart_time() == t1.getStart_time()) {
                    return 0;
                } else {
                    return -1;
                }
            }
        });
        return playTimes;
    }

    @Override
    public void onclick(CinemaPlay.PlayTimes playTime, CinemaPlay.PlayTimes playTimeList, int position) {
        // A logged-in user goes to seat selection with the whole schedule, the chosen showtime,
        // the recommended goods, the launch flags, the shop id and the activity id. Otherwise the
        // login screen opens with no extras.
        Intent intent = new Intent();
        if (isLogin()) {
            intent.setClass(mContext, SeatActivity.class);
            intent.putExtra("dateList", dateList);
            intent.putExtra("currentId", playTime.id);
            intent.putExtra("cinemaName", HttpConnect.cinema_title);
            intent.putExtra("goodsInfos", goods);
            intent.putExtra("currentPlay", playTimeList);
            intent.putExtra("isExchange", isExchange);
            intent.putExtra("isPay", isPay);
            intent.putExtra("id", shopId);
            intent.putExtra("activtyId", activtyId);
            startActivity(intent);
        } else {
            intent.setClass(mContext, LoginActivity.class);
            startActivity(intent);
        }
    }

    /**
     * One inflated page per dateList entry, at the same index.
     */
    List<View> listViews;
    AutoHeightViewPager filmTimeViewpager;
    private ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * removeAllViews drops the previous film's pages before rebuilding. Each page's adapter lists
     * one day's showtimes but also receives the full dateList.
     */
    public void setViewPager() {
        filmTimeViewpager.removeAllViews();
        listViews = new ArrayList<>();
        for (int i = 0; i < dateList.size(); i++) {
            View view = getLayoutInflater().inflate(R.layout.item_listview, null);
            FilmTimesAdapter adapter = new FilmTimesAdapter(CinemaRobbingActivity.this, dateList.get(i).getList());
            adapter.setItemBtnClick(CinemaRobbingActivity.this);//监听点击的每一项item
            adapter.setPay(isPay);
            adapter.setIsExchange(isExchange);
            adapter.setInDialog(false);
            adapter.setPlayTimes(dateList);
            ListView listView = (ListView) view.findViewById(R.id.listview);
            listView.setAdapter(adapter);
            // ListView supports setNestedScrollingEnabled only from API 21.
            if (Build.VERSION.SDK_INT >= 21) { // 禁用嵌套滚动
                listView.setNestedScrollingEnabled(false);
            }
            // Hands the pager each page's ListView and row count by position.
            filmTimeViewpager.setObjectForPosition(listView, i, dateList.get(i).getList().size());
            listViews.add(view);
        }
        // Pages are built once above; instantiateItem only attaches a prebuilt view and
        // destroyItem only detaches it, so pages keep their adapters while scrolled off screen.
        filmTimeViewpager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return dateList.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view2 = listViews.get(position);
                filmTimeViewpager.addView(view2);
                return view2;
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
        // The previous listener is removed so that each reload does not add another.
        if (pageChangeListener != null) {
            filmTimeViewpager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // On each page change the pager's height is reset for that page and the date
                // strip's selection follows it.
                filmTimeViewpager.resetHeight(position);
                playDateAdapter.selete(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };
        filmTimeViewpager.addOnPageChangeListener(pageChangeListener);
    }
}
