/*
 * Starts the app from the splash screen with saved credentials until the main screen opens. It
 * then raises IM events through ImEvents: a forced offline opens DialogActivity, whose buttons
 * either log in again or log out. An expired signature shows a dialog over the main screen that
 * leads to the login screen. Each test follows the activities that get started through
 * TestServer.next.
 */
package com.zalvator.edu.ui.main;

import static com.zalvator.edu.TestServer.click;
import static com.zalvator.edu.TestServer.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import com.tencent.imsdk.ImEvents;
import com.tencent.imsdk.TIMManager;
import com.zalvator.edu.R;
import com.zalvator.edu.TestServer;
import com.zalvator.edu.ui.main.activity.DialogActivity;
import com.zalvator.edu.ui.main.activity.LoginActivity;
import com.zalvator.edu.ui.main.activity.MainActivity;
import com.zalvator.edu.ui.main.activity.SplashActivity;
import com.zalvator.edu.utils.SharedPrefsUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** IM events after the start: forced offline (dialog: log in again or log out) and an expired signature. */
@RunWith(RobolectricTestRunner.class)
public class DialogActivityTest {
    /**
     * The Robolectric application, used for permissions, saved preferences and started-activity
     * checks.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private SplashActivity splash;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        // The phone-state and storage permissions are granted in advance so that the splash screen
        // goes straight on with the saved login.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Saving a name and password lets the splash log in on its own and open the main screen.
        SharedPrefsUtils.putValue(app, "userName", "student");
        SharedPrefsUtils.putValue(app, "userPwd", TestServer.PASSWORD);
        splash = TestServer.launch(SplashActivity.class, null);
        TestServer.waitForNext();
        next(MainActivity.class);
    }

    @After
    public void tearDown() {
        TestServer.stop();
    }

    /**
     * Raises a forced-offline event and returns the DialogActivity that it starts.
     */
    private DialogActivity forcedOffline() {
        ImEvents.forceOffline();
        return next(DialogActivity.class);
    }

    @Test
    public void confirmLogsInAgainAndReturnsToMain() {
        DialogActivity dialog = forcedOffline();
        click(dialog.findViewById(R.id.btnOk));
        // Confirming logs in again with the saved account, then finishes the dialog with RESULT_OK
        // after the success toast.
        TestServer.waitFor(dialog::isFinishing);
        assertEquals(app.getString(R.string.login_success), ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
        // The OK result is handed to the splash by hand, and the splash then opens the main screen
        // again.
        shadowOf(splash).receiveResult(new Intent(splash, DialogActivity.class), Activity.RESULT_OK, null);
        next(MainActivity.class);
    }

    @Test
    public void expiredSignatureAsksToLogInAgain() {
        ImEvents.userSigExpired();
        TestServer.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // on the screen in front, not on the splash that has finished
        assertTrue(dialog.getOwnerActivity() instanceof MainActivity);
        click(dialog.findViewById(R.id.tv_confirm));
        assertEquals("票据过期，需要重新登录", ShadowToast.getTextOfLatestToast());
        TestServer.waitForNext();
        next(LoginActivity.class);
    }

    @Test
    public void cancelLogsOutAndRestartsAtTheLoginScreen() {
        DialogActivity dialog = forcedOffline();
        click(dialog.findViewById(R.id.btnCancel));
        // peekNextStartedActivity leaves the intent queued, so next can still consume the splash
        // afterwards.
        Intent restart = shadowOf(app).peekNextStartedActivity();
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // Logging out clears the saved password and the IM login user to empty strings, which is
        // why the restarted splash ends on the login screen.
        assertEquals("", SharedPrefsUtils.getString(app, "userPwd"));
        assertEquals("", TIMManager.getInstance().getLoginUser());
        next(SplashActivity.class);
        TestServer.waitForNext();
        next(LoginActivity.class);
    }
}
