/*
 * Tracks whether the app's activities are in the foreground: a resume sets the flag at once, while
 * a pause schedules a check 500 ms later that clears it only if no activity has resumed in
 * between. The delay lets one activity pause and the next resume during a transition without the
 * app counting as backgrounded. A single eagerly created instance holds the state, and
 * isForeground exposes the flag that MessageNotifier consults.
 */
package com.zalvator.edu.utils.push;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

/**
 * des:是否在前台显示
 */

public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    private static String TAG = "a";

    private static ActivityLifecycleTracker instance = new ActivityLifecycleTracker();

    private final int delayMillis = 500;
    private Runnable backgroundCheck;
    private Handler handler;
    private boolean foreground = false;
    private boolean paused = true;

    private ActivityLifecycleTracker() {
        // new Handler() binds to the creating thread's Looper, so the instance must first be
        // touched on a thread that has one, such as the main thread.
        handler = new Handler();
    }

    public static ActivityLifecycleTracker getInstance() {
        return instance;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        paused = false;
        foreground = true;

        if (backgroundCheck != null) {
            handler.removeCallbacks(backgroundCheck);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        paused = true;
        if (backgroundCheck != null) {
            handler.removeCallbacks(backgroundCheck);
        }

        handler.postDelayed(backgroundCheck = new Runnable() {
            @Override
            public void run() {
                if (foreground && paused) {
                    foreground = false;
                    Log.i(TAG, "went background");
                } else {
                    Log.i(TAG, "still foreground");
                }
            }
        }, delayMillis);
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    public boolean isForeground() {
        return foreground;
    }

}
