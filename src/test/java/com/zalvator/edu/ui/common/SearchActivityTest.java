/*
 * Logs in as a student through TestServer, then opens the search screen in mode 3 from the login
 * activity. It checks that the user's courses are listed under headings for their kind, that
 * typing narrows the list, and that tapping a course opens the course function screen.
 */
package com.zalvator.edu.ui.common;

import static com.zalvator.edu.TestServer.click;
import static com.zalvator.edu.TestServer.setText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalvator.edu.R;
import com.zalvator.edu.TestServer;
import com.zalvator.edu.ui.common.activity.SearchActivity;
import com.zalvator.edu.ui.main.activity.LoginActivity;
import com.zalvator.edu.ui.mine.activity.CourseFunctionActivity;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The search the mine page opens (mode 3): the user's courses grouped by kind, filtered as typed. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    @After
    public void tearDown() {
        TestServer.stop();
    }

    /**
     * Lays the list out at a fixed size before reading its texts, because rows are only bound once
     * the RecyclerView has been laid out.
     */
    private static List<String> shown(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1600);
        return TestServer.texts(list);
    }

    @Test
    public void coursesAreGroupedFilteredAndOpened() throws Exception {
        TestServer.start();
        LoginActivity login = TestServer.logIn("student");
        // Takes the activity started by the login off the queue, so the next lookup finds the
        // search screen.
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();

        // a tap on the mine page some time later
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        SearchActivity.startSearch(login, 3);
        SearchActivity search = TestServer.next(SearchActivity.class);
        RecyclerView list = search.findViewById(R.id.recycle);
        // The headings "理论应用" and "工具应用" each come before their courses.
        assertEquals(Arrays.asList("理论应用", "基础会计", "工具应用", "财务管理实训"), shown(list));

        setText(search, R.id.et_search, "实训");
        // Filtering by "实训" keeps the matching course together with its heading and drops the
        // other group completely.
        assertEquals(Arrays.asList("工具应用", "财务管理实训"), shown(list));
        // Position 1 is the course row, after its heading at position 0.
        click(list.findViewHolderForAdapterPosition(1).itemView);
        TestServer.next(CourseFunctionActivity.class);
    }
}
