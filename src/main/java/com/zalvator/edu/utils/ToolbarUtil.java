/*
 * Sets the status bar to a colour value and picks icon contrast for it, each step only on API
 * levels that support it. Below Lollipop nothing changes.
 */
package com.zalvator.edu.utils;

import android.app.Activity;
import android.os.Build;
import android.support.v4.graphics.ColorUtils;
import android.view.View;

/**
 * 标题栏顶部（状态栏）的颜色
 */
public class ToolbarUtil {

    /**
     * 状态栏设为 color；浅色时状态栏图标改为深色，以便看得见
     */
    public static void setToolbarColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(color);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            // The other system UI flags are read and written back, so only the light-status-bar
            // bit changes. A luminance above 0.5, such as white at 1.0, asks for dark icons; black
            // at 0 clears the bit.
            int flags = decorView.getSystemUiVisibility();
            if (ColorUtils.calculateLuminance(color) > 0.5) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decorView.setSystemUiVisibility(flags);
        }
    }
}
