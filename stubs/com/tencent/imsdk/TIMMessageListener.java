/*
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk; not served for the JVM: the served client needs Android ARM
 * native libraries and Tencent's cloud): TIMMessageListener; receives the messages that reached the user's
 * conversations while signed out, after login.
 */
package com.tencent.imsdk;

import java.util.List;

public interface TIMMessageListener {
    boolean onNewMessages(List<TIMMessage> msgs);
}
