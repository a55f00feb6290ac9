/*
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk; not served for the JVM: the served client needs Android ARM
 * native libraries and Tencent's cloud): TIMGroupReceiveMessageOpt, a member's receive option for a group.
 */
package com.tencent.imsdk;

public enum TIMGroupReceiveMessageOpt {
    ReceiveAndNotify, NotReceive, ReceiveNotNotify
}
