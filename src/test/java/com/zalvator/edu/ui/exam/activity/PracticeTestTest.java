/*
 * Covers the practice-paper screens from the paper list by year to a scored result. The tests
 * cover answering and moving between questions, the running timer, the answer sheet grouped by
 * question type, and jumping back from the sheet. They also cover handing in by hand and when time
 * runs out, rotation while the leave dialog is open, and answers saved in PracticeTestCache and
 * restored when the paper reopens. The helpers open the sheet and feed its result back to the
 * paper screen by hand, because Robolectric does not deliver activity results itself.
 */
package com.zalvator.edu.ui.exam.activity;

import static com.zalvator.edu.TestServer.click;
import static com.zalvator.edu.TestServer.texts;
import static com.zalvator.edu.TestServer.waitFor;
import static com.zalvator.edu.TestServer.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;

import app.cache.PracticeTestCache;

import com.zalvator.edu.R;
import com.zalvator.edu.TestServer;
import com.zalvator.edu.ui.exam.ExamLiveSteps;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Past papers and a practice test: answering, the timer, the answer sheet, handing in, the saved progress. */
@RunWith(RobolectricTestRunner.class)
public class PracticeTestTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        ExamLiveSteps.signIn("student");
        // the cache keeps its database helper; each test has a new app
        Field cache = PracticeTestCache.class.getDeclaredField("instance");
        cache.setAccessible(true);
        cache.set(null, null);
    }

    @After
    public void tearDown() {
        TestServer.stop();
    }

    /**
     * Builds the intent that opens paper id as a practice test.
     */
    private static Intent paper(String id) {
        return new Intent(RuntimeEnvironment.getApplication(), PracticeTestActivity.class).putExtra("id", id);
    }

    /**
     * Waits for the questions, then drains the main looper so the pager's pages and option views
     * exist before the test taps them.
     */
    private static void loaded(PracticeTestActivity test) {
        waitFor(() -> test.mViewPager.getAdapter() != null);
        TestServer.idle();
    }

    /**
     * Opens the answer sheet through the toolbar's right text and returns the AnswerActivity that
     * this started.
     */
    private static AnswerActivity openSheet(PracticeTestActivity test) {
        click(test.getRightTextView());
        return TestServer.next(AnswerActivity.class);
    }

    /**
     * Delivers the sheet's result code and data to the paper screen as if the sheet had closed,
     * then idles so the paper screen reacts.
     */
    private static void backFrom(AnswerActivity sheet, PracticeTestActivity test) {
        shadowOf(test).receiveResult(sheet.getIntent(), shadowOf(sheet).getResultCode(), shadowOf(sheet).getResultIntent());
        TestServer.idle();
    }

    @Test
    public void papersByYearOpenAPracticeTest() {
        TestPaperActivity papers = TestServer.launch(TestPaperActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TestPaperActivity.class).putExtra("id", "ec1"));
        RecyclerView list = papers.findViewById(R.id.recycle_exam);
        waitFor(() -> texts(list).contains("初级会计实务 模拟卷二"));
        TabLayout years = papers.findViewById(R.id.tb_year);
        assertEquals("全部", years.getTabAt(0).getText());
        assertEquals("2024", years.getTabAt(1).getText());
        // Tapping a paper row opens the practice test for that paper, and its title must match the
        // row.
        click(find(list, "初级会计实务 模拟卷一"));
        PracticeTestActivity test = TestServer.next(PracticeTestActivity.class);
        loaded(test);
        assertEquals("初级会计实务 模拟卷一", test.getToolbar().getTitle());
        // The paper opened here has four questions, the same count the later tests answer through.
        assertEquals(4, test.presenter.getQuestions().size());
    }

    @Test
    public void answerJumpFromTheSheetAndHandIn() {
        PracticeTestActivity test = TestServer.launch(PracticeTestActivity.class, paper("p1"));
        loaded(test);
        String time = test.tvTime.getText().toString();
        // Advancing the main looper by two seconds lets the countdown tick, so the time label must
        // change.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNotEquals(time, test.tvTime.getText().toString());

        click(find(test.mViewPager, "会计恒等式"));
        click(test.findViewById(R.id.tv_next));
        // On this single-choice question the second tap replaces the first, so question 2 keeps
        // one letter. On the multiple-choice question 3 both taps add up to two letters.
        click(find(test.mViewPager, "固定资产"));
        click(find(test.mViewPager, "应收账款"));
        click(test.findViewById(R.id.tv_next));
        click(find(test.mViewPager, "实收资本"));
        click(find(test.mViewPager, "盈余公积"));
        assertEquals("A", test.presenter.getQuestions().get(0).getMyAnswer());
        assertEquals("B", test.presenter.getQuestions().get(1).getMyAnswer());
        assertEquals("AC", test.presenter.getQuestions().get(2).getMyAnswer());

        // the sheet shows what is done and jumps to the question tapped
        AnswerActivity sheet = openSheet(test);
        RecyclerView types = sheet.findViewById(R.id.recycle_answer);
        // The sheet groups questions by type and shows a done count per group. For example, the
        // judgement group reads 1 question with 0 done, because question 4 is still open.
        assertTrue(texts(types).containsAll(java.util.Arrays.asList("多选题", "共1题，已完成1题", "判断题", "共1题，已完成0题")));
        // The cell labelled 4 is the fourth question, and jumping to it puts the pager on index 3.
        click(find(types, "4"));
        backFrom(sheet, test);
        assertEquals(3, test.mViewPager.getCurrentItem());
        click(find(test.mViewPager, "正确"));

        // hand in from the sheet: the server scores it, the sheet shows the score
        sheet = openSheet(test);
        click(sheet.getRightTextView());
        TestServer.confirm(sheet);
        backFrom(sheet, test);
        TestServer.waitForNext();
        AnswerActivity result = TestServer.next(AnswerActivity.class);
        // The score and placing come from the test server's marking and are passed to the result
        // sheet as string extras.
        assertEquals("8.0", result.getIntent().getStringExtra("score"));
        assertEquals("100", result.getIntent().getStringExtra("placing"));
        assertTrue(texts(result.findViewById(R.id.recycle_answer)).contains("得分:\t8.0"));
    }

    @Test
    public void timeRunsOutWhileTheSheetIsOpenThenHandInThere() {
        PracticeTestActivity test = TestServer.launch(PracticeTestActivity.class, paper("p1"));
        loaded(test);
        click(find(test.mViewPager, "会计恒等式"));
        AnswerActivity sheet = openSheet(test);

        // the 30 minutes run out while the sheet is open: the paper is handed in, its result opens over the sheet
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMinutes(30));
        TestServer.waitForNext();
        // The result is built through a controller so that its lifecycle can be ended by hand
        // later. getNextStartedActivity also removes its intent from the queue, which the final
        // null check depends on.
        ActivityController<AnswerActivity> result = Robolectric.buildActivity(AnswerActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        // Only the first question was answered, and the score of 2.0 reflects that one answer.
        assertEquals("2.0", result.get().getIntent().getStringExtra("score"));
        // the user leaves the result and, back on the sheet, hands in there
        result.get().onBackPressed();
        TestServer.confirm(result.get());
        result.pause().stop().destroy();
        click(sheet.getRightTextView());
        TestServer.confirm(sheet);

        // the paper's screen gets both answers as it comes back: it closes and hands nothing in again
        shadowOf(test).receiveResult(result.get().getIntent(), shadowOf(result.get()).getResultCode(), null);
        backFrom(sheet, test);
        ExamLiveSteps.settle();
        assertTrue(test.isFinishing());
        // Null means no further activity, such as a second result sheet, was started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void turningThePhoneWhileAskedWhetherToLeaveClosesTheQuestion() {
        ActivityController<PracticeTestActivity> test = Robolectric.buildActivity(PracticeTestActivity.class, paper("p1")).setup();
        loaded(test.get());
        // closeActivity shows the dialog that asks whether to leave.
        test.get().closeActivity();
        TestServer.idle();
        // Recreating the activity stands in for a rotation. The rebuilt screen must show no
        // DialogFragment and must stay open.
        PracticeTestActivity turned = test.recreate().get();
        TestServer.idle();
        assertTrue(turned.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof DialogFragment));
        assertFalse(turned.isFinishing());
        test.pause().stop().destroy();
    }

    @Test
    public void progressIsRestoredWhenThePaperOpensAgain() {
        ActivityController<PracticeTestActivity> first = Robolectric.buildActivity(PracticeTestActivity.class, paper("p1")).setup();
        loaded(first.get());
        click(find(first.get().mViewPager, "会计恒等式"));
        // Destroying the first screen after one answer leaves that answer in the cache for the
        // next launch of the same paper.
        first.pause().stop().destroy();

        PracticeTestActivity again = TestServer.launch(PracticeTestActivity.class, paper("p1"));
        loaded(again);
        assertEquals("A", again.presenter.getQuestions().get(0).getMyAnswer());
        // The restored answer shows both as the question's answer letter and as the first option's
        // checked flag.
        assertTrue(again.presenter.getQuestions().get(0).getOptionList().get(0).isCheck());
    }
}
