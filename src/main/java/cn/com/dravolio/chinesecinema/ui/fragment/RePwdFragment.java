/*
 * Runs a password-reset screen on a shared register/reset layout, hiding the rows that only
 * registration uses. Tapping the code button starts a Geetest captcha instead of asking for an SMS
 * code directly. onButtonClick calls initVerify, which fetches the captcha config; onDialogResult
 * then passes challenge, validate and seccode to getVerificationCode, which starts a 60-second
 * countdown and posts the mobile number, saving the returned code in `code`. findPassword checks
 * the form against that saved code, posts the reset, and on success stores the user and closes the
 * host. The host must be a LoginActivity, because mContext is cast to one.
 */
package cn.com.dravolio.chinesecinema.ui.fragment;

import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.BaseCahceFragment;
import cn.com.dravolio.chinesecinema.bean.User;
import cn.com.dravolio.chinesecinema.bean.VerifyCode;
import cn.com.dravolio.chinesecinema.listener.DCallback;
import cn.com.dravolio.chinesecinema.listener.RxObservers;
import cn.com.dravolio.chinesecinema.retrofit.ExceptionHandle;
import cn.com.dravolio.chinesecinema.retrofit.RetrofitManager;
import cn.com.dravolio.chinesecinema.ui.activity.LoginActivity;
import cn.com.dravolio.chinesecinema.util.HttpConnect;
import cn.com.dravolio.chinesecinema.util.ToastUtils;

import com.geetest.sdk.GT3ConfigBean;
import com.geetest.sdk.GT3ErrorBean;
import com.geetest.sdk.GT3GeetestUtils;
import com.geetest.sdk.GT3Listener;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class RePwdFragment  extends BaseCahceFragment {
    EditText mEtRegisterMobile;     //手机号
    EditText mEtVerificationCode;   //验证码
    Button mBtnVerificationCode;    //获取验证码
    EditText mEtRegisterPwd;        //密码
    CheckBox mCbDisplayPwd;         //显示密码
    RelativeLayout mRlRegisterOwner;    //无主
    Button mBtnRegister;                //注册按钮
    RelativeLayout mRlRegisterAgreement;    //注册协议

    View mVRePwdLine;                       //忘记密码分割线

    LinearLayout register_repwd_layout;     //布局

    String mobile;  //手机号
    String pwd;     //密码
    /**
     * Only a successful verify response sets this, so until then findPassword's equals check
     * rejects any code the user types.
     */
    String code;    //验证码

    /**
     * A new timer is made for each code request; onDestroy cancels the latest one so its ticks
     * stop touching the views.
     */
    CountDownTimer timer;   //定时器

    /**
     * The SDK helper and its config are built once in initGt3; initVerify later writes the
     * server's config into gt3ConfigBean before it calls getGeetest.
     */
    private GT3GeetestUtils gt3GeetestUtils;
    private GT3ConfigBean gt3ConfigBean;

    @Override
    public View initRootView() {
        // Inflated with no parent, so the layout is not attached here and the fragment returns it
        // as its root.
        View view = View.inflate(mContext, R.layout.fragment_register_or_repwd,null);
        mBtCode = (Button) view.findViewById(R.id.btn_verification_code);
        // Binding must come before init, because init reads the bound fields straight away.
        ButterKnife.bind(this,view);
        init();
        return view;
    }


    /**
     * 初始化
     */
    private void init() {
        // Sets up the captcha SDK here so it is ready before the code button can be tapped.
        initGt3();
        register_repwd_layout.setVisibility(View.GONE);     //注册密码布局
        mEtRegisterMobile.setInputType(InputType.TYPE_CLASS_PHONE);
        //注册无主布局
        mRlRegisterOwner.setVisibility(View.GONE);
        //注册协议
        mRlRegisterAgreement.setVisibility(View.GONE);
        //忘记密码分割线
        mVRePwdLine.setVisibility(View.GONE);
        //注册按钮文字
        mBtnRegister.setText(mContext.getString(R.string.submit));
        //显示密码listener
        mCbDisplayPwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //如果选中，显示密码
                if (isChecked) {
                    // Each branch moves the cursor back after the last character once the input
                    // type has changed, so the user keeps typing at the end.
                    mEtRegisterPwd.setInputType(
                            InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    Editable etable = mEtRegisterPwd.getText();
                    Selection.setSelection(etable, etable.length());
                } else {
                    //否则隐藏密码
                    mEtRegisterPwd.setInputType(
                            InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    Editable etable = mEtRegisterPwd.getText();
                    Selection.setSelection(etable, etable.length());
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    /**
     * Only the two buttons wired by the binder call this; any other id falls through and nothing
     * happens.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_verification_code:
                // Starts only the captcha. The SMS code request is sent later from onDialogResult,
                // once the captcha has passed.
                gt3GeetestUtils.startCustomFlow();
                break;
            case R.id.btn_register:
                findPassword();
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void getVerificationCode(String challenge,String validate,String seccode) {
        mobile = mEtRegisterMobile.getText().toString().trim();
        //判断手机号
        if (mobile != null && !TextUtils.isEmpty(mobile)) {
            // Only numbers shorter than 11 characters are rejected, so a 10-digit entry shows the
            // toast while a 12-digit entry is still sent.
            if (mobile.length()<11) {
                ToastUtils.showShortToast(mContext,"手机号长度不正确！");
                return;
            }
            //重置按钮样式
            regetVerificationCode();
            //网络加载
            showProgress();
            //发送请求
            HttpConnect.post("https://api.example/Api/Login/verify", mSpUtils, mContext)
                    .addParams("mobile", mobile)
                    .addParams("challenge",challenge)
                    .addParams("validate",validate)
                    .addParams("seccode",seccode)
                    .build().execute(new DCallback<VerifyCode>() {
                @Override
                public void onError(Call call, Exception e) {
                    connectError();
                }

                @Override
                public void onResponse(VerifyCode verifyCode) {
                    // The code is saved only when the base class's isSuccess accepts the response,
                    // but the progress dialog closes either way.
                    if (isSuccess(verifyCode)) {
                        code = verifyCode.verifyCode;
                    }
                    closeProgress();
                }
            });
        } else {
            //如果为null，请输入手机号
            ToastUtils.showShortToast(mContext, mContext.getResources().getString(R.string.tip_input_mobile));
        }
    }

    /**
     * 重新获取验证码
     */
    private void regetVerificationCode() {
        // Reads the field again instead of using the caller's value, so on an empty field it shows
        // its own toast and starts no timer.
        mobile = mEtRegisterMobile.getText().toString().trim();
        //判断手机号
        if (mobile != null && !TextUtils.isEmpty(mobile)) {
            //获取按钮失效
            mBtnVerificationCode.setEnabled(false);
            //获取按钮背景
            mBtnVerificationCode.setBackgroundResource(R.drawable.shape_btn_complain);
            //手机号输入框不可编辑
            mEtRegisterMobile.setEnabled(false);
            //获取按钮文本
            mBtnVerificationCode.setText("还剩60秒");

            // Runs for 60000 ms and ticks every 1000 ms; the button text is set by hand just
            // above, so the label is right before the first tick.
            timer = new CountDownTimer(60000,1000) {

                /**
                 * 倒计时显示时间
                 * @param millisUntilFinished
                 */
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division drops the fraction, so 4999 ms left shows as 4 seconds.
                    mBtnVerificationCode.setText("还剩" + String.valueOf(millisUntilFinished/1000)+"秒");
                }

                /**
                 * 停止倒计时
                 */
                @Override
                public void onFinish() {
                    //获取按钮有效
                    mBtnVerificationCode.setEnabled(true);
                    //获取按钮背景
                    mBtnVerificationCode.setBackgroundResource(R.drawable.shape_btn_normal);
                    //获取按钮文字
                    mBtnVerificationCode.setText("重新获取");
                }
            };
            // onFinish turns the button back on with the normal background and the re-fetch label.
            timer.start();
        } else {
            //如果为null，请输入手机号
            ToastUtils.showShortToast(mContext, mContext.getResources().getString(R.string.tip_input_mobile));
        }
    }

    /**
     * The listener connects the two server steps: onButtonClick fetches the captcha config, and
     * onDialogResult turns a passed captcha into an SMS code request.
     */
    private void initGt3(){
        gt3GeetestUtils = new GT3GeetestUtils(getContext());
        gt3ConfigBean = new GT3ConfigBean();
        // 设置验证模式
        gt3ConfigBean.setPattern(1);
        // 设置点击灰色区域是否消失
        gt3ConfigBean.setCanceledOnTouchOutside(false);
        //设置语言
        gt3ConfigBean.setLang(null);
        // 设置加载webview超时时间，单位毫秒
        gt3ConfigBean.setTimeout(10000);
        // 设置webview请求超时（用户点选或滑动完成，前端请求后端接口），单位毫秒
        gt3ConfigBean.setWebviewTimeout(10000);

        //添加gt3BindListener监听
        gt3ConfigBean.setListener(new GT3Listener() {
            @Override
            public void onDialogResult(String result) {//验证结果
                super.onDialogResult(result);
                // optString does not throw when a key is missing, so only a result that is not
                // valid JSON reaches the catch and the failure dialog.
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String geetest_challenge = jsonObject.optString("geetest_challenge");
                    String geetest_seccode = jsonObject.optString("geetest_seccode");
                    String geetest_validate = jsonObject.optString("geetest_validate");
                    getVerificationCode(geetest_challenge,geetest_validate,geetest_seccode);
                    // The success dialog is shown as soon as the code request has been sent, not
                    // once its response arrives.
                    gt3GeetestUtils.showSuccessDialog();
                } catch (JSONException e) {
                    e.printStackTrace();
                    gt3GeetestUtils.showFailedDialog();
                }
            }
            // The SDK's other callbacks are left empty, so closes, errors and statistics have no
            // effect on this screen.
            @Override
            public void onReceiveCaptchaCode(int code) {

            }

            @Override
            public void onStatistics(String result) {

            }

            @Override
            public void onClosed(int code) {

            }

            @Override
            public void onSuccess(String result) {

            }

            @Override
            public void onFailed(GT3ErrorBean error) {

            }

            @Override
            public void onButtonClick() {//用户点击按钮后，回调该方法，开发者需在该方法内部发起一次验证的请求
                // The SDK waits here until getGeetest is called with the server config, which
                // initVerify does.
                initVerify();
            }
        });

        // After init, startCustomFlow can use this config from the button tap.
        gt3GeetestUtils.init(gt3ConfigBean);
    }

    private void initVerify() {
        // The request runs on the IO scheduler and its results come back on the main thread, so
        // the SDK and dialog calls below run on the UI thread.
        RetrofitManager.getSingleton().getHttpApi().
                initVerify(1,"native")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObservers<ResponseBody>() {

                    @Override
                    public void OnDisposable(Disposable d) {

                    }

                    @Override
                    public void OnSuccess(ResponseBody responseBody) {
                        try {
                            String result = responseBody.string();
                            // The config sits under "content". getJSONObject throws if that key is
                            // missing, which ends in the failure dialog.
                            final JSONObject object = new JSONObject(result).getJSONObject("content");
                            gt3ConfigBean.setApi1Json(object);
                            // Must come after setApi1Json so the captcha starts with the fetched
                            // config.
                            gt3GeetestUtils.getGeetest();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            gt3GeetestUtils.showFailedDialog();
                        } catch (IOException e) {
                            e.printStackTrace();
                            gt3GeetestUtils.showFailedDialog();
                        }
                    }

                    @Override
                    public void OnCompleted() {

                    }

                    @Override
                    public void OnFail(ExceptionHandle.ResponeThrowable e) {
                        // A network or server failure shows the captcha failure dialog, and the
                        // button can be tapped again.
                        gt3GeetestUtils.showFailedDialog();
                    }
                });
    }

    /**
     * 找回密码
     */
    private void findPassword() {
        // Checks run in this order, each showing its own toast and stopping: mobile not empty,
        // code not empty, code equal to the saved `code`, password not empty, then password at
        // least 6 characters.
        mobile = mEtRegisterMobile.getText().toString().trim();

        //校验手机号
        if (mobile != null && !TextUtils.isEmpty(mobile)) {
            //验证验证码
            String verificationCode = mEtVerificationCode.getText().toString().trim();
            if (verificationCode != null && !TextUtils.isEmpty(verificationCode)) {
                // If `code` is still null, equals returns false, so the user sees the wrong-code
                // toast rather than an error.
                if (!verificationCode.equals(code)) {
                    ToastUtils.showShortToast(mContext,mContext.getResources().getString(R.string.tip_code_error));
                    return;
                }
                //验证密码
                pwd = mEtRegisterPwd.getText().toString();
                if (pwd != null && !TextUtils.isEmpty(pwd)) {
                    if (pwd.length() < 6) {
                        ToastUtils.showShortToast(mContext, mContext.getResources().getString(R.string.tip_input_pwd_length));
                        return;
                    }
                } else {
                    ToastUtils.showShortToast(mContext,mContext.getResources().getString(R.string.tip_input_pwd));
                    return;
                }
                //网络加载
                showProgress();
                //发送找回密码请求
                HttpConnect.post("https://api.example/Api/Login/findPassword", mSpUtils, mContext)
                        .addParams("mobile", mobile)
                        .addParams("password", pwd)
                        .addParams("code", code)
                        .addParams("lng", "163")
                        .addParams("lat", "54")
                        .build().execute(new DCallback<User>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        connectError();
                    }

                    @Override
                    public void onResponse(User response) {
                        // Only on success: stores the user and the login flag, registers the push
                        // id and analytics sign-in, closes the dialog, then finishes the
                        // LoginActivity host.
                        if (isSuccess(response)) {
                            ToastUtils.showShortToast(mContext,mContext.getString(R.string.edit_pwd_success));
                            //保存用户信息
                            mSpUtils.putUser(response);
                            //保存登陆标识
                            mSpUtils.putBoolean("is_login", true);
                            //上传极光推送id
                            ((LoginActivity)mContext).uploadJPushRegistrationId();
                            //友盟统计
                            MobclickAgent.onProfileSignIn(response.mobile);
                            //关闭网络加载弹框
                            closeProgress();
                            //关闭界面
                            ((LoginActivity)mContext).finish();
                        }
                    }
                });
            } else {
                ToastUtils.showShortToast(mContext,mContext.getResources().getString(R.string.tip_code_null));
            }
        } else {
            ToastUtils.showShortToast(mContext,mContext.getResources().getString(R.string.tip_input_mobile));
        }
    }

    /**
     * Cancels the countdown so that onTick and onFinish stop running against views of a fragment
     * that is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

}
