/*
 * Shows the account page: an avatar, nickname, balance, points and badge counts, a three-column
 * grid of menu entries, and login or register buttons when signed out. onCreateView binds the
 * views, builds the grid items and the position-to-action map, attaches the adapter and registers
 * a broadcast receiver. Becoming visible loads the coupon list and the profile, and runs a
 * birthday check once per process for signed-in users; onResume and pull-to-refresh reload the
 * profile. Network replies arrive through DCallback and update views, badges or dialogs. Login
 * state comes from isLogin, mUser and mSpUtils, which the base fragment supplies.
 */
package cn.com.dravolio.chinesecinema.ui.fragment;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.App;
import cn.com.dravolio.chinesecinema.base.BaseFragment;
import cn.com.dravolio.chinesecinema.bean.Discount;
import cn.com.dravolio.chinesecinema.bean.DiscountBirth;
import cn.com.dravolio.chinesecinema.bean.DiscountGift;
import cn.com.dravolio.chinesecinema.bean.DiscountInfo;
import cn.com.dravolio.chinesecinema.bean.MyItem;
import cn.com.dravolio.chinesecinema.bean.Myself;
import cn.com.dravolio.chinesecinema.listener.DCallback;
import cn.com.dravolio.chinesecinema.ui.activity.CollectionActivity;
import cn.com.dravolio.chinesecinema.ui.activity.LoginActivity;
import cn.com.dravolio.chinesecinema.ui.activity.MyBillActivity;
import cn.com.dravolio.chinesecinema.ui.activity.MyCommentActivity;
import cn.com.dravolio.chinesecinema.ui.activity.MyMessageActivity;
import cn.com.dravolio.chinesecinema.ui.activity.ReuseActivity;
import cn.com.dravolio.chinesecinema.ui.activity.ScanActivity;
import cn.com.dravolio.chinesecinema.ui.activity.SignActivity;
import cn.com.dravolio.chinesecinema.ui.activity.WorldCupActivity;
import cn.com.dravolio.chinesecinema.ui.activitys.NewDiscountActivity;
import cn.com.dravolio.chinesecinema.ui.activitys.RealNameListAcyivity;
import cn.com.dravolio.chinesecinema.ui.adapter.MyItemAdapter;
import cn.com.dravolio.chinesecinema.ui.widget.CautionDialog;
import cn.com.dravolio.chinesecinema.ui.widget.TopMenu;
import cn.com.dravolio.chinesecinema.util.GlideUtil;
import cn.com.dravolio.chinesecinema.util.HttpConnect;
import cn.com.dravolio.chinesecinema.util.ItemView;
import cn.com.dravolio.chinesecinema.util.PriceUtil;
import cn.com.dravolio.chinesecinema.util.SPUtils;
import cn.com.dravolio.chinesecinema.util.ToastUtils;
import cn.com.dravolio.chinesecinema.util.Tool;
import cn.com.dravolio.chinesecinema.util.UIUtils;

import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * The grid adapter calls back into onrecycleItem with the tapped position, and the swipe layout
 * calls onRefresh.
 */
public class MyFragment extends BaseFragment implements MyItemAdapter.RecycleOnItemClick, SwipeRefreshLayout.OnRefreshListener {

    TopMenu topMenu;
    ScrollView mSv;

    ImageView mIvHeadIcon;
    TextView mTvNickname;
    TextView mTvBalance;
    TextView mTvIntegral;
    Button mBtnGuess;
    TextView mTvMyOrder;
    TextView mTvAppraise;
    Button mBtnLogout;
    RelativeLayout mRlAppraise;

    RelativeLayout mRlMyLogin;
    RelativeLayout mRlMyLogout;
    Button mBtnMyLogin;
    Button mBtnMyRegister;
    RecyclerView mRecyclerView;
    TextView menu_news;
    RelativeLayout news_discount_layout;
    RelativeLayout discount_layout;

    /**
     * A single Intent shared by the menu and click handlers. Each caller resets its target class,
     * but extras put on it earlier (type, balance, pageId) stay on it for later launches.
     */
    private Intent intent;

    /**
     * The adapter displays myItems; its positions are the same positions that index maps to
     * actions.
     */
    MyItemAdapter adapter;

    GridLayoutManager gridLayoutManager;
    String headPath;
    SwipeRefreshLayout refreshLayout;
    /**
     * Remain amount from the last successful profile load, sent as the balance extra when recharge
     * is tapped; it is null until such a load succeeds.
     */
    String balance;
    Receiver receiver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my, container, false);
        // Binding has to come before init and initRecycle, because both read bound fields such as
        // topMenu, refreshLayout and mRecyclerView.
        ButterKnife.bind(this, view);
        init();
        initRecycle();
        // Registered once per created view and unregistered in onDestroyView, so the registration
        // follows the view's lifetime.
        registerReceiver();
        return view;
    }

    boolean isFirst = true;

    @Override
    public void onResume() {
        super.onResume();
        if (isLogin()) {
            // initMyself switches the panels at once, while loadMyself fetches the counts, which
            // fill in when the reply arrives.
            initMyself();
            loadMyself();
            // Avatar precedence: a locally stored head image path first, then the server avatar
            // path appended to the image host, then the bundled default. For example, a stored
            // path of "/sdcard/a.jpg" wins even when mUser.avatar is set.
            headPath = mSpUtils.getString("user_head_path", "");
            if (!"".equals(headPath)) {
                GlideUtil.getInstance().imageCircleLoad(mContext, new File(headPath), mIvHeadIcon, UIUtils.dp2Px(85), UIUtils.dp2Px(85));
            } else {
                if (!"".equals(mUser.avatar)) {
                    GlideUtil.getInstance().imageCircleLoad(mContext, "https://oss.cinema-api.example" + mUser.avatar, mIvHeadIcon, UIUtils.dp2Px(85), UIUtils.dp2Px(85));
                } else {
                    GlideUtil.getInstance().imageCircleLoad(mContext, R.mipmap.head_icon, mIvHeadIcon, UIUtils.dp2Px(85), UIUtils.dp2Px(85));
                    mIvHeadIcon.setImageResource(R.mipmap.head_icon);
                }
            }

            // An empty nickname falls back to the mobile number, so the header always shows some
            // identifier.
            if ("".equals(mUser.nickname)) {
                mTvNickname.setText(mUser.mobile);
            } else {
                mTvNickname.setText(mUser.nickname);
            }
        } else {
            // Signed out: the counts reset to "0", the signed-out panel shows, the logout button
            // hides and the scroll view returns to the top. This is the same reset that the logout
            // confirmation performs.
            MobclickAgent.onProfileSignOff();
            mTvBalance.setText("0");
            mTvIntegral.setText("0");
            mTvAppraise.setText("0");

            mRlMyLogin.setVisibility(View.GONE);
            mRlMyLogout.setVisibility(View.VISIBLE);
            closeProgress();
            // The scroll is posted so that it runs after the visibility changes above have been
            // laid out.
            mSv.post(new Runnable() {
                @Override
                public void run() {
                    mSv.fullScroll(ScrollView.FOCUS_UP);
                }
            });
            mBtnLogout.setVisibility(View.INVISIBLE);

        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only the change to visible does any work; hiding the page triggers nothing.
        if (isVisibleToUser) {
            // Queues initMyself through the handler, so the panel toggle runs later on the
            // handler's thread rather than inside this callback.
            handler.sendEmptyMessage(0);
            // The coupon list loads on every visible hint in either branch; the flag is only
            // switched to true the first time.
            if (!App.expiredCoupon) {
                App.expiredCoupon = true;
                loadDiscountList();
            } else {
                loadDiscountList();
            }
            if (isLogin()) {
                loadMyself();
            }

            if (!App.birthDay && isLogin()) { //已登录且尚未检查过生日券
                // The flag is set before the request is sent, so visible hints that arrive while
                // it is pending, or any later ones in the same process, do not ask again.
                App.birthDay = true;
                checkBirthDay();
            }
        }
    }

    /**
     * Asks the server whether the current user has birthday coupons; a successful reply that
     * carries a coupon set opens the gift dialog.
     */
    public void checkBirthDay() {
        HttpConnect.post("https://platform.cinema-api.example/Api/Coupon/if_birthday", mSpUtils, mContext)
                .addParams("user_id", mUser.id)
                .build().execute(new DCallback<DiscountBirth>() {
            @Override
            public void onError(Call call, Exception e) {
                connectError();
            }

            @Override
            public void onResponse(DiscountBirth response) {
                if (isSuccess(response)) {
                    if (response.couponSet != null) {
                        showBrithDayGift(response.couponSet);
                    }
                }
                // The progress indicator is closed after any reply, whether or not a dialog
                // opened.
                closeProgress();
            }
        });
    }

    /**
     * Joins the non-null remarks with newlines into the dialog text. For example, remarks "A",
     * null, "C" give "A\nC": the null at index 1 is skipped, and no newline follows the last
     * index.
     */
    private void showBrithDayGift(List<DiscountInfo> couponSet) {
        StringBuffer content = new StringBuffer();
        // A null or empty list shows no dialog at all.
        if (couponSet != null && !couponSet.isEmpty()) {
            for (int i = 0; i < couponSet.size(); i++) {
                if (couponSet.get(i).remark != null) {
                    content.append(couponSet.get(i).remark);
                    if (i < couponSet.size() - 1) {
                        content.append("\n");
                    }
                }
            }
            // Touching outside and pressing back are both disabled, so the dialog waits for ignore
            // or claim; only claim triggers a request.
            new CautionDialog(mContext)
                    .build()
                    .setTitle("生日礼包")
                    .setTitleGravity(Gravity.CENTER_HORIZONTAL)
                    .setMessage(content.toString())
                    .setLeftBtnOnClickListener("忽略", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    })
                    .setRightBtnOnClickListener("领取", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getGift();
                        }
                    }).setCanceledOnTouchOutside(false)
                    .setCancelable(false)
                    .show();
        }
    }

    /**
     * Confirms the birthday gift with status "1", using the user read fresh from mSpUtils. It
     * toasts the reply's info on success and its message otherwise.
     */
    public void getGift() {
        HttpConnect.post("https://platform.cinema-api.example/Api/Coupon/confirm_birthday", mSpUtils, mContext)
                .addParams("user_id", mSpUtils.getUser().id)
                .addParams("status", "1")
                .build().execute(new DCallback<DiscountGift>() {
            @Override
            public void onError(Call call, Exception e) {
                connectError();
            }

            @Override
            public void onResponse(DiscountGift response) {
                if (isSuccess(response)) {
                    ToastUtils.showShortToast(mContext, response.info);
                } else {
                    ToastUtils.showShortToast(mContext, response.message);
                }
                closeProgress();
            }
        });
    }

    /*注册广播*/
    private void registerReceiver() {
        // Listens for the disconnect action; Receiver then reloads the stored user and refreshes
        // the panels.
        receiver = new Receiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("chinesecinema.intent.action.DISCONNECT");
        mContext.registerReceiver(receiver, filter);
    }

    @Override
    public void onrecycleItem(int postion) {
        // The position is translated through index into an action code. Code 7 is handled first
        // because it opens its page without requiring login. For example, in the nine-item layout
        // position 8 maps to 7, the last item added in init.
        if (index[postion] == 7) {
            startActivity(18);
            return;
        }
        if (isLogin()) {
            // Codes 2, 6 and 8 open ReuseActivity with a page id, and the rest set a concrete
            // activity on the shared intent. In the nine-item layout, position 0 maps to code 8,
            // the item that only that layout adds.
            switch (index[postion]) {
                case 0:
                    intent.setClass(mContext, MyBillActivity.class);
                    startActivity(intent);
                    break;
                case 1:
                    intent.setClass(mContext, RealNameListAcyivity.class);
                    intent.putExtra("type", 0);
                    startActivity(intent);
                    break;
                case 2:
                    startActivity(15);
                    break;
                case 3:
                    intent.setClass(mContext, CollectionActivity.class);
                    startActivity(intent);
                    break;
                case 4:
                    intent.setClass(mContext, MyCommentActivity.class);
                    startActivity(intent);
                    break;
                case 5:
                    startActivity(new Intent(getActivity(), NewDiscountActivity.class));
                    break;
                case 6:
                    startActivity(17);
                    break;
                case 8:
                    startActivity(24);
                    break;
            }
        } else {
            // Any other code while signed out goes to the login screen instead.
            intent.setClass(mContext, LoginActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh only reloads the profile; loadMyself stops the spinner on both success
        // and error.
        loadMyself();
    }

    private void init() {
        // The index array must line up with the order of setItemValue calls below. With the one
        // checked app id there are eight items and codes 0 to 7 match positions one to one;
        // otherwise the extra first item gets code 8 and the rest shift by one.
        if ("com.fanc.jukestboss".equals(getAppId())) {
            index = new int[]{0, 1, 2, 3, 4, 5, 6, 7};
        } else {
            index = new int[]{8, 0, 1, 2, 3, 4, 5, 6, 7};
        }
        topMenu.setRightIcon(R.mipmap.ic_scan);
        // Scanning requires the camera permission first and login second. A missing permission
        // shows the explanation dialog instead of opening any screen.
        topMenu.setRightIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] mPermissionList = new String[]{Manifest.permission.CAMERA};
                if (!Tool.haspermission(mContext, mPermissionList)) {
                    showDialogTipUserRequestPermission(mPermissionList, "相机权限未打开", "扫描二维码需要打开相机和散光灯的权限");
                } else {
                    Intent intent = new Intent();
                    if (isLogin()) {
                        intent.setClass(mContext, ScanActivity.class);
                        intent.putExtra("type", 0);
                        startActivity(intent);
                    } else {
                        intent.setClass(mContext, LoginActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });
        refreshLayout.setOnRefreshListener(this);
        // Created here before any handler can use it; every later launch reuses this one instance.
        intent = new Intent(mContext, ReuseActivity.class);
        initMyself();
        // This item is added first and only when the app id differs, which gives the list nine
        // entries instead of eight and moves the coupon item to position 6.
        if (!"com.fanc.jukestboss".equals(getAppId())) {
            setItemValue(R.mipmap.my_pay_online, R.string.my_pay_online);
        }
        setItemValue(R.mipmap.my_bill, R.string.my_bill);
        setItemValue(R.mipmap.real_name_info_iv, R.string.real_name_info_tv);
        setItemValue(R.mipmap.my_attention_cinema, R.string.attention_cinema);
        setItemValue(R.mipmap.my_cellection, R.string.collection);
        setItemValue(R.mipmap.my_comment, R.string.my_comment);
        setItemValue(R.mipmap.my_discount, R.string.my_discount);
        setItemValue(R.mipmap.my_complaint_statistics, R.string.complaint_statistics);
        setItemValue(R.mipmap.my_about_us, R.string.about_us);
        mBtnLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logout();
            }
        });
        mBtnMyLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, LoginActivity.class);
                startActivity(intent);
            }
        });
        mBtnMyRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, LoginActivity.class);
                intent.putExtra("isRegister", true);
                startActivity(intent);
            }
        });
    }

    void loadMyself() {
        // Loads the profile with no extra parameters; the request carries whatever HttpConnect
        // adds from mSpUtils.
        HttpConnect.post("https://platform.cinema-api.example/Api/User/myself", mSpUtils, mContext).build().execute(new DCallback<Myself>() {
            @Override
            public void onError(Call call, Exception e) {
                connectError();
                // The refresh spinner is stopped on errors too, so a failed pull does not leave it
                // spinning.
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onResponse(Myself response) {
                refreshLayout.setRefreshing(false);
                if (isSuccess(response)) {
                    showMyself(response);
                }
                closeProgress();
            }
        });
    }

    /**
     * Fills the header from the profile reply; each section is skipped or hidden when its data is
     * absent or zero.
     */
    void showMyself(Myself myself) {
        // A null balance leaves the previous balance, points and the balance field unchanged.
        if (myself.balance != null) {
            balance = myself.balance.remain;
            if ("MI 5s Plus".equals(Build.MODEL)) {
                // Both model branches format alike: remain is parsed as a double, which throws
                // NumberFormatException if it is not numeric, and shown through
                // PriceUtil.toPriceDouble.
                mTvBalance.setText("" + PriceUtil.toPriceDouble(Double.parseDouble(myself.balance.remain)));
            } else {
                mTvBalance.setText("" + PriceUtil.toPriceDouble(Double.parseDouble(myself.balance.remain)));
            }
            mTvIntegral.setText(myself.balance.score);
        }
        // The comment badge hides for a null comment count or for the string "0", and otherwise
        // shows the count as text.
        if (myself.comment != null && !myself.comment.equals("0")) {
            discount_layout.setVisibility(View.VISIBLE);
            mTvAppraise.setText(myself.comment);
        } else {
            discount_layout.setVisibility(View.GONE);
        }

        // A reply count of 0 hides the message badge; any other value, for example 3, is shown as
        // "3".
        if (myself.reply_msg_num == 0) {
            news_discount_layout.setVisibility(View.GONE);
        } else {
            news_discount_layout.setVisibility(View.VISIBLE);
            menu_news.setText(myself.reply_msg_num + "");
        }
    }

    /**
     * Created with the no-argument constructor, so messages are handled on the looper of the
     * thread that constructs the fragment. Every message, whatever its content, just reruns
     * initMyself.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            initMyself();
        }
    };

    /**
     * Switches between the signed-in and signed-out panels. Views are changed only when mRlMyLogin
     * is not already in the target state, but the signed-out branch scrolls back to the top on
     * every call.
     */
    void initMyself() {
        if (isLogin()) {
            if (mRlMyLogin.getVisibility() != View.VISIBLE) {
                mRlMyLogin.setVisibility(View.VISIBLE);
                mRlMyLogout.setVisibility(View.GONE);
                mBtnLogout.setVisibility(View.VISIBLE);
            }
        } else {
            if (mRlMyLogin.getVisibility() != View.GONE) {
                mRlMyLogin.setVisibility(View.GONE);
                mRlMyLogout.setVisibility(View.VISIBLE);
                mBtnLogout.setVisibility(View.INVISIBLE);
            }
            mSv.post(new Runnable() {
                @Override
                public void run() {
                    mSv.fullScroll(ScrollView.FOCUS_UP);
                }
            });
        }
    }

    private void setItemView(final ItemView itemView, int iconId, int titleId) {
        itemView.setIcon(iconId);
        itemView.setText(titleId);
        itemView.setRightIcon(R.mipmap.right);
    }

    /**
     * The order of items here is the grid order, which both index and the badge updates in
     * loadDiscountList depend on.
     */
    List<MyItem> myItems = new ArrayList<>();

    /**
     * Appends a single entry, so each call takes the next grid position.
     */
    private void setItemValue(int iconId, int titleId) {
        MyItem myItem = new MyItem();
        myItem.setTitle(titleId);
        myItem.setIconRes(iconId);
        myItems.add(myItem);
    }

    /**
     * Maps a grid position to an action code; it stays null until init runs.
     */
    int[] index = null;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check plus reset means a second call does not unregister the same receiver
        // twice.
        if (receiver != null) {
            mContext.unregisterReceiver(receiver);
            receiver = null;
        }
        // Unbinding clears the view fields, so no reply arriving after this point can reach the
        // old views through them.
        ButterKnife.unbind(this);
    }

    /**
     * Reached through the binder's listeners for the eight wired ids, and every action requires
     * login. For example, recharge adds the last loaded balance as an extra and then opens
     * ReuseActivity with page id 6.
     */
    public void onClick(View view) {
        if (isLogin()) {
            switch (view.getId()) {
                case R.id.iv_head_icon:
                    startActivity(5);
                    break;
                case R.id.btn_sign:
                    intent.setClass(mContext, SignActivity.class);
                    startActivity(intent);
                    break;
                case R.id.btn_guess:
                    startActivity(new Intent(mContext, WorldCupActivity.class));
                    break;
                case R.id.login_menu_orders:
                    startActivity(7);
                    break;
                case R.id.login_menu_appraise:
                    startActivity(8);
                    break;
                case R.id.login_menu_news:
                    intent.setClass(mContext, MyMessageActivity.class);
                    startActivity(intent);
                    break;
                case R.id.login_menu_discount:
                    startActivity(22);
                    break;
                case R.id.btn_recharge:
                    intent.putExtra("balance", balance);
                    startActivity(6);
                    break;


            }
        } else {
            intent.setClass(mContext, LoginActivity.class);
            startActivity(intent);
        }
    }

    private void initRecycle() {
        // The grid is kept from taking focus; this line comes before the adapter is attached.
        mRecyclerView.setFocusable(false);
        // The adapter shares the myItems list itself, so the setCount calls in loadDiscountList
        // show up after notifyItemChanged.
        adapter = new MyItemAdapter(myItems, getActivity());
        adapter.setRecycleOnItemClick(this);
        // Three columns, so nine items fill three rows and eight items leave the last row two
        // wide.
        gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
    }

    void logout() {
        // Logging out is local only: confirming removes the is_login key and the stored user and
        // resets the header, and no request is sent. Cancel and touching outside both leave the
        // session as it was.
        new CautionDialog(mContext)
                .build()
                .setTitle(mContext.getResources().getString(R.string.app_tip))
                .setMessage(mContext.getResources().getString(R.string.confirm_logout))
                .setMessageGravity(Gravity.CENTER_HORIZONTAL)
                .setLeftBtnOnClickListener(mContext.getResources().getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .setRightBtnOnClickListener(mContext.getResources().getString(R.string.confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showProgress();
                        mSpUtils.removeKey("is_login");
                        mSpUtils.removeUser();
                        MobclickAgent.onProfileSignOff();
                        mTvBalance.setText("0");
                        mTvIntegral.setText("0");
                        mTvAppraise.setText("0");

                        mRlMyLogin.setVisibility(View.GONE);
                        mRlMyLogout.setVisibility(View.VISIBLE);
                        closeProgress();
                        mSv.post(new Runnable() {
                            @Override
                            public void run() {
                                mSv.fullScroll(ScrollView.FOCUS_UP);
                            }
                        });
                        mBtnLogout.setVisibility(View.INVISIBLE);
                    }
                })
                .setCanceledOnTouchOutside(true)
                .show();
    }

    /**
     * Routes to ReuseActivity through the shared intent, with the page id as the pageId extra.
     */
    private void startActivity(int pageId) {
        intent.setClass(mContext, ReuseActivity.class);
        intent.putExtra("pageId", pageId);
        startActivity(intent);
    }

    //查询优惠券列表，并提示即将过期的优惠券
    private void loadDiscountList() {
        // The progress indicator opened here is closed on the reply paths below, including the
        // early return.
        showProgress();
        HttpConnect.post("https://platform.cinema-api.example/Api/Coupon/couponList", mSpUtils, mContext).addParams("user_id", mUser.id).addParams("size", "100").build().execute(new DCallback<Discount>() {
            @Override
            public void onError(Call call, Exception e) {
                connectError();
            }

            @Override
            public void onResponse(Discount response) {
                // Replies with this code return before isSuccess runs, so the coupon badge keeps
                // its previous count.
                if (response.code == 46005) {
                    closeProgress();
                    return;
                }
                if (isSuccess(response)) {
                    // The badge goes on the coupon item, which sits at position 6 in the nine-item
                    // layout and position 5 in the eight-item one, matching the order of
                    // setItemValue calls in init.
                    if (!"com.fanc.jukestboss".equals(getAppId())) {
                        if (response.list.size() != 0) {
                            myItems.get(6).setCount(response.list.size());
                            adapter.notifyItemChanged(6);
                        } else {
                            myItems.get(6).setCount(0);
                            adapter.notifyItemChanged(6);
                        }
                    } else {
                        if (response.list.size() != 0) {
                            myItems.get(5).setCount(response.list.size());
                            adapter.notifyItemChanged(5);
                        } else {
                            myItems.get(5).setCount(0);
                            adapter.notifyItemChanged(5);
                        }
                    }

                    // Counts coupons that isEpire flags; a count above zero offers a
                    // non-cancelable dialog, and yes opens the coupon list.
                    int expireds = 0;
                    for (DiscountInfo discountInfo : response.list) {
                        if (isEpire(discountInfo.end_time)) {
                            expireds++;
                        }
                    }
                    if (expireds > 0) {
                        new CautionDialog(mContext)
                                .build()
                                .setTitle("过期通知")
                                .setTitleGravity(Gravity.CENTER_HORIZONTAL)
                                .setMessage("你有 " + expireds + " 张优惠券即将过期，是否查看？")
                                .setLeftBtnOnClickListener("否", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                })
                                .setRightBtnOnClickListener("是", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(getActivity(), NewDiscountActivity.class);
                                        startActivity(intent);
                                    }
                                }).setCanceledOnTouchOutside(false)
                                .setCancelable(false)
                                .show();
                    }
                }
                closeProgress();
            }
        });
    }

    //优惠券结束时间（秒）距现在不足一天即视为即将过期
    public boolean isEpire(long endTime) {
        // endTime is in seconds, so it is scaled to milliseconds before it is compared with the
        // clock. For example, an end one hour away gives 3,600,000 < 86,400,000 and returns true,
        // and an end already in the past gives a negative difference, which also returns true.
        long time = endTime * 1000l;
        long currentTimeMillis = System.currentTimeMillis();
        long l = time - currentTimeMillis;
        return l < 86400000L;
    }

    /**
     * Inner class, so it reads and writes the fragment's mSpUtils and mUser directly.
     */
    class Receiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Reloads the stored user before initMyself runs, so isLogin and the panel switch
            // reflect the storage state after the disconnect.
            mSpUtils = new SPUtils(mContext);
            mUser = mSpUtils.getUser();
            initMyself();
        }
    }

}
