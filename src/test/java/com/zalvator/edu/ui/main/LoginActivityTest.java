/*
 * Covers the login screen against the test server: an empty name is refused locally, a wrong
 * password shows the server's message, and a right password saves the account and opens the main
 * screen.
 */
package com.zalvator.edu.ui.main;

import static com.zalvator.edu.TestServer.click;
import static com.zalvator.edu.TestServer.setText;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.zalvator.edu.R;
import com.zalvator.edu.TestServer;
import com.zalvator.edu.ui.main.activity.LoginActivity;
import com.zalvator.edu.ui.main.activity.MainActivity;
import com.zalvator.edu.utils.SharedPrefsUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Each test launches a fresh LoginActivity and reads the hint view, which shows errors.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private LoginActivity login;
    private TextView hint;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        login = TestServer.launch(LoginActivity.class, null);
        hint = login.findViewById(R.id.tv_hint);
    }

    @After
    public void tearDown() {
        TestServer.stop();
    }

    /**
     * Fills both fields and presses confirm, and leaves any waiting to the caller.
     */
    private void logIn(String name, String pwd) {
        setText(login, R.id.et_user_name, name);
        setText(login, R.id.et_user_pwd, pwd);
        click(login.findViewById(R.id.btn_confirm));
    }

    @Test
    public void emptyNameIsRefused() {
        // The hint is checked without waiting, because an empty name is refused before any request
        // is sent.
        logIn("", TestServer.PASSWORD);
        assertEquals(View.VISIBLE, hint.getVisibility());
        assertEquals(login.getString(R.string.username_or_pwd_not_null), hint.getText().toString());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        // Here the hint only appears after the server answers, so the test waits before it
        // compares the message.
        logIn("student", "654321");
        TestServer.waitFor(() -> hint.getVisibility() == View.VISIBLE);
        assertEquals("密码错误", hint.getText().toString());
    }

    @Test
    public void rightPasswordSavesTheAccountAndOpensMain() {
        // The phone number also works as the account name, and on success the name and password
        // are saved to shared preferences exactly as typed.
        logIn("13800000001", TestServer.PASSWORD);
        TestServer.waitForNext();
        TestServer.next(MainActivity.class);
        assertEquals("13800000001", SharedPrefsUtils.getString(login, "userName"));
        assertEquals(TestServer.PASSWORD, SharedPrefsUtils.getString(login, "userPwd"));
    }
}
