/*
 * Stand-in for the Tencent IM SDK's TIMGroupDetailInfo (not served for the JVM: the served client needs Android ARM
 * native libraries and Tencent's cloud): a group's id, name, type ("Public", "Private", "ChatRoom"), face url,
 * owner and member count.
 */
package com.tencent.imsdk.ext.group;

public class TIMGroupDetailInfo {
    private final String groupId, groupName, groupType, faceUrl, groupOwner;
    private final long memberNum;

    TIMGroupDetailInfo(String groupId, String groupName, String groupType, String faceUrl, String groupOwner,
                       long memberNum) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.groupType = groupType;
        this.faceUrl = faceUrl;
        this.groupOwner = groupOwner;
        this.memberNum = memberNum;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGroupType() {
        return groupType;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public String getGroupOwner() {
        return groupOwner;
    }

    public long getMemberNum() {
        return memberNum;
    }
}
