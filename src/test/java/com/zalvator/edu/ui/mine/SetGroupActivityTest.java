package com.zalvator.edu.ui.mine;

import static com.zalvator.edu.TestServer.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.zalvator.edu.R;
import com.zalvator.edu.TestServer;
import com.zalvator.edu.ui.mine.activity.SetGroupActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Splitting a class into groups for a group assessment (opened by the class picker with the class id). */
@RunWith(RobolectricTestRunner.class)
public class SetGroupActivityTest {
    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    @After
    public void tearDown() {
        TestServer.stop();
    }

    @Test
    public void checkedStudentsGoIntoAGroupAndComeBackAsJson() {
        Mine.logIn("teacher");
        SetGroupActivity group = TestServer.launch(SetGroupActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SetGroupActivity.class).putExtra("classId", "cl1"));
        TestServer.waitFor(() -> Mine.shows(group, "第1组(0)"));
        click(group.findViewById(R.id.tv_right_text));
        assertEquals(group.getString(R.string.has_not_group_student), ShadowToast.getTextOfLatestToast());

        RecyclerView students = group.findViewById(R.id.recycle_student);
        for (int i = 0; i < students.getChildCount(); i++) click(students.getChildAt(i));
        click(group.findViewById(R.id.tv_add_group));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_confirm));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(Mine.shows(group, "第1组(2)"));
        click(group.findViewById(R.id.tv_right_text));
        assertEquals(Activity.RESULT_OK, shadowOf(group).getResultCode());
        String json = shadowOf(group).getResultIntent().getStringExtra("group");
        assertTrue(json, json.contains("\"groupName\":\"第1组\",\"stuNum\":2"));
    }
}
