package com.zalvator.edu.ui.message;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalvator.edu.R;
import com.zalvator.edu.TestServer;
import com.zalvator.edu.ui.main.activity.MainActivity;
import com.zalvator.edu.ui.main.activity.SplashActivity;
import com.zalvator.edu.utils.SharedPrefsUtils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.Consumer;

import org.robolectric.RuntimeEnvironment;

import server.Server;

/** Shared steps of the message-area tests: fresh IM data, signing in through the splash, rows and dialogs. */
final class MessageScreens {
    private MessageScreens() {
    }

    /** A fresh copy of the sample data for the IM stand-in, its "im" section changed by edit (may be null). */
    static void imData(Consumer<JsonObject> edit) throws Exception {
        String json = new String(Files.readAllBytes(Paths.get(Server.SAMPLE_DATA)), StandardCharsets.UTF_8);
        JsonObject data = new JsonParser().parse(json).getAsJsonObject();
        if (edit != null) edit.accept(data.getAsJsonObject("im"));
        File f = File.createTempFile("im-data", ".json");
        f.deleteOnExit();
        Files.write(f.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty("edu.imData", f.getPath());
    }

    /** An IM message for imData: {type, from, to, time, text, read}. */
    static JsonObject message(String type, String from, String to, long time, String text, boolean read) {
        JsonObject m = new JsonObject();
        m.addProperty("type", type);
        m.addProperty("from", from);
        m.addProperty("to", to);
        m.addProperty("time", time);
        m.addProperty("text", text);
        m.addProperty("read", read);
        return m;
    }

    /** Signs in as 李明 (u1) through the splash with the saved account; the main screen it opens. */
    static MainActivity signIn() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SharedPrefsUtils.putValue(app, "userName", "student");
        SharedPrefsUtils.putValue(app, "userPwd", TestServer.PASSWORD);
        TestServer.launch(SplashActivity.class, null);
        TestServer.waitForNext();
        return TestServer.next(MainActivity.class);
    }

    static RecyclerView list(View root, int id) {
        return (RecyclerView) root.findViewById(id);
    }

    static ViewGroup content(android.app.Activity a) {
        return (ViewGroup) a.findViewById(android.R.id.content);
    }
}
