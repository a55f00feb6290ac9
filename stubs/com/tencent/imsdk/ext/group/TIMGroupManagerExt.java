/*
 * Stand-in for the Tencent IM SDK's TIMGroupManagerExt (not served for the JVM: the served client needs Android ARM
 * native libraries and Tencent's cloud): the members of a group the signed-in user belongs to, from IMStore.
 */
package com.tencent.imsdk.ext.group;

import com.tencent.imsdk.IMStore;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.List;

public class TIMGroupManagerExt {
    private static final TIMGroupManagerExt instance = new TIMGroupManagerExt();

    public static TIMGroupManagerExt getInstance() {
        return instance;
    }

    public void getGroupMembers(String groupId, TIMValueCallBack<List<TIMGroupMemberInfo>> callback) {
        int code = IMStore.get().checkGroup(groupId);
        IMStore.result(callback, code, code == 0 ? IMStore.get().members(groupId) : null);
    }
}
