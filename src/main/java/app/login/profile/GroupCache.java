package app.login.profile;

import java.util.Observable;
import java.util.Observer;

/**
 * Process-wide singleton. release() drops it, so the next getInstance creates a new one.
 */
public class GroupCache implements Observer {

    private static GroupCache instance;

    private GroupCache() {
    }

    public static synchronized GroupCache getInstance() {
        if (instance == null) {
            instance = new GroupCache();
        }
        return instance;
    }

    @Override
    public void update(Observable observable, Object data) {

    }

    public String getGroupNote(String id) {
        return "";
    }

    public long getMemberSilence(String identifier) {
        return 0;
    }

    public void release() {
        if (instance == null) return;
        instance = null;
    }
}
