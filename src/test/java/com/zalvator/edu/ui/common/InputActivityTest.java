/*
 * Starts the text input screen from a host activity for a result, then checks that it shows the
 * existing text, rejects badly formed input with a toast and returns valid text to its caller.
 */
package com.zalvator.edu.ui.common;

import static com.zalvator.edu.TestServer.click;
import static com.zalvator.edu.TestServer.setText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.zalvator.edu.R;
import com.zalvator.edu.TestServer;
import com.zalvator.edu.ui.common.activity.InputActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InputActivityTest {
    @After
    public void tearDown() {
        TestServer.stop();
    }

    @Test
    public void typedTextGoesBackToTheAskingScreen() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The second text argument fills the input box; the test asserts it is shown as the
        // starting text.
        InputActivity.start(host, "巡检内容", "旧内容", "请输入巡检内容", 7);
        InputActivity input = TestServer.launch(InputActivity.class, shadowOf(host).getNextStartedActivityForResult().intent);
        assertEquals("旧内容", ((TextView) input.findViewById(R.id.et_input)).getText().toString());

        // Text such as "<b>" is refused with a toast, and the screen stays open.
        setText(input, R.id.et_input, "<b>");
        click(input.findViewById(R.id.tv_right_text));
        assertEquals("输入格式不正确,请重新输入", ShadowToast.getTextOfLatestToast());
        assertFalse(input.isFinishing());

        setText(input, R.id.et_input, "三楼机房，已检查");
        // Confirming valid text finishes with RESULT_OK and the text under "key_text".
        click(input.findViewById(R.id.tv_right_text));
        assertEquals(Activity.RESULT_OK, shadowOf(input).getResultCode());
        assertEquals("三楼机房，已检查", shadowOf(input).getResultIntent().getStringExtra("key_text"));
    }
}
