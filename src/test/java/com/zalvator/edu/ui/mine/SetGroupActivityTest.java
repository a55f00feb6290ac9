/*
 * Robolectric tests for SetGroupActivity, run against the local test server that is started before
 * each test and stopped after it. classCl1 logs in as a teacher and opens the screen with classId
 * cl1, as the class picker would. bothStudentsIntoGroupOne builds on it by checking every student
 * row and confirming the add-group popup. The tests check the group JSON returned through the
 * result intent, the removal of a group that has been emptied, and a result delivered back to a
 * SearchClassActivity that was recreated while the group screen was open.
 */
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
import com.zalvator.edu.ui.mine.activity.SearchClassActivity;
import com.zalvator.edu.ui.mine.activity.SetGroupActivity;
import com.zalvator.edu.ui.mine.bean.StuClass;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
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

    /** The groups of class cl1, as the class picker opens them. */
    private SetGroupActivity classCl1() {
        // Waiting for 第1组(0) before returning means the student list has been shown; if it had
        // not, the loop in bothStudentsIntoGroupOne would see zero children and click nothing.
        Mine.logIn("teacher");
        SetGroupActivity group = TestServer.launch(SetGroupActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SetGroupActivity.class).putExtra("classId", "cl1"));
        TestServer.waitFor(() -> Mine.shows(group, "第1组(0)"));
        return group;
    }

    /** Checks both students and adds 第1组 holding them. */
    private void bothStudentsIntoGroupOne(SetGroupActivity group) {
        RecyclerView students = group.findViewById(R.id.recycle_student);
        // Clicks every row that is currently laid out; for cl1 that is the two students the
        // assertion below counts as 第1组(2).
        for (int i = 0; i < students.getChildCount(); i++) click(students.getChildAt(i));
        click(group.findViewById(R.id.tv_add_group));
        // The confirm button sits in the latest popup window, not in the activity's view tree, so
        // it is reached through the application's shadow.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_confirm));
        // Advances the main looper by 500 ms of fake time so that work posted after the confirm
        // runs before the count is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(Mine.shows(group, "第1组(2)"));
    }

    @Test
    public void checkedStudentsGoIntoAGroupAndComeBackAsJson() {
        SetGroupActivity group = classCl1();
        // With no group formed yet, finishing is refused with the has_not_group_student toast and
        // no result is set.
        click(group.findViewById(R.id.tv_right_text));
        assertEquals(group.getString(R.string.has_not_group_student), ShadowToast.getTextOfLatestToast());

        bothStudentsIntoGroupOne(group);
        click(group.findViewById(R.id.tv_right_text));
        assertEquals(Activity.RESULT_OK, shadowOf(group).getResultCode());
        // The groups come back as one JSON string under "group"; the check depends on the exact
        // key order and spacing of the serialised group.
        String json = shadowOf(group).getResultIntent().getStringExtra("group");
        assertTrue(json, json.contains("\"groupName\":\"第1组\",\"stuNum\":2"));
    }

    @Test
    public void tappingTheLastStudentsOutOfAGroupRemovesTheGroup() {
        SetGroupActivity group = classCl1();
        bothStudentsIntoGroupOne(group);

        // in the group, tapping a student takes them out of it
        RecyclerView students = group.findViewById(R.id.recycle_student);
        // Tapping a student who is already in a group takes them out; once both have left, 全部(2)
        // is the only row in recycle_group, so the empty 第1组 is gone.
        click(TestServer.row(students, "李明"));
        click(TestServer.row(students, "张伟"));
        assertEquals(Collections.singletonList("全部(2)"), TestServer.texts(group.findViewById(R.id.recycle_group)));
    }

    @Test
    public void groupChosenWhileTheClassPickerIsRecreatedComesBackWithTheClass() {
        Mine.logIn("teacher");
        // needGroup true makes the picker start SetGroupActivity for result when a class is
        // chosen; the intent it starts is captured and reused below.
        ActivityController<SearchClassActivity> classes = Robolectric.buildActivity(SearchClassActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchClassActivity.class).putExtra("needGroup", true)).setup();
        TestServer.waitFor(() -> Mine.shows(classes.get(), "会计2班"));
        click(TestServer.row(classes.get().findViewById(R.id.recycle_search_class), "会计2班"));
        Intent request = shadowOf(classes.get()).getNextStartedActivityForResult().intent;
        // The group screen is launched from the exact intent the picker requested, so
        // receiveResult can later match it to the pending request.
        SetGroupActivity group = TestServer.launch(SetGroupActivity.class, request);
        // the phone is turned while the group screen is up
        classes.recreate();
        // recreate replaces the instance behind classes.get(), so every later access goes through
        // classes.get() and never through a saved reference.
        TestServer.waitFor(() -> Mine.shows(classes.get(), "会计2班") && Mine.shows(group, "第1组(0)"));

        click(((RecyclerView) group.findViewById(R.id.recycle_student)).getChildAt(0));
        click(group.findViewById(R.id.tv_add_group));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_confirm));
        click(group.findViewById(R.id.tv_right_text));
        // Hands the group screen's result code and intent to the recreated picker, as the system
        // would; the assertions below pass only if the new picker still attaches the group to
        // 会计2班.
        shadowOf(classes.get()).receiveResult(request, shadowOf(group).getResultCode(), shadowOf(group).getResultIntent());
        click(classes.get().findViewById(R.id.tv_right_text));
        ArrayList<StuClass> picked = shadowOf(classes.get()).getResultIntent().getParcelableArrayListExtra("selectClass");
        assertEquals(1, picked.size());
        assertEquals("会计2班", picked.get(0).getClassName());
        // Only the first student row was checked before the group was added, so the group JSON
        // carries stuNum 1.
        assertTrue(picked.get(0).getGroup(), picked.get(0).getGroup().contains("\"groupName\":\"第1组\",\"stuNum\":1"));
        classes.pause().stop().destroy();
    }
}
