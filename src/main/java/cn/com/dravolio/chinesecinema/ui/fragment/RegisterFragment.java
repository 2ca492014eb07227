/*
 * Runs the sign-up form for a host that must be LoginActivity, which register casts mContext to.
 * It binds the form, loads the cinema list into a spinner and puts a behaviour captcha in front of
 * the SMS code request. Tapping the code button starts the captcha flow. The captcha's button
 * callback fetches first-step data through Retrofit, and the dialog result hands challenge,
 * validate and seccode to getVerificationCode, which starts a 60-second countdown and posts them
 * with the mobile number. Tapping register validates the fields in a fixed order, maps age and
 * gender labels to numeric codes and posts the form. cinemaId and cinameName are shared:
 * initCinemas and the spinner listener write them, and register reads them.
 */
package cn.com.dravolio.chinesecinema.ui.fragment;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.App;
import cn.com.dravolio.chinesecinema.base.BaseCahceFragment;
import cn.com.dravolio.chinesecinema.bean.Cinema;
import cn.com.dravolio.chinesecinema.bean.Theatre;
import cn.com.dravolio.chinesecinema.bean.User;
import cn.com.dravolio.chinesecinema.bean.VerifyCode;
import cn.com.dravolio.chinesecinema.listener.DCallback;
import cn.com.dravolio.chinesecinema.listener.RxObservers;
import cn.com.dravolio.chinesecinema.retrofit.ExceptionHandle;
import cn.com.dravolio.chinesecinema.retrofit.RetrofitManager;
import cn.com.dravolio.chinesecinema.ui.UiManeger;
import cn.com.dravolio.chinesecinema.ui.activity.LoginActivity;
import cn.com.dravolio.chinesecinema.ui.activity.ReuseActivity;
import cn.com.dravolio.chinesecinema.ui.dialog.CustomDatePicker;
import cn.com.dravolio.chinesecinema.ui.widget.DialogModifyAgeOrGender;
import cn.com.dravolio.chinesecinema.util.HttpConnect;
import cn.com.dravolio.chinesecinema.util.ToastUtils;
import cn.com.dravolio.chinesecinema.util.UIUtils;

import com.geetest.sdk.GT3ConfigBean;
import com.geetest.sdk.GT3ErrorBean;
import com.geetest.sdk.GT3GeetestUtils;
import com.geetest.sdk.GT3Listener;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册
 */

public class RegisterFragment extends BaseCahceFragment {
    EditText  mEtRegistWorkerId; //推荐人
    EditText  mEtRegisterMobile; //手机号
    EditText  mEtVerificationCode; //验证码
    Button   mBtnVerificationCode; //获取验证码
    EditText mEtRegisterPwd; //密码
    CheckBox mCbDisplayPwd; //显示密码
    EditText mEtRegisterName; //姓名
    TextView mTvRegisterAge; //年龄
    RelativeLayout mRlRegisterAge;
    TextView mTvRegisterBirthday; //生日
    TextView mTvRegisterGender; //性别
    RelativeLayout mRlRegisterGender;
    RelativeLayout mRlRegisterOwner;
    Button mBtnRegister;
    CheckBox mCbRegisterAgreement;
    RelativeLayout mRlRegisterAgreement;
    RelativeLayout mRlRegisterBirthday;
    Spinner mSpCinemas;//所选影院名称
    /**
     * Backs the spinner with list, so adding to list and calling notifyDataSetChanged is how new
     * cinemas appear.
     */
    private ArrayAdapter<String> adapter;  //影院的适配器
    boolean isAgree; //是否同意协议
    /**
     * Spinner labels. Index 0 holds the cached cinema title or a placeholder prompt. Each later
     * index i holds the title of cinemas.get(i - 1), because loadingCinemas appends to both lists
     * together.
     */
    private List<String>list=new ArrayList<>();//影院名称的集合
    String mobile; //手机号
    /**
     * Written from the verify reply in getVerificationCode. register then overwrites it from the
     * code field, and that typed value is the one posted.
     */
    String code; //验证码
    String pwd; //密码
    String name; //姓名
    String age; //年龄
    String gender; //性别
    String birth; //生日
    /**
     * Countdown for the code button. It is held in a field so onDestroy can cancel it.
     */
    CountDownTimer timer;
    /**
     * Seeded from the cached Cinema_id and Cinema_title preferences and replaced by spinner
     * selections. An empty cinemaId makes register stop at its first check.
     */
    String cinemaId,cinameName;//用于接收传递过来的id
    public List<Cinema> cinemas = new ArrayList<>();
    CustomDatePicker customDatePicker;
    /**
     * The configuration and its driver are built once in initGt3. The config's listener calls back
     * into this fragment, and initVerify fills its first-step JSON before getGeetest runs.
     */
    private GT3ConfigBean gt3ConfigBean;
    private GT3GeetestUtils gt3GeetestUtils;
    /**
     * Inflates the register layout, binds it, wires the listeners and starts the cinema request.
     * init must follow ButterKnife.bind because it dereferences the bound fields at once.
     */
    @Override
    public View initRootView() {
        View view = View.inflate(mContext, R.layout.fragment_register_or_repwd, null);
        mBtCode = view.findViewById(R.id.btn_verification_code);
        ButterKnife.bind(this, view);
        init();
        loadingCinemas();

        return view;
    }

    /**
     * Attaches all form listeners and builds the date picker and the captcha. The birthday row's
     * listener reads customDatePicker, which is assigned further down this method; that listener
     * only runs on a click, after init has returned.
     */
    private void init() {


        //设置手机号码输入模式
        mEtRegisterMobile.setInputType(InputType.TYPE_CLASS_PHONE);
        mCbDisplayPwd.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each branch changes the input type and then moves the selection to the end of
                // the current text, so the cursor sits after the last character whether the
                // password is shown or hidden.
                if (isChecked) { // 选中状态 显示明文
                    mEtRegisterPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    Editable editable = mEtRegisterPwd.getText();
                    Selection.setSelection(editable, editable.length());
                } else { // 非选中状态 显示暗文
                    mEtRegisterPwd.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    Editable editable = mEtRegisterPwd.getText();
                    Selection.setSelection(editable, editable.length());
                }
            }
        });

        mRlRegisterAge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /*The dialog for modifying age
                  修改年龄弹框*/
                new DialogModifyAgeOrGender(mContext).build()
                        .setTitle(R.string.modify_age)
                        .setModifyAge()
                        .setOnItemClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The dialog passes in the tapped item view, so its text becomes
                                // the age label. register later maps that label back to a numeric
                                // code.
                                String str = ((TextView) v).getText().toString();
                                mTvRegisterAge.setText(str);
                            }
                        })
                        .show();
            }
        });
        mRlRegisterGender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /*The dialog for modifying gender
                 修改性别弹框*/
                new DialogModifyAgeOrGender(mContext).build()
                        .setTitle(mContext.getResources().getString(R.string.modify_gender))
                        .setModifyGender()
                        .setOnItemClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // The trimmed text is compared only against the male string. Any
                                // other text gets the female icon, while register gives a code
                                // only to exact male or female text.
                                String strGender = ((TextView) v).getText().toString().trim();
                                if(mContext.getString(R.string.male).equals(strGender)){
                                    mTvRegisterGender.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.male, 0,0, 0);
                                }else {
                                    mTvRegisterGender.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.female, 0,0, 0);
                                }
                                // Converts 5 dp to pixels for the gap between the gender icon and
                                // its text.
                                mTvRegisterGender.setCompoundDrawablePadding(UIUtils.dp2Px(5));
                                mTvRegisterGender.setText(strGender);

                            }
                        })
                        .show();
            }
        });
        mCbRegisterAgreement.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isAgree = !isAgree;
                }
            }
        });
        mRlRegisterBirthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the picker at the current moment, formatted with the same yyyy-MM-dd HH:mm
                // pattern as the range bounds given to the picker below.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                        "yyyy-MM-dd HH:mm", Locale.CHINA);
                String now;
                now = simpleDateFormat.format(new Date());
                customDatePicker.show(now);
            }
        });
        customDatePicker = new CustomDatePicker(mContext, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {//回调接口，获得选中的时间
                // The picker returns a full yyyy-MM-dd HH:mm string. substring(0,10) keeps only
                // the yyyy-MM-dd part, which register posts as birth_day.
                mTvRegisterBirthday.setText(time.substring(0,10));
            }
        }, "1936-01-01 00:00", "2080-01-01 00:00");
        //时间不可限定
        customDatePicker.showSpecificTime(false);
        customDatePicker.setIsLoop(true);
        // Runs before loadingCinemas is called in initRootView, so the adapter that the cinema
        // response notifies already exists.
        initCinemas();

        /*获取行为验证初始化*/
        initGt3();
    }

    public void initCinemas() {
        cinameName=mSpUtils.getString("Cinema_title","");
        cinemaId=mSpUtils.getString("Cinema_id","");
        //初始化影院信息
        if (cinameName.length()==0){
            list.add("请选择影院");
        }else{
            list.add(cinameName);
        }

        adapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_item, list);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        mSpCinemas.setAdapter(adapter);
        mSpCinemas.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 restores the cached cinema, which is empty when none was cached.
                // Every other position is one past its cinemas index, so position 3 selects
                // cinemas.get(2).
                if(position==0){
                    cinemaId=mSpUtils.getString("Cinema_id","");
                    cinameName=mSpUtils.getString("Cinema_title","");
                }else{
                    cinemaId = cinemas.get(position - 1).getCinema_id();
                    cinameName = cinemas.get(position - 1).getTitle();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * 加载影院列表
     */
    private void loadingCinemas() {
        // This progress indicator is closed in onResponse whether or not isSuccess passes. The
        // error path calls connectError instead.
        showProgress();
        HttpConnect
                .post("https://cinema-platform.example/Api/Pub/cinemaList", mSpUtils, mContext)
                .build()
                .execute(
                        new DCallback<Theatre>() {
                            @Override
                            public void onError(Call call, Exception e) {
                                connectError();
                            }

                            @Override
                            public void onResponse(Theatre o) {
                                if (isSuccess(o)) {
                                    // Titles and Cinema objects are appended in the same order
                                    // after the seeded first entry, which keeps spinner position p
                                    // mapped to cinemas.get(p - 1).
                                    for (Cinema i : o.cinemas) {
                                        list.add(i.getTitle());
                                        cinemas.add(i);
                                    }
                                    adapter.notifyDataSetChanged();
                                }
                                closeProgress();
                            }
                        }
                );

    }
    /**
     * Pairs with ButterKnife.bind in initRootView. Once the view is destroyed, the bound fields
     * are null until the view is created again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
    /**
     * Receives the four click listeners set up by the view binder and dispatches on the view id.
     * Ids not listed here are ignored.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_register: //注册
                register();
                break;
            case R.id.btn_verification_code: //发送验证码
            /*开启验证*/
                gt3GeetestUtils.startCustomFlow();
                break;
            case R.id.tv_register_agreement: //注册协议
                Intent intent1=new Intent(mContext,ReuseActivity.class);
                // Both links open ReuseActivity and differ only in the pageId extra they pass.
                intent1.putExtra("pageId",19);
                startActivity(intent1);
                break;
            case R.id.tv_privacy_policy: //隐私政策
                Intent intent2=new Intent(mContext,ReuseActivity.class);
                intent2.putExtra("pageId",26);
                startActivity(intent2);
                break;
        }
    }

    /**
     * 注册
     */
    private void register() {
        //先判断输入框内容是否为空
        String strWorkerId=mEtRegistWorkerId.getText().toString().trim(); //推荐人
        // The checks run in a fixed order and stop at the first failure, each showing one toast.
        // The order is cinema, mobile present, mobile length, code field, password present,
        // password length, referrer, agreement box, then name.
        mobile = mEtRegisterMobile.getText().toString().trim();
        if (TextUtils.isEmpty(cinemaId)) {
            ToastUtils.showShortToast(mContext,"请选择影院");
        } else if(mobile == null || TextUtils.isEmpty(mobile)) {
            ToastUtils.showShortToast(mContext, mContext.getResources().getString(R.string.tip_input_mobile));
        }else if(mobile.length()<11){
            ToastUtils.showShortToast(mContext, "手机号长度不正确！");
        }else if(TextUtils.isEmpty(mEtVerificationCode.getText().toString().trim())) {
            ToastUtils.showShortToast(mContext, mContext.getResources().getString(R.string.tip_code_null));
        }else {
            // The password is not trimmed, so spaces count toward the 6-character minimum checked
            // below.
            pwd = mEtRegisterPwd.getText().toString();
            if(TextUtils.isEmpty(pwd)) {
                ToastUtils.showShortToast(mContext, mContext.getResources().getString(R.string.tip_input_pwd));
            }else if(pwd.length()<6){
                ToastUtils.showShortToast(mContext, mContext.getResources().getString(R.string.tip_input_pwd_length));
            }else if(strWorkerId.length()>0&&strWorkerId.length()<6){
                ToastUtils.showShortToast(mContext, "推荐编号长度不正确！");
            }else{
                birth = mTvRegisterBirthday.getText().toString();
                code = mEtVerificationCode.getText().toString().trim();
                // The agreement is checked against the box's current state here, not against
                // isAgree.
                if (!mCbRegisterAgreement.isChecked()) {
                    ToastUtils.showShortToast(mContext, "请同意并勾选注册协议与隐私政策");
                    return;
                }
                name = mEtRegisterName.getText().toString().trim();
                // A name is optional, but a non-empty trimmed name needs at least 2 characters.
                if(!"".equals(name)){
                    if(name.length()<2){
                        ToastUtils.showShortToast(mContext, "姓名至少2位");
                        return;
                    }
                }
                // The age label is matched against the four age strings and mapped to 1 to 4. Any
                // other text, such as a label the user never set, posts 0.
                age = mTvRegisterAge.getText().toString().trim();
                if(mContext.getResources().getString(R.string.age_20).equals(age)){
                    age="1";
                }else if(mContext.getResources().getString(R.string.age_20_30).equals(age)){
                    age="2";
                }else if(mContext.getResources().getString(R.string.age_31_40).equals(age)){
                    age="3";
                }else if(mContext.getResources().getString(R.string.age_40).equals(age)){
                    age="4";
                }else{
                    age="0";
                }
                // The gender label maps to 1 for the male string and 2 for the female string.
                // Anything else posts 0.
                gender = mTvRegisterGender.getText().toString().trim();
                if(mContext.getResources().getString(R.string.male).equals(gender)){
                    gender="1";
                }else if(mContext.getResources().getString(R.string.female).equals(gender)){
                    gender="2";
                }else{
                    gender="0";
                }
                showTextProgress("正在注册...");
                double longitude=0.0;
                double latitude=0.0;
                if(App.location!=null) {
                    latitude=App.location.getLatitude();
                    longitude=App.location.getLongitude();
                }

                // Posts every field gathered above, with cinemaId as last_cinema_id and the
                // trimmed referrer as referee_number.
                HttpConnect
                        .post("https://cinema-platform.example/Api/Login/register", mSpUtils, mContext)
                        .addParams("mobile", mobile)
                        .addParams("password", pwd)
                        .addParams("code", code)
                        .addParams("name", name)
                        .addParams("age", age)
                        .addParams("gender", gender)
                        .addParams("birth_day", birth)
                        .addParams("last_cinema_id", cinemaId)
                        .addParams("referee_number", strWorkerId==null?"":strWorkerId) //推荐人
                        .build()
                        .execute(new DCallback<User>() {
                            @Override
                            public void onError(Call call, Exception e) {
                                connectError();
                            }

                            @Override
                            public void onResponse(User o) {
                                // On success, the user is stored with the chosen cinemaId before
                                // is_login is set. The cinema info is then applied, push tags are
                                // set, and two broadcasts carry cinemaId. The activity is finished
                                // last.
                                if(isSuccess(o)){
                                    ToastUtils.showShortToast(mContext, "注册成功！");
                                    o.cinema_id=cinemaId;
                                    mSpUtils.putUser(o);
                                    mSpUtils.putBoolean("is_login", true);
                                    HttpConnect.setCinemaInfo(cinemaId,cinameName);
                                    new UiManeger().setJPushTags(mContext);
                                    //注册成功后发一条广播，通知首页进行切换影院
                                    Intent intent2 = new Intent("chinesecinema.intent.action.CHANGE_CINEMA");
                                    intent2.putExtra("cinemaId",cinemaId);
                                    mContext.sendBroadcast(intent2);
                                    //注册成功后上传极光推送的注册Id
                                    ((LoginActivity) mContext).uploadJPushRegistrationId();
                                    // Records the analytics sign-in under the mobile number
                                    // returned in the reply, not the one typed.
                                    MobclickAgent.onProfileSignIn(o.mobile);
                                    Intent intent=new Intent("chinesecinema.intent.action.REGISTSUCCESE");
                                    intent.putExtra("cinemaId", cinemaId);
                                    mContext.sendBroadcast(intent);
                                    closeProgress();
                                    ((LoginActivity)mContext).finish();
                                }
                            }
                        });
            }
        }
    }

    /**
     * 进行验证码判断
     */
    private void getVerificationCode(String challenge,String validate,String seccode) {

        // Repeats the mobile checks from register. When the number is empty or shorter than 11
        // characters, the captcha result is discarded and nothing is posted.
        mobile = mEtRegisterMobile.getText().toString().trim();
        if(mobile == null || TextUtils.isEmpty(mobile)) {
            ToastUtils.showShortToast(mContext, mContext.getResources().getString(R.string.tip_input_mobile));

        }else if(mobile.length()<11){
            ToastUtils.showShortToast(mContext, "手机号长度不正确！");

        }else{
            // The countdown starts before the request is sent, so the button stays disabled for
            // the full 60 seconds whatever the request's outcome.
            regetVerificationCode();
            showProgress();
            HttpConnect
                    .post("https://cinema-platform.example/Api/Login/verify", mSpUtils, mContext)
                    .addParams("mobile",mobile)
                    .addParams("challenge",challenge)
                    .addParams("validate",validate)
                    .addParams("seccode",seccode)
                    .build()
                    .execute(new DCallback<VerifyCode>() {
                        @Override
                        public void onError(Call call, Exception e) {
                            connectError();
                        }

                        @Override
                        public void onResponse(VerifyCode o) {
                            if (isSuccess(o)) {
                                // A successful reply stores verifyCode in code. register replaces
                                // that value with the typed code before posting.
                                code = o.verifyCode;
                            }
                            closeProgress();
                        }
                    });
                }
    }
    /**
     * Regain confirmation code operations
     * 重新获取验证码操作
     */
    private void regetVerificationCode(){
        mobile = mEtRegisterMobile.getText().toString().trim();
        if(mobile == null || TextUtils.isEmpty(mobile)) {
            ToastUtils.showShortToast(mContext, mContext.getResources().getString(R.string.tip_input_mobile));
        }else{
            // Locks the button and the mobile field while the countdown runs. onFinish re-enables
            // only the button.
            mBtnVerificationCode.setEnabled(false);
            mBtnVerificationCode.setBackgroundResource(R.drawable.shape_btn_complain);
            mEtRegisterMobile.setEnabled(false);
            mBtnVerificationCode.setText("还剩60秒");
            // Counts down 60 seconds in 1-second ticks. Integer division floors partial seconds,
            // so 58400 ms left shows 还剩58秒.
            timer = new CountDownTimer(60*1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    mBtnVerificationCode.setText("还剩"+String.valueOf(millisUntilFinished / 1000) + "秒");
                }

                @Override
                public void onFinish() {
                    // When the count ends, the button is re-enabled, its normal background is
                    // restored and it is relabelled for another request.
                    mBtnVerificationCode.setEnabled(true);
                    mBtnVerificationCode.setBackgroundResource(R.drawable.shape_btn_normal);
                    mBtnVerificationCode.setText("重新获取");
                }
            };
            timer.start();

        }

    }
    /**
     * 获取验证码行为验证初始化
     */
    private void initGt3() {
        // The listener below drives the two steps: onButtonClick fetches the first-step data, and
        // onDialogResult receives the final result.
        gt3GeetestUtils = new GT3GeetestUtils(getContext());
        gt3ConfigBean = new GT3ConfigBean();
        gt3ConfigBean.setPattern(1);
        gt3ConfigBean.setCanceledOnTouchOutside(false);
        gt3ConfigBean.setLang(null);
        gt3ConfigBean.setTimeout(10000);
        gt3ConfigBean.setWebviewTimeout(10000);
        gt3ConfigBean.setListener(new GT3Listener() {

            @Override
            public void onReceiveCaptchaCode(int code) {
            }

            @Override
            public void onDialogResult(String result) {
                super.onDialogResult(result);
                try {
                    // The result JSON carries geetest_challenge, geetest_seccode and
                    // geetest_validate. optString yields an empty string for a missing key, so
                    // only unparsable JSON reaches the failure dialog.
                    JSONObject jsonObject = new JSONObject(result);
                    String challenge = jsonObject.optString("geetest_challenge");
                    String seccode = jsonObject.optString("geetest_seccode");
                    String validate = jsonObject.optString("geetest_validate");
                    getVerificationCode(challenge,validate,seccode);
                    // The success dialog is shown as soon as the code request has been started,
                    // not after the server replies.
                    gt3GeetestUtils.showSuccessDialog();
                } catch (JSONException e) {
                    e.printStackTrace();
                    gt3GeetestUtils.showFailedDialog();
                }
            }

            @Override
            public void onStatistics(String result) {

            }

            @Override
            public void onClosed(int i) {
            }

            @Override
            public void onSuccess(String result) {

            }

            @Override
            public void onFailed(GT3ErrorBean gt3ErrorBean) {
            }

            @Override
            public void onButtonClick() {
                initVerify();
            }
        });
        // init receives the finished config, so every setter above, including setListener, must
        // run first.
        gt3GeetestUtils.init(gt3ConfigBean);
    }

    private void initVerify() {
        // Fetches the first-step captcha parameters on an IO thread and handles the reply on the
        // main thread, where the captcha dialog runs.
        RetrofitManager.getSingleton().getHttpApi().initVerify(1,"native")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObservers<ResponseBody>() {
                    @Override
                    public void OnSuccess(ResponseBody responseBody) {
                        try {
                            // Only the reply's content object is passed to setApi1Json before
                            // getGeetest continues the flow. A body without content, unparsable
                            // JSON or a read error shows the failure dialog instead.
                            JSONObject object = new JSONObject(responseBody.string()).getJSONObject("content");
                            gt3ConfigBean.setApi1Json(object);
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
                        // Network or server failures end the flow in the failure dialog, without
                        // requesting a code.
                        gt3GeetestUtils.showFailedDialog();
                    }

                    @Override
                    public void OnDisposable(Disposable d) {

                    }

                    @Override
                    public void OnCompleted() {

                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops further tick and finish callbacks from touching the button after
        // destruction. The null check covers a fragment where no code was ever requested.
        if (timer != null) {
            timer.cancel();
            timer=null;
        }
    }
}
