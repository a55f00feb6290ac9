/*
 * Stand-in for the Tencent IM SDK's TIMMessageLocator (not served for the JVM: the served client needs Android ARM
 * native libraries and Tencent's cloud): names one message (handed to the revoked listener).
 */
package com.tencent.imsdk.ext.message;

public class TIMMessageLocator {
    final long uniqueId;

    TIMMessageLocator(long uniqueId) {
        this.uniqueId = uniqueId;
    }
}
