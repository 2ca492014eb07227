/*
 * Saves a User through one SPUtils instance and reads it back through a new one, so the values
 * must come from the shared store and not from the first object. After removeUser, the test
 * expects getUser to still return a User whose fields are empty strings.
 */
package cn.com.dravolio.chinesecinema.util;

import cn.com.dravolio.chinesecinema.bean.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SPUtilsTest {

    @Test
    public void keepsUserAcrossInstancesUntilRemoved() {
        User user = new User();
        user.token = "tk-1";
        user.cinema_id = "7";
        user.nickname = "Ann";
        new SPUtils(RuntimeEnvironment.getApplication()).putUser(user);

        SPUtils later = new SPUtils(RuntimeEnvironment.getApplication());
        assertEquals("tk-1", later.getUser().token);
        assertEquals("7", later.getUser().cinema_id);
        assertEquals("Ann", later.getUser().nickname);

        // The fields are compared with "" rather than checked for null, because getUser is still
        // expected to return an object after removal.
        later.removeUser();
        assertEquals("", later.getUser().token);
        assertEquals("", later.getUser().cinema_id);
    }
}
