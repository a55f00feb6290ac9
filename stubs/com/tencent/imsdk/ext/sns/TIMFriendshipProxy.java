/*
 * Stand-in for the Tencent IM SDK's TIMFriendshipProxy (not served for the JVM: the served client needs Android ARM
 * native libraries and Tencent's cloud): the local cache of the signed-in user's friends, by friend group.
 */
package com.tencent.imsdk.ext.sns;

import com.tencent.imsdk.IMStore;
import com.tencent.imsdk.TIMUserProfile;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TIMFriendshipProxy {
    private static final TIMFriendshipProxy instance = new TIMFriendshipProxy();

    public static TIMFriendshipProxy getInstance() {
        return instance;
    }

    /** The friend groups of those names (all when null) with their friends' profiles. */
    public List<TIMFriendGroup> getFriendsByGroups(List<String> groupNames) {
        List<TIMFriendGroup> list = new ArrayList<>();
        for (Map.Entry<String, List<TIMUserProfile>> e : IMStore.get().friends(groupNames).entrySet()) {
            list.add(new TIMFriendGroup(e.getKey(), e.getValue()));
        }
        return list;
    }
}
