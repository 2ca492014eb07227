/*
 * Lets the user pay an entered amount from their account balance, either for tickets or for
 * concessions. When the view is created, it loads the balance and an HTML payment description. It
 * also tracks the chosen radio type in type. A payment is refused until the balance has loaded
 * into remain and the amount does not exceed it. After the user confirms in a dialog, it posts the
 * amount and type. On success it shows a toast and finishes the hosting activity.
 */
package cn.com.dravolio.chinesecinema.ui.fragment;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.BaseFragment;
import cn.com.dravolio.chinesecinema.bean.IsOK;
import cn.com.dravolio.chinesecinema.bean.Myself;
import cn.com.dravolio.chinesecinema.bean.OnlinePay;
import cn.com.dravolio.chinesecinema.listener.DCallback;
import cn.com.dravolio.chinesecinema.ui.dialog.DifferentColorsDialog;
import cn.com.dravolio.chinesecinema.util.HttpConnect;
import cn.com.dravolio.chinesecinema.util.PriceUtil;
import cn.com.dravolio.chinesecinema.util.ToastUtils;
import cn.com.dravolio.chinesecinema.util.Tool;

import okhttp3.Call;

public class PayOnLineFragment extends BaseFragment {
    RadioGroup mRgType;
    /**
     * Defaults to the ticket type, so a payment made without touching the radio group is sent as a
     * ticket payment.
     */
    private String type = "电影票";
    TextView mTvBalance;
    TextView mTvContext;
    EditText mTvSum;

    private String typeTicket = "电影票";
    private String typeGoods = "卖品";
    /**
     * Empty until loadMyself succeeds. onlinePay treats empty as insufficient balance.
     */
    private String remain = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pay_online, container,
                false);
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {
        loadMyself();
        loadPayContext();
        // Only the two known radio ids change type. Any other id leaves the previous value in
        // place.
        mRgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_goods:
                        type = typeGoods;
                        break;
                    case R.id.rb_ticket:
                        type = typeTicket;
                        break;
                }
            }
        });
    }

    /**
     * Reached through the pay button's listener, which is attached when the view is bound.
     */
    public void onClick(View view) {
        onlinePay();
    }

    public void onlinePay() {
        final String sum = mTvSum.getText().toString().trim();
        final String message = mTvSum.getText().toString().trim();
        // Only the exact text "0" is rejected here. Something like "0.00" passes this check and
        // the parse below.
        if (Tool.isEmpty(sum) || "0".equals(sum)) {
            ToastUtils.showShortToast(mContext, "请输入支付金额");
            return;
        }
        try {
            Double.parseDouble(sum);
        } catch (NumberFormatException e) {
            ToastUtils.showShortToast(mContext, "请输入支付金额");
            return;
        }
        // The empty test comes first so parseDouble never sees an empty remain. Amounts compare as
        // doubles, e.g. sum "30" against remain "25.5" is refused. Non-numeric sum text is refused
        // above.
        if (remain.equals("") || Double.parseDouble(sum) > Double.parseDouble(remain)) {
            ToastUtils.showShortToast(mContext, "余额不足，请充值");
            return;
        }
        // The cancel button just closes the dialog. Only the confirm button sends the request,
        // using the validated sum and the type that is current at that moment.
        new DifferentColorsDialog(getActivity())
                .build()
                .setmTvMsgCenter("确认支付吗")
                .setTitleGravity()
                .setTitle(getString(R.string.app_tip))
                .setLeftBtnOnClickListener("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                })
                .setRightBtnOnClickListener("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        HttpConnect.post("https://platform.cinema.example/Api/Order/onlinePay", mSpUtils, mContext)
                                .addParams("money", sum)
                                .addParams("shop_type", type+"")
                                .build()
                                .execute(new DCallback<IsOK>() {
                                    @Override
                                    public void onError(Call call, Exception e) {
                                        connectError();
                                    }

                                    @Override
                                    public void onResponse(IsOK response) {
                                        // mContext.finish() closes the whole hosting screen after
                                        // a successful payment. On failure the server's message is
                                        // shown instead.
                                        if (isSuccess(response)) {
                                            ToastUtils.showShortToast(mContext, "支付成功");
                                            mContext.finish();
                                        } else {
                                            ToastUtils.showShortToast(mContext, "" + response.message);
                                        }
                                    }
                                });
                    }
                })
                .setCanceledOnTouchOutside(true)
                .show();
    }

    /**
     * 获取账户余额
     */
    void loadMyself() {
        // Sends the token and cinema id to fetch the user's profile. Only the balance part of the
        // response is used, through showBalan.
        HttpConnect.post("https://platform.cinema.example/Api/User/myself", mSpUtils, mContext)
                .addParams("token", mUser.token)
                .addParams("cinema_id", mUser.cinema_id)
                .build()
                .execute(new DCallback<Myself>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        connectError();
                    }

                    @Override
                    public void onResponse(Myself response) {
                        if (isSuccess(response))
                            showBalan(response);
                        closeProgress();
                    }
                });
    }


    /**
     * 获取在线支付说明
     */
    void loadPayContext() {
        // Fetches the payment instructions. They are shown only when isSuccess accepts the
        // response.
        HttpConnect.post("https://platform.cinema.example/Api/Config/getOnlinePaySet", mSpUtils, mContext)
                .build()
                .execute(new DCallback<OnlinePay>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        connectError();
                    }

                    @Override
                    public void onResponse(OnlinePay response) {
                        if (isSuccess(response))
                            showContext(response);
                        closeProgress();
                    }
                });
    }

    private void showContext(OnlinePay response) {
        Spanned spText;
        // API 24 and later take the flags overload, where 0 selects the default mode. Older
        // versions only have the single-argument form.
        if (Build.VERSION.SDK_INT >= 24) {
            spText = Html.fromHtml(response.getContent(), 0);
        } else {
            spText = Html.fromHtml(response.getContent());
        }
        // Adding "" turns the Spanned into a plain String. The tags are parsed out, but no styling
        // reaches the TextView.
        mTvContext.setText(spText + "");
    }

    /**
     * Stores the raw balance text for the later comparison, and shows it formatted with a yuan
     * sign. Nothing changes when the response has no balance, so remain stays empty.
     */
    private void showBalan(Myself myself) {
        if (myself.balance != null) {
            remain = myself.balance.remain;
            if ("MI 5s Plus".equals(Build.MODEL))
                mTvBalance.setText("¥" + PriceUtil.toPriceDouble(Double.parseDouble(myself.balance.remain)));
            else
                mTvBalance.setText("¥" + PriceUtil.toPriceDouble(Double.parseDouble(myself.balance.remain)));
        }
    }
}
