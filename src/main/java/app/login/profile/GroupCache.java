/*
 * Caches the IM SDK's groups in memory keyed by group type, rebuilding the map when built and
 * whenever GroupEvent or RefreshEvent notifies it. Lookups by id scan all types and fall back to
 * an empty string or zero when the group is unknown. release unregisters the singleton and clears
 * it so the next getInstance starts fresh.
 */
package app.login.profile;

import com.tencent.imsdk.ext.group.TIMGroupAssistant;
import com.tencent.imsdk.ext.group.TIMGroupCacheInfo;
import com.tencent.qcloud.event.GroupEvent;
import com.tencent.qcloud.event.RefreshEvent;
import com.zalvator.edu.ui.main.data.GroupInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

public class GroupCache implements Observer {

    private static GroupCache instance;

    // 群类型 -> 群
    private Map<String, List<GroupInfo>> groups = new LinkedHashMap<>();

    private GroupCache() {
        GroupEvent.getInstance().addObserver(this);
        RefreshEvent.getInstance().addObserver(this);
        refresh();
    }

    public static synchronized GroupCache getInstance() {
        if (instance == null) {
            instance = new GroupCache();
        }
        return instance;
    }

    @Override
    public void update(Observable observable, Object data) {
        refresh();
    }

    private void refresh() {
        groups.clear();
        for (TIMGroupCacheInfo info : TIMGroupAssistant.getInstance().getGroups(null)) {
            String type = info.getGroupInfo().getGroupType();
            // The first group of a type creates its list; e.g. groups of types A, B, A yield keys
            // A then B, with two entries under A.
            if (!groups.containsKey(type)) groups.put(type, new ArrayList<>());
            groups.get(type).add(new GroupInfo(info.getGroupInfo()));
        }
    }

    /**
     * Compares with info.getIdentify().equals(id), so a null id matches nothing.
     */
    private GroupInfo find(String id) {
        for (List<GroupInfo> list : groups.values()) {
            for (GroupInfo info : list) {
                if (info.getIdentify().equals(id)) return info;
            }
        }
        return null;
    }

    /**
     * Returns the field itself, not a copy, so its contents change on the next refresh.
     */
    public Map<String, List<GroupInfo>> getGroups() {
        return groups;
    }

    public String getGroupNote(String id) {
        GroupInfo info = find(id);
        return info == null || info.getName() == null ? "" : info.getName();
    }

    public String getGroupFaceUrl(String id) {
        GroupInfo info = find(id);
        return info == null || info.getAvatarUrl() == null ? "" : info.getAvatarUrl();
    }

    public int getMemberCount(String id) {
        GroupInfo info = find(id);
        return info == null ? 0 : (int) info.getMemberCount();
    }

    public long getMemberSilence(String identifier) {
        return 0;
    }

    /**
     * Unregisters the singleton from both events; the map is left as it is.
     */
    public void release() {
        if (instance == null) return;
        GroupEvent.getInstance().deleteObserver(instance);
        RefreshEvent.getInstance().deleteObserver(instance);
        instance = null;
    }
}
