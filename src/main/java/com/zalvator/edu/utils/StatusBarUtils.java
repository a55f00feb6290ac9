/*
 * Adjusts the system status bar of an activity: makes it transparent so content draws beneath it,
 * switches its icons between light and dark, and reads its height. setStatusBarColor picks the
 * mechanism by API level, then hides the activity's toolbar and lets the first content view extend
 * under the bar.
 */
package com.zalvator.edu.utils;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.zalvator.edu.R;
import com.zalvator.edu.base.BaseActivity;


/**
 * 沉浸式状态栏
 */
public class StatusBarUtils {

	/**
	 * 实现状态栏颜色设置
	 */
	public static void setStatusBarColor(BaseActivity mActivity, StatusBarTint tintManager) {
		Window window = mActivity.getWindow();
		// API 21 and above set the window color directly, and 19 to 20 go through StatusBarTint.
		// Earlier levels skip straight to the layout steps.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			window.setStatusBarColor(Color.TRANSPARENT);
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			if (tintManager == null) {
				// A helper created here stays local to this method, and the caller's reference is
				// not updated.
				tintManager = new StatusBarTint(mActivity);
				tintManager.setTintEnabled(true);
			}
			tintManager.setTintColor(R.color.transparent);
		}
		mActivity.getToolbar().setVisibility(View.GONE);
		ViewGroup mContentView = (ViewGroup) mActivity.findViewById(android.R.id.content);
		View mChildView = mContentView.getChildAt(0);
		if (mChildView != null) {
			// With fitsSystemWindows off, the view gets no top inset padding, so its layout starts
			// under the status bar.
			ViewCompat.setFitsSystemWindows(mChildView, false);
		}
	}

	public static void setLightStatusBar(AppCompatActivity mActivity, boolean isLight) {
			if (isLight) {
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					// setSystemUiVisibility replaces the whole flag set, so any other UI flags are
					// cleared. The false branch resets all flags to 0 at every API level.
					mActivity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
				}
			} else {
				mActivity.getWindow().getDecorView().setSystemUiVisibility(0);
			}
	}

	/**
	 * 获取状态栏高度
	 * */
	public static int getStatusBarHeight(Context context) {
		int result = 0;
		int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen",
				"android");
		// getIdentifier returns 0 when the system dimension is absent, and the height then stays
		// 0.
		if (resourceId > 0) {
			result = context.getResources().getDimensionPixelSize(resourceId);
		}
		return result;
	}
}
