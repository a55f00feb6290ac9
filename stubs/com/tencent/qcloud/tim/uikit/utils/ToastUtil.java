/*
 * Stand-in for Tencent TUIKit's ToastUtil (UI kit of the IM SDK, not served for the JVM: the served client needs
 * Android ARM native libraries and Tencent's cloud): a short toast, shown on the main thread.
 */
package com.tencent.qcloud.tim.uikit.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.tencent.qcloud.tim.uikit.TUIKit;

public class ToastUtil {

    public static void toastShortMessage(final String message) {
        new Handler(Looper.getMainLooper()).post(
                () -> Toast.makeText(TUIKit.getAppContext(), message, Toast.LENGTH_SHORT).show());
    }
}
