/*
 * Exercises BaseActivity.isSuccess through an empty subclass, with a user and a login flag stored
 * through SPUtils before each activity is created. The tests expect success only for code 0 with
 * an empty message. For 40001 and 50003 they expect the login flag and token to be cleared,
 * MainActivity to start, the activity to finish, and a disconnect broadcast carrying the stored
 * cinema id. A last test calls MainActivity's own check and then drives its destroy.
 */
package cn.com.dravolio.chinesecinema.base;

import android.content.Intent;

import cn.com.dravolio.chinesecinema.MainActivity;
import cn.com.dravolio.chinesecinema.bean.User;
import cn.com.dravolio.chinesecinema.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A reply is a success only with code 0 and no message; 40001 and 50003 log the user out.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /**
     * Public and static, so Robolectric can create it through a no-argument constructor.
     */
    public static class TestActivity extends BaseActivity {
    }

    /**
     * The user and is_login are written before create, so the activity starts in a logged-in
     * state; each loop pass at 329 calls this again to restore that state.
     */
    private TestActivity loggedInActivity() {
        SPUtils sp = new SPUtils(RuntimeEnvironment.getApplication());
        User user = new User();
        user.token = "tk-1";
        user.cinema_id = "7";
        sp.putUser(user);
        sp.putBoolean("is_login", true);
        return Robolectric.buildActivity(TestActivity.class).create().get();
    }

    private static BaseBean reply(int code, String message) {
        BaseBean bean = new BaseBean();
        bean.code = code;
        bean.message = message;
        return bean;
    }

    @Test
    public void successNeedsCodeZeroAndNoMessage() {
        TestActivity activity = loggedInActivity();

        // These are three cases: code 0 with an empty message succeeds, code 0 with a message
        // fails, and code 1 fails. None of them logs the user out or starts an activity.
        assertTrue(activity.isSuccess(reply(0, "")));
        assertFalse(activity.isSuccess(reply(0, "库存不足")));
        assertFalse(activity.isSuccess(reply(1, "")));
        assertTrue(activity.isLogin());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void codes40001And50003ForceLogout() {
        // Broadcasts are cleared at the end of each pass, so get(0) below is always this pass's
        // disconnect.
        for (int code : new int[]{40001, 50003}) {
            TestActivity activity = loggedInActivity();

            assertFalse(activity.isSuccess(reply(code, "请重新登录")));

            SPUtils sp = new SPUtils(RuntimeEnvironment.getApplication());
            assertFalse(sp.getBoolean("is_login", false));
            assertEquals("", sp.getUser().token);
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            assertTrue(activity.isFinishing());
            Intent disconnect = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
            assertEquals("chinesecinema.intent.action.DISCONNECT", disconnect.getAction());
            // "7" is the cinema_id stored by loggedInActivity.
            assertEquals("7", disconnect.getStringExtra("cinemaId"));
            shadowOf(RuntimeEnvironment.getApplication()).clearBroadcastIntents();
        }
    }

    /** MainActivity's own check closes it on 40001, and its destroy then runs once. */
    @Test
    public void code40001ClosesTheMainScreenOnce() {
        // setup runs create, start and resume, so the screen is fully live before the check.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();

        assertFalse(controller.get().isSuccess(reply(40001, "接口授权失败")));

        // The check has already finished the activity, and the test passes only if the later
        // destroy completes without error and the activity is still finishing.
        controller.destroy();
        assertTrue(controller.get().isFinishing());
    }
}
