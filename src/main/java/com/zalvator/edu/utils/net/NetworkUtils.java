/*
 * Reads the active network from ConnectivityManager and reduces it to one int; the other methods
 * test that int against TYPE_NONE.
 */
package com.zalvator.edu.utils.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zalvator.edu.base.MyApplication;

/**
 * 网络状态工具类。网络类型取 ConnectivityManager 的类型：0 为移动数据，1 为 wifi，-1 为无网络。
 */
public class NetworkUtils {

    public static final int TYPE_NONE = -1;

    /**
     * 当前网络类型，无网络时为 -1
     */
    public static int getNetworkType(Context context) {
        // The application context is used for the system service, whatever context is passed in.
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // A network that exists but is not yet connected, such as one still connecting, counts as
        // none.
        if (info == null || !info.isConnected()) {
            return TYPE_NONE;
        }
        return info.getType();
    }

    public static boolean isConnected(int networkType) {
        return networkType != TYPE_NONE;
    }

    public static boolean isNetworkConnected(int networkType) {
        return isConnected(networkType);
    }

    public static boolean isNetworkConnected() {
        // Uses MyApplication's context so callers need none.
        return isConnected(getNetworkType(MyApplication.getAppContext()));
    }
}
