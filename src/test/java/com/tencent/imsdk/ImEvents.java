package com.tencent.imsdk;

/**
 * For tests: the user-status events of the IM cloud (another device logged in, signature expired), sent to the
 * listener the app registered with TIMManager.setUserConfig. The IM stand-in has no second device to cause them.
 */
public final class ImEvents {
    private ImEvents() {
    }

    public static void forceOffline() {
        IMStore.get().userConfig.userStatusListener.onForceOffline();
    }

    public static void userSigExpired() {
        IMStore.get().userConfig.userStatusListener.onUserSigExpired();
    }
}
