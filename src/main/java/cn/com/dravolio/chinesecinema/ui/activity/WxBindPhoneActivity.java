/*
 * Attaches a phone number to the account identified by the userToken intent extra. The code button
 * checks the number, disables itself and starts a captcha flow. The captcha's button callback runs
 * initVerify to fetch captcha parameters, and its dialog result passes challenge, validate and
 * seccode to getCode. getCode requests an SMS code and, on success, starts a 60-second countdown:
 * a Timer posts ticks to the main-thread handler. The confirm button sends the number and code to
 * bindPhone, whose success path stores the user in getUser and returns to MainActivity.
 * resetCodeRequest restores the code button after every failure along the code path.
 */
package cn.com.dravolio.chinesecinema.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.MainActivity;
import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.BaseFragmentActivity;
import cn.com.dravolio.chinesecinema.bean.IsOK;
import cn.com.dravolio.chinesecinema.bean.ResultBean;
import cn.com.dravolio.chinesecinema.bean.User;
import cn.com.dravolio.chinesecinema.bean.VerifyCode;
import cn.com.dravolio.chinesecinema.event.CinemaCartEvent;
import cn.com.dravolio.chinesecinema.listener.DCallback;
import cn.com.dravolio.chinesecinema.listener.RxObserver;
import cn.com.dravolio.chinesecinema.listener.RxObservers;
import cn.com.dravolio.chinesecinema.retrofit.ExceptionHandle;
import cn.com.dravolio.chinesecinema.retrofit.RetrofitManager;
import cn.com.dravolio.chinesecinema.ui.UiManeger;
import cn.com.dravolio.chinesecinema.util.HttpConnect;
import cn.com.dravolio.chinesecinema.util.LogUtil;
import cn.com.dravolio.chinesecinema.util.ToastUtils;
import cn.jpush.android.api.JPushInterface;

import com.geetest.sdk.GT3ConfigBean;
import com.geetest.sdk.GT3ErrorBean;
import com.geetest.sdk.GT3GeetestUtils;
import com.geetest.sdk.GT3Listener;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class WxBindPhoneActivity extends BaseFragmentActivity {

    /**
     * These view fields are package-private so the binder in the same package can assign them;
     * they are null after onDestroy unbinds.
     */
    EditText phoneEdt;
    EditText codeEdit;
    TextView codeBtn;
    /**
     * Seconds left in the countdown; the handler decrements it on each tick and getCode resets it
     * to 60.
     */
    private int time = 60;
    /**
     * The number captured when the code was requested; getCode sends this value, so editing the
     * field afterwards does not change the SMS request.
     */
    private String phone;
    private GT3ConfigBean gt3ConfigBean;
    private GT3GeetestUtils gt3GeetestUtils;

    Button confirmBtn;
    RelativeLayout loadingLayout;
    /**
     * Sent as the "user" parameter of the bind request; null if the intent carried no such extra.
     */
    private String userToken;
    /**
     * Only the SMS code request's subscription is kept, so onDestroy can dispose it.
     */
    private Disposable codeDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wx_bind_phone);
        // Must follow setContentView, since the binder looks the views up in the inflated layout.
        ButterKnife.bind(this);

        userToken = getIntent().getStringExtra("userToken");

        // Creates gt3GeetestUtils here, so it exists before any tap on the code button can use it.
        initGt3();
    }

    public void onClick(View view) {
        String phone;
        switch (view.getId()) {
            case R.id.codeBtn:
                // The loading layer is shown first, and every early return below hides it again.
                loadingLayout.setVisibility(View.VISIBLE);
                phone = String.valueOf(phoneEdt.getText());
                this.phone = phone;
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShortToast(this, "请输入手机号码");
                    loadingLayout.setVisibility(View.GONE);
                    return;
                }
                // Only the length is checked; for example, a 10-character entry is rejected, while
                // any 11 characters pass.
                if (phone.length() != 11) {
                    ToastUtils.showShortToast(this, "请输入正确手机号码");
                    loadingLayout.setVisibility(View.GONE);
                    return;
                }
                // The button stays disabled through the captcha and SMS steps. The countdown
                // handler re-enables it, as does a failed code request.
                codeBtn.setEnabled(false);
                codeBtn.setClickable(false);
                // The flow continues in the listener set up in initGt3.
                gt3GeetestUtils.startCustomFlow();
                break;
            case R.id.confirmbtn:
                loadingLayout.setVisibility(View.VISIBLE);
                // Reads the field afresh and leaves this.phone untouched, so the bound number can
                // differ from the one the code was sent to.
                phone = String.valueOf(phoneEdt.getText());

                String code = String.valueOf(codeEdit.getText());
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShortToast(this, "请输入手机号码");
                    loadingLayout.setVisibility(View.GONE);
                    return;
                }
                if (phone.length() != 11) {
                    ToastUtils.showShortToast(this, "请输入正确手机号码");
                    loadingLayout.setVisibility(View.GONE);
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showShortToast(this, "请输入验证码");
                    loadingLayout.setVisibility(View.GONE);
                    return;
                }

                // The loading layer stays visible until the bind request reports back.
                bindPhone(phone, code);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops getCode's callbacks from running after the views are unbound.
        if (codeDisposable != null) {
            codeDisposable.dispose();
        }
        // Nulls the view fields; this is why the handler and resetCodeRequest check codeBtn for
        // null.
        ButterKnife.unbind(this);

        // timer is non-null only after a successful code request.
        if (timer != null){
            timer.cancel();
            timerTask.cancel();
        }

        // Drops ticks already queued, so no countdown message runs after destroy.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Returns the code button to a tappable state and hides the loading layer; it does nothing if
     * the views are already unbound.
     */
    private void resetCodeRequest() {
        if (codeBtn == null) {
            return;
        }
        loadingLayout.setVisibility(View.GONE);
        codeBtn.setEnabled(true);
        codeBtn.setClickable(true);
    }

    //定时器
    private Timer timer;
    /**
     * This first task is never scheduled; getCode replaces it before each countdown starts.
     */
    private TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            // Runs on the Timer's background thread, so it only posts a message and leaves the UI
            // work to the handler.
            handler.sendEmptyMessage(0);
        }
    };

    /**
     * Created during activity construction on the main thread, so it runs on the main looper and
     * may update views.
     */
    Handler handler = new Handler() {

        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if(codeBtn == null){
                return;
            }
            // With time=60 and the first tick at delay 0, the label shows 60 down to 1 over ticks
            // 1–60. Tick 61, at about 60 s, finds time=0, re-enables the button and cancels the
            // timer; time ends at -1 until the next request resets it.
            if (time > 0) {
                codeBtn.setText("还剩" + time + "秒");
            } else {
                codeBtn.setEnabled(true);
                codeBtn.setClickable(true);
                codeBtn.setBackgroundResource(R.drawable.shape_btn_normal);
                codeBtn.setText("重新获取");
                timer.cancel();
            }
            time--;
        };
    };


    /**
     * 获取验证码
     */
    private void getCode(String your_challenge, String your_validate, String your_seccode) {

        // Sends the stored phone, the fixed type 1 and the captcha triple. The call runs on an IO
        // thread and results arrive on the main thread.
        RetrofitManager.getSingleton().getHttpApi().loginVerify(phone, 1, your_challenge, your_validate, your_seccode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<ResultBean<VerifyCode>>() {
                    @Override
                    public void OnSuccess(ResultBean<VerifyCode> verifyCodeResultBean) {
                        // Only code 0 starts the countdown.
                        if (verifyCodeResultBean.code == 0) {
                            loadingLayout.setVisibility(View.GONE);
                            // Stops any countdown still running, so two timers never tick the same
                            // counter.
                            if (timer != null) {
                                timerTask.cancel();
                                timer.cancel();
                                timer = null;
                            }
                            codeBtn.setEnabled(false);

                            codeBtn.setBackgroundResource(R.drawable.shape_btn_complain);
                            codeBtn.setEnabled(false);
                            // 每次重新计时都需要新的任务，已取消的任务不能再次调度
                            time = 60;
                            timerTask = new TimerTask() {
                                @Override
                                public void run() {
                                    handler.sendEmptyMessage(0);
                                }
                            };
                            // A cancelled Timer cannot schedule again, so a fresh Timer is needed
                            // along with the fresh task.
                            timer = new Timer();
                            // The first tick comes immediately and later ticks come every 1000 ms.
                            timer.schedule(timerTask, 0, 1000);
                        } else {
                            // A rejected request restores the button and shows the server's
                            // message.
                            resetCodeRequest();
                            ToastUtils.showShortToast(WxBindPhoneActivity.this, verifyCodeResultBean.message);
                        }
                    }

                    @Override
                    public void OnCompleted() {

                    }

                    @Override
                    public void OnFail(ExceptionHandle.ResponeThrowable responeThrowable) {
                        resetCodeRequest();
                        ToastUtils.showShortToast(WxBindPhoneActivity.this, "网络连接失败！");
                    }

                    @Override
                    public void OnDisposable(Disposable d) {
                        // Kept so onDestroy can cancel this request.
                        codeDisposable = d;
                    }
                });

    }


    private void bindPhone(String phone, String code) {
        // group_id and app_type are fixed at "1"; the rest comes from the intent extra and the two
        // edit fields.
        Map<String, String> map = new HashMap<>();
        map.put("group_id", "1");
        map.put("user", userToken);
        map.put("mobile", phone);
        map.put("app_type", "1");
        map.put("sms_code", code);

        RetrofitManager.getSingleton().getHttpApi().wxBindMobile(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<ResultBean<User>>() {
                    @Override
                    public void OnSuccess(ResultBean<User> resultBean) {

                        if (resultBean.isSuccessful()){

                            LogUtil.e("bindPhone", resultBean.content.toString());

                            // getUser finishes the activity, so only the toast path leaves this
                            // screen open.
                            getUser(resultBean.content);
                        } else {
                            ToastUtils.showShortToast(WxBindPhoneActivity.this, resultBean.message);
                        }
                        // Runs on both branches; on success it runs after getUser has already
                        // called finish.
                        loadingLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void OnCompleted() {

                    }

                    @Override
                    public void OnFail(ExceptionHandle.ResponeThrowable responeThrowable) {
                        // The layout may already be unbound if the request fails after destroy.
                        if (loadingLayout != null) {
                            loadingLayout.setVisibility(View.GONE);
                            ToastUtils.showShortToast(WxBindPhoneActivity.this, "网络连接失败！");
                        }
                    }

                    @Override
                    public void OnDisposable(Disposable d) {

                    }
                });
    }

    //登录成功后保存用户信息并返回首页
    public void getUser(User user) {
        // Stores the user and the login flag first, then updates the cinema info, push tags and
        // registration, and only then broadcasts and navigates.
        mSPUtils.putUser(user);
        mSPUtils.putBoolean("is_login", true);
        HttpConnect.setCinemaInfo(user.cinema_id, user.cinema_name);
        new UiManeger().setJPushTags(mContext);

        // Broadcasts the cinema change and then the login success, each carrying the user's
        // cinema_id.
        Intent intent = new Intent("chinesecinema.intent.action.CHANGE_CINEMA");
        intent.putExtra("cinemaId", user.cinema_id);
        mContext.sendBroadcast(intent);
        uploadJPushRegistrationId();
        MobclickAgent.onProfileSignIn(user.mobile);
        Intent sucIntent = new Intent("chinesecinema.intent.action.LOGIN_SUCCESS");
        sucIntent.putExtra("cinemaId", user.cinema_id);
        sendBroadcast(sucIntent);

        Intent intent1 = new Intent(this, MainActivity.class);
        // If MainActivity is already in the task, the activities above it, this one included, are
        // cleared, and the existing instance receives the intent instead of a new one being
        // created.
        intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent1);

        EventBus.getDefault().post(new CinemaCartEvent());

        // Also closes this screen in the case where MainActivity was not already in the task.
        finish();
    }

    public void uploadJPushRegistrationId() {
        // Posts the device's push registration id with app_type 1; only a failure reaches the
        // user, as a toast.
        HttpConnect.post("https://api.example/Api/User/parameters", mSPUtils, mContext)
                .addParams("registration_id", JPushInterface.getRegistrationID(this))
                .addParams("app_type", "1")
                .build()
                .execute(new DCallback<IsOK>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        ToastUtils.showShortToast(WxBindPhoneActivity.this, "网络连接失败！");
                    }

                    @Override
                    public void onResponse(IsOK response) {
                        boolean isOk = response.is_ok;
                    }
                });
    }


    /**
     * Configures the captcha once per activity. Outside touches do not dismiss it, and both the
     * request and webview timeouts are 10 s. The listener links the captcha to initVerify and
     * getCode.
     */
    private void initGt3() {
        gt3GeetestUtils = new GT3GeetestUtils(this);
        gt3ConfigBean = new GT3ConfigBean();

        // 设置验证模式
        gt3ConfigBean.setPattern(1);
        gt3ConfigBean.setCanceledOnTouchOutside(false);
        gt3ConfigBean.setLang(null);
        // 设置超时时间，单位毫秒
        gt3ConfigBean.setTimeout(10000);
        gt3ConfigBean.setWebviewTimeout(10000);
        // 设置回调监听
        gt3ConfigBean.setListener(new GT3Listener() {

            /**
             * 验证完成调用
             */
            @Override
            public void onDialogResult(String result) {
                super.onDialogResult(result);

                try {
                    // optString does not throw for a missing key, so only a result that is not
                    // valid JSON reaches the catch below.
                    JSONObject res_json = new JSONObject(result);
                    String your_challenge = res_json.optString("geetest_challenge");
                    String your_seccode = res_json.optString("geetest_seccode");
                    String your_validate = res_json.optString("geetest_validate");
                    // getCode is asynchronous, so the success dialog is shown whether or not the
                    // SMS request later succeeds.
                    getCode(your_challenge, your_validate, your_seccode);
                    gt3GeetestUtils.showSuccessDialog();
                } catch (JSONException e) {
                    e.printStackTrace();
                    // An unparseable result shows the failure dialog and restores the code button.
                    gt3GeetestUtils.showFailedDialog();
                    resetCodeRequest();
                }
            }

            @Override
            public void onSuccess(String result) {

            }

            @Override
            public void onFailed(GT3ErrorBean gt3ErrorBean) {

            }


            @Override
            public void onButtonClick() {
                // 自定义流程按钮点击回调，开始验证流程
                initVerify();
            }

            /**
             * 关闭验证回调
             */
            @Override
            public void onClosed(int num) {
            }

            @Override
            public void onReceiveCaptchaCode(int result) {
            }

            @Override
            public void onStatistics(String result) {

            }
        });
        gt3GeetestUtils.init(gt3ConfigBean);
    }

    //请求验证初始化参数并启动极验验证
    private void initVerify() {
        // Requests captcha start parameters with type 1 and "native". The "content" object of the
        // reply becomes the API1 JSON, and getGeetest then continues the captcha.
        RetrofitManager.getSingleton().getHttpApi().initVerify(1, "native")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObservers<ResponseBody>() {
                    @Override
                    public void OnSuccess(ResponseBody s) {
                        try {

                            // The body can be read only once. A missing "content" key throws
                            // JSONException, which restores the button.
                            JSONObject jsonObject = new JSONObject(s.string()).getJSONObject("content");
                            gt3ConfigBean.setApi1Json(jsonObject);
                            gt3GeetestUtils.getGeetest();

                        } catch (JSONException e) {
                            e.printStackTrace();
                            resetCodeRequest();
                        } catch (IOException e) {
                            e.printStackTrace();
                            resetCodeRequest();
                        }
                    }

                    @Override
                    public void OnCompleted() {

                    }

                    @Override
                    public void OnFail(ExceptionHandle.ResponeThrowable responeThrowable) {
                        // On a network failure the captcha never starts, so the button is restored
                        // here.
                        resetCodeRequest();
                        ToastUtils.showShortToast(WxBindPhoneActivity.this, "网络连接失败！");
                    }

                    @Override
                    public void OnDisposable(Disposable d) {

                    }
                });
    }

}
