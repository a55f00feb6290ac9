/*
 * Shows the exam home fragment and checks that it loads two category headings. Pull to refresh
 * must leave the same two items instead of adding to them. The more menu popup must offer the post
 * entry, and tapping a category icon must open its paper list with that category's id.
 */
package com.zalvator.edu.ui.exam.fragment;

import static com.zalvator.edu.TestServer.click;
import static com.zalvator.edu.TestServer.texts;
import static com.zalvator.edu.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.PopupWindow;

import com.zalvator.edu.R;
import com.zalvator.edu.TestServer;
import com.zalvator.edu.ui.exam.ExamLiveSteps;
import com.zalvator.edu.ui.exam.activity.TestPaperActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The exam home page: categories under their headings, pull to refresh, the more menu, a category's papers. */
@RunWith(RobolectricTestRunner.class)
public class ExamFragmentTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        ExamLiveSteps.signIn("student");
    }

    @After
    public void tearDown() {
        TestServer.stop();
    }

    @Test
    public void categoriesRefreshMoreMenuAndPapers() throws Exception {
        ExamFragment home = ExamLiveSteps.show(new ExamFragment());
        // The fragment is marked visible before the test waits for its list, and the adapter count
        // of 2 then stands for the two headings.
        home.setUserVisibleHint(true);
        waitFor(() -> home.examAdapter.getItemCount() == 2);
        assertEquals(java.util.Arrays.asList("热门考证", "更多考证"), texts(home.recycleTest).subList(0, 2));

        // The refresh is triggered through the list's refresh callback. settle lets the reload
        // finish before the count is checked again.
        ExamLiveSteps.gestures(home.recycleTest).onRefresh();
        ExamLiveSteps.settle();
        assertEquals(2, home.examAdapter.getItemCount());

        click(home.ivMore);
        PopupWindow more = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(texts(more.getContentView()).contains("发布动态"));
        more.dismiss();

        // The icon inside the row of the first heading opens TestPaperActivity for category ec1.
        click(TestServer.row(home.recycleTest, "热门考证").findViewById(R.id.iv_category));
        TestPaperActivity papers = TestServer.next(TestPaperActivity.class);
        assertEquals("ec1", papers.getIntent().getStringExtra("id"));
    }
}
