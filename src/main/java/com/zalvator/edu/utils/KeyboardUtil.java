/*
 * Groups static helpers that show, hide or toggle the soft keyboard through the system
 * InputMethodManager, plus a click throttle whose one timestamp is shared by every caller in the
 * process. The keyboard helpers look up the manager on each call and do nothing when it is
 * unavailable.
 */
package com.zalvator.edu.utils;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘工具类，也用于防止重复点击
 */
public class KeyboardUtil {

    /** 两次打开页面的最短间隔（毫秒） */
    private static final long MIN_CLICK_INTERVAL = 500;
    /**
     * Uptime of the last call that was let through. It stays 0 until the first call, so the first
     * call never counts as fast.
     */
    private static long lastClickTime;

    /**
     * 距上次调用不足 MIN_CLICK_INTERVAL 时返回 true
     */
    public static boolean isFastDoubleClick() {
        long time = SystemClock.uptimeMillis();
        // A fast call leaves lastClickTime unchanged, so the window is measured from the last
        // accepted call. With calls at 1000, 1300 and 1600 ms, the second returns true and the
        // third false, because 600 ms have passed since 1000.
        if (lastClickTime != 0 && time - lastClickTime < MIN_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    public static void showKeyboard(Context context, View view) {
        // Focus comes first so showSoftInput has a focused view for the keyboard.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideSoftInput(Context context, View view) {
        hideKeyboard(context, view);
    }

    public static void toggleSoftInput(Context context, View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The toggle acts on the input method as a whole; the view is only given focus
            // beforehand.
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 页面销毁时收起键盘
     */
    public static void release(Activity activity) {
        // Only a focused view gives a window token to hide the keyboard from; with no focus
        // nothing is done.
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            hideKeyboard(activity, focus);
        }
    }
}
