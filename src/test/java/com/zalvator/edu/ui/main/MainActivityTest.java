/*
 * Drives the main screen of a signed-in student under Robolectric against the local TestServer,
 * which is started before each test and stopped after it. Each test signs in through logIn, which
 * stores the resulting MainActivity and its ViewPager in fields that the helpers read. title reads
 * the toolbar title, tab finds a bottom-bar tab by its label, and badge finds the MsgView inside a
 * tab. The tests cover page switching and the title rule, the unread badge, the course selector
 * popup, the more menu, the back key and the exam lock screen.
 */
package com.zalvator.edu.ui.main;

import static com.zalvator.edu.TestServer.click;
import static com.zalvator.edu.TestServer.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.PopupWindow;

import app.session.UserInfo;
import com.flyco.tablayout.widget.MsgView;
import com.zalvator.edu.R;
import com.zalvator.edu.TestServer;
import com.zalvator.edu.ui.course.fragment.CourseFragment;
import com.zalvator.edu.ui.main.activity.ControlActivity;
import com.zalvator.edu.ui.main.activity.MainActivity;
import com.zalvator.edu.ui.message.activity.DynamicReleaseActivity;
import com.zalvator.edu.ui.message.fragment.ConversationFragment;
import com.zalvator.edu.ui.mine.activity.HelpAndFeedbackActivity;
import com.zalvator.edu.ui.mine.fragment.MineFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Set by logIn and null until a test calls it, so title, tab and every test body must run
     * after logIn.
     */
    private MainActivity main;
    private ViewPager pager;

    @Before
    public void setUp() throws Exception {
        // Each test gets its own server start, paired with the stop in tearDown.
        TestServer.start();
    }

    @After
    public void tearDown() {
        TestServer.stop();
    }

    /**
     * Signs the user in on the server, then keeps the MainActivity returned by next together with
     * its pager for the helpers below.
     */
    private void logIn(String user) {
        TestServer.logIn(user);
        main = next(MainActivity.class);
        pager = main.findViewById(R.id.view_pager);
    }

    private String title() {
        // String.valueOf turns a null title into the text "null" instead of throwing, so
        // assertions compare plain strings.
        return String.valueOf(main.getToolbar().getTitle());
    }

    /** The tab of the bottom bar whose label is text. */
    private View tab(String text) {
        // Walks the touchable views of the bottom bar and returns the first one whose texts
        // contain the label. If two tabs share a label, the one earlier in touchables order wins.
        for (View v : main.findViewById(R.id.ctl_table).getTouchables()) {
            if (TestServer.texts(v).contains(text)) return v;
        }
        // Throwing AssertionError instead of returning null turns a missing tab into a test
        // failure that names the label.
        throw new AssertionError("no tab " + text);
    }

    /**
     * Depth-first search for the first MsgView at or under view. Returns null when the subtree
     * holds none.
     */
    private static MsgView badge(View view) {
        if (view instanceof MsgView) return (MsgView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                MsgView m = badge(((ViewGroup) view).getChildAt(i));
                if (m != null) return m;
            }
        }
        return null;
    }

    @Test
    public void threePagesSwitchByTabAndSwipeWithTheTitleRules() {
        logIn("student");
        // The adapter is cast to FragmentPagerAdapter and each position is checked by type: 0 is
        // messages, 1 is course, 2 is mine.
        FragmentPagerAdapter pages = (FragmentPagerAdapter) pager.getAdapter();
        assertEquals(3, pages.getCount());
        assertTrue(pages.getItem(0) instanceof ConversationFragment);
        assertTrue(pages.getItem(1) instanceof CourseFragment);
        assertTrue(pages.getItem(2) instanceof MineFragment);
        // The last page's fragment must already be added right after sign-in, even though page 0
        // is the one showing.
        assertTrue(pages.getItem(2).isAdded());
        // Title rule checked through the test: page 0 shows the app name, and pages 1 and 2 show
        // an empty title.
        assertEquals(main.getString(R.string.app_name), title());
        click(tab("课程"));
        assertEquals(1, pager.getCurrentItem());
        assertEquals("", title());
        // A swipe is simulated with setCurrentItem, and the idle call lets queued main-thread work
        // run before the tab bar's selection is read.
        pager.setCurrentItem(2);
        TestServer.idle();
        assertTrue(tab("我的").isSelected());
        assertEquals("", title());
        click(tab("消息"));
        assertEquals(0, pager.getCurrentItem());
        assertEquals(main.getString(R.string.app_name), title());
    }

    @Test
    public void unreadCountBadgesTheFirstTab() {
        logIn("student");
        MsgView badge = badge(tab("消息"));
        // Example: a count of 3 shows the badge with text "3", while 0 hides it with GONE instead
        // of showing "0".
        main.setUnreadCount(3);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("3", badge.getText().toString());
        main.setUnreadCount(0);
        assertEquals(View.GONE, badge.getVisibility());
    }

    @Test
    public void courseSelectorSavesThePickedCourseAndRefreshesTheCoursePage() {
        logIn("student");
        View selector = main.findViewById(R.id.ll_system);
        TextView name = main.findViewById(R.id.tv_system_name);
        // The course selector is hidden on the message page and appears only after switching to
        // the course page.
        assertEquals(View.GONE, selector.getVisibility());
        click(tab("课程"));
        assertEquals(View.VISIBLE, selector.getVisibility());
        assertEquals("基础会计", name.getText().toString());
        click(selector);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView list = popup.getContentView().findViewById(R.id.recycle_system_window);
        // The popup list is never laid out by a window here, so it is measured at 480 wide and at
        // most 800 tall and then laid out by hand. Without that step the RecyclerView has no child
        // rows to count or click.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, list.getMeasuredHeight());
        assertEquals(2, list.getChildCount());
        // Picking the second row closes the popup, renames the selector, stores course c2 in
        // UserInfo and makes the course page reload.
        click(list.getChildAt(1));
        assertFalse(popup.isShowing());
        assertEquals("财务管理实训", name.getText().toString());
        assertEquals("c2", UserInfo.getInstance().getCurrentCourse().getCourseId());
        View coursePage = ((FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView();
        // The reload is asynchronous, so the test polls until the picked course's first project
        // appears and then checks that 项目二 会计凭证 is gone.
        TestServer.waitFor(() -> TestServer.texts(coursePage).contains("项目一 预算编制"));
        assertFalse(TestServer.texts(coursePage).contains("项目二 会计凭证"));
    }

    @Test
    public void moreMenuOpensItsScreensOrShowsAMessage() {
        logIn("student");
        // Each row pairs a menu label with the activity class it must start, or with null when the
        // item only shows a toast whose text equals the label.
        String[][] items = {{"发布动态", DynamicReleaseActivity.class.getName()}, {"帮助与反馈", HelpAndFeedbackActivity.class.getName()},
                {"发布帖子", null}, {"添加朋友", null}, {"扫一扫", null}};
        for (String[] item : items) {
            // The menu is reopened for every item because choosing an item dismisses the popup.
            shadowOf(main).clickMenuItem(R.id.menu_main_more);
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(popup.isShowing());
            for (View v : popup.getContentView().getTouchables()) {
                if (v instanceof TextView && item[0].equals(((TextView) v).getText().toString())) click(v);
            }
            assertFalse(popup.isShowing());
            if (item[1] != null) {
                // getNextStartedActivity removes the intent from the queue, so the next item is
                // checked against its own start only.
                assertEquals(item[1], shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
            } else {
                assertEquals(item[0], ShadowToast.getTextOfLatestToast());
            }
        }
    }

    @Test
    public void backSendsTheAppToTheBackground() {
        logIn("student");
        // Back is sent straight to onKeyDown, and the activity must not finish.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(main.isFinishing());
    }

    @Test
    public void noExamInForceLeavesMainAlone() {
        logIn("student");
        // Lets 1.5 s of wall-clock time pass for any exam check to answer, then requires that no
        // activity was started.
        long until = System.currentTimeMillis() + 1500;
        TestServer.waitFor(() -> System.currentTimeMillis() > until);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    @Test
    public void examInForceOpensTheLockScreen() throws Exception {
        // Posts an exam control record for exam e3, type 1, user u2 before sign-in, so the
        // sign-in's check finds it.
        TestServer.post("examContrl/examControl?examId=e3&examType=1&userId=u2");
        logIn("student");
        assertEquals("2", UserInfo.getInstance().getRoleType());
        // Passes only if next can take a ControlActivity after the wait.
        TestServer.waitForNext();
        next(ControlActivity.class);
    }
}
