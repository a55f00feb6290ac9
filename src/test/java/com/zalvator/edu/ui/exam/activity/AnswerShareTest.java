/*
 * Drives a practice paper through hand-in to its result sheet, then shares that result as a post.
 * The test checks what the publish screen receives: a card image file, prefilled text and exactly
 * one photo. It then publishes and checks that the test server stores the post and that the card
 * file is deleted afterwards. Each test starts the test server and signs in as the student, and
 * the server is stopped again after the test.
 */
package com.zalvator.edu.ui.exam.activity;

import static com.zalvator.edu.TestServer.click;
import static com.zalvator.edu.TestServer.post;
import static com.zalvator.edu.TestServer.texts;
import static com.zalvator.edu.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;

import com.zalvator.edu.R;
import com.zalvator.edu.TestServer;
import com.zalvator.edu.ui.dynamic.activity.DynamicReleaseActivity;
import com.zalvator.edu.ui.exam.ExamLiveSteps;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** The practice-test result shared as a post (ui.dynamic DynamicReleaseActivity in share mode). */
@RunWith(RobolectricTestRunner.class)
public class AnswerShareTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        ExamLiveSteps.signIn("student");
        // External storage is reported as mounted so that the score card can be written as a file
        // on disk, and the assertions below check that file.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @After
    public void tearDown() {
        TestServer.stop();
    }

    @Test
    public void theResultCardIsPublishedWithItsText() throws Exception {
        // hand in a practice test as the exam tests do: the result sheet opens
        PracticeTestActivity test = TestServer.launch(PracticeTestActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PracticeTestActivity.class).putExtra("id", "p1"));
        // A non-null pager adapter is the sign that the paper's questions have loaded and the
        // toolbar's hand-in path can be used.
        waitFor(() -> test.mViewPager.getAdapter() != null);
        click(test.getRightTextView());
        AnswerActivity sheet = TestServer.next(AnswerActivity.class);
        // The result sheet's right toolbar text hands the paper in, and the confirmation dialog
        // must be accepted before anything is sent.
        click(sheet.getRightTextView());
        TestServer.confirm(sheet);
        // Robolectric does not return activity results by itself, so the sheet's result code and
        // data are given to the paper screen by hand. Only then does the paper screen open the
        // scored result sheet.
        shadowOf(test).receiveResult(sheet.getIntent(), shadowOf(sheet).getResultCode(), shadowOf(sheet).getResultIntent());
        TestServer.waitForNext();
        AnswerActivity result = TestServer.next(AnswerActivity.class);

        // share: the score card goes to the publish screen as its only photo, with the text filled in
        click(result.getMenuView());
        // The popup opened from the result's menu holds both the statistics line and the share
        // entry.
        android.view.View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("您击败了全国0%的网友!", ((android.widget.TextView) popup.findViewById(R.id.tv_statistics)).getText().toString());
        click(popup.findViewById(R.id.fl_share_dynamic));
        DynamicReleaseActivity page = TestServer.next(DynamicReleaseActivity.class);
        // The share_url extra is a file path, not a web address, which is why it is checked with
        // File.exists.
        String card = page.getIntent().getStringExtra("share_url");
        assertTrue(card, new File(card).exists());
        assertEquals("来啊!PK啊!", ((android.widget.EditText) page.findViewById(R.id.et_content)).getText().toString());
        // One item in the photo list means the card is the only attached image.
        assertEquals(1, ((RecyclerView) page.findViewById(R.id.recycle_dynamic_photo)).getAdapter().getItemCount());

        // Publishing finishes the page with RESULT_OK once the upload is done, so the test waits
        // for isFinishing before reading the result code.
        click(page.getRightTextView());
        waitFor(page::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        // This reads u1's trends back from the test server. The published post must contain the
        // prefilled text and a path under the upload folder.
        String mine = post("trends/getFriendTrends?friendId=u1&userId=u1");
        assertTrue(mine, mine.contains("来啊!PK啊!") && mine.contains("/files/upload/"));
        // the card image is removed once published
        assertFalse(new File(card).exists());
    }
}
