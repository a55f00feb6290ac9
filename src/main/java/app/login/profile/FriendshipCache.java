package app.login.profile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * Process-wide cache of user profiles, kept in named groups.
 */
public class FriendshipCache extends Observable implements Observer {

    private final String tag = "FriendshipInfo";
    private List<String> identifiers = new ArrayList<>();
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

    }

    private void init() {

    }

    /**
     * Linear scan over every group; the first match wins and null means not cached. identify must
     * not be null.
     */
    public ImUserProfile findProfile(String identify) {
        for (String group : profiles.keySet()) {
            for (ImUserProfile profile : profiles.get(group)) {
                if (identify.equals(profile.getIdentifier())) return profile;
            }
        }
        return null;
    }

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

    /**
     * Empties the cache and drops the singleton, so the next getInstance builds a fresh one. Does
     * nothing when no instance exists.
     */
    public void clear() {
        if (instance == null) return;
        identifiers.clear();
        profiles.clear();
        instance = null;
    }
}
