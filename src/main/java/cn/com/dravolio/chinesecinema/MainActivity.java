/*
 * Hosts the app's five-tab home screen: a ViewPager of cinema, shop, cart, information and
 * personal fragments, with a row of label and icon tabs kept in step with the current page. Tabs
 * change from taps, from a page string in the launching or new intent or a VIEW deep link, from
 * broadcasts, from EventBus events and from a LiveData bus key. Server calls fetch remote tab
 * icons and the snow decoration, a home popup, pending showtime reminders and an app-version
 * check. A cart count kept here drives the red badge. Selection lives in the labels' selected flag
 * and the pager's current item, and setImgSelected repaints every icon from menuButton plus that
 * item.
 */
package cn.com.dravolio.chinesecinema;

import android.app.DownloadManager;
import android.arch.lifecycle.Observer;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.base.App;
import cn.com.dravolio.chinesecinema.base.BaseBean;
import cn.com.dravolio.chinesecinema.base.BaseFragmentActivity;
import cn.com.dravolio.chinesecinema.bean.AppMenuButton;
import cn.com.dravolio.chinesecinema.bean.FilmTime;
import cn.com.dravolio.chinesecinema.bean.Slider;
import cn.com.dravolio.chinesecinema.bean.VersionBean;
import cn.com.dravolio.chinesecinema.bean.info.VersionInfo;
import cn.com.dravolio.chinesecinema.db.SharedPreHandle;
import cn.com.dravolio.chinesecinema.event.CinemaCartEvent;
import cn.com.dravolio.chinesecinema.event.MainPageEvent;
import cn.com.dravolio.chinesecinema.event.ShoppingCartEvent;
import cn.com.dravolio.chinesecinema.http.api.VersionApi;
import cn.com.dravolio.chinesecinema.listener.DCallback;
import cn.com.dravolio.chinesecinema.listener.DialogCencleLisener;
import cn.com.dravolio.chinesecinema.listener.MainImgPopup;
import cn.com.dravolio.chinesecinema.listener.RxObserver;
import cn.com.dravolio.chinesecinema.model.VersionModel;
import cn.com.dravolio.chinesecinema.presenter.manager.SliderManager;
import cn.com.dravolio.chinesecinema.presenter.manager.UpdataAppManager;
import cn.com.dravolio.chinesecinema.retrofit.ExceptionHandle;
import cn.com.dravolio.chinesecinema.ui.activity.RechargeDialogActivity;
import cn.com.dravolio.chinesecinema.ui.activity.ReuseActivity;
import cn.com.dravolio.chinesecinema.ui.fragment.CinemaSynopsisFragment;
import cn.com.dravolio.chinesecinema.ui.fragment.InformationMainFragment;
import cn.com.dravolio.chinesecinema.ui.fragment.MyFragment;
import cn.com.dravolio.chinesecinema.ui.fragments.NewShopHomeFragment;
import cn.com.dravolio.chinesecinema.ui.fragments.ShoppingCartFragment;
import cn.com.dravolio.chinesecinema.ui.widget.CautionDialog;
import cn.com.dravolio.chinesecinema.ui.widget.DProgressDialog;
import cn.com.dravolio.chinesecinema.ui.widget.DialogPlayRemind;
import cn.com.dravolio.chinesecinema.ui.widget.MyViewPager;
import cn.com.dravolio.chinesecinema.util.DateFormatUtil;
import cn.com.dravolio.chinesecinema.util.GlideUtil;
import cn.com.dravolio.chinesecinema.util.HttpConnect;
import cn.com.dravolio.chinesecinema.util.LiveDataBus;
import cn.com.dravolio.chinesecinema.util.SPUtils;
import cn.com.dravolio.chinesecinema.util.Tool;
import cn.com.dravolio.chinesecinema.util.UIUtils;
import cn.com.dravolio.chinesecinema.widget.snow.SnowView;

import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseFragmentActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    /**
     * Filled in by MainActivity$$ViewBinder during ButterKnife.bind in onCreate and cleared on
     * unbind, so they are null before binding and after onDestroy.
     */
    MyViewPager viewPagerMain;
    TextView tvCinema;
    TextView tvInformation;
    TextView tvShop;
    TextView tvShoppingCart;
    TextView tvMy;
    ImageView imgCinema;
    ImageView imgInformation;
    ImageView imgShop;
    ImageView imgShoppingCart;
    ImageView imgMy;
    SnowView mSvMain;
    TextView redPoint;


    /**
     * Pager pages in adapter order: 0 cinema, 1 shop, 2 cart, 3 information, 4 my. onClick,
     * onPageSelected and setImgSelected all rely on that order.
     */
    private CinemaSynopsisFragment cinemaMainFragment;
    private NewShopHomeFragment shopHomeFragment;
    private ShoppingCartFragment shoppingCartFragment;
    private InformationMainFragment informationFragment;
    private MyFragment myFragment;

    /**
     * Created in init. Its click callback dismisses it on the cancel image, and on the logo image
     * only when sliderManager.toPage returns true.
     */
    private MainImgPopup popupWindow;

    SliderManager sliderManager;
    private List<Fragment> fragments;

    /**
     * Time of the last back press that showed the exit toast. It is zero until the first press, so
     * the first press always shows the toast.
     */
    private long mPreClickTime;
    private Receiver receiver;

    private DProgressDialog mProgressDialog;

    //购物车商品数量
    private int shoppingCartCount = 0;

    /**
     * Created lazily by whichever of updateNotify or the version check first needs it, then
     * reused; closed in onDestroy.
     */
    private UpdataAppManager updataManager;

    //主页菜单按钮及背景
    private AppMenuButton menuButton;

    /**
     * Bound to the main thread's looper because it is created while the activity is constructed,
     * so the popup show posted in loadPage runs on the UI thread.
     */
    Handler handler = new Handler();


    /**
     * Order matters here. Views must be bound before the badge and init touch them, and init must
     * set the pager adapter before toChangePage calls setCurrentItem. setListeners runs after
     * bind, so its listeners replace the binder's on four labels.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ((App) getApplication()).addActivity(this);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // A stored film ticket counts as one cart item, so the badge starts at 1 and later
        // ShoppingCartEvent deltas are applied on top of it.
        if (mSPUtils.getFilmTicket()!=null){
            redPoint.setVisibility(View.VISIBLE);
            shoppingCartCount=1;
            redPoint.setText("1");
        }
        init();
        setListeners();
        registerReceiver();
        toChangePage();
        sliderManager = new SliderManager(mContext, null);
        // When notifications are off, a dialog offers to open this app's system settings page;
        // only the right button acts, through goToSet.
        if (!Tool.isNotificationEnabled()) {
            CautionDialog dialog = new CautionDialog(mContext);
            dialog.build().setTitle(mContext.getResources().getString(R.string.set_notify_msg)).setTitleGravity(Gravity.CENTER_HORIZONTAL).
                    setLeftBtnOnClickListener("稍后设置", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }).setRightBtnOnClickListener("马上设置", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goToSet();
                }
            }).setCanceledOnTouchOutside(true).show();
        }

        // Any value posted under this key, whatever it is, switches to the shop tab; the observer
        // is registered with this activity as its lifecycle owner.
        LiveDataBus.get().with("good_category_id",String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                changePage("1");
            }
        });
    }


    /**
     * Builds an intent for the app-details settings screen; FLAG_ACTIVITY_NEW_TASK lets it start
     * as its own task.
     */
    private void goToSet() {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // API 9 and above use the public APPLICATION_DETAILS_SETTINGS action with a package: URI.
        // Older versions target the settings app's InstalledAppDetails component and pass the
        // package name as an extra.
        if (Build.VERSION.SDK_INT >= 9) {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", mContext.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", mContext.getPackageName());
        }
        startActivity(intent);
    }

    /**
     * A VIEW intent takes the page from its data URI's page query parameter, and any other intent
     * from the pages extra. When neither yields a non-empty string, the pager stays where init
     * left it.
     */
    public void toChangePage() {
        Intent intent = getIntent();
        String action = intent.getAction();
        String page = intent.getStringExtra("pages");
        if (null != action && android.content.Intent.ACTION_VIEW.equals(action)) {
            Uri uri = intent.getData();
            String pages = uri.getQueryParameter("page");
            if (!Tool.isEmpty(pages)) {
                changePage(pages);
            }
        } else if (!Tool.isEmpty(page)) {
            changePage(page);
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    //pages参数
    //影院
    private final static String CINEMA = "0";
    //商城
    private final static String OQRD = "1";
    //我的购物车
    private final static String MY_SHOP_CAR = "2";
    //个人中心
    private final static String NEWS = "4";
    //资讯
    private final static String INFORMATION = "5";

    /**
     * Maps a page string to a pager item in two steps, then updates the label and icons. Strings
     * 0, 1 and 2 go to items 0, 1 and 2. String 4 becomes step value 3 and item 4 with the my
     * label, and string 5 becomes step value 4 and item 3 with the information label. Any other
     * string, such as 3, leaves pages at -1 and changes nothing. A null string throws, since
     * switching on a String calls hashCode.
     */
    public void changePage(String page) {
        int pages = -1;
        switch (page) {
            default:
                break;
            case CINEMA:
                pages = 0;
                break;
            case OQRD:
                pages = 1;
                break;
            case MY_SHOP_CAR:
                pages = 2;
                break;
            case NEWS:
                pages = 3;
                break;
            case INFORMATION:
                pages = 4;
                break;

        }
        switch (pages) {
            case 0:
                viewPagerMain.setCurrentItem(0);
                setTextSelected(tvCinema);
                setImgSelected();
                break;
            case 1:
                viewPagerMain.setCurrentItem(1);
                setTextSelected(tvShop);
                setImgSelected();
                break;
            case 2:
                viewPagerMain.setCurrentItem(2);
                setTextSelected(tvShoppingCart);
                setImgSelected();
                break;
            case 3:
                viewPagerMain.setCurrentItem(4);
                setTextSelected(tvMy);
                setImgSelected();
                break;
            case 4:
                viewPagerMain.setCurrentItem(3);
                setTextSelected(tvInformation);
                setImgSelected();
                break;
        }
    }


    /*
     * 注册收发器
     */
    void registerReceiver() {
        // Listens for the app-defined actions plus the system download-complete broadcast until
        // onDestroy unregisters it; this overload is separate from, and calls,
        // Context.registerReceiver.
        receiver = new Receiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("chinesecinema.intent.action.PAY_SUCCESS");
        filter.addAction("chinesecinema.intent.action.NOTIFY_READED");
        filter.addAction("chinesecinema.intent.action.CHANGE_CINEMA");
        filter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        filter.addAction("chinesecinema.intent.action.UPDATE_NOTIFY");
        filter.addAction("chinesecinema.intent.action.REGISTSUCCESE");
        filter.addAction("chinesecinema.intent.action.TURN_MYINFO");
        registerReceiver(receiver, filter);
    }

    /**
     * 广播接收器
     *
     * @see BroadcastReceiver
     */
    class Receiver extends BroadcastReceiver {
        /**
         * Payment success and the my-info action jump to item 4; notification-read and
         * cinema-change return to item 0 and rerun loadPage. When the item actually changes,
         * setCurrentItem triggers onPageSelected, which fixes the labels; the icons are not
         * repainted on this path.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "chinesecinema.intent.action.PAY_SUCCESS":
                case "chinesecinema.intent.action.TURN_MYINFO":
                    viewPagerMain.setCurrentItem(4);
                    break;

                case "chinesecinema.intent.action.NOTIFY_READED":
                case "chinesecinema.intent.action.CHANGE_CINEMA":
                    viewPagerMain.setCurrentItem(0);
                    loadPage();
                    break;
                case DownloadManager.ACTION_DOWNLOAD_COMPLETE:
                    break;
                case "chinesecinema.intent.action.UPDATE_NOTIFY":
                    // An update broadcast carries a VersionBean under app_update and is handled
                    // the same way as in onNewIntent.
                    updateNotify(intent);
                    break;
                case "chinesecinema.intent.action.REGISTSUCCESE":
                    break;
            }
        }
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        Intent intent = getIntent();
        if (intent != null) {
            intent.getStringExtra("cinemaId");
        }

    }


    /**
     * 启动Activity
     *
     * @param pageId 标识如何启动Activity的参数
     */
    private void startActivity(int pageId) {
        // Opens ReuseActivity with pageId as an int extra.
        Intent intent = new Intent();
        intent.setClass(mContext, ReuseActivity.class);
        intent.putExtra("pageId", pageId);
        startActivity(intent);
    }


    /**
     * 新人充值礼包弹窗
     */
    public void firstRecharge() {
        // The left button chains to couponMessage and the right one opens RechargeDialogActivity;
        // touching outside does not dismiss.
        CautionDialog dialog = new CautionDialog(this);
        dialog.build().
                setTitle("新人礼包").
                setMessage("充值100元送免费观影券").
                setLeftBtnOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        couponMessage();
                    }
                }).setRightBtnOnClickListener("充值", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, RechargeDialogActivity.class));
            }
        }).setCanceledOnTouchOutside(false).show();
    }

    /**
     * 优惠券接收信息
     */
    public void couponMessage() {
        // Confirmation-only dialog: the left button is hidden and the right button has no extra
        // action.
        CautionDialog dialog = new CautionDialog(this);
        dialog.build().
                setTitle(getResources().getString(R.string.app_tip)).
                setMessage("已收到一张3元的电影票代金券，可在我的优惠券中查看").goneBtnLeft().
                setRightBtnOnClickListener("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).setCanceledOnTouchOutside(true).show();
    }


    /**
     * getIntent still returns the first intent because setIntent is not called, so the page is
     * read from the new intent here rather than through toChangePage. Unless isChangeCinema is
     * true, the intent is first checked for an update VersionBean.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (!intent.getBooleanExtra("isChangeCinema", false)) {
            updateNotify(intent);
        }

        String page = intent.getStringExtra("pages");
        if (page != null && !page.equals("")) {
            changePage(page);
        }
    }

    /**
     * Runs on every resume, so the showtime check and the delayed version check repeat each time
     * the activity returns to the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        playMonitoring();
        updataApp();

    }

    /**
     * Listeners registered by other code so they see every touch event before the view hierarchy
     * does.
     */
    private ArrayList<MyOnTouchListener> onTouchListeners = new ArrayList<MyOnTouchListener>();

    /**
     * Each listener sees the event first, but their boolean results are not used, so none of them
     * can consume it; the event always continues to normal dispatch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        for (MyOnTouchListener listener : onTouchListeners) {
            if (listener != null) {
                listener.onTouch(ev);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Duplicates are not filtered, so a listener added twice is called twice per event.
     */
    public void registerMyOnTouchListener(MyOnTouchListener myOnTouchListener) {
        onTouchListeners.add(myOnTouchListener);
    }

    /**
     * ArrayList.remove drops only the first matching entry.
     */
    public void unregisterMyOnTouchListener(MyOnTouchListener myOnTouchListener) {
        onTouchListeners.remove(myOnTouchListener);
    }

    public interface MyOnTouchListener {
        public boolean onTouch(MotionEvent ev);
    }

    /**
     * Asks the server for showtimes only when a bought film id is stored and monitoring is flagged
     * on; each returned play then opens a reminder dialog via alert. It also replaces the shared
     * mSPUtils instance.
     */
    public void playMonitoring() {
        mSPUtils = new SPUtils(mContext);
        String filmId = mSPUtils.getString("buy_film_id", "");
        boolean monitoring = mSPUtils.getBoolean("is_monitoring", false);
        if (!"".equals(filmId) && monitoring) {
            HttpConnect.post("https://platform.cinemaapp.example/Api/User/myself", mSPUtils, mContext).build().execute(new DCallback<FilmTime>() {
                @Override
                public void onError(Call call, Exception e) {

                }

                @Override
                public void onResponse(FilmTime response) {
                    alert(response.list);
                }
            });
        }


    }

    /**
     * Null intents and intents without an app_update extra are ignored. Otherwise the update
     * prompt is shown with false as the second argument, whereas the version check passes true.
     */
    private void updateNotify(Intent intent) {
        if (null != intent) {
            VersionBean bean = (VersionBean) intent.getSerializableExtra("app_update");
            if (null != bean) {
                if (null == updataManager) {
                    updataManager = new UpdataAppManager(mContext);
                }
                updataManager.pleaseUpLoad(bean, false);
            }
        }
    }

    /**
     * Runs the version check two seconds after resume on a new main-thread Handler, sending
     * platform android and the installed version name; the local mSPUtils here is separate from
     * the field.
     */
    private void updataApp() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                VersionModel model = new VersionModel();
                SPUtils mSPUtils = new SPUtils(MainActivity.this);
                model.checkVersion(Tool.beanToMap(new VersionApi(mSPUtils, "android", UIUtils.getAppVersionName())), new RxObserver<VersionInfo>() {
                    @Override
                    public void OnSuccess(VersionInfo result) {
                        VersionBean updataInfo = result.content;
                        // Only a result of lower prompts for an update; any other result leaves
                        // the screen unchanged.
                        if ("lower".equals(updataInfo.result)) {
                            if (null == updataManager) {
                                updataManager = new UpdataAppManager(mContext);
                            }
                            updataManager.pleaseUpLoad(updataInfo, true);
                        }
                    }

                    @Override
                    public void OnCompleted() {

                    }

                    @Override
                    public void OnFail(ExceptionHandle.ResponeThrowable e) {

                    }

                    @Override
                    public void OnDisposable(Disposable d) {

                    }
                });
            }
        }, 2 * 1000);

    }

    /**
     * Shows one reminder dialog per play, so several plays stack several dialogs. Times arrive as
     * Unix seconds in strings and are converted to milliseconds.
     */
    private void alert(List<FilmTime.PlayTime> list) {
        if (null != list && list.size() > 0) {
            for (FilmTime.PlayTime play : list) {
                long start = Long.parseLong(play.start_time) * 1000;//开场时间
                long end = Long.parseLong(play.end_time) * 1000;//散场时间
                // Whole minutes until start, truncated toward zero. A start 10.5 minutes away
                // gives 10 and the text 距离开场10分钟, while a start 30 seconds away or any past start
                // gives 0 or less and 已开场.
                long lag = (start - System.currentTimeMillis()) / (60 * 1000);
                Date date = new Date(start);

                String time = "";
                if (lag < 1) {
                    time = "已开场";
                } else {
                    time = "距离开场" + lag + "分钟";
                }
                StringBuilder builder = new StringBuilder();
                // Builds a seat list such as 5排8座  6排1座  with two spaces after each seat.
                for (FilmTime.Seat seat : play.seat) {
                    builder.append(seat.row + "排" + seat.column + "座" + "  ");
                }
                DialogPlayRemind dialog = new DialogPlayRemind(this);
                dialog.build().setRemindTime(time)
                        .setFilmName(play.name)
                        .setPlayDate("今天" + DateFormatUtil.getCustomMonth(date) + "月" + DateFormatUtil.getCustomDay(date) + "日")
                        .setPlayTime(DateFormatUtil.getHHMm(date) + "-" + DateFormatUtil.getHHMm(new Date(end)))
                        .setLanguageLabel("")
                        .setCinemaRoom(play.cinema_name + "  " + play.hall_name)
                        .setSeat(builder.toString())
                        .setTakeTicketCode("取票码：" + play.ticket_code)
                        .setQrcode("https://platform.cinemaapp.example/" + play.qrcode)
                        .setOnCancelListener()
                        .setCanceledOnTouchOutside()
                        .show();
            }
        }
    }


    /**
     * Undoes onCreate's registrations (the receiver, ButterKnife fields and EventBus subscription)
     * and closes the update manager if one was created.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        if (null != updataManager) {
            updataManager.closeManager();
        }

    }

    /**
     * 初始化
     */
    private void init() {
        // The add order fixes each fragment's pager index.
        fragments = new ArrayList<>();
        cinemaMainFragment = new CinemaSynopsisFragment();
        fragments.add(cinemaMainFragment);
        shopHomeFragment = new NewShopHomeFragment();
        fragments.add(shopHomeFragment);
        shoppingCartFragment = new ShoppingCartFragment();
        fragments.add(shoppingCartFragment);
        informationFragment = new InformationMainFragment();
        fragments.add(informationFragment);
        myFragment = new MyFragment();
        fragments.add(myFragment);
        viewPagerMain.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        // A limit of 4 with five pages keeps every fragment alive once created, so switching tabs
        // does not rebuild them.
        viewPagerMain.setOffscreenPageLimit(4);
        viewPagerMain.setNoScroll(true);
        // Starts on the cinema tab, matching the pager's initial item 0.
        setTextSelected(tvCinema);
        setImgSelected();
        imgCinema.setImageResource(R.mipmap.cinema_checked);
        popupWindow = new MainImgPopup(this, new DialogCencleLisener() {
            @Override
            public void onClick(View view, Slider.SliderInfo info) {
                switch (view.getId()) {
                    case R.id.img_cancel:
                        popupWindow.dismiss();
                        break;
                    case R.id.img_logo:
                        if (sliderManager.toPage(info)) {
                            popupWindow.dismiss();
                        }
                        break;
                }
            }
        });

        // Both requests are asynchronous; the icons repaint again when the menu buttons arrive.
        getAppMenuButton();
        loadPage();
    }

    // 首页弹窗
    void loadPage() {
        // Skipped when Tool.isForeground reports this activity is not in front, for example when a
        // broadcast arrives while another screen is on top.
        if (!Tool.isForeground(mContext, MainActivity.class.getName()))
            return;

        HttpConnect.post("https://platform.cinemaapp.example/Api/config/homePageSet", mSPUtils, mContext).build().execute(new DCallback<Slider.SliderInfo>() {
            @Override
            public void onError(Call call, Exception e) {
                connectError();
            }

            @Override
            public void onResponse(Slider.SliderInfo response) {
                // isSuccess also dismisses any progress dialog and finishes the activity on code
                // 40001.
                if (isSuccess(response)) {
                    // The popup is shown only when a window image path is present, prefixed with
                    // the image host.
                    if (response != null && response.getApp_window_image() != null && !"".equals(response.getApp_window_image())) {
                        String temp = "https://oss.cinemaapp.example";
                        SharedPreferences sharedPre = SharedPreHandle.getInitall().getSharePreData("sqlite_date", mContext);
                        long datetime = sharedPre.getLong("date_imgpage", 0);
                        long curretntTime = System.currentTimeMillis();

                        String url = response.getGoods_index_image();

                        //每次启动都显示
                        popupWindow.updataView(temp + response.getApp_window_image(), response);
                        // The 300 ms delay gives the layout time to attach, because showAtLocation
                        // needs the root view's window token.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                popupWindow.showAtLocation((View) findViewById(R.id.activity_main), Gravity.CENTER, 0, 0);
                            }
                        }, 300);
                    }
                }

            }
        });
    }


    /**
     * Stores the server's menu-button set and repaints all tab icons. This happens even for a null
     * response, which returns the icons to the local drawables.
     */
    void getAppMenuButton() {
        HttpConnect.post("https://platform.cinemaapp.example/Api/Config/getAppMenuButton", mSPUtils, mContext).build().execute(new DCallback<AppMenuButton>() {
            @Override
            public void onError(Call call, Exception e) {
                connectError();
            }

            @Override
            public void onResponse(final AppMenuButton response) {
                menuButton = response;
                setImgSelected();
                if (response != null) {
                    // A true status turns on the snow decoration and loads a bitmap for each
                    // imgList path on a worker thread, handing the list to the snow view once all
                    // have loaded.
                    if (response.status) {
                        mSvMain.setVisibility(View.VISIBLE);
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                List<Bitmap> images = new ArrayList<>();
                                for (String url : response.imgList) {
                                    images.add(GlideUtil.getInstance().ImageBitmap(mContext, "https://oss.cinemaapp.example" + url, 64, 64));
                                }
                                mSvMain.changeIcom(images);
                            }
                        }).start();
                    } else {
                        mSvMain.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * 监听
     */
    private void setListeners() {
        // Only four labels get the activity as listener here. This replaces their debounced binder
        // listeners, while the cart label and the ll_ containers keep theirs.
        tvCinema.setOnClickListener(this);
        tvShop.setOnClickListener(this);
        tvInformation.setOnClickListener(this);
        tvMy.setOnClickListener(this);
        viewPagerMain.addOnPageChangeListener(this);

    }

    /**
     * 点击两次返回退出应用
     */
    @Override
    public void onBackPressed() {
        // A second press within 2000 ms exits. A press at t=0 shows the toast and sets the mark; a
        // press at t=1500 exits, while one at t=2500 instead shows the toast again and moves the
        // mark.
        if (System.currentTimeMillis() - mPreClickTime > 2000L) {
            Toast.makeText(getApplicationContext(), UIUtils.getString(R.string.exit_app), Toast.LENGTH_SHORT).show();
            mPreClickTime = System.currentTimeMillis();
        } else {
            // Signs the analytics profile off and closes the application through App before the
            // usual back handling.
            MobclickAgent.onProfileSignOff();
            ((App) getApplication()).closeApplication();
            super.onBackPressed();
        }
    }


    /**
     * Containers and labels of the same tab share a case. Any other id still reaches
     * setImgSelected, which repaints the icons for the current item.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;

            case R.id.ll_cinema:
            case R.id.tv_cinema:
                viewPagerMain.setCurrentItem(0);
                setTextSelected(tvCinema);
                break;
            case R.id.ll_shop:
            case R.id.tv_shop:
                viewPagerMain.setCurrentItem(1);
                setTextSelected(tvShop);
                break;
            case R.id.ll_shopping_cart:
            case R.id.tv_shopping_cart:
                viewPagerMain.setCurrentItem(2);
                setTextSelected(tvShoppingCart);
                break;
            case R.id.ll_information:
            case R.id.tv_information:
                viewPagerMain.setCurrentItem(3);
                setTextSelected(tvInformation);
                break;
            case R.id.ll_my:
            case R.id.tv_my:
                viewPagerMain.setCurrentItem(4);
                setTextSelected(tvMy);
                break;
        }
        setImgSelected();

    }

    /**
     * Clears all five labels first, so exactly one is selected.
     */
    private void setTextSelected(View v) {
        tvCinema.setSelected(false);
        tvShop.setSelected(false);
        tvInformation.setSelected(false);
        tvShoppingCart.setSelected(false);
        tvMy.setSelected(false);
        v.setSelected(true);

    }

    /**
     * Uses the local drawable until the menu buttons have loaded, or when this button has no small
     * image path; otherwise it loads the remote small image. Either way the icon is forced to 23
     * by 23 dp.
     */
    public void initMenuButton(AppMenuButton.MenuButton button, int defaultImageRes, ImageView imageView) {
        if(menuButton==null||isEmpty(button)){
            Glide.with(mContext).load(defaultImageRes).into(imageView);
        }else{
            Glide.with(mContext).load("https://oss.cinemaapp.example"+button.small).into(imageView);
        }
        ViewGroup.LayoutParams params=imageView.getLayoutParams();
        params.width=UIUtils.dp2Px(23);
        params.height=UIUtils.dp2Px(23);
        imageView.setLayoutParams(params);
    }

    /**
     * Repaints every icon in its unchecked state, then overrides only the current item's icon with
     * its local checked drawable. With menuButton null, all five use local drawables.
     */
    private void setImgSelected() {
        initMenuButton(menuButton==null?null:menuButton.button1,R.mipmap.cinema_unchecked,imgCinema);
        initMenuButton(menuButton==null?null:menuButton.button2,R.mipmap.shop_unchecked,imgShop);
        initMenuButton(menuButton==null?null:menuButton.button3,R.mipmap.shopping_cart_uncheck,imgShoppingCart);
        initMenuButton(menuButton==null?null:menuButton.button4,R.mipmap.information_unchecked,imgInformation);
        initMenuButton(menuButton==null?null:menuButton.button5,R.mipmap.my_unchecked,imgMy);

        switch (viewPagerMain.getCurrentItem()) {
            case 0:
                selectImg(menuButton==null?null:menuButton.button1,R.mipmap.cinema_checked,imgCinema);
                break;
            case 1:
                selectImg(menuButton==null?null:menuButton.button2,R.mipmap.shop_checked,imgShop);
                break;
            case 2:
                selectImg(menuButton==null?null:menuButton.button3,R.mipmap.shopping_cart_check,imgShoppingCart);
                break;
            case 3:
                selectImg(menuButton==null?null:menuButton.button4,R.mipmap.information_checked,imgInformation);
                break;
            case 4:
                selectImg(menuButton==null?null:menuButton.button5,R.mipmap.my_checked,imgMy);
                break;

        }
    }
    /**
     * Null or an empty small path counts as empty.
     */
    public boolean isEmpty(AppMenuButton.MenuButton button){
        if(button==null||Tool.isEmpty(button.small)){
            return true;
        }
        return false;
    }
    public void selectImg(AppMenuButton.MenuButton button, int defaultImageRes, ImageView imageView) {
        imageView.setImageResource(defaultImageRes);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Only the labels follow page changes here; icon repainting happens in changePage, onClick and
     * the event handlers.
     */
    @Override
    public void onPageSelected(int position) {
        switch (position) {
            default:
                break;
            case 0:
                setTextSelected(tvCinema);
                break;
            case 1:
                setTextSelected(tvShop);
                break;
            case 2:
                setTextSelected(tvShoppingCart);
                break;
            case 3:
                setTextSelected(tvInformation);
                break;
            case 4:
                setTextSelected(tvMy);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    /**
     * Success means code 0 with an empty message. Code 40001 also finishes this activity, and
     * every non-success returns false. Any progress dialog is closed first, even for a null
     * response.
     */
    public boolean isSuccess(BaseBean response) {
        closeProgress();
        if (response == null) {
            return false;
        }
        if (response.code == 0 && TextUtils.isEmpty(response.message)) {
            return true;
        } else if (response.code == 40001 || response.equals("接口授权失败")) {
            finish();
        }
        return false;
    }

    public void connectError() {
        closeProgress();
    }

    /**
     * Each call creates a new dialog and only the latest is kept, so closeProgress dismisses only
     * that one.
     */
    public void showProgress() {
        mProgressDialog = new DProgressDialog(mContext);
        mProgressDialog.show();
    }

    public void closeProgress() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Keeps a running cart count from add and remove deltas. Starting at 1, adding 2 shows 3, and
     * then removing 3 shows 0 and hides the badge. The badge hides only when the count is exactly
     * 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void isAddShoppingCart(ShoppingCartEvent event) {
        if (event.isAdd()) {
            shoppingCartCount += event.getCount();
            redPoint.setText(shoppingCartCount + "");
            redPoint.setVisibility(View.VISIBLE);
        } else {
            shoppingCartCount -= event.getCount();
            redPoint.setText(shoppingCartCount + "");
            if (shoppingCartCount == 0) {
                redPoint.setVisibility(View.GONE);
            }

        }

    }

    /**
     * Jumps to the cart tab and repaints only the cinema, shop and cart icons; the other two keep
     * whatever they showed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toPage(MainPageEvent event) {
        viewPagerMain.setCurrentItem(2);
        initMenuButton(menuButton==null?null:menuButton.button1,R.mipmap.cinema_unchecked,imgCinema);
        initMenuButton(menuButton==null?null:menuButton.button2,R.mipmap.shop_unchecked,imgShop);
        selectImg(menuButton==null?null:menuButton.button3,R.mipmap.shopping_cart_check,imgShoppingCart);
        setTextSelected(tvShoppingCart);

    }

    /**
     * Repaints icons for the current item, then forces the cinema icon to its checked drawable
     * whatever tab is showing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toPage(CinemaCartEvent event) {
        setImgSelected();
        imgCinema.setImageResource(R.mipmap.cinema_checked);
    }
}
