/*
 * Handles sign-in two ways: mobile number with password, or a WeChat authorization code sent back
 * by broadcast. Both paths end in getUser once the server reports the account's mobile as bound.
 * Otherwise password login opens a popup that fetches a verification code and binds a mobile,
 * while WeChat login hands off to a separate bind-phone screen. The fields user and code carry
 * state between these asynchronous steps. A receiver lives from onStart to onStop, and a flag
 * drops duplicate authorization results while one exchange is in flight.
 */
package cn.com.dravolio.chinesecinema.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.MainActivity;
import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.BaseFragment;
import cn.com.dravolio.chinesecinema.bean.IsOK;
import cn.com.dravolio.chinesecinema.bean.ResultBean;
import cn.com.dravolio.chinesecinema.bean.User;
import cn.com.dravolio.chinesecinema.bean.VerifyCode;
import cn.com.dravolio.chinesecinema.event.CinemaCartEvent;
import cn.com.dravolio.chinesecinema.listener.DCallback;
import cn.com.dravolio.chinesecinema.listener.DialogListener;
import cn.com.dravolio.chinesecinema.listener.RxObserver;
import cn.com.dravolio.chinesecinema.retrofit.ExceptionHandle;
import cn.com.dravolio.chinesecinema.retrofit.RetrofitManager;
import cn.com.dravolio.chinesecinema.ui.UiManeger;
import cn.com.dravolio.chinesecinema.ui.activity.LoginActivity;
import cn.com.dravolio.chinesecinema.ui.activity.ReuseActivity;
import cn.com.dravolio.chinesecinema.ui.activity.WebViewActivity;
import cn.com.dravolio.chinesecinema.ui.activity.WxBindPhoneActivity;
import cn.com.dravolio.chinesecinema.ui.popu.InputPopupWindow;
import cn.com.dravolio.chinesecinema.util.HttpConnect;
import cn.com.dravolio.chinesecinema.util.LogUtil;
import cn.com.dravolio.chinesecinema.util.ToastUtils;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class LoginFragment extends BaseFragment {

    /**
     * Set in onCreate by casting the host, so this fragment can only be hosted by LoginActivity;
     * its switch and upload methods are called directly.
     */
    LoginActivity mActivity;
    ImageView mIvLoginHead;
    EditText mEtLoginMobile;
    EditText mEtLoginPwd;
    Button mBtnLogin;
    ImageView clearMoblie;
    ImageView clearPwd;
    CheckBox mCbRegisterAgreement;
    Button wxBtnLogin;
    RelativeLayout loadingLayout;

    /**
     * user is filled by a login response and then read by bindMobil (token) and getUser; code
     * holds the last verification code the server returned, which the popup checks against
     * locally.
     */
    InputPopupWindow popupWindow;
    User user;
    String code;
    View view;
    private IWXAPI iwxapi;
    /**
     * True from the start of wxLogin until its success callback; the receiver ignores results
     * while it is set.
     */
    private boolean wxIsShowLogin = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = (LoginActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_login, container, false);
        // Must run before editListener and the popup, which read the bound fields.
        ButterKnife.bind(this, view);

        editListener();
        popupWindow = new InputPopupWindow(getActivity(), new DialogListener() {
            @Override
            public void onSureClickListener(View view, String[] inputs, int viewId) {
                // Only viewId 0 is handled; the inputs array is read as 0 mobile, 1 password, 2
                // code, 3 password repeat.
                if (viewId == 0) {
                    // The code button only requests a code; any other confirming view runs the
                    // bind checks in order, stopping at the first failure with a toast.
                    if (view.getId() == R.id.tv_input_code) {
                        getVerificationCode(inputs[0]);
                    } else {
                        if (TextUtils.isEmpty(inputs[0])) {
                            ToastUtils.showShortToast(mActivity, mActivity.getString(R.string.tip_input_mobile));
                            return;
                        }
                        // The length test is a lower bound only: a 10-digit number is rejected, a
                        // 12-digit one passes.
                        if (inputs[0].length() < 11) {
                            ToastUtils.showShortToast(mContext, "手机号长度不正确！");
                            return;
                        }
                        if (inputs[2] == null || TextUtils.isEmpty(inputs[2])) {
                            ToastUtils.showShortToast(mContext, mContext.getResources().getString(R.string.tip_code_null));
                            return;
                        }
                        // Compared to the stored code, so a bind attempt before any successful
                        // code request fails here because code is still null.
                        if (!inputs[2].equals(code)) {
                            ToastUtils.showShortToast(mContext, mContext.getResources().getString(R.string.tip_code_error));
                            return;
                        }

                        if (TextUtils.isEmpty(inputs[1])) {
                            ToastUtils.showShortToast(mActivity, mActivity.getString(R.string.tip_input_pwd));
                            return;
                        }
                        if (TextUtils.isEmpty(inputs[3])) {
                            ToastUtils.showShortToast(mActivity, mActivity.getString(R.string.tip_input_pwd));
                            return;
                        }
                        if (!inputs[1].equals(inputs[3])) {
                            ToastUtils.showShortToast(mActivity, mActivity.getString(R.string.tip_pwd_equals));
                            return;
                        }

                        // Argument order is mobile, code, password, matching bindMobil's
                        // parameters rather than the array order.
                        bindMobil(inputs[0], inputs[2], inputs[1]);
                    }
                }
            }

            @Override
            public void onCancelClickListener(View view) {

            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initWxLogin();
    }

    private void initWxLogin() {
        iwxapi = WXAPIFactory.createWXAPI(getContext(), "YOUR_WX_APP_ID", true);
        iwxapi.registerApp("YOUR_WX_APP_ID");
    }

    private WxReceiver receiver;

    @Override
    public void onStart() {
        super.onStart();
        // Registered here and unregistered in onStop, so authorization results are only received
        // while the fragment is started.
        registerReceiver();
    }

    private void registerReceiver() {
        receiver = new WxReceiver();
        IntentFilter filter = new IntentFilter("intent.wx.wxlogin.result");
        getActivity().registerReceiver(receiver, filter);
    }

    @Override
    public void onStop() {
        super.onStop();
        getActivity().unregisterReceiver(receiver);
    }

    /**
     * Receives the authorization result that the WeChat SDK flow reports back through the action
     * string used in registerReceiver.
     */
    private class WxReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.v("wxlogin", "收到微信授权返回广播");
            if ("intent.wx.wxlogin.result".equals(intent.getAction())) {
                // Drops a repeated result while an exchange is running, so one authorization does
                // not create two server logins.
                if (wxIsShowLogin) {
                    return;
                }
                // A missing extra reads as -1 and is ignored like any other nonzero result; only 0
                // triggers the server exchange.
                int resultCode = intent.getIntExtra("resultCode", -1);
                LogUtil.v("wxlogin", "--收到微信授权返回广播--" + resultCode);
                if (resultCode == 0) {
                    // This local shadows the verification-code field, so that field is left
                    // untouched.
                    String code = intent.getStringExtra("code");
                    wxLogin(code);
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Receives every click wired by the view binder and dispatches on view id.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                login();
                break;
            case R.id.tv_login_forget_pwd:
                mActivity.switchRePwd();
                break;
            case R.id.tv_login_register:
                mActivity.switchRegister();
                break;
            case R.id.clearMoblie:
                mEtLoginMobile.setText("");
                break;
            case R.id.clearPwd:
                mEtLoginPwd.setText("");
                break;
            case R.id.tv_register_agreement:
                // Both document links open the same activity and differ only in the pageId extra.
                Intent i = new Intent(mContext, ReuseActivity.class);
                i.putExtra("pageId", 19);
                startActivity(i);
                break;
            case R.id.tv_privacy_policy:
                Intent intent = new Intent(mContext, ReuseActivity.class);
                intent.putExtra("pageId", 26);
                startActivity(intent);
                break;
            case R.id.wx_login_btn:
                // Unlike password login, WeChat login checks the agreement box before anything
                // else.
                if (!mCbRegisterAgreement.isChecked()) {
                    ToastUtils.showShortToast(mContext, "请同意并勾选注册协议与隐私政策");
                    return;
                }
                if(isWeixinAvilible(getContext())){
                    // The request leaves the app; its outcome comes back asynchronously through
                    // WxReceiver, not through a return value.
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "zy";
                    iwxapi.sendReq(req);
                    // Shown while authorization is pending; only the success branch of wxLogin
                    // hides it again.
                    loadingLayout.setVisibility(View.VISIBLE);
                }else{
                    ToastUtils.makePicTextShortToast(getActivity(),"微信未安装，请选择其他登录方式");
                }
                break;
        }
    }

    // Exchanges the WeChat authorization code for a user account on the server
    private void wxLogin(String code) {
        // Set before the request so further broadcasts are dropped until the response arrives.
        wxIsShowLogin = true;
        RetrofitManager.getSingleton().getHttpApi().wxLogin(1, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<ResultBean<User>>() {
                    @Override
                    public void OnSuccess(ResultBean<User> t) {
                        LogUtil.v("wxlogin", t.message + "  " + t.code + "  " + t.content);
                        wxIsShowLogin = false;
                        // A bound account completes sign-in here; an unbound one hands its user
                        // token to the bind-phone screen and closes this activity instead.
                        if (t.content.is_bind_mobile) {
                            user = t.content;
                            getUser();
                        } else {
                            Intent i = new Intent(getActivity(), WxBindPhoneActivity.class);
                            i.putExtra("userToken", t.content.user);
                            startActivity(i);
                            getActivity().finish();
                        }
                        loadingLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void OnFail(ExceptionHandle.ResponeThrowable e) {
                    }

                    @Override
                    public void OnCompleted() {
                    }

                    @Override
                    public void OnDisposable(Disposable d) {
                    }
                });
    }

    /**
     * The mobile number is trimmed but the password is sent exactly as typed, spaces included.
     */
    private void login() {
        final String mobile = mEtLoginMobile.getText().toString().trim();
        String pwd = mEtLoginPwd.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showShortToast(mActivity, mActivity.getString(R.string.tip_input_mobile));
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            ToastUtils.showShortToast(mActivity, mActivity.getString(R.string.tip_input_pwd));
            return;
        }
        if (!mCbRegisterAgreement.isChecked()) {
            ToastUtils.showShortToast(mContext, "请同意并勾选注册协议与隐私政策");
            return;
        }

        // On success this path goes on to getUser or the popup without a closeProgress call here.
        showProgress();
        HttpConnect.post("https://backend.example/Api/Login/login", mSpUtils, mContext)
                .addParams("mobile", mobile)
                .addParams("password", pwd)
                .addParams("group_id", "1")
                .build()
                .execute(new DCallback<User>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        connectError();
                    }

                    @Override
                    public void onResponse(User response) {
                        // isSuccess comes from the base class; a failed result shows the server's
                        // message.
                        if (isSuccess(response)) {
                            user = response;
                            if (user.is_bind_mobile) {
                                getUser();
                            } else {
                                // The popup is anchored to this fragment's root view, which
                                // onCreateView keeps in the view field.
                                popupWindow.updataViewBind("绑定手机号", "请输入手机号", true);
                                popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
                            }
                        } else {
                            ToastUtils.showShortToast(mContext, response.message);
                        }
                    }
                });
    }

    /**
     * Reads user.token, so it depends on login having stored user first; a confirmed bind then
     * finishes sign-in through getUser with that same user.
     */
    public void bindMobil(String mobile, String code, String pwd) {
        HttpConnect.post("https://backend.example/Api/User/bindMobile", mSpUtils, mContext)
                .addParams("mobile", mobile)
                .addParams("code", code)
                .addParams("password", pwd)
                .addParams("token", user.token)
                .build()
                .execute(new DCallback<IsOK>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        connectError();
                    }

                    @Override
                    public void onResponse(IsOK response) {
                        if (isSuccess(response) && response.is_ok) {
                            getUser();
                        } else {
                            ToastUtils.showShortToast(mContext, response.message);
                        }
                    }
                });
    }

    /**
     * Persists the session before any broadcast or navigation, so receivers and MainActivity read
     * a logged-in state. It then sets the cinema, push tags and analytics sign-in, announces the
     * login, opens MainActivity and finishes the host activity.
     */
    public void getUser() {
        mSpUtils.putUser(user);
        mSpUtils.putBoolean("is_login", true);
        HttpConnect.setCinemaInfo(user.cinema_id, user.cinema_name);
        new UiManeger().setJPushTags(mContext);
        Intent intent = new Intent("chinesecinema.intent.action.CHANGE_CINEMA");
        intent.putExtra("cinemaId", user.cinema_id);
        mContext.sendBroadcast(intent);
        mActivity.uploadJPushRegistrationId();
        MobclickAgent.onProfileSignIn(user.mobile);
        Intent broadIntent = new Intent("chinesecinema.intent.action.LOGIN_SUCCESS");
        broadIntent.putExtra("cinemaId", user.cinema_id);
        mActivity.sendBroadcast(broadIntent);

        startMainActivity();
        // An optional url extra on the host's launch intent reopens a web page after login.
        String url = mActivity.getIntent().getStringExtra("url");
        if (url != null && !url.equals("")) {
            broadIntent.setClass(mContext, WebViewActivity.class);
            // For url "a?t", token "abc" and cinema 5 the page gets "a?t=abc&cinemaId=5"; the
            // already broadcast intent object is reused, keeping its action and cinemaId extra.
            broadIntent.putExtra("url", url + "=" + user.token + "&cinemaId=" + user.cinema_id);
            mContext.startActivityForResult(broadIntent, 0);
        }
        mActivity.finish();

    }

    public void startMainActivity(){
        Intent intent = new Intent(getActivity(), MainActivity.class);
        // CLEAR_TOP with SINGLE_TOP brings an existing MainActivity to the front and removes
        // activities above it rather than stacking a new copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        EventBus.getDefault().post(new CinemaCartEvent());
    }

    /**
     * Runs the same empty and minimum-length checks as the popup before asking the server to send
     * a code.
     */
    private void getVerificationCode(String mobile) {
        if (mobile == null || TextUtils.isEmpty(mobile)) {
            ToastUtils.showShortToast(mContext, mContext.getResources().getString(R.string.tip_input_mobile));
            return;
        }
        if (mobile.length() < 11) {
            ToastUtils.showShortToast(mContext, "手机号长度不正确！");
            return;
        }
        showProgress();
        HttpConnect.post("https://backend.example/Api/Login/verify", mSpUtils, mContext)
                .addParams("mobile", mobile)
                .build()
                .execute(new DCallback<VerifyCode>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        connectError();
                    }

                    @Override
                    public void onResponse(VerifyCode response) {
                        // Only a successful response replaces the stored code; the progress
                        // indicator closes for both outcomes.
                        if (isSuccess(response))
                            code = response.verifyCode;
                        closeProgress();
                    }
                });
    }


    /**
     * Each field's clear icon is shown only while that field holds text.
     */
    public void editListener() {
        mEtLoginMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Checking the new length on every change also hides the icon after a clear click
                // sets the text to empty.
                if (s.length() == 0) {
                    clearMoblie.setVisibility(View.GONE);
                } else {
                    clearMoblie.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mEtLoginPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0) {
                    clearPwd.setVisibility(View.GONE);
                } else {
                    clearPwd.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Scans every installed package for the name checked below and stops at the first match; a
     * null list counts as not installed.
     */
    public boolean isWeixinAvilible(Context context) {
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }
}
