/*
 * Shows the signed-in user's member card and lets the user bind, unbind or open details for it.
 * onCreateView inflates and binds the layout, then init builds one input popup, sizes the card
 * logo area and fetches the card. Pull-to-refresh and a pay-success broadcast both fetch it again.
 * Each fetch result goes through showCardInfo, which stores memberCard and switches between the
 * card panel and the add-card entry. The click handlers read memberCard to decide whether a card
 * is bound. finish stops the refresh spinner and cancels a 12-second fallback that would otherwise
 * stop it as failed.
 */
package cn.com.dravolio.chinesecinema.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.BaseBean;
import cn.com.dravolio.chinesecinema.base.BaseFragment;
import cn.com.dravolio.chinesecinema.bean.MemberCard;
import cn.com.dravolio.chinesecinema.listener.DCallback;
import cn.com.dravolio.chinesecinema.listener.DialogListener;
import cn.com.dravolio.chinesecinema.ui.activity.MemberDailtActivity;
import cn.com.dravolio.chinesecinema.ui.activity.ReuseActivity;
import cn.com.dravolio.chinesecinema.ui.popu.InputPopupWindow;
import cn.com.dravolio.chinesecinema.util.DateFormatUtil;
import cn.com.dravolio.chinesecinema.util.DeviceUtil;
import cn.com.dravolio.chinesecinema.util.GlideUtil;
import cn.com.dravolio.chinesecinema.util.HttpConnect;
import cn.com.dravolio.chinesecinema.util.SPUtils;
import cn.com.dravolio.chinesecinema.util.StringUtils;
import cn.com.dravolio.chinesecinema.util.ToastUtils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import okhttp3.Call;

public class MemberOtherFragment extends BaseFragment {
    TextView mTvIntegral;
    TextView mTvCardNumber;
    TextView mTvBalance;
    TextView mTvDiscount;
    LinearLayout mllBalance;
    LinearLayout mllIntegral;
    LinearLayout mllDiscount;
    LinearLayout mllmemberAdd;
    RelativeLayout mrlMemberLogo;
    ImageView mimgMemberLogo;
    SmartRefreshLayout refreshLayout;

    TextView mTvName;
    TextView mTvPhone;
    TextView mTvNumber;
    TextView mTvBalence;
    TextView mTvScore;
    TextView mTvLevel;
    TextView mTvType;
    TextView mTvCinema;
    LinearLayout mLLMember;
    TextView mTvEndTime;

    String balance;
    /**
     * The root view is kept so the popup can later find refreshLayout inside it as its anchor.
     */
    View view;
    /**
     * Registered in onCreateView and released in onDestroyView. It is non-null only between the
     * two.
     */
    Receiver receiver;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_menber_other, container, false);
        // Binding must come before init, because init reads mrlMemberLogo and refreshLayout
        // straight away.
        ButterKnife.bind(this, view);
        init();
        // A new receiver is registered each time the view is created. onDestroyView undoes this
        // for each view.
        registerReceivered();
        return view;
    }

    private void init() {
        // One popup serves both binding and unbinding. The type passed to updataView comes back
        // here: 0 means bind, and any other value means unbind. para[0] holds the card number and
        // para[1] the password.
        popupWindow = new InputPopupWindow(getActivity(), new DialogListener() {

            @Override
            public void onSureClickListener(View v, String[] para, int type) {
                if (type == 0) {
                    if (StringUtils.isEmpty(para[0])) {
                        ToastUtils.makePicTextShortToast(mContext, "请输入卡号！");
                        return;
                    }
                    if (StringUtils.isEmpty(para[1])) {
                        ToastUtils.makePicTextShortToast(mContext, "请输入密码！");
                        return;
                    }
                    bindCard(para[0], para[1]);
                } else {
                    // Unbinding needs only the password, because unbindCard takes the card id from
                    // the stored memberCard.
                    if (StringUtils.isEmpty(para[1])) {
                        ToastUtils.makePicTextShortToast(mContext, "请输入密码！");
                        return;
                    }
                    unbindCard(para[1]);
                }
            }

            @Override
            public void onCancelClickListener(View v) {

            }
        });

        // The card area is the screen width minus 32dp of margin, with a height of 60% of that
        // width. For example, on a 1080px screen at 3x density, 32dp is 96px, so the width is 984
        // and the height is 984*6/10 = 590 with integer division.
        int width = DeviceUtil.getScreenWidth(mContext) - DeviceUtil.dpTopx(mContext, 32);
        // The existing params object is changed in place. This runs before the view is returned
        // from onCreateView, so the first layout pass picks up the new size.
        ViewGroup.LayoutParams layoutParams = mrlMemberLogo.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = width * 6 / 10;
        loadCardInfo();

        //刷新控件刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A 12-second fallback that ends the refresh as failed if no response arrives
                // first. finish removes it again.
                handler.sendEmptyMessageDelayed(0, 12000);
                loadCardInfo();
            }
        });
    }

    /**
     * Every message this handler receives ends the refresh as failed. Only message 0 is ever sent.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            finish(false);
        }

    };

    /**
     * The pending timeout is removed first so it cannot fire later and end a new refresh. The flag
     * tells the refresh layout whether the refresh succeeded.
     */
    public void finish(boolean b) {
        handler.removeMessages(0);
        refreshLayout.finishRefresh(b);
    }

    /**
     * Balance, points and unbind each need a bound card, which means memberCard was set non-null
     * by showCardInfo. The add-card entry is offered either way.
     */
    public void onClick(View view) {
        Intent intent = new Intent();

        switch (view.getId()) {
            case R.id.ll_member_balance://会员余额
                if (memberCard == null) {
                    ToastUtils.showShortToast(mContext, "请先绑定会员卡");
                    return;
                }
                // The balance page receives the remaining amount and the whole card, and is opened
                // through the pageId helper below as page 6.
                intent.putExtra("balance", memberCard.cardInfo.remain);
                intent.putExtra("memberCard", memberCard);
                startActivity(6, intent);
                break;
            case R.id.ll_member_integral://积分
                if (memberCard == null) {
                    ToastUtils.showShortToast(mContext, "请先绑定会员卡");
                    return;
                }
                // The points page is opened directly, with no extras.
                intent.setClass(mContext, MemberDailtActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_member_discount://会员卡解绑
                if (memberCard == null) {
                    ToastUtils.showShortToast(mContext, "请先绑定会员卡");
                    return;
                }
                delMemberCar();
                break;

            case R.id.ll_meber_add://绑定会员卡
                addMemberCar();
                break;
        }
    }


    InputPopupWindow popupWindow;

    private void addMemberCar() {
        // Sets the popup title and mode. onSureClickListener receives the mode back as type.
        popupWindow.updataView("绑定会员卡", 0);
        // The popup is centred over refreshLayout, looked up again from the stored root view.
        popupWindow.showAtLocation((View) view.findViewById(R.id.refreshLayout), Gravity.CENTER, 0, 0);
    }

    private void delMemberCar() {
        popupWindow.updataView("会员卡解绑", 1);
        popupWindow.showAtLocation((View) view.findViewById(R.id.refreshLayout), Gravity.CENTER, 0, 0);
    }

    //绑定会员卡
    public void bindCard(CharSequence cardNumber, CharSequence cardPass) {
        // On success the returned card goes to showCardInfo, which replaces the stored memberCard
        // and refreshes every card view. On a failed result the server's message is shown.
        showProgress();
        HttpConnect.post("https://platform.cinema.example/Api/User/bindCard", mSpUtils, mContext)
                .addParams("cardNumber", cardNumber.toString())
                .addParams("cardPass", cardPass.toString())
                .build().execute(new DCallback<MemberCard>() {
            @Override
            public void onError(Call call, Exception e) {
                connectError();
            }

            @Override
            public void onResponse(MemberCard response) {
                closeProgress();
                if (isSuccess(response)) {
                    ToastUtils.showShortToast(mContext, "绑定成功");
                    showCardInfo(response);
                } else {
                    ToastUtils.showShortToast(mContext, response.message);
                }
            }
        });
    }

    //解绑会员卡
    public void unbindCard(CharSequence cardPass) {

        // The null check must run first so that isEmpty is never handed null.
        if (cardPass == null || StringUtils.isEmpty(cardPass)) {
            ToastUtils.showShortToast(mContext, "密码不能为空");
            return;
        }
        showProgress();
        // memberCard.cardInfo.id is read here without a check. The unbind popup is only opened
        // when memberCard is non-null, and showCardInfo never stores a card whose cardInfo is
        // null.
        HttpConnect.post("https://platform.cinema.example/Api/User/unbindCard", mSpUtils, mContext)
                .addParams("id", memberCard.cardInfo.id)
                .addParams("cardPass", cardPass.toString())
                .build().execute(new DCallback<BaseBean>() {
            @Override
            public void onError(Call call, Exception e) {
                connectError();
            }

            @Override
            public void onResponse(BaseBean response) {
                if (isSuccess(response)) {
                    ToastUtils.showShortToast(mContext, "解绑成功！");
                    // On success the fragment sets result 11 on its host and closes the host,
                    // rather than refreshing itself.
                    mContext.setResult(11);
                    mContext.finish();
                } else {
                    ToastUtils.showShortToast(mContext, "解绑失败！");
                }
            }
        });
    }


    /*
    查询卡信息
     */
    public void loadCardInfo() {
        // Called on first load, on pull-to-refresh and when the pay-success broadcast arrives.
        // Each call shows progress and ends by finishing the refresh.
        showProgress();
        HttpConnect.post("https://platform.cinema.example/Api/User/getCardInfo", mSpUtils, mContext)
                .build()
                .execute(new DCallback<MemberCard>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // A network error ends the refresh as failed. The card views are left as
                        // they were.
                        connectError();
                        finish(false);
                    }

                    @Override
                    public void onResponse(MemberCard response) {
                        closeProgress();
                        // A successful result shows the card. Any other result resets the views to
                        // the no-card state.
                        if (isSuccess(response)) {
                            finish(true);
                            showCardInfo(response);
                        } else {
                            showCardInfo(null);
                            finish(false);
                        }
                    }
                });
    }

    /**
     * A null value means no card is bound. The click handlers gate on this.
     */
    MemberCard memberCard = null;

    /**
     * The parameter shadows the field. A card whose cardInfo is null is turned into null before it
     * is stored, so the rest of the method and the click handlers see it as no card.
     */
    public void showCardInfo(MemberCard memberCard) {
        if (memberCard != null && memberCard.cardInfo == null) {
            memberCard = null;
        }
        this.memberCard = memberCard;

        // The details block appears only when a card is present.
        mLLMember.setVisibility(memberCard == null ? View.GONE : View.VISIBLE);

        MemberCard.CardInfo cardInfo = null;
        if (memberCard == null) {
            mimgMemberLogo.setVisibility(View.GONE);
            mllmemberAdd.setVisibility(View.VISIBLE);
        } else {
            cardInfo = memberCard.cardInfo;
            if (cardInfo == null) {
                mimgMemberLogo.setVisibility(View.GONE);
                mllmemberAdd.setVisibility(View.VISIBLE);
                // A card with no cardInfo is treated as no card above, so this is not reached.
                return;
            }
            if ("MI 5s Plus".equals(Build.MODEL)) {
                mTvBalance.setText("¥" + cardInfo.remain);
            } else {
                mTvBalance.setText("¥" + cardInfo.remain);
            }
            mTvIntegral.setText(cardInfo.score);
            mTvCardNumber.setText("NO." + cardInfo.card_number);
            // The logo is loaded only when the image path is non-null and non-empty. The path is
            // appended to the image host.
            if (cardInfo.getImage() != null && !"".equals(cardInfo.getImage())) {
                GlideUtil.getInstance().ImageLoadNoDef(mContext, "https://oss.cinema.example" + cardInfo.getImage(), 0, mimgMemberLogo);
            }
            mimgMemberLogo.setVisibility(View.VISIBLE);
            mllmemberAdd.setVisibility(View.GONE);
        }
        // With no card, every detail line is cleared to an empty string.
        mTvName.setText(cardInfo == null ? "" : cardInfo.getUsername());
        mTvPhone.setText(cardInfo == null ? "" : cardInfo.getMobile());
        mTvNumber.setText(cardInfo == null ? "" : cardInfo.getCard_number());
        mTvBalence.setText(cardInfo == null ? "" : cardInfo.getRemain());
        mTvScore.setText(cardInfo == null ? "" : cardInfo.getScore());
        mTvLevel.setText(cardInfo == null ? "" : cardInfo.getCard_level());
        mTvType.setText(cardInfo == null ? "" : cardInfo.getCard_type());
        mTvCinema.setText(cardInfo == null ? "" : cardInfo.getCinema_name());
        // end_time holds seconds and is multiplied by 1000 for milliseconds, so 1700000000 becomes
        // 1700000000000. An end_time that is not numeric makes parseLong throw.
        mTvEndTime.setText(cardInfo == null ? "" : DateFormatUtil.getFormatDate(Long.parseLong(cardInfo.getEnd_time()) * 1000, "yyyy-MM-dd"));
    }


    //注册 广播接收器
    private void registerReceivered() {
        receiver = new Receiver();
        IntentFilter filter = new IntentFilter("chinesecinema.intent.action.PAY_SUCCESS");
        // The receiver is registered on the host context, which is why it has to be unregistered
        // there as well.
        mContext.registerReceiver(receiver, filter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and reset keep the receiver from being unregistered twice for the same
        // view.
        if (receiver != null) {
            mContext.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    class Receiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The saved user is read again before reloading, so the request is built from the
            // stored data as it is after payment.
            mSpUtils = new SPUtils(mContext);
            mUser = mSpUtils.getUser();
            loadCardInfo();//刷新金额

        }
    }

    //页面跳转
    private void startActivity(int pageId, Intent intent) {
        // Routes through ReuseActivity, which receives the page to show as the pageId extra. It
        // then calls the fragment's own startActivity(Intent).
        intent.setClass(mContext, ReuseActivity.class);
        intent.putExtra("pageId", pageId);
        startActivity(intent);
    }

}
