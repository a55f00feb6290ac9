/*
 * Checks VideoActivity for the first video on the course page. It covers play, pause and seeking
 * from the control bar, and the rule that stops playback on mobile data unless the switchPlay
 * preference is set. It also covers rebuilding the screen after its static playlist is cleared,
 * and the cache menu downloading another video of the playlist. Each test reaches the screen
 * through CourseSteps.openVideo, whose media info gives every source a 60 s length.
 */
package com.zalvator.edu.ui.course;

import static com.zalvator.edu.TestServer.click;
import static com.zalvator.edu.TestServer.texts;
import static com.zalvator.edu.TestServer.find;
import static com.zalvator.edu.TestServer.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import com.zalvator.edu.R;
import com.zalvator.edu.TestServer;
import com.zalvator.edu.ui.course.activity.VideoActivity;
import com.zalvator.edu.utils.SharedPrefsUtils;
import com.zalvator.videoplayerlibrary.VideoPlayer;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The video screen of a course video: the player's controls, the mobile-data rule and the cache menu. */
@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {

    @Before
    public void setUp() throws Exception {
        CourseSteps.start();
    }

    @After
    public void tearDown() {
        TestServer.stop();
    }

    @Test
    public void playsPausesSeeksAndFollowsTheMobileDataRule() {
        VideoActivity video = CourseSteps.openVideo();
        VideoPlayer player = video.findViewById(R.id.video_player);
        TestServer.waitFor(player::isPlaying);
        assertEquals("会计是什么（视频）", ((android.widget.TextView) video.findViewById(R.id.tv_title)).getText().toString());
        // The same button toggles between pause and play, so two clicks return to playing.
        click(video.findViewById(R.id.restart_or_pause));
        assertTrue(player.isPaused());
        click(video.findViewById(R.id.restart_or_pause));
        assertTrue(player.isPlaying());
        SeekBar seek = video.findViewById(R.id.seek);
        // setProgress alone moves only the bar. The seek is applied when the touch ends, so the
        // test calls the listener's onStopTrackingTouch directly.
        seek.setProgress(50);
        shadowOf(seek).getOnSeekBarChangeListener().onStopTrackingTouch(seek);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1000));
        // Progress 50 is checked to land near the middle of the 60 s medium. After one more second
        // of playing, the position reads 00:3x.
        assertTrue(((android.widget.TextView) video.findViewById(R.id.tv_position)).getText().toString().startsWith("00:3"));
        assertEquals(0, seek.getSecondaryProgress()); // the buffer bar shows what is buffered (none reported here)

        // mobile data without "switchPlay": playback stops and the error view offers a retry
        video.onNetworkChanged(1); // the first report is the current network
        video.onNetworkChanged(0);
        // On mobile data with switchPlay unset, playback pauses and the error view appears.
        assertTrue(player.isPaused());
        assertEquals(View.VISIBLE, video.findViewById(R.id.error).getVisibility());
        SharedPrefsUtils.putBoolean(video, "switchPlay", true);
        // With switchPlay now true, the same network report resumes playback.
        video.onNetworkChanged(0);
        assertTrue(player.isPlaying());
        click(video.findViewById(R.id.iv_back));
        assertTrue(video.isFinishing());
    }

    @Test
    public void reopensAfterProcessDeathWithoutThePlaylist() throws Exception {
        VideoActivity video = CourseSteps.openVideo();
        // Android restores the screen from its Intent in a new process, where the static playlist was never set
        java.lang.reflect.Field playlist = VideoActivity.class.getDeclaredField("playlist");
        playlist.setAccessible(true);
        playlist.set(null, null);
        // A copy of the original intent is used, so the rebuilt screen has nothing but its extras
        // to find the video and its title.
        VideoActivity restored = TestServer.launch(VideoActivity.class, new android.content.Intent(video.getIntent()));
        VideoPlayer player = restored.findViewById(R.id.video_player);
        TestServer.waitFor(player::isPlaying);
        assertEquals("会计是什么（视频）", ((android.widget.TextView) restored.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void cacheMenuDownloadsAVideoOfThePlaylist() {
        VideoActivity video = CourseSteps.openVideo();
        click(video.findViewById(R.id.tv_cache));
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        RecyclerView rows = menu.getContentView().findViewById(R.id.recycle_video_cache);
        // The course has two videos, so the menu shows two rows once its data is bound.
        TestServer.waitFor(() -> rows.getChildCount() == 2);
        View row = row(rows, "项目二 会计凭证-原始凭证的填制（视频）");
        assertTrue(texts(row).contains("缓存"));
        // end_state starts the download. The done icon showing and the progress bar hiding
        // together mark that it has finished.
        click(row.findViewById(R.id.end_state));
        TestServer.waitFor(() -> row.findViewById(R.id.iv_state).getVisibility() == View.VISIBLE
                && row.findViewById(R.id.pb_state).getVisibility() == View.GONE);
        String path = com.zalvator.edu.utils.cache.FileUtils.getVideoPath("u1", "c1", "r4.mp4");
        // The video is 196608 bytes, which is 192 × 1024. The path comes from user u1, course c1
        // and the resource file r4.mp4.
        assertEquals(196608, new File(path).length());
    }
}
