/*
 * Stand-in for the Tencent IM SDK's TIMMessageExt (not served for the JVM: the served client needs Android ARM
 * native libraries and Tencent's cloud): a message's locator and the test whether a locator names it.
 */
package com.tencent.imsdk.ext.message;

import com.tencent.imsdk.TIMMessage;

public class TIMMessageExt {
    private final TIMMessage msg;

    public TIMMessageExt(TIMMessage msg) {
        this.msg = msg;
    }

    public TIMMessageLocator getMessageLocator() {
        return new TIMMessageLocator(msg.getMsgUniqueId());
    }

    public boolean checkEquals(TIMMessageLocator locator) {
        return locator != null && msg != null && locator.uniqueId == msg.getMsgUniqueId();
    }
}
