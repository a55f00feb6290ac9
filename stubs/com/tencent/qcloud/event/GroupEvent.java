/*
 * Stand-in for the Tencent IM SDK demo's GroupEvent (presentation helper of the IM SDK, absent from the tree; the
 * SDK is not served for the JVM: the served client needs Android ARM native libraries and Tencent's cloud): the
 * Observable for group changes, whose observers get a NotifyCmd (ADD/UPDATE with a TIMGroupCacheInfo, DEL with the
 * group id). The IM stand-in offers no member that changes groups (the app calls none), so nothing is posted here.
 */
package com.tencent.qcloud.event;

import com.tencent.imsdk.TIMUserConfig;

import java.util.Observable;

public class GroupEvent extends Observable {

    private static volatile GroupEvent instance;

    private GroupEvent() {
    }

    public static GroupEvent getInstance() {
        if (instance == null) {
            synchronized (GroupEvent.class) {
                if (instance == null) {
                    instance = new GroupEvent();
                }
            }
        }
        return instance;
    }

    public TIMUserConfig init(TIMUserConfig config) {
        return config;
    }

    public enum NotifyType {
        ADD, DEL, UPDATE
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
