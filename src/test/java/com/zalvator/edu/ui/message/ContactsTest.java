/*
 * Walks the contacts screens with the unedited IM data and the user from signIn. The first test
 * goes from main's contacts entry to the group list and into one group's members. From there it
 * opens the group chat, then a member's profile with its posts and send-message buttons. The other
 * two tests open the members screen for an unknown group and a teacher's profile directly by
 * intent.
 */
package com.zalvator.edu.ui.message;

import static com.zalvator.edu.TestServer.click;
import static com.zalvator.edu.TestServer.next;
import static com.zalvator.edu.TestServer.texts;
import static com.zalvator.edu.TestServer.waitFor;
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

import com.tencent.imsdk.TIMConversationType;
import com.zalvator.edu.R;
import com.zalvator.edu.TestServer;
import com.zalvator.edu.ui.main.activity.MainActivity;
import com.zalvator.edu.ui.message.activity.ChatActivity;
import com.zalvator.edu.ui.message.activity.ContactsActivity;
import com.zalvator.edu.ui.message.activity.ContactsGroupActivity;
import com.zalvator.edu.ui.message.activity.UserDynamicActivity;
import com.zalvator.edu.ui.message.activity.UserInfoActivity;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Contacts: my groups, a group's members with the group on top, a member's profile with send-message. */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    @After
    public void tearDown() {
        TestServer.stop();
    }

    @Test
    public void groupsMembersAndAProfileLeadToAChat() throws Exception {
        imData(null);
        MainActivity main = signIn();
        click(main.findViewById(R.id.ll_contacts));
        ContactsGroupActivity groups = next(ContactsGroupActivity.class);
        RecyclerView groupList = (RecyclerView) groups.findViewById(R.id.recycle_group);
        // Each group row shows its name and its member count, so one group yields two texts.
        assertEquals("[会计1班, 3人]", texts(groupList).toString());

        click(row(groupList, "会计1班"));
        ContactsActivity members = next(ContactsActivity.class);
        RecyclerView list = (RecyclerView) members.findViewById(R.id.recycle_contacts);
        // Members load asynchronously, so the test waits for a member name before reading the
        // order.
        waitFor(() -> texts(list).contains("张伟"));
        List<String> shown = texts(list);
        // the group itself first, then the owner with the owner's mark, then the members
        assertEquals("会计1班", shown.get(0));
        assertEquals("王芳", shown.get(1));
        assertEquals("群主", shown.get(2));
        assertTrue(shown.contains("李明"));

        // The group row at the top opens a group chat, which is told apart by type Group.
        click(row(list, "会计1班"));
        Intent groupChat = shadowOf(members).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), groupChat.getComponent().getClassName());
        assertEquals(TIMConversationType.Group, groupChat.getSerializableExtra("type"));

        click(row(list, "张伟"));
        UserInfoActivity profile = next(UserInfoActivity.class);
        // Collects every text under the content view. The first assertion prints them on failure.
        List<String> info = texts(profile.findViewById(android.R.id.content));
        assertTrue(info.toString(), info.contains("张伟"));
        assertTrue(info.contains("班级：会计1班"));
        assertTrue(info.contains("学号：20220102"));
        assertTrue(info.contains("年级：2022级"));

        // The posts button passes the member's id, u3, as userId.
        click(profile.findViewById(R.id.tv_release_dynamic));
        Intent posts = shadowOf(profile).getNextStartedActivity();
        assertEquals(UserDynamicActivity.class.getName(), posts.getComponent().getClassName());
        assertEquals("u3", posts.getStringExtra("userId"));

        // Send-message starts the chat with identify u3, sets RESULT_OK and finishes the profile.
        click(profile.findViewById(R.id.tv_send_msg));
        Intent chat = shadowOf(profile).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("u3", chat.getStringExtra("identify"));
        assertEquals(Activity.RESULT_OK, shadowOf(profile).getResultCode());
        assertTrue(profile.isFinishing());
    }

    @Test
    public void anUnknownGroupShowsTheErrorInsteadOfLoading() throws Exception {
        imData(null);
        signIn();
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ContactsActivity.class);
        ContactsActivity members = TestServer.launch(ContactsActivity.class,
                intent.putExtra("identify", "grp_gone").putExtra("groupName", "已解散的班"));
        // The SDK's error text shows as a toast, and the list must not fall back to the 暂无数据 empty
        // text.
        waitFor(() -> "group does not exist".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(texts(members.findViewById(android.R.id.content)).contains("暂无数据"));
    }

    @Test
    public void aTeachersProfileShowsDepartmentAndEmail() throws Exception {
        imData(null);
        signIn();
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), UserInfoActivity.class);
        UserInfoActivity profile = TestServer.launch(UserInfoActivity.class, intent.putExtra("identify", "u2"));
        List<String> info = texts(profile.findViewById(android.R.id.content));
        // A teacher's profile shows department and email lines and no student number.
        assertTrue(info.toString(), info.contains("院系：会计系"));
        assertTrue(info.contains("邮箱：wangfang@school.example"));
        // Checked on the joined string, so 学号 is caught even inside a longer label.
        assertTrue(!info.toString().contains("学号"));
    }
}
