/*
 * A teacher's assessment-publishing form, reached through the first course of the mine page and
 * its course-functions screen. Pickers the form starts for a result are launched by hand from the
 * requested intent and driven there. answer then feeds their result back and removes the request
 * from the application's queue of started screens, so later nextIntent calls see the right one.
 * Time fields use a popup whose LoopView wheels are turned by slow synthetic drags. The tests
 * cover date checks, an empty form, the grade page of a finished assessment, and publishing,
 * starting and viewing one.
 */
package com.zalvator.edu.ui.mine;

import static com.zalvator.edu.TestServer.click;
import static com.zalvator.edu.TestServer.setText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.zalvator.edu.R;
import com.zalvator.edu.TestServer;
import com.zalvator.edu.ui.mine.activity.CourseFunctionActivity;
import com.zalvator.edu.ui.mine.activity.ExamPaperDetailActivity;
import com.zalvator.edu.ui.mine.activity.InspectionDetailActivity;
import com.zalvator.edu.ui.mine.activity.PublishedInspectionActivity;
import com.zalvator.edu.ui.mine.activity.ReleaseInspectionActivity;
import com.zalvator.edu.ui.mine.activity.SearchClassActivity;
import com.zalvator.edu.ui.mine.activity.SearchExamActivity;
import com.zalvator.edu.widget.pickview.LoopView;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** A teacher publishes an assessment from the course functions, then starts it in the published list. */
@RunWith(RobolectricTestRunner.class)
public class ReleaseInspectionTest {
    private ReleaseInspectionActivity form;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        RecyclerView courses = Mine.page("teacher").findViewById(R.id.recycle_course);
        click(courses.getChildAt(0));
        click(Mine.open(CourseFunctionActivity.class).findViewById(R.id.fl_release_inspection));
        form = Mine.open(ReleaseInspectionActivity.class);
    }

    @After
    public void tearDown() {
        TestServer.stop();
    }

    /** Opens the picker the form asked for, lets pick act on it and hands its answer back to the form. */
    private <T extends Activity> void pick(int row, Class<T> type, java.util.function.Consumer<T> pick) {
        click(form.findViewById(row));
        // The request is taken from the form's queue of for-result starts and launched as the
        // picker.
        Intent request = shadowOf(form).getNextStartedActivityForResult().intent;
        T picker = TestServer.launch(type, request);
        pick.accept(picker);
        // The result code and intent the picker set are returned to the form, as if the picker had
        // closed.
        answer(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Hands a picker's answer back to the form (and drops the picker from the screens still to open). */
    private void answer(Intent request, int code, Intent data) {
        shadowOf(form).receiveResult(request, code, data);
        // A for-result start also enters the application's queue. If its head is this very request
        // object, it is consumed so it is not taken for the next screen.
        if (shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == request) Mine.nextIntent();
    }

    private static void tapRow(Activity a, int list, String text) {
        TestServer.waitFor(() -> Mine.shows(a, text));
        RecyclerView rows = a.findViewById(list);
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Every attached row containing the text is tapped, not only the first.
            if (TestServer.texts(rows.getChildAt(i)).contains(text)) click(rows.getChildAt(i));
        }
    }

    /** Opens the date picker of a time field, lets turns act on its wheels and confirms. */
    private void pickTime(int field, java.util.function.Consumer<View> turns) {
        click(form.findViewById(field));
        // The date picker is a PopupWindow, taken as the latest one the application shadow
        // recorded.
        View picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        turns.accept(picker);
        click(picker.findViewById(R.id.btn_confirm));
    }

    /** Drags a picker wheel (slowly, no fling) until the entry at index is in its middle. */
    private static void turn(View picker, int wheel, int index) {
        LoopView w = picker.findViewById(wheel);
        // The drag length is the number of rows to move times 40 dp in pixels. Moving from entry 2
        // to 3 at density 1.5 gives 60 px, and dragging upward moves to later entries.
        float y = (index - w.getSelectedItem()) * 40 * w.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        // Down, move and up are a second apart, so the drag is slow enough that the wheel settles
        // without flinging.
        w.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 1000, 0));
        w.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 10, 1000 - y, 0));
        w.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 10, 1000 - y, 0));
    }

    private String text(int id) {
        return ((TextView) form.findViewById(id)).getText().toString();
    }

    @Test
    public void endPickedAfterARefusedStartIsARealDateCheckedAgainstTheShownStart() {
        // end: now; start: a year later (the year wheel runs from ten years back), refused
        pickTime(R.id.tv_end_time, picker -> { });
        String end = text(R.id.tv_end_time);
        // Index 11 on a year wheel that starts ten years back is one year after the current year.
        pickTime(R.id.tv_start_time, picker -> turn(picker, R.id.picker_year, 11));
        assertEquals("开始时间不能晚于结束时间", ShadowToast.getTextOfLatestToast());
        // The refused start time is left blank.
        assertEquals("", text(R.id.tv_start_time));

        // 31 March, then April on the month wheel: the day becomes the 30th
        pickTime(R.id.tv_end_time, picker -> {
            // The wheels count from 0, so month 2 is March, day 30 is the 31st and month 3 is
            // April.
            turn(picker, R.id.picker_month, 2);
            turn(picker, R.id.picker_day, 30);
            turn(picker, R.id.picker_month, 3);
        });
        // The year comes from the first end time, and only the date part is compared.
        assertEquals(end.substring(0, 4) + "-04-30", text(R.id.tv_end_time).substring(0, 10));
    }

    @Test
    public void incompleteFormIsRefused() {
        // With nothing filled in, the name is the first field to be refused.
        click(form.findViewById(R.id.release));
        assertEquals("考核名称不能为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void finishedAssessmentOpensItsGradePage() {
        click(form.findViewById(R.id.tv_right_text));
        PublishedInspectionActivity published = Mine.open(PublishedInspectionActivity.class);
        // The published list must have loaded a finished assessment.
        TestServer.waitFor(() -> Mine.shows(published, "考核状态： 已结束"));
        RecyclerView list = published.findViewById(R.id.recycle_published);
        for (int i = 0; i < list.getChildCount(); i++) {
            // tv_over is tapped in each attached row where it is shown.
            if (list.getChildAt(i).findViewById(R.id.tv_over).isShown()) click(list.getChildAt(i).findViewById(R.id.tv_over));
        }
        // The grade page URL must carry the class and issue ids.
        assertTrue(Mine.nextIntent().getStringExtra("url").contains("gradeIndex?classId=cl1&issueId=e1"));
    }

    @Test
    public void publishThenStartAndSeeTheDetail() {
        click(form.findViewById(R.id.inspection_name));
        Intent input = shadowOf(form).getNextStartedActivityForResult().intent;
        // The name-input screen is never launched. Its answer is handed back directly under
        // "key_text".
        answer(input, Activity.RESULT_OK, new Intent().putExtra("key_text", "单元测验"));
        pick(R.id.inspection_class, SearchClassActivity.class, search -> {
            tapRow(search, R.id.recycle_search_class, "会计2班");
            // tv_right_text confirms the chosen class and sets the picker's result.
            click(search.findViewById(R.id.tv_right_text));
        });
        pick(R.id.inspection_exam, SearchExamActivity.class, papers -> {
            // the paper's parts; a course with groups shows no scores
            TestServer.waitFor(() -> Mine.shows(papers, "会计基础理论测试"));
            click(TestServer.row(papers.findViewById(R.id.recycle_search_exam), "会计基础理论测试").findViewById(R.id.tv_detail));
            // The paper preview opens while the picker is still live, and the picker keeps working
            // afterwards.
            ExamPaperDetailActivity paper = Mine.open(ExamPaperDetailActivity.class);
            TestServer.waitFor(() -> Mine.shows(paper, "考核内容：会计要素"));
            assertFalse(Mine.shows(paper, "满分：100分") || Mine.shows(paper, "20分"));
            // Tapping the paper's row then selects it and sets the picker's result.
            tapRow(papers, R.id.recycle_search_exam, "会计基础理论测试");
        });
        click(form.findViewById(R.id.release));
        // Publishing without a time set is refused.
        assertEquals("请设置考核时间", ShadowToast.getTextOfLatestToast());
        click(form.findViewById(R.id.tv_inspection_date));
        // Tapping the date field brings up et_input, where 45 is typed. The detail screen later
        // shows it as minutes.
        setText(form, R.id.et_input, "45");
        click(form.findViewById(R.id.release));

        TestServer.waitForNext();
        // After the launch guard passes, the published list is built by hand, so the test owns its
        // lifecycle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        ActivityController<PublishedInspectionActivity> screen = Robolectric.buildActivity(PublishedInspectionActivity.class, Mine.nextIntent()).setup();
        PublishedInspectionActivity published = screen.get();
        TestServer.waitFor(() -> Mine.shows(published, "考核名称：单元测验(个人)"));
        assertTrue(Mine.shows(published, "考核班级：会计2班"));
        assertTrue(Mine.shows(published, "考核状态： 未开始"));
        RecyclerView list = published.findViewById(R.id.recycle_published);
        // Child 0 is expected to be the newly published assessment.
        click(list.getChildAt(0).findViewById(R.id.tv_inspection_detail));
        InspectionDetailActivity detail = Mine.open(InspectionDetailActivity.class);
        TestServer.waitFor(() -> Mine.shows(detail, "45分钟"));
        assertTrue(Mine.shows(detail, "单项选择题"));

        // tv_wait starts the assessment, and its status changes to in progress.
        click(list.getChildAt(0).findViewById(R.id.tv_wait));
        TestServer.waitFor(() -> Mine.shows(published, "考核状态： 进行中"));

        // leaving the list stops the countdown: an hour later the row still shows what it showed
        TextView countdown = TestServer.row(list, "考核状态： 进行中").findViewById(R.id.tv_under);
        String shown = countdown.getText().toString();
        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));
        // The row view was taken before the list was destroyed, so an hour of idle main-looper
        // time must leave its text unchanged.
        assertEquals(shown, countdown.getText().toString());
    }
}
