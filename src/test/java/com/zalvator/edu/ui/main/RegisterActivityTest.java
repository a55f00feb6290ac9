/*
 * Tests the registration screen, which is launched directly with a null intent on a fresh
 * TestServer before each test. One test registers by phone using the code the server recorded,
 * goes through the success screen and follows the restart into the splash and main screens. The
 * other switches to the email tab and checks the input errors that appear as toasts.
 */
package com.zalvator.edu.ui.main;

import static com.zalvator.edu.TestServer.click;
import static com.zalvator.edu.TestServer.next;
import static com.zalvator.edu.TestServer.setText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import com.zalvator.edu.R;
import com.zalvator.edu.TestServer;
import com.zalvator.edu.ui.main.activity.MainActivity;
import com.zalvator.edu.ui.main.activity.RegisterActivity;
import com.zalvator.edu.ui.main.activity.RegisterSucActivity;
import com.zalvator.edu.ui.main.activity.SplashActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.Server;

/** Nothing in the app opens the register screen; it works when its Intent is sent. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    /**
     * Kept so a test can read back the code the server issued for a phone number.
     */
    private Server server;
    private RegisterActivity register;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        register = TestServer.launch(RegisterActivity.class, null);
    }

    @After
    public void tearDown() {
        TestServer.stop();
    }

    /**
     * Fills name, password and repeated password in that order. The register button compares the
     * last two.
     */
    private void fill(String name, String pwd, String again) {
        setText(register, R.id.et_user_name, name);
        setText(register, R.id.et_user_pwd, pwd);
        setText(register, R.id.et_user_pwd_again, again);
    }

    @Test
    public void registerByPhoneThenTheNewUserLogsIn() {
        String phone = "13900000009";
        TextView codeButton = register.findViewById(R.id.tv_phone_auth_code);
        setText(register, R.id.et_phone, phone);
        click(codeButton);
        // After a code is requested, the button counts down with text ending in 秒 and stays
        // disabled.
        TestServer.waitFor(() -> codeButton.getText().toString().endsWith("秒"));
        assertFalse(codeButton.isEnabled());
        // Enters the code the server generated for this phone, so registration gets past the code
        // check.
        setText(register, R.id.et_auth_code, server.lastCode(phone));
        fill("新同学", "abc123", "abc123");
        click(register.findViewById(R.id.tv_register));
        TestServer.waitForNext();
        RegisterSucActivity done = next(RegisterSucActivity.class);
        click(done.findViewById(R.id.tv_make_experience));
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        // The success screen restarts with FLAG_ACTIVITY_CLEAR_TASK, so the registration screens
        // are cleared from the task.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // the splash logs in with the account the register screen saved
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the app drops a launch within 500 ms of the last one; the local server answers the splash's login faster than
        // a real one, before the test clock has moved past that, so the clock moves on first
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // Once started with granted permissions, the splash signs in, and main must follow.
        next(SplashActivity.class);
        TestServer.waitForNext();
        next(MainActivity.class);
    }

    @Test
    public void emailTabAndInputChecks() {
        TabLayout tabs = register.findViewById(R.id.tb_type);
        // Tab 1 is the email tab: selecting it shows the email field and hides the phone field.
        tabs.getTabAt(1).select();
        assertEquals(View.VISIBLE, register.findViewById(R.id.et_email).getVisibility());
        assertEquals(View.GONE, register.findViewById(R.id.et_phone).getVisibility());
        click(register.findViewById(R.id.tv_email_auth_code));
        // Requesting an email code with an empty address is refused with this toast.
        assertEquals("请输入邮箱地址", ShadowToast.getTextOfLatestToast());
        setText(register, R.id.et_email, "new@school.example");
        setText(register, R.id.et_auth_code, "000000");
        // abc123 and abc124 differ only in the last character, which is enough to trigger the
        // mismatch toast.
        fill("新同学", "abc123", "abc124");
        click(register.findViewById(R.id.tv_register));
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        fill("新同学", "abc123", "abc123");
        click(register.findViewById(R.id.tv_register));
        // With matching passwords the request goes to the server. The test waits for the toast to
        // change and expects 验证码错误, because 000000 is not a code the server sent.
        TestServer.waitFor(() -> !"两次输入的密码不一致".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
    }
}
