/*
 * Stand-in for the Tencent IM SDK demo's RefreshEvent (presentation helper of the IM SDK, absent from the tree; the
 * SDK is not served for the JVM: the served client needs Android ARM native libraries and Tencent's cloud): one
 * Observable told (with no argument) when the IM data of a login is ready to be read again.
 */
package com.tencent.qcloud.event;

import com.tencent.imsdk.TIMRefreshListener;
import com.tencent.imsdk.TIMUserConfig;

import java.util.Observable;

public class RefreshEvent extends Observable implements TIMRefreshListener {

    private static volatile RefreshEvent instance;

    private RefreshEvent() {
    }

    public static RefreshEvent getInstance() {
        if (instance == null) {
            synchronized (RefreshEvent.class) {
                if (instance == null) {
                    instance = new RefreshEvent();
                }
            }
        }
        return instance;
    }

    public TIMUserConfig init(TIMUserConfig config) {
        return config.setRefreshListener(this);
    }

    @Override
    public void onRefresh() {
        setChanged();
        notifyObservers();
    }
}
