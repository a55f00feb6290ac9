/*
 * Drives the feed screen against a local test server, with fresh IM sample data and a sign-in as
 * u1 before each test and the server stopped after it. The open helper launches DynamicActivity
 * with the given Intent and blocks until a known post is listed, so every test starts from a
 * loaded first page. Each step acts through the UI or calls the activity's own callbacks, then
 * checks both the list text and the server's stored state. That state is read back through post,
 * usually by way of trend. Menu entries live in PopupWindows held in private fields, which popup
 * reaches by reflection.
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
import static com.zalvator.edu.TestServer.row;
import static com.zalvator.edu.ui.message.MessageScreens.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.zalvator.edu.R;
import com.zalvator.edu.TestServer;
import com.zalvator.edu.ui.dynamic.bean.DynamicUser;
import com.zalvator.edu.ui.dynamic.bean.UnReadDynamic;
import com.zalvator.edu.ui.message.activity.DynamicActivity;
import com.zalvator.edu.ui.message.activity.DynamicInformActivity;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.Server;

/** The feed: posts with likes and comments, liking, commenting, deleting one's own post, filtering, joining. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class DynamicActivityTest {
    /**
     * Kept so the paging test can stop this instance mid-test; tearDown still calls
     * TestServer.stop afterwards.
     */
    private Server server;
    /**
     * Set only by open, so it is null in a test until open has run.
     */
    private DynamicActivity feed;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        imData(null);
        signIn();
    }

    @After
    public void tearDown() {
        TestServer.stop();
    }

    private void open(Intent intent) {
        // The intent decides what the feed shows, for example the unread-notice header built from
        // the unReadDynamic extra.
        feed = launch(DynamicActivity.class, intent);
        list = (RecyclerView) feed.findViewById(R.id.recycle_dynamic);
        // Blocks until this post from the first page is listed, so later row lookups do not run
        // against an empty list.
        waitFor(() -> texts(list).contains("求一份会计凭证的样例～"));
    }

    /** The popup a screen keeps in that field, as shown. */
    static View popup(Object owner, String field) throws Exception {
        // getDeclaredField sees only fields declared on the runtime class itself, not inherited
        // ones, so the field must be declared on owner's concrete class.
        Field f = owner.getClass().getDeclaredField(field);
        f.setAccessible(true);
        // If the field is still null because the popup was never built, the cast yields null and
        // getContentView throws a NullPointerException.
        return ((PopupWindow) f.get(owner)).getContentView();
    }

    private static String trend(String id) throws Exception {
        // The user id is fixed to u1, the signed-in account. The server's reply body comes back as
        // a string, and callers test it for JSON fragments such as "isGood".
        return post("trends/trendsInfo?trendsId=" + id + "&userId=u1");
    }

    @Test
    public void likesCommentsAndDeletesOwnPost() throws Exception {
        open(new Intent(RuntimeEnvironment.getApplication(), DynamicActivity.class));
        View mine = row(list, "今天终于把试算平衡表做平了！");
        // Only the signed-in user's own post offers the delete label; the next line checks that
        // another user's post does not.
        assertTrue(texts(mine).contains("删除"));
        assertFalse(texts(row(list, "求一份会计凭证的样例～")).contains("删除"));

        click(mine.findViewById(R.id.iv_more));
        // The more button opens a popup owned by the adapter, not the activity, so the adapter is
        // passed to popup.
        click(popup(feed.getAdapter(), "popupMenu").findViewById(R.id.tv_star));
        waitFor(() -> texts(row(list, "今天终于把试算平衡表做平了！")).toString().contains("李明"));
        // The like must reach the server as well: post t2's record now reports isGood "1".
        assertTrue(trend("t2").contains("\"isGood\":\"1\""));

        click(row(list, "今天终于把试算平衡表做平了！").findViewById(R.id.iv_more));
        click(popup(feed.getAdapter(), "popupMenu").findViewById(R.id.tv_comment));
        // The comment entry opens the reply bar; typing into it before it is visible would not
        // exercise the real path.
        waitFor(() -> feed.findViewById(R.id.reply_container).getVisibility() == View.VISIBLE);
        setText(feed, R.id.et_reply, "继续加油");
        click(feed.findViewById(R.id.tv_send_msg));
        waitFor(() -> texts(row(list, "今天终于把试算平衡表做平了！")).toString().contains("继续加油"));
        assertTrue(trend("t2").contains("继续加油"));

        // a reply to 张伟's comment, typed with the emoticon panel open
        click(((ViewGroup) row(list, "今天终于把试算平衡表做平了！").findViewById(R.id.commentList)).getChildAt(0).findViewById(R.id.commentTv));
        waitFor(() -> feed.findViewById(R.id.reply_container).getVisibility() == View.VISIBLE);
        click(feed.findViewById(R.id.iv_emoji));
        assertEquals(View.VISIBLE, feed.findViewById(R.id.fl_input_content).getVisibility());
        setText(feed, R.id.et_reply, "谢谢");
        click(feed.findViewById(R.id.tv_send_msg));
        // A reply to a comment is listed as "replier 回复 original author: text", with the emoticon
        // panel left open while sending.
        waitFor(() -> texts(row(list, "今天终于把试算平衡表做平了！")).contains("李明 回复 张伟: 谢谢"));

        click(row(list, "今天终于把试算平衡表做平了！").findViewById(R.id.tv_delete));
        confirm(feed);
        // The delete takes effect only after the confirm dialog; afterwards the server's list of
        // the user's own posts is empty.
        waitFor(() -> !texts(list).contains("今天终于把试算平衡表做平了！"));
        assertTrue(post("trends/getFriendTrends?friendId=u1&userId=u1").contains("\"data\":[]"));
    }

    @Test
    public void filtersByKindLeavesAJoinedPostAndOpensTheNotices() throws Exception {
        UnReadDynamic unread = new UnReadDynamic();
        DynamicUser who = new DynamicUser();
        who.setUserName("张伟");
        unread.setDynamicUser(who);
        // The unread count is a string; "2" shows up in the list header as "您有2条新消息".
        unread.setUnRead("2");
        open(new Intent(RuntimeEnvironment.getApplication(), DynamicActivity.class).putExtra("unReadDynamic", unread));
        waitFor(() -> texts(list).contains("您有2条新消息"));

        // The filter is called directly rather than through the toolbar menu. It swaps the list to
        // teacher posts only and changes the title.
        feed.onSelectTeacher();
        waitFor(() -> !texts(list).contains("今天终于把试算平衡表做平了！")
                && texts(list).contains("周五下午实训室开放，需要练习凭证录入的同学请报名。"));
        assertEquals("教师动态", feed.getToolbar().getTitle().toString());
        View post = row(list, "周五下午实训室开放，需要练习凭证录入的同学请报名。");
        assertTrue(texts(post).contains("已参与"));

        click(post.findViewById(R.id.tv_receipt));
        // The join list is a popup held by the activity itself in joinDialog, unlike the
        // adapter-owned more menu.
        View joiners = popup(feed, "joinDialog");
        assertTrue(texts(joiners).contains("李明"));
        click(joiners.findViewById(R.id.tv_bottom));
        confirm(feed);
        waitFor(() -> texts(row(list, "周五下午实训室开放，需要练习凭证录入的同学请报名。")).contains("点击参与"));
        // Leaving is stored on the server: post t1 now reports isJoin "0", and its row offers to
        // join again.
        assertTrue(trend("t1").contains("\"isJoin\":\"0\""));

        feed.onSelectAll();
        // Going back to all posts brings the unread header back, since it was only hidden by the
        // teacher filter.
        waitFor(() -> texts(list).contains("您有2条新消息"));
        click(row(list, "您有2条新消息").findViewById(R.id.ll_content));
        Intent notices = shadowOf(feed).getNextStartedActivity();
        assertEquals(DynamicInformActivity.class.getName(), notices.getComponent().getClassName());
        // Tapping the header starts the notices screen with type "1" and removes the header from
        // the list.
        assertEquals("1", notices.getStringExtra("type"));
        assertFalse(texts(list).contains("您有2条新消息"));
    }

    @Test
    public void aFailedNextPageKeepsThePostsShown() throws Exception {
        open(new Intent(RuntimeEnvironment.getApplication(), DynamicActivity.class));
        // the next page is asked for (as scrolling to the end does) while the server is unreachable
        server.stop();
        // The toast count is taken before the request, so the wait below ends only on a toast
        // raised by this failed page load.
        int toasts = ShadowToast.shownToastCount();
        feed.onLoadMore();
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        // Runs pending main-thread work first, so the checks below see the list after the failure
        // has been fully handled.
        TestServer.idle();
        assertTrue(texts(list).contains("求一份会计凭证的样例～"));
        assertTrue(texts(list).contains("今天终于把试算平衡表做平了！"));
    }
}
