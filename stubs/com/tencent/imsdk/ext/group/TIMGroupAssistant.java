/*
 * Stand-in for the Tencent IM SDK's TIMGroupAssistant (not served for the JVM: the served client needs Android ARM
 * native libraries and Tencent's cloud): the local cache of the groups the signed-in user belongs to.
 */
package com.tencent.imsdk.ext.group;

import com.tencent.imsdk.IMStore;

import java.util.ArrayList;
import java.util.List;

public class TIMGroupAssistant {
    private static final TIMGroupAssistant instance = new TIMGroupAssistant();

    public static TIMGroupAssistant getInstance() {
        return instance;
    }

    /** The signed-in user's groups (only those of groupIds when not null). */
    public List<TIMGroupCacheInfo> getGroups(List<String> groupIds) {
        List<TIMGroupCacheInfo> list = new ArrayList<>();
        for (IMStore.Group g : IMStore.get().groupsOfLoginUser(groupIds)) {
            list.add(new TIMGroupCacheInfo(new TIMGroupDetailInfo(g.id, g.name, g.type, g.face, g.owner,
                    g.members.size())));
        }
        return list;
    }
}
