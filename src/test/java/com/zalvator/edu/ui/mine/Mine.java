package com.zalvator.edu.ui.mine;

import static com.zalvator.edu.TestServer.click;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalvator.edu.R;
import com.zalvator.edu.TestServer;
import com.zalvator.edu.ui.main.activity.MainActivity;

import java.time.Duration;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Shared by the "mine" tests: log in through the login screen, open screens the way the app asks for them. */
final class Mine {
    private Mine() {
    }

    /** Logs in as user and returns the main screen showing its third page (MineFragment). */
    static MainActivity logIn(String user) {
        TestServer.logIn(user);
        MainActivity main = TestServer.next(MainActivity.class);
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(2);
        TestServer.idle();
        return main;
    }

    /** Logs in as user and returns the view of the main screen's third page. */
    static View page(String user) {
        ViewPager pager = logIn(user).findViewById(R.id.view_pager);
        View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(2).getView();
        // the main screen's pages are kept between logins: start at the top of the list
        ((RecyclerView) page.findViewById(R.id.recycle_mine)).scrollToPosition(0);
        TestServer.idle();
        return page;
    }

    /** Starts the screen the app asked for last (checking its class), after the app's double-launch guard has passed. */
    static <T extends Activity> T open(Class<T> type) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return TestServer.next(type);
    }

    /** The Intent the app asked for last, without starting it. */
    static Intent nextIntent() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Taps the confirm button of the dialog shown last. */
    static void confirm() {
        TestServer.idle();
        Dialog d = ShadowDialog.getLatestDialog();
        click(d.findViewById(R.id.tv_confirm));
    }

    static boolean shows(Activity a, String text) {
        return TestServer.texts(a.getWindow().getDecorView()).contains(text);
    }

    static View view(Activity a, int id) {
        return a.findViewById(id);
    }
}
