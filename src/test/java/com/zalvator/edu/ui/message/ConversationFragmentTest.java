/*
 * Tests the first page of the main screen, the conversation list, with the IM data edited per test
 * before signIn. conversations waits until both conversations already in the IM data show their
 * last messages, so later assertions see a loaded list. The tests cover ordering, unread counts,
 * the feed and contacts entries, opening and deleting a conversation, and an admin notice that
 * opens the exam lock.
 */
package com.zalvator.edu.ui.message;

import static com.zalvator.edu.TestServer.click;
import static com.zalvator.edu.TestServer.texts;
import static com.zalvator.edu.TestServer.waitFor;
import static com.zalvator.edu.ui.message.MessageScreens.imData;
import static com.zalvator.edu.ui.message.MessageScreens.message;
import static com.zalvator.edu.TestServer.row;
import static com.zalvator.edu.ui.message.MessageScreens.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.ext.message.TIMManagerExt;
import com.zalvator.edu.R;
import com.zalvator.edu.TestServer;
import com.zalvator.edu.ui.dynamic.bean.UnReadDynamic;
import com.zalvator.edu.ui.main.activity.ControlActivity;
import com.zalvator.edu.ui.main.activity.MainActivity;
import com.zalvator.edu.ui.message.activity.ChatActivity;
import com.zalvator.edu.ui.message.activity.ContactsGroupActivity;
import com.zalvator.edu.ui.message.activity.DynamicActivity;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The main screen's first page: the signed-in user's conversations, the feed and contacts entries, system notices. */
@RunWith(RobolectricTestRunner.class)
public class ConversationFragmentTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    @After
    public void tearDown() {
        TestServer.stop();
    }

    private static RecyclerView conversations(MainActivity main) {
        RecyclerView list = (RecyclerView) main.findViewById(R.id.recycle_message);
        // Waits for both last messages, 收到！ and 好的王老师。, so neither conversation is still loading.
        waitFor(() -> texts(list).contains("收到！") && texts(list).contains("好的王老师。"));
        return list;
    }

    @Test
    public void listsConversationsNewestFirstWithUnreadAndOpensChat() throws Exception {
        imData(im -> {
            // Adds two unread messages for u1 before sign-in: one from u3 and a trendsAdmin notice
            // that carries a poster's user JSON.
            im.getAsJsonArray("messages").add(message("C2C", "u3", "u1", 1717300000L, "明天一起去图书馆？", false));
            im.getAsJsonArray("messages").add(message("C2C", "trendsAdmin", "u1", 1717300100L,
                    "{\"userId\":\"u3\",\"userName\":\"张伟\",\"imgUrl\":\"\"}", false));
        });
        MainActivity main = signIn();
        RecyclerView list = conversations(main);
        waitFor(() -> texts(list).contains("明天一起去图书馆？"));
        List<String> shown = texts(list);
        // the trend notices and system peers stay out of the list; newest last message first
        assertTrue(shown.toString(), shown.indexOf("张伟") < shown.indexOf("会计1班"));
        assertTrue(shown.indexOf("会计1班") < shown.indexOf("王芳"));
        // the feed entry shows the newest post with its author's kind
        waitFor(() -> texts(list).stream().anyMatch(t -> t.startsWith("教师动态：周五下午实训室开放")));
        // The u3 row shows one unread message.
        assertTrue(texts(row(list, "张伟")).contains("1"));
        // unread of the list plus the trend notices on the first tab
        assertTrue(texts(main.findViewById(R.id.ctl_table)).contains("2"));

        // Opening a row starts ChatActivity with the peer's id and type C2C.
        click(row(list, "王芳"));
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("u2", chat.getStringExtra("identify"));
        assertEquals(TIMConversationType.C2C, chat.getSerializableExtra("type"));

        // the feed entry hands the unread trend notices on and clears them
        click(main.findViewById(R.id.ll_dynamic));
        Intent feed = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DynamicActivity.class.getName(), feed.getComponent().getClassName());
        UnReadDynamic unread = (UnReadDynamic) feed.getSerializableExtra("unReadDynamic");
        // The unread count is passed as the string "1", together with the poster's user.
        assertEquals("1", unread.getUnRead());
        assertEquals("张伟", unread.getDynamicUser().getUserName());

        click(main.findViewById(R.id.ll_contacts));
        assertEquals(ContactsGroupActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        // a long press deletes a conversation after confirming
        row(list, "王芳").performLongClick();
        // The long press asks for confirmation. The conversation then disappears from both the
        // list and the SDK's conversation list.
        TestServer.confirm(main);
        waitFor(() -> !texts(list).contains("王芳"));
        for (TIMConversation c : TIMManagerExt.getInstance().getConversationList()) assertTrue(!"u2".equals(c.getPeer()));
    }

    @Test
    public void examNoticeFromAdminOpensTheExamLock() throws Exception {
        // An admin message with code 1001 and an endTime is placed before sign-in.
        imData(im -> im.getAsJsonArray("messages").add(message("C2C", "admin", "u1", 1717300000L,
                "{\"code\":\"1001\",\"t\":{\"endTime\":4102444800000}}", false)));
        MainActivity main = signIn();
        conversations(main);
        // conversations runs first so the list has loaded. The notice must then start
        // ControlActivity and must not appear as a 系统通知 row.
        TestServer.waitForNext();
        assertEquals(ControlActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(!texts(main.findViewById(R.id.recycle_message)).contains("系统通知"));
    }
}
