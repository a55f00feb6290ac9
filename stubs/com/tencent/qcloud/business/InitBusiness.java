/*
 * Stand-in for the Tencent IM SDK demo's InitBusiness (presentation helper of the IM SDK, absent from the tree; the
 * SDK is not served for the JVM: the served client needs Android ARM native libraries and Tencent's cloud):
 * initialises the IM SDK stand-in with the app id and the log level (a TIMLogLevel ordinal).
 */
package com.tencent.qcloud.business;

import android.content.Context;

import com.tencent.imsdk.TIMLogLevel;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMSdkConfig;
import com.tencent.qcloud.sdk.Constant;

public class InitBusiness {

    private InitBusiness() {
    }

    public static void start(Context context, int logLevel) {
        TIMLogLevel[] levels = TIMLogLevel.values();
        TIMSdkConfig config = new TIMSdkConfig(Constant.SDK_APPID)
                .setLogLevel(levels[Math.max(0, Math.min(logLevel, levels.length - 1))]);
        TIMManager.getInstance().init(context, config);
    }
}
