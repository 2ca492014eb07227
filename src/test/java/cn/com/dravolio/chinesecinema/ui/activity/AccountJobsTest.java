package cn.com.dravolio.chinesecinema.ui.activity;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.CheckBox;
import android.view.View;

import cn.com.dravolio.chinesecinema.AppDriver;
import cn.com.dravolio.chinesecinema.MainActivity;
import cn.com.dravolio.chinesecinema.R;
import cn.com.dravolio.chinesecinema.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Account jobs: app update, login/logout, WeChat login, register/reset, profile, account deletion. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final SPUtils sp = new SPUtils(app);

    /** J3: a guest logs in from the My tab (a wrong password first shows the server's message), then logs out. */
    @Test
    public void passwordLoginFromMyTabThenLogout() {
        MainActivity main = AppDriver.start();
        click(main.findViewById(R.id.tv_my));
        click(main.findViewById(R.id.btn_my_login));
        LoginActivity login = AppDriver.next(main);

        type(login, R.id.et_login_mobile, "13800138000");
        type(login, R.id.et_login_pwd, "654321");
        ((CheckBox) login.findViewById(R.id.cb_register_agreement)).setChecked(true);
        click(login.findViewById(R.id.btn_login));
        AppDriver.waitFor("the server's refusal", () -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));

        type(login, R.id.et_login_pwd, "123456");
        click(login.findViewById(R.id.btn_login));
        AppDriver.waitFor("the login", login::isFinishing);
        assertTrue(sp.getBoolean("is_login", false));
        assertEquals("token-1", sp.getString("user_token", ""));
        assertTrue(broadcastSent("chinesecinema.intent.action.LOGIN_SUCCESS"));

        MainActivity back = AppDriver.next(login);
        click(back.findViewById(R.id.tv_my));
        View logout = back.findViewById(R.id.btn_logout);
        assertEquals(View.VISIBLE, logout.getVisibility());
        click(logout);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_right));
        assertTrue(!sp.getBoolean("is_login", false));
        assertEquals(View.VISIBLE, back.findViewById(R.id.rl_my_logout).getVisibility());
        assertEquals(View.INVISIBLE, logout.getVisibility());
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private boolean broadcastSent(String action) {
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if (action.equals(intent.getAction())) return true;
        }
        return false;
    }
}
