/*
 * Acts only on connectivity-change broadcasts: it asks NetworkUtils for the current type and
 * passes it to the listener given at construction. With a null listener it ignores everything.
 */
package com.zalvator.edu.utils.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

/**
 * 网络变化广播接收者，把新的网络类型（见 NetworkUtils）交给监听者
 */
public class NetBroadcastReceiver extends BroadcastReceiver {

    private final NetChangeListener listener;

    public NetBroadcastReceiver(NetChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction()) && listener != null) {
            listener.onNetworkChanged(NetworkUtils.getNetworkType(context));
        }
    }

    public interface NetChangeListener {
        /**
         * type is a ConnectivityManager type, or -1 when no network is connected.
         */
        void onNetworkChanged(int type);
    }
}
