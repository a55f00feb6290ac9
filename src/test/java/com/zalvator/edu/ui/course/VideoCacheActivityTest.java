/*
 * Exercises video downloads started from VideoActivity's cache menu, and VideoCacheActivity, which
 * lists finished downloads. The first test writes part of a file beforehand, so the download has
 * to continue from that length with a Range request. It holds the DownloadManager's monitor while
 * reporting mobile data, so the pause is handled before the task can finish. The second test
 * downloads a video, opens the cache screen, plays the video offline from its local path, and
 * deletes it in edit mode.
 */
package com.zalvator.edu.ui.course;

import static com.zalvator.edu.TestServer.click;
import static com.zalvator.edu.TestServer.texts;
import static com.zalvator.edu.TestServer.row;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalvator.edu.R;
import com.zalvator.edu.TestServer;
import com.zalvator.edu.ui.course.activity.VideoActivity;
import com.zalvator.edu.ui.course.activity.VideoCacheActivity;
import com.zalvator.edu.ui.course.bean.ProjectResource;
import com.zalvator.edu.utils.SharedPrefsUtils;
import com.zalvator.edu.utils.cache.FileUtils;
import com.zalvator.edu.utils.net.download.DownloadInfo;
import com.zalvator.edu.utils.net.download.DownloadManager;
import com.zalvator.edu.utils.net.download.DownloadState;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Downloads from the player's cache menu (resumed with RANGE, paused on mobile data) and the cache screen. */
@RunWith(RobolectricTestRunner.class)
public class VideoCacheActivityTest {
    /**
     * The server's base URL with mobile-interface/ replaced by files/, which is where the course
     * media is served.
     */
    private String files;

    @Before
    public void setUp() throws Exception {
        // CourseSteps.start also clears the download store's singleton, so no task survives from
        // an earlier test.
        files = CourseSteps.start().getBaseUrl().replace("mobile-interface/", "files/");
    }

    @After
    public void tearDown() {
        TestServer.stop();
    }

    /**
     * Reads a URL fully into memory. A non-null range is sent as the Range header, so
     * bytes=0-99999 returns the first 100000 bytes, and null returns the whole file.
     */
    private static byte[] get(String url, String range) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        if (range != null) c.setRequestProperty("Range", range);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            byte[] b = new byte[8192];
            // read returns -1 at the end of the stream, which ends the loop.
            for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * Opens the player's cache menu and returns its list once both video rows are bound.
     */
    private static RecyclerView cacheMenu(VideoActivity video) {
        click(video.findViewById(R.id.tv_cache));
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView rows = menu.getContentView().findViewById(R.id.recycle_video_cache);
        TestServer.waitFor(() -> rows.getChildCount() == 2);
        return rows;
    }

    @SuppressWarnings("unchecked")
    private static DownloadInfo task(RecyclerView rows, int i) {
        return ((HelperRecyclerViewAdapter<DownloadInfo>) rows.getAdapter()).getData(i);
    }

    @Test
    public void downloadResumesWithRangeAndPausesOnMobileData() throws Exception {
        VideoActivity video = CourseSteps.openVideo();
        RecyclerView rows = cacheMenu(video);
        // a part of the file is already there
        File file = new File(FileUtils.getVideoPath("u1", "c1", "r1.mp4"));
        file.getParentFile().mkdirs();
        // The file starts with exactly the first 100000 bytes (0 to 99999 inclusive), as if an
        // earlier download had stopped there.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(get(files + "course/c1/p1-intro.mp4", "bytes=0-99999"));
        }
        View row = row(rows, "项目一 会计基础认知-会计是什么（视频）");
        // While this block holds the manager's monitor, the finished download cannot report its
        // end, so the mobile-data change is handled first.
        synchronized (DownloadManager.getInstance()) {
            click(row.findViewById(R.id.end_state));
            Thread.sleep(500); // the download reaches its end and waits for the manager
            video.onNetworkChanged(0); // mobile data without "switchDownload"
        }
        TestServer.idle();
        // The task ends in PAUSE even though all bytes arrived. The file equals the whole served
        // file, so the rest was appended after the existing 100000 bytes and none were duplicated.
        assertEquals(DownloadState.PAUSE, task(rows, 0).getState());
        assertArrayEquals(get(files + "course/c1/p1-intro.mp4", null), Files.readAllBytes(file.toPath()));

        SharedPrefsUtils.putBoolean(video, "switchDownload", true);
        // Once switchDownload is true, the same mobile-data report lets the paused task run to
        // FINISH.
        video.onNetworkChanged(0);
        TestServer.waitFor(() -> task(rows, 0).getState() == DownloadState.FINISH);
        TestServer.waitFor(() -> row.findViewById(R.id.iv_state).getVisibility() == View.VISIBLE);
    }

    @Test
    public void cachedVideosPlayOfflineAndAreDeletedInEditMode() {
        VideoActivity video = CourseSteps.openVideo();
        RecyclerView rows = cacheMenu(video);
        click(row(rows, "项目二 会计凭证-原始凭证的填制（视频）").findViewById(R.id.end_state));
        // Index 1 is the second video, which the row for 原始凭证的填制 belongs to.
        TestServer.waitFor(() -> task(rows, 1).getState() == DownloadState.FINISH);
        // The menu's own tv_cache, reached through the list's parent, opens the cache management
        // screen.
        click(((View) rows.getParent()).findViewById(R.id.tv_cache)); // 缓存管理
        VideoCacheActivity cache = TestServer.next(VideoCacheActivity.class);
        RecyclerView list = cache.findViewById(R.id.recycle_video_cache);
        TestServer.idle();
        // The finished file is listed with its size, 196608 bytes shown as 192.00K.
        assertTrue(texts(list).containsAll(java.util.Arrays.asList("项目二 会计凭证-原始凭证的填制（视频）", "192.00K")));

        click(row(list, "192.00K"));
        Intent offline = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        String path = FileUtils.getVideoPath("u1", "c1", "r4.mp4");
        // Played from the cache screen, the resource's source address is the local file path, not
        // a server URL.
        assertEquals(path, ((ProjectResource) offline.getSerializableExtra("data")).getSourceAddr());
        VideoActivity player = TestServer.next(VideoActivity.class);
        // An offline player hides its cache button, because the file is already local.
        assertEquals(View.GONE, player.findViewById(R.id.tv_cache).getVisibility());

        TextView editor = cache.getRightTextView();
        click(editor);
        assertEquals("取消", editor.getText().toString());
        click(cache.findViewById(R.id.tv_select_all));
        // Select-all with one finished file counts one item for deletion.
        assertEquals("删除(1)", ((TextView) cache.findViewById(R.id.tv_confirm)).getText().toString());
        click(cache.findViewById(R.id.tv_confirm));
        // TestServer.confirm accepts the confirmation dialog; the file is removed only after that.
        TestServer.confirm(cache);
        TestServer.waitFor(() -> !new File(path).exists());
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.GONE, cache.findViewById(R.id.bottom_editor).getVisibility());
        // After the last row is removed, the frame holds an empty list and no visible progress
        // bar.
        android.view.ViewGroup frame = cache.findViewById(R.id.content); // an empty list, no loading spinner
        for (int i = 0; i < frame.getChildCount(); i++) {
            assertFalse(frame.getChildAt(i) instanceof android.widget.ProgressBar && frame.getChildAt(i).getVisibility() == View.VISIBLE);
        }
        // Deleting leaves edit mode, so a single tap turns the right-hand text back to 取消.
        click(editor); // one tap enters edit mode again
        assertEquals("取消", editor.getText().toString());
        assertFalse(texts(list).contains("192.00K"));
    }
}
