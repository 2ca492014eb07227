package cn.com.dravolio.chinesecinema.http;

import android.app.Application;
import android.os.Looper;

import cn.com.dravolio.chinesecinema.bean.CoillingInfo;
import cn.com.dravolio.chinesecinema.bean.User;
import cn.com.dravolio.chinesecinema.listener.DCallback;
import cn.com.dravolio.chinesecinema.retrofit.RetrofitManager;
import cn.com.dravolio.chinesecinema.util.HttpConnect;
import cn.com.dravolio.chinesecinema.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's own HTTP code reaches the backend stand-in (started by the build) through the hosts
 * file and trust store: the seeded user 13800138000 logs in with password 123456.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BackendWiringTest {

    /** Logs in as LoginFragment does and waits on the main looper for the DCallback's answer. */
    private User login(String password) {
        final AtomicReference<Object> result = new AtomicReference<>();
        HttpConnect.post("https://backend.example/Api/Login/login", new SPUtils(RuntimeEnvironment.getApplication()), null)
                .addParams("mobile", "13800138000")
                .addParams("password", password)
                .addParams("group_id", "1")
                .build()
                .execute(new DCallback<User>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        result.set(e);
                    }

                    @Override
                    public void onResponse(User response) {
                        result.set(response);
                    }
                });
        long end = System.nanoTime() + 20_000_000_000L;
        while (result.get() == null && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertFalse("request failed: " + result.get(), result.get() instanceof Exception);
        assertNotNull("no answer from the backend stand-in", result.get());
        return (User) result.get();
    }

    @Test
    public void loginWithSeededPasswordGetsUserAndToken() {
        User user = login("123456");
        assertEquals(0, user.code);
        assertEquals("1", user.id);
        assertEquals("13800138000", user.mobile);
        assertFalse(user.token == null || user.token.isEmpty());
    }

    @Test
    public void wrongPasswordGetsServerMessage() {
        User user = login("654321");
        assertEquals(2, user.code);
        assertEquals("手机号或密码错误", user.message);
    }

    @Test
    public void retrofitLoginWithWrongPasswordGetsServerMessage() {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", "13800138000");
        params.put("password", "000000");
        params.put("group_id", "1");
        CoillingInfo info = RetrofitManager.getSingleton().getHttpApi().toLogin(params).blockingFirst();
        assertEquals(2, info.getCode());
        assertEquals("手机号或密码错误", info.getMessage());
    }
}
