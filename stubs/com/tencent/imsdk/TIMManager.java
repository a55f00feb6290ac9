/*
 * Stand-in for the Tencent IM SDK's TIMManager (not served for the JVM: the served client needs Android ARM native
 * libraries and Tencent's cloud): init, the user config and its listeners, login/logout, conversations, message
 * listeners and offline-push settings, over the in-memory IMStore. Results arrive on the main looper.
 */
package com.tencent.imsdk;

import android.content.Context;

import java.util.List;

/**
 * Keeps all state in the in-memory IMStore singleton rather than Tencent's cloud service; a
 * successful login reports its code first, then posts the connection and refresh listener calls
 * and hands any messages stored while signed out to the message listeners, stopping at the first
 * that returns true.
 */
public class TIMManager {
    private static final TIMManager instance = new TIMManager();
    private final IMStore store = IMStore.get();

    private TIMManager() {
    }

    public static TIMManager getInstance() {
        return instance;
    }

    public boolean init(Context context, TIMSdkConfig config) {
        store.init(context, config == null ? null : config.logLevel);
        return true;
    }

    public void setUserConfig(TIMUserConfig config) {
        store.userConfig = config;
    }

    public void login(String identifier, String userSig, final TIMCallBack callback) {
        final int code = store.login(identifier, userSig);
        IMStore.done(callback, code);
        if (code != 0) return;
        final TIMUserConfig config = store.userConfig;
        final List<TIMMessage> offline = store.takeUndelivered();
        IMStore.post(() -> {
            if (config != null && config.connListener != null) config.connListener.onConnected();
            if (config != null && config.refreshListener != null) config.refreshListener.onRefresh();
            if (offline.isEmpty()) return;
            for (TIMMessageListener l : store.messageListeners) {
                if (l.onNewMessages(offline)) break;
            }
        });
    }

    public void logout(TIMCallBack callback) {
        store.logout();
        IMStore.done(callback, 0);
    }

    public String getLoginUser() {
        String user = store.loginUser();
        return user == null ? "" : user;
    }

    public TIMConversation getConversation(TIMConversationType type, String peer) {
        return store.open(type, peer);
    }

    public void addMessageListener(TIMMessageListener listener) {
        if (listener != null && !store.messageListeners.contains(listener)) store.messageListeners.add(listener);
    }

    public void removeMessageListener(TIMMessageListener listener) {
        store.messageListeners.remove(listener);
    }

    public void setOfflinePushListener(TIMOfflinePushListener listener) {
        store.offlinePushListener = listener;
    }

    public void getOfflinePushSettings(TIMValueCallBack<TIMOfflinePushSettings> callback) {
        Boolean enabled = store.pushEnabled();
        TIMOfflinePushSettings settings = new TIMOfflinePushSettings();
        if (enabled != null) settings.setEnabled(enabled);
        IMStore.result(callback, enabled == null ? IMStore.ERR_NOT_LOGGED_IN : 0, settings);
    }

    public void setOfflinePushSettings(TIMOfflinePushSettings settings) {
        if (settings != null) store.setPushEnabled(settings.isEnabled());
    }
}
