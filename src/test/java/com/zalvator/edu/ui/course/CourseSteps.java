package com.zalvator.edu.ui.course;

import static com.zalvator.edu.TestServer.click;

import android.support.v7.widget.RecyclerView;

import com.zalvator.edu.R;
import com.zalvator.edu.TestServer;
import com.zalvator.edu.ui.course.activity.VideoActivity;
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
        TestServer.logIn("student");
        return TestServer.next(MainActivity.class);
    }

    /** The course page (second tab) of the main screen, once its projects are shown. */
    static RecyclerView coursePage(MainActivity main) {
        click(TestServer.find(main.findViewById(R.id.ctl_table), "课程"));
        RecyclerView list = main.findViewById(R.id.recycle_course);
        TestServer.waitFor(() -> list.getChildCount() > 0);
        return list;
    }

    /** The player of the course page's first video (会计是什么, c1). */
    static VideoActivity openVideo() {
        RecyclerView list = coursePage(signIn());
        click(TestServer.find(list, "会计是什么（视频）"));
        return TestServer.next(VideoActivity.class);
    }

}
