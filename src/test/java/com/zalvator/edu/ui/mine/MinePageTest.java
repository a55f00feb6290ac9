/*
 * Checks what the mine page shows and where each of its controls leads, for a student and a
 * teacher. The next helper taps a view and returns the class name of the screen the app asked for,
 * read from Robolectric's application shadow without starting it, so links can be tapped one after
 * another on the same page. The student test covers the user card, the two-course strip, the order
 * row and the links further down the list.
 */
package com.zalvator.edu.ui.mine;

import static com.zalvator.edu.TestServer.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.session.UserInfo;
import com.zalvator.edu.R;
import com.zalvator.edu.TestServer;
import com.zalvator.edu.ui.message.activity.UserDynamicActivity;
import com.zalvator.edu.ui.mine.activity.CollectionActivity;
import com.zalvator.edu.ui.mine.activity.CourseFunctionActivity;
import com.zalvator.edu.ui.mine.activity.HelpAndFeedbackActivity;
import com.zalvator.edu.ui.mine.activity.MineInfoActivity;
import com.zalvator.edu.ui.mine.activity.OrderActivity;
import com.zalvator.edu.ui.mine.activity.SettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The third page of the main screen: the user's card, the course strip and the links. */
@RunWith(RobolectricTestRunner.class)
public class MinePageTest {
    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    @After
    public void tearDown() {
        TestServer.stop();
    }

    private static String next(View v) {
        click(v);
        // The intent is read without being started, and only its target class is returned.
        Intent i = Mine.nextIntent();
        return i.getComponent().getClassName();
    }

    @Test
    public void studentCardCoursesAndLinks() {
        View main = Mine.page("student");
        assertTrue(TestServer.texts(main).contains("李明"));
        assertTrue(TestServer.texts(main).contains("学生"));
        assertTrue(TestServer.texts(main).contains("学号：20220101"));
        // the picture the card shows is the user's face in the IM profile, on this server
        assertEquals("http://127.0.0.1:" + System.getProperty("edu.test.port") + "/files/img/u1.png", UserInfo.getInstance().getHeadImg());
        RecyclerView courses = main.findViewById(R.id.recycle_course);
        assertEquals(2, courses.getAdapter().getItemCount());
        assertTrue(TestServer.texts(courses).contains("财管"));

        // Tapping the second course must both pass "c2" as courseId and store it as the session's
        // current course.
        click(courses.getChildAt(1));
        Intent course = Mine.nextIntent();
        assertEquals(CourseFunctionActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("c2", course.getStringExtra("courseId"));
        assertEquals("c2", UserInfo.getInstance().getCurrentCourseId());

        // The avatar and the unpaid-order row are near the top of the list, which Mine.page has
        // already scrolled to.
        assertEquals(MineInfoActivity.class.getName(), next(main.findViewById(R.id.iv_user_icon)));
        assertEquals(OrderActivity.class.getName(), next(main.findViewById(R.id.tv_order_un_pay)));
        RecyclerView list = main.findViewById(R.id.recycle_mine);
        // The collection, dynamic, setting and help rows are at the end of the list, so it is
        // scrolled and laid out before they are looked up.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        TestServer.idle();
        assertEquals(CollectionActivity.class.getName(), next(main.findViewById(R.id.fl_collection)));
        assertEquals(UserDynamicActivity.class.getName(), next(main.findViewById(R.id.fl_dynamic)));
        assertEquals(SettingActivity.class.getName(), next(main.findViewById(R.id.fl_setting)));
        assertEquals(HelpAndFeedbackActivity.class.getName(), next(main.findViewById(R.id.fl_helper)));
    }

    @Test
    public void orderRowPassesTheListType() {
        click(Mine.page("student").findViewById(R.id.tv_order_pay));
        // The paid-order row asks for list type 2. The default of -1 makes a missing extra fail.
        assertEquals(2, Mine.nextIntent().getIntExtra("type", -1));
    }

    @Test
    public void teacherCardHidesTheStudentNumber() {
        View main = Mine.page("teacher");
        assertTrue(TestServer.texts(main).contains("教师"));
        // The card hides the student-number line for a teacher.
        assertFalse(main.findViewById(R.id.tv_user_class_number).isShown());
    }
}
