/*
 * Signs in through CourseSteps and checks the course page of the main screen. Tapping a project
 * header opens that project and closes the one open before it, and picking another course in the
 * title bar's popup reloads the project list. Tapping a video or document resource starts its
 * screen with the resource data in the Intent.
 */
package com.zalvator.edu.ui.course;

import static com.zalvator.edu.TestServer.click;
import static com.zalvator.edu.TestServer.texts;
import static com.zalvator.edu.TestServer.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;

import com.zalvator.edu.R;
import com.zalvator.edu.TestServer;
import com.zalvator.edu.ui.course.activity.MicrosoftFileActivity;
import com.zalvator.edu.ui.course.activity.VideoActivity;
import com.zalvator.edu.ui.course.bean.ProjectResource;
import com.zalvator.edu.ui.main.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** The course page of the main screen: the projects of the current course and their resources. */
@RunWith(RobolectricTestRunner.class)
public class CourseFragmentTest {

    @Before
    public void setUp() throws Exception {
        // Runs before each test; TestServer is stopped after each one.
        CourseSteps.start();
    }

    @After
    public void tearDown() {
        TestServer.stop();
    }

    @Test
    public void projectsOpenAndFollowTheCourseSelector() {
        MainActivity main = CourseSteps.signIn();
        RecyclerView list = CourseSteps.coursePage(main);
        // the first project is open with its resources, the second closed
        assertTrue(texts(list).containsAll(java.util.Arrays.asList("项目一 会计基础认知", "会计是什么（视频）", "第一章 讲义", "项目二 会计凭证")));
        assertFalse(texts(list).contains("教案：记账凭证"));
        // Opening the second project shows its resources and closes the first, hiding "第一章 讲义".
        click(find(list, "项目二 会计凭证"));
        assertTrue(texts(list).contains("教案：记账凭证"));
        assertFalse(texts(list).contains("第一章 讲义"));

        // another course in the selector of the title bar
        click(main.findViewById(R.id.ll_system));
        // The course selector appears as a popup window, found as the application's latest popup.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(find(popup.getContentView(), "财务管理实训"));
        // The new course's projects load asynchronously, so the test waits until its first project
        // is listed.
        TestServer.waitFor(() -> texts(list).contains("项目一 预算编制"));
        assertTrue(texts(list).contains("全面预算概述（视频）"));
        assertFalse(texts(list).contains("项目二 会计凭证"));
    }

    @Test
    public void videoAndDocumentResourcesOpenTheirScreens() {
        MainActivity main = CourseSteps.signIn();
        RecyclerView list = CourseSteps.coursePage(main);
        click(find(list, "会计是什么（视频）"));
        // A video resource starts VideoActivity with the resource itself, as a ProjectResource,
        // under "data".
        Intent video = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("r1", ((ProjectResource) video.getSerializableExtra("data")).getLinkId());

        click(find(list, "第一章 讲义"));
        // A document starts MicrosoftFileActivity with its project's name and the course id as
        // extras.
        Intent doc = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MicrosoftFileActivity.class.getName(), doc.getComponent().getClassName());
        assertEquals("项目一 会计基础认知", doc.getStringExtra("name"));
        assertEquals("c1", doc.getStringExtra("courseId"));
    }
}
