/*
 * Runs the course functions for the student and teacher accounts, each reached by tapping a course
 * in the mine page's course strip. The two open helpers return the CourseFunctionActivity, and
 * tapRow waits for a row's text, then clicks the matching child. Tests follow one path each:
 * scores, video cache and attendance for a student; exam control, class attendance, grade pages,
 * paper details and a refused start for a teacher. Some steps first change server state through
 * post so the screen meets it later.
 */
package com.zalvator.edu.ui.mine;

import static com.zalvator.edu.TestServer.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.zalvator.edu.R;
import com.zalvator.edu.TestServer;
import com.zalvator.edu.ui.course.activity.VideoCacheActivity;
import com.zalvator.edu.ui.mine.activity.AttendanceInfoActivity;
import com.zalvator.edu.ui.mine.activity.CourseFunctionActivity;
import com.zalvator.edu.ui.mine.activity.CurrentAttendanceActivity;
import com.zalvator.edu.ui.mine.activity.ExamActivity;
import com.zalvator.edu.ui.mine.activity.ExamPaperDetailActivity;
import com.zalvator.edu.ui.mine.activity.InspectionDetailActivity;
import com.zalvator.edu.ui.mine.activity.InspectionControlActivity;
import com.zalvator.edu.ui.mine.activity.PublishedInspectionActivity;
import com.zalvator.edu.ui.mine.activity.ReleaseInspectionActivity;
import com.zalvator.edu.ui.mine.activity.ScoresActivity;
import com.zalvator.edu.ui.mine.activity.SearchExamActivity;
import com.zalvator.edu.ui.mine.activity.StudentAttendanceActivity;
import com.zalvator.edu.ui.mine.activity.StudentClassActivity;
import com.zalvator.edu.ui.mine.activity.StudentExamActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A course's functions, opened from the course strip of the mine page, for a student and for a teacher. */
@RunWith(RobolectricTestRunner.class)
public class CourseFunctionTest {
    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    @After
    public void tearDown() {
        TestServer.stop();
    }

    /** The functions of the first course (基础会计) of user. */
    private static CourseFunctionActivity open(String user) {
        return open(user, 0);
    }

    /** The functions of user's course at position (1: 财务管理实训). */
    private static CourseFunctionActivity open(String user, int position) {
        RecyclerView courses = Mine.page(user).findViewById(R.id.recycle_course);
        // Uses the child view at that index, so the course must already be laid out and visible in
        // the strip.
        click(courses.getChildAt(position));
        return Mine.open(CourseFunctionActivity.class);
    }

    /** Taps the row of list showing text. */
    private static void tapRow(Activity a, int list, String text) {
        // Waits until the text appears anywhere on the screen, then looks for it row by row.
        TestServer.waitFor(() -> Mine.shows(a, text));
        RecyclerView rows = a.findViewById(list);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (TestServer.texts(rows.getChildAt(i)).contains(text)) {
                click(rows.getChildAt(i));
                return;
            }
        }
        // The text was on screen but in no row of this list, for example in a title.
        throw new AssertionError(text);
    }

    @Test
    public void studentScoresAndAttendance() {
        CourseFunctionActivity course = open("student");
        assertTrue(Mine.shows(course, "基础会计"));
        // A student gets neither the publish nor the control entry of the course.
        assertFalse(course.findViewById(R.id.fl_release_inspection).isShown());
        assertFalse(course.findViewById(R.id.fl_inspection_control).isShown());

        click(course.findViewById(R.id.fl_score_inquiry));
        StudentExamActivity exams = Mine.open(StudentExamActivity.class);
        tapRow(exams, R.id.recycle_exam, "期中理论考核");
        // This exam is only viewable on the PC system, so tapping it shows a toast, yet its score
        // is still listed.
        assertEquals("该考核请到PC端系统查询", ShadowToast.getTextOfLatestToast());
        assertTrue(Mine.shows(exams, "得分：86"));
        tapRow(exams, R.id.recycle_exam, "第一次理论测试");
        Intent page = Mine.nextIntent();
        assertEquals(ScoresActivity.class.getName(), page.getComponent().getClassName());
        // The other exam opens a web page for u1 and exam e1.
        assertTrue(page.getStringExtra("url").endsWith("assessUser/theoryAnalysis?userId=u1&issueId=e1"));

        click(course.findViewById(R.id.fl_video));
        Intent cache = Mine.nextIntent();
        assertEquals(VideoCacheActivity.class.getName(), cache.getComponent().getClassName());

        click(course.findViewById(R.id.fl_attendance_info));
        AttendanceInfoActivity records = Mine.open(AttendanceInfoActivity.class);
        // The student has 3 attendance records for this course.
        TestServer.waitFor(() -> ((RecyclerView) records.findViewById(R.id.recycle_attendance)).getAdapter().getItemCount() == 3);
    }

    @Test
    public void teacherControlsAnExamsStudentApp() throws Exception {
        CourseFunctionActivity course = open("teacher");
        assertTrue(course.findViewById(R.id.fl_release_inspection).isShown());
        click(course.findViewById(R.id.fl_inspection_control));
        ExamActivity exams = Mine.open(ExamActivity.class);
        tapRow(exams, R.id.recycle_exam, "期中理论考核(个人)");
        InspectionControlActivity control = Mine.open(InspectionControlActivity.class);
        assertTrue(Mine.shows(control, "王芳"));
        click(control.findViewById(R.id.tv_button_open));
        // Opening the control asks first; the next line waits for the success toast after
        // confirming.
        Mine.confirm();
        TestServer.waitFor(() -> "关闭成功".equals(ShadowToast.getTextOfLatestToast()));
        // The change is stored: u1's exam state on the server now reports type 1.
        assertTrue(TestServer.post("examContrl/freshExam?userId=u1").contains("\"type\":1"));
    }

    @Test
    public void teacherClassAttendanceAndScores() throws Exception {
        CourseFunctionActivity course = open("teacher");
        click(course.findViewById(R.id.fl_attendance_info));
        StudentClassActivity classes = Mine.open(StudentClassActivity.class);
        assertTrue(Mine.shows(classes, "考勤班级"));
        tapRow(classes, R.id.recycle_class, "会计1班");
        StudentAttendanceActivity history = Mine.open(StudentAttendanceActivity.class);
        TestServer.waitFor(() -> Mine.shows(history, "总人数：2人"));
        assertTrue(Mine.shows(history, "李明"));
        // The right-hand text opens the current attendance, which shows the same class total.
        click(history.findViewById(R.id.tv_right_text));
        CurrentAttendanceActivity now = Mine.open(CurrentAttendanceActivity.class);
        TestServer.waitFor(() -> now.findViewById(R.id.fl_title).isShown());
        assertTrue(Mine.shows(now, "总人数：2人"));

        // an assessment of both classes, over: the grade page is the one of the class picked
        TestServer.post("assess/issueAssess?userId=u2&assessId=k1&courseId=c1&issueName=" + java.net.URLEncoder.encode("补考", "UTF-8") + "&classIds=cl1,cl2&model=1"
                + "&startDate=2024-06-01&endDate=2024-06-02");
        click(course.findViewById(R.id.fl_score_inquiry));
        StudentClassActivity scoreClasses = Mine.open(StudentClassActivity.class);
        tapRow(scoreClasses, R.id.recycle_class, "会计2班");
        ExamActivity exams = Mine.open(ExamActivity.class);
        tapRow(exams, R.id.recycle_exam, "补考(个人)");
        // The grade URL names the class picked, cl2, together with issue e1001.
        assertTrue(Mine.nextIntent().getStringExtra("url").contains("gradeIndex?classId=cl2&issueId=e1001"));
    }

    /** No finished assessment in the class: the list stays empty and the screen shows its empty hint. */
    @Test
    public void emptyExamListShowsTheEmptyState() {
        // Position 1 is the second course in the strip.
        click(open("teacher", 1).findViewById(R.id.fl_score_inquiry));
        tapRow(Mine.open(StudentClassActivity.class), R.id.recycle_class, "会计1班");
        ExamActivity exams = Mine.open(ExamActivity.class);
        TestServer.waitFor(() -> Mine.shows(exams, "暂无数据"));
        // The empty hint goes with an adapter holding zero items, not with rows that are merely
        // hidden.
        assertEquals(0, ((RecyclerView) exams.findViewById(R.id.recycle_exam)).getAdapter().getItemCount());
    }

    /** A course without groups: the paper's and the published assessment's details show the full and part scores. */
    @Test
    public void detailsOfACourseWithoutGroupsShowTheScores() {
        click(open("teacher", 1).findViewById(R.id.fl_release_inspection));
        ReleaseInspectionActivity form = Mine.open(ReleaseInspectionActivity.class);
        click(form.findViewById(R.id.inspection_exam));
        SearchExamActivity papers = Mine.open(SearchExamActivity.class);
        TestServer.waitFor(() -> Mine.shows(papers, "财务管理实训考核"));
        // The detail button of the matching paper row opens the paper's breakdown, with parts and
        // task scores.
        click(TestServer.row(papers.findViewById(R.id.recycle_search_exam), "财务管理实训考核").findViewById(R.id.tv_detail));
        ExamPaperDetailActivity paper = Mine.open(ExamPaperDetailActivity.class);
        TestServer.waitFor(() -> Mine.shows(paper, "满分：100分"));
        assertTrue(TestServer.texts(paper.findViewById(R.id.recycle_exam_detail)).containsAll(
                java.util.Arrays.asList("项目一 预算编制", "50分", "考核内容：任务1 销售预算", "20分")));

        // The form's right-hand text publishes and opens the published list, where the new
        // assessment has not yet started.
        click(form.findViewById(R.id.tv_right_text));
        PublishedInspectionActivity published = Mine.open(PublishedInspectionActivity.class);
        TestServer.waitFor(() -> Mine.shows(published, "考核状态： 未开始"));
        click(((RecyclerView) published.findViewById(R.id.recycle_published)).getChildAt(0).findViewById(R.id.tv_inspection_detail));
        InspectionDetailActivity detail = Mine.open(InspectionDetailActivity.class);
        TestServer.waitFor(() -> Mine.shows(detail, "满分：100"));
        assertTrue(Mine.shows(detail, "50分"));
    }

    /** The assessment was started elsewhere meanwhile: the server refuses to start it again and its message is shown. */
    @Test
    public void refusedStartShowsTheServersMessage() throws Exception {
        click(open("teacher", 1).findViewById(R.id.fl_release_inspection));
        click(Mine.open(ReleaseInspectionActivity.class).findViewById(R.id.tv_right_text));
        PublishedInspectionActivity published = Mine.open(PublishedInspectionActivity.class);
        TestServer.waitFor(() -> Mine.shows(published, "考核状态： 未开始"));
        // The start is sent straight to the server first, so the screen still shows the assessment
        // as not started.
        TestServer.post("assess/beginExam?examId=e2&courseType=2&userId=u2");
        RecyclerView list = published.findViewById(R.id.recycle_published);
        click(list.getChildAt(0).findViewById(R.id.tv_wait));
        // The screen shows the server's refusal text as a toast.
        TestServer.waitFor(() -> "考核已开始或已结束".equals(ShadowToast.getTextOfLatestToast()));
    }
}
