/*
 * Drives the help-and-feedback screens under Robolectric against the test server. Each test starts
 * on the student's mine page, scrolls its link list to the end, taps the help row and waits until
 * the FAQ has loaded. The three tests follow a question to its answer screen, check that empty
 * feedback is refused while a picked photo alone is sent, and recreate the feedback screen while
 * the photo chooser is open. TestServer.start in setUp and TestServer.stop in tearDown bracket
 * every test.
 */
package com.zalvator.edu.ui.mine;

import static com.zalvator.edu.TestServer.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;

import com.zalvator.edu.R;
import com.zalvator.edu.TestServer;
import com.zalvator.edu.ui.mine.activity.FeedbackActivity;
import com.zalvator.edu.ui.mine.activity.HelpActivity;
import com.zalvator.edu.ui.mine.activity.HelpAndFeedbackActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Help and feedback, opened from the mine page: the FAQ, one answer, and sending feedback. */
@RunWith(RobolectricTestRunner.class)
public class HelpAndFeedbackTest {
    private HelpAndFeedbackActivity help;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        android.view.View page = Mine.page("student");
        RecyclerView list = page.findViewById(R.id.recycle_mine);
        // The help row sits at the bottom of the list, so the list is scrolled and laid out before
        // fl_helper is looked up on the page.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        TestServer.idle();
        click(page.findViewById(R.id.fl_helper));
        // Mine.open first idles the main looper for 600 ms, which lets the app's double-launch
        // guard pass, and then starts the screen the app asked for.
        help = Mine.open(HelpAndFeedbackActivity.class);
        // The FAQ comes from the server asynchronously, so the test waits until a category title
        // appears before any test runs.
        TestServer.waitFor(() -> Mine.shows(help, "账号与登录"));
    }

    @After
    public void tearDown() {
        TestServer.stop();
    }

    @Test
    public void questionOpensItsAnswer() {
        RecyclerView faq = help.findViewById(R.id.recycle_help);
        assertTrue(Mine.shows(help, "忘记密码怎么办？"));
        // The tap goes to child 1 of the attached rows, which is expected to be the question
        // asserted just above.
        click(faq.getChildAt(1));
        HelpActivity answer = Mine.open(HelpActivity.class);
        assertTrue(Mine.shows(answer, "忘记密码怎么办？"));
        assertTrue(Mine.shows(answer, "在“我的-设置-修改密码”中用手机验证码重置。"));
    }

    @Test
    public void feedbackIsRefusedEmptyAndSentWithAPhoto() throws Exception {
        click(help.findViewById(R.id.tv_right_text));
        FeedbackActivity feedback = Mine.open(FeedbackActivity.class);
        // Confirming with no text and no photo must raise the empty-content toast.
        click(feedback.findViewById(R.id.tv_confirm));
        assertEquals("反馈内容不能为空...", ShadowToast.getTextOfLatestToast());

        // A real 8x8 PNG is written to a temporary file, so the path handed to the screen points
        // to a readable image.
        File photo = File.createTempFile("feedback", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getPath());
        RecyclerView grid = feedback.findViewById(R.id.recycle_photo);
        // Child 0 of the photo grid opens a chooser dialog, and its tv_photo entry starts the
        // album for a result.
        click(grid.getChildAt(0));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_photo));
        Intent album = shadowOf(feedback).getNextStartedActivityForResult().intent;
        // The album is never run. Its answer is faked as RESULT_OK with the path list under
        // "select_result".
        shadowOf(feedback).receiveResult(album, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        TestServer.idle();
        // One picked photo plus the grid's own first cell gives 2 items.
        assertEquals(2, grid.getAdapter().getItemCount());

        // photos alone, with no text, are sent
        click(feedback.findViewById(R.id.tv_confirm));
        // Sending asks for confirmation in a dialog before anything goes to the server.
        Mine.confirm();
        // The screen finishes only after the server has replied, so the success toast is checked
        // after that.
        TestServer.waitFor(feedback::isFinishing);
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void turningThePhoneWhileAskedForAPhotoClosesTheQuestion() {
        click(help.findViewById(R.id.tv_right_text));
        // The wait matches Mine.open, but the intent is taken without being started, so the test
        // owns the ActivityController and can recreate it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        ActivityController<FeedbackActivity> feedback = Robolectric.buildActivity(FeedbackActivity.class, Mine.nextIntent()).setup();
        TestServer.idle();
        click(((RecyclerView) feedback.get().findViewById(R.id.recycle_photo)).getChildAt(0));
        // recreate stands for a configuration change such as turning the phone. The new instance
        // must hold no DialogFragment, so the chooser is not restored.
        FeedbackActivity turned = feedback.recreate().get();
        TestServer.idle();
        assertTrue(turned.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof DialogFragment));
        // The controller was built by hand, so it is torn down by hand.
        feedback.pause().stop().destroy();
    }
}
