/*
 * Hosts three fragments in one container: login, register and reset-password. Each switch method
 * sets isShowing and the top-bar title, then calls initFragment to swap the fragment.
 * onBackPressed reads isShowing to choose between returning to login and closing. The isRegister
 * extra picks the first screen and decides whether leaving the register screen closes the
 * activity. Fragments call startMainActivity and uploadJPushRegistrationId after a successful
 * login.
 */
package cn.com.dravolio.chinesecinema.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import cn.com.dravolio.chinesecinema.MainActivity;
import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.base.App;
import cn.com.dravolio.chinesecinema.base.BaseFragmentActivity;
import cn.com.dravolio.chinesecinema.bean.IsOK;
import cn.com.dravolio.chinesecinema.listener.DCallback;
import cn.com.dravolio.chinesecinema.ui.fragment.LoginFragment;
import cn.com.dravolio.chinesecinema.ui.fragment.RePwdFragment;
import cn.com.dravolio.chinesecinema.ui.fragment.RegisterFragment;
import cn.com.dravolio.chinesecinema.ui.widget.TopMenu;
import cn.com.dravolio.chinesecinema.util.HttpConnect;
import cn.com.dravolio.chinesecinema.util.ToastUtils;
import cn.jpush.android.api.JPushInterface;

import okhttp3.Call;

/**
 * Login/Reset/Register
 */
public class LoginActivity extends BaseFragmentActivity {

    /**
     * These strings serve both as fragment-manager tags and as values of isShowing.
     */
    public static final String TAG_REGISTER = "register";
    public static final String TAG_LOGIN = "login";
    public static final String TAG_REPWD = "repwd";

    FrameLayout mFlContainer;
    TopMenu mTmLogin;

    Activity mActivity;
    boolean isRegister;

    private FragmentManager manager;
    /**
     * Starts as login so that back behaves correctly even before init runs a switch method.
     */
    private String isShowing = TAG_LOGIN;//当前正在显示的是哪一个fragment

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ((App) getApplication()).addActivity(this);
        // Binding comes before init because every switch method writes to mTmLogin.
        ButterKnife.bind(this);
        init();
    }

    //初始化
    private void init() {
        manager = getSupportFragmentManager();

        //配置通用控件
        mActivity = this;

        //默认显示注册还是登录页面
        isRegister = getIntent().getBooleanExtra("isRegister", false);
        if (isRegister) {
            switchRegister();
        } else {
            switchLogin();
        }
    }

    /**
     * Reads the stored is_login flag, which defaults to false when it was never saved.
     */
    public boolean isLogin() {
        return mSPUtils.getBoolean("is_login", false);
    }

    /**
     * 切换登录页面
     */
    public void switchLogin() {
        isShowing = TAG_LOGIN;
        mTmLogin.setTitle(mActivity.getString(R.string.login));
        initFragment(TAG_LOGIN);
    }

    /**
     * 切换注册页面
     */
    public void switchRegister() {
        isShowing = TAG_REGISTER;
        mTmLogin.setTitle(mActivity.getString(R.string.register));
        mTmLogin.setLeftIcon(R.mipmap.left);
        mTmLogin.setLeftIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isRegister is true when the activity was opened straight to register. In that
                // case back closes the activity, and otherwise it returns to login.
                if (isRegister)
                    finish();
                else
                    switchLogin();
            }
        });
        initFragment(TAG_REGISTER);
    }

    /**
     * 切换重置页面
     */
    public void switchRePwd() {
        isShowing = TAG_REPWD;
        mTmLogin.setTitle("重置密码");
        mTmLogin.setLeftIcon(R.mipmap.left);
        mTmLogin.setLeftIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchLogin();
            }
        });
        initFragment(TAG_REPWD);
    }

    private void initFragment(String tag) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        // A fragment already held under this tag is reused, and a new one is created only when
        // none exists.
        Fragment temp = manager.findFragmentByTag(tag);
        //根据不同tag显示不同fragment
        if (temp == null) {
            // Only the three tag constants are handled here. Any other tag would leave temp null.
            switch (tag) {
                case TAG_LOGIN:
                    temp = new LoginFragment();
                    break;
                case TAG_REGISTER:
                    temp = new RegisterFragment();
                    break;
                case TAG_REPWD:
                    temp = new RePwdFragment();
                    break;
            }
        }
        // replace removes whatever fragment currently sits in the container before adding this one
        // under its tag.
        ft.replace(R.id.fl_login_container, temp, tag);
        // commit schedules the transaction, so the swap happens on a later pass of the main
        // thread.
        ft.commit();
    }

    /**
     * 登录成功
     */
    public void startMainActivity() {
        // The custom-action broadcast is sent before leaving, so any registered receivers learn of
        // the successful login.
        Intent intent = new Intent("chinesecinema.intent.action.REGISTSUCCESE");
        sendBroadcast(intent);
        intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP with SINGLE_TOP brings an existing MainActivity forward and drops the
        // activities above it, instead of stacking a new copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }


    @Override
    public void onBackPressed() {
        // Back behaves like the left icon: login closes, reset returns to login, and register
        // depends on isRegister.
        switch (isShowing) {
            case TAG_LOGIN:
                finish();
                break;

            case TAG_REGISTER:
                if (isRegister)
                    finish();
                else
                    switchLogin();
                break;

            case TAG_REPWD:
                switchLogin();
                break;

            default:
                finish();
                break;
        }
    }

    /**
     * Finishes when the stored flag says the user is logged in, and otherwise goes through
     * startMainActivity.
     */
    private void backOrfinish() {
        if (mSPUtils.getBoolean("is_login", false)) {
            finish();
        } else {
            startMainActivity();
        }
    }


    /**
     * 上传JPushRegistrationId
     */
    public void uploadJPushRegistrationId() {
        // Sends the push registration id with app_type "1". A network error shows a toast, and the
        // is_ok result is read into a local that nothing uses.
        HttpConnect.post("https://api.cinema.example/Api/User/parameters", mSPUtils, mContext)
                .addParams("registration_id", JPushInterface.getRegistrationID(mActivity))
                .addParams("app_type", "1")
                .build()
                .execute(new DCallback<IsOK>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        ToastUtils.showShortToast(mActivity, "网络连接失败！");
                    }

                    @Override
                    public void onResponse(IsOK response) {
                        boolean isOK = response.is_ok;
                    }
                });
    }
}
