/*
 * Checks the good-course list, its banner and category filter, and the detail screen of a priced
 * course and of a free one. goodCourses signs in, hosts GoodCourseFragment in a bare
 * AppCompatActivity, and returns its list once the course rows are bound. GoodCoursePayTest reuses
 * goodCourses for its own start. Each test gets a fresh server in setUp and stops it in tearDown.
 */
package com.zalvator.edu.ui.course;

import static com.zalvator.edu.TestServer.click;
import static com.zalvator.edu.TestServer.texts;
import static com.zalvator.edu.TestServer.find;
import static com.zalvator.edu.TestServer.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.youth.banner.Banner;
import com.zalvator.edu.R;
import com.zalvator.edu.TestServer;
import com.zalvator.edu.ui.course.activity.BannerInfoActivity;
import com.zalvator.edu.ui.course.activity.GoodCourseInfoActivity;
import com.zalvator.edu.ui.course.fragment.GoodCourseFragment;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The good-course list (hosted on its own: the course page that held it is not in the tree), its banners and the
 * course detail it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodCourseTest {

    @Before
    public void setUp() throws Exception {
        CourseSteps.start();
    }

    @After
    public void tearDown() {
        TestServer.stop();
    }

    /**
     * Package-visible so that other tests in this package can start from the same bound list.
     */
    static RecyclerView goodCourses() {
        CourseSteps.signIn();
        AppCompatActivity host = TestServer.launch(AppCompatActivity.class, null);
        // commitNow attaches the fragment synchronously, so the next findViewById already finds
        // its RecyclerView.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new GoodCourseFragment()).commitNow();
        RecyclerView list = host.findViewById(R.id.recycler);
        // The banner is itself a row of this list, so a nonzero child count would not prove that
        // course rows exist. The 免费 price text of a free course does.
        TestServer.waitFor(() -> texts(list).contains("免费"));
        return list;
    }

    @Test
    public void bannersAndCoursesWithCategoriesAndPrices() {
        RecyclerView list = goodCourses();
        // The Banner's first child is its ViewPager, and the server sends three banner entries.
        assertEquals(3, ((ViewPager) ((Banner) list.findViewById(R.id.banner)).getChildAt(0)).getAdapter().getCount());
        assertTrue(texts(row(list, "创新创业基础")).contains("免费"));
        View g1 = row(list, "Excel财务建模实战");
        assertTrue(texts(g1).contains("全集 ¥99.00 原价¥199.00"));
        // A course with a special price shows a remaining-time text that starts with 仅剩.
        assertTrue(((TextView) g1.findViewById(R.id.tv_special)).getText().toString().startsWith("仅剩"));
        // The last course is off screen and unbound until the list scrolls to it. idle lets that
        // layout pass run before its row is read.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        TestServer.idle();
        assertTrue(texts(row(list, "金融市场概论")).contains("全集 ¥59.00"));
        // Scrolling back to the top binds the category tabs and the banner again for the steps
        // below.
        list.scrollToPosition(0);
        TestServer.idle();

        // Choosing the 金融 category refilters the list. The wait needs both a course outside the
        // category gone and a finance course present, so an empty or stale list cannot pass.
        click(find(list, "金融"));
        TestServer.waitFor(() -> !texts(list).contains("创新创业基础") && texts(list).contains("金融市场概论"));
        assertFalse(texts(list).contains("Excel财务建模实战"));

        // the second banner links to a web page
        ViewPager pages = (ViewPager) ((Banner) list.findViewById(R.id.banner)).getChildAt(0);
        // A click on the page view opens BannerInfoActivity, whose WebView loads that banner's
        // link.
        pages.getChildAt(1).performClick();
        BannerInfoActivity page = TestServer.next(BannerInfoActivity.class);
        assertEquals("http://www.app.example/activity/2024", shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void courseDetailShowsCatalogueTeachersOfferAndPlaysAFreeCourse() {
        RecyclerView list = goodCourses();
        click(row(list, "Excel财务建模实战"));
        GoodCourseInfoActivity detail = TestServer.next(GoodCourseInfoActivity.class);
        // The catalogue header counts the episodes, so reading 共3集 means the detail answer has
        // been bound.
        TestServer.waitFor(() -> "课程目录 (共3集)".equals(((TextView) detail.findViewById(R.id.tv_1)).getText().toString()));
        View content = detail.findViewById(android.R.id.content);
        assertTrue(texts(content).containsAll(Arrays.asList("Excel财务建模实战", "第1讲 建模思路", "陈老师", "刘老师", "高级会计师")));
        // The countdown view and the 仅剩 text appear together with the special offer shown on the
        // buy button.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.count_down).getVisibility());
        assertTrue(((TextView) detail.findViewById(R.id.tv_special_time)).getText().toString().startsWith("仅剩"));
        assertEquals("限时特价 ¥99.00  原价¥199.00", ((TextView) detail.findViewById(R.id.tv_buy)).getText().toString());
        // not bought: the episode shows the buy offer instead of playing
        assertEquals(View.VISIBLE, detail.findViewById(R.id.fl_buy).getVisibility());
        // With the course not bought, the episode area offers the single-episode price instead of
        // the player.
        assertEquals("¥19.00购买本集", ((TextView) detail.findViewById(R.id.tv_single_money)).getText().toString());
        View more = find(content, "更多");
        // 更多 expands the teacher's full introduction, which is hidden before.
        click(more);
        assertTrue(texts(content).contains("十年企业财务分析经验。"));

        // The hosting activity stays alive behind the detail screen, so its list can still be
        // clicked to open a second detail.
        click(row(list, "创新创业基础"));
        GoodCourseInfoActivity free = TestServer.next(GoodCourseInfoActivity.class);
        com.zalvator.videoplayerlibrary.VideoPlayer player = free.findViewById(R.id.video_player);
        // A free course needs no purchase: its player starts on its own and the buy overlay is
        // gone.
        TestServer.waitFor(player::isPlaying);
        assertEquals(View.GONE, free.findViewById(R.id.fl_buy).getVisibility());
    }
}
