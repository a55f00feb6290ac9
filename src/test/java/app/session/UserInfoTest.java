/*
 * Robolectric tests of UserInfo persistence. A login answer is parsed with Gson and made current,
 * then the static instance is cleared by reflection and rebuilt through getInstance. The checks
 * cover the restored fields and chosen course, clearing by saving null under "userInfo", and
 * values written by one of PreferenceUtils or SharedPrefsUtils being read back by the other.
 */
package app.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.google.gson.Gson;
import com.zalvator.edu.base.MyApplication;
import com.zalvator.edu.utils.PreferenceUtils;
import com.zalvator.edu.utils.SharedPrefsUtils;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The logged-in user and the credentials survive a restart, in the one preferences file both utilities use. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoTest {
    /**
     * Two courses, so index 1 in the first test selects c2; the test expects roleType "2" to make
     * isTeacher true.
     */
    private static final String LOGIN = "{\"userId\":\"u1\",\"userName\":\"张三\",\"token\":\"tk\",\"userType\":\"1\","
            + "\"roleType\":\"2\",\"courses\":[{\"courseId\":\"c1\",\"courseName\":\"A\"},{\"courseId\":\"c2\",\"courseName\":\"B\"}]}";

    /** What a new process sees: the shared instance is read back from preferences. */
    private static UserInfo restart() throws Exception {
        Field f = UserInfo.class.getDeclaredField("instance");
        f.setAccessible(true);
        // The field is static, so the target object is null; setting it to null drops the cached
        // user.
        f.set(null, null);
        return UserInfo.getInstance();
    }

    @Test
    public void userAndSelectedCourseAreRestored() throws Exception {
        Context ctx = MyApplication.getAppContext();
        UserInfo user = new Gson().fromJson(LOGIN, UserInfo.class);
        UserInfo.setCurrentUser(user);
        // The second course is saved before the restart, so getCurrentId must return c2
        // afterwards.
        user.saveCurrentCourse(ctx, user.getCourseList().get(1));

        // Confirms the write reached preferences under "userInfo" before the in-memory instance is
        // dropped.
        assertEquals("u1", SharedPrefsUtils.getBean(ctx, "userInfo").getUserId());
        UserInfo restored = restart();
        assertEquals("张三", restored.getName());
        assertEquals("tk", UserInfo.getCurrentToken());
        assertEquals("2", restored.getRoleType());
        assertEquals(true, restored.isTeacher());
        assertEquals("c2", restored.getCurrentId());
    }

    @Test
    public void logoutForgetsTheUser() throws Exception {
        UserInfo.setCurrentUser(new Gson().fromJson(LOGIN, UserInfo.class));
        // Saving null under the same key serves as the logout; the rebuilt instance then has no
        // user id.
        PreferenceUtils.saveInfo(MyApplication.getAppContext(), "userInfo", null);
        assertNull(restart().getUserId());
    }

    @Test
    public void credentialsAreSharedBetweenBothUtilities() {
        Context ctx = MyApplication.getAppContext();
        // Each value is written through one utility and read through the other, in both
        // directions.
        PreferenceUtils.saveObject("userName", "13800000000");
        SharedPrefsUtils.putValue(ctx, "userPwd", "123456");
        assertEquals("13800000000", SharedPrefsUtils.getString(ctx, "userName"));
        assertEquals("123456", PreferenceUtils.getString("userPwd"));
    }
}
