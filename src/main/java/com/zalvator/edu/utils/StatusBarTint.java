/*
 * Puts a plain view, as tall as the status bar, at the top of the activity's decor view and
 * colours it on request. The view starts hidden; setStatusBarEnabled shows it, setStatusBarColor
 * paints it, and the two setTint methods forward to them.
 */
package com.zalvator.edu.utils;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * KitKat 半透明状态栏下，在状态栏位置画一块颜色
 */
public class StatusBarTint {

    private final Activity activity;
    private final View tintView;

    public StatusBarTint(Activity activity) {
        this.activity = activity;
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        tintView = new View(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, StatusBarUtils.getStatusBarHeight(activity));
        params.gravity = Gravity.TOP;
        tintView.setLayoutParams(params);
        tintView.setVisibility(View.GONE);
        // Each new instance adds another view, so one instance per activity keeps a single tint.
        decorView.addView(tintView);
    }

    public void setStatusBarEnabled(boolean enabled) {
        tintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    /**
     * @param colorRes 颜色资源
     */
    public void setStatusBarColor(int colorRes) {
        // colorRes is a resource id resolved through the activity, not a colour value.
        tintView.setBackgroundColor(ContextCompat.getColor(activity, colorRes));
    }

    public void setTintEnabled(boolean enabled) {
        setStatusBarEnabled(enabled);
    }

    public void setTintColor(int colorRes) {
        setStatusBarColor(colorRes);
    }
}
