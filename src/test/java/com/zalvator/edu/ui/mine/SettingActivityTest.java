/*
 * Robolectric tests of SettingActivity, reached the way a user reaches it. setUp opens the mine
 * page as a student, scrolls its list to the last item so the settings row is laid out, clicks it
 * and takes the activity that was started. Each test then works on that one instance, covering the
 * download switch with its confirmation, the change-password link and logging out.
 */
package com.zalvator.edu.ui.mine;

import static com.zalvator.edu.TestServer.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tencent.imsdk.TIMManager;
import com.zalvator.edu.R;
import com.zalvator.edu.TestServer;
import com.zalvator.edu.ui.main.activity.SplashActivity;
import com.zalvator.edu.ui.mine.activity.PwdChangeActivity;
import com.zalvator.edu.ui.mine.activity.SettingActivity;
import com.zalvator.edu.utils.SharedPrefsUtils;
import com.zalvator.edu.widget.SwitchView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Settings, opened from the mine page: the mobile-data switches, the links and logging out. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private SettingActivity setting;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        android.view.View page = Mine.page("student");
        android.support.v7.widget.RecyclerView list = page.findViewById(R.id.recycle_mine);
        // A RecyclerView only creates views for rows in view, so the list is scrolled to its last
        // position and idled before fl_setting can be found.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        TestServer.idle();
        click(page.findViewById(R.id.fl_setting));
        setting = Mine.open(SettingActivity.class);
    }

    @After
    public void tearDown() {
        TestServer.stop();
    }

    @Test
    public void downloadSwitchAsksFirstAndIsStored() {
        SwitchView download = setting.findViewById(R.id.switch_download);
        assertFalse(download.isOpened());
        // The first tap leaves the switch off until the dialog is confirmed; only then does it
        // open and store switchDownload as true. Turning it off again needs no confirmation and
        // stores false at once.
        click(download);
        assertFalse(download.isOpened());
        Mine.confirm();
        assertTrue(download.isOpened());
        assertTrue(SharedPrefsUtils.getBoolean(setting, "switchDownload"));
        click(download);
        assertFalse(download.isOpened());
        assertFalse(SharedPrefsUtils.getBoolean(setting, "switchDownload"));
    }

    @Test
    public void changePasswordLinkOpensItsScreen() {
        click(setting.findViewById(R.id.tv_update_pwd));
        assertEquals(PwdChangeActivity.class.getName(), Mine.nextIntent().getComponent().getClassName());
    }

    @Test
    public void logoutAfterConfirmGoesBackToTheSplashWithoutTheSavedPassword() {
        click(setting.findViewById(R.id.tv_exit));
        Mine.confirm();
        // Logout does not complete within the click, so the test waits for the next started
        // activity. It then expects the splash screen, userPwd emptied to "", no TIMManager login
        // user and the settings screen finishing.
        TestServer.waitForNext();
        assertEquals(SplashActivity.class.getName(), Mine.nextIntent().getComponent().getClassName());
        assertEquals("", SharedPrefsUtils.getString(setting, "userPwd"));
        assertEquals("", TIMManager.getInstance().getLoginUser());
        assertTrue(setting.isFinishing());
    }
}
