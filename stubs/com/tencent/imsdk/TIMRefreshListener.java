/*
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk; not served for the JVM: the served client needs Android ARM
 * native libraries and Tencent's cloud): TIMRefreshListener; onRefresh is called once the data of a login is ready.
 */
package com.tencent.imsdk;

public interface TIMRefreshListener {
    void onRefresh();
}
