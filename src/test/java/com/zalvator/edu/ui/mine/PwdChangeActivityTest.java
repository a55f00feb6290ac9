/*
 * Tests the password-change screen for the student account, started directly after a login.
 * fl_content holds one form for the old password and one for an SMS code. form returns whichever
 * child is shown, and fill writes into it, so ids shared by both forms resolve in the visible one.
 * logsIn checks a password by posting a login straight to the test server, with the password
 * passed through StringCodecUtil.encode, and looking for result code "0". A successful change must
 * lead the app to the splash screen.
 */
package com.zalvator.edu.ui.mine;

import static com.zalvator.edu.TestServer.click;
import static com.zalvator.edu.TestServer.setText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.zalvator.edu.R;
import com.zalvator.edu.TestServer;
import com.zalvator.edu.ui.main.activity.SplashActivity;
import com.zalvator.edu.ui.mine.activity.PwdChangeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.Server;

/** Changing the password with the old one or with an SMS code; afterwards only the new one logs in. */
@RunWith(RobolectricTestRunner.class)
public class PwdChangeActivityTest {
    private Server server;
    private PwdChangeActivity pwd;

    @Before
    public void setUp() throws Exception {
        // The server is kept so the SMS code it last issued can be read back.
        server = TestServer.start();
        Mine.logIn("student");
        pwd = TestServer.launch(PwdChangeActivity.class, new Intent(RuntimeEnvironment.getApplication(), PwdChangeActivity.class));
    }

    @After
    public void tearDown() {
        TestServer.stop();
    }

    /** The password-change form that is shown now. */
    private View form() {
        View a = pwd.findViewById(R.id.fl_content);
        for (int i = 0; i < ((android.view.ViewGroup) a).getChildCount(); i++) {
            View c = ((android.view.ViewGroup) a).getChildAt(i);
            // The first shown child is taken, since both forms use ids such as et_new_pwd.
            if (c.isShown()) return c;
        }
        throw new AssertionError("no form shown");
    }

    private void fill(int id, String text) {
        ((android.widget.TextView) form().findViewById(id)).setText(text);
    }

    private boolean logsIn(String password) throws Exception {
        // Only a reply containing resultCode "0" counts as a successful login.
        return TestServer.post("login?accountName=student&password=" + com.zalvator.edu.utils.StringCodecUtil.encode(password)).contains("\"resultCode\":\"0\"");
    }

    @Test
    public void mismatchedOrNumericPasswordsAreRefused() {
        fill(R.id.et_old_pwd, TestServer.PASSWORD);
        fill(R.id.et_new_pwd, "abc12345");
        fill(R.id.et_new_pwd_again, "abc12346");
        click(form().findViewById(R.id.tv_confirm));
        assertEquals("两次输入的新密码不一致", ShadowToast.getTextOfLatestToast());
        // The repeat field still holds abc12346, so this expects the pure-digit check to run
        // before the match check.
        fill(R.id.et_new_pwd, "12345678");
        click(form().findViewById(R.id.tv_confirm));
        assertEquals("新密码不能是纯数字", ShadowToast.getTextOfLatestToast());
        // Neither refusal closes the screen.
        assertFalse(pwd.isFinishing());
    }

    @Test
    public void oldPasswordChangeRestartsAndOnlyTheNewOneLogsIn() throws Exception {
        fill(R.id.et_old_pwd, TestServer.PASSWORD);
        fill(R.id.et_new_pwd, "abc12345");
        fill(R.id.et_new_pwd_again, "abc12345");
        click(form().findViewById(R.id.tv_confirm));
        // This waits until the app asks for its next screen after the server has accepted the
        // change.
        TestServer.waitForNext();
        assertEquals(SplashActivity.class.getName(), Mine.nextIntent().getComponent().getClassName());
        assertTrue(logsIn("abc12345"));
        // The old password must no longer log in.
        assertFalse(logsIn(TestServer.PASSWORD));
    }

    @Test
    public void phoneCodeResetsThePassword() throws Exception {
        // tv_change switches to the SMS form, which shows the account's phone number.
        click(pwd.findViewById(R.id.tv_change));
        assertTrue(Mine.shows(pwd, "13800000001"));
        click(form().findViewById(R.id.tv_send_verification_code));
        // The code is read from the server and typed in, the way a user would copy it.
        TestServer.waitFor(() -> server.lastCode("13800000001") != null);
        // The send button turns disabled after a successful send.
        TestServer.waitFor(() -> !form().findViewById(R.id.tv_send_verification_code).isEnabled());
        fill(R.id.et_verification_code, server.lastCode("13800000001"));
        fill(R.id.et_new_pwd, "xyz98765");
        fill(R.id.et_new_pwd_again, "xyz98765");
        click(form().findViewById(R.id.tv_confirm));
        TestServer.waitForNext();
        assertEquals(SplashActivity.class.getName(), Mine.nextIntent().getComponent().getClassName());
        assertTrue(logsIn("xyz98765"));
    }
}
