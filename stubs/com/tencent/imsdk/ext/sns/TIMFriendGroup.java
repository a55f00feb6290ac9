/*
 * Stand-in for the Tencent IM SDK's TIMFriendGroup (not served for the JVM: the served client needs Android ARM
 * native libraries and Tencent's cloud): a named group of friends.
 */
package com.tencent.imsdk.ext.sns;

import com.tencent.imsdk.TIMUserProfile;

import java.util.List;

public class TIMFriendGroup {
    private final String groupName;
    private final List<TIMUserProfile> profiles;

    TIMFriendGroup(String groupName, List<TIMUserProfile> profiles) {
        this.groupName = groupName;
        this.profiles = profiles;
    }

    public String getGroupName() {
        return groupName;
    }

    public List<TIMUserProfile> getProfiles() {
        return profiles;
    }
}
