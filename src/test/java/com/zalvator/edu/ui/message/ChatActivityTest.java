/*
 * Exercises one conversation screen against the IM data loaded by imData and a user signed in by
 * signIn. chat builds the launch intent, and last reads the newest message of a conversation from
 * the IM SDK, so each test checks what was really sent and not only what the list shows. The tests
 * cover history and sending text, the draft, clearing history from chat settings, sharing a photo
 * and a post from the more panel, closing before history arrives, and a silenced group member.
 */
package com.zalvator.edu.ui.message;

import static com.zalvator.edu.TestServer.click;
import static com.zalvator.edu.TestServer.launch;
import static com.zalvator.edu.TestServer.next;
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

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.ext.message.TIMConversationExt;
import com.tencent.imsdk.ext.message.TIMManagerExt;
import com.zalvator.edu.R;
import com.zalvator.edu.TestServer;
import com.zalvator.edu.ui.common.activity.ImageSelectorActivity;
import com.zalvator.edu.ui.main.activity.MainActivity;
import com.zalvator.edu.ui.message.activity.ChatActivity;
import com.zalvator.edu.ui.message.activity.ChatUserInfoActivity;
import com.zalvator.edu.ui.message.activity.UserDynamicActivity;
import com.zalvator.edu.ui.message.fragment.ConversationFragment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;

/** One conversation: history, sending text, photos and posts, the draft, refused senders and the chat settings. */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    @After
    public void tearDown() {
        TestServer.stop();
    }

    /**
     * Puts the peer id under identify and the TIMConversationType under type.
     */
    private static Intent chat(String id, TIMConversationType type) {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ChatActivity.class);
        intent.putExtra("identify", id);
        intent.putExtra("type", type);
        return intent;
    }

    /**
     * get(0) throws when the conversation has no messages, so callers use it only after history
     * has loaded or something was sent.
     */
    private static TIMMessage last(TIMConversationType type, String peer) {
        TIMConversation c = TIMManager.getInstance().getConversation(type, peer);
        return new TIMConversationExt(c).getLastMsgs(1).get(0);
    }

    @Test
    public void showsHistorySendsTextKeepsTheDraftAndClearsTheHistory() throws Exception {
        // No edits to the IM data here, unlike the silenced-member test, which passes a lambda.
        imData(null);
        signIn();
        // Built through a controller rather than launch, so the test can later drive pause, stop
        // and destroy itself.
        ActivityController<ChatActivity> controller = Robolectric.buildActivity(ChatActivity.class, chat("u2", TIMConversationType.C2C)).setup();
        ChatActivity chat = controller.get();
        RecyclerView list = (RecyclerView) chat.findViewById(R.id.recycle_chat);
        // History loads asynchronously, so the test waits for the newest line before checking the
        // older one and the title.
        waitFor(() -> texts(list).contains("好的王老师。"));
        assertTrue(texts(list).contains("李明，实训报告周五前交。"));
        assertEquals("王芳", chat.getToolbar().getTitle().toString());

        setText(chat, R.id.et_input, "周五前交[微笑]");
        click(chat.findViewById(R.id.tv_send_msg));
        waitFor(() -> texts(list).contains("周五前交[微笑]"));
        // Checks both the SDK's last message and the list, then that the input box is empty after
        // sending.
        assertEquals("周五前交[微笑]", ((TIMTextElem) last(TIMConversationType.C2C, "u2").getElement(0)).getText());
        assertEquals("", ((EditText) chat.findViewById(R.id.et_input)).getText().toString());

        // leaving keeps the unsent text as the conversation's draft
        setText(chat, R.id.et_input, "还没写完");
        // The draft has to survive a full pause, stop and destroy, and the next launch of the same
        // conversation must restore it.
        controller.pause().stop().destroy();
        ChatActivity again = launch(ChatActivity.class, chat("u2", TIMConversationType.C2C));
        assertEquals("还没写完", ((EditText) again.findViewById(R.id.et_input)).getText().toString());

        // chat settings: the peer, then clearing the history after confirming
        again.onOptionsItemSelected(new RoboMenuItem(R.id.menu_chat_user_info));
        ChatUserInfoActivity settings = next(ChatUserInfoActivity.class);
        assertTrue(texts(settings.findViewById(R.id.recycle_user_icon)).contains("王芳"));
        click(settings.findViewById(R.id.fl_delete));
        // After the dialog is confirmed, settings returns to MainActivity, sets
        // ConversationFragment.needRefresh and removes the u2 conversation from the SDK's list.
        confirm(settings);
        assertEquals(MainActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertTrue(ConversationFragment.needRefresh);
        for (TIMConversation c : TIMManagerExt.getInstance().getConversationList()) assertFalse("u2".equals(c.getPeer()));
    }

    @Test
    public void morePanelSendsAPhotoAndOneOfMyPosts() throws Exception {
        imData(null);
        signIn();
        ChatActivity chat = launch(ChatActivity.class, chat("u2", TIMConversationType.C2C));
        RecyclerView list = (RecyclerView) chat.findViewById(R.id.recycle_chat);
        waitFor(() -> texts(list).contains("好的王老师。"));
        click(chat.findViewById(R.id.iv_input_more));
        RecyclerView more = (RecyclerView) chat.findViewById(R.id.recycle_chat_more);
        // The more panel lists its entries in this fixed order.
        assertEquals("[动态, 照片, 相机]", texts(more).toString());

        click(row(more, "照片"));
        ShadowActivity.IntentForResult picker = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(ImageSelectorActivity.class.getName(), picker.intent.getComponent().getClassName());
        // A three-byte temp file is enough, because only the type of the sent element is checked,
        // not the image.
        File photo = File.createTempFile("photo", ".png");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        ArrayList<String> paths = new ArrayList<>();
        paths.add(photo.getPath());
        // The picked paths come back under select_result.
        shadowOf(chat).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
        TestServer.idle();
        assertTrue(last(TIMConversationType.C2C, "u2").getElement(0) instanceof TIMImageElem);

        click(row(more, "动态"));
        ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(UserDynamicActivity.class.getName(), pick.intent.getComponent().getClassName());
        // The post picker is started for result with request code 18 and isChat true. Its result
        // carries the chosen dynamicId.
        assertEquals(18, pick.requestCode);
        assertTrue(pick.intent.getBooleanExtra("isChat", false));
        shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("dynamicId", "t2"));
        TestServer.idle();
        TIMCustomElem shared = (TIMCustomElem) last(TIMConversationType.C2C, "u2").getElement(0);
        // The post goes out as a custom element whose UTF-8 JSON data contains the dynamicId.
        assertTrue(new String(shared.getData(), "UTF-8").contains("\"dynamicId\":\"t2\""));
        assertEquals(4, list.getAdapter().getItemCount());
    }

    @Test
    public void closingTheChatBeforeTheHistoryArrivesDoesNotCrash() throws Exception {
        imData(null);
        signIn();
        // the IM stand-in answers the history request later on the main looper, after the screen is gone
        ActivityController<ChatActivity> controller = Robolectric.buildActivity(ChatActivity.class, chat("u2", TIMConversationType.C2C)).create();
        // The screen is destroyed right after create, and the pending history answer runs during
        // idle after that. The test passes if that answer causes no crash.
        controller.destroy();
        TestServer.idle();
        assertTrue(controller.get().isDestroyed());
    }

    @Test
    public void aSilencedGroupMemberIsRefused() throws Exception {
        imData(im -> {
            for (JsonElement m : im.getAsJsonArray("groups").get(0).getAsJsonObject().getAsJsonArray("members")) {
                if ("u1".equals(m.getAsJsonObject().get("identifier").getAsString())) {
                    // Sets silenceSeconds on member u1 of the first group before sign-in.
                    m.getAsJsonObject().addProperty("silenceSeconds", 4102444800L);
                }
            }
        });
        signIn();
        ChatActivity chat = launch(ChatActivity.class, chat("grp_cl1", TIMConversationType.Group));
        RecyclerView list = (RecyclerView) chat.findViewById(R.id.recycle_chat);
        waitFor(() -> texts(list).contains("收到！"));
        assertEquals("会计1班", chat.getToolbar().getTitle().toString());
        setText(chat, R.id.et_input, "大家好");
        click(chat.findViewById(R.id.tv_send_msg));
        // The send fails with 发送失败 in the list, and the group's last SDK message is still 收到！, so
        // nothing went out.
        waitFor(() -> texts(list).contains("发送失败"));
        assertEquals("收到！", ((TIMTextElem) last(TIMConversationType.Group, "grp_cl1").getElement(0)).getText());
    }
}
