/*
 * Covers a live's detail page and its live room against the test server. The detail helper waits
 * for both the buy button's label and the live login's kinds, and the tests branch from that
 * point. A paid live creates an unpaid order and goes on to payment. A free live opens the room,
 * where the socket supplies the online count, likes and the stream. Another test leaves the detail
 * screen before its requests return and checks that nothing crashes.
 */
package com.zalvator.edu.ui.live_broadcast.activity;

import static com.zalvator.edu.TestServer.click;
import static com.zalvator.edu.TestServer.texts;
import static com.zalvator.edu.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalvator.edu.R;
import com.zalvator.edu.TestServer;
import com.zalvator.edu.ui.course.activity.PayActivity;
import com.zalvator.edu.ui.exam.ExamLiveSteps;
import com.zalvator.edu.utils.net.LiveApiClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/** A live's detail (buying a paid one) and the live room (the chat socket, likes, sharing). */
@RunWith(RobolectricTestRunner.class)
public class LiveBroadcastRoomTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        ExamLiveSteps.signIn("student");
        // Every media source is reported as 60000 ms long, so the shadow media player can prepare
        // whatever stream URL the room receives.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    @After
    public void tearDown() {
        TestServer.stop();
    }

    /**
     * Opens a live's detail page and waits until the buy button shows the expected label and the
     * live login has filled in its kinds. Both requests have then returned.
     */
    private static LiveBroadcastInfoActivity detail(String liveId, String button) {
        LiveBroadcastInfoActivity info = TestServer.launch(LiveBroadcastInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LiveBroadcastInfoActivity.class).putExtra("liveId", liveId));
        TextView buy = info.findViewById(R.id.tv_buy);
        waitFor(() -> button.equals(buy.getText().toString()) && LiveApiClient.getInstance().getLoginInfo().getKinds() != null);
        return info;
    }

    @Test
    public void buyingCreatesAnUnpaidOrderAndOpensPayment() throws Exception {
        // A paid live shows its price on the button, and the same amount appears on the pay
        // screen.
        LiveBroadcastInfoActivity info = detail("lv2", "点击购买 ¥4.90");
        assertEquals("王芳", ((TextView) info.findViewById(R.id.tv_teacher_name)).getText().toString());
        click(info.findViewById(R.id.tv_buy));
        LiveBroadcastPayActivity pay = TestServer.next(LiveBroadcastPayActivity.class);
        assertEquals("¥4.90", ((TextView) pay.findViewById(R.id.tv_money)).getText().toString());
        click(pay.findViewById(R.id.tv_pay));
        TestServer.waitForNext();
        // Paying moves on to the course PayActivity. The order placed beforehand is listed under
        // status=0 on the server.
        assertEquals(PayActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        String unpaid = TestServer.post("restOrder/getOrderList?userId=u1&status=0");
        assertTrue(unpaid, unpaid.contains("年报季财经热点解读"));
    }

    @Test
    public void leavingBeforeTheDetailArrivesThenComingBack() {
        // on a phone an error the main thread does not handle ends the app: here it fails the test
        Thread main = Thread.currentThread();
        // The current handler is kept so that the finally block can restore it for later tests.
        Thread.UncaughtExceptionHandler printing = main.getUncaughtExceptionHandler();
        main.setUncaughtExceptionHandler((t, e) -> { throw new AssertionError("the app crashed", e); });
        try {
            // the user leaves before the screen is drawn: the live login and the detail answer a closed screen
            Robolectric.buildActivity(LiveBroadcastInfoActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), LiveBroadcastInfoActivity.class).putExtra("liveId", "lv1"))
                    .create().start().resume().pause().stop().destroy();
            // Waiting for the login info shows that the late callbacks have run without crashing
            // before the screen is opened again.
            waitFor(() -> LiveApiClient.getInstance().getLoginInfo() != null);
            LiveBroadcastInfoActivity info = detail("lv1", "立即观看");
            assertEquals("凭证填制直播课：直播讲解与答疑。", ((TextView) info.findViewById(R.id.tv_course_introduce)).getText().toString());
        } finally {
            main.setUncaughtExceptionHandler(printing);
        }
    }

    @Test
    public void roomChatLikesAndShare() {
        click(detail("lv1", "立即观看").findViewById(R.id.tv_buy));
        LiveBroadcastActivity room = TestServer.next(LiveBroadcastActivity.class);
        TextView online = room.findViewById(R.id.tv_count);
        TextView likes = room.findViewById(R.id.tv_star_count);
        // Both counts come from the room's socket: one user online and a like count of 3 before
        // the like below.
        waitFor(() -> "在线:1".equals(online.getText().toString()) && "3".equals(likes.getText().toString()));
        // the socket hands the room its stream, and the player starts it
        waitFor(room.videoPlayer::isPlaying);
        assertTrue(room.videoPlayer.getUrl(), room.videoPlayer.getUrl().endsWith("/files/live/lv1.mp4"));

        ((EditText) room.findViewById(R.id.tv_input)).setText("老师好");
        // The sent line must come back into the chat list, which is checked by waiting for its
        // text.
        click(room.findViewById(R.id.tv_send));
        RecyclerView says = room.findViewById(R.id.recycle);
        waitFor(() -> texts(says).contains("老师好"));

        click(room.findViewById(R.id.ll_star));
        TextView liked = room.findViewById(R.id.tv_star);
        // Liking changes the label and raises the count from 3 to 4.
        waitFor(() -> "已喜欢".equals(liked.getText().toString()) && "4".equals(likes.getText().toString()));

        click(room.findViewById(R.id.tv_share));
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // without WeChat installed the request goes nowhere; the room stays
        click(share.getContentView().findViewById(R.id.wx));
        // The chat still holding the earlier line shows the room was not closed by the share
        // attempt.
        assertTrue(texts(says).contains("老师好"));
    }
}
