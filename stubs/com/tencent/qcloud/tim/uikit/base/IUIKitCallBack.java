/*
 * Stand-in for Tencent TUIKit's IUIKitCallBack (UI kit of the IM SDK, not served for the JVM: the served client
 * needs Android ARM native libraries and Tencent's cloud): the result of a TUIKit operation.
 */
package com.tencent.qcloud.tim.uikit.base;

public interface IUIKitCallBack {
    void onSuccess(Object data);

    void onError(String module, int errCode, String errMsg);
}
