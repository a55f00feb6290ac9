/*
 * Tests the picture screens by starting each one from a plain host activity as the app does, then
 * launching the Intent that the host sent for a result. It checks the page counter of the preview,
 * deleting photos from a preview, and the picture selector with its folder list, selection limit
 * and confirming preview. The selector reads pictures through a small content provider registered
 * here under the "media" authority. Two tests rebuild a screen as a turned phone would, to check
 * what survives or closes.
 */
package com.zalvator.edu.ui.common;

import static com.zalvator.edu.TestServer.click;
import static com.zalvator.edu.TestServer.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zalvator.edu.R;
import com.zalvator.edu.TestServer;
import com.zalvator.edu.ui.common.activity.DeletePreviewActivity;
import com.zalvator.edu.ui.common.activity.ImagePreviewActivity;
import com.zalvator.edu.ui.common.activity.ImageSelectorActivity;
import com.zalvator.edu.ui.common.activity.SelectPreviewActivity;
import com.zalvator.edu.ui.common.bean.ImageInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import emotion.picker.ImageSelector;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** Choosing, previewing and deleting pictures, each screen opened the way the app opens it. */
@RunWith(RobolectricTestRunner.class)
public class ImageScreensTest {
    /**
     * The caller that starts each screen for a result, so the started Intent can be read back from
     * its shadow.
     */
    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();

    @After
    public void tearDown() {
        TestServer.stop();
    }

    private <T extends Activity> T opened(Class<T> type) {
        // Takes the Intent the host started for a result most recently, so it has to follow the
        // call that starts the screen.
        return launch(type, shadowOf(host).getNextStartedActivityForResult().intent);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void previewShowsPageOfTotal() {
        ArrayList<ImageInfo> images = new ArrayList<>();
        for (String url : new String[]{"http://127.0.0.1/1.png", "http://127.0.0.1/2.png", "http://127.0.0.1/3.png"}) {
            ImageInfo info = new ImageInfo();
            info.setBigImageUrl(url);
            images.add(info);
        }
        // CURRENT_ITEM is zero-based: item 1 of three images is shown as "2/3".
        Intent intent = new Intent(host, ImagePreviewActivity.class).putExtra("IMAGE_INFO", images).putExtra("CURRENT_ITEM", 1);
        ImagePreviewActivity preview = launch(ImagePreviewActivity.class, intent);
        assertEquals("2/3", text(preview, R.id.tv_pager));
        ((ViewPager) preview.findViewById(R.id.viewPager)).setCurrentItem(2);
        assertEquals("3/3", text(preview, R.id.tv_pager));
    }

    @Test
    public void deletingThePhotosGivesBackTheRest() {
        // Opening at index 2 shows the last photo as "3/3"; deleting it leaves two photos with the
        // second shown, "2/2".
        DeletePreviewActivity.start(host, Arrays.asList("/sd/1.jpg", "/sd/2.jpg", "/sd/3.jpg"), 2);
        DeletePreviewActivity preview = opened(DeletePreviewActivity.class);
        assertEquals("3/3", text(preview, R.id.tv_indicator));
        click(preview.findViewById(R.id.tv_delete));
        assertEquals("2/2", text(preview, R.id.tv_indicator));
        click(preview.findViewById(R.id.btn_back));
        ShadowActivity result = shadowOf(preview);
        // The preview answers with result code 18 and the remaining paths under "select_result".
        assertEquals(18, result.getResultCode());
        assertEquals(Arrays.asList("/sd/1.jpg", "/sd/2.jpg"), result.getResultIntent().getStringArrayListExtra("select_result"));
    }

    @Test
    public void turningThePhoneKeepsThePhotosLeft() {
        // Opens at index 0, so the delete removes "/sd/1.jpg" and leaves two photos.
        DeletePreviewActivity.start(host, Arrays.asList("/sd/1.jpg", "/sd/2.jpg", "/sd/3.jpg"), 0);
        ActivityController<DeletePreviewActivity> preview = Robolectric.buildActivity(DeletePreviewActivity.class,
                shadowOf(host).getNextStartedActivityForResult().intent).setup();
        click(preview.get().findViewById(R.id.tv_delete));
        // the phone is turned: the preview is made again over the two photos left
        DeletePreviewActivity turned = preview.recreate().get();
        assertEquals("1/2", text(turned, R.id.tv_indicator));
        click(turned.findViewById(R.id.btn_back));
        assertEquals(Arrays.asList("/sd/2.jpg", "/sd/3.jpg"), shadowOf(turned).getResultIntent().getStringArrayListExtra("select_result"));
    }

    /** The phone's pictures as the media store lists them, newest first. */
    public static class Media extends ContentProvider {
        /**
         * Static and shared across tests; selector() clears it before adding each run's files.
         */
        static final List<String> paths = new ArrayList<>();

        @Override public boolean onCreate() { return true; }
        /**
         * Query arguments are not read, so no filtering or sorting happens here.
         */
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            for (String path : paths) c.addRow(new Object[]{path});
            return c;
        }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    private static View item(RecyclerView list, int position) {
        // Lays the list out at a fixed size so view holders exist for the positions asked for.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1600);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The selector for two pictures, opened over the phone's pictures of the given names once it lists them all. */
    private ImageSelectorActivity selector(boolean viewImage, String... names) throws Exception {
        // Each name becomes a real empty file under the cache directory, so the paths passed to
        // the selector point to files that exist.
        File root = RuntimeEnvironment.getApplication().getCacheDir();
        Media.paths.clear();
        for (String name : names) {
            File f = new File(root, name);
            f.getParentFile().mkdirs();
            f.createNewFile();
            Media.paths.add(f.getPath());
        }
        // Registers Media under the "media" authority so the selector's media store queries reach
        // it.
        Robolectric.setupContentProvider(Media.class, "media");
        // Starts the selector for at most two pictures with request code 17; with viewImage set, a
        // tap opens the preview.
        ImageSelector.newBuilder().setViewImage(viewImage).setMaxSelectCount(2).start(host, 17);
        ImageSelectorActivity selector = opened(ImageSelectorActivity.class);
        RecyclerView images = selector.findViewById(R.id.rv_image);
        // Images are listed asynchronously, so the test waits until the adapter holds one item for
        // each file.
        TestServer.waitFor(() -> images.getAdapter().getItemCount() == names.length);
        return selector;
    }

    @Test
    public void selectionStopsAtTheLimitAndIsReturned() throws Exception {
        ImageSelectorActivity selector = selector(false, "DCIM/a.jpg", "DCIM/b.jpg", "Pictures/c.jpg");
        RecyclerView images = selector.findViewById(R.id.rv_image);
        assertEquals("全部图片", text(selector, R.id.tv_folder_name));
        // Three taps with a limit of two leave two chosen, shown as "确定(2/2)".
        for (int i = 0; i < 3; i++) click(item(images, i));
        assertEquals("确定(2/2)", text(selector, R.id.tv_right_text));

        click(selector.findViewById(R.id.tv_folder_name));
        // The folder entry at position 2 narrows the grid to the Pictures folder, which holds only
        // c.jpg.
        click(item(selector.findViewById(R.id.rv_folder), 2));
        assertEquals("Pictures", text(selector, R.id.tv_folder_name));
        assertEquals(1, images.getAdapter().getItemCount());

        // preview of the chosen two: the first is let go, then confirmed there
        click(selector.findViewById(R.id.tv_preview));
        Intent request = shadowOf(selector).getNextStartedActivityForResult().intent;
        SelectPreviewActivity preview = launch(SelectPreviewActivity.class, request);
        // The preview starts on the first chosen picture; tapping select drops it, leaving one of
        // two.
        click(preview.findViewById(R.id.tv_select));
        assertEquals("确定(1/2)", text(preview, R.id.tv_right_text));
        click(preview.findViewById(R.id.tv_right_text));
        // Hands the preview's result back to the selector, which then finishes with RESULT_OK.
        shadowOf(selector).receiveResult(request, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        assertEquals(Activity.RESULT_OK, shadowOf(selector).getResultCode());
        // subList(1, 2) is the path of DCIM/b.jpg, the picture still chosen.
        assertEquals(Media.paths.subList(1, 2), shadowOf(selector).getResultIntent().getStringArrayListExtra("select_result"));
    }

    @Test
    public void turningThePreviewClosesItUnconfirmed() throws Exception {
        ImageSelectorActivity selector = selector(true, "DCIM/a.jpg");
        RecyclerView images = selector.findViewById(R.id.rv_image);
        // tapping the picture opens its preview, where it is chosen
        click(item(images, 0));
        Intent request = shadowOf(selector).getNextStartedActivityForResult().intent;
        ActivityController<SelectPreviewActivity> preview = Robolectric.buildActivity(SelectPreviewActivity.class, request).setup();
        click(preview.get().findViewById(R.id.tv_select));

        // the phone is turned: the preview is made again and closes without confirming
        SelectPreviewActivity turned = preview.recreate().get();
        assertTrue(turned.isFinishing());
        assertFalse(shadowOf(turned).getResultIntent().getBooleanExtra("is_confirm", true));
        shadowOf(selector).receiveResult(request, shadowOf(turned).getResultCode(), shadowOf(turned).getResultIntent());
        // An unconfirmed result leaves the selector open, keeping the choice made in the preview
        // at "确定(1/2)".
        assertFalse(selector.isFinishing());
        assertEquals("确定(1/2)", text(selector, R.id.tv_right_text));
    }
}
