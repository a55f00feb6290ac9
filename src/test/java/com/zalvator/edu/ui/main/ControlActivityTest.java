/*
 * Puts exam e3 in force for user u2 on the test server before the student logs in. This makes the
 * main screen open the ControlActivity lock screen. The refresh button keeps the lock while the
 * exam runs and closes it with RESULT_OK once the server reports the exam ended. Back is consumed
 * without closing the lock.
 */
package com.zalvator.edu.ui.main;

import static com.zalvator.edu.TestServer.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;

import com.zalvator.edu.R;
import com.zalvator.edu.TestServer;
import com.zalvator.edu.ui.main.activity.ControlActivity;
import com.zalvator.edu.ui.main.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The lock screen a student sees while an exam is in force (opened by the main screen). */
@RunWith(RobolectricTestRunner.class)
public class ControlActivityTest {
    /**
     * The lock screen opened during setUp, shared by both tests.
     */
    private ControlActivity control;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        // examType=1 marks the exam as running for u2, and it must be set before login so that the
        // main screen sees it.
        TestServer.post("examContrl/examControl?examId=e3&examType=1&userId=u2");
        TestServer.logIn("student");
        TestServer.next(MainActivity.class);
        // The main screen starts the lock screen only after its own check returns, so the test
        // waits for that next activity.
        TestServer.waitForNext();
        control = TestServer.next(ControlActivity.class);
    }

    @After
    public void tearDown() {
        TestServer.stop();
    }

    @Test
    public void refreshKeepsTheLockWhileTheExamIsOnAndLeavesWhenItEnds() throws Exception {
        click(control.findViewById(R.id.tv_refresh));
        // While the exam runs, refresh only shows this toast and the lock stays open.
        TestServer.waitFor(() -> "考核进行中，请稍后重试。。。".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(control.isFinishing());
        // examType=0 ends the exam on the server, so the next refresh closes the lock with
        // RESULT_OK.
        TestServer.post("examContrl/examControl?examId=e3&examType=0&userId=u2");
        click(control.findViewById(R.id.tv_refresh));
        TestServer.waitFor(control::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(control).getResultCode());
    }

    @Test
    public void backOnlyHidesTheApp() {
        // Returning true means the key was consumed, and the lock screen must not finish.
        assertTrue(control.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(control.isFinishing());
    }
}
