/*
 * Runs the account logoff flow. On create it binds the views, configures the captcha SDK and
 * fetches the logoff notes into tvNotice. The confirm button works in two stages: while isLogoff
 * is false it calls checkLogoff, whose dialog's positive button reveals the code form and sets
 * isLogoff, and after that confirm calls logoff with the SMS code. Once the agreement box is
 * ticked, the code button starts the captcha, and its result callback passes three captcha values
 * to getCode, which sends the SMS and starts a 60-second countdown. Every request's Disposable
 * goes into disposables, which onDestroy disposes together with the timer.
 */
package cn.com.dravolio.chinesecinema.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.BaseActivity;
import cn.com.dravolio.chinesecinema.bean.IsOkBean;
import cn.com.dravolio.chinesecinema.bean.LogoffBean;
import cn.com.dravolio.chinesecinema.bean.ResultBean;
import cn.com.dravolio.chinesecinema.listener.OnCloseListener;
import cn.com.dravolio.chinesecinema.listener.RxObservers;
import cn.com.dravolio.chinesecinema.retrofit.ExceptionHandle;
import cn.com.dravolio.chinesecinema.retrofit.RetrofitManager;
import cn.com.dravolio.chinesecinema.ui.dialog.CommomDialog;
import cn.com.dravolio.chinesecinema.util.ToastUtils;

import com.geetest.sdk.GT3ConfigBean;
import com.geetest.sdk.GT3ErrorBean;
import com.geetest.sdk.GT3GeetestUtils;
import com.geetest.sdk.GT3Listener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class LogoffUserActivity extends BaseActivity {

    /**
     * These fields are package-visible so the ButterKnife binder can assign them in bind. They are
     * null before ButterKnife.bind and after unbind.
     */
    View view;
    TextView tvNotice;
    ConstraintLayout clLogoff;
    Button btnConfirm;
    CheckBox agreeCheck;
    TextView codeBtn;
    EditText phoneEdt;
    EditText codeEdt;
    /**
     * Stays false until the user accepts the checkLogoff dialog. It switches btn_confirm from
     * running the check to sending the logoff request.
     */
    private boolean isLogoff;
    /**
     * Holds the latest SMS countdown so onDestroy can cancel it. It is null until getCode
     * succeeds.
     */
    private CountDownTimer timer;
    private GT3GeetestUtils gt3GeetestUtils;
    private GT3ConfigBean gt3ConfigBean;
    /**
     * Collects each request's Disposable through OnDisposable, so onDestroy can stop all pending
     * callbacks before the views go away.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logoff_user);
        // Binding must come first, because the notes callback below and every click handler use
        // the bound views.
        ButterKnife.bind(this);

        // The captcha is configured once here, before codeBtn can start it in onClick.
        initGt3();

        // The token is concatenated into the JSON; for example, token abc gives
        // {"group_id":1,"token":"abc"}. The same body shape is sent for the notes, the agreement
        // and the check.
        String requestData1 = "{\"group_id\":1,\"token\":\"" + mUser.token + "\"}";
        RequestBody requestBody1 = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestData1);
        RetrofitManager.getSingleton().getHttpApi().logoffNotes(requestBody1).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObservers<ResultBean<LogoffBean.LogoffNotice>>() {

                    @Override
                    public void OnSuccess(ResultBean<LogoffBean.LogoffNotice> data) {
                        // Only a successful result replaces the notice text. A failed result or a
                        // network error leaves the layout's text as it is.
                        if (data.isSuccessful()){
                            tvNotice.setText(data.content.notes);
                        }
                    }

                    @Override
                    public void OnFail(ExceptionHandle.ResponeThrowable e) {
                    }

                    @Override
                    public void OnDisposable(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void OnCompleted() {
                    }
                });
    }

    public void onClick(View view) {
        // All four clickable views share this handler through the binder, and the view id picks
        // the action.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_confirm:
                // The first tap runs the eligibility check. Once its dialog is accepted, isLogoff
                // is true and the next tap submits the code.
                if (isLogoff) {
                    logoff();
                } else {
                    checkLogoff();
                }
                break;
            case R.id.codeBtn:
                // The agreement box must be ticked before the captcha starts, and logoff checks it
                // again before submitting.
                if (!agreeCheck.isChecked()) {
                    ToastUtils.showShortToast(this, "您未勾选已阅读并同意协议");
                    return;
                }
                // Starts the captcha flow set up in initGt3. The SMS is requested only after the
                // captcha returns its result in onDialogResult.
                gt3GeetestUtils.startCustomFlow();
                break;
            case R.id.tv_read_agree://已阅读并同意协议
                String requestData1 = "{\"group_id\":1,\"token\":\"" + mUser.token + "\"}";
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestData1);
                RetrofitManager.getSingleton().getHttpApi().logoffAgreement(body).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new RxObservers<ResultBean<LogoffBean.LogoffAgreement>>() {
                            @Override
                            public void OnSuccess(ResultBean<LogoffBean.LogoffAgreement> data) {
                                if (data.isSuccessful()) {
                                    Intent intent = new Intent(LogoffUserActivity.this, WebViewActivity.class);
                                    // The agreement's content field is passed to WebViewActivity
                                    // as the url extra.
                                    intent.putExtra("url", data.content.content);
                                    startActivity(intent);
                                }
                            }

                            @Override
                            public void OnFail(ExceptionHandle.ResponeThrowable e) {
                            }

                            @Override
                            public void OnDisposable(Disposable d) {
                                disposables.add(d);
                            }

                            @Override
                            public void OnCompleted() {
                            }
                        });
                break;
        }
    }

    /**
     * 注销前check
     */
    public void checkLogoff() {
        String requestData1 = "{\"group_id\":1,\"token\":\"" + mUser.token + "\"}";
        RequestBody requestBody1 = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestData1);
        RetrofitManager.getSingleton().getHttpApi().logoffCheck(requestBody1).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObservers<ResultBean<LogoffBean.LogoffCheck>>() {
                    @Override
                    public void OnSuccess(ResultBean<LogoffBean.LogoffCheck> data) {
                        // A successful check always opens a dialog. An unsuccessful one shows the
                        // server message in a toast instead.
                        if (data.isSuccessful()) {
                            OnCloseListener closeListener = new OnCloseListener() {
                                @Override
                                public void onPositive(Dialog dialog) {
                                    // Accepting reveals the code form, sets isLogoff and relabels
                                    // confirm, so the next confirm tap calls logoff.
                                    clLogoff.setVisibility(View.VISIBLE);
                                    isLogoff = true;
                                    btnConfirm.setText("确认注销");
                                    String phone = mUser.mobile;
                                    // When the user record has no mobile number, the phone field
                                    // is made editable; otherwise it just shows the stored number.
                                    if (TextUtils.isEmpty(phone)) {
                                        phoneEdt.setFocusable(true);
                                        phoneEdt.setFocusableInTouchMode(true);
                                    }
                                    phoneEdt.setText(phone);
                                    dialog.dismiss();
                                }

                                @Override
                                public void onNegative(Dialog dialog) {
                                    dialog.dismiss();
                                }
                            };
                            CommomDialog dialog;
                            // When is_ok is true, the dialog shows a fixed warning that logoff
                            // cannot be undone. When it is false, the dialog shows the server's
                            // notice and relabels the positive button to force logoff. Both
                            // dialogs share the same listener, so either path leads to the code
                            // form.
                            if (data.content.is_ok) {
                                dialog = new CommomDialog(LogoffUserActivity.this, "注销后无法恢复，请谨慎操作", closeListener);
                            } else {
                                dialog = new CommomDialog(LogoffUserActivity.this, data.content.notice, closeListener);
                                dialog.setPositiveButton("强制注销");
                            }
                            dialog.show();
                        } else {
                            ToastUtils.showShortToast(LogoffUserActivity.this, data.message);
                        }
                    }

                    @Override
                    public void OnFail(ExceptionHandle.ResponeThrowable e) {
                    }

                    @Override
                    public void OnDisposable(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void OnCompleted() {
                    }
                });
    }

    private void logoff() {
        // String.valueOf turns the Editable into text. An empty field stops here with a prompt to
        // enter the code.
        String code = String.valueOf(codeEdt.getText());
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showShortToast(this, "请输入验证码");
            return;
        }
        // This re-check covers the box being unticked after the code was sent, since codeBtn only
        // checked it before the captcha.
        if (agreeCheck.isChecked()) {
            // the code is user input, so it is quoted and escaped as a JSON string
            String requestData1 = "{\"group_id\":1,\"sms_code\":" + JSONObject.quote(code) + ",\"token\":\"" + mUser.token + "\"}";
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestData1);
            RetrofitManager.getSingleton().getHttpApi().logoffAccount(body).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RxObservers<ResultBean<IsOkBean>>() {
                        @Override
                        public void OnSuccess(ResultBean<IsOkBean> data) {

                            // Both the result flag and content.is_ok must be true. Otherwise the
                            // server message is shown and the screen stays open.
                            if (data.isSuccessful() && data.content.is_ok) {

                                // Clears the stored login flag and user record before finishing.
                                // Result code 1 lets the caller react to the logoff.
                                mSpUtils.removeKey("is_login");
                                mSpUtils.removeUser();
                                setResult(1);
                                ToastUtils.showShortToast(LogoffUserActivity.this, "注销账号成功");
                                finish();
                            } else {
                                ToastUtils.showShortToast(LogoffUserActivity.this, data.message);
                            }
                        }

                        @Override
                        public void OnFail(ExceptionHandle.ResponeThrowable e) {
                            // Only this request reports a network failure to the user; the other
                            // requests in this class fail silently.
                            ToastUtils.showShortToast(LogoffUserActivity.this, "注销失败，请稍后重试");
                        }

                        @Override
                        public void OnDisposable(Disposable d) {
                            disposables.add(d);
                        }

                        @Override
                        public void OnCompleted() {
                        }
                    });
        } else {
            ToastUtils.showShortToast(this, "您未勾选已阅读并同意协议");
        }
    }

    private void initGt3() {
        gt3GeetestUtils = new GT3GeetestUtils(this);
        gt3ConfigBean = new GT3ConfigBean();
        // Sets pattern 1, no dismissal on an outside touch, a null language, and 10000 ms (10 s)
        // for both the request timeout and the web view timeout.
        gt3ConfigBean.setPattern(1);
        gt3ConfigBean.setCanceledOnTouchOutside(false);
        gt3ConfigBean.setLang(null);
        gt3ConfigBean.setTimeout(10000);
        gt3ConfigBean.setWebviewTimeout(10000);
        GT3Listener listener = new GT3Listener() {
            @Override
            public void onReceiveCaptchaCode(int i) {
            }

            @Override
            public void onDialogResult(String result) {
                // optString yields an empty string for a missing key, so absent fields still reach
                // getCode, and only malformed JSON shows the failed dialog. The success dialog
                // appears as soon as the values are parsed, before the SMS request answers.
                super.onDialogResult(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String challenge = jsonObject.optString("geetest_challenge");
                    String seccode = jsonObject.optString("geetest_seccode");
                    String validate = jsonObject.optString("geetest_validate");
                    getCode(challenge, validate, seccode);
                    gt3GeetestUtils.showSuccessDialog();
                } catch (JSONException e) {
                    e.printStackTrace();
                    gt3GeetestUtils.showFailedDialog();
                }
            }

            @Override
            public void onStatistics(String s) {
            }

            @Override
            public void onClosed(int i) {
            }

            @Override
            public void onSuccess(String s) {
            }

            @Override
            public void onFailed(GT3ErrorBean gt3ErrorBean) {
            }

            @Override
            public void onButtonClick() {
                // The captcha's button click triggers initVerify, which supplies the setup JSON
                // and then calls getGeetest.
                initVerify();
            }
        };
        gt3ConfigBean.setListener(listener);
        gt3GeetestUtils.init(gt3ConfigBean);
    }


    public void getCode(String challenge, String validate, String seccode) {
        // Sends the token, the value 1 and the three captcha values. A countdown starts only when
        // the result succeeds and content.verifyCode is true.
        RetrofitManager.getSingleton().getHttpApi().sendSmsByUser(mUser.token, 1, challenge, validate, seccode)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObservers<ResultBean<LogoffBean.SendSmsByUser>>() {
                    @Override
                    public void OnSuccess(ResultBean<LogoffBean.SendSmsByUser> data) {
                        if (data.isSuccessful() && data.content.verifyCode) {
                            // Counts down 60000 ms in 1000 ms steps. Each tick shows the whole
                            // seconds left by integer division (for example, 42700 ms shows 42)
                            // and keeps codeBtn disabled, so no second SMS can be requested until
                            // onFinish re-enables it.
                            timer = new CountDownTimer(60000, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    codeBtn.setFocusable(false);
                                    codeBtn.setEnabled(false);
                                    codeBtn.setText(millisUntilFinished / 1000 + "");
                                    codeBtn.setBackground(getResources()
                                            .getDrawable(R.drawable.shape_btn_complain));
                                }

                                @Override
                                public void onFinish() {
                                    // Restores focus, clicking and the normal background, and
                                    // relabels the button to ask for a new code.
                                    codeBtn.setFocusable(true);
                                    codeBtn.setEnabled(true);
                                    codeBtn.setText("重新获取");
                                    codeBtn.setBackground(getResources()
                                            .getDrawable(R.drawable.button_recharge));
                                }
                            };
                            timer.start();
                        }
                    }

                    @Override
                    public void OnFail(ExceptionHandle.ResponeThrowable e) {
                    }

                    @Override
                    public void OnDisposable(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void OnCompleted() {
                    }
                });
    }

    private void initVerify() {
        // Requests the captcha setup with the values 1 and native. The raw body is parsed here
        // instead of being mapped to a bean.
        RetrofitManager.getSingleton().getHttpApi().initVerify(1, "native")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObservers<ResponseBody>() {

                    @Override
                    public void OnSuccess(ResponseBody data) {
                        try {

                            // data.string() consumes the body, so it can be read only once. A read
                            // error or a missing "content" key is logged, and the captcha
                            // then shows its failure dialog.
                            JSONObject jsonObject = new JSONObject(data.string());
                            jsonObject = jsonObject.getJSONObject("content");
                            // The content object becomes the captcha's first-step data. getGeetest
                            // is called after setApi1Json so the SDK has that data when it runs.
                            gt3ConfigBean.setApi1Json(jsonObject);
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
                    public void OnFail(ExceptionHandle.ResponeThrowable e) {
                    }

                    @Override
                    public void OnDisposable(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void OnCompleted() {
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick from touching codeBtn after the activity is destroyed. A null
        // timer means no SMS countdown was ever started.
        if (timer != null) {
            timer.cancel();
        }
        // Disposing before super.onDestroy keeps late responses from updating views or starting
        // activities.
        disposables.dispose();
        super.onDestroy();
    }

}
