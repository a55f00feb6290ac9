package com.zalvator.edu.ui.exam;

import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import app.session.UserInfo;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.zalvator.edu.R;
import com.zalvator.edu.TestServer;
import com.zalvator.edu.base.ActivityStack;
import com.zalvator.edu.utils.StringCodecUtil;
import com.zalvator.edu.utils.net.LiveApiClient;
import com.zhouyou.recyclerview.XRecyclerView;

import java.lang.reflect.Field;

/** Shared steps of the exam, live and news tests: a signed-in user, a fragment on screen, list rows. */
public final class ExamLiveSteps {
    private ExamLiveSteps() {
    }

    /** The session the login screen would keep for that account (token and user id); no live login yet. */
    public static void signIn(String account) throws Exception {
        String answer = TestServer.post("login?accountName=" + account + "&password=" + StringCodecUtil.encode(TestServer.PASSWORD));
        UserInfo.setInstance(new Gson().fromJson(new JsonParser().parse(answer).getAsJsonObject().get("data"), UserInfo.class));
        LiveApiClient.getInstance().setLoginInfo(null);
    }

    /** Shows the fragment on a screen (a page that loads when visible still waits for setUserVisibleHint). */
    public static <F extends Fragment> F show(F fragment) {
        AppCompatActivity host = TestServer.launch(AppCompatActivity.class, null);
        // the app's screens (BaseActivity) keep themselves on the stack its dialogs show on
        ActivityStack.getInstance().pushActivity(host);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        TestServer.idle();
        return fragment;
    }

    /** The list's pull-to-refresh / load-more listener, as the user's gestures reach it. */
    public static XRecyclerView.LoadingListener gestures(XRecyclerView list) throws Exception {
        Field f = XRecyclerView.class.getDeclaredField("loadingListener");
        f.setAccessible(true);
        return (XRecyclerView.LoadingListener) f.get(list);
    }

    /** Lets the app's requests to the server run for a while (for answers that change nothing visible). */
    public static void settle() {
        long end = System.currentTimeMillis() + 1500;
        TestServer.waitFor(() -> System.currentTimeMillis() > end);
    }

}
