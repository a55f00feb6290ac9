/*
 * Stand-in for the Tencent IM SDK's TIMSdkConfig (not served for the JVM: the served client needs Android ARM
 * native libraries and Tencent's cloud): the app id and log level given to TIMManager.init.
 */
package com.tencent.imsdk;

public class TIMSdkConfig {
    final int sdkAppId;
    TIMLogLevel logLevel = TIMLogLevel.DEBUG;

    public TIMSdkConfig(int sdkAppId) {
        this.sdkAppId = sdkAppId;
    }

    public TIMSdkConfig setLogLevel(TIMLogLevel logLevel) {
        this.logLevel = logLevel;
        return this;
    }
}
