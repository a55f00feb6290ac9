/*
 * Stand-in for the Tencent IM SDK's TIMMessageRevokedListener (not served for the JVM: the served client needs
 * Android ARM native libraries and Tencent's cloud): told when a message of the user's conversations is revoked.
 */
package com.tencent.imsdk.ext.message;

public interface TIMMessageRevokedListener {
    void onMessageRevoked(TIMMessageLocator locator);
}
