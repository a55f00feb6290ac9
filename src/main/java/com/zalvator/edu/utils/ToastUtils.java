/*
 * Shows toast messages through one shared Toast, so a new message replaces the current text
 * instead of queuing another toast.
 */
package com.zalvator.edu.utils;

import android.content.Context;
import android.widget.Toast;

import com.zalvator.edu.base.MyApplication;

public class ToastUtils {

	private static Toast toast;
	private static boolean enabled = true;

	public static void showToast(Context context, CharSequence text) {
		showToast(context,text, 1500);
	}
	public static void showToast(CharSequence text) {
		showToast(MyApplication.getAppContext(), text, 1500);
	}

	public static void showToast(Context context, CharSequence text, int duration) {
		if (enabled) {
			// The first call's context and duration create the Toast. Later calls only change the
			// text, so their duration is ignored.
			if (toast == null) {
				toast = Toast.makeText(context, text, duration);
			} else {
				toast.setText(text);
			}
			toast.show();
		}
	}
}
