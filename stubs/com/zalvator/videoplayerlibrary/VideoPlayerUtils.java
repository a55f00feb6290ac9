/*
 * Stand-in for the player module's VideoPlayerUtils (com.zalvator.videoplayerlibrary, the maker's
 * own module, not served on Maven Central): time formatting for the controller, plus the player's
 * own helpers (finding the Activity of a view, remembering where each URL was left off).
 */
package com.zalvator.videoplayerlibrary;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import java.util.Locale;

public final class VideoPlayerUtils {

    private static final String POSITION_PREFS = "video_player_play_position";

    private VideoPlayerUtils() {
    }

    /**
     * 毫秒转为 mm:ss，一小时以上为 HH:mm:ss；不在 0 到 24 小时之间时为 00:00
     */
    public static String formatTime(long milliseconds) {
        if (milliseconds <= 0 || milliseconds >= 24L * 60 * 60 * 1000) {
            return "00:00";
        }
        long totalSeconds = milliseconds / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        return hours > 0
                ? String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds)
                : String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
    }

    static Activity scanForActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    static void savePlayPosition(Context context, String url, long position) {
        if (url == null) return;
        context.getSharedPreferences(POSITION_PREFS, Context.MODE_PRIVATE).edit().putLong(url, position).apply();
    }

    static long getSavedPlayPosition(Context context, String url) {
        if (url == null) return 0;
        return context.getSharedPreferences(POSITION_PREFS, Context.MODE_PRIVATE).getLong(url, 0);
    }
}
