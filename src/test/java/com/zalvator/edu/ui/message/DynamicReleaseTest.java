/*
 * Covers the publish screen, opened from the feed's menu or launched on its own. The dialog helper
 * idles, then returns the first DialogFragment the page's fragment manager holds. pickPhoto then
 * chains the first grid cell, that dialog's photo entry and a faked picker result carrying one
 * file path under "select_result". One test publishes text with a photo, stores it on the server
 * and sees it in the feed. Others show the publish ending with a toast when the picked file is
 * gone, and the back key asking first only when text was typed.
 */
package com.zalvator.edu.ui.message;

import static com.zalvator.edu.TestServer.click;
import static com.zalvator.edu.TestServer.launch;
import static com.zalvator.edu.TestServer.post;
import static com.zalvator.edu.TestServer.setText;
import static com.zalvator.edu.TestServer.texts;
import static com.zalvator.edu.TestServer.waitFor;
import static com.zalvator.edu.TestServer.confirm;
import static com.zalvator.edu.ui.message.MessageScreens.imData;
import static com.zalvator.edu.ui.message.MessageScreens.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.zalvator.edu.R;
import com.zalvator.edu.TestServer;
import com.zalvator.edu.ui.common.activity.ImageSelectorActivity;
import com.zalvator.edu.ui.message.activity.DynamicActivity;
import com.zalvator.edu.ui.message.activity.DynamicReleaseActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Publishing a post from the feed: refused when empty, text with a photo, leaving unsaved text asks first. */
@RunWith(RobolectricTestRunner.class)
public class DynamicReleaseTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        imData(null);
        signIn();
    }

    @After
    public void tearDown() {
        TestServer.stop();
    }

    /**
     * Idles first so a dialog shown by the last click is committed and listed in the fragment
     * manager. Fails the test with AssertionError when no DialogFragment is present.
     */
    private static DialogFragment dialog(DynamicReleaseActivity page) {
        TestServer.idle();
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) return (DialogFragment) f;
        }
        throw new AssertionError("no dialog");
    }

    /** Adds a photo through the first cell, its dialog and the picker's answer; returns the picker's Intent. */
    private static Intent pickPhoto(DynamicReleaseActivity page, File photo) {
        RecyclerView photos = (RecyclerView) page.findViewById(R.id.recycle_dynamic_photo);
        // Cell 0 of the photo grid is the one that opens the add-photo dialog.
        click(photos.getChildAt(0));
        click(dialog(page).getDialog().findViewById(R.id.tv_photo));
        // The picker is never really run; its request is taken from the shadow and answered by
        // hand below.
        Intent picker = shadowOf(page).getNextStartedActivityForResult().intent;
        ArrayList<String> paths = new ArrayList<>();
        paths.add(photo.getPath());
        // Answers with RESULT_OK and a one-item path list under "select_result", the key the page
        // reads picked files from.
        shadowOf(page).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
        // Lets the grid rebind with the new photo before the caller counts its items.
        TestServer.idle();
        return picker;
    }

    @Test
    public void publishesTextWithAPhotoAndTheFeedShowsIt() throws Exception {
        DynamicActivity feed = launch(DynamicActivity.class, new Intent(RuntimeEnvironment.getApplication(), DynamicActivity.class));
        // The menu item is passed in directly through RoboMenuItem. The page is started for a
        // result with request code 1, which the feed later receives back.
        feed.onOptionsItemSelected(new RoboMenuItem(R.id.menu_dynamic_release));
        ShadowActivity.IntentForResult opened = shadowOf(feed).getNextStartedActivityForResult();
        assertEquals(1, opened.requestCode);
        DynamicReleaseActivity page = launch(DynamicReleaseActivity.class, opened.intent);

        click(page.getRightTextView());
        // With neither text nor photo, publishing is refused with this toast and the page stays
        // open.
        assertEquals("发布内容不能为空...", ShadowToast.getTextOfLatestToast());

        File photo = File.createTempFile("lab", ".png");
        // Three bytes are enough to give the upload an existing file to send.
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        Intent picker = pickPhoto(page, photo);
        assertEquals(ImageSelectorActivity.class.getName(), picker.getComponent().getClassName());
        // The picker is asked for up to 9 images.
        assertEquals(9, picker.getIntExtra("max_select_count", 0));
        // One picked photo leaves the grid with 2 items.
        assertEquals(2, ((RecyclerView) page.findViewById(R.id.recycle_dynamic_photo)).getAdapter().getItemCount());

        setText(page, R.id.et_content, "实训室的新电脑到了");
        click(page.getRightTextView());
        // A successful publish finishes the page with RESULT_OK, the signal the feed waits for.
        waitFor(page::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        String mine = post("trends/getFriendTrends?friendId=u1&userId=u1");
        // The message argument prints the server's reply if the check fails. The stored post keeps
        // the text and an uploaded-file path under /files/upload/.
        assertTrue(mine, mine.contains("实训室的新电脑到了") && mine.contains("/files/upload/"));

        // Hands the result back to the feed under the same request, which makes the feed reload
        // and list the new post.
        shadowOf(feed).receiveResult(opened.intent, Activity.RESULT_OK, null);
        RecyclerView list = (RecyclerView) feed.findViewById(R.id.recycle_dynamic);
        waitFor(() -> texts(list).contains("实训室的新电脑到了"));
    }

    @Test
    public void aPhotoGoneBeforePublishingEndsTheWaitWithAMessage() throws Exception {
        DynamicReleaseActivity page = launch(DynamicReleaseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DynamicReleaseActivity.class));
        File photo = File.createTempFile("gone", ".png");
        pickPhoto(page, photo);
        // The file is removed after it was picked, so reading it fails only at publish time.
        assertTrue(photo.delete());

        setText(page, R.id.et_content, "实训室的新电脑到了");
        click(page.getRightTextView());
        waitFor(() -> "图片读取失败".equals(ShadowToast.getTextOfLatestToast()));
        // The failure also closes the waiting dialog and keeps the page open, so the user can
        // retry.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(page.isFinishing());
    }

    @Test
    public void leavingWithUnsavedTextAsksFirst() {
        DynamicReleaseActivity page = launch(DynamicReleaseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DynamicReleaseActivity.class));
        // With nothing typed, back leaves at once.
        page.onBackPressed();
        assertTrue(page.isFinishing());

        page = launch(DynamicReleaseActivity.class, new Intent(RuntimeEnvironment.getApplication(), DynamicReleaseActivity.class));
        setText(page, R.id.et_content, "写了一半");
        page.onBackPressed();
        // With text typed, back only asks; the page finishes once the question is confirmed.
        assertFalse(page.isFinishing());
        confirm(page);
        assertTrue(page.isFinishing());
    }
}
