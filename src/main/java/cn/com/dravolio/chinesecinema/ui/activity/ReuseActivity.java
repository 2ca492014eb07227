/*
 * Hosts one of many screens in a single activity. The integer pageId extra picks an init method,
 * which builds a fragment and feeds it any intent extras it needs. That method then hands the
 * fragment, a title and a tag to initFragment, which fills the container and sets the top menu
 * title. Some pages also wire extra top menu buttons that open ExplainActivity or call into their
 * fragment. Touch events are first offered to any registered MyOnTouchListener, and a broadcast
 * receiver closes the activity on either of two success actions.
 */
package cn.com.dravolio.chinesecinema.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.BaseFragmentActivity;
import cn.com.dravolio.chinesecinema.bean.MemberCard;
import cn.com.dravolio.chinesecinema.ui.fragment.AboutUsFragment;
import cn.com.dravolio.chinesecinema.ui.fragment.AttentionCinemaFragment;
import cn.com.dravolio.chinesecinema.ui.fragment.CinemaListFragment;
import cn.com.dravolio.chinesecinema.ui.fragment.CommentFilmFragment;
import cn.com.dravolio.chinesecinema.ui.fragment.CommentFragment;
import cn.com.dravolio.chinesecinema.ui.fragment.ComplaintStatisticsFragment;
import cn.com.dravolio.chinesecinema.ui.fragment.DiscountFragment;
import cn.com.dravolio.chinesecinema.ui.fragment.FilmImageFragment;
import cn.com.dravolio.chinesecinema.ui.fragment.InformationTotalPriceFra;
import cn.com.dravolio.chinesecinema.ui.fragment.InfromationNewsFragment;
import cn.com.dravolio.chinesecinema.ui.fragment.MemberFragment;
import cn.com.dravolio.chinesecinema.ui.fragment.MemberMainFragment;
import cn.com.dravolio.chinesecinema.ui.fragment.MemberOtherFragment;
import cn.com.dravolio.chinesecinema.ui.fragment.MyInfoFragment;
import cn.com.dravolio.chinesecinema.ui.fragment.OrderFragment;
import cn.com.dravolio.chinesecinema.ui.fragment.PayOnLineFragment;
import cn.com.dravolio.chinesecinema.ui.fragment.PrivacyPolicyFragment;
import cn.com.dravolio.chinesecinema.ui.fragment.RechargeFragment;
import cn.com.dravolio.chinesecinema.ui.fragment.RefundTicketFragment;
import cn.com.dravolio.chinesecinema.ui.fragment.RegisterAgreementFra;
import cn.com.dravolio.chinesecinema.ui.fragment.ScratchCardFragment;
import cn.com.dravolio.chinesecinema.ui.fragments.IntegralStoreFragment;
import cn.com.dravolio.chinesecinema.ui.widget.TopMenu;
import cn.com.dravolio.chinesecinema.util.ActivityManage;
import cn.com.dravolio.chinesecinema.util.ToastUtils;

import java.util.ArrayList;

/**
 * 根据pageId加载对应Fragment的容器
 */
public class ReuseActivity extends BaseFragmentActivity {
    /**
     * Fragment tags, one per page; initFragment uses them to find an instance the FragmentManager
     * already holds. Distinct tags keep apart pages that share a fragment class, such as news and
     * film information.
     */
    public static final String TAG_MORE_CINEMA = "more_cinema";
    public static final String TAG_MY_MESSAGE = "my_message";
    public static final String TAG_MY_COMMENT = "my_comment";
    public static final String TAG_FILM_IMAGE = "film_image";
    public static final String TAG_INFORMATION_NEWS = "information_news";
    public static final String TAG_INFORMATION_FILM = "information_film";
    public static final String TAG_INFORMATION_TOTAL_PRICE = "information_total_price";
    public static final String TAG_MY_INFO = "my_info";
    public static final String TAG_MY_BILL = "my_bill";
    public static final String TAG_RECHARGE = "recharge";
    public static final String TAG_MY_ORDER = "my_order";
    public static final String TAG_APPRAISE = "appraise";
    public static final String TAG_CINEMA_DETAIL = "cinema_detail";
    public static final String TAG_MY_COMMENT_FILM = "my_comment_film";
    public static final String TAG_MY_COLLECTION = "my_collection";
    public static final String TAG_MY_DISCOUNT = "my_discount";
    public static final String TAG_MY_ATTENTION_CINEMA = "my_attention_cinema";
    public static final String TAG_MY_INTEGRAL_STORE = "my_integral_store";
    public static final String TAG_MEMBER_CARD = "membercard_other";
    public static final String TAG_MY_COMPLAINT_STATISTICS = "my_complaint_statistics";
    public static final String TAG_MY_ABOUT_US = "my_about_us";
    public static final String TAG_REGISTER_AGREEMENT = "register_agreement";
    public static final String TAG_MEMBER_MAIN = "member_main";
    public static final String TAG_MEMBER = "member";
    public static final String TAG_SCRATCH_CARD = "scratch_card";
    public static final String TAG_PAY_ONLINE = "pay_online";
    public static final String TAG_PRIVACY_POLICY = "privacy_policy";
    public static final String TAG_REFUND_TICKET = "refund_ticket";

    /**
     * Page selector read from the pageId extra. -1 is both the initial value and the default when
     * the extra is absent, and it matches no case in initPage, so the container stays empty.
     */
    int pageId = -1;
    TopMenu mTpReuse;
    ImageView question_iv;
    /**
     * Set to this in init; every page method reads resources through it, so init must run before
     * initPage.
     */
    Activity mActivity;
    /**
     * Launch intent, kept so that page methods can read their extras from it.
     */
    Intent intent;
    /**
     * True once the receiver is registered; onDestroy unregisters only when it is set.
     */
    boolean isRegist;
    Receiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because the binder looks up
        // topmenu_reuse and question_iv in it and throws if either is missing.
        setContentView(R.layout.activtiy_reuse);
        ButterKnife.bind(ReuseActivity.this);
        // init must come before getPageId: init sets mActivity and the back icon, and the page
        // methods reached from getPageId use both mActivity and mTpReuse.
        init();
        getPageId();

        // Registers this activity with ActivityManage once the page is set up.
        ActivityManage.addActivity(mContext);
    }

    /**
     * Listeners that see every touch before normal dispatch. An ArrayList keeps duplicates, so a
     * listener added twice is called twice per event, and it holds each listener until it is
     * unregistered.
     */
    private ArrayList<MyOnTouchListener> onTouchListeners = new ArrayList<MyOnTouchListener>();

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each non-null listener is called in registration order. Its boolean result is ignored,
        // so a listener can observe an event but never consume it, and super still dispatches it.
        for (MyOnTouchListener listener : onTouchListeners) {
            if (listener != null) {
                listener.onTouch(ev);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public interface MyOnTouchListener {
        public boolean onTouch(MotionEvent ev);
    }

    public void registerMyOnTouchListener(MyOnTouchListener myMyOnTouchListener) {
        onTouchListeners.add(myMyOnTouchListener);
    }

    /**
     * Removes only the first matching entry, so a listener registered twice is still called once
     * per event afterwards.
     */
    public void unregisterMyOnTouchListener(MyOnTouchListener myMyOnTouchListener) {
        onTouchListeners.remove(myMyOnTouchListener);
    }

    private void init() {
        mActivity = this;
        mTpReuse.setLeftIcon(R.mipmap.left);
        // The back icon simply finishes this activity, whatever page it shows.
        mTpReuse.setLeftIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.finish();
            }
        });
    }

    private void getPageId() {
        intent = getIntent();
        // A missing extra yields -1, which shows no page.
        pageId = intent.getIntExtra("pageId", -1);
        initPage();
        // The receiver is registered for every pageId, including values that show no page.
        registerReciever();
    }

    /**
     * Listens for two success actions; a broadcast with either one finishes this activity through
     * Receiver.
     */
    void registerReciever() {
        receiver = new Receiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("chinesecinema.intent.action.EXCHANGE_SUCCESS");
        filter.addAction("chinesecinema.intent.action.PAY_SUCCESS");
        registerReceiver(receiver, filter);
        isRegist = true;
    }

    private void initPage() {
        // Maps pageId to a page; for example, pageId 14 runs initMyDiscount and pageId 21 runs
        // initMember. Numbers without a case (9, 11 to 13, anything below 1 or above 27) leave the
        // container empty and the title unchanged.
        switch (pageId) {
            case 1:
                initMoreCinema();
                break;

            case 2:
                initInformationNews();
                break;

            case 3:
                initInformationFilm();
                break;

            case 4:
                initInformationTotalPrice();
                break;

            case 5:
                initMyinfo();
                break;
            case 6:
                initRecharge();
                break;

            case 7:
                initMyOrder();
                break;

            case 8:
                initAppraise();
                break;
            case 10:
                initFilmComment();
                break;
            case 14:
                initMyDiscount();
                break;
            case 15:
                initAttentionCinema();
                break;
            case 16:
                initIntegralStore();
                break;
            case 17:
                initComplaintStatistics();
                break;
            case 18:
                initAboutUs();
                break;
            case 19:
                initRegisterAgreement();
                break;
            case 20:
                initFilmImage();
                break;
            case 21:
                initMember();
                break;
            case 22:
                initMemberMain();
                break;
            case 23:
                initScratchCard();
                break;
            case 24:
                initPayOnline();
                break;
            case 25:
                initMemberCard();
                break;
            case 26:
                initPrivacyPolicy();
                break;
            case 27:
                initRefundTicket();
                break;

        }
    }

    /**
     * 退票
     */
    private void initRefundTicket() {
        Fragment fra = new RefundTicketFragment();
        String title = mActivity.getResources().getString(R.string.refund_ticket_tv1);
        initFragment(title, fra, TAG_REFUND_TICKET);
    }

    /**
     * 隐私政策
     */
    private void initPrivacyPolicy() {
        Fragment fra = new PrivacyPolicyFragment();
        String title = mActivity.getResources().getString(R.string.privacy_policy);
        initFragment(title, fra, TAG_PRIVACY_POLICY);
    }

    /**
     * 线上支付
     */
    private void initPayOnline() {
        Fragment fra = new PayOnLineFragment();
        String title = mActivity.getResources().getString(R.string.my_pay_online);
        initFragment(title, fra, TAG_PAY_ONLINE);
    }

    /**
     * 会员卡(别人的)
     */
    private void initMemberCard() {
        Fragment fra = new MemberOtherFragment();
        String title = mActivity.getResources().getString(R.string.my_member_card);
        initFragment(title, fra, TAG_MEMBER_CARD);
    }

    /**
     * 会员入口
     */
    private void initMember() {
        Fragment fra = new MemberFragment();
        String title = mActivity.getResources().getString(R.string.member);
        initFragment(title, fra, TAG_MEMBER);
    }

    /**
     * 会员主页
     */
    private void initMemberMain() {
        // Shares the member title string with initMember but uses its own fragment and tag, so the
        // two pages never reuse each other's instance.
        Fragment fra = new MemberMainFragment();
        String title = mActivity.getResources().getString(R.string.member);
        initFragment(title, fra, TAG_MEMBER_MAIN);
    }

    /**
     * 刮刮卡
     */
    private void initScratchCard() {
        Fragment fra = new ScratchCardFragment();
        String title = mActivity.getResources().getString(R.string.scratch);
        initFragment(title, fra, TAG_SCRATCH_CARD);
    }

    /**
     * 影片剧照
     */
    private void initFilmImage() {
        FilmImageFragment fra = new FilmImageFragment();
        // The image list and film name come from the extras before the fragment is added; either
        // is null if the caller did not put it.
        fra.setImages(intent.getStringArrayListExtra("list"));
        fra.setFilmName(intent.getStringExtra("filmName"));
        String title = mActivity.getResources().getString(R.string.film_image1);
        initFragment(title, fra, TAG_FILM_IMAGE);
    }

    /**
     * 积分商城
     */
    private void initIntegralStore() {
        initFragment(mActivity.getResources().getString(R.string.integral_store), new IntegralStoreFragment(), TAG_MY_INTEGRAL_STORE);
        // initFragment has already set the title. The right icon then opens ExplainActivity with
        // pageId 16, the same number that selected this page.
        mTpReuse.setRightIcon(R.mipmap.discount_explain);
        mTpReuse.setRightIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent1 = new Intent(mActivity, ExplainActivity.class);
                intent1.putExtra("pageId", 16);
                startActivity(intent1);
            }
        });
    }

    /**
     * 关于我们
     */
    private void initAboutUs() {
        initFragment(mActivity.getResources().getString(R.string.about_us), new AboutUsFragment(), TAG_MY_ABOUT_US);
    }

    /**
     * 投诉统计
     */
    private void initComplaintStatistics() {
        initFragment(mActivity.getResources().getString(R.string.complaint_statistics), new ComplaintStatisticsFragment(), TAG_MY_COMPLAINT_STATISTICS);
    }

    /**
     * 关注影院
     */
    private void initAttentionCinema() {
        initFragment(mActivity.getResources().getString(R.string.attention_cinema), new AttentionCinemaFragment(), TAG_MY_ATTENTION_CINEMA);
    }

    /**
     * 注册协议
     */
    private void initRegisterAgreement() {
        initFragment(mActivity.getResources().getString(R.string.register_agreement), new RegisterAgreementFra(), TAG_REGISTER_AGREEMENT);
    }


    private void initCinemaDetail() {

    }

    private void initMyBill() {

    }

    private void initMyMessage() {

    }

    private void initMyCollection() {

    }

    /**
     * 我的优惠券
     */
    private void initMyDiscount() {
        DiscountFragment frag = new DiscountFragment();
        // The result extra holds the raw scan text that ScanActivity passes when it opens this
        // page with pageId 14. It is null when the page is opened without it.
        frag.setResult(getIntent().getStringExtra("result"));
        initFragment(mActivity.getResources().getString(R.string.discount_coupon), frag, TAG_MY_DISCOUNT);
        // The right text and the right icon both open the fragment's popup, while the question
        // icon opens ExplainActivity with pageId 14.
        mTpReuse.setRightIcon(R.mipmap.menu_right);
        // This page is the only one that sets question_iv's visibility or click listener.
        question_iv.setVisibility(View.VISIBLE);
        question_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ExplainActivity.class);
                intent.putExtra("pageId", 14);
                startActivity(intent);
            }
        });
        mTpReuse.setRightTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showShortToast(ReuseActivity.this, "onClick");
                frag.showPopWin();
            }
        });
        mTpReuse.setRightIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                frag.showPopWin();
            }
        });
    }

    /**
     * 影片评论列表
     */
    private void initFilmComment() {
        initFragment(mActivity.getResources().getString(R.string.comment_film), new CommentFilmFragment(), TAG_MY_COMMENT_FILM);
    }

    private void initMyComment() {

    }

    /**
     * 充值
     */
    private void initRecharge() {
        RechargeFragment rf = new RechargeFragment();
        // Balance, result mode (false when absent) and member card come from the extras. The card
        // is cast from the serializable extra, so the caller must put a MemberCard under that key
        // or nothing at all.
        rf.setBalance(intent.getStringExtra("balance"));
        rf.setForResult(intent.getBooleanExtra("isForResult", false));
        rf.setMemberCard((MemberCard) intent.getSerializableExtra("memberCard"));
        initFragment(mActivity.getResources().getString(R.string.recharge), rf, TAG_RECHARGE);
    }

    /**
     * 待评价
     */
    private void initAppraise() {
        initFragment("待评价", new CommentFragment(), TAG_APPRAISE);
    }

    /**
     * 我的订单
     */
    private void initMyOrder() {
        // The top menu is hidden for orders; initFragment still sets its title, which is simply
        // not seen.
        mTpReuse.setVisibility(View.GONE);
        initFragment(mActivity.getResources().getString(R.string.my_order), new OrderFragment(), TAG_MY_ORDER);

    }

    /**
     * 个人资料
     */
    private void initMyinfo() {
        initFragment(mActivity.getResources().getString(R.string.my_info), new MyInfoFragment(), TAG_MY_INFO);
    }

    /**
     * 影院资讯
     */
    private void initInformationNews() {
        InfromationNewsFragment frag = new InfromationNewsFragment();
        // Categories 1 and 2 (see initInformationFilm) share InfromationNewsFragment. The category
        // value and the separate tags keep the two pages distinct.
        frag.setCategory(1);
        initFragment(mActivity.getResources().getString(R.string.information_news), frag, TAG_INFORMATION_NEWS);
    }

    /**
     * 最近影讯
     */
    private void initInformationFilm() {
        InfromationNewsFragment frag = new InfromationNewsFragment();
        frag.setCategory(2);
        initFragment(mActivity.getResources().getString(R.string.information_film), frag, TAG_INFORMATION_FILM);

    }

    /**
     * 总票房
     */
    private void initInformationTotalPrice() {
        initFragment(mActivity.getResources().getString(R.string.information_film_total_price), new InformationTotalPriceFra(), TAG_INFORMATION_TOTAL_PRICE);

    }

    /**
     * 更多影院
     */
    private void initMoreCinema() {
        initFragment(mActivity.getResources().getString(R.string.cinema_detail), new CinemaListFragment(), TAG_MORE_CINEMA);
    }

    /**
     * Sets the top menu title, then fills the container with the fragment already registered under
     * tag if one exists, otherwise with fra. When the activity is recreated, the FragmentManager
     * restores the earlier fragment under its tag. In that case the freshly built fra, and
     * anything set on it such as extras or a category, is discarded in favour of the restored
     * instance.
     */
    private void initFragment(String title, Fragment fra, String tag) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        mTpReuse.setTitle(title);
        Fragment f = fm.findFragmentByTag(tag);
        if (f == null)
            ft.replace(R.id.fl_reuse_container, fra, tag);
        else
            ft.replace(R.id.fl_reuse_container, f, tag);
        // commit is asynchronous: the fragment is attached after onCreate returns, not before this
        // call ends.
        ft.commit();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards unregisterReceiver, which throws for a receiver that was never registered.
        if (isRegist) {
            unregisterReceiver(receiver);
        }
        // Clears the bound view fields through the binder's unbind.
        ButterKnife.unbind(this);
    }

    /**
     * Finishes the activity on any broadcast that matches the filter, whichever page it shows; the
     * intent's contents are not read.
     */
    private class Receiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    }

}
