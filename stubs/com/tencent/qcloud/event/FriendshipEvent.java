/*
 * Stand-in for the Tencent IM SDK demo's FriendshipEvent (presentation helper of the IM SDK, absent from the tree;
 * the SDK is not served for the JVM: the served client needs Android ARM native libraries and Tencent's cloud): the
 * Observable for friendship changes, whose observers get a NotifyCmd. The IM stand-in offers no member that changes
 * friendships (the app calls none), so nothing is posted here.
 */
package com.tencent.qcloud.event;

import com.tencent.imsdk.TIMUserConfig;

import java.util.Observable;

public class FriendshipEvent extends Observable {

    private static volatile FriendshipEvent instance;

    private FriendshipEvent() {
    }

    public static FriendshipEvent getInstance() {
        if (instance == null) {
            synchronized (FriendshipEvent.class) {
                if (instance == null) {
                    instance = new FriendshipEvent();
                }
            }
        }
        return instance;
    }

    public TIMUserConfig init(TIMUserConfig config) {
        return config;
    }

    public enum NotifyType {
        ADD_REQ, READ_MSG, ADD
    }

    public static class NotifyCmd {
        public final NotifyType type;
        public final Object data;

        public NotifyCmd(NotifyType type, Object data) {
            this.type = type;
            this.data = data;
        }
    }
}
