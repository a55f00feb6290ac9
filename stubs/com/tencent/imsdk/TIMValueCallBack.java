/*
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk; not served for the JVM: the served client needs Android ARM
 * native libraries and Tencent's cloud): TIMValueCallBack, the result of an operation with a value.
 */
package com.tencent.imsdk;

public interface TIMValueCallBack<T> {
    void onError(int code, String desc);

    void onSuccess(T t);
}
