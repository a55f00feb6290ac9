package com.zalvator.edu;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvator.edu.ui.main.activity.LoginActivity;
import com.zalvator.edu.ui.main.activity.MainActivity;
import com.zalvator.edu.ui.main.activity.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The program's start (README): the server replacement with its sample data, then SplashActivity under Robolectric;
 * each screen that opens is printed with the texts it shows. The login screen is filled with the sample account
 * (-Dedu.user / -Dedu.password to choose another). The last screen is saved as target/start-chain.png.
 * Not part of the default test run (its name matches no test pattern): mvn test -Dtest=StartChainLauncher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartChainLauncher {

    @Test
    public void run() throws Exception {
        System.out.println("server replacement: " + TestServer.start().getBaseUrl());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity screen = TestServer.launch(SplashActivity.class, null);
        while (true) {
            boolean login = screen instanceof LoginActivity;
            if (login) {
                print(screen);
                String user = System.getProperty("edu.user", "student");
                System.out.println("   -> logging in as " + user);
                TestServer.setText(screen, R.id.et_user_name, user);
                TestServer.setText(screen, R.id.et_user_pwd, System.getProperty("edu.password", TestServer.PASSWORD));
                TestServer.click(screen.findViewById(R.id.btn_confirm));
            }
            boolean more = true;
            try {
                TestServer.waitForNext();
            } catch (AssertionError noMoreScreens) {
                more = false;
            }
            if (!login) print(screen); // once it has loaded what it shows
            if (screen instanceof MainActivity) {
                ViewPager pages = screen.findViewById(R.id.view_pager);
                for (int i = 1; i < pages.getAdapter().getCount(); i++) {
                    pages.setCurrentItem(i, false);
                    long settled = System.currentTimeMillis() + 1500;
                    TestServer.waitFor(() -> System.currentTimeMillis() > settled);
                    print(screen, ", page " + (i + 1));
                }
            }
            if (!more) break;
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            screen = TestServer.next(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class));
        }
        View root = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start-chain.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("last screen saved as " + png.getAbsolutePath());
        TestServer.stop();
    }

    private static void print(Activity screen) {
        print(screen, "");
    }

    private static void print(Activity screen, String part) {
        System.out.println("== " + screen.getClass().getName() + part);
        shown(screen.getWindow().getDecorView());
    }

    /** The texts on the screen (not those of pages laid out beside it), in layout order. */
    private static void shown(View view) {
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) return;
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) {
            System.out.println("   " + ((TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) shown(((ViewGroup) view).getChildAt(i));
        }
    }
}
