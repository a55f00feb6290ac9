/*
 * Stand-in for the Tencent IM SDK's TIMOfflinePushSettings (not served for the JVM: the served client needs Android
 * ARM native libraries and Tencent's cloud): the signed-in user's offline-push switch.
 */
package com.tencent.imsdk;

public class TIMOfflinePushSettings {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
