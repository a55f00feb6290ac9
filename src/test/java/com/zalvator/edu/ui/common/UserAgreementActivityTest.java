/*
 * Opens the user agreement screen directly from an Intent and checks its toolbar title and that
 * its body is shown as plain text running from the greeting to the final section.
 */
package com.zalvator.edu.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.zalvator.edu.R;
import com.zalvator.edu.TestServer;
import com.zalvator.edu.ui.common.activity.UserAgreementActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Nothing in the built app links to the agreement; it shows when its Intent is sent. */
@RunWith(RobolectricTestRunner.class)
public class UserAgreementActivityTest {
    @After
    public void tearDown() {
        TestServer.stop();
    }

    @Test
    public void showsTheAgreementAsText() {
        UserAgreementActivity screen = TestServer.launch(UserAgreementActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserAgreementActivity.class));
        assertEquals("用户协议", screen.getToolbar().getTitle().toString());
        String text = ((TextView) screen.findViewById(R.id.tv_message)).getText().toString();
        // The text has to hold both the opening line and the last section heading, and no "<div"
        // tag, so the markup was rendered rather than shown raw.
        assertTrue(text.contains("欢迎您使用云帆APP！") && text.contains("十三、 其他") && !text.contains("<div"));
    }
}
