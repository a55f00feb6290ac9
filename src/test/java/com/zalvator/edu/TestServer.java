package com.zalvator.edu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvator.edu.ui.main.activity.LoginActivity;
import com.zalvator.edu.utils.KeyboardUtil;
import com.zalvator.edu.utils.cache.FileConstants;
import com.zalvator.edu.utils.net.HttpManager;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import server.Server;

/**
 * Shared by the tests that use the network: the server replacement with fresh sample data on a loopback port and the
 * app's screens started through Robolectric. HttpManager keeps the base URL of its first use, so the port chosen first
 * is kept for the whole test JVM (system property edu.test.port) and each start() binds a new server to it.
 */
public final class TestServer {
    public static final String PASSWORD = "123456";
    private static Server server;
    private static final List<ActivityController<?>> started = new ArrayList<>();

    private TestServer() {
    }

    /** A fresh server (sample data) for this test; also clears the app's guard against fast repeated launches and its files. */
    public static Server start() throws Exception {
        stop();
        int port = Integer.getInteger("edu.test.port", 0);
        server = new Server(port, Server.SAMPLE_DATA).start();
        System.setProperty("edu.test.port", String.valueOf(server.getPort()));
        HttpManager.baseUrl = server.getBaseUrl();
        // KeyboardUtil keeps the uptime of the last launch; the test clock starts again at each test
        Field last = KeyboardUtil.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
        // FileConstants fixes its paths (ROOT_PATH...) from the external storage folder of the test that loads it,
        // Robolectric gives each test a new one and FileProvider keeps the roots it read first: every test gets the
        // folder of those paths, emptied, and FileProvider reads its roots again
        Path storage = new File(FileConstants.ROOT_PATH).getParentFile().toPath();
        ShadowEnvironment.setExternalStorageDirectory(storage);
        if (Files.exists(storage)) {
            try (Stream<Path> files = Files.walk(storage)) {
                files.sorted(Comparator.reverseOrder()).filter(f -> !f.equals(storage)).forEach(f -> f.toFile().delete());
            }
        }
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        return server;
    }

    /** Destroys the screens this test started and stops the server. */
    public static void stop() {
        for (ActivityController<?> c : started) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished by the app
            }
        }
        started.clear();
        if (server != null) server.stop();
        server = null;
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent);
        started.add(c);
        c.setup();
        idle();
        return c.get();
    }

    /** The screen the app asked for last: checks its class and starts it as Android would. */
    public static <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen was opened", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return launch(type, intent);
    }

    /** Waits (in real time, for the server, while the main looper and its clock run on) until done holds. */
    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the app to ask for a new screen. */
    public static void waitForNext() {
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A user's tap: some time after the last one (the app drops launches and clicks that come too fast). */
    public static void click(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        view.performClick();
        idle();
    }

    public static void setText(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Logs in on the login screen as user (sample password); the app has then asked for its next screen. */
    public static LoginActivity logIn(String user) {
        LoginActivity login = launch(LoginActivity.class, null);
        setText(login, R.id.et_user_name, user);
        setText(login, R.id.et_user_pwd, PASSWORD);
        click(login.findViewById(R.id.btn_confirm));
        waitForNext();
        return login;
    }

    /** The shown row of a list holding that text. */
    public static View row(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + text + " in " + texts(list));
    }

    /** The innermost visible clickable view under root whose texts contain text. */
    public static View find(View root, String text) {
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

    /** Taps "确定" on the confirm dialog the app shows on that screen. */
    public static void confirm(FragmentActivity activity) {
        idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
                View ok = ((DialogFragment) f).getDialog().findViewById(R.id.tv_confirm);
                assertNotNull(ok);
                click(ok);
                return;
            }
        }
        throw new AssertionError("no dialog shown");
    }

    /** A call to the server as another client would make it (e.g. the teacher's app), answer as JSON text. */
    public static String post(String pathAndQuery) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.getBaseUrl() + pathAndQuery).openConnection();
        c.setRequestMethod("POST");
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return s.next();
        }
    }

    /** Every text shown on the screen (visible views only), in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence t = ((TextView) view).getText();
            if (t != null && t.toString().trim().length() > 0) out.add(t.toString().trim());
        }
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }
}
