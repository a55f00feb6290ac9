/*
 * Checks the launcher screen's startup paths against a fresh TestServer. startWithPermissions
 * launches the splash, asserts its permission request (code 0, phone state and storage) and feeds
 * back the given results. The tests then cover the delay before the login screen, a refused
 * permission, a saved account that logs in, and a saved account the server rejects.
 */
package com.zalvator.edu.ui.main;

import static com.zalvator.edu.TestServer.launch;
import static com.zalvator.edu.TestServer.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Looper;

import app.session.UserInfo;
import com.tencent.imsdk.TIMManager;
import com.zalvator.edu.R;
import com.zalvator.edu.TestServer;
import com.zalvator.edu.ui.main.activity.LoginActivity;
import com.zalvator.edu.ui.main.activity.MainActivity;
import com.zalvator.edu.ui.main.activity.SplashActivity;
import com.zalvator.edu.utils.SharedPrefsUtils;

import java.time.Duration;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowToast;

/** The launcher: permissions, then the login screen, or the automatic login with the saved account. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * Application used for shadow lookups, saved preferences and string resources.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    @After
    public void tearDown() {
        TestServer.stop();
    }

    private SplashActivity startWithPermissions(int... results) {
        SplashActivity splash = launch(SplashActivity.class, null);
        PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        // Code 0 is asserted because the result is handed back with that same code.
        assertEquals(0, request.requestCode);
        assertTrue(Arrays.asList(request.requestedPermissions).containsAll(Arrays.asList(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE)));
        // Removes the dialog's intent from the queue, so the later peek and next see only the
        // splash's own navigation.
        shadowOf(app).getNextStartedActivity(); // the system's permission dialog
        // Results are matched to requestedPermissions by index, so the first value applies to the
        // first requested permission.
        splash.onRequestPermissionsResult(0, request.requestedPermissions, results);
        return splash;
    }

    @Test
    public void withoutSavedLoginOpensLoginAfterASecond() {
        startWithPermissions(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED);
        // Nothing has started at 500 ms, yet LoginActivity must be started after 600 ms more (1100
        // ms in all), which places the delay between 500 and 1100 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertNull(shadowOf(app).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        next(LoginActivity.class);
    }

    @Test
    public void refusedPermissionClosesTheSplash() {
        // Denying the first permission is enough even though the second is granted: the
        // need_permission toast appears and the splash finishes.
        SplashActivity splash = startWithPermissions(PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED);
        assertEquals(app.getString(R.string.need_permission), ShadowToast.getTextOfLatestToast());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void savedLoginLogsInAndOpensMain() {
        // A saved userName and userPwd make the splash log in on its own.
        SharedPrefsUtils.putValue(app, "userName", "student");
        SharedPrefsUtils.putValue(app, "userPwd", TestServer.PASSWORD);
        startWithPermissions(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED);
        TestServer.waitForNext();
        next(MainActivity.class);
        // After login the session holds the student's display name and two courses, and the IM SDK
        // is logged in as u1.
        assertEquals("李明", UserInfo.getInstance().getUserName());
        assertEquals(2, UserInfo.getInstance().getCourseList().size());
        assertEquals("u1", TIMManager.getInstance().getLoginUser());
    }

    @Test
    public void failedSavedLoginShowsTheServersMessageAndOpensLogin() {
        // Permissions are granted up front, so unlike the other tests no permission result is fed
        // in here.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SharedPrefsUtils.putValue(app, "userName", "student");
        SharedPrefsUtils.putValue(app, "userPwd", "wrong");
        launch(SplashActivity.class, null);
        TestServer.waitForNext();
        // The server's error text reaches the toast unchanged.
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        next(LoginActivity.class);
    }
}
