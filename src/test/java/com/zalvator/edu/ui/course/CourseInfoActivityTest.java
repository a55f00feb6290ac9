package com.zalvator.edu.ui.course;

import static com.zalvator.edu.TestServer.click;
import static com.zalvator.edu.TestServer.texts;
import static com.zalvator.edu.TestServer.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalvator.edu.R;
import com.zalvator.edu.TestServer;
import com.zalvator.edu.ui.course.activity.CourseInfoActivity;
import com.zalvator.videoplayerlibrary.VideoPlayer;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import uk.co.senab.photoview.PhotoView;

/** The course detail of the other version (nothing in the program opens it: started by its Intent). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class CourseInfoActivityTest {

    @Before
    public void setUp() throws Exception {
        CourseSteps.start();
    }

    @After
    public void tearDown() {
        TestServer.stop();
    }

    @Test
    public void catalogueResourcesIntroductionFullScreenAndCacheMenu() {
        android.app.Activity main = CourseSteps.signIn();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600)); // a launch, not a double tap
        CourseInfoActivity.start(main, "c1", "基础会计", "会计的基本概念、凭证、账簿与报表。");
        CourseInfoActivity info = TestServer.next(CourseInfoActivity.class);
        RecyclerView catalogue = info.findViewById(R.id.recycle_project);
        RecyclerView resources = info.findViewById(R.id.recycle_project_file);
        TestServer.waitFor(() -> resources.getChildCount() == 3);
        assertEquals("基础会计", info.getToolbar().getTitle().toString());
        assertTrue(texts(catalogue).containsAll(Arrays.asList("项目一 会计基础认知", "项目二 会计凭证")));
        ViewGroup content = info.findViewById(R.id.readerView);
        VideoPlayer player = (VideoPlayer) content.getChildAt(0);
        TestServer.waitFor(player::isPlaying); // the first resource is a video

        click(find(info.findViewById(R.id.tb_type), "课程简介"));
        assertEquals(View.VISIBLE, info.findViewById(R.id.layout_course_introduce).getVisibility());
        assertEquals(View.GONE, catalogue.getVisibility());

        // the player's cache button opens the cache menu with the course's videos
        click(player.findViewById(R.id.tv_cache));
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        assertTrue(texts(menu.getContentView()).containsAll(Arrays.asList("会计是什么（视频）", "原始凭证的填制（视频）")));
        menu.dismiss();

        // a document is downloaded, then shown in the reader
        click(find(resources, "第一章 讲义"));
        TestServer.waitFor(() -> texts(content).contains("项目一 会计基础认知-第一章 讲义.pdf\n16384 字节"));
        // the image of the second project, full screen and back
        click(find(info.findViewById(R.id.tb_type), "课程目录"));
        click(find(catalogue, "项目二 会计凭证"));
        // its first resource is another video: the player's title follows it
        assertEquals("原始凭证的填制（视频）", ((TextView) player.findViewById(R.id.tv_title)).getText().toString());
        click(find(resources, "凭证样例图"));
        assertTrue(content.getChildAt(0) instanceof PhotoView);
        click(info.findViewById(R.id.fl_full));
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, content.getLayoutParams().height);
        assertEquals("点击退出全屏", ((TextView) info.findViewById(R.id.tv_full)).getText().toString());
        info.onBackPressed();
        assertFalse(info.isFinishing());
        assertEquals("点击全屏播放", ((TextView) info.findViewById(R.id.tv_full)).getText().toString());
        // full screen again on the same image
        click(info.findViewById(R.id.fl_full));
        assertEquals("点击退出全屏", ((TextView) info.findViewById(R.id.tv_full)).getText().toString());
    }
}
