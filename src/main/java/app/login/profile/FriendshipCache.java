/*
 * Keeps an in-memory copy of the local IM friend list grouped by friend group name, rebuilt on
 * construction and whenever FriendshipEvent or RefreshEvent notifies it. Lookups scan every group
 * for a matching identifier and give null or an empty string when none matches. The singleton
 * stays registered with both events until clear unregisters it and drops the instance.
 */
package app.login.profile;

import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.ext.sns.TIMFriendGroup;
import com.tencent.imsdk.ext.sns.TIMFriendshipProxy;
import com.tencent.qcloud.event.FriendshipEvent;
import com.tencent.qcloud.event.RefreshEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

public class FriendshipCache extends Observable implements Observer {

    private final String tag = "FriendshipInfo";
    /**
     * Identifiers of every friend, in the order refresh reads them.
     */
    private List<String> identifiers = new ArrayList<>();
    /**
     * Group name to that group's profiles; a second group with the same name replaces the first
     * one's list.
     */
    private Map<String, List<ImUserProfile>> profiles = new HashMap<>();
    private static FriendshipCache instance;

    private FriendshipCache() {
        init();
    }

    public static synchronized FriendshipCache getInstance() {
        if (instance == null) {
            instance = new FriendshipCache();
        }
        return instance;
    }

    @Override
    public void update(Observable observable, Object data) {
        refresh();
    }

    private void init() {
        FriendshipEvent.getInstance().addObserver(this);
        RefreshEvent.getInstance().addObserver(this);
        refresh();
    }

    // 按好友分组重新读取本地好友资料
    private void refresh() {
        // Both collections are emptied first so a refresh reflects only the current friend list.
        identifiers.clear();
        profiles.clear();
        for (TIMFriendGroup group : TIMFriendshipProxy.getInstance().getFriendsByGroups(null)) {
            List<ImUserProfile> list = new ArrayList<>();
            for (TIMUserProfile profile : group.getProfiles()) {
                list.add(new ImUserProfile(profile));
                identifiers.add(profile.getIdentifier());
            }
            profiles.put(group.getGroupName(), list);
        }
    }

    /**
     * Returns the first match in map iteration order; identify must not be null, since equals is
     * called on it.
     */
    public ImUserProfile findProfile(String identify) {
        for (String group : profiles.keySet()) {
            for (ImUserProfile profile : profiles.get(group)) {
                if (identify.equals(profile.getIdentifier())) return profile;
            }
        }
        return null;
    }

    /**
     * An unknown identifier yields an empty string rather than null.
     */
    public String getFaceUrl(String identify) {
        ImUserProfile profile = findProfile(identify);
        if (profile == null) return "";
        return profile.getFaceUrl();
    }

    public String getUserId(String identify) {
        ImUserProfile profile = findProfile(identify);
        if (profile == null) return "";
        return profile.getUserId();
    }

    public void clear() {
        if (instance == null) return;
        FriendshipEvent.getInstance().deleteObserver(this);
        RefreshEvent.getInstance().deleteObserver(this);
        identifiers.clear();
        profiles.clear();
        instance = null;
    }
}
