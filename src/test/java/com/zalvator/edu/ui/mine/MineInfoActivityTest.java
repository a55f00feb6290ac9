/*
 * Checks the profile screen reached from the avatar on the mine page, for the student and teacher
 * accounts of the test server. The private open helper logs in, taps the avatar, starts the screen
 * after the launch guard and waits until the school line has loaded, so every assertion runs on
 * filled fields. The student test also reads the preview intent that the profile avatar asks for,
 * without starting it.
 */
package com.zalvator.edu.ui.mine;

import static com.zalvator.edu.TestServer.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.zalvator.edu.R;
import com.zalvator.edu.TestServer;
import com.zalvator.edu.ui.common.activity.ImagePreviewActivity;
import com.zalvator.edu.ui.mine.activity.MineInfoActivity;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The user's own profile, opened from the avatar on the mine page. */
@RunWith(RobolectricTestRunner.class)
public class MineInfoActivityTest {
    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    @After
    public void tearDown() {
        TestServer.stop();
    }

    private static MineInfoActivity open(String user) {
        click(Mine.page(user).findViewById(R.id.iv_user_icon));
        MineInfoActivity info = Mine.open(MineInfoActivity.class);
        // The school line is the sign that the server profile has been bound to the screen.
        TestServer.waitFor(() -> Mine.shows(info, "学校：示范财经职业学院"));
        return info;
    }

    @Test
    public void studentFieldsAndAvatarPreview() {
        MineInfoActivity info = open("student");
        for (String s : new String[]{"李明", "手机：13800000001", "专业：会计", "学号：20220101", "年级：2022级", "班级：会计1班"}) {
            assertTrue(s, Mine.shows(info, s));
        }
        // isShown is false when the view or any ancestor is not visible, so this shows the email
        // row is hidden for a student.
        assertFalse(info.findViewById(R.id.fl_email).isShown());

        click(info.findViewById(R.id.iv_user_icon));
        Intent preview = Mine.nextIntent();
        assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The preview gets a list of exactly one image and opens at index 0. The default of -1
        // makes a missing extra fail.
        assertEquals(1, ((List<?>) preview.getSerializableExtra("IMAGE_INFO")).size());
        assertEquals(0, preview.getIntExtra("CURRENT_ITEM", -1));
    }

    @Test
    public void teacherShowsDepartmentAndMailNotGrade() {
        MineInfoActivity info = open("teacher");
        assertTrue(Mine.shows(info, "院系：会计系"));
        assertTrue(Mine.shows(info, "邮箱：wangfang@school.example"));
        assertFalse(info.findViewById(R.id.fl_grade).isShown());
        // A teacher sees neither the grade row nor the class-number line.
        assertFalse(info.findViewById(R.id.tv_class_number).isShown());
    }
}
