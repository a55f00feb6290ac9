/*
 * Covers one user's timeline, a post opened in detail and the notices about the user's own posts,
 * all against the local test server after a sign-in as u1. The main screen returned by signIn is
 * kept and used to start the screens under test, which are then picked up with next. The detail
 * test likes, comments and opens a picture preview, checking the stored state through post. The
 * other test opens the timeline in chat-picking mode, where tapping a post returns its id as the
 * result, then clears the notices.
 */
package com.zalvator.edu.ui.message;

import static com.zalvator.edu.TestServer.click;
import static com.zalvator.edu.TestServer.launch;
import static com.zalvator.edu.TestServer.next;
import static com.zalvator.edu.TestServer.post;
import static com.zalvator.edu.TestServer.setText;
import static com.zalvator.edu.TestServer.texts;
import static com.zalvator.edu.TestServer.waitFor;
import static com.zalvator.edu.ui.message.DynamicActivityTest.popup;
import static com.zalvator.edu.TestServer.confirm;
import static com.zalvator.edu.ui.message.MessageScreens.imData;
import static com.zalvator.edu.TestServer.row;
import static com.zalvator.edu.ui.message.MessageScreens.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zalvator.edu.R;
import com.zalvator.edu.TestServer;
import com.zalvator.edu.ui.common.activity.ImagePreviewActivity;
import com.zalvator.edu.ui.common.bean.ImageInfo;
import com.zalvator.edu.ui.main.activity.MainActivity;
import com.zalvator.edu.ui.message.activity.DynamicInformActivity;
import com.zalvator.edu.ui.message.activity.SingleDynamicActivity;
import com.zalvator.edu.ui.message.activity.UserDynamicActivity;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** One user's posts, one post in detail with its picture preview, the notices about my posts. */
@RunWith(RobolectricTestRunner.class)
public class UserDynamicTest {
    /**
     * The main screen from signIn; timeline and the notices step use it as the Context that starts
     * the next screen.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        imData(null);
        main = signIn();
    }

    @After
    public void tearDown() {
        TestServer.stop();
    }

    private UserDynamicActivity timeline(String userId) {
        // Advances the main looper's clock by 600 ms and runs the work that falls due, before the
        // new screen is started.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        UserDynamicActivity.start(main, userId);
        UserDynamicActivity page = next(UserDynamicActivity.class);
        RecyclerView list = (RecyclerView) page.findViewById(R.id.recycle_dynamic_mine);
        // Waits for more than one adapter item, not just any, before the page is handed back.
        waitFor(() -> list.getAdapter().getItemCount() > 1);
        return page;
    }

    /**
     * Depth-first, pre-order: the view itself is checked first, then each child in order, and the
     * first ImageView found wins. Returns null when the tree holds none.
     */
    private static ImageView firstImage(View view) {
        if (view instanceof ImageView) return (ImageView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ImageView found = firstImage(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void aFriendsPostOpensInDetailToLikeCommentAndPreview() throws Exception {
        UserDynamicActivity page = timeline("u2");
        assertEquals("好友动态", page.getToolbar().getTitle().toString());
        RecyclerView list = (RecyclerView) page.findViewById(R.id.recycle_dynamic_mine);
        // Either text is accepted as proof that u2's post with its picture is listed.
        assertTrue(texts(list).contains("共1张") || texts(list).contains("周五下午实训室开放，需要练习凭证录入的同学请报名。"));

        click(row(list, "周五下午实训室开放，需要练习凭证录入的同学请报名。").findViewById(R.id.rl_content));
        SingleDynamicActivity detail = next(SingleDynamicActivity.class);
        List<String> shown = texts(detail.findViewById(R.id.view));
        // The assertion message prints every shown text, so a failure shows what the detail screen
        // had instead.
        assertTrue(shown.toString(), shown.contains("已参与:  1"));
        assertTrue(shown.contains("李明: 老师，我报名！"));

        click(detail.findViewById(R.id.iv_more));
        // Here the more popup is held by the detail activity, in its morePopup field.
        click(popup(detail, "morePopup").findViewById(R.id.tv_star));
        // 李明 had liked it: the popup offers to take the like back
        waitFor(() -> !texts(detail.findViewById(R.id.praiseListView)).toString().contains("李明"));
        // The unlike is stored: post t1 now reports isGood "0" for u1.
        assertTrue(post("trends/trendsInfo?trendsId=t1&userId=u1").contains("\"isGood\":\"0\""));

        // The input is tapped before typing, as a user would focus it.
        click(detail.findViewById(R.id.et_input));
        setText(detail, R.id.et_input, "收到，谢谢老师");
        click(detail.findViewById(R.id.tv_send_msg));
        waitFor(() -> texts(detail.findViewById(R.id.view)).contains("李明: 收到，谢谢老师"));

        // The first ImageView inside iv_img is the post's first picture.
        click(firstImage(detail.findViewById(R.id.iv_img)));
        Intent preview = shadowOf(detail).getNextStartedActivity();
        assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        List<?> images = (List<?>) preview.getSerializableExtra("IMAGE_INFO");
        // The preview receives a list of ImageInfo under "IMAGE_INFO", and the first one points at
        // t1's stored image.
        assertTrue(((ImageInfo) images.get(0)).getBigImageUrl().endsWith("/files/img/t1-lab.png"));
        detail.finish();
        // Closing the detail reports RESULT_OK to whoever opened it.
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
    }

    @Test
    public void myPostsPickedFromAChatAndMyNoticesCleared() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserDynamicActivity.class)
                .putExtra("userId", "u1").putExtra("isChat", true);
        UserDynamicActivity page = launch(UserDynamicActivity.class, intent);
        RecyclerView list = (RecyclerView) page.findViewById(R.id.recycle_dynamic_mine);
        waitFor(() -> texts(list).contains("今天终于把试算平衡表做平了！"));
        assertEquals("我的动态", page.getToolbar().getTitle().toString());
        click(row(list, "今天终于把试算平衡表做平了！").findViewById(R.id.rl_content));
        confirm(page);
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        // In picking mode the tap asks for confirmation, then returns the chosen post's id t2 as
        // dynamicId with RESULT_OK.
        assertEquals("t2", shadowOf(page).getResultIntent().getStringExtra("dynamicId"));

        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        // Type "0" opens the notices about the user's own posts.
        DynamicInformActivity.start(main, "0");
        DynamicInformActivity notices = next(DynamicInformActivity.class);
        RecyclerView informs = (RecyclerView) notices.findViewById(R.id.recycle_dynamic_inform);
        waitFor(() -> texts(informs).contains("厉害👍"));
        click(notices.getRightTextView());
        confirm(notices);
        waitFor(notices::isFinishing);
        // Clearing needs the confirmation; afterwards the server's type-0 message list for u1 is
        // empty.
        assertTrue(post("msgLog/getMsgList?type=0&userId=u1").contains("\"data\":[]"));
    }
}
