/*
 * Stand-in for Xiaomi push's MiPushClient (not served on Maven Central; push services are not
 * rebuilt here): registration is only recorded, and there are no push notifications to clear.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;

public final class MiPushClient {

    private static String registeredAppId;

    private MiPushClient() {
    }

    public static void registerPush(Context context, String appId, String appKey) {
        registeredAppId = appId;
    }

    public static void unregisterPush(Context context) {
        registeredAppId = null;
    }

    /** 清除小米推送显示的通知：本替代品不显示通知，无可清除 */
    public static void clearNotification(Context context) {
    }
}
