/*
 * Stand-in for the Tencent IM SDK's TIMGroupCacheInfo (not served for the JVM: the served client needs Android ARM
 * native libraries and Tencent's cloud): a cached group.
 */
package com.tencent.imsdk.ext.group;

public class TIMGroupCacheInfo {
    private final TIMGroupDetailInfo groupInfo;

    TIMGroupCacheInfo(TIMGroupDetailInfo groupInfo) {
        this.groupInfo = groupInfo;
    }

    public TIMGroupDetailInfo getGroupInfo() {
        return groupInfo;
    }
}
