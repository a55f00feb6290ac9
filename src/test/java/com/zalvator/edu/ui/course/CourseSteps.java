package com.zalvator.edu.ui.course;

import static com.zalvator.edu.TestServer.click;
import static com.zalvator.edu.TestServer.setText;
import static com.zalvator.edu.TestServer.texts;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.zalvator.edu.R;
import com.zalvator.edu.TestServer;
import com.zalvator.edu.ui.course.activity.VideoActivity;
import com.zalvator.edu.ui.main.activity.LoginActivity;
import com.zalvator.edu.ui.main.activity.MainActivity;

import org.robolectric.shadows.ShadowMediaPlayer;

/** Shared steps of the course-area tests: signing in, the course page, finding rows and views by their text. */
final class CourseSteps {
    private CourseSteps() {
    }

    /** A fresh server and download store for this test (the store is a singleton over the app's database). */
    static server.Server start() throws Exception {
        java.lang.reflect.Field store = com.zalvator.edu.dao.FileDownDbManager.class.getDeclaredField("instance");
        store.setAccessible(true);
        store.set(null, null);
        return TestServer.start();
    }

    /** Signs in as the student (李明, courses c1 and c2) through the login screen; the main screen it opens. */
    static MainActivity signIn() {
        // the player stand-in plays any address as a 60 s medium
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        LoginActivity login = TestServer.launch(LoginActivity.class, null);
        setText(login, R.id.et_user_name, "student");
        setText(login, R.id.et_user_pwd, TestServer.PASSWORD);
        click(login.findViewById(R.id.btn_confirm));
        TestServer.waitForNext();
        return TestServer.next(MainActivity.class);
    }

    /** The course page (second tab) of the main screen, once its projects are shown. */
    static RecyclerView coursePage(MainActivity main) {
        click(find(main.findViewById(R.id.ctl_table), "课程"));
        RecyclerView list = main.findViewById(R.id.recycle_course);
        TestServer.waitFor(() -> list.getChildCount() > 0);
        return list;
    }

    /** The innermost visible clickable view under root whose texts contain text. */
    static View find(View root, String text) {
        View found = null;
        for (View v : root.getTouchables()) {
            if (texts(v).contains(text) && (found == null || isAncestor(found, v))) found = v;
        }
        if (found == null) throw new AssertionError("no " + text + " in " + texts(root));
        return found;
    }

    private static boolean isAncestor(View parent, View child) {
        for (Object p = child.getParent(); p instanceof View; p = ((View) p).getParent()) {
            if (p == parent) return true;
        }
        return false;
    }

    /** The row of a list holding that text. */
    static View row(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + text + " in " + texts(list));
    }

    /** The player of the course page's first video (会计是什么, c1). */
    static VideoActivity openVideo() {
        RecyclerView list = coursePage(signIn());
        click(find(list, "会计是什么（视频）"));
        return TestServer.next(VideoActivity.class);
    }

    /** Taps "确定" on the confirm dialog shown on that screen. */
    static void confirm(FragmentActivity activity) {
        TestServer.idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
                click(((DialogFragment) f).getDialog().findViewById(R.id.tv_confirm));
                return;
            }
        }
        throw new AssertionError("no dialog shown");
    }
}
