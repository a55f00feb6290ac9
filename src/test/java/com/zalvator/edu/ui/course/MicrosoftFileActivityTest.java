/*
 * Follows a course document from the course page into MicrosoftFileActivity. The download button
 * saves the file into the cache path and then turns into a button that opens the file with another
 * app through an ACTION_VIEW intent. A second launch with the same intent finds the file and
 * offers no download.
 */
package com.zalvator.edu.ui.course;

import static com.zalvator.edu.TestServer.click;
import static com.zalvator.edu.TestServer.find;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zalvator.edu.R;
import com.zalvator.edu.TestServer;
import com.zalvator.edu.ui.course.activity.MicrosoftFileActivity;
import com.zalvator.edu.utils.cache.CachePathUtils;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A course document: downloaded with its progress, then opened by another app; the next time from the cache. */
@RunWith(RobolectricTestRunner.class)
public class MicrosoftFileActivityTest {

    @Before
    public void setUp() throws Exception {
        CourseSteps.start();
    }

    @After
    public void tearDown() {
        TestServer.stop();
    }

    @Test
    public void documentIsDownloadedThenOpenedFromTheCache() {
        click(find(CourseSteps.coursePage(CourseSteps.signIn()), "第一章 讲义"));
        // peekNextStartedActivity leaves the intent queued, so TestServer.next can still start the
        // screen from it, and it can be replayed at the end.
        Intent opening = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        MicrosoftFileActivity doc = TestServer.next(MicrosoftFileActivity.class);
        assertEquals("项目一 会计基础认知", doc.getToolbar().getTitle().toString());
        assertEquals("第一章 讲义.pdf", ((TextView) doc.findViewById(R.id.tv_file_name)).getText().toString());
        TextView button = doc.findViewById(R.id.tv_button);
        assertEquals("下载", button.getText().toString());
        click(button);
        // The button is waited on until it is visible again, which happens once the download has
        // finished.
        TestServer.waitFor(() -> button.getVisibility() == View.VISIBLE);
        assertEquals("用其他应用打开", button.getText().toString());
        // 16384 bytes are shown as 16.00K, which is 16384 / 1024.
        assertEquals("正在下载 16.00K/16.00K", ((TextView) doc.findViewById(R.id.tv_down_info)).getText().toString());
        // The cache path is built from user u1, course c1, resource r3 and the project name joined
        // to the file name.
        File file = new File(CachePathUtils.getFilePath("u1", "c1", "r3", "项目一 会计基础认知-第一章 讲义.pdf"));
        assertEquals(16384, file.length());

        click(button);
        // getNextStartedActivity, unlike peek, takes the intent off the queue.
        Intent viewer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("application/pdf", viewer.getType());

        // opened again: the file is there, nothing to download
        MicrosoftFileActivity again = TestServer.launch(MicrosoftFileActivity.class, opening);
        assertEquals("用其他应用打开", ((TextView) again.findViewById(R.id.tv_button)).getText().toString());
    }
}
