/*
 * Stand-in for the Tencent IM SDK's TIMFriendshipManager (not served for the JVM: the served client needs Android
 * ARM native libraries and Tencent's cloud): the signed-in user's own profile and other users' profiles, from
 * IMStore.
 */
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMFriendshipManager {
    private static final TIMFriendshipManager instance = new TIMFriendshipManager();

    public static TIMFriendshipManager getInstance() {
        return instance;
    }

    public void getSelfProfile(TIMValueCallBack<TIMUserProfile> callback) {
        String self = IMStore.get().loginUser();
        IMStore.result(callback, self == null ? IMStore.ERR_NOT_LOGGED_IN : 0, IMStore.get().profile(self));
    }

    /** Profiles of the known users among identifiers; an error when none is known. */
    public void getUsersProfile(List<String> identifiers, boolean forceUpdate,
                                TIMValueCallBack<List<TIMUserProfile>> callback) {
        List<TIMUserProfile> list = new ArrayList<>();
        if (identifiers != null) {
            for (String id : identifiers) {
                TIMUserProfile p = IMStore.get().profile(id);
                if (p != null) list.add(p);
            }
        }
        int code = IMStore.get().loginUser() == null ? IMStore.ERR_NOT_LOGGED_IN
                : list.isEmpty() ? IMStore.ERR_INVALID_ACCOUNT : 0;
        IMStore.result(callback, code, list);
    }
}
